package com.calvabex.droneapp.features.home.outagestate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.OutageDetailsFragmentBinding
import com.calvabex.droneapp.models.Incidents
import com.calvabex.droneapp.utils.capitalizeFirstChar
import kotlinx.coroutines.launch

internal class OutageDetailsFragment : DroneMobileDialogFragment<OutageDetailsFragmentBinding>() {

    private lateinit var view: OutageDetailsFragmentBinding

    /**
     * Gives the base class an inflate reference. onCreateView here still inflates and keeps its
     * own binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = OutageDetailsFragmentBinding::inflate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = OutageDetailsFragmentBinding.inflate(inflater)

        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        view.btnCheckStatus.setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://status.vehicle-service.example/"))
            // If no app can handle the intent, startActivity throws ActivityNotFoundException.
            startActivity(browserIntent)
        }

        // As a dialog the toolbar is hidden and btnClose is shown; as a page it is the other way
        // round. Both controls call navigateUp.
        if (!showsDialog) {
            view.toolbar.visibility = VISIBLE
        } else {
            view.toolbar.visibility = GONE
        }

        if (!showsDialog) {
            view.btnClose.visibility = GONE
        } else {
            view.btnClose.visibility = VISIBLE
        }

        view.btnClose.setOnClickListener {
            findNavController().navigateUp()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The !! throws NullPointerException inside this coroutine when the application has no
            // outageStatusManager.
            val outageStatusManager = (requireActivity().application as DroneMobileApplication).outageStatusManager!!
            outageStatusManager.outageEvents.collect { events ->
                displayNotes(events)
            }
        }

        return view.root
    }

    /**
     * Only the last incident's updates stay visible, and an empty list leaves the old text in
     * place. Unlike the maintenance screen, underscores in a status are kept as they are.
     */
    private fun displayNotes(notes: List<Incidents>) {
        for (note in notes) {
            view.tvNotesList.text = note.updates.joinToString("\n") {
                val status = it.status?.capitalizeFirstChar()
                    ?: ""
                val body = it.body?.capitalizeFirstChar()
                    ?: ""
                "\u2022 $status - $body"
            }
        }
    }

}
