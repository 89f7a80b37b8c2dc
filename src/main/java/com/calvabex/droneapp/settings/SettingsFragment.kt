/*
 * Builds the settings screen, where each row either navigates to another settings destination or
 * opens an external help page. Some rows are hidden depending on whether the application has any
 * vehicles or on the build type. A horizontal promo list shares an activity-scoped view model that
 * reloads promos on every resume and pushes them to the adapter through LiveData. The screen also
 * starts an MFA method lookup once its view is created.
 */
package com.calvabex.droneapp.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.databinding.SettingsFragmentBinding
import com.calvabex.droneapp.models.promo.domain.PromoItem
import kotlinx.coroutines.launch

class SettingsFragment : DroneMobileFragment() {
    private lateinit var viewBinder: SettingsFragmentBinding

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * factory receives the application's promo manager.
     */
    private val viewModel: SettingsViewModel by activityViewModels {
        SettingsViewModel.SettingsViewModelFactory((requireActivity().application as DroneMobileApplication).promoManager)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinder = SettingsFragmentBinding.inflate(inflater)
        val app = (requireActivity().application as DroneMobileApplication)
        // Must run after viewBinder is assigned, because it reads the RecyclerView from the
        // binding.
        initPromosRecyclerView()
        viewBinder.tniAccount.setNavDestination {
            findNavController().navigate(SettingsFragmentDirections.openAccountSettings())
        }
        viewBinder.tniVehicles.setNavDestination {
            // app.vehicles is read when the row is tapped, not when the view is created, so adding
            // a vehicle later changes the destination. An empty list leads to adding a first
            // vehicle.
            if(app.vehicles.isNotEmpty()) {
                findNavController().navigate(SettingsFragmentDirections.openVehiclesSettings())
            } else {
                findNavController().navigate(SettingsFragmentDirections.openAddInitialVehicle())
            }
        }
        viewBinder.tniSharing.setNavDestination {
                   findNavController().navigate(SettingsFragmentDirections.openSharingSettings(false))
        }
        viewBinder.tniGeofences.setNavDestination {
            findNavController().navigate(SettingsFragmentDirections.openGeofences())
        }
        viewBinder.tniSecurity.setNavDestination {
            findNavController().navigate(SettingsFragmentDirections.openSecurity())
        }
        viewBinder.tniPreferences.setNavDestination {
            findNavController().navigate(SettingsFragmentDirections.openPreferences())
        }
        viewBinder.tniVoiceAssistants.setNavDestination {
            findNavController().navigate(SettingsFragmentDirections.openVoiceAssistance())
        }

        viewBinder.tniHelp.setNavDestination {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://help.example/s/")
            )
            startActivity(intent)
        }
        viewBinder.tniOutageSettings.setNavDestination {
            findNavController().navigate(SettingsFragmentDirections.openOutageSettings())
        }
        // Shown only when OutageTestSettings reports a testing build; otherwise it is removed from
        // the layout.
        viewBinder.tniOutageSettings.visibility =
            if (OutageTestSettings.isTestingBuild()) View.VISIBLE else View.GONE

        viewBinder.tniLoadPromosDelaySettings.setNavDestination {
            findNavController().navigate(SettingsFragmentDirections.openLoadPromosSettings())
        }

        viewBinder.tniLoadPromosDelaySettings.visibility = View.GONE

        viewBinder.tvAppVersionNumber.text = "4.12.6"
        // Uses the vehicle list as it stands at view creation. With zero vehicles, the sharing,
        // geofence and voice assistant rows stay hidden until the view is rebuilt.
        if (app.vehicles.isEmpty()) {
            viewBinder.tniSharing.visibility = View.GONE
            viewBinder.tniGeofences.visibility = View.GONE
            viewBinder.tniVoiceAssistants.visibility = View.GONE
        }
        checkMfaStatus()
        return viewBinder.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen refreshes the promos. The new
        // list reaches the adapter through the promos observer.
        viewModel.loadPromos()
    }

    // Fetches the MFA method without forcing it; the result is not used here.
    private fun checkMfaStatus() {
        // Tied to the view lifecycle, so the lookup is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            AuthManager.getInstance().getMfaMethod(refresh = false)
        }
    }

    private fun initPromosRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val adapter = PromosAdapter()

        viewBinder.rvPromos.layoutManager = layoutManager
        viewBinder.rvPromos.adapter = adapter

        adapter.setListener(object : PromosAdapter.PromosAdapterListener {
            override fun onLearnMoreClicked(promoItem: PromoItem) {
                openPromoLink(promoItem.customFields.link)
                // Runs after the link is handed off, so the view model records each promo the user
                // opened.
                viewModel.addPromoToInteractedList(promoItem)
            }
        })

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // resume with a new observer when the view is recreated.
        viewModel.promos.observe(viewLifecycleOwner) {
            adapter.setData(it)
        }
    }
}
