/*
 * Builds an activity-log filter screen from a date-range widget and three containers of checkboxes
 * for vehicles, commands and alerts, each with its own show-all toggle. onCreateView adds the
 * checkboxes, each tagged with a vehicle id or a LogEventsFilter name. Each value of the view
 * model's selectedFilter is then written into the boxes by displayFilter, which also installs the
 * click listeners. Each user change rebuilds the full list of checked tags for its group and hands
 * it to the view model. The view model's selectedFiltersNumber then drives the apply button, which
 * clears the application's history logs, applies the filters and navigates up.
 */
package com.calvabex.droneapp.features.activity.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.DroneMobileFragment
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.FragmentActivityFilterBinding
import com.calvabex.droneapp.enums.LogEventsFilter
import com.calvabex.droneapp.models.ActivityFilter
import java.util.Date

class FragmentActivityFilter : DroneMobileFragment() {
    private lateinit var viewBinder: FragmentActivityFilterBinding
    /**
     * Scoped to the nav_activity_filter navigation graph, so one instance is shared by every
     * destination in that graph while the graph stays on the back stack, and the filter state
     * outlives this fragment's view.
     */
    private val viewModel: ActivityFiltersViewModel by navGraphViewModels(R.id.nav_activity_filter)
    private lateinit var app: DroneMobileApplication

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application supplies the vehicle list and the history-log clearing; it must be set
        // here because onCreateView already reads app.vehicles.
        app = context.applicationContext as DroneMobileApplication
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the binding is kept for the fragment and read by every helper
        // below.
        viewBinder = FragmentActivityFilterBinding.inflate(inflater)
        initMenu(viewBinder.toolbar)
        viewBinder.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // LiveData delivers values only once the view lifecycle is started, which comes after
        // onCreateView returns, so displayFilter finds the checkboxes below already added.
        viewModel.selectedFilter.observe(viewLifecycleOwner) { displayFilter(it) }
        viewBinder.llApplyButton.visibility = View.GONE
        // The checkboxes must exist before any filter is displayed, since the display and notify
        // methods read them back by child index.
        addVehicleFilterButtons()
        addCommandFilterButtons()
        addAlertFilterButtons()
        viewModel.selectedFiltersNumber.observe(viewLifecycleOwner) {
            if (it > 0) {
                viewBinder.llApplyButton.visibility = View.VISIBLE
                // The count is passed as a String, so the apply_filters placeholder must take a
                // string; a count of 3 is inserted as "3".
                viewBinder.btnApplyFilter.text = String.format(getString(R.string.apply_filters), it.toString())
            } else {
                // Zero or a negative count hides the button, so applying needs the view model to
                // report at least one selected filter.
                viewBinder.llApplyButton.visibility = View.GONE
            }
        }
        return viewBinder.root
    }

    private fun addVehicleFilterButtons() {
        val checkBoxes = mutableListOf<CheckBox>()
        for (vehicle in app.vehicles) {
            // The id is required non-null and kept as the tag; later reads parse it with toInt, so
            // it must be numeric text.
            checkBoxes.add(createCheckBox(vehicle.id!!, vehicle.vehicleName))
        }
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha" because uppercase
        // letters have lower code points.
        checkBoxes.sortWith { checkbox1, checkbox2 -> checkbox1.text.toString().compareTo(checkbox2.text.toString()) }
        for (checkBox in checkBoxes) {
            // Every vehicle starts checked, with show-all to match; displayVehicles later
            // overrides this from the selected filter.
            checkBox.isChecked = true
            viewBinder.fbFilterVehicle.addView(checkBox)
        }
        viewBinder.btnShowAllVehicles.isChecked = true
    }

    private fun addAlertFilterButtons() {
        // Each alert box carries its LogEventsFilter name as tag, which is what
        // doesLogFiltersContainCommand matches and notifyAlertsChanged sends; the order of these
        // calls is the on-screen order.
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.ACCELEROMETER_EVENT.name, getString(R.string.accelerometer_event)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.THEFT_ALARM.name, getString(R.string.alarm)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.BATTERY_STATE.name, getString(R.string.battery_state)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.BATTERY_DISCONNECTED.name, getString(R.string.battery_disconnected)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.CAR_CALL.name, getString(R.string.car_call)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.CURFEW.name, getString(R.string.curfew)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.DEVICE_STATUS.name, getString(R.string.device_status)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.DTC.name, getString(R.string.diagnostic_trouble_codes)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.ENGINE.name, getString(R.string.engine)))
        viewBinder.fbFilterAlert.addView(
            createCheckBox(
                LogEventsFilter.GEOFENCES.name,
                getString(R.string.geofence)
            )
        )
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.ENGINE_IDLE.name, getString(R.string.alerts_idling)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.IGNITION.name, getString(R.string.ignition)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.KEYLOCKER_PAGING_EVENTS.name, getString(R.string.keylocker_paging)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.KEY_LOCKER_PIN_RESULT.name, getString(R.string.keylocker_pin_entry)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.KEY_LOCKER_DOOR_CLOSURE_FAILURE.name, getString(R.string.keylocker_door_failure)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.LOW_BATTERY.name, getString(R.string.low_battery)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.BACKUP_LOW_BATTERY.name, getString(R.string.low_backup_battery)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.MAINTENANCE_DUE_DATE.name, getString(R.string.maintenance_due_date)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.MAINTENANCE_MILEAGE_INTERVAL.name, getString(R.string.maintenance_mileage_interval)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.PIC_ARM_TRIGGER.name, getString(R.string.pic_arm_trigger)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.PIC_DISARM_TRIGGER.name, getString(R.string.pic_disarm_trigger)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.PIC_STARTER_KILL_TRIGGER.name, getString(R.string.pic_starter_kill_trigger)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.POWER_UP_GPS_LOCKED.name, getString(R.string.powerup_gps_locked)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.REMOTE_START_EVENT.name, getString(R.string.remote_start_event)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.REMOTE_START_FAIL.name, getString(R.string.remote_start_fail)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.REMOTE_START_TURBO.name, getString(R.string.remote_start_turbo)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.SERVICE_MODE_ENDED.name, getString(R.string.service_mode_ended)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.SPEED_LIMIT.name, getString(R.string.speeding)))
        viewBinder.fbFilterAlert.addView(createCheckBox(LogEventsFilter.TOWING_DETECTION.name, getString(R.string.towing)))
    }

    private fun addCommandFilterButtons() {
        // DEVICE_STATUS is also added to the alert container; each group is read only from its own
        // container, so the two boxes are checked and reported independently.
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.REMOTE_AUX1.name, getString(R.string.aux1)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.REMOTE_AUX2.name, getString(R.string.aux2)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.DEVICE_MANAGEMENT.name, getString(R.string.device_management)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.DEVICE_STATUS.name, getString(R.string.device_status)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.KEYLOCKER.name, getString(R.string.keylocker)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.ARM.name, getString(R.string.lock)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.PANIC.name, getString(R.string.panic)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.REMOTE_START.name, getString(R.string.alerts_remote_start)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.REMOTE_STOP.name, getString(R.string.remote_stop)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.STARTER_KILL.name, getString(R.string.starterkill)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.TRUNK.name, getString(R.string.trunk)))
        viewBinder.fbFilterCommand.addView(createCheckBox(LogEventsFilter.DISARM.name, getString(R.string.unlock)))
    }

    private fun createCheckBox(tag: String, text: String): CheckBox {
        // The vehicle container is passed only for layout parameters (attachToRoot is false); the
        // caller adds the view to whichever container it belongs in, including the command and
        // alert ones.
        val checkBox =
            layoutInflater.inflate(R.layout.map_configuration_vehicle, viewBinder.fbFilterVehicle, false) as CheckBox
        checkBox.text = text
        checkBox.tag = tag
        return checkBox
    }

    /**
     * Runs on every selectedFilter emission. The three lists must be non-null or the !! throws,
     * and the click listeners are set again each time, replacing the earlier ones.
     */
    private fun displayFilter(selectedFilter: ActivityFilter) {
        displayDate(selectedFilter.getDateRangeStart(), selectedFilter.getDateRangeEnd(), selectedFilter.getDateRangeDuration())
        displayVehicles(selectedFilter.getVehicleIds()!!)
        displayCommands(selectedFilter.getSelectedCommands()!!)
        displayAlerts(selectedFilter.getSelectedAlerts()!!)
        initListeners()
    }

    private fun initListeners() {
        viewBinder.btnApplyFilter.setOnClickListener { v: View? -> applyFilters() }
        // Forwards the widget's day count and dates unchanged; any of them may be null.
        viewBinder.widgetFilterDateRange.setOnDateChangedListener { days: Int?, fromDate: Date?, toDate: Date? -> viewModel.dateChanged(days, fromDate, toDate) }
        // Checking show-all checks every vehicle; unchecking it clears every vehicle except the
        // one at index 1, which is forced checked so one vehicle stays selected. For example, with
        // three vehicles all checked, unchecking show-all unchecks indexes 3 and 2, keeps 1
        // checked, and notifyVehiclesChanged sends only that vehicle's id.
        viewBinder.btnShowAllVehicles.setOnClickListener { v: View? ->
            for (i in (viewBinder.fbFilterVehicle.childCount - 1) downTo 1) {
                val checkBox = viewBinder.fbFilterVehicle.getChildAt(i) as CheckBox
                if (!viewBinder.btnShowAllVehicles.isChecked && i == 1) {
                    checkBox.isChecked = true
                } else {
                    checkBox.isChecked = viewBinder.btnShowAllVehicles.isChecked
                }
            }
            notifyVehiclesChanged()
        }
        // Unlike the vehicle toggle there is no floor here: unchecking leaves the group empty and
        // an empty list is sent.
        viewBinder.btnShowAllCommand.setOnClickListener { v: View? ->
            for (i in 1 until viewBinder.fbFilterCommand.childCount) {
                val checkBox = viewBinder.fbFilterCommand.getChildAt(i) as CheckBox
                checkBox.isChecked = viewBinder.btnShowAllCommand.isChecked
            }
            notifyCommandsChanged()
        }
        viewBinder.btnShowAllAlerts.setOnClickListener { v: View? ->
            for (i in 1 until viewBinder.fbFilterAlert.childCount) {
                val checkBox = viewBinder.fbFilterAlert.getChildAt(i) as CheckBox
                checkBox.isChecked = viewBinder.btnShowAllAlerts.isChecked
            }
            notifyAlertsChanged()
        }
    }

    /**
     * A custom start and end take priority over a duration. Only durations 7 and 30 map to a
     * preset; any other non-null duration leaves the widget as it was, and no dates and no
     * duration fall back to the last seven days.
     */
    private fun displayDate(dateRangeStart: Date?, dateRangeEnd: Date?, dateRangeDuration: Int?) {
        if (dateRangeStart != null && dateRangeEnd != null) {
            viewBinder.widgetFilterDateRange.displayCustomRange(dateRangeStart, dateRangeEnd);
        } else if (dateRangeDuration != null) {
            if (dateRangeDuration == 7) {
                viewBinder.widgetFilterDateRange.displayLastSevenDays()
            } else if (dateRangeDuration == 30) {
                viewBinder.widgetFilterDateRange.displayLastThirtyDays()
            }
        } else {
            viewBinder.widgetFilterDateRange.displayLastSevenDays()
        }
    }

    /**
     * An empty id list means no vehicle restriction: every box is checked and the full id list is
     * then pushed to the view model.
     */
    private fun displayVehicles(vehicleIds: List<Int?>) {
        // Child 0 is skipped here and in every other loop over a group, so only children from
        // index 1 on are treated as filter checkboxes.
        for (i in 1 until viewBinder.fbFilterVehicle.childCount) {
            val checkBox = viewBinder.fbFilterVehicle.getChildAt(i) as CheckBox
            val vehicleId = checkBox.tag.toString().toInt()
            // For example, ids [4, 9] check only the boxes tagged "4" and "9", while [] checks
            // them all.
            checkBox.isChecked = vehicleIds.isEmpty() || vehicleIds.contains(vehicleId)
            // A click toggles the box and runs the checked-change guard below before this
            // listener, so show-all and the sent list reflect the final state.
            checkBox.setOnClickListener { view: View? ->
                checkIfCheckedAllVehicles()
                notifyVehiclesChanged()
            }
            // Re-checks a box whenever its change leaves no vehicle checked, so the last checked
            // vehicle cannot be unchecked.
            checkBox.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
                if (uncheckedLastItem()) {
                    compoundButton.isChecked = true
                }
            }
        }
        checkIfCheckedAllVehicles()
        // Only the empty case sends a list here, replacing the unrestricted filter with the
        // explicit ids of all vehicles.
        if (vehicleIds.isEmpty()) notifyVehiclesChanged()
    }

    /**
     * True when no vehicle box is checked, including when there are no vehicles at all.
     */
    private fun uncheckedLastItem(): Boolean {
        for (i in 1 until viewBinder.fbFilterVehicle.childCount) {
            val checkBox = viewBinder.fbFilterVehicle.getChildAt(i) as CheckBox
            if (checkBox.isChecked) {
                return false
            }
        }
        return true
    }

    /**
     * AND over every vehicle box; with no vehicles it stays true and show-all ends up checked.
     */
    private fun checkIfCheckedAllVehicles() {
        var checkedAll = true
        for (i in 1 until viewBinder.fbFilterVehicle.childCount) {
            checkedAll = checkedAll and (viewBinder.fbFilterVehicle.getChildAt(i) as CheckBox).isChecked
        }
        viewBinder.btnShowAllVehicles.isChecked = checkedAll
    }

    /**
     * Collects checked ids in container order, which is name order, parsing each tag back to Int.
     */
    private fun notifyVehiclesChanged() {
        val vehicles = mutableListOf<Int>()
        for (i in 1 until viewBinder.fbFilterVehicle.childCount) {
            val checkBox = viewBinder.fbFilterVehicle.getChildAt(i) as CheckBox
            if (checkBox.isChecked) {
                vehicles.add(checkBox.tag.toString().toInt())
            }
        }

        viewModel.vehiclesChanged(vehicles)
    }

    /**
     * Checks each box whose tag equals a selected filter's name; an empty list leaves every
     * command unchecked, unlike the vehicle group.
     */
    private fun displayCommands(selectedCommands: List<LogEventsFilter>) {

        for (i in 1 until viewBinder.fbFilterCommand.childCount) {
            val checkBox = viewBinder.fbFilterCommand.getChildAt(i) as CheckBox
            checkBox.isChecked = doesLogFiltersContainCommand(checkBox.tag.toString(), selectedCommands)
            // Only a click listener is set, so commands have no guard against unchecking the last
            // one.
            viewBinder.fbFilterCommand.getChildAt(i).setOnClickListener { v: View? ->
                checkIfCheckedAllCommands()
                notifyCommandsChanged()
            }
        }
        checkIfCheckedAllCommands()
    }

    /**
     * Keeps the command show-all toggle in step with its boxes; it is checked only when every
     * command is.
     */
    private fun checkIfCheckedAllCommands() {
        var checkedAll = true
        for (i in 1 until viewBinder.fbFilterCommand.childCount) {
            checkedAll = checkedAll and (viewBinder.fbFilterCommand.getChildAt(i) as CheckBox).isChecked
        }
        viewBinder.btnShowAllCommand.isChecked = checkedAll
    }

    /**
     * Sends the checked tags, which are LogEventsFilter names, as plain strings in on-screen
     * order.
     */
    private fun notifyCommandsChanged() {
        val commands = mutableListOf<String>()
        for (i in 1 until viewBinder.fbFilterCommand.childCount) {
            val checkBox = viewBinder.fbFilterCommand.getChildAt(i) as CheckBox
            if (checkBox.isChecked) {
                commands.add(checkBox.tag.toString())
            }
        }
        viewModel.commandsChanged(commands)
    }

    /**
     * Same matching as displayCommands, reusing the same name lookup for alerts; an empty list
     * leaves every alert unchecked.
     */
    private fun displayAlerts(selectedAlerts: List<LogEventsFilter>) {
        for (i in 1 until viewBinder.fbFilterAlert.childCount) {
            val checkBox = viewBinder.fbFilterAlert.getChildAt(i) as CheckBox
            checkBox.isChecked = doesLogFiltersContainCommand(checkBox.tag.toString(), selectedAlerts)
            viewBinder.fbFilterAlert.getChildAt(i).setOnClickListener { v: View? ->
                checkIfCheckedAllAlerts()
                notifyAlertsChanged()
            }
        }
        checkIfCheckedAllAlerts()
    }

    /**
     * Keeps the alert show-all toggle in step with its boxes; it is checked only when every alert
     * is.
     */
    private fun checkIfCheckedAllAlerts() {
        var checkedAll = true
        for (i in 1 until viewBinder.fbFilterAlert.childCount) {
            checkedAll = checkedAll and (viewBinder.fbFilterAlert.getChildAt(i) as CheckBox).isChecked
        }
        viewBinder.btnShowAllAlerts.isChecked = checkedAll
    }

    /**
     * Sends the checked alert names as plain strings in on-screen order, or an empty list when
     * none is checked.
     */
    private fun notifyAlertsChanged() {
        val alerts = mutableListOf<String>()
        for (i in 1 until viewBinder.fbFilterAlert.childCount) {
            val checkBox = viewBinder.fbFilterAlert.getChildAt(i) as CheckBox
            if (checkBox.isChecked) {
                alerts.add(checkBox.tag.toString())
            }
        }
        viewModel.alertsChanged(alerts)
    }

    /**
     * Linear search comparing each enum name to the tag; a tag not among the filters, or an empty
     * list, gives false.
     */
    private fun doesLogFiltersContainCommand(tag: String, filters: List<LogEventsFilter>): Boolean {
        for (filter in filters) {
            if (filter.name == tag) {
                return true
            }
        }
        return false
    }

    /**
     * History logs are cleared before the view model applies the filters, and only then does the
     * screen close.
     */
    private fun applyFilters() {
        app.clearHistoryLogs()
        viewModel.applyFilters()
        findNavController().navigateUp()
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.activitysettingsactivity)
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                // Each show-all toggle is set checked, then callOnClick runs only its attached
                // listener without toggling the button, so the listener sees it checked and
                // selects the whole group. Before displayFilter has installed those listeners,
                // reset changes only the toggles and the date widget.
                R.id.action_activity_settings_reset -> {
                    viewBinder.btnShowAllCommand.isChecked = true
                    viewBinder.btnShowAllCommand.callOnClick()
                    viewBinder.btnShowAllAlerts.isChecked = true
                    viewBinder.btnShowAllAlerts.callOnClick()
                    viewBinder.btnShowAllVehicles.isChecked = true
                    viewBinder.btnShowAllVehicles.callOnClick()
                    // The date widget is reset directly; no dateChanged call is made from here.
                    viewBinder.widgetFilterDateRange.displayLastSevenDays()
                }
                R.id.home -> findNavController().navigateUp()
                R.id.action_activity_settings_fav -> findNavController().navigate(FragmentActivityFilterDirections.openFavoriteFilters())
            }
            // Returns true for every item, including ids not handled above, so each click counts
            // as consumed.
            true
        }
    }
}
