/*
 * Shows details of the active maintenance, either as a full screen or as a dialog, using data from
 * the application's outage status manager. onCreateView inflates the binding and wires up
 * navigation and the status-page button. It then collects the activeMaintenance flow, and every
 * emission rewrites the description and the notes list.
 */
package com.calvabex.droneapp.features.home.outagestate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.ActiveMaintenanceDetailsFragmentBinding
import com.calvabex.droneapp.utils.capitalizeFirstChar
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat

class ActiveMaintenanceDetailsFragment :
    DroneMobileDialogFragment<ActiveMaintenanceDetailsFragmentBinding>() {

    /**
     * This field is assigned in onCreateView, and because it is lateinit, reading it before that
     * call throws.
     */
    private lateinit var view: ActiveMaintenanceDetailsFragmentBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding get() {
        return { inflater: LayoutInflater, container:ViewGroup?, shouldAttach:Boolean ->  ActiveMaintenanceDetailsFragmentBinding.inflate(inflater, container, shouldAttach)};
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActiveMaintenanceDetailsFragmentBinding.inflate(inflater)

        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Opens the status page with an ACTION_VIEW intent, so whichever app handles web URIs
        // shows it.
        view.btnCheckStatus.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://status.vendor.example/")
                )
            )
        }

        // Only one way back is visible: the toolbar when embedded, or the close button when shown
        // as a dialog; both call navigateUp.
        view.toolbar.visibility = if (!showsDialog) View.VISIBLE else View.GONE;
        view.btnClose.visibility = if (!showsDialog) View.GONE else View.VISIBLE;
        view.btnClose.setOnClickListener{
            findNavController().navigateUp()
        }

        // The cast succeeds only if the application is a DroneMobileApplication.
        val outageStatusManager =
            (requireActivity().application as DroneMobileApplication).outageStatusManager

        // Collection runs in the view's lifecycleScope, so it stops when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            outageStatusManager.activeMaintenance.collect {
                // Each entry overwrites the same two views, so when several entries are active the
                // last one in the list is what remains on screen.
                for (maintenance in it) {
                    val start = maintenance.scheduledForDate
                    val end = maintenance.scheduledUntilDate

                    // A null start or end date passes null for both its date argument and its time
                    // argument.
                    view.tvDescription.text = getString(
                        R.string.maintenance_active_details_description,
                        start?.let { SimpleDateFormat.getDateInstance().format(it) },
                        start?.let {
                            SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                        },
                        end?.let { SimpleDateFormat.getDateInstance().format(it) },
                        end?.let {
                            SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                        }
                    )

                    view.tvNotesList.text = maintenance.updates.joinToString("\n") { update ->
                        val status = update.status?.replace("_", " ")?.capitalizeFirstChar() ?: ""
                        val body = update.body?.capitalizeFirstChar() ?: ""
                        "\u2022 $status - $body"
                    }
                }
            }
        }

        return view.root
    }
}
