/*
 * Keeps the home-screen widget's state as one DroneWidgetState stored as Json in app preferences,
 * and maps widget actions to server command strings. Each setter reads the stored state fresh
 * through getWidgetState, changes only its own fields with copy, and writes the result back
 * through saveWidgetState, so fields set by other calls survive. The widgetState field only caches
 * the last value read or written, because reads always go back to preferences. Some setters then
 * ask DroneMobileWidgetProvider to redraw the full or small widget.
 */
package com.calvabex.droneapp.widget

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.google.gson.Gson
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.ServerCommunication
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.models.VehicleResponse
import timber.log.Timber

object WidgetUtils {
    /**
     * Assigned before getWidgetState returns it, so that read never hits an uninitialized
     * lateinit.
     */
    private lateinit var widgetState: DroneWidgetState

    private val confirmationSoundPool: SoundPool by lazy { SoundPool(4, AudioManager.STREAM_MUSIC, 0) }

    private fun saveWidgetState(widgetState: DroneWidgetState) {
        // Updates the cache before writing, so memory and the stored Json hold the same value.
        this.widgetState = widgetState
        val widgetStateAsJson = Gson().toJson(widgetState)
        // 213 is the preference key holding the widget state Json
        AppPreferences.getInstance().setPreferenceString(213, widgetStateAsJson)
    }

    fun getWidgetState(): DroneWidgetState {
        val widgetStateAsJson = AppPreferences.getInstance().getPreferenceString(213)
        // With no stored Json, or Json that Gson parses to null, the default state is used.
        val widgetState: DroneWidgetState? =
            widgetStateAsJson?.let {
                Gson().fromJson(widgetStateAsJson, DroneWidgetState::class.java)
            } ?: getDefaultWidgetState()
        WidgetUtils.widgetState = widgetState ?: getDefaultWidgetState()
        return this.widgetState
    }

    /**
     * refresh defaults to true; passing false changes the stored state without redrawing.
     */
    fun setWidgetState(context: Context, state: WidgetState, isFullWidget: Boolean, refresh: Boolean = true) {
        Timber.d("setWidgetState: $state")
        // Keep existing state and just override widget state
        saveWidgetState(
            getWidgetState().copy(
                state = state
            )
        )
        if (refresh) {
            DroneMobileWidgetProvider.refresh(context, isFullWidget)
        }
    }

    fun setWidgetAction(action: WidgetAction) {
        // Keep existing state and just override widget action
        saveWidgetState(
            getWidgetState().copy(
                action = action
            )
        )
    }

    /**
     * Unlike setWidgetAction, this always refreshes the widget after saving.
     */
    fun setWidgetCommandState(context: Context, state: WidgetCommandState, isFullWidget: Boolean) {
        saveWidgetState(
            getWidgetState().copy(
                commandState = state
            )
        )
        DroneMobileWidgetProvider.refresh(context, isFullWidget)
    }

    fun setFullWidgetCommands(command1: ControlsCommandType, command2: ControlsCommandType, command3: ControlsCommandType) {
        saveWidgetState(
            getWidgetState().copy(
                commandType1 = command1,
                commandType2 = command2,
                commandType3 = command3
            )
        )
    }

    fun setSmallWidgetCommands(command1: ControlsCommandType) {
        saveWidgetState(
            getWidgetState().copy(
                commandType1Small = command1
            )
        )
    }

    /**
     * Resets only the transient status fields and keeps the chosen commands and vehicle ids.
     */
    fun clearWidgetState() {
        saveWidgetState(
            getWidgetState().copy(
                state = WidgetState.NORMAL,
                action = WidgetAction.NONE,
                commandState = WidgetCommandState.IDLE
            )
        )
    }

    /**
     * A null vehicle stores an empty id, which getVehicle treats as "use the app's selected
     * vehicle".
     */
    fun setFullWidgetVehicleInfo(vehicle: VehicleResponse?) {
        saveWidgetState(
            getWidgetState().copy(
                selectedVehicleId = vehicle?.id ?: ""
            )
        )
    }

    fun setSmallWidgetVehicleInfo(vehicle: VehicleResponse?) {
        saveWidgetState(
            getWidgetState().copy(
                selectedVehicleIdSmall = vehicle?.id ?: ""
            )
        )
    }

    /**
     * Relies on data-class equality of all three fields, so an item that differs in title or
     * image, or is not in widgetCommandItems, gives -1. WidgetItem(LOCK, controls_aux_lock,
     * ic_controls_lock) gives 1.
     */
    fun getCommandItemIndex(item: WidgetItem): Int {
        return widgetCommandItems.indexOf(item)
    }

    /**
     * Only the four command-button actions map to a stored slot; the others are logged and give
     * UNKNOWN.
     */
    fun getCommand(action: WidgetAction): ControlsCommandType {
        return when (action) {
            WidgetAction.COMMAND_1 -> getWidgetState().command1.type
            WidgetAction.COMMAND_2 -> getWidgetState().command2.type
            WidgetAction.COMMAND_3 -> getWidgetState().command3.type
            WidgetAction.COMMAND_1_SMALL -> getWidgetState().command1Small.type
            WidgetAction.NONE, WidgetAction.OPEN_LOGIN_SCREEN, WidgetAction.OPEN_HOME_OUTAGE_DETAILS_SCREEN, WidgetAction.NO_INTERNET_LABEL -> {
                Timber.e("WidgetUtils::getCommand action is not valid: $action")
                ControlsCommandType.UNKNOWN
            }
        }
    }

    fun getVehicle(context: Context, isFullWidget: Boolean): VehicleResponse? {
        val application = context.applicationContext as DroneMobileApplication
        val widgetState = getWidgetState()
        val vehicleId: String = if (isFullWidget) {
            widgetState.selectedVehicleId
        } else {
            widgetState.selectedVehicleIdSmall
        }
        // An empty id gives the app's selected vehicle. An id that fails to parse, such as "abc",
        // or a lookup that throws, returns the selected vehicle straight from the catch. Otherwise
        // the result is whatever getVehicleById returns, possibly null.
        return if (vehicleId.isNotEmpty()) {
            val vehicle: VehicleResponse? = try {
                application.getVehicleById(vehicleId.toInt())
            } catch (e: Exception) {
                Timber.i("WidgetUtils::getVehicle vehicleId is not valid: $vehicleId")

                // default to app's currently selected vehicle
                return application.selectedVehicle
            }

            vehicle
        } else {
            Timber.i("WidgetUtils::getVehicle using app's selected vehicle for ${if (isFullWidget) "full" else "small"} widget")

            // default to app's currently selected vehicle
            application.selectedVehicle
        }
    }

    /**
     * engineOn and panicOn pick between two codes: REMOTE_START with engineOn false resolves
     * "A03,1", and with true resolves "A03,0". Types without a branch here, such as AUX3, give an
     * empty string.
     */
    fun getServerCommand(commandType: ControlsCommandType, engineOn: Boolean = false, panicOn: Boolean = false): String {
        return when (commandType) {
            ControlsCommandType.REMOTE_START -> {
                if (engineOn) ServerCommunication.determineCommandAlias("A03,0") else ServerCommunication.determineCommandAlias("A03,1")
            }
            ControlsCommandType.LOCK -> {
                ServerCommunication.determineCommandAlias("A01,1")
            }
            ControlsCommandType.UNLOCK -> {
                ServerCommunication.determineCommandAlias("A01,0")
            }
            ControlsCommandType.TRUNK -> {
                ServerCommunication.determineCommandAlias("A04")
            }
            ControlsCommandType.PANIC -> {
                if (panicOn) ServerCommunication.determineCommandAlias("A02,0") else ServerCommunication.determineCommandAlias("A02,1")
            }
            ControlsCommandType.AUX1 -> {
                ServerCommunication.determineCommandAlias("A05")
            }
            ControlsCommandType.AUX2 -> {
                ServerCommunication.determineCommandAlias("A06")
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The listener is set before load, so it fires once the sample loads and plays it once at full
     * volume.
     */
    fun playSoundAndVibrate(context: Context) {
        if (isAudibleConfirmation()) {
            val soundPool = confirmationSoundPool
            soundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
                soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
            soundPool.load(context, R.raw.commandconfirmation, 1)
        }
    }

    private fun isAudibleConfirmation(): Boolean {
        // 103 is the preference key for audible confirmation
        val audible = AppPreferences.getInstance().getPreferenceString(103)
        // True only when the stored value equals "true" ignoring case: "TRUE" gives true, while
        // null or "yes" give false.
        return !(audible == null || !audible.equals("true", ignoreCase = true))
    }

    /**
     * Normal and idle, with no vehicle ids; the full widget gets remote start, lock and unlock,
     * and the small one gets remote start.
     */
    private fun getDefaultWidgetState(): DroneWidgetState {
        return DroneWidgetState(
            state = WidgetState.NORMAL,
            commandState = WidgetCommandState.IDLE,
            action = WidgetAction.NONE,
            selectedVehicleId = "",
            selectedVehicleIdSmall = "",
            commandType1 = ControlsCommandType.REMOTE_START,
            commandType2 = ControlsCommandType.LOCK,
            commandType3 = ControlsCommandType.UNLOCK,
            commandType1Small = ControlsCommandType.REMOTE_START
        )
    }
}
