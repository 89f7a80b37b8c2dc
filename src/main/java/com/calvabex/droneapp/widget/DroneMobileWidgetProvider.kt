/*
 * Runs the home-screen widgets that show the selected vehicle and send remote commands to it from
 * a tap. Each tap comes back as a broadcast to onReceive, which checks sign-in, network and the
 * remote-start delay, then launches a coroutine that sends the command. While it runs, the shared
 * command state moves from PROGRESS to SUCCESS or FAILED and then back to IDLE through
 * WidgetUtils. onUpdate and updateWidget rebuild RemoteViews from the state returned by
 * WidgetUtils.getWidgetState(), which takes no widget id. Subclasses supply the layout and draw
 * the state-specific views. The companion's refresh broadcasts ACTION_APPWIDGET_UPDATE to the full
 * widget provider, the small one, or both.
 */
package com.calvabex.droneapp.widget

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.calvabex.droneapp.CommandDeviceType
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.ServerCommunication
import com.calvabex.droneapp.api.ApiServiceKt
import com.calvabex.droneapp.api.ApiUtilsKt
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.OutageStatusManager
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.exception.CommandUnsuccessful
import com.calvabex.droneapp.exception.VehicleNotFoundException
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.features.controls.v2.ControlsViewModel
import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.OutageTestSettings
import com.calvabex.droneapp.utils.CircleImageTransform
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.Utils
import com.calvabex.droneapp.utils.scaleDown

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Abstract base for the full and small widget providers, which supply widgetLayoutId and
 * updateWidgetView.
 */
abstract class DroneMobileWidgetProvider : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        // The superclass call comes first so AppWidgetProvider still dispatches the system update,
        // enable, delete and restore broadcasts to the methods below.
        super.onReceive(context, intent)
        val action = WidgetAction.parse(intent.action)

        Timber.d("DroneMobileWidgetProvider:onReceive{${intent.action}: ${action}}")

        val widgetState = WidgetUtils.getWidgetState()

        Timber.d("Widget state: ${widgetState.state}, Command state: ${widgetState.commandState}, Action: ${widgetState.action}")

        // Command taps count only while the command state is IDLE, so a second tap is ignored
        // while a command is in PROGRESS or is still showing SUCCESS or FAILED.
        if (widgetState.commandState == WidgetCommandState.IDLE &&
            (action == WidgetAction.COMMAND_1 ||
                    action == WidgetAction.COMMAND_2 ||
                    action == WidgetAction.COMMAND_3 ||
                    action == WidgetAction.COMMAND_1_SMALL)) {

            // Intents built by getPendingSelfIntent carry the widget id, so a command broadcast
            // without one is dropped.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return

            // Commands are sent only in the NORMAL state, so a tap during OUTAGE, MAINTENANCE or
            // NO_INTERNET does nothing.
            if (WidgetUtils.getWidgetState().state == WidgetState.NORMAL) {
                val command = WidgetUtils.getCommand(action)
                AuthManager.getInstance().isSignedIn { isSignedIn ->
                    if (isSignedIn) {
                        this.sendCommand(context, action, command)
                    } else {
                        // The command is not sent; the widget switches to the login prompt that
                        // showLoginText draws.
                        WidgetUtils.setWidgetState(context, WidgetState.NOT_SIGNED_IN, isFullWidget)
                    }
                }
            }

        } else if (action == WidgetAction.OPEN_LOGIN_SCREEN) {

            AuthManager.getInstance().isSignedIn { isSignedIn ->
                if (isSignedIn) {
                    // The user signed in elsewhere, so tapping the login label just restores the
                    // normal view instead of opening the app.
                    WidgetUtils.setWidgetState(context, WidgetState.NORMAL, this.isFullWidget)
                } else {
                    this.startApp(context)
                }
            }
        } else if (action == WidgetAction.OPEN_HOME_OUTAGE_DETAILS_SCREEN) {
            this.openOutageDetails(context)
        } else if (action == WidgetAction.NO_INTERNET_LABEL) {
            // Tapping the no-internet label dismisses it at once, without waiting for the 3-second
            // reset in sendCommand.
            WidgetUtils.setWidgetState(context, WidgetState.NORMAL, this.isFullWidget)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetId = ComponentName(context, this.javaClass.name)
        // Only the loading label is hidden here; the real content arrives with the next onUpdate.
        val remoteViews = RemoteViews(context.packageName, this.widgetLayoutId)
        remoteViews.setViewVisibility(R.id.tvWidgetLoading, View.GONE)
        appWidgetManager.updateAppWidget(widgetId, remoteViews)

        // Command state is shared through WidgetUtils, so it is reset when the first widget is
        // added, when a widget is removed and after a restore; otherwise an earlier non-IDLE state
        // could block commands.
        WidgetUtils.clearWidgetState()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        WidgetUtils.clearWidgetState()
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        WidgetUtils.clearWidgetState()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.d("DroneMobileWidgetProvider:onUpdate{${appWidgetIds.joinToString(",")}}")

        // Holds all widget ids bound to this concrete provider class, not just the one being
        // updated.
        val fullWidgetId =
            AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, this.javaClass))

        // Only handle updates that include this provider's own widgets
        if (fullWidgetId.isEmpty()) { return }
        // Only the provider's first id is checked. For example, if this provider has ids [7, 9]
        // and the broadcast lists only [9], the update is skipped.
        if (!appWidgetIds.contains(fullWidgetId.first())) { return }

        for (widgetId in appWidgetIds) {
            Timber.d("Updating{$widgetId} for ${this.javaClass.simpleName}")
            val remoteViews = RemoteViews(context.packageName, this.widgetLayoutId)
            // The view is pushed from inside the callback, so each widget is drawn only after its
            // sign-in status is known.
            AuthManager.getInstance().isSignedIn { isSignedIn ->
                if (isSignedIn) {
                    val vehicle = WidgetUtils.getVehicle(context, this.isFullWidget)
                    if (vehicle != null) {
                        this.setWidgetSettings(context, remoteViews, this.isFullWidget)
                        this.updateWidget(context, vehicle, remoteViews, widgetId)
                    } else {
                        // With no vehicle, only the name text changes and the command settings are
                        // not applied.
                        remoteViews.setTextViewText(R.id.tvWidgetVehicleName, context.resources.getString(R.string.widget_vehicle_no_vehicle_selected))
                    }
                } else {
                    this.showLoginText(widgetId, remoteViews, context)
                }

                appWidgetManager.updateAppWidget(widgetId, remoteViews)
            }
        }
    }

    private fun sendCommand(context: Context, action: WidgetAction, command: ControlsCommandType) {
        if (!ServerCommunication.isNetworkAvailable(context)) {
            // The state changes and the wait run in a coroutine because onReceive must return
            // quickly. The no-internet label shows for 3 seconds, then NORMAL returns and no
            // command is sent.
            GlobalScope.launch {
                WidgetUtils.setWidgetState(context, WidgetState.NO_INTERNET, this@DroneMobileWidgetProvider.isFullWidget)
                delay(3000)
                WidgetUtils.setWidgetState(context, WidgetState.NORMAL, this@DroneMobileWidgetProvider.isFullWidget)
            }
            return
        }

        val vehicle = WidgetUtils.getVehicle(context, this.isFullWidget)
        if (vehicle != null) {
            val application = context.applicationContext as DroneMobileApplication

            if (command == ControlsCommandType.REMOTE_START) {
                // Returns the time left before another remote start is allowed. For example, a
                // non-XAny device started 20 units ago gives 60 - 20 = 40, so a notification is
                // shown and the command is dropped.
                val timeout = getStartTimeout(vehicle.deviceKey)

                if (timeout > 0) {
                    showDelayNotification(context, timeout, vehicle.deviceKey)
                    return
                }
            }

            // Records which button was pressed before the command state leaves IDLE.
            WidgetUtils.setWidgetAction(action)
            GlobalScope.launch {
                try {
                    WidgetUtils.setWidgetCommandState(context, WidgetCommandState.PROGRESS, this@DroneMobileWidgetProvider.isFullWidget)
                    val result = sendCommand(application, command, vehicle)

                    when (result) {
                        is Response.Success -> {
                            // In outage testing mode even a successful command is checked for an
                            // outage or maintenance. If one is found, that state replaces SUCCESS.
                            if (OutageTestSettings.isTestingMode()) {
                                if (!isOutageInProgressForVehicle(vehicle, application)) {
                                    WidgetUtils.setWidgetCommandState(context, WidgetCommandState.SUCCESS, this@DroneMobileWidgetProvider.isFullWidget)
                                    // Keeps SUCCESS on screen for about a second before the
                                    // finally block resets it to IDLE.
                                    delay(1000)
                                }
                            } else {
                                WidgetUtils.setWidgetCommandState(context, WidgetCommandState.SUCCESS,this@DroneMobileWidgetProvider.isFullWidget)
                                delay(1000)
                            }
                        }

                        is Response.Error -> {
                            // isOutageInProgressForVehicle already shows OUTAGE or MAINTENANCE for
                            // 3 seconds when it returns true, so FAILED is shown only when no
                            // outage or maintenance is found.
                            if (!isOutageInProgressForVehicle(vehicle, application)) {
                                WidgetUtils.setWidgetCommandState(context, WidgetCommandState.FAILED, this@DroneMobileWidgetProvider.isFullWidget)
                                delay(1000)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from the network call, the response cast or a null commandSuccess
                    // end up here and are logged. Then the same outage check decides between
                    // FAILED and the outage or maintenance display.
                    this@DroneMobileWidgetProvider.handleExceptions(e)
                    if (!isOutageInProgressForVehicle(vehicle, application)) {
                        WidgetUtils.setWidgetCommandState(application, WidgetCommandState.FAILED, this@DroneMobileWidgetProvider.isFullWidget)
                        delay(1000)
                    }
                } finally {
                    // Runs on success, failure, exception and cancellation alike, so onReceive's
                    // IDLE check can accept the next command.
                    WidgetUtils.setWidgetCommandState(context, WidgetCommandState.IDLE, this@DroneMobileWidgetProvider.isFullWidget)
                }
            }
        } else {
            // The command is not sent and the widget shows its no-vehicle state.
            WidgetUtils.setWidgetState(context, WidgetState.NO_VEHICLE_SELECTED, this.isFullWidget)
        }
    }

    internal fun startApp(context: Context) {
        // getLaunchIntentForPackage can return null, and then nothing is started.
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context such
        // as a receiver.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }

    private fun openOutageDetails(context: Context) {
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.run {
            // CLEAR_TASK replaces any running task of the app, so the launched activity starts
            // fresh and receives the screen extra below.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            putExtra(
                "display_fragment_id",
                "OPEN_HOME_OUTAGE_DETAILS_SCREEN"
            )
            context.startActivity(this)
        }
    }

    /**
     * Checks for an outage first; maintenance is checked only when there is no outage, so an
     * outage takes priority. If either is active, that state is shown for 3 seconds, then NORMAL
     * returns, and the method returns true so callers skip their own SUCCESS or FAILED display.
     * The call suspends for those 3 seconds.
     */
    internal suspend fun isOutageInProgressForVehicle(vehicle: VehicleResponse, app: DroneMobileApplication): Boolean {
        Timber.i("isOutageInProgressForVehicle START")
        val isOutageInProgress =
            OutageStatusManager.isOutageInProgressForVehicle(vehicle, app.outageStatusManager.getOutageInfo())

        val isMaintenance = if (!isOutageInProgress) {
            OutageStatusManager.isMaintenanceInProgressForVehicle(vehicle, app.outageStatusManager.getActiveMaintenanceInfo())
        } else false

        Timber.i("isOutageInProgressForVehicle ${isOutageInProgress || isMaintenance}")

        if (isOutageInProgress || isMaintenance) {
            WidgetUtils.setWidgetState(
                app, if (isOutageInProgress) WidgetState.OUTAGE else WidgetState.MAINTENANCE,
                this.isFullWidget
            )
            delay(3000)
            WidgetUtils.setWidgetState(
                app, WidgetState.NORMAL,
                this.isFullWidget
            )
            return true
        }

        return false
    }

    /**
     * Layout resource used for every RemoteViews this class builds, including the partial update
     * after the vehicle icon loads.
     */
    abstract val widgetLayoutId: Int
    /**
     * Subclass hook that draws the state-specific parts. updateWidget calls it after settling the
     * state and before it sets the overlay visibilities.
     */
    abstract fun updateWidgetView(context: Context, vehicle: VehicleResponse, remoteViews: RemoteViews, widgetId: Int,
                                  widgetState: DroneWidgetState)

    /**
     * True only when the runtime class is exactly DroneMobileFullWidget, compared by class name.
     * The full and small paths all branch on it.
     */
    internal val isFullWidget: Boolean
        @JvmName("getIsFullWidget")
        get() = this.javaClass.name == DroneMobileFullWidget::class.java.name

    /**
     * Shows the login label. Tapping it sends OPEN_LOGIN_SCREEN, which onReceive turns into either
     * a return to NORMAL or an app launch.
     */
    internal fun showLoginText(widgetId: Int, remoteViews: RemoteViews, context: Context) {
        remoteViews.setTextViewText(R.id.tvWidgetVehicleName, context.resources.getString(R.string.drone_mobile))
        remoteViews.setViewVisibility(R.id.tvWidgetLogin, View.VISIBLE)
        remoteViews.setOnClickPendingIntent(R.id.tvWidgetLogin,
            this.getPendingSelfIntent(context, widgetId, WidgetAction.OPEN_LOGIN_SCREEN.value))
    }

    /**
     * Builds an explicit broadcast back to this provider's own class carrying the widget id. Every
     * PendingIntent uses request code 0, so they differ only by action, and FLAG_IMMUTABLE is
     * required from Android 12 onward.
     */
    fun getPendingSelfIntent(context: Context, appWidgetId: Int, action: String): PendingIntent {
        val intent = Intent(context, javaClass).apply {
            this.action = action
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * The full widget labels three buttons from command1 to command3 in the shared state; the
     * small widget has one button from command1Small. The title fields are string resource ids
     * resolved here.
     */
    internal fun setWidgetSettings(context: Context, remoteViews: RemoteViews, isFullWidget: Boolean) {
        val widgetState = WidgetUtils.getWidgetState()
        if (isFullWidget) {
            val command1 = widgetState.command1
            val command2 = widgetState.command2
            val command3 = widgetState.command3

            remoteViews.setTextViewText(R.id.tvWidgetControls1, context.getString(command1.title))
            remoteViews.setTextViewText(R.id.tvWidgetControls2, context.getString(command2.title))
            remoteViews.setTextViewText(R.id.tvWidgetControls3, context.getString(command3.title))

            remoteViews.setImageViewResource(R.id.ivWidgetControls1, command1.imageResource)
            remoteViews.setImageViewResource(R.id.ivWidgetControls2, command2.imageResource)
            remoteViews.setImageViewResource(R.id.ivWidgetControls3, command3.imageResource)
        } else {
            val command1 = widgetState.command1Small
            remoteViews.setTextViewText(R.id.tvWidgetControl, context.getString(command1.title))
            remoteViews.setImageViewResource(R.id.ivWidgetControl, command1.imageResource)
        }
    }

    /**
     * Draws the vehicle name and starts loading the icon, then settles the state, lets the
     * subclass draw, and finally sets the overlay labels.
     */
    internal fun updateWidget(context: Context, vehicle: VehicleResponse, remoteViews: RemoteViews, widgetId: Int) {
        Timber.d("updateWidget START")
        remoteViews.setTextViewText(R.id.tvWidgetVehicleName, vehicle.vehicleName)
        this.updateVehicleIcon(context, vehicle, remoteViews)

        val state = WidgetUtils.getWidgetState().state

        // OUTAGE, MAINTENANCE and NO_INTERNET are temporary states reset by timed coroutines, so a
        // redraw must not overwrite them. Any other state is derived again: not signed in (from
        // the cached check) gives NOT_SIGNED_IN, no stored vehicle gives NO_VEHICLE_SELECTED, and
        // otherwise the state is NORMAL.
        if (state != WidgetState.OUTAGE && state != WidgetState.MAINTENANCE &&
            state != WidgetState.NO_INTERNET) {
            val newState = if (!AuthManager.getInstance().isSignedInCached()) {
                WidgetState.NOT_SIGNED_IN
            } else if (WidgetUtils.getVehicle(context, this.isFullWidget) == null) {
                WidgetState.NO_VEHICLE_SELECTED
            } else {
                WidgetState.NORMAL
            }
            WidgetUtils.setWidgetState(context, newState, this.isFullWidget, false)
        }

        // Read again because the block above may have just written a new state.
        val newWidgetState = WidgetUtils.getWidgetState()

        this.updateWidgetView(context, vehicle, remoteViews, widgetId, newWidgetState)

        Timber.d("New state: ${newWidgetState.state.value}")
        Timber.d("New cmd state: ${newWidgetState.commandState.value}")

        // Every overlay is hidden first so that only the one matching the current state stays
        // visible, and a label left from an earlier state does not linger.
        remoteViews.setViewVisibility(R.id.tvWidgetLogin, View.GONE)
        remoteViews.setViewVisibility(R.id.llWidgetNoInternet, View.GONE)
        remoteViews.setViewVisibility(R.id.llWidgetMaintenance, View.GONE)
        remoteViews.setViewVisibility(R.id.llWidgetOutage, View.GONE)
        when (newWidgetState.state) {
            WidgetState.NORMAL -> when (newWidgetState.commandState) {
                // Feedback is played each time the widget is redrawn while SUCCESS is held, which
                // lasts about one second in sendCommand.
                WidgetCommandState.SUCCESS -> WidgetUtils.playSoundAndVibrate(context)
                else -> {}
            }

            WidgetState.NO_INTERNET -> {
                remoteViews.setViewVisibility(R.id.llWidgetNoInternet, View.VISIBLE)
                remoteViews.setOnClickPendingIntent(
                    R.id.llWidgetNoInternet,
                    this.getPendingSelfIntent(context, widgetId, WidgetAction.NO_INTERNET_LABEL.value)
                )
            }

            // Both the outage and maintenance labels open the outage details screen through
            // onReceive.
            WidgetState.OUTAGE -> {
                remoteViews.setViewVisibility(R.id.llWidgetOutage, View.VISIBLE)
                remoteViews.setOnClickPendingIntent(
                    R.id.llWidgetOutage,
                    this.getPendingSelfIntent(context, widgetId, WidgetAction.OPEN_HOME_OUTAGE_DETAILS_SCREEN.value)
                )
            }

            WidgetState.MAINTENANCE -> {
                remoteViews.setViewVisibility(R.id.llWidgetMaintenance, View.VISIBLE)
                remoteViews.setOnClickPendingIntent(
                    R.id.llWidgetMaintenance,
                    this.getPendingSelfIntent(context, widgetId, WidgetAction.OPEN_HOME_OUTAGE_DETAILS_SCREEN.value)
                )
            }

            WidgetState.NOT_SIGNED_IN ->
                this.showLoginText(widgetId, remoteViews, context)

            WidgetState.NO_VEHICLE_SELECTED ->
                remoteViews.setOnClickPendingIntent(
                    R.id.llWidgetOutage,
                    this.getPendingSelfIntent(context, widgetId, WidgetAction.OPEN_LOGIN_SCREEN.value)
                )

            else -> {}
        }
    }

    private fun updateVehicleIcon(context: Context, vehicle: VehicleResponse, remoteViews: RemoteViews) {
        // A null or empty image string skips loading, so the layout's default image stays.
        vehicle.image?.ifEmpty { null }?.let { image ->
            val application = context.applicationContext as DroneMobileApplication
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // Picasso holds its Target only weakly, so pendingTargets keeps this one alive
                    // until either callback removes it.
                    pendingTargets.remove(this)
                    Timber.i("Bitmap loaded: ${bitmap.width}x${bitmap.height}")
                    // Scales by 100 divided by the height, for example 0.25 for a 400-pixel-tall
                    // bitmap, then crops the result to a circle.
                    val icon = CircleImageTransform().transform(bitmap.scaleDown(100.0 / bitmap.height))
                    remoteViews.setImageViewBitmap(R.id.ivVehicleImage, icon)
                    // The original remoteViews may already have been pushed, so a fresh
                    // RemoteViews with only the icon is partially applied to every widget of this
                    // provider.
                    val iconViews = RemoteViews(application.packageName, this@DroneMobileWidgetProvider.widgetLayoutId)
                    iconViews.setImageViewBitmap(R.id.ivVehicleImage, icon)
                    val manager = AppWidgetManager.getInstance(application)
                    manager.partiallyUpdateAppWidget(
                        manager.getAppWidgetIds(ComponentName(application, this@DroneMobileWidgetProvider.javaClass)),
                        iconViews)
                }
                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    pendingTargets.remove(this)
                    Timber.log(Log.INFO, "Failed to load bitmap in widget")
                }
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }
            pendingTargets.add(target)
            application.picasso.load(image)
                .placeholder(R.drawable.geofence_midpoint)
                .into(target)
        }
    }

    private fun showDelayNotification(context: Context, time: Int, deviceKey: String) {
        // The one-minute title is the default; XAny devices get the fifteen-second title, matching
        // the 15 and 60 limits in getStartTimeout. The text is formatted with the remaining time.
        var title = context.getString(R.string.oneminute_delay_title)
        val text = context.getString(R.string.oneminutedelay_message, time)
        if (DeviceType.getType(deviceKey) == DeviceType.XAny) {
            title = context.getString(R.string.fifteen_seconds_delay_title)
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android 8 onward. Creating a channel again with
        // the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_MAX
            val mChannel = NotificationChannel(notificationChannelId, title, importance)
            mChannel.description = title

            notificationManager.createNotificationChannel(mChannel)
        }

        val builder = NotificationCompat.Builder(context, notificationChannelId)
            .setSmallIcon(R.drawable.ic_drone_round)
            .setColor(ContextCompat.getColor(context, R.color.greenDrone))
            .setContentTitle(title)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentText(text)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        // Uses the fixed notification id 1, so a new delay notice replaces the previous one. A
        // main-thread handler removes it after 5 seconds.
        notificationManager.notify(1, builder.build())
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(1)
        }, 5000)
    }

    private fun getStartTimeout(deviceKey: String): Int {
        // The limit is 15 for XAny devices and 60 otherwise. The result is negative or zero once
        // enough time has passed since the last start, and positive while the start must wait.
        val timeout = if (DeviceType.getType(deviceKey) == DeviceType.XAny) 15 else 60
        val timeAfterLastStart = Utils.getTimeAfterLastStart(deviceKey)
        Timber.i("Time after last start: $timeAfterLastStart, timeout: $timeout")
        return timeout - timeAfterLastStart
    }

    private suspend fun sendCommand(
        app: DroneMobileApplication,
        commandType: ControlsCommandType,
        vehicle: VehicleResponse
    ): Response<Boolean> {
        val token = ApiUtilsKt.getToken()
        val command = VehicleCommandRequest()
        command.deviceKey = vehicle.deviceKey
        command.deviceType = CommandDeviceType.CONTROLLER.code
        // The server command depends on whether the vehicle is running and on its panic flag,
        // taken from the stored vehicle.
        command.command = WidgetUtils.getServerCommand(commandType, vehicle.isRunning, vehicle.isPanicOn)

        // For a remote start, the vehicle is fetched again so the command is chosen from its
        // current running and panic state. If that fetch returns an error, its Response.Error is
        // returned unchanged and no command is sent.
        if (commandType == ControlsCommandType.REMOTE_START) {
            val freshVehicleResult = this.getFreshVehicle(token, vehicle.id.toInt())
            if (freshVehicleResult is Response.Success) {
                val freshVehicle = freshVehicleResult.data
                command.command = WidgetUtils.getServerCommand(commandType, freshVehicle.isRunning, freshVehicle.isPanicOn)
            } else if (freshVehicleResult is Response.Error){
                return freshVehicleResult
            }
        }

        return this.sendCommand(app, token, command)
    }

    private suspend fun sendCommand(
        app: DroneMobileApplication,
        authToken: String,
        command: VehicleCommandRequest
    ): Response<Boolean> {
        val response = ApiServiceKt.getInstance().sendCommand(authToken, command)
        // A null body fails this cast, and a null commandSuccess fails the !! below. Both
        // exceptions reach the caller's catch block, which shows FAILED.
        val commandResponse = response.body() as CommandResponse
        val parsedResponse = commandResponse.parsed
        if (parsedResponse != null) {
            if (parsedResponse.commandSuccess!!) {
                // A successful device response is handed to ControlsViewModel.handleDeviceResponse
                // with the request and device key before success is reported.
                ControlsViewModel.handleDeviceResponse(app, command, commandResponse.deviceKey, parsedResponse)
                return Response.Success(true)
            } else {
                return Response.Error(CommandUnsuccessful())
            }
        } else {
            Timber.e(java.lang.Exception("Command parsed response is null"))
            return Response.Error(CommandUnsuccessful())
        }
    }

    private suspend fun getFreshVehicle(
        authToken: String,
        vehicleId: Int
    ): Response<VehicleResponse> {
        val response = ApiServiceKt.getInstance().getVehicle(authToken, vehicleId)
        val vehicle = response.body()
        // An HTTP error gives CommandUnsuccessful. A successful response with no body gives
        // VehicleNotFoundException.
        return if (response.isSuccessful) {
            if (vehicle != null) {
                Response.Success(vehicle)
            } else {
                Response.Error(VehicleNotFoundException())
            }
        } else {
            Response.Error(CommandUnsuccessful())
        }
    }

    internal fun handleExceptions(e: Exception) {
        // Connection, unknown-host and timeout errors get their own branch, but both branches log
        // the same message at INFO level.
        when (e) {
            is ConnectException, is UnknownHostException,
            is SocketTimeoutException -> Timber.log(Log.INFO, "DroneMobileWidgetProvider: Send command error: $e")

            else -> Timber.log(Log.INFO, "DroneMobileWidgetProvider: Send command error: $e)")
        }
    }

    companion object {
        /**
         * Strong references to the in-flight icon Targets; entries are removed in onBitmapLoaded
         * and onBitmapFailed.
         */
        private val pendingTargets = mutableSetOf<Target>()

        fun refreshAndClearState(context: Context?) {
            // Clears the shared state before asking both providers to redraw, so updateWidget
            // derives the state again from sign-in and the vehicle.
            WidgetUtils.clearWidgetState()
            refresh(context, null)
        }

        fun refreshVehicleIfNeeded(context: Context?) = refresh(context, null)

        /**
         * A null isFullWidget refreshes both providers; true refreshes only the full one and false
         * only the small one. A null context does nothing.
         */
        fun refresh(context: Context?, isFullWidget: Boolean?) {
            context ?: return

            val manager: AppWidgetManager = AppWidgetManager.getInstance(context)

            val componentsNames = mutableListOf<ComponentName>()
            if (isFullWidget == null || isFullWidget) {
                componentsNames.add(ComponentName(context, DroneMobileFullWidget::class.java))
            }
            if (isFullWidget == null || !isFullWidget) {
                componentsNames.add(ComponentName(context, DroneMobileSmallWidget::class.java))
            }

            for (componentName in componentsNames) {
                val appWidgetIds = manager.getAppWidgetIds(componentName)
                val intent = Intent().apply {
                    component = componentName
                    // Each provider gets one update broadcast with all its ids, which arrives in
                    // its onUpdate. A provider with no widgets still gets an empty array, and
                    // onUpdate then returns early.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                }
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Channel id shared by every start-delay notification, so it is created once and reused.
     */
    private val notificationChannelId = "START_STOP_DELAY_NOTIFICATION_CHANNEL"
}
