/*
 * Drives a home-screen widget that sends vehicle commands. Taps arrive in onReceive as broadcasts
 * built by getPendingSelfIntent. Each tap must pass a state gate stored in preference 130 and a
 * start grace-period check, then signs in through LoginManager and hands the command to
 * SendCommandTask on a background thread. The task records progress, may look up the vehicle to
 * choose start or stop, sends the command and writes the outcome back into preference 130.
 * onUpdate redraws every widget instance from that state and from the last command in preference
 * 129, BroadcastUpdateWidget makes each change visible, and onPostExecute returns the state to
 * none after one second.
 */
package com.calvabex.droneapp;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.api.ApiUtilsKt;
import com.calvabex.droneapp.enums.DeviceType;
import com.calvabex.droneapp.models.CommandResponse;
import com.calvabex.droneapp.models.VehicleCommandRequest;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implementation of App Widget functionality.
 */
public class DroneMobileWidget extends AppWidgetProvider
{
    /**
     * Channel id shared by every delay notification; on Android O and later showDelayNotification
     * creates the channel under this id before posting to it.
     */
    private static final String notificationChannelId = "START_STOP_DELAY_NOTIFICATION_CHANNEL";
    /**
     * Action strings tag the click broadcasts this provider sends to itself, and onReceive
     * compares against them. A PendingIntent's identity includes the action, so each distinct
     * string keeps its own PendingIntent even though all of them use request code 0.
     */
    private static final String WIDGET_ENGINESTARTSTOP = "com.calvabex.droneapp.widget.enginestartstop";
    private static final String WIDGET_LOCK = "com.calvabex.droneapp.widget.lock";
    private static final String WIDGET_UNLOCK = "com.calvabex.droneapp.widget.unlock";
    private static final String WIDGET_APPLOGIN = "com.calvabex.droneapp.widget.activity_login";
    private static final String WIDGET_SWITCHVEHICLE = "com.calvabex.droneapp.widget.switchvehicle";
    private static final String WIDGET_AUX1 = "com.calvabex.droneapp.widget.aux1";

    /**
     * Static command code chosen by the latest tap. onReceive overwrites it on every command tap,
     * so the login callback works from a local copy instead of this field.
     */
    private static String commandId;
    /**
     * Context from the most recent onReceive call, kept statically so the login callback and the
     * launch branches can use it after onReceive has handed control away.
     */
    private static Context widgetContext;
    /**
     * The sentinel -1 means onUpdate has not yet loaded the vehicle id from preference 127 in this
     * process; SendCommandTask checks for it and reads the preference itself.
     */
    private static String vehicleId = "-1";

    /**
     * Prefix for the sign-in failure log line in onReceive.
     */
    private static final String TAG = "DroneMobileWidget";


    /**
     * Builds a broadcast back to this provider that carries the tapped widget id. Intents that
     * differ only in extras match the same PendingIntent, so with request code 0 and
     * FLAG_UPDATE_CURRENT, each action's widget-id extra is replaced by the id from the most
     * recent call; different actions stay separate.
     */
    protected static PendingIntent getPendingSelfIntent(Context context, int id, String action)
    {
        Intent i = new Intent(context, DroneMobileWidget.class);
        i.setAction(action);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Asks the system to redraw every instance of this widget. The explicit
     * ACTION_APPWIDGET_UPDATE broadcast with all current ids reaches onReceive, whose super call
     * dispatches it to onUpdate. Every state change in the command flow is followed by this call,
     * which is how the progress, result and reset states become visible.
     */
    public static void BroadcastUpdateWidget(Context context)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, DroneMobileWidget.class));

        Intent intent = new Intent(context, DroneMobileWidget.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        context.sendBroadcast(intent);
    }


    /**
     * Entry point for all broadcasts, both taps built by getPendingSelfIntent and system widget
     * actions. The custom branches run first and super.onReceive runs last, so updates and
     * deletions still reach the framework callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // Refreshed on every broadcast so that the static field holds a current context before any
        // asynchronous callback reads it.
        widgetContext = context;

        // Command taps share one path; the login and switch-vehicle actions below only launch the
        // app.
        if (WIDGET_ENGINESTARTSTOP.equals(action) || WIDGET_LOCK.equals(action) ||
            WIDGET_UNLOCK.equals(action) || WIDGET_AUX1.equals(action))
        {
            // Taps built by getPendingSelfIntent always carry an id; a missing extra falls back to
            // INVALID_APPWIDGET_ID and the tap is dropped.
            int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            if (id != AppWidgetManager.INVALID_APPWIDGET_ID)
            {
                // Command gate: only the idle value none accepts a tap. A tap made while a command
                // is in progress, or while its result is still shown, is ignored until
                // onPostExecute resets the state.
                String prefNotInProgress = AppPreferences.getInstance().getPreferenceString(130);
                if (prefNotInProgress.equals("none"))
                {
                    // Start/stop is the default code, and unlock and lock replace it here. Aux1 is
                    // replaced only later, so start/stop and aux1 taps both reach the grace-period
                    // check below.
                    commandId = "A03";
                    if (WIDGET_UNLOCK.equals(action))
                        commandId = "A01,0";
                    if (WIDGET_LOCK.equals(action))
                        commandId = "A01,1";

                    boolean validStart = true;

                    // Lock and unlock codes skip this check entirely.
                    if (this.commandId.equalsIgnoreCase("A03"))
                    {
                        // Device key from preference 161, the same key that SendCommandTask puts
                        // into the request.
                        String deviceKey = AppPreferences.getInstance().getPreferenceString(161);
                        // A positive remaining time blocks the send, while zero or negative lets
                        // it through. Example: a grace period of 60 and 42 from Utils give 18, so
                        // the notification reports 18 and nothing is sent.
                        int timeDif = getStartTimeout(deviceKey);
                        if (timeDif > 0)
                        {
                            // Display a notification showing number of seconds left.
                            showDelayNotification(context, timeDif, deviceKey);
                            // Blocking here leaves the state at none, so the next tap is evaluated
                            // afresh.
                            validStart = false;
                        }
                    }

                    if (validStart)
                    {
                        // Aux1 gets its own code only after the check, so the code sent is A05
                        // even though the check ran against A03.
                        if (WIDGET_AUX1.equals(action))
                        {
                            this.commandId = "A05";
                        }

                        // Snapshot of the static field taken before the asynchronous sign-in, so a
                        // later tap that reassigns commandId cannot change what this callback
                        // sends.
                        final String command = commandId;
                        // Sign-in runs before every command. The callback sends only on
                        // SIGNIN_SUCCESS with a network available; otherwise nothing is written
                        // and the state stays none.
                        LoginManager.initialize(context, result ->
                        {
                            if (result == LoginManager.LoginResult.SIGNIN_SUCCESS)
                            {
                                if (ServerCommunication.isNetworkAvailable(widgetContext))
                                {
                                    // The task constructor writes progress and the command code
                                    // synchronously here, before the broadcast on the next line,
                                    // so the redraw already shows the progress indicator. The
                                    // string argument is not read by doInBackground.
                                    new SendCommandTask(widgetContext, command).execute("parameters");
                                    BroadcastUpdateWidget(widgetContext);
                                }
                            }
                            else
                            {
                                // Logs both the enum ordinal and its name; no state is written, so
                                // the widget stays idle.
                                Timber.e(TAG + ": AWS User State: " + result.ordinal() + ", " + result.toString());
                            }
                        });
                    }
                }
            }
        }

        // The package manager's launch intent may be null when the package has no launcher
        // activity. NEW_TASK is needed because a broadcast receiver's context has no activity
        // task.
        if (WIDGET_APPLOGIN.equals(action))
        {
            Intent intentLaunch = widgetContext.getPackageManager().getLaunchIntentForPackage(widgetContext.getPackageName());
            if (intentLaunch != null)
            {
                intentLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                widgetContext.startActivity(intentLaunch);
            }
        }

        // Same launch as the login action, but CLEAR_TASK discards any existing task of the app,
        // and the intent carries the display_fragment_id extra with the vehicle selection value.
        if (WIDGET_SWITCHVEHICLE.equals(action))
        {
            Intent intentLaunch = widgetContext.getPackageManager().getLaunchIntentForPackage(widgetContext.getPackageName());
            if (intentLaunch != null)
            {
                intentLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentLaunch.putExtra("display_fragment_id", "OPEN_VEHICLE_SELECTION_SCREEN");
                widgetContext.startActivity(intentLaunch);
            }
        }

        // Check if the widget is being deleted, and update preference to handle default click action.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action))
        {
            // Resetting to none keeps a removed widget from leaving a progress or result state
            // behind, which would block taps in onReceive because the gate is one shared
            // preference.
            AppPreferences.getInstance().setPreferenceString(130, "none");
        }

        // Must stay last: it dispatches the ACTION_APPWIDGET_UPDATE sent by BroadcastUpdateWidget
        // to onUpdate after the custom branches above have run.
        super.onReceive(context, intent);
    }


    /**
     * Redraws each widget id from preferences alone. The RemoteViews is rebuilt from the layout on
     * every pass, so any view not touched below keeps the visibility declared in the layout.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds)
        {
            // Construct the RemoteViews object
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.drone_mobile_widget);

            String prefVehicleName = AppPreferences.getInstance().getPreferenceString(128);
            // Stored in the static field for SendCommandTask, which falls back to preference 127
            // only while the value is still -1.
            vehicleId = AppPreferences.getInstance().getPreferenceString(127);
            // Hardwired mode is on only for the text true, in any case. A null, empty or other
            // value leaves it off, and the standard three-button layout is used.
            String prefEnableHardwiring = AppPreferences.getInstance().getPreferenceString(173);
            boolean isAux1HardWiredEnabled = false;
            if ((prefEnableHardwiring != null) && (!prefEnableHardwiring.isEmpty()) &&
                    (prefEnableHardwiring.equalsIgnoreCase("true")))
            {
                isAux1HardWiredEnabled = true;
            }
            // A null action code becomes empty so that the equalsIgnoreCase chains below cannot
            // throw; an empty code falls to the default icon.
            String strAux1ActionCode = AppPreferences.getInstance().getPreferenceString(174);
            if (strAux1ActionCode == null)
            {
                strAux1ActionCode = "";
            }

            // The vehicle name also decides, in the idle branch, whether the buttons get command
            // actions or the whole widget opens the app.
            if (prefVehicleName != null && prefVehicleName.length() > 0)
                views.setTextViewText(R.id.tv_widget_vehiclename, prefVehicleName);
            else
                views.setTextViewText(R.id.tv_widget_vehiclename, context.getResources().getString(R.string.logininapp));

            // Read the current command state.
            String prefNotInProgress;
            // A missing state reads as none, which takes the idle branch at the end.
            if (AppPreferences.getInstance().getPreferenceString(130) != null)
                prefNotInProgress = AppPreferences.getInstance().getPreferenceString(130);
            else
                prefNotInProgress = "none";

            // An empty or missing last command matches no switch case, so no per-button indicator
            // is changed.
            String prefLastCommand = "";
            if ((AppPreferences.getInstance().getPreferenceString(129) != null) &&
                (!AppPreferences.getInstance().getPreferenceString(129).isEmpty()))
                prefLastCommand = AppPreferences.getInstance().getPreferenceString(129);

            // Preference 130 selects one of four displays: the failure values here, true for
            // success, progress while sending, and anything else, including none, for idle with
            // clickable buttons.
            if (prefNotInProgress.equals("false") || prefNotInProgress.equals("SIGNIN_FAILED") ||
                prefNotInProgress.equals("NO_VEHICLES"))
            {
                // The sign-in and no-vehicle failures also replace the vehicle name text with a
                // prompt.
                if (prefNotInProgress.equals("SIGNIN_FAILED"))
                    views.setTextViewText(R.id.tv_widget_vehiclename, context.getResources().getString(R.string.logininapp));
                else if (prefNotInProgress.equals("NO_VEHICLES"))
                    views.setTextViewText(R.id.tv_widget_vehiclename, context.getResources().getString(R.string.selectvehicle));

                // In hardwired mode the aux1 button's icon follows the configured action code.
                // Starter kill and any unrecognised code share the generic aux1 icon.
                if (isAux1HardWiredEnabled)
                {
                    if (strAux1ActionCode.equalsIgnoreCase("unlock"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_unlock);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("trunk"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_trunk);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("panic"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_panic);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("starter kill"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_aux1);
                    }
                    else
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_aux1);

                    // Set widget visibility.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle, View.GONE);
                    // Hardwired failure view: the dedicated switch-vehicle button and the spacers
                    // replace the standard switch button, the aux1 failed indicator is shown, and
                    // every standard command button and indicator is hidden.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle_hardwired, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad2, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad3, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_aux1, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_failed, View.VISIBLE);
                    views.setViewVisibility(R.id.pb_widget_aux1_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_unlock, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_enginestartstop, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_lock, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_progress, View.GONE);
                }
                else
                {
                    // Set widget visibility.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_switchvehicle_hardwired, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad2, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad3, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_aux1, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_progress, View.GONE);

                    // Only the button matching the last command switches to its failed indicator.
                    // A05 and unknown codes leave the standard buttons as the layout declares
                    // them.
                    switch (prefLastCommand)
                    {
                        case "A03":
                            views.setViewVisibility(R.id.iv_widget_enginestartstop, View.GONE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_failed, View.VISIBLE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_success, View.GONE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_progress, View.GONE);
                            break;

                        case "A01,0":
                            views.setViewVisibility(R.id.iv_widget_unlock, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetunlock_failed, View.VISIBLE);
                            views.setViewVisibility(R.id.pb_widgetunlock_success, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetunlock_progress, View.GONE);
                            break;

                        case "A01,1":
                            views.setViewVisibility(R.id.iv_widget_lock, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetlock_failed, View.VISIBLE);
                            views.setViewVisibility(R.id.pb_widgetlock_success, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetlock_progress, View.GONE);
                            break;

                        default:
                            break;
                    }
                }
            }
            else if (prefNotInProgress.equals("true"))
            {
                // Read for the lock confirmation sound further down this branch.
                String strVehicleSound = AppPreferences.getInstance().getPreferenceString(103);
                if (isAux1HardWiredEnabled)
                {
                    if (strAux1ActionCode.equalsIgnoreCase("unlock"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_unlock);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("trunk"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_trunk);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("panic"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_panic);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("starter kill"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_aux1);
                    }
                    else
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_aux1);

                    // Set widget visibility.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_switchvehicle_hardwired, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad2, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad3, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_aux1, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_failed, View.GONE);
                    // Same layout as the failure case, except that the aux1 success indicator is
                    // shown.
                    views.setViewVisibility(R.id.pb_widget_aux1_success, View.VISIBLE);
                    views.setViewVisibility(R.id.pb_widget_aux1_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_unlock, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_enginestartstop, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_lock, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_progress, View.GONE);
                }
                else
                {
                    // Set widget visibility.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_switchvehicle_hardwired, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad2, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad3, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_aux1, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_progress, View.GONE);

                    // The success indicator follows the last command, as in the failure branch.
                    // This switch has no default, so unmatched codes change nothing.
                    switch (prefLastCommand)
                    {
                        case "A03":
                            views.setViewVisibility(R.id.iv_widget_enginestartstop, View.GONE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_failed, View.GONE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_success, View.VISIBLE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_progress, View.GONE);
                            break;

                        case "A01,0":
                            views.setViewVisibility(R.id.iv_widget_unlock, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetunlock_failed, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetunlock_success, View.VISIBLE);
                            views.setViewVisibility(R.id.pb_widgetunlock_progress, View.GONE);
                            break;

                        case "A01,1":
                            views.setViewVisibility(R.id.iv_widget_lock, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetlock_failed, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetlock_success, View.VISIBLE);
                            views.setViewVisibility(R.id.pb_widgetlock_progress, View.GONE);

                            // Only a successful lock with the sound preference set to true plays
                            // the confirmation sound.
                            if ((strVehicleSound != null) && (strVehicleSound.equalsIgnoreCase("true")))
                            {
                                // SoundPool.load is asynchronous, so playback starts from the
                                // load-complete listener rather than right after the load; 4 is
                                // the maximum number of simultaneous streams.
                                SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
                                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
                                {
                                    @Override
                                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
                                    {
                                        // Plays the loaded sample once at full left and right
                                        // volume, with priority 1, no loop (0) and normal rate
                                        // (1f).
                                        soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
                                    }
                                });
                                soundPool.load(context, R.raw.commandconfirmation, 1);
                            }
                            break;
                    }
                }
            }
            else if (prefNotInProgress.equals("progress"))
            {
                // The progress view mirrors the result layouts, with the progress indicator in
                // place of the failed or success indicator.
                if (isAux1HardWiredEnabled)
                {
                    if (strAux1ActionCode.equalsIgnoreCase("unlock"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_unlock);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("trunk"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_trunk);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("panic"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_panic);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("starter kill"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_aux1);
                    }
                    else
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_aux1);

                    // Set widget visibility.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_switchvehicle_hardwired, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad2, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad3, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_aux1, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_progress, View.VISIBLE);

                    views.setViewVisibility(R.id.iv_widget_unlock, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_enginestartstop, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_lock, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_progress, View.GONE);
                }
                else
                {
                    // Set widget visibility.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_switchvehicle_hardwired, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad2, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad3, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_aux1, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_progress, View.GONE);

                    // The button whose code the SendCommandTask constructor stored in preference
                    // 129 shows its progress indicator.
                    switch (prefLastCommand)
                    {
                        case "A03":
                            views.setViewVisibility(R.id.iv_widget_enginestartstop, View.GONE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_failed, View.GONE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_success, View.GONE);
                            views.setViewVisibility(R.id.pb_widget_enginestartstop_progress, View.VISIBLE);
                            break;

                        case "A01,0":
                            views.setViewVisibility(R.id.iv_widget_unlock, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetunlock_failed, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetunlock_success, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetunlock_progress, View.VISIBLE);
                            break;

                        case "A01,1":
                            views.setViewVisibility(R.id.iv_widget_lock, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetlock_failed, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetlock_success, View.GONE);
                            views.setViewVisibility(R.id.pb_widgetlock_progress, View.VISIBLE);
                            break;
                    }
                }
            }
            else
            {
                // Idle view: the buttons themselves are visible instead of indicators.
                if (isAux1HardWiredEnabled)
                {
                    if (strAux1ActionCode.equalsIgnoreCase("unlock"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_unlock);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("trunk"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_trunk);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("panic"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_panic);
                    }
                    else if (strAux1ActionCode.equalsIgnoreCase("starter kill"))
                    {
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_aux1);
                    }
                    else
                        views.setImageViewResource(R.id.iv_widget_aux1, R.drawable.widget_aux1);

                    // Set widget visibility.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_switchvehicle_hardwired, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad2, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad3, View.VISIBLE);
                    // Only the aux1 button is shown in hardwired mode; the three standard command
                    // buttons stay hidden.
                    views.setViewVisibility(R.id.iv_widget_aux1, View.VISIBLE);
                    views.setViewVisibility(R.id.pb_widget_aux1_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_unlock, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_enginestartstop, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_progress, View.GONE);

                    views.setViewVisibility(R.id.iv_widget_lock, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_progress, View.GONE);
                }
                else
                {
                    // Set widget visibility.
                    views.setViewVisibility(R.id.iv_widget_switchvehicle, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_switchvehicle_hardwired, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad2, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_hardwire_pad3, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_aux1, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_aux1_progress, View.GONE);

                    // Standard mode shows start/stop, unlock and lock as tappable buttons.
                    views.setViewVisibility(R.id.iv_widget_enginestartstop, View.VISIBLE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widget_enginestartstop_progress, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_unlock, View.VISIBLE);
                    views.setViewVisibility(R.id.pb_widgetunlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetunlock_progress, View.GONE);
                    views.setViewVisibility(R.id.iv_widget_lock, View.VISIBLE);
                    views.setViewVisibility(R.id.pb_widgetlock_failed, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_success, View.GONE);
                    views.setViewVisibility(R.id.pb_widgetlock_progress, View.GONE);
                }

                // Click actions are attached only in this idle branch. updateAppWidget replaces
                // the whole RemoteViews, so the progress and result views carry no click actions,
                // which matches the none gate in onReceive.
                if (prefVehicleName != null && prefVehicleName.length() > 0)
                {
                    if (isAux1HardWiredEnabled)
                    {
                        // Hardwired mode wires only switch-vehicle and aux1; the hidden standard
                        // buttons get no actions.
                        views.setOnClickPendingIntent(R.id.iv_widget_switchvehicle_hardwired,
                                getPendingSelfIntent(context, appWidgetId, WIDGET_SWITCHVEHICLE));
                        // Attach listener to start aux1 action trigger.
                        views.setOnClickPendingIntent(R.id.iv_widget_aux1,
                                getPendingSelfIntent(context, appWidgetId, WIDGET_AUX1));
                    }
                    else
                    {
                        // Attach listener to start vehicle command trigger.
                        views.setOnClickPendingIntent(R.id.iv_widget_enginestartstop,
                                getPendingSelfIntent(context, appWidgetId, WIDGET_ENGINESTARTSTOP));
                        // Attach listener to lock vehicle command trigger.
                        views.setOnClickPendingIntent(R.id.iv_widget_lock,
                                getPendingSelfIntent(context, appWidgetId, WIDGET_LOCK));
                        // Attach listener to unlock vehicle command trigger.
                        views.setOnClickPendingIntent(R.id.iv_widget_unlock,
                                getPendingSelfIntent(context, appWidgetId, WIDGET_UNLOCK));
                        // Attach listener to switch vehicles.
                        views.setOnClickPendingIntent(R.id.iv_widget_switchvehicle,
                                getPendingSelfIntent(context, appWidgetId, WIDGET_SWITCHVEHICLE));
                    }
                }
                else
                {
                    // Attach listener to start app and login trigger.
                    views.setOnClickPendingIntent(R.id.rl_widget,
                            getPendingSelfIntent(context, appWidgetId, WIDGET_APPLOGIN));
                }
            }

            // Instruct the widget manager to update the widget.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }


    /**
     * Show notification if start command attempted not after the grace period of 15s/60s.
     * @param context - Context to display notification in
     * @param waitTime - Wait time remaining.
     * @param deviceKey - device key of the vehicle.
     */
    private void showDelayNotification(Context context, int waitTime, String deviceKey)
    {
        // The title defaults to the one-minute text and switches to the fifteen-second text for
        // XAny devices. The message is formatted with the remaining wait time, which
        // getStartTimeout computed with the same device-type rule.
        String title = context.getString(R.string.oneminute_delay_title);
        String text = context.getString(R.string.oneminutedelay_message, waitTime);
        if (DeviceType.getType(deviceKey) == DeviceType.XAny)
        {
            title = context.getString(R.string.fifteen_seconds_delay_title);
        }

        // Display a notification on screen with the wait time remaining.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only on Android O and later. Creating a channel with an existing id does
        // not fail, and its name and description are updated to the current title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Define the Notification Channel
            CharSequence notificationChannelName = title;
            String notificationChannelDescription = title;

            final NotificationChannel notificationChannel =
                    new NotificationChannel(notificationChannelId,
                            notificationChannelName, NotificationManager.IMPORTANCE_MAX);

            // Configure the Notification Channel
            notificationChannel.setDescription(notificationChannelDescription);

            // Create the Notification Channel with the Notification Manager
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Before Android O the channel id is ignored and the maximum priority set here applies
        // instead.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, notificationChannelId)
                .setSmallIcon(R.drawable.ic_drone_round)
                .setColor(ContextCompat.getColor(context, R.color.greenDrone))
                .setContentTitle(title)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        // Notification id 1 is fixed, so a repeated blocked tap replaces the visible notification
        // instead of adding another.
        Notification nc = nb.build();
        // Show the notification.
        notificationManager.notify(1, nc);
        // Set timer to automatically dismiss the notification after 5 seconds.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Runs on the main looper 5000 ms later and cancels id 1 through a freshly fetched
            // manager.
            if (context != null)
            {
                NotificationManager notificationManager1 =
                        (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                if (notificationManager1 != null)
                {
                    // Dismiss the notification.
                    notificationManager1.cancel(1);
                }
            }
        }, 5000);
    }

    /**
     * Returns the grace period minus the value Utils reports for the device key; the grace period
     * is 60 by default and 15 for XAny devices. Example: an XAny device with 20 from Utils gives
     * -5, so onReceive allows the start; with 9 it gives 6, and the delay notification shows 6.
     */
    private int getStartTimeout(String deviceKey)
    {
        int gracePeriodSeconds = 60;
        if (DeviceType.getType(deviceKey) == DeviceType.XAny)
        {
            gracePeriodSeconds = 15;
        }
        int lastStartTime = Utils.getTimeAfterLastStart(deviceKey);
        int timeDif = gracePeriodSeconds - lastStartTime;

        return timeDif;
    }

    // Asynctask to handle sending a command to server.
    private static class SendCommandTask extends AsyncTask<String, Void, Void>
    {
        /**
         * Static nested class, so the task holds no reference to the provider instance; the lint
         * suppression covers holding the Context passed in from the login callback.
         */
        @SuppressLint("StaticFieldLeak")
        private final Context context;
        /**
         * Per-task copy of the command code, separate from the provider's static field of the same
         * name.
         */
        private String commandId;


        /**
         * Runs on the caller's thread before execute, so progress and the command code are already
         * stored when onReceive broadcasts its redraw. onUpdate uses preference 129 to choose
         * which button shows the indicator.
         */
        public SendCommandTask(Context context, String commandId)
        {
            this.context = context;
            this.commandId = commandId;
            // Set flag initially to in progress.
            AppPreferences.getInstance().setPreferenceString(130, "progress");
            AppPreferences.getInstance().setPreferenceString(129,
                    commandId);
        }


        @Override
        protected Void doInBackground(String... cmds)
        {
            // The request takes the device key from preference 161, a fixed device type, and a
            // command alias that the start/stop lookup below may replace.
            String deviceKey = AppPreferences.getInstance().getPreferenceString(161);
            VehicleCommandRequest request = new VehicleCommandRequest();
            request.setDeviceKey(deviceKey);
            request.setDeviceType("1");
            request.setCommand(ServerCommunication.determineCommandAlias(commandId));

            // The same token authorises both the vehicle lookup and the command call.
            String token = ApiUtilsKt.INSTANCE.getToken();

            ApiService.ApiGetVehicle getVehicleService = ApiService.create(ApiService.ApiGetVehicle.class);
            // If the lookup service cannot be created, the lookup is skipped and the alias command
            // is sent unchanged.
            if (getVehicleService != null)
            {
                // Pick start or stop based on the vehicle's engine state.
                if (commandId.equalsIgnoreCase("A03"))
                {
                    // The -1 sentinel means onUpdate has not run in this process, so the
                    // preference is read instead.
                    if ("-1".equalsIgnoreCase(vehicleId))
                        vehicleId = AppPreferences.getInstance().getPreferenceString(127);
                    // With no vehicle id the state becomes false and the task ends; onPostExecute
                    // still runs and resets the state to none after a second.
                    if (vehicleId == null || vehicleId.isEmpty()) {
                        AppPreferences.getInstance().setPreferenceString(130, "false");
                        return null;
                    }

                    Call<VehicleResponse> getVehicleCall = getVehicleService.getVehicle(token,
                            Integer.parseInt(vehicleId));
                    try
                    {
                        // A synchronous Retrofit call, which is allowed here because
                        // doInBackground runs off the main thread. An unsuccessful or empty
                        // response falls through and sends the alias command.
                        Response<VehicleResponse> getVehicleResponse = getVehicleCall.execute();
                        if (getVehicleResponse.isSuccessful() && getVehicleResponse.body() != null)
                        {
                            // Without a controller state the task ends with the state still at
                            // progress and no command sent; onPostExecute then resets it to none.
                            if (getVehicleResponse.body().getLastKnownState() == null ||
                                getVehicleResponse.body().getLastKnownState().getController() == null)
                            {
                                return null;
                            }
                            // A known engine state picks the opposite command: running sends
                            // REMOTE_STOP and stopped sends REMOTE_START. An unknown state keeps
                            // the alias.
                            if (getVehicleResponse.body().getLastKnownState().getController().getEngineOn() != null)
                            {
                                Boolean engineRunning = getVehicleResponse.body().getLastKnownState().getController().getEngineOn();
                                if (engineRunning)
                                    request.setCommand("REMOTE_STOP");
                                else
                                    request.setCommand("REMOTE_START");
                            }
                        }
                    }
                    catch (ConnectException | UnknownHostException | SocketTimeoutException exception)
                    {
                        // Network failures mark the state false but do not return, so the send
                        // step below still runs and its outcome overwrites this value.
                        AppPreferences.getInstance().setPreferenceString(130, "false");
                    }
                    catch (Exception exception)
                    {
                        // Any other lookup error is logged and ends the task with the state false.
                        Timber.log(Log.INFO, "DroneMobileWidget: Get vehicle error");
                        Timber.e(exception);
                        AppPreferences.getInstance().setPreferenceString(130, "false");
                        return null;
                    }
                }
            }

            // The command is sent whether or not the lookup ran; success writes true and any
            // failure writes false.
            ApiService.ApiSendCommand sendCommandService = ApiService.create(ApiService.ApiSendCommand.class);
            if (sendCommandService != null)
            {
                Call<CommandResponse> sendCommandCall = sendCommandService.sendCommand(token, request);
                try
                {
                    Timber.log(Log.INFO, "DroneMobileWidget: Send command: " + request.getCommand());
                    Response<CommandResponse> sendCommandResponse = sendCommandCall.execute();
                    if (sendCommandResponse.isSuccessful() && sendCommandResponse.body() != null)
                    {
                        // True is written before the reply is parsed. If the parsed reply or its
                        // command is null, the resulting exception lands in the generic catch
                        // below, which replaces true with false.
                        AppPreferences.getInstance().setPreferenceString(130, "true");
                        String cmdSent = sendCommandResponse.body().getParsed().getCommandSent();
                        int cmdIndex = -1;
                        // Maps four reply strings to indexes 0 to 3, and anything else leaves -1.
                        // Any of the four records the time through Utils.setLastStartTime, keyed
                        // by the same device key that getStartTimeout later passes to
                        // Utils.getTimeAfterLastStart, so the grace period starts again.
                        switch (cmdSent)
                        {
                            case "A003,09,1":
                                cmdIndex = 0;
                                break;
                            case "A003,09,0":
                                cmdIndex = 1;
                                break;
                            case "7039":
                                cmdIndex = 2;
                                break;
                            case "A03,1":
                                cmdIndex = 3;
                                break;
                        }
                        // Remember when the last start command was sent.
                        if ((cmdIndex == 0) || (cmdIndex == 1) || (cmdIndex == 2) ||(cmdIndex == 3))
                            Utils.setLastStartTime(request.getDeviceKey());
                    }
                    else
                    {
                        AppPreferences.getInstance().setPreferenceString(130, "false");
                    }
                }
                catch (ConnectException | UnknownHostException | SocketTimeoutException exception)
                {
                    AppPreferences.getInstance().setPreferenceString(130, "false");
                }
                catch (Exception exception)
                {
                    Timber.log(Log.INFO, "DroneMobileWidget: Send command error");
                    Timber.e(exception);
                    AppPreferences.getInstance().setPreferenceString(130, "false");
                }
            }
            else
            {
                // Without a send service nothing is sent, and the state is marked false.
                AppPreferences.getInstance().setPreferenceString(130, "false");
            }

            // Update the widget UI.
            BroadcastUpdateWidget(context);
            return null;
        }


        /**
         * Runs on the main thread after doInBackground returns, including after its early returns.
         * The handler is bound to that thread's looper. After 1000 ms it returns the state to none
         * and redraws, which shows the idle buttons and lets onReceive accept taps again. The true
         * or false state broadcast at the end of doInBackground is therefore visible for about one
         * second.
         */
        @Override
        protected void onPostExecute(Void result)
        {
            // Short pause to show the result state before resetting the widget.
            new Handler().postDelayed(() -> {
                AppPreferences.getInstance().setPreferenceString(130, "none");
                // Update the widget UI.
                BroadcastUpdateWidget(context);
            }, 1000);
        }
    }
}
