/*
 * Polls a status API for unresolved incidents, upcoming maintenance and active maintenance, and
 * republishes each result through shared flows that replay the latest value. startListening
 * launches three collectors on the main dispatcher. Each collects a cold channelFlow that runs on
 * IO, fetches with getDroneAPIStatus, sends the list, waits through waitForNextCall and repeats;
 * stopListening cancels them. The two maintenance flows read the replayed incident list from
 * _outages and send an empty list instead of fetching while any incident is present. The companion
 * functions turn those lists into per-vehicle answers.
 */
package com.calvabex.droneapp.core

import android.util.Log
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.models.Incidents
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.OutageTestSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

class OutageStatusManager {
    /**
     * Only gates Timber debug logging; polling behaves the same either way.
     */
    internal var SHOW_DEBUG_OUTPUT = false
    private val apiDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    /**
     * The three job references are assigned in startListening and are only used by stopListening
     * to cancel collection.
     */
    private var activeMaintenanceJob: Job? = null
    private var incidentsJob: Job? = null
    private var upcomingMaintenanceJob: Job? = null

    // Incidents
    internal val _outages = MutableSharedFlow<List<Incidents>>(replay = 1)
    /**
     * With replay = 1, a new collector gets the most recent list at once, and the maintenance
     * flows use this to read the current incidents.
     */
    val outages = _outages.asSharedFlow()

    // Maintenance
    internal val _upcomingMaintenance = MutableSharedFlow<List<Incidents>>(replay = 1)
    val upcomingMaintenance = _upcomingMaintenance.asSharedFlow()
    internal val _activeMaintenance = MutableSharedFlow<List<Incidents>>(replay = 1)
    val activeMaintenance = _activeMaintenance.asSharedFlow()

    companion object {
        private const val INCIDENTS = "incidents/unresolved.json"
        private const val MAINTENANCE_UPCOMING = "scheduled-maintenances/upcoming.json"
        private const val MAINTENANCE_ACTIVE = "scheduled-maintenances/active.json"

        // 5 * 60 * 1000 = 300000 milliseconds, used as the delay outside testing builds.
        private const val STATUS_REFRESH_DELAY = 5 * 60 * 1000L // 5 minutes

        // For a non-null vehicle, any non-empty list gives true; the vehicle's fields are not
        // consulted.
        fun isMaintenanceInProgressForVehicle(
            vehicle: VehicleResponse?,
            maintenance: List<Incidents>
        ): Boolean {
            vehicle ?: return false
            return maintenance.isNotEmpty()
        }

        // Only the first vehicle is checked, so an empty vehicle list gives false whatever the
        // maintenance list holds.
        fun isMaintenanceInProgressForVehicles(
            vehicles: List<VehicleResponse>,
            maintenance: List<Incidents>
        ): Boolean {
            val firstVehicle = vehicles.firstOrNull() ?: return false
            return isMaintenanceInProgressForVehicle(firstVehicle, maintenance)
        }

        // Ignores the vehicle, so the result depends only on whether the list has entries.
        fun isUpcomingMaintenanceForVehicle(
            vehicle: VehicleResponse,
            maintenance: List<Incidents>
        ): Boolean {
            return maintenance.isNotEmpty()
        }

        fun isUpcomingMaintenanceForVehicles(
            vehicles: List<VehicleResponse>,
            maintenance: List<Incidents>
        ): Boolean {
            // An empty vehicle list returns false before the maintenance list is looked at.
            val firstVehicle = vehicles.firstOrNull() ?: return false
            return isUpcomingMaintenanceForVehicle(firstVehicle, maintenance)
        }

        // Returns true if there is an outage in progress that affects the vehicle
        fun isOutageInProgressForVehicle(
            vehicle: VehicleResponse?,
            outages: List<Incidents>
        ): Boolean {
            // A null vehicle counts as unaffected.
            vehicle ?: return false

            // Pick the affected check that matches the vehicle type
            return if (vehicle.isXAny()) {
                outages.any { outage ->
                    // Does the outage affect the Vehicle?
                    outage.isXAnyAffected()
                }
            } else {
                outages.any { outage ->
                    // Does the outage affect the Vehicle?
                    outage.isDRAffected()
                }
            }
        }

        // Returns true if there is an outage in progress that affects any of the vehicles
        fun isOutageInProgressForVehicles(
            vehicles: List<VehicleResponse>,
            outages: List<Incidents>
        ): Boolean {
            // Stops at the first affected vehicle; an empty vehicle list gives false.
            return vehicles.any { vehicle ->
                isOutageInProgressForVehicle(vehicle, outages)
            }
        }
    }

    /**
     * Each access of the getter builds a new cold flow, so every collector runs its own polling
     * loop.
     */
    val outageEvents: Flow<List<Incidents>>
        get() = channelFlow {
            // Fetch incidents and emit them, then sleep for delay and repeat loop
            while (!isClosedForSend) {
                if (SHOW_DEBUG_OUTPUT) {
                    Timber.d("Checking Drone API incidents")
                }
                // A failed fetch returns null and sends nothing, but the loop still waits and
                // retries.
                getDroneAPIStatus(INCIDENTS)?.let {
                    send(it)
                }

                // Pause before next call
                waitForNextCall()
            }
        }.flowOn(Dispatchers.IO)


    // Gets Upcoming scheduled maintenance info
    val upcomingMaintenanceEvents: Flow<List<Incidents>>
        get() = channelFlow {
            if (isClosedForSend) return@channelFlow
            // firstOrNull on a replaying SharedFlow suspends until _outages holds a value, so this
            // flow sends nothing until the incidents collector has emitted once.
            var previousOutages: List<Incidents>? = _outages.firstOrNull()

            while (true) {
                // A null or empty incident list counts as no incident, so the maintenance endpoint
                // is queried.
                if (previousOutages.orEmpty().isEmpty()) {
                    if (SHOW_DEBUG_OUTPUT) Timber.d("Checking Drone API upcoming maintenance")
                    getDroneAPIStatus(MAINTENANCE_UPCOMING)?.let { send(it) }
                } else {
                    // There is an incident in progress, so disregard the maintenance notice
                    send(emptyList())
                }

                waitForNextCall()

                // This is checked after the wait so that a closed downstream ends the loop before
                // the next fetch.
                if (isClosedForSend) return@channelFlow

                previousOutages = _outages.firstOrNull()
            }
        }.flowOn(Dispatchers.IO)


    // Gets Active scheduled maintenance info
    val activeMaintenanceEvents: Flow<List<Incidents>>
        get() = channelFlow {

            if (isClosedForSend) return@channelFlow

            // Uses the same gating as the upcoming flow: it waits for the first incident list,
            // then fetches only while no incidents are present.
            var previousOutages: List<Incidents>? = _outages.firstOrNull()

            while (true) {
                if (previousOutages.orEmpty().isEmpty()) {
                    if (SHOW_DEBUG_OUTPUT) Timber.d("Checking Drone API active maintenance")
                    getDroneAPIStatus(MAINTENANCE_ACTIVE)?.let { send(it) }
                } else {
                    // There is an incident in progress, so disregard the maintenance notice
                    send(emptyList())
                }

                waitForNextCall()

                if (isClosedForSend) return@channelFlow

                previousOutages = _outages.firstOrNull()
            }
        }.flowOn(Dispatchers.IO)


    fun startListening() {
        if (SHOW_DEBUG_OUTPUT) {
            Timber.d("Starting to listen for outage events")
        }

        // Each collector gets its own scope on the main dispatcher. catch only logs, so after an
        // exception that stream completes and stops polling until startListening runs again.
        incidentsJob = CoroutineScope(Dispatchers.Main).launch {
            outageEvents
                .catch { Timber.w(it) }
                .collect { latestValue ->

                    if (latestValue.isNotEmpty() && SHOW_DEBUG_OUTPUT)
                        Timber.d("Outage event: ${latestValue.first().body}")

                    // The emitted list replaces the replayed value that the maintenance flows read
                    // before each fetch.
                    _outages.emit(latestValue)
                }
        }

        activeMaintenanceJob = CoroutineScope(Dispatchers.Main).launch {
            activeMaintenanceEvents
                .catch { Timber.w(it) }
                .collect { latestValue ->

                    _activeMaintenance.emit(latestValue)

                }
        }

        upcomingMaintenanceJob = CoroutineScope(Dispatchers.Main).launch {
            upcomingMaintenanceEvents
                .catch { Timber.w(it) }
                .collect { latestValue ->

                    _upcomingMaintenance.emit(latestValue)

                }
        }
    }

    /**
     * Cancelling a collector also cancels its upstream channelFlow, which ends that polling loop.
     */
    fun stopListening() {

        incidentsJob?.cancel()
        upcomingMaintenanceJob?.cancel()
        activeMaintenanceJob?.cancel()
    }

    /**
     * Runs a single fetch on an IO coroutine. The listener is invoked on that background thread,
     * and it gets an empty list when the fetch fails.
     */
    fun getOutageInfoFromMain(listener: (List<Incidents>) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            val outages = getDroneAPIStatus(INCIDENTS)
            listener(outages.orEmpty())
        }
    }


    // Methods using this don't need to worry about outages not updating since they'll always be up to date
    fun getOutageInfo() = getDroneAPIStatus(INCIDENTS).orEmpty()

    /**
     * Calls getDroneAPIStatus directly, so the network request blocks the calling thread.
     */
    fun getActiveMaintenanceInfo() = getDroneAPIStatus(MAINTENANCE_ACTIVE).orEmpty()

    /**
     * In a testing build with a 300-second setting, the wait counts down in 1-second steps. If the
     * setting becomes 60 after 10 seconds, the counter resets to 60, so the wait lasts about 70
     * seconds in total.
     */
    private suspend fun waitForNextCall() {
        // In testing builds, count down in 1s steps so the delay interval can change at runtime
        if (!OutageTestSettings.isTestingBuild()) {
            // Default delay timer value
            delay(STATUS_REFRESH_DELAY)
        } else {
            // if testing, the delay could have been changed so reprocess the counter
            var delayCounter = getDelayCounter()
            var currentDelay = delayCounter

            // The pre-decrement makes a counter of N run exactly N one-second delays; a counter of
            // zero or less gives no delay.
            while (--delayCounter >= 0) {
                delay(1000)

                // Check current delay against current setting
                if (currentDelay != getDelayCounter()) {
                    // The value is re-read here rather than reused, so the counter restarts from
                    // the newest setting.
                    currentDelay = getDelayCounter()
                    delayCounter = currentDelay
                }
            }
        }
    }

    /**
     * The value is in seconds. In a testing build that is not in testing mode, it falls back to
     * 300, which matches the five-minute default.
     */
    private fun getDelayCounter(): Long {
        return if (OutageTestSettings.isTestingMode()) {
            OutageTestSettings.getSettings().checkInterval.toLong()
        } else 300
    }

    private var previousRefreshTime = OutageTestSettings.default().checkInterval * 1000

    private fun isTestingRefreshDelayChanged(): Boolean {
        val newRefreshTime = OutageTestSettings.getSettings().checkInterval
        return if (previousRefreshTime != newRefreshTime) {
            previousRefreshTime = newRefreshTime
            true
        } else false
    }

    /**
     * Builds a service and runs the call synchronously with execute(), so it must not be called on
     * the main thread. The incidents endpoint drops entries whose status is "monitoring" or
     * "resolved". The maintenance endpoints return scheduled_maintenances unfiltered. A missing
     * body yields null.
     */
    internal fun getDroneAPIStatus(status: String) = try {
        val service = ApiService.create(ApiService.GetDroneAPIStatus::class.java, false)
        val call = service.getDroneAPIStatus("https://status.vendor.example/api/v2/${status}")
        val latestincidents = call.execute()

        if (status == INCIDENTS) latestincidents.body()?.incidents?.filter {
            it.status != "monitoring"
                    && it.status != "resolved"
        } else latestincidents.body()?.scheduled_maintenances
    } catch (e: Exception) {
        // Any exception is logged at INFO level and turned into null, which callers treat as no
        // new data.
        Timber.log(Log.INFO, "DroneStatusRepository: ${e.localizedMessage}")
        null
    }
}
