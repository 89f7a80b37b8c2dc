/*
 * Shows the details of upcoming maintenance, with a toolbar whose back button navigates up. It
 * reads the application's outageStatusManager and collects its upcomingMaintenance stream inside
 * the view lifecycle scope, so collection stops when the view is destroyed. Every entry in each
 * emitted list writes into the same two text views. The last entry therefore stays on screen, and
 * an empty list leaves the earlier text unchanged.
 */
package com.calvabex.droneapp.features.home.outagestate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MaintenanceDetailsFragmentBinding
import com.calvabex.droneapp.utils.capitalizeFirstChar
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat

internal class MaintenanceDetailsFragment : DroneMobileFragment() {

    /**
     * Assigned in onCreateView, and read only there or in the coroutine it launches, so it is set
     * before any use.
     */
    private lateinit var view: MaintenanceDetailsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = MaintenanceDetailsFragmentBinding.inflate(inflater)

        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        val outageStatusManager = (requireActivity().application as DroneMobileApplication).outageStatusManager

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rewrites both text views, for as long as the fragment view's
            // lifecycleScope is active.
            outageStatusManager.upcomingMaintenance.collect { maintenanceList ->
                for (maintenance in maintenanceList) {
                    val maintenanceFrom = maintenance.scheduledForDate
                    val maintenanceUntil = maintenance.scheduledUntilDate
                    // Start and end are each split into a date in the default style and a SHORT
                    // time, using the device's default locale. A missing date passes null for both
                    // of its arguments.
                    view.tvDescription.text = getString(
                        R.string.maintenance_details_description,
                        if (maintenanceFrom != null) SimpleDateFormat.getDateInstance().format(maintenanceFrom) else null,
                        if (maintenanceFrom != null) SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(maintenanceFrom) else null,
                        if (maintenanceUntil != null) SimpleDateFormat.getDateInstance().format(maintenanceUntil) else null,
                        if (maintenanceUntil != null) SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(maintenanceUntil) else null
                    )

                    // Updates become one bullet per line, in list order, and an empty updates list
                    // clears the view.
                    view.tvNotesList.text = maintenance.updates.joinToString("\n") {
                        // Underscores become spaces before capitalizeFirstChar, so a status of
                        // planned_work turns into planned work first. A missing status or body
                        // becomes an empty string, which still leaves the "•  - " frame.
                        val status = it.status?.replace("_", " ")?.capitalizeFirstChar()
                            ?: ""
                        val body = it.body?.capitalizeFirstChar()
                            ?: ""
                        "\u2022 $status - $body"
                    }
                }
            }
        }

        return view.root
    }


}
