/*
 * Onboarding screen where the user chooses which vehicle alert rules to turn on before moving to
 * the next onboarding step. Each checkbox reports its rule type string to
 * AlertSetupFragmentViewModel, and the view model's uiAlertRules feed back into the checkboxes.
 * Saving first checks that notifications are enabled; a true alertRulesSaved then runs continueOn.
 * When standard onboarding is already finished, SetupVehicleCompleteViewModel clears the vehicle
 * onboarding flag, and its updatedSelectedVehicle emission refreshes the application's selected
 * vehicle, saves the cache and navigates to finish.
 */
package com.calvabex.droneapp.features.onboarding

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.OnboardAlertsSetupFragmentBinding
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.settings.droneViewModels
import java.util.Locale

class AlertSetupFragment : BaseOnboardingFragment() {

    private val viewModel: AlertSetupFragmentViewModel by droneViewModels()
    private val setUpVehicleCompleteViewModel: SetupVehicleCompleteViewModel by droneViewModels()
    private lateinit var viewBinding: OnboardAlertsSetupFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = OnboardAlertsSetupFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any observer is attached, so rows are hidden before rule states arrive.
        // Hidden rows keep their listeners, so only what is shown changes, not which rule types
        // the view model can receive.
        updateAlertRulesVisibilityBasedOnVehiclePlanType()
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            viewBinding.alertsPicProgressBar.visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            showAlertError(error)
        }

        // Observers attached here first deliver on start, after the listeners below exist. Setting
        // isChecked in updateAlertRulesStatus therefore fires those listeners, so each state
        // pushed by the view model is also reported back through handleOnAlertRuleCheckedChange.
        viewModel.uiAlertRules.observe(viewLifecycleOwner) { alertRules ->
            updateAlertRulesStatus(alertRules)
        }

        // Only a true value moves on; a false emission does nothing.
        viewModel.alertRulesSaved.observe(viewLifecycleOwner, Observer { saved ->
            if (saved) {
                continueOn()
            }

        })

        // Finishes the path begun by setNeedsVehicleOnboardingToFalse in continueOn. The cache is
        // saved after the selected vehicle is replaced, so the stored copy holds the updated
        // vehicle.
        setUpVehicleCompleteViewModel.updatedSelectedVehicle.observe(viewLifecycleOwner, Observer { vehicle ->
            (requireActivity().application as DroneMobileApplication).apply {
                updateSelectedVehicle(vehicle)
                saveVehiclesCache()
            }

            val direction = AlertSetupFragmentDirections.finish()
            navigate(direction)
        })


        // These type strings must match the ones in updateAlertRulesStatus, or a rule's state and
        // its checkbox drift apart.
        viewBinding.cbOnboardAlarmTrigger.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleOnAlertRuleCheckedChange("theft_alarm", isChecked)
        }
        viewBinding.cbOnboardBatteryLow.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleOnAlertRuleCheckedChange("low_battery", isChecked)
        }
        viewBinding.cbOnboardMaintenanceDue.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleOnAlertRuleCheckedChange("maintenance_mileage_interval", isChecked)
        }
        viewBinding.cbOnboardSpeeding.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleOnAlertRuleCheckedChange("speed_limit", isChecked)
        }
        viewBinding.cbOnboardRemoteStart.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleOnAlertRuleCheckedChange("ignition", isChecked)
        }

        viewBinding.saveAlerts.setOnClickListener {
            onSaveClicked()
        }
        // Skip bypasses both the notification check and saving, but takes the same navigation as a
        // successful save.
        viewBinding.skip.setOnClickListener {
            continueOn()
        }
        setupToolbar()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, so resetAlertRulesStates repeats
        // whenever the screen returns to the foreground.
        viewModel.resetAlertRulesStates()
    }

    private fun setupToolbar() {
        val currentDestination = findNavController().currentDestination
        // When this screen is the graph's start destination there is nothing to go up to, so the
        // toolbar is hidden. INVISIBLE keeps its space in the layout. A null destination leaves it
        // visible.
        if (currentDestination != null &&
            findNavController().graph.startDestination == currentDestination.id
        ) {
            viewBinding.toolbar.visibility = View.INVISIBLE
        } else {
            viewBinding.toolbar.visibility = View.VISIBLE
        }

        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun updateAlertRulesVisibilityBasedOnVehiclePlanType() {
        // Requires the fragment to be attached; with a null context the cast throws.
        val application = context?.applicationContext as DroneMobileApplication
        val selectedVehicle = application.selectedVehicle
        if (selectedVehicle != null) {
            val pricingPlan = selectedVehicle.pricingPlan
            if (pricingPlan != null) {
                // Uses a substring match on the uppercased plan type. For example, "basic" becomes
                // "BASIC" and hides both the maintenance and speeding rows. If there is no vehicle
                // or no pricing plan, all rows stay visible.
                val planType = application.determinePlanType(pricingPlan).uppercase(Locale.getDefault())
                val deviceType = DeviceType.getType(selectedVehicle.deviceKey)
                if (planType.contains("BASIC")){
                    viewBinding.rlOnboardMaintenance.visibility = View.GONE
                    viewBinding.rlOnboardSpeeding.visibility = View.GONE
                }
                else
                if(deviceType != DeviceType.XAny) {
                    viewBinding.rlOnboardMaintenance.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Unknown types are ignored. If a type appears twice, the last entry sets its checkbox.
     */
    private fun updateAlertRulesStatus(uiAlertRules: List<UIAlertRule>) {
        uiAlertRules.forEach {
            when (it.type) {
                "theft_alarm" -> {
                    viewBinding.cbOnboardAlarmTrigger.isChecked = it.enabled
                }
                "low_battery" -> {
                    viewBinding.cbOnboardBatteryLow.isChecked = it.enabled
                }
                "maintenance_mileage_interval" -> {
                    viewBinding.cbOnboardMaintenanceDue.isChecked = it.enabled
                }
                "speed_limit" -> {
                    viewBinding.cbOnboardSpeeding.isChecked = it.enabled
                }
                "ignition" -> {
                    viewBinding.cbOnboardRemoteStart.isChecked = it.enabled
                }
            }
        }
    }

    private fun continueOn() {
        // There are three outcomes: finished and needing XC onboarding skips the standard pages;
        // finished otherwise waits for updatedSelectedVehicle before navigating; unfinished
        // continues to the next standard page.
        if (isStandardOnboardingFinished() && needsXCOnboarding()) {
            val direction =
                AlertSetupFragmentDirections.continueOnWithoutStandardPages()

            navigate(direction)
        }
        else if(isStandardOnboardingFinished()){
            setUpVehicleCompleteViewModel.setNeedsVehicleOnboardingToFalse()
        }
        else{
            val direction =
                AlertSetupFragmentDirections.continueOn()
            navigate(direction)
        }
    }

    private fun onSaveClicked() {
        // With notifications disabled nothing is saved. The dialog shows instead, and the user
        // must press save again afterwards.
        if (!NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()) {
            showNotificationsNotEnabled()
        }
        else {
            viewModel.handleOnSaveClicked()
        }
    }

    private fun showNotificationsNotEnabled() {
        // The dialog cannot be cancelled, so a button must be chosen. OK casts the host to
        // OnboardingActivity, so this fragment must run inside that activity.
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)

        builder.setMessage(R.string.onboard_push_notifications_enable_dialog_desc)
            .setCancelable(false)
            .setTitle(R.string.onboard_push_notifications_enable_dialog_title)
            .setPositiveButton(
                R.string.ok
            ) { _, _ ->
                (activity as OnboardingActivity).enablePushNotifications()
            }
            .setNegativeButton(
                R.string.cancel
            ) { dialog, _ -> dialog.dismiss() }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }
}
