/*
 * Runs an onboarding screen where the user picks one of three power-saving levels, sends that
 * choice to the view model, and moves on. The three radio buttons are kept mutually exclusive by
 * hand: either a user tap or the view model's selected level sets all three at once. The
 * description texts are formatted with one of two number sets, chosen by the view model's power
 * mode. The screen navigates forward when the view model reports the update, or straight away when
 * the user taps Skip. Observers are bound to viewLifecycleOwner, so they are dropped each time the
 * view is destroyed.
 */
package com.calvabex.droneapp.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.OnboardPowerSavingModeFragmentBinding
import com.calvabex.droneapp.models.xc.PowerMode
import com.calvabex.droneapp.models.xc.PowerSavingMode
import com.calvabex.droneapp.settings.droneViewModels

class PowerSavingModeFragment : BaseOnboardingFragment() {
    private val viewModel: PowerSavingModeFragmentViewModel by droneViewModels()
    /**
     * Assigned in onCreateView; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: OnboardPowerSavingModeFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view, so returning to this screen with a
        // rebuilt view does not call init again.
        viewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = OnboardPowerSavingModeFragmentBinding.inflate(inflater)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the descriptions with the 12 set first, so they have text before powerMode emits.
        // An observer attached later overwrites them once a value arrives.
        setVoltageValuesForMode12()

        // Any emission moves on; the value itself is ignored.
        viewModel.powerSavingModeUpdated.observe(viewLifecycleOwner) {
            navigate(PowerSavingModeFragmentDirections.continueOn())
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            showAlertError(error.message)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            viewBinding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Only MODE_24 selects the second set; every other value falls back to the 12 set.
        viewModel.powerMode.observe(viewLifecycleOwner) { powerMode ->
            if (powerMode == PowerMode.MODE_24) {
                setVoltageValuesForMode24()
            } else {
                setVoltageValuesForMode12()
            }
        }

        // Any value other than the three levels clears all the buttons. The enable button then
        // sends nothing until the user picks a level.
        viewModel.selectedPowerSavingMode.observe(viewLifecycleOwner) { powerSavingMode ->
            when (powerSavingMode) {
                PowerSavingMode.LOW -> {
                    onLowSelected()
                }
                PowerSavingMode.MEDIUM -> {
                    onMediumSelected()
                }
                PowerSavingMode.HIGH -> {
                    onHighSelected()
                }
                else -> {
                    onPowerSavingModeOff()
                }
            }
        }

        viewBinding.btnEnablePowerSavingMode.setOnClickListener {
            onEnablePowerSavingModeClicked()
        }

        viewBinding.btnSkip.setOnClickListener {
            navigate(PowerSavingModeFragmentDirections.continueOn())
        }

        setupToolbar()
        registerRadioButtonListeners()
    }

    private fun setupToolbar() {
        val currentDestination = findNavController().currentDestination
        // Hides the toolbar when this screen is the graph's start destination. INVISIBLE keeps its
        // layout space. If there is no current destination, the toolbar stays visible.
        if (currentDestination != null &&
            findNavController().graph.startDestination == currentDestination.id
        ) {
            viewBinding.toolbar.visibility = View.INVISIBLE
        } else {
            viewBinding.toolbar.visibility = View.VISIBLE
        }
        viewBinding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    /**
     * The row container and its radio button both call the same handler, so tapping anywhere on a
     * row selects it.
     */
    private fun registerRadioButtonListeners() {
        viewBinding.containerLow.setOnClickListener {
            onLowSelected()
        }
        viewBinding.rbPowerSavingModeLow.setOnClickListener {
            onLowSelected()
        }

        viewBinding.containerMedium.setOnClickListener {
            onMediumSelected()
        }
        viewBinding.rbPowerSavingModeMedium.setOnClickListener {
            onMediumSelected()
        }

        viewBinding.containerHigh.setOnClickListener {
            onHighSelected()
        }
        viewBinding.rbPowerSavingModeHigh.setOnClickListener {
            onHighSelected()
        }
    }

    /**
     * Each handler writes all three buttons, because they are not grouped and would otherwise stay
     * checked together.
     */
    private fun onLowSelected() {
        viewBinding.rbPowerSavingModeLow.isChecked = true
        viewBinding.rbPowerSavingModeMedium.isChecked = false
        viewBinding.rbPowerSavingModeHigh.isChecked = false
    }

    private fun onMediumSelected() {
        viewBinding.rbPowerSavingModeLow.isChecked = false
        viewBinding.rbPowerSavingModeMedium.isChecked = true
        viewBinding.rbPowerSavingModeHigh.isChecked = false
    }

    private fun onHighSelected() {
        viewBinding.rbPowerSavingModeLow.isChecked = false
        viewBinding.rbPowerSavingModeMedium.isChecked = false
        viewBinding.rbPowerSavingModeHigh.isChecked = true
    }

    private fun onPowerSavingModeOff() {
        viewBinding.rbPowerSavingModeLow.isChecked = false
        viewBinding.rbPowerSavingModeMedium.isChecked = false
        viewBinding.rbPowerSavingModeHigh.isChecked = false
    }

    /**
     * Reads the on-screen check state, not the view model's selection, and tests low, then medium,
     * then high. If no button is checked, no call is made and nothing is shown to the user.
     */
    private fun onEnablePowerSavingModeClicked() {
        if (viewBinding.rbPowerSavingModeLow.isChecked) {
           viewModel.enablePowerSavingMode(PowerSavingMode.LOW)
        } else if (viewBinding.rbPowerSavingModeMedium.isChecked){
            viewModel.enablePowerSavingMode(PowerSavingMode.MEDIUM)
        } else if (viewBinding.rbPowerSavingModeHigh.isChecked){
            viewModel.enablePowerSavingMode(PowerSavingMode.HIGH)
        }
    }

    /**
     * For example, the low description is formatted with "11.7" in this set.
     */
    private fun setVoltageValuesForMode12() {
        viewBinding.tvModeLowDesc.text =
            getString(R.string.onboard_power_saving_mode_low_desc, "11.7")
        viewBinding.tvModeMediumDesc.text =
            getString(R.string.onboard_power_saving_mode_medium_desc, "12")
        viewBinding.tvModeHighDesc.text =
            getString(R.string.onboard_power_saving_mode_high_desc, "12.3")
    }

    /**
     * Each value here is twice its 12-set counterpart: 11.7 becomes 23.4, 12 becomes 24, and 12.3
     * becomes 24.6.
     */
    private fun setVoltageValuesForMode24() {
        viewBinding.tvModeLowDesc.text =
            getString(R.string.onboard_power_saving_mode_low_desc, "23.4")
        viewBinding.tvModeMediumDesc.text =
            getString(R.string.onboard_power_saving_mode_medium_desc, "24")
        viewBinding.tvModeHighDesc.text =
            getString(R.string.onboard_power_saving_mode_high_desc, "24.6")
    }
}
