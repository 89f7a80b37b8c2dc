/*
 * Shows a placeholder that asks the user to add a first vehicle, and restyles it by the id of the
 * navigation graph that hosts it. onCreateView inflates the binding, sets the toolbar title,
 * colours and visibility for that graph, and wires the back arrow and the add button.
 * onViewCreated then darkens the status bar for the controls graph only. The binding is kept in a
 * nullable field and read through a non-null accessor, so it is only usable from onCreateView on.
 */
package com.calvabex.droneapp.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.AddInitialVehicleFragmentBinding

class AddInitialVehicleFragment : DroneMobileFragment() {

    private var _viewbinding: AddInitialVehicleFragmentBinding? = null
    private val binding get() = _viewbinding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewbinding = AddInitialVehicleFragmentBinding.inflate(inflater)

        // The same fragment sits in several graphs, so the graph id decides all styling below.
        val visibleToolbar = findNavController().graph

        // The title image is shown only in the home graph.
        binding.ivToolbarTitle.visibility = when (visibleToolbar.id) {
            R.id.nav_home -> View.VISIBLE
            else -> View.GONE
        }

        // Any graph id not listed here leaves the toolbar title as inflated.
        when (visibleToolbar.id) {
            R.id.nav_activity -> binding.toolbar.title = getString(R.string.activity)
            R.id.nav_tracking -> binding.toolbar.title = getString(R.string.gpstracking)
            R.id.nav_settings -> updateUiIfSettings(binding)
            // Controls uses a black background with white text and no toolbar at all.
            R.id.nav_controls -> with(binding) {
                root.setBackgroundColor(requireContext().getColor(R.color.backgroundColorBlack))
                toolbar.title = ""
                tvPleaseAddVehicle.setTextColor(requireContext().getColor(R.color.textColorWhite))
                tvCurrentlyNoVehicles.setTextColor(requireContext().getColor(R.color.textColorWhite))
                toolbar.visibility = View.GONE
            }
            R.id.nav_home -> binding.toolbar.title = ""
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.btnAddInitialVehicle.setOnClickListener {
            findNavController().navigate(AddInitialVehicleFragmentDirections.addInitialVehicle())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is changed only once the view exists, and only for the controls graph.
        val visibleToolbar = findNavController().graph
        when (visibleToolbar.id) {
            R.id.nav_controls -> updateStatusBarForDarkBackground()
        }
    }

    /**
     * getBackStackEntry throws IllegalArgumentException when the settings screen is not on the
     * back stack. The catch swallows it, and the toolbar keeps its inflated look.
     */
    private fun updateUiIfSettings(viewBinding: AddInitialVehicleFragmentBinding) = try {
        findNavController().getBackStackEntry(R.id.settingsFragment)
        viewBinding.toolbar.setTitle(R.string.vehicles_title)
        viewBinding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        viewBinding.ivToolbarTitle.visibility = View.GONE
    } catch (e: java.lang.Exception) {
    }
}
