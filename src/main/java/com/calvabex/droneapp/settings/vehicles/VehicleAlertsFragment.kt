/*
 * Builds a vehicle's alert settings screen by choosing which alert rows to show from the selected
 * vehicle's keylocker flag, pricing plan, device type and owner, and then asks the view model to
 * load the alert rules. An observer on alertRules drives the rest of the screen. Loading locks the
 * controls, Success fills the switches and attaches save callbacks, Saved shows a confirmation,
 * and Error turns failure codes into dialog messages. Row visibility is set in layers: a baseline
 * that hides every plan-dependent row comes first, and later steps only re-show or hide rows on
 * top of it, so their order matters.
 */
package com.calvabex.droneapp.settings.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleAlertsFragmentBinding
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.exception.AlertFailedException
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehiclesGraphViewModels

class VehicleAlertsFragment : DroneMobileFragment() {

  /**
   * Assigned in onCreateView before anything else; every helper below reads it, so none may run
   * before the view is created.
   */
  private lateinit var binding: VehicleAlertsFragmentBinding

  /**
   * Obtained through vehiclesGraphViewModels; this fragment reads selectedVehicle and alertRules
   * from it and sends every switch change back through its save methods.
   */
  private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = VehicleAlertsFragmentBinding.inflate(inflater)
    binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

    // With no selected vehicle, all rows keep their layout visibility and loadAlerts is never
    // called, although the observer below is still registered.
    viewModel.selectedVehicle?.let { vehicle ->
      if (!vehicle.hasKeylocker) {
        hideKeylockerAlerts()
      }
      // This must run before the backup-battery and plan steps because it hides their rows. An
      // X1X2Max vehicle with no recognised plan, for example, has its backup battery row hidden
      // here and re-shown on the next lines.
      hidePremiumAndAboveAlerts()
      if (vehicle.isX1X2Max) {
        showBackupBatteryAlert()
      }

      when {
        // Plan names match case-insensitively, so "premium_plus" takes the second branch. A name
        // matching none of the three branches leaves every premium row hidden.
        vehicle.pricingPlanName.equals("PREMIUM", ignoreCase = true) -> {
          showPremiumPlanAlerts()
          // Towing rows appear only for XAny or V2 devices, even on a qualifying plan.
          if (vehicle.deviceType == DeviceType.XAny || vehicle.deviceType == DeviceType.V2) {
            showPremiumPlanSecurityAlerts()
          }
        }
        // PREMIUM_PLUS and ULTIMATE take the same steps: premium rows, towing for XAny/V2, then
        // idling.
        vehicle.pricingPlanName.equals("PREMIUM_PLUS", ignoreCase = true) -> {
          showPremiumPlanAlerts()
          if (vehicle.deviceType == DeviceType.XAny || vehicle.deviceType == DeviceType.V2) {
            showPremiumPlanSecurityAlerts()
          }
          showPremiumPlusPlanAlerts()
        }
        vehicle.pricingPlanName.equals("ULTIMATE", ignoreCase = true) -> {
          showPremiumPlanAlerts()
          if (vehicle.deviceType == DeviceType.XAny || vehicle.deviceType == DeviceType.V2) {
            showPremiumPlanSecurityAlerts()
          }
          showPremiumPlusPlanAlerts()
        }
      }

      // The subscriber and its id come from two separate getInstance calls; either being null
      // hides the rows below.
      val subscriber = UserInformation.getInstance().subscriber
      val subscriberId = UserInformation.getInstance().subscriber?.id

      // Hide curfew and idling alerts unless the vehicle belongs to the signed-in subscriber
      if (subscriber == null || subscriberId == null || vehicle.subscriberId != subscriberId) {
        binding.clAlertsCurfew.visibility = View.GONE
        binding.curfewDivider.visibility = View.GONE
        binding.tswAlertsIdling.visibility = View.GONE
        binding.alertsIdlingDivider.visibility = View.GONE
      }

      // Show Dashcam data and storage alerts for XC vehicles
      binding.llDashcamStorageAndData.visibility = if (vehicle.isXC()) View.VISIBLE else View.GONE
      // Both navigation callbacks are set whether or not the dashcam section is visible.
      binding.sniCloudStorageWarning.setNavDestination {
        findNavController().navigate(VehicleAlertsFragmentDirections.openCloudStorageAlertSettings())
      }
      binding.sniDataUsageWarning.setNavDestination {
        findNavController().navigate(VehicleAlertsFragmentDirections.openDataUsageAlertSettings())
      }

      // Loading starts only after visibility is settled; its result arrives through the alertRules
      // observer below.
      viewModel.loadAlerts()
    }

    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated view
    // registers again.
    viewModel.alertRules.observe(viewLifecycleOwner) { taskState ->
      if (taskState is AsyncTaskState.Loading) {
        showProgress()
      } else if (taskState is AsyncTaskState.Success) {
        hideProgress()
        val alertRulesSettings = taskState.data
        displayAlertSettings(alertRulesSettings)
        // Switches are filled before callbacks are attached, and this runs on every Success,
        // replacing the callbacks each time.
        setListeners()
      } else if (taskState is AsyncTaskState.Saved) {
        hideProgress()
        showAlert(R.string.vehicle_settings_saved_alert_message, R.string.vehicle_settings_saved_alert_title)
      } else if (taskState is AsyncTaskState.Error) {
        hideProgress()
        val error = taskState as AsyncTaskState.Error
        if (error.exception is AlertFailedException) {
          // The exception message is used as a failure code and compared case-insensitively
          // against the known codes; any other message falls to the generic text at the end of the
          // chain.
          var errorMessage = error.exception.localizedMessage
          var alertType = error.exception.alertType
          if (errorMessage.equals("FAILED_OWNER", ignoreCase = true)) {
            displayError(R.string.onlyownerisallowed)
          } else if (errorMessage.equals("FAILED_SPEED", ignoreCase = true)) {
            displayError(R.string.speedoobornotdivbyfive)
          } else if (errorMessage.equals("FAILED_SPEED_X1", ignoreCase = true)) {
            displayError(R.string.speedoob)
          } else if (errorMessage.equals("FAILED_SPEED_EMPTY", ignoreCase = true)) {
            displayError(R.string.speedmustnotbeempty)
          } else if (errorMessage.equals("FAILED_DUE_DATE_FUTURE", ignoreCase = true)) {
            displayError(R.string.maintenanceremindererrorfuture)
          } else if (errorMessage.equals("FAILED_MILEAGE_OOB", ignoreCase = true)) {
            displayError(R.string.maintenanceremindererrorintervaloob)
          } else if (errorMessage.equals("FAILED_V1_MILEAGE", ignoreCase = true)) {
            displayError(R.string.maintenancereminderererrorv1mileage)
          } else if (errorMessage.equals("FAILED_MILEAGE_INVALID", ignoreCase = true)) {
            displayError(R.string.maintenanceremindererrorintervalinvalid)
          } else if (errorMessage.equals("FAILED_WRONG_PLAN", ignoreCase = true)) {
            displayError(R.string.plan_does_not_support_local_events)
          } else if (errorMessage.equals("FAILED_DEVICE_NO_RESPONSE", ignoreCase = true)) {
            displayError(R.string.device_not_responding)
          } else {
            // The generic message has the alert type appended. A resource text "Failed" with
            // alertType "towing" is shown as "Failed towing".
            displayErrorWithAdditionalInfo(R.string.failedtocreaterule, alertType)
          }
        } else if (error.exception is ApiFailureWithDetail) {
          // A null message returns from the observer lambda without a dialog. Error states with
          // any other exception type only hide the progress.
          val localizedMessage =
              error.exception.localizedMessage ?: return@observe
          displayError(localizedMessage)
        }
      }
    }
    return binding.root
  }

  private fun displayAlertSettings(alertSettings: AlertRulesSettings) {
    // Each switch mirrors one boolean of the loaded settings.
    binding.tswAlertsAlarm.isChecked = alertSettings.alarm
    binding.tswAlertsRemoteStart.isChecked = alertSettings.remoteStart
    binding.tswAlertsTowing.isChecked = alertSettings.towing
    binding.tswAlertsIdling.isChecked = alertSettings.idling
    binding.tswAlertsLowBattery.isChecked = alertSettings.lowBattery
    binding.tswAlertsLowBackupBattery.isChecked = alertSettings.lowBackupBattery
    binding.tswAlertsEngineMonitoring.isChecked = alertSettings.engineMonitoring
    binding.tswAlertsUnpairingEvents.isChecked = alertSettings.unpairingEvents
    binding.tswAlertsPinCodesFailure.isChecked = alertSettings.pinCodeFailure
    binding.tswAlertsDoorClosureFailure.isChecked = alertSettings.doorClosureFailure

    // The speed row is set to on only when a limit exists. A null limit leaves the text as it
    // already was rather than setting off.
    alertSettings.speedLimit.let { speed ->
      if (speed != null) {
        speed.toInt()
        binding.tvAlertSpeedOnOff.setText(R.string.on)
      }
    }

    // Curfew, unlike speed and maintenance, is written in both states.
    binding.tvAlertCurfewOnOff.setText(if (alertSettings.isCurfewAlertEnabled) R.string.on
      else R.string.off)

    // Like speed, maintenance text only ever changes to on here.
    if (alertSettings.isMaintenanceAlertEnabled) {
      binding.tvAlertMaintenanceOnOff.setText(R.string.on)
    }

    // Cloud storage and data usage rows show their state through setAltText rather than a separate
    // text view.
    binding.sniCloudStorageWarning.setAltText(if (alertSettings.isCloudStorageAlertEnabled)
      R.string.on
    else
      R.string.off)
    binding.sniDataUsageWarning.setAltText(if (alertSettings.isDataUsageAlertEnabled)
      R.string.on
    else
      R.string.off)
  }

  /**
   * Each switch is wired to exactly one save method on the view model, passing the new checked
   * state.
   */
  private fun setListeners() {
    binding.tswAlertsAlarm.setOnCheckedChangeListener { isChecked -> viewModel.saveAlarmAlert(isChecked) }
    binding.tswAlertsRemoteStart.setOnCheckedChangeListener { isChecked -> viewModel.saveRemoteStart(isChecked) }
    binding.tswAlertsTowing.setOnCheckedChangeListener { isChecked -> viewModel.saveTowing(isChecked) }
    binding.tswAlertsIdling.setOnCheckedChangeListener { isChecked -> viewModel.saveIdling(isChecked) }
    binding.tswAlertsLowBattery.setOnCheckedChangeListener { isChecked -> viewModel.saveLowBattery(isChecked) }
    binding.tswAlertsLowBackupBattery.setOnCheckedChangeListener { isChecked -> viewModel.saveLowBackupBattery(isChecked) }
    binding.tswAlertsEngineMonitoring.setOnCheckedChangeListener { isChecked -> viewModel.saveEngineMonitoring(isChecked) }
    binding.tswAlertsUnpairingEvents.setOnCheckedChangeListener { isChecked -> viewModel.saveUnpairingEvents(isChecked) }
    binding.tswAlertsPinCodesFailure.setOnCheckedChangeListener { isChecked -> viewModel.savePinCodesFailure(isChecked) }
    binding.tswAlertsDoorClosureFailure.setOnCheckedChangeListener { isChecked -> viewModel.saveDoorClosureFailure(isChecked) }
  }

  /**
   * Sets the baseline for plan-dependent rows. It hides tracking, maintenance, speed, curfew,
   * towing, idling and backup-battery rows with their dividers; the show helpers below each
   * restore a subset.
   */
  private fun hidePremiumAndAboveAlerts() {
    binding.tvTrackingSectionHeader.visibility = View.GONE
    binding.clAlertsMaintenanceReminder.visibility = View.GONE
    binding.maintenanceReminderDivider.visibility = View.GONE
    binding.clAlertsSpeedLimit.visibility = View.GONE
    binding.speedLimitDivider.visibility = View.GONE
    binding.clAlertsCurfew.visibility = View.GONE
    binding.curfewDivider.visibility = View.GONE

    binding.tswAlertsTowing.visibility = View.GONE
    binding.alertsTowingDivider.visibility = View.GONE
    binding.tswAlertsIdling.visibility = View.GONE
    binding.alertsIdlingDivider.visibility = View.GONE

    binding.tswAlertsLowBackupBattery.visibility = View.GONE
    binding.backupBatteryAlertDivider.visibility = View.GONE
  }

  /**
   * Re-shows the backup battery row and divider hidden by the baseline; called only for X1X2Max
   * vehicles.
   */
  private fun showBackupBatteryAlert() {
    binding.tswAlertsLowBackupBattery.visibility = View.VISIBLE
    binding.backupBatteryAlertDivider.visibility = View.VISIBLE
  }

  /**
   * Restores the tracking header plus the maintenance, speed limit and curfew rows. Towing and
   * idling stay hidden unless their own helpers run.
   */
  private fun showPremiumPlanAlerts() {
    binding.tvTrackingSectionHeader.visibility = View.VISIBLE
    binding.clAlertsMaintenanceReminder.visibility = View.VISIBLE
    binding.maintenanceReminderDivider.visibility = View.VISIBLE
    binding.clAlertsSpeedLimit.visibility = View.VISIBLE
    binding.speedLimitDivider.visibility = View.VISIBLE
    binding.clAlertsCurfew.visibility = View.VISIBLE
    binding.curfewDivider.visibility = View.VISIBLE
  }

  /**
   * Restores only the towing row and divider.
   */
  private fun showPremiumPlanSecurityAlerts() {
    binding.tswAlertsTowing.visibility = View.VISIBLE
    binding.alertsTowingDivider.visibility = View.VISIBLE
  }

  /**
   * Restores idling, which the ownership check in onCreateView can hide again.
   */
  private fun showPremiumPlusPlanAlerts() {
    binding.tswAlertsIdling.visibility = View.VISIBLE
    binding.alertsIdlingDivider.visibility = View.VISIBLE
  }

  /**
   * Removes the whole keylocker section; nothing in this fragment shows it again.
   */
  private fun hideKeylockerAlerts() {
    binding.tvKeylockerEventsSecionHeader.visibility = View.GONE
    binding.tswAlertsUnpairingEvents.visibility = View.GONE
    binding.pinUnpairingEventsDivider.visibility = View.GONE
    binding.tswAlertsPinCodesFailure.visibility = View.GONE
    binding.pinCodesFailureDivider.visibility = View.GONE
    binding.tswAlertsDoorClosureFailure.visibility = View.GONE
    binding.doorClosureFailureDivider.visibility = View.GONE
  }

  /**
   * Disables every switch and clears the click handlers of the three navigable rows so nothing
   * changes or navigates while a request is in flight.
   */
  private fun showProgress() {
    binding.progressBar.visibility = View.VISIBLE
    binding.tswAlertsAlarm.isEnabled = false
    binding.tswAlertsRemoteStart.isEnabled = false
    binding.tswAlertsTowing.isEnabled = false
    binding.tswAlertsIdling.isEnabled = false
    binding.tswAlertsLowBattery.isEnabled = false
    binding.tswAlertsLowBackupBattery.isEnabled = false
    binding.tswAlertsEngineMonitoring.isEnabled = false
    binding.tswAlertsUnpairingEvents.isEnabled = false
    binding.tswAlertsPinCodesFailure.isEnabled = false
    binding.tswAlertsDoorClosureFailure.isEnabled = false
    binding.clAlertsSpeedLimit.setOnClickListener(null)
    binding.clAlertsCurfew.setOnClickListener(null)
    binding.clAlertsMaintenanceReminder.setOnClickListener(null)
  }

  /**
   * Re-enables the switches and attaches the row navigation. These click handlers are set only
   * here, so the speed, curfew and maintenance rows stay unclickable until the first non-Loading
   * state arrives.
   */
  private fun hideProgress() {
    binding.progressBar.visibility = View.GONE
    binding.tswAlertsAlarm.isEnabled = true
    binding.tswAlertsRemoteStart.isEnabled = true
    binding.tswAlertsTowing.isEnabled = true
    binding.tswAlertsIdling.isEnabled = true
    binding.tswAlertsLowBattery.isEnabled = true
    binding.tswAlertsLowBackupBattery.isEnabled = true
    binding.tswAlertsEngineMonitoring.isEnabled = true
    binding.tswAlertsUnpairingEvents.isEnabled = true
    binding.tswAlertsPinCodesFailure.isEnabled = true
    binding.tswAlertsDoorClosureFailure.isEnabled = true
    binding.clAlertsSpeedLimit.setOnClickListener {
      findNavController().navigate(VehicleAlertsFragmentDirections.openSpeedLimit())
    }
    binding.clAlertsCurfew.setOnClickListener {
      findNavController().navigate(VehicleAlertsFragmentDirections.openCurfewHours())
    }
    binding.clAlertsMaintenanceReminder.setOnClickListener {
      findNavController().navigate(VehicleAlertsFragmentDirections.openMaintenanceReminder())
    }
  }

  /**
   * Error dialogs are opened through SpeedLimitFragmentDirections.openDialog, with the resolved
   * resource text as the message argument.
   */
  private fun displayError(messageResourceId: Int) {
    findNavController().navigate(
        SpeedLimitFragmentDirections.openDialog(
            "",
            getString(messageResourceId)
        )
    )
  }

  /**
   * Same dialog as above for messages that arrive as text, such as ApiFailureWithDetail.
   */
  private fun displayError(message: String) {
    findNavController().navigate(
        SpeedLimitFragmentDirections.openDialog(
            "",
            message
        )
    )
  }

  /**
   * The additional text is joined after a single space, so an empty additionalMessage still leaves
   * a trailing space.
   */
  private fun displayErrorWithAdditionalInfo(messageResourceId: Int, additionalMessage: String) {
    var alertMessage = resources.getString(messageResourceId)
    alertMessage += " $additionalMessage"
    findNavController().navigate(
        SpeedLimitFragmentDirections.openDialog(
            "",
            alertMessage
        )
    )
  }
}
