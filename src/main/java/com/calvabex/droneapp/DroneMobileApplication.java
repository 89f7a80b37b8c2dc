/*
 * Starts crash reporting, authentication, repositories and device managers for the process, and
 * holds the shared state screens read: vehicles, users, devices, geofences, alert rules,
 * remote-start timers and activity logs. At launch vehicles and users are restored from JSON kept
 * in AppPreferences; requestVehiclesAndUsers then fetches users, vehicles in pages of 100 and
 * devices, and device data is merged into the vehicles by whichever of those two responses arrives
 * last. Four init flags feed isAppInitialized and three cache flags feed isCacheLoaded. Vehicle
 * and user lists have separate locks, observers are notified on the main thread, and logOut wipes
 * this state and restarts at the splash screen.
 */
package com.calvabex.droneapp;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobile.client.UserState;
import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.AmplifyConfiguration;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.ApiHelpers.GetDeviceQueryParameters;
import com.calvabex.droneapp.ApiHelpers.QueryParameters;
import com.calvabex.droneapp.ApiHelpers.QueryParametersImpl;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiCallThreadExecutor;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.api.service.AlertRuleApiServiceImpl;
import com.calvabex.droneapp.api.service.DeviceApiServiceImpl;
import com.calvabex.droneapp.api.service.PromoApiServiceImpl;
import com.calvabex.droneapp.api.service.UserApiServiceImpl;
import com.calvabex.droneapp.api.service.VehicleApiServiceImpl;
import com.calvabex.droneapp.api.service.XCApiServiceImpl;
import com.calvabex.droneapp.cache.CustomControlsCache;
import com.calvabex.droneapp.core.AppPreferencesKtImpl;
import com.calvabex.droneapp.core.AuthManager;
import com.calvabex.droneapp.core.EncryptedAppPreferencesImpl;
import com.calvabex.droneapp.core.FTPManagerImpl;
import com.calvabex.droneapp.core.OutageStatusManager;
import com.calvabex.droneapp.core.PromoAppPreferencesKt;
import com.calvabex.droneapp.core.PromoAppPreferencesKtImpl;
import com.calvabex.droneapp.core.PromoManager;
import com.calvabex.droneapp.core.PromoManagerImpl;
import com.calvabex.droneapp.core.XCDeviceManager;
import com.calvabex.droneapp.core.XCDeviceManagerImpl;
import com.calvabex.droneapp.core.XCMediaManager;
import com.calvabex.droneapp.core.XCMediaManagerImpl;
import com.calvabex.droneapp.core.XCSettingsManager;
import com.calvabex.droneapp.core.XCSettingsManagerCloud;
import com.calvabex.droneapp.core.XCSettingsManagerWiFi;
import com.calvabex.droneapp.core.notification.PushNotificationManager;
import com.calvabex.droneapp.core.repository.AlertRuleRepository;
import com.calvabex.droneapp.core.repository.AlertRuleRepositoryImpl;
import com.calvabex.droneapp.core.repository.DeviceRepository;
import com.calvabex.droneapp.core.repository.DeviceRepositoryImpl;
import com.calvabex.droneapp.core.repository.MediaRepository;
import com.calvabex.droneapp.core.repository.PromoRepository;
import com.calvabex.droneapp.core.repository.PromoRepositoryImpl;
import com.calvabex.droneapp.core.repository.UserRepository;
import com.calvabex.droneapp.core.repository.UserRepositoryImpl;
import com.calvabex.droneapp.core.repository.VehicleRepository;
import com.calvabex.droneapp.core.repository.VehicleRepositoryImpl;
import com.calvabex.droneapp.core.repository.XCCommandRepository;
import com.calvabex.droneapp.core.repository.XCCommandRepositoryImpl;
import com.calvabex.droneapp.core.wifi.WiFiManager;
import com.calvabex.droneapp.core.wifi.WiFiManagerImpl;
import com.calvabex.droneapp.exception.CacheException;
import com.calvabex.droneapp.features.activity.ActivityGroup;
import com.calvabex.droneapp.features.activity.filters.ActivityFiltersDataSource;
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore;
import com.calvabex.droneapp.features.controls.v2.ControlsDataSource;
import com.calvabex.droneapp.features.login.SplashActivity;
import com.calvabex.droneapp.models.AlertRuleEventResponse;
import com.calvabex.droneapp.models.AlertRuleResponse;
import com.calvabex.droneapp.models.DeviceListResponse;
import com.calvabex.droneapp.models.DeviceLogResponse;
import com.calvabex.droneapp.models.DeviceResponse;
import com.calvabex.droneapp.models.NotificationTokenResponse;
import com.calvabex.droneapp.models.SubscriberListResponse;
import com.calvabex.droneapp.models.SubscriberResponse;
import com.calvabex.droneapp.models.UserListResponse;
import com.calvabex.droneapp.models.UserResponse;
import com.calvabex.droneapp.models.UserTypeResponse;
import com.calvabex.droneapp.models.VehicleHardwiredConfigurationResponse;
import com.calvabex.droneapp.models.VehicleListResponse;
import com.calvabex.droneapp.models.VehiclePricingPlanResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.settings.geofences.helpers.PointOfInterestUpdatedObserver;
import com.calvabex.droneapp.tizen.TizenServer;
import com.calvabex.droneapp.utils.CoroutineUtils;
import com.calvabex.droneapp.utils.DateTimeUtils;
import com.calvabex.droneapp.utils.PicassoCache;
import com.calvabex.droneapp.utils.Utils;
import com.calvabex.droneapp.widget.DroneMobileWidgetProvider;

import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.timber.SentryTimberIntegration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as the callback for its own API calls (AsyncTaskCallback), as the vehicle cache updater
 * (AppCacheManager) and as the handler that turns authorization errors into a full logout
 * (AuthErrorHandler).
 */
public class DroneMobileApplication extends Application implements AsyncTaskCallback, AppCacheManager, AuthErrorHandler {

    /**
     * Result and failure strings shared with request callers; apiFailure compares incoming error
     * text against INCORRECT_AUTH_RESPONSE, FAILED_CONNECTION_PROBLEM and FAILED_NO_INTERNET
     * ignoring case.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String FAILED = "FAILED";
    public static final String INCORRECT_AUTH_RESPONSE = "incorrect authentication credentials.";
    public static final String FAILED_CONNECTION_PROBLEM = "FAILED_CONNECTION_PROBLEM";
    public static final String FAILED_NO_INTERNET = "FAILED_NO_INTERNET";
    public static final String FAILED_UPDATE_ACCESS = "FAILED_UPDATE_ACCESS";
    public static final String FAILED_TOKEN_NULL = "FAILED_TOKEN_NULL";
    public static final String FAILED_CONNECTION_ERROR = "FAILED_CONNECTION_ERROR";
    public static final String FAILED_AWS_AUTH = "FAILED_AWS_AUTH";
    public static final String FAILED_NO_PLAN = "FAILED_NO_PLAN";
    public static final String FAILED_INVITE = "FAILED_INVITE";
    public static final String REMOTE_START_FAIL = "REMOTE_START_FAIL";
    /**
     * Alert rule names as plain strings; getAlertRule wraps such a name in an
     * AlertRuleResponse.Key to look a rule up, for example getAlertRule(vehicleId, alert_curfew).
     */
    public static final String alert_geofences = "geofences";
    public static final String alert_towing_detection = "towing_detection";
    public static final String alert_speed_limit = "speed_limit";
    public static final String alert_ignition = "ignition";
    public static final String alert_engine = "engine";
    public static final String alert_theft_alarm = "theft_alarm";
    public static final String alert_curfew = "curfew";
    public static final String alert_low_battery = "low_battery";
    public static final String alert_car_call = "car_call";
    public static final String alert_accelerometer_event = "accelerometer_event";
    public static final String alert_maintenance_mileage_interval = "maintenance_mileage_interval";
    public static final String alert_maintenance_due_date = "maintenance_due_date";
    public static final String alert_dtc = "dtc";
    public static final String alert_engine_idle = "engine_idle";
    public static final String alert_power_up_gps_locked = "power_up_gps_locked";
    public static final String alert_keylocker_paging_events = "keylocker_paging_events";
    public static final String alert_battery_state = "battery_state";
    public static final String alert_pic_starter_kill_trigger = "pic_starter_kill_trigger";
    public static final String alert_pic_arm_trigger = "pic_arm_trigger";
    public static final String alert_pic_disarm_trigger = "pic_disarm_trigger";
    public static final String alert_aux_trigger = "aux_trigger";
    public static final String alert_remote_start_event = "remote_start_event";
    public static final String alert_data_usage_warning = "cellular_usage_warning";
    public static final String alert_cloud_storage_warning = "cloud_storage_warning";
    public static final String alert_service_mode_ended = "service_mode_ended";
    public static final String alert_remote_start_fail = "remote_start_fail";
    public static final String alert_remote_start_turbo = "remote_start_turbo";
    public static final String alert_battery_disconnected = "battery_disconnected";
    public static final String alert_backup_low_battery = "backup_low_battery";
    public static final String alert_key_locker_pin_result = "key_locker_pin_result";
    public static final String alert_key_locker_door_closure_failure = "key_locker_door_closure_failure";
    public static final String XC_PRODUCT_NAME = "FT-XC";
    public static final String X_ONE_MAX_PRODUCT_NAME = "FT-X1MAX";
    public static final String X_TWO_MAX_PRODUCT_NAME = "FT-X2MAX";
    public static final String CONTROLLER_MODEL_CM7000 = "CM7000";
    public static final String CONTROLLER_MODEL_CM7200 = "CM7200";
    public static final String CONTROLLER_MODEL_CM900AS = "CM900AS";
    public static final String CONTROLLER_MODEL_CM900S = "CM900S";
    public static final String CONTROLLER_MODEL_CMX = "CMX";
    public static final String USERTYPE_OWNER = "owner";
    public static final int SHORT_TIMEOUT = 10;
    public static final int MEDIUM_TIMEOUT = 30;
    public static final int TIMEOUT_AFTER_LAST_START = 60;
    public static final int TIMEOUT_AFTER_LAST_START_X1 = 15;
    public static final String FAILED_NOT_INSTALLED = "FAILED_NOT_INSTALLED";
    public static final String FAILED_SIGNED_OUT = "FAILED_SIGNED_OUT";
    public static final String standardDateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final int RESULT_NO_VEHILCES = 2;
    /**
     * Set to true when a fetched user list contains an installer account; onCreate resets it to
     * false at every process start.
     */
    public static boolean installerAttemptedLogin = false;
    /**
     * Guards displayAppInitFailureDialog so repeated failures launch only one dialog; this class
     * only ever sets it to true.
     */
    public static boolean showingDialogAndClose = false;
    /**
     * Filled from the localized resources at the end of onCreate, because it needs the
     * application's resources; before that it holds no message.
     */
    public static String failureToCompleteRequest = "";
    /**
     * Sign-in state of the old AWSMobileClient (LoginManager, LoginOtpFragment).
     */
    public static UserState userState;
    /**
     * Follows initializeAwsMobileClient: INITIALIZING while the login manager starts, then
     * SIGNED_IN or SIGNED_OUT from its result.
     */
    public static AWSState awsState = AWSState.NOT_INITIALIZED;
    /**
     * Plan identifiers; determinePlanType returns string literals with these same values, so
     * results can be compared against these constants.
     */
    public static final String basicPlan = "BASIC";
    public static final String premiumPlan = "PREMIUM";
    public static final String premiumPlusPlan = "PREMIUM_PLUS";
    public static final String ultimatePlan = "ULTIMATE";
    public static final String FAILED_DEVICE_IN_SERVICE_MODE = "FAILED_DEVICE_IN_SERVICE_MODE";
    private static final String TAG = "DroneMobileApplication";
    /**
     * Static client built by initSingletons with connect and write timeouts of 100 minutes and a
     * read timeout of 300 minutes; getOkHttpClient returns null until onCreate has reached that
     * call.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Monitor for the vehicles list and selection fields; Java monitors are reentrant, so
     * getSelectedVehicle can call setSelectedVehicleId and copyDasConfigs can call getVehicleById
     * while already holding it.
     */
    private final Object vehiclesAccessLock = new Object();
    /**
     * Monitor for the users list, separate from the vehicle lock so user and vehicle updates do
     * not wait on each other.
     */
    private final Object usersAccessLock = new Object();

    /**
     * The default handler that existed before onCreate installed its own; the crash handler passes
     * every uncaught exception to it before scheduling a restart.
     */
    Thread.UncaughtExceptionHandler originalHandler;
    /**
     * Public managers and repositories created once in initSingletons and read directly by other
     * classes; they are null until onCreate reaches that call.
     */
    public PromoManager promoManager;
    public WiFiManager wifiManager;
    public XCDeviceManager xcDeviceManager;
    public XCMediaManager xcMediaManager;
    public MediaRepository mediaRepository;
    public XCCommandRepository xcCommandRepository;
    public PromoRepository promoRepository;
    public PromoAppPreferencesKt promoAppPreferencesKt;
    public VehicleRepository vehicleRepository;
    public DeviceRepository deviceRepository;
    public UserRepository userRepository;
    public AlertRuleRepository alertRuleRepository;
    /**
     * Set by the responses of one requestVehiclesAndUsers round and reset at its start and by
     * clearAppState; isAppInitialized needs all four.
     */
    private boolean userInfoInit = false;
    private boolean vehicleListInit = false;
    private boolean deviceListInit = false;
    private boolean subscriberInit = false;
    /**
     * Set when cached users, vehicles and subscriber were restored at launch; clearCacheLoaded
     * resets all three on logout.
     */
    private boolean usersCacheLoaded = false;
    private boolean vehiclesCacheLoaded = false;
    private boolean subscriberCacheLoaded = false;
    /**
     * setVehicles clears and refills this same list object, so it keeps its identity until
     * clearAppState swaps in a new one.
     */
    private ArrayList<VehicleResponse> vehicles = new ArrayList<>();
    /**
     * Position of the selected vehicle; stays -1 until setVehicles or setSelectedVehicleId assigns
     * one.
     */
    private int selectedVehicleIndex = -1;
    private AppPreferences mAppPreferences;
    private List<DeviceResponse> devices = new ArrayList<>();
    private VehicleStatusUpdatedObserver mVehicleStatusUpdatedObserver;
    private VehicleAddressUpdatedObserver mVehicleAddressUpdatedObserver;
    private VehicleUpdateRequiredObserver mVehicleUpdateRequiredObserver;
    private FirmwareUpdateObserver firmwareUpdateObserver;
    private RemoteStartRuntimeObserver remoteStartRuntimeObserver;
    private PointOfInterestUpdatedObserver pointOfInterestUpdatedObserver;
    /**
     * Remote-start timers keyed by numeric vehicle id; put replaces an earlier timer, so each
     * vehicle has at most one.
     */
    private Map<Integer, RemoteStartRunTimer> runTimers = new HashMap<>();
    private ArrayList<User> users = new ArrayList<>();
    private UsersUpdatedObserver usersUpdatedObserver;
    private Map<String, String> pendingInvites = new HashMap<>();
    /**
     * Alert rules per vehicle id, then per rule key; addAlertRule keeps one rule per key, the one
     * with the highest id it has seen.
     */
    private Map<Integer, Map<AlertRuleResponse.Key, AlertRuleResponse>> alertRules = new HashMap<>();
    /**
     * Vehicle ids picked for the map; addVehicleDisplayOnMap compares ignoring case, so the list
     * holds no case-only duplicates.
     */
    private ArrayList<String> vehiclesDisplayedOnMap = new ArrayList<>();
    private String selectedVehicleId;
    private PicassoCache picassoCache;
    /**
     * Backing field for selectedVehicleLiveData; setSelectedVehicleId uses postValue, so observers
     * receive the vehicle on the main thread even when it is set from a background thread.
     */
    private final MutableLiveData<VehicleResponse> _selectedVehicle = new MutableLiveData<>();
    public LiveData<VehicleResponse> selectedVehicleLiveData = _selectedVehicle;
    public boolean showOutageOrMaintenanceDetailsWhenLoadingHome = false;
    public Picasso picasso;
    public Map<LatLng, Address> geoAddressCache = new HashMap<>();
    /**
     * Collects the vehicle pages of the current request; nextGetVehiclesOffset is the offset for
     * the next page, starting at 100 because the first request covers offsets 0 to 99.
     */
    private List<VehicleResponse> fetchedVehicles = new ArrayList<>();
    private int nextGetVehiclesOffset = 100;
    /**
     * Geofences keyed by id; the field is null until initSingletons creates the map, so the
     * geofence methods need onCreate to have run.
     */
    private Map<Integer, GeofenceResponse> geofences;
    public OutageStatusManager outageStatusManager = new OutageStatusManager();
    private XCSettingsManager xcSettingsManagerCloud;
    private XCSettingsManager xcSettingsManagerWifi;
    /**
     * Drops overlapping logOut calls; reset on the main thread 2 seconds after a sign-out result
     * arrives.
     */
    private boolean isLoggingOut = false;
    /**
     * Activity screen caches: device logs (also grouped by day) and fired alerts.
     */
    private List<DeviceLogResponse> historyLogs = new ArrayList<>();
    /**
     * Day groups derived from historyLogs, rebuilt on every setHistoryLogs call; gotHistoryLogs is
     * set by either history setter and cleared only by clearHistoryLogs.
     */
    private List<ActivityGroup> activityGroups = new ArrayList<>();
    private ArrayList<AlertRuleEventResponse> alertHistoryLogs = new ArrayList<>();
    private boolean gotHistoryLogs = false;

    /**
     * Runs on the main thread at process start, and the order of steps matters: Sentry first so
     * later failures are reported, the Amplify plugin before AuthManager is configured, the
     * preferences context before caches are read, and singletons before anything posted to the
     * main looper runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The Timber integration sends log calls at ERROR and above as Sentry events and those at
        // INFO and above as breadcrumbs.
        SentryAndroid.init(this, options -> {
            options.setDsn("https://SENTRY_PUBLIC_KEY@sentry.io/SENTRY_PROJECT_ID");
            options.setEnvironment("release");
            options.setRelease("4.12.6");
            options.setDebug(false);
            options.addIntegration(new SentryTimberIntegration(SentryLevel.ERROR, SentryLevel.INFO));
        });
        Timber.i("================= DroneMobileApplication onCreate");
        try {
            // The Cognito plugin has to be added before configure; a configuration failure is
            // rethrown unchecked, so the process stops starting instead of running without
            // authentication.
            AmplifyConfiguration config = AmplifyConfiguration.builder(getApplicationContext())
                    .build();
            Amplify.addPlugin(new AWSCognitoAuthPlugin());
            Amplify.configure(config, getApplicationContext());
            AuthManager.Companion.getInstance().configure(this, new EncryptedAppPreferencesImpl(this), this);
        } catch (AmplifyException e) {
            throw new RuntimeException(e);
        }

        AppPreferences.getInstance().setContext(this);
        ServerCommunication.getInstance().setApp(this);
        PushNotificationManager.init(this);
        CustomControlsCache.INSTANCE.init(this);
        // Restores users and vehicles from preferences; the observer triggers that setUsers and
        // setVehicles post to the main looper run only after onCreate returns, by which time
        // initSingletons below has assigned those observers.
        loadVehicleUsersCache();
        // Asynchronous: the Sentry user and the widget state are refreshed from the callback only
        // when a session exists.
        checkLogInState();
        setSentryExtrasPreferences();
        // One-time deletion of the Maps ZoomTables.data file
        SharedPreferences prefs = getSharedPreferences("google_bug_154855417", MODE_PRIVATE);
        // The flag is written after the first attempt whether or not the file existed, so the
        // deletion is tried once per install.
        if (!prefs.contains("fixed")) {
            // Make sure the user isn't using the ZoomTables.data resource, which can
            // get into a bad state.
            try {
                File zoomTablesData = new File(getFilesDir(), "ZoomTables.data");
                zoomTablesData.delete();
            } catch (NullPointerException e) {
            }
            prefs.edit().putBoolean("fixed", true).apply();
        }

        // Read once here from the system 24-hour clock setting and stored in the shared
        // DateTimeUtils field.
        DateTimeUtils.timeIn24Hrs = android.text.format.DateFormat.is24HourFormat(this);

        try {
            // Preference 179 holds a night-mode constant as text; a missing or non-numeric value
            // throws, is ignored, and the default mode stays.
            AppCompatDelegate.setDefaultNightMode(Integer.parseInt(AppPreferences.getInstance().getPreferenceString(179)));
        } catch (Exception ignored) {
        }

        initSingletons();
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        initNotificationChannels();

        // Handle uncaught exceptions
        originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Counts crashes in preference 178, tags the Sentry scope, passes the exception to the
        // earlier handler and then schedules a restart. The count only grows when the stored value
        // parses: a stored "2" becomes "3", while an empty or unreadable value is written back as
        // "0".
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            String crashCountString = AppPreferences.getInstance().getPreferenceString(178);
            int crashCount = 0;
            if (crashCountString != null && !crashCountString.isEmpty()) {
                try {
                    crashCount = Integer.parseInt(crashCountString);
                    crashCount++;
                } catch (NumberFormatException ignored) {
                }
            }
            AppPreferences.getInstance().setPreferenceString(178, String.valueOf(crashCount));
            Sentry.setTag("Exception-Type", "Unhandled");
            Timber.log(android.util.Log.INFO, "App crashed count: " + crashCount);
            // The earlier handler runs first; restartApp then posts the splash launch to the main
            // looper with a 500 ms delay.
            originalHandler.uncaughtException(thread, e);
            restartApp();
        });

        // Reset on every process start, so an installer flag from an earlier run does not carry
        // over.
        installerAttemptedLogin = false;
        failureToCompleteRequest = getResources().getString(R.string.unable_to_complete_request);

    }

    /**
     * Asks AuthManager for the session state; only a signed-in result continues into
     * initLoggedInUser, otherwise the state is just logged.
     */
    private void checkLogInState() {
        AuthManager.Companion.getInstance().isSignedIn(isSignedIn -> {
            if (isSignedIn) {
                initLoggedInUser();
            } else {
                Timber.log(android.util.Log.INFO, "User is not logged in");
            }
        });
    }

    /**
     * Tags Sentry with the cached sign-in name and clears and refreshes the widget for the
     * signed-in account.
     */
    private void initLoggedInUser() {
        setSentryUser();
        DroneMobileWidgetProvider.Companion.refreshAndClearState(this);
    }

    /**
     * Users are restored before vehicles; when no vehicle list was cached, the single cached
     * selected vehicle from preference 168 is appended instead.
     */
    private void loadVehicleUsersCache() {
        // load the cached Vehicle and User data
        getUsersCache();
        getVehiclesCache();

        if (this.vehicles == null || this.vehicles.isEmpty()) {
            getSelectedVehicleCache();
        }
    }

    /**
     * Any authorization error reported here runs the automatic logout, which signs out this device
     * only.
     */
    @Override
    public void handleNotAuthorizedException() {
        logOut();
    }

    /**
     * Sets only the username on the Sentry user, taken from the cached sign-in name; no other user
     * fields are sent.
     */
    public void setSentryUser() {
        io.sentry.protocol.User currentUser = new io.sentry.protocol.User();
        currentUser.setUsername(AuthManager.Companion.getInstance().getUsernameCached());
        Sentry.setUser(currentUser);
    }

    /**
     * Copies seven preference values into Sentry extras under readable labels; a null preference
     * is skipped rather than sent as an empty extra.
     */
    public void setSentryExtrasPreferences() {
        AppPreferences prefs = AppPreferences.getInstance();
        String commandPref = prefs.getPreferenceString(102);
        String audiblePref = prefs.getPreferenceString(103);
        String vibrationPref = prefs.getPreferenceString(104);
        String autoRefreshPref = prefs.getPreferenceString(121);
        String showCommandsPref = prefs.getPreferenceString(159);
        String remoteStartHoldPref = prefs.getPreferenceString(200);
        String trunkPopHoldPref = prefs.getPreferenceString(201);


        if (commandPref != null) Sentry.setExtra("Pref: Command", commandPref);
        if (audiblePref != null) Sentry.setExtra("Pref: Audible", audiblePref);
        if (vibrationPref != null) Sentry.setExtra("Pref: Vibration", vibrationPref);
        if (autoRefreshPref != null) Sentry.setExtra("Pref: Auto Refresh", autoRefreshPref);
        if (showCommandsPref != null) Sentry.setExtra("Pref: Show Commands", showCommandsPref);
        if (remoteStartHoldPref != null)
            Sentry.setExtra("Pref: Remote Start Hold", remoteStartHoldPref);
        if (trunkPopHoldPref != null) Sentry.setExtra("Pref: Trunk Hold", trunkPopHoldPref);
    }

    /**
     * DisplayError - displays an error message window
     */
    private static void DisplayError(Context context, int errorTitleCode, int errorMsgCode) {
        Intent i = new Intent(context, AlertDialogActivity.class);
        i.putExtra("dialogTitle", context.getString(errorTitleCode));
        i.putExtra("dialogBody", context.getString(errorMsgCode));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Trims the input, then accepts only letters, digits, spaces, underscores and hyphens: "My
     * Car_2" passes, while an empty name or "Car!" shows the invalid-name dialog and returns
     * false.
     */
    public static boolean validateVehicleName(Context context, EditText etVehicleName) {
        String vehicleName = etVehicleName.getText().toString().trim();

        int errCode = 0;
        if (vehicleName.isEmpty())
            errCode = R.string.please_enter_valid_vehiclename;
        else if (!vehicleName.matches("(^[A-Z a-z\\d_-]*$)"))
            errCode = R.string.please_enter_valid_vehiclename;

        if (errCode == 0)
            return true;

        DisplayError(context, R.string.display_error_title, errCode);
        return false;
    }

    /**
     * Trims the input, then requires at least six ASCII letters or digits: "AB12" fails on length
     * and "AB12-34" on the hyphen, each showing the invalid-serial dialog and returning false.
     */
    public static boolean validateSerialnumber(Context context, EditText etSerialNumber) {
        String serialNumber = etSerialNumber.getText().toString().trim();

        int errCode = 0;
        if (serialNumber == null)
            errCode = R.string.all_fields_are_required;
        else if (serialNumber.length() < 6)
            errCode = R.string.please_enter_valid_serial_number;
        else if (!serialNumber.matches("(^[a-zA-Z\\d]*$)"))
            errCode = R.string.please_enter_valid_serial_number;

        if (errCode == 0)
            return true;

        DisplayError(context, R.string.display_error_title, errCode);
        return false;
    }

    /**
     * A missing id leaves the map unchanged; geofences must already exist, which initSingletons
     * guarantees.
     */
    public void removeGeofenceById(int geofenceId) {
        if (this.geofences.get(geofenceId) != null)
            this.geofences.remove(geofenceId);
    }

    public GeofenceResponse getGeofenceById(int id) {
        return this.geofences.get(id);
    }

    /**
     * Keyed by the geofence's own id, so adding one with an existing id replaces the stored one.
     */
    public void addGeofence(GeofenceResponse geofence) {
        this.geofences.put(geofence.getId(), geofence);
    }

    /**
     * Replaces the stored copy of this vehicle through updateSelectedVehicle, then persists the
     * whole list in the background via saveVehiclesCache.
     */
    @Override
    public void updateVehicleCache(VehicleResponse vehicle) {
        updateSelectedVehicle(vehicle);
        saveVehiclesCache();
    }

    public ArrayList<VehicleResponse> getVehicles() {
        // Do not vacate references to this vehicles vector outside of this class to keep access synchronized
        // If you need to iterate through the vector or access its contents, use a temporary ArrayList and collections methods
        synchronized (vehiclesAccessLock) {
            return this.vehicles;
        }
    }

    /**
     * Replaces the list contents under the vehicle lock: duplicates by id are dropped, DasConfig
     * is carried over from current entries, the selection index is recomputed from preference 127,
     * the list is sorted by name and status observers are notified. An empty input clears the list
     * and returns early, leaving the selection untouched and notifying nobody.
     */
    public void setVehicles(ArrayList<VehicleResponse> vehicles) {
        synchronized (vehiclesAccessLock) {
            // we can have a few cases of duplicate vehicle responses which must be removed
            //  to avoid crash when trying to use a specific vehicle by id in getVehicleById(id)
            List<VehicleResponse> uniqueVehicleResponses = getUniqueVehicleResponses(vehicles);
            // The DasConfig isn't always returned so using the existing one if it is set.
            copyDasConfigs(uniqueVehicleResponses);

            // copyDasConfigs above has to run before this clear, because it looks up the old
            // entries by id; clear plus addAll keeps the same list object that getVehicles hands
            // out.
            this.vehicles.clear();
            this.vehicles.addAll(uniqueVehicleResponses);

            if (this.vehicles.isEmpty()) {
                return;
            }
            // Each pass rereads preference 127, the id setSelectedVehicleId saves. With a stored
            // id other than "0", the index becomes the position of the vehicle with that id, or
            // stays 0 if none matches; with nothing stored every pass overwrites it, leaving the
            // last position. Example: ids [7, 3] with "3" stored give index 1.
            this.selectedVehicleIndex = 0;

            for (VehicleResponse newVehicleResponse : uniqueVehicleResponses) {
                String oldVehicleIdAsString = AppPreferences.getInstance().getPreferenceString(127);
                this.selectedVehicleId = oldVehicleIdAsString;
                if (this.selectedVehicleId != null && !this.selectedVehicleId.equalsIgnoreCase("0") && !TextUtils.isEmpty(this.selectedVehicleId)) {
                    if (newVehicleResponse.getId().equalsIgnoreCase(this.selectedVehicleId)) {
                        this.selectedVehicleIndex = uniqueVehicleResponses.indexOf(newVehicleResponse);
                    }
                } else {
                    this.selectedVehicleIndex = uniqueVehicleResponses.indexOf(newVehicleResponse);
                }
            }

            // Names are compared case-sensitively with String.compareTo, so "Zeta" sorts before
            // "alpha".
            Collections.sort(this.vehicles, (o1, o2) -> o1.getVehicleName().compareTo(o2.getVehicleName()));

            // Called while the lock is held, but it only posts to the main looper, so observers
            // run later without the lock.
            TriggerSelectedVehicleStatusUpdatedObserver();
        }
    }

    /**
     * Keeps the first response for each id in input order, using Objects.equals so two null ids
     * count as equal: ids [3, 5, 3] give the first 3 and the 5. The nested loop makes the cost
     * quadratic in list size.
     */
    private List<VehicleResponse> getUniqueVehicleResponses(List<VehicleResponse> inputVehicleResponses) {
        List<VehicleResponse> uniqueVehicleResponses = new ArrayList<>();
        for (VehicleResponse inputVehicleResponse : inputVehicleResponses) {
            boolean isUnique = true;
            for (VehicleResponse uniqueVehicleResponse : uniqueVehicleResponses) {
                if (Objects.equals(uniqueVehicleResponse.getId(), inputVehicleResponse.getId())) {
                    isUnique = false;
                    break;
                }
            }
            if (isUnique) {
                uniqueVehicleResponses.add(inputVehicleResponse);
            }
        }
        return uniqueVehicleResponses;
    }

    /**
     * For each incoming vehicle without a DasConfig, copies the one from the current entry with
     * the same numeric id; ids go through Integer.parseInt, so a non-numeric id throws
     * NumberFormatException.
     */
    private void copyDasConfigs(List<VehicleResponse> vehicleResponses) {
        for (VehicleResponse response : vehicleResponses) {
            VehicleResponse vehicle = getVehicleById(Integer.parseInt(response.getId()));
            if (vehicle != null && response.getDasConfig() == null)
                response.setDasConfig(vehicle.getDasConfig());
        }
    }

    /**
     * Returns a new list holding the current vehicles, so callers can modify or iterate it without
     * touching the shared list.
     */
    public ArrayList<VehicleResponse> getGPSPacketInfoVehicles() {
        return new ArrayList<>(getVehicles());
    }

    /**
     * Posts to the main looper so it can be called from any thread; mVehicleStatusUpdatedObserver
     * has to be set by initSingletons before the posted task runs.
     */
    public void TriggerSelectedVehicleStatusUpdatedObserver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mVehicleStatusUpdatedObserver.triggerObservers();
            }
        });
    }

    public ArrayList<User> getUsers() {
        synchronized (usersAccessLock) {
            return this.users;
        }
    }

    /**
     * Linear search by user id under the user lock; returns null when no user matches.
     */
    public User getUserById(int id) {
        synchronized (usersAccessLock) {
            for (User user : this.users) {
                if (user.getUserId() == id) {
                    return user;
                }
            }
            return null;
        }
    }

    /**
     * Puts the signed-in user first and keeps the others in their original order, then notifies
     * user observers on the main thread; a null argument is ignored. Example: ids [4, 9, 2] with
     * signed-in id 9 become [9, 4, 2].
     */
    public void setUsers(ArrayList<User> users) {
        synchronized (usersAccessLock) {
            if (users != null) {
                ArrayList<User> sortedUsers = new ArrayList<>();

                for (User user : users) {
                    if (user.getUserId() == UserInformation.getInstance().getUserId()) {
                        sortedUsers.add(user);
                        break;
                    }
                }

                for (User user : users) {
                    if (user.getUserId() != UserInformation.getInstance().getUserId()) {
                        sortedUsers.add(user);
                    }
                }

                // Assigns a new list instead of refilling the old one, so a list obtained earlier
                // from getUsers keeps the previous contents.
                this.users = sortedUsers;
                new Handler(Looper.getMainLooper()).post(() -> this.usersUpdatedObserver.triggerObservers());
            }
        }
    }

    public String getSelectedVehicleId() {
        return selectedVehicleId;
    }

    /**
     * Updates the id and index under the vehicle lock, tells the activity filters only when the id
     * actually changed, and posts the matching vehicle to selectedVehicleLiveData. An id with no
     * matching vehicle is still stored and saved to preference 127, but nothing is posted. The
     * preference write happens after the lock is released.
     */
    public void setSelectedVehicleId(String vehicleId) {
        synchronized (vehiclesAccessLock) {
            boolean vehicleChanged = !Objects.equals(selectedVehicleId, vehicleId);
            selectedVehicleId = vehicleId;
            for (VehicleResponse v : vehicles) {
                if (v.getId().equalsIgnoreCase(vehicleId)) {
                    selectedVehicleIndex = vehicles.indexOf(v);

                    if (vehicleChanged) {
                        ActivityFiltersDataSource.INSTANCE.notifyVehicleChanged();
                    }

                    _selectedVehicle.postValue(v);
                }

            }
        }
        AppPreferences.getInstance().setPreferenceString(127, vehicleId);
    }

    /**
     * Returns the vehicle whose id matches ignoring case; when none does, the first vehicle in
     * name order becomes the selection, which also saves its id and posts it. An empty list
     * returns null.
     */
    public VehicleResponse getSelectedVehicle() {
        synchronized (vehiclesAccessLock) {
            if (this.vehicles == null || this.vehicles.isEmpty()) {
                return null;
            }
            for (VehicleResponse v : this.vehicles) {
                if (v.getId().equalsIgnoreCase(this.selectedVehicleId)) {
                    return v;
                }
            }
            setSelectedVehicleId(this.vehicles.get(0).getId());
            return this.vehicles.get(0);
        }
    }

    /**
     * Each id is parsed and compared numerically; returns null when no vehicle has that id.
     */
    public String getVehicleName(int vehicleId) {
        synchronized (vehiclesAccessLock) {
            for (VehicleResponse v : this.vehicles) {
                if (Integer.parseInt(v.getId()) == vehicleId) {
                    return v.getVehicleName();
                }
            }
            return null;
        }
    }

    /**
     * Vehicles without a device key are skipped; the key is matched ignoring case and the first
     * hit wins.
     */
    public VehicleResponse getVehicleByDeviceKey(String deviceKey) {
        synchronized (vehiclesAccessLock) {
            for (VehicleResponse v : this.vehicles) {
                if (v.getDeviceKey() == null) {
                    continue;
                }
                if (v.getDeviceKey().equalsIgnoreCase(deviceKey)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * A null id returns null before locking; stored ids are parsed as integers, so a non-numeric
     * id throws.
     */
    public VehicleResponse getVehicleById(Integer vehicleId) {
        if (vehicleId == null) return null;
        synchronized (vehiclesAccessLock) {
            for (VehicleResponse v : this.vehicles) {
                if (Integer.parseInt(v.getId()) == vehicleId) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Removes only the first user whose login email matches ignoring case; breaking right after
     * the removal stops the for-each loop before it would hit the changed list and throw
     * ConcurrentModificationException.
     */
    public void removePendingUser(String email) {
        synchronized (usersAccessLock) {
            for (User user : this.users) {
                if (user.getLoginEmail().equalsIgnoreCase(email)) {
                    this.users.remove(user);
                    break;
                }
            }
        }
    }

    /**
     * Channels exist only from API 26 (O), so older devices skip this. Creates an alert and an
     * alarm channel, both at high importance, each with its own raw sound played with notification
     * usage and speech content type.
     */
    private void initNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Importance applicable to all the notification channels
            int importance = NotificationManager.IMPORTANCE_HIGH;
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();

            // Alert alerts notification channel
            ApiModelHelper.ensureChannelApi();
            NotificationChannel alertChannel = ApiModelHelper.createChannel(getString(R.string.alertchannelid), getString(R.string.alertchannelname), importance);
            alertChannel.setDescription(getString(R.string.alertchanneldescription));
            // The sound is addressed through an android.resource URI built from the package name
            // and the raw resource id.
            alertChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alert), audioAttributes);
            notificationManager.createNotificationChannel(alertChannel);

            // Security alarm events notification channel
            ApiModelHelper.ensureChannelApi();
            NotificationChannel alarmChannel = ApiModelHelper.createChannel(getString(R.string.alarmchannelid), getString(R.string.alarmchannelname), importance);
            alarmChannel.setDescription(getString(R.string.alarmchanneldescription));
            alarmChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alarm), audioAttributes);
            notificationManager.createNotificationChannel(alarmChannel);
        }
    }

    /**
     * Builds the shared observers, the HTTP client, the image loader and the repository and
     * manager graph; onCreate calls it after preferences have a context. Protected, so a subclass
     * can change the wiring.
     */
    protected void initSingletons() {
        mAppPreferences = AppPreferences.getInstance();
        mAppPreferences.setContext(getApplicationContext());
        mVehicleStatusUpdatedObserver = VehicleStatusUpdatedObserver.getInstance();
        mVehicleAddressUpdatedObserver = VehicleAddressUpdatedObserver.getInstance();
        mVehicleUpdateRequiredObserver = VehicleUpdateRequiredObserver.getInstance();
        firmwareUpdateObserver = FirmwareUpdateObserver.getInstance();
        remoteStartRuntimeObserver = RemoteStartRuntimeObserver.getInstance();
        pointOfInterestUpdatedObserver = PointOfInterestUpdatedObserver.getInstance();
        usersUpdatedObserver = UsersUpdatedObserver.getInstance();
        UserInformation.getInstance();
        geofences = new HashMap<>();
        okHttpClient = new OkHttpClient.Builder().connectTimeout(100, TimeUnit.MINUTES).writeTimeout(100, TimeUnit.MINUTES) // write timeout
                .readTimeout(300, TimeUnit.MINUTES).build();

        // The cache is also kept in picassoCache so clearAppState can empty it on logout.
        picasso = new Picasso.Builder(this).memoryCache(picassoCache = new PicassoCache(this, getCacheDir(), 932)).build();
        ImageLoader.init(picasso);
        ProfileImage.getInstance().setDroneMobileApplication(this);
        // The filters receive method references, so they always read the current selection and
        // vehicle list rather than a copy taken now.
        ActivityFiltersDataSource.INSTANCE.init(this::getSelectedVehicle, this::getVehicles);

        // XC - Media and download path
        File downloadFilePath = new File(getCacheDir(), "downloads");
        XCApiServiceImpl xcApi = new XCApiServiceImpl();
        VehicleApiServiceImpl vehicleApi = new VehicleApiServiceImpl();
        DeviceApiServiceImpl deviceApi = new DeviceApiServiceImpl();
        UserApiServiceImpl userApi = new UserApiServiceImpl();
        AlertRuleApiServiceImpl alertRuleApi = new AlertRuleApiServiceImpl();
        PromoApiServiceImpl promoApi = new PromoApiServiceImpl();
        // Each repository gets its own API service instance; only the vehicle repository also
        // receives this application.
        vehicleRepository = new VehicleRepositoryImpl(vehicleApi, this);
        deviceRepository = new DeviceRepositoryImpl(deviceApi);
        userRepository = new UserRepositoryImpl(userApi);
        alertRuleRepository = new AlertRuleRepositoryImpl(alertRuleApi);
        promoAppPreferencesKt = new PromoAppPreferencesKtImpl(this, new Gson());
        promoRepository = new PromoRepositoryImpl(promoApi);
        xcCommandRepository = new XCCommandRepositoryImpl(xcApi);
        promoManager = new PromoManagerImpl(this, promoRepository, promoAppPreferencesKt);
        wifiManager = new WiFiManagerImpl(this);
        FTPClient ftpClient = new FTPClient();
        FTPManagerImpl ftpManager = new FTPManagerImpl(ftpClient, wifiManager);
        // Chooses the cloud or the Wi-Fi settings manager
        xcDeviceManager = new XCDeviceManagerImpl(wifiManager, ftpManager, xcCommandRepository, inCloud -> {
            if (inCloud)
                return xcSettingsManagerCloud;
            else
                return xcSettingsManagerWifi;
        }, CoroutineUtils.Companion.provideCoroutineScope(Dispatchers.getDefault()), this);
        xcSettingsManagerCloud = new XCSettingsManagerCloud(xcCommandRepository, this);
        xcSettingsManagerWifi = new XCSettingsManagerWiFi(wifiManager, xcDeviceManager, this);
        // The media repository and media manager both take xcDeviceManager, so they are built
        // after it.
        mediaRepository = new MediaRepository(this, xcDeviceManager);
        AppPreferencesKtImpl appPreferencesKt = new AppPreferencesKtImpl(this, new Gson());
        xcMediaManager = new XCMediaManagerImpl(mediaRepository, xcDeviceManager, wifiManager, appPreferencesKt);
    }


    /**
     * Picks the cloud manager when the vehicle with this device key supports cellular usage, else
     * the Wi-Fi manager; the key must belong to a loaded vehicle, since the lookup result is used
     * without a null check.
     */
    public XCSettingsManager getXCSettingsManager(String deviceKey) {
        if (getVehicleByDeviceKey(deviceKey).supportsXCCellularUsage()) {
            return xcSettingsManagerCloud;
        } else {
            return xcSettingsManagerWifi;
        }
    }

    /**
     * The argument is unboxed, so it must not be null.
     */
    public XCSettingsManager getXCSettingsManager(Boolean useCloudControls) {
        if (useCloudControls)
            return xcSettingsManagerCloud;
        else
            return xcSettingsManagerWifi;
    }

    /**
     * Replaces any timer already stored for the vehicle; startTime is an epoch-millisecond start
     * of the run, as callers derive it from System.currentTimeMillis.
     */
    public void startVehicleRemoteStartRunTimer(int vehicleId, int runtime, long startTime) {
        Timber.d("Starting remote start run timer for vehicle %d with runtime %d", vehicleId, runtime);
        RemoteStartRunTimer rt = new RemoteStartRunTimer(vehicleId, runtime, startTime);
        this.runTimers.put(vehicleId, rt);
    }

    /**
     * Sets the runtime to zero before dropping the timer, then clears the stored last start time
     * for the vehicle's device key even when no timer was held.
     */
    public void stopVehicleRemoteStartRunTimer(int vehicleId) {
        Timber.d("Stopping remote start run timer for vehicle %d", vehicleId);
        RemoteStartRunTimer rt = this.runTimers.get(vehicleId);
        if (rt != null) {
            rt.setRuntime(0);
            runTimers.remove(vehicleId);
        }
        VehicleResponse vehicle = getVehicleById(vehicleId);
        if (vehicle != null)
            Utils.clearLastStartTime(vehicle.getDeviceKey());
    }

    /**
     * An existing timer only gets its runtime changed and startTime is ignored; without one, a
     * timer is started and the last start time is recorded for the device key.
     */
    public void updateVehicleRemoteStartRunTimer(int vehicleId, int runtime, long startTime) {
        Timber.d("Updating remote start run timer for vehicle %d with runtime %d", vehicleId, runtime);
        RemoteStartRunTimer rt = this.runTimers.get(vehicleId);
        if (rt != null) {
            rt.setRuntime(runtime);
        } else {
            startVehicleRemoteStartRunTimer(vehicleId, runtime, startTime);
            VehicleResponse vehicle = getVehicleById(vehicleId);
            if (vehicle != null)
                Utils.setLastStartTime(vehicle.getDeviceKey());
        }
    }

    /**
     * With no timer in memory, rebuilds one from the stored last start time: when the seconds
     * elapsed are positive and within the vehicle's initial runtime, a timer starts that many
     * seconds in the past. Example: initial runtime 900 and 120 seconds elapsed give a start
     * 120000 ms before now; 1000 seconds elapsed returns null.
     */
    public RemoteStartRunTimer getVehicleRemoteStartRunTimer(int vehicleId) {
        RemoteStartRunTimer rt = this.runTimers.get(vehicleId);
        Timber.d("Getting remote start run timer for vehicle %d", vehicleId);
        VehicleResponse vehicle = getVehicleById(vehicleId);
        if (rt == null && vehicle != null) {
            int elapsed = Utils.getTimeAfterLastStart(vehicle.getDeviceKey());
            if (elapsed > 0 && elapsed <= vehicle.getInitialRuntime()) {
                startVehicleRemoteStartRunTimer(vehicleId, vehicle.getInitialRuntime(), System.currentTimeMillis() - elapsed * 1000L);
                rt = this.runTimers.get(vehicleId);
            }
        }
        Timber.d("Returning remote start run timer for vehicle %d", vehicleId);
        return rt;
    }

    /**
     * Adds the id only when no entry matches it ignoring case.
     */
    public void addVehicleDisplayOnMap(String vehicleId) {
        boolean vehicleExists = false;
        for (String vId : this.vehiclesDisplayedOnMap) {
            if (vId.equalsIgnoreCase(vehicleId)) {
                vehicleExists = true;
                break;
            }
        }
        if (!vehicleExists)
            this.vehiclesDisplayedOnMap.add(vehicleId);
    }

    public void removeAllVehiclesDisplayOnMap() {
        this.vehiclesDisplayedOnMap.clear();
    }

    /**
     * Loops over a copy so removing from the real list does not disturb the iteration; the index
     * found in the copy is applied to the real list.
     */
    public void removeVehicleDisplayOnMap(String vehicleId) {
        ArrayList<String> vehicles = new ArrayList<>(this.vehiclesDisplayedOnMap);
        for (String vId : vehicles) {
            if (vId.equalsIgnoreCase(vehicleId)) {
                this.vehiclesDisplayedOnMap.remove(vehicles.indexOf(vId));
            }
        }
    }

    public Boolean isVehicleDisplayedOnMapListEmpty() {
        return vehiclesDisplayedOnMap.isEmpty();
    }

    /**
     * Case-insensitive membership test; an empty list returns false.
     */
    public Boolean getVehicleDisplayedOnMap(String vehicleId) {
        for (String vId : this.vehiclesDisplayedOnMap) {
            if (vId.equalsIgnoreCase(vehicleId)) {
                return true;
            }
        }
        return false;
    }

    // A missing plan or plan name is treated as 'BASIC'
    public String determinePlanType(VehiclePricingPlanResponse responsePlan) {
        // Checks the lowercased name for basic, then plus, then ultimate, and the first match
        // wins: "Premium Plus" gives PREMIUM_PLUS, "Basic Plus" gives BASIC, and "Premium" matches
        // none and falls through to PREMIUM.
        if (responsePlan != null && responsePlan.getName() != null) {
            if (responsePlan.getName().toLowerCase().contains("basic"))
                return "BASIC";
            if (responsePlan.getName().toLowerCase().contains("plus"))
                return "PREMIUM_PLUS";
            if (responsePlan.getName().toLowerCase().contains("ultimate"))
                return "ULTIMATE";
        } else {
            return "BASIC";
        }
        // default is Premium
        return "PREMIUM";
    }

    /**
     * Validates the response against the current list, carries over DasConfig, replaces the entry
     * with the same id (ignoring case) or adds it when none exists, and re-sorts by name. It saves
     * nothing and notifies no observers; updateVehicleCache adds the saving.
     */
    public void updateSelectedVehicle(VehicleResponse response) {

        synchronized (vehiclesAccessLock) {
            ValidateVehicle validateVehicle = new ValidateVehicle(vehicles);
            VehicleResponse validatedVehicle = validateVehicle.validateSingleVehicle(response);
            // To be consistent, using the method on the interface even though this only works for a single item
            List<VehicleResponse> singleVehicleList = Collections.singletonList(validatedVehicle);
            copyDasConfigs(singleVehicleList);
            VehicleResponse vehicleResponseToRemove = null;
            for (VehicleResponse selectedVehicle : this.vehicles) {
                if (validatedVehicle.getId().equalsIgnoreCase(selectedVehicle.getId())) {
                    vehicleResponseToRemove = selectedVehicle;
                    break;
                }
            }
            // Removing null is a no-op, so a vehicle not yet in the list is simply added.
            this.vehicles.remove(vehicleResponseToRemove);
            this.vehicles.add(validatedVehicle);
            // When updating vehicle need to sort it
            Collections.sort(this.vehicles, (o1, o2) -> o1.getVehicleName().compareTo(o2.getVehicleName()));
        }
    }

    /**
     * Creates and stores an empty map for a vehicle with no rules, so the returned map is the live
     * cache entry and changes to it are kept.
     */
    public Map<AlertRuleResponse.Key, AlertRuleResponse> getAlertRules(int vehicleId) {
        Map<AlertRuleResponse.Key, AlertRuleResponse> alertRulesForVehicle = this.alertRules.get(vehicleId);
        if (alertRulesForVehicle == null) {
            alertRulesForVehicle = new HashMap<>();
            this.alertRules.put(vehicleId, alertRulesForVehicle);
        }
        return alertRulesForVehicle;
    }

    /**
     * For each key keeps the rule with the higher id, ties going to the new rule: with id 5
     * stored, a rule with id 7 or 5 replaces it and one with id 3 is dropped.
     */
    public void addAlertRule(AlertRuleResponse rule) {
        Map<AlertRuleResponse.Key, AlertRuleResponse> alertRulesForVehicle = this.alertRules.get(rule.getVehicleId());
        if (alertRulesForVehicle == null) {
            alertRulesForVehicle = new HashMap<>();
            this.alertRules.put(rule.getVehicleId(), alertRulesForVehicle);
        }
        AlertRuleResponse r = alertRulesForVehicle.get(rule.getKey());
        if (r != null) {
            if (rule.getId() >= r.getId()) {
                alertRulesForVehicle.put(rule.getKey(), rule);
            }
        } else {
            alertRulesForVehicle.put(rule.getKey(), rule);
        }
    }

    /**
     * Builds the lookup key from the alert name alone; returns null when the vehicle has no rule
     * map or no rule under that name.
     */
    public AlertRuleResponse getAlertRule(int vehicleID, String alertName) {
        Map<AlertRuleResponse.Key, AlertRuleResponse> alertRulesForVehicle = this.alertRules.get(vehicleID);
        if (alertRulesForVehicle != null) {
            return alertRulesForVehicle.get(new AlertRuleResponse.Key(alertName));
        }
        return null;
    }

    /**
     * Searches every vehicle's map, since a rule id alone does not say which vehicle owns it; maps
     * left empty stay in place.
     */
    public void deleteAlertRule(int alertRuleId) {
        for (Map<AlertRuleResponse.Key, AlertRuleResponse> alertRulesForVehicle : this.alertRules.values()) {
            alertRulesForVehicle.values().removeIf(a -> a.getId() == alertRuleId);
        }
    }

    /**
     * Sign out of the AWS Cognito.
     *
     * @param signOutAllDevices Sign out of all devices if true
     * @param signOutListener   listener with the result of the sign-out when it did not succeed
     */
    public void logOut(boolean signOutAllDevices, AuthManager.SignOutListener signOutListener) {
        // A call made while a logout is already running is dropped; only the sign-out callback
        // resets the flag.
        if (isLoggingOut) return;
        this.isLoggingOut = true;
        // The push token is deleted first and sign-out starts only from that completion callback,
        // which returns null because its callback type expects a return value.
        PushNotificationManager.INSTANCE.deleteDroneUserPushToken(() -> {
            AuthManager.Companion.getInstance().signOut(signOutAllDevices, signOutResult -> {
                // On success the TizenServer session is ended, all state is wiped and the app
                // restarts at the splash screen; on failure only the listener is told and the
                // current state is kept.
                if (signOutResult.isSignedOut()) {
                    Timber.log(android.util.Log.INFO, "User is signed out");
                    TizenServer.signOut();
                    clearAppState();
                    restartApp();
                } else {
                    Timber.log(android.util.Log.INFO, "User is not signed out");
                    if (signOutListener != null) {
                        signOutListener.onSignOut(signOutResult);
                    }
                }
                // Allow time before the next logout attempt.  If the logout is successful we will be on a fresh application
                new Handler(Looper.getMainLooper()).postDelayed(() -> isLoggingOut = false, 2000);
            });

            return null;
        });
    }

    /**
     * Automatic logout used after authorization failures: signs out this device only and reports a
     * failed sign-out to no one.
     */
    public void logOut() {
        Timber.e("AutoLogOut");
        logOut(false, null);
    }

    /**
     * Waits 500 ms on the main looper, then starts SplashActivity as a new task that clears any
     * existing one; NEW_TASK is needed because the application context has no activity stack.
     */
    public void restartApp() {
        Timber.d("DroneMobileApplication:restartApp");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent mStartActivity = new Intent(this, SplashActivity.class);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mStartActivity);
        }, 500);
    }

    /**
     * Clear the app state for all in-memory or other data
     */
    private void clearAppState() {
        // Resets preferences, stored media download items, the AppPreferencesKtImpl store, the
        // image cache, user information and every in-memory collection and flag, then clears and
        // refreshes the widget.
        Timber.log(android.util.Log.INFO, "Clearing the app state");
        AppPreferences prefs = AppPreferences.getInstance();
        // keep the account deletion flag across the reset of the preferences
        String accountFlag = prefs.getPreferenceString(214);
        // The reset would erase preference 214, so its value is read before and written back
        // after.
        prefs.ClearAndSetDefaults();
        new MediaDownloadDataStore(this).clearAllMediaItems();
        new AppPreferencesKtImpl(this, new Gson()).clearAllPreferences();
        prefs.setPreferenceString(214, accountFlag);
        picassoCache.clear();
        UserInformation.getInstance().clearUserInformation();
        // Most fields get new collections rather than being cleared, so lists handed out earlier
        // keep their old contents; pendingInvites, runTimers and fetchedVehicles are cleared in
        // place.
        users = new ArrayList<>();
        vehicles = new ArrayList<>();
        devices = new ArrayList<>();
        vehiclesDisplayedOnMap = new ArrayList<>();
        selectedVehicleId = "";
        geofences = new HashMap<>();
        alertRules = new HashMap<>();
        pendingInvites.clear();
        runTimers.clear();
        fetchedVehicles.clear();
        // clear init flags
        vehicleListInit = false;
        userInfoInit = false;
        deviceListInit = false;
        subscriberInit = false;
        clearCacheLoaded();
        DroneMobileWidgetProvider.Companion.refreshAndClearState(this);
    }


    /**
     * Display try again dialog.  If negative button is selected, it will dismiss the dialog, otherwise
     * a new ApiCallTask is executed with the given arguments
     *
     * @param context            - context of the dialog
     * @param api                - API service being called
     * @param callback           - callback for the API service response
     * @param path               - path parameters (optional)
     * @param query              - query parameters (optional)
     * @param body               - request body (optional)
     * @param contentType        - content type (optional)
     * @param url                - URL (optional)
     * @param additionalListener - listener to execute additional commands on clicking try again button (positive)
     */
    public AlertDialog showTryAgain(Context context, final Object api,
                                    final AsyncTaskCallback callback, final Object path, final Object query,
                                    final Object body, final String contentType, final Object url,
                                    DialogInterface.OnClickListener additionalListener) {
        AlertDialog alert;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // The message separates a failing server with a working network from no network at all;
        // both use the same title.
        if (ServerCommunication.isNetworkAvailable(context)) {
            alertDialogBuilder.setMessage(getResources().getString(R.string.server_connection_problem_message)).setTitle(R.string.appcannotconnecttitle);
        } else {
            alertDialogBuilder.setMessage(getResources().getString(R.string.appcannotconnectmessage)).setTitle(R.string.appcannotconnecttitle);
        }
        // additionalListener runs first, then a new ApiCallTask is executed with the same
        // arguments and callback as the failed call.
        alertDialogBuilder.setPositiveButton(R.string.tryagain, (dialog, button) -> {
            //Execute whatever is required by additionalListener
            if (additionalListener != null) {
                additionalListener.onClick(dialog, button);
            }

            new ApiCallTask(api, callback, path, query, body, contentType, url).execute();
        });
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

        // The dialog is only created here; the caller has to call show on it.
        alert = alertDialogBuilder.create();
        return alert;
    }

    /**
     * Looks the vehicle up by numeric id and removes it; nothing is saved or notified, so
     * saveVehiclesCache has to be called to keep the change.
     */
    public void removeVehicleById(int vehicleId) {
        if (this.getVehicleById(vehicleId) != null) {
            vehicles.remove(this.getVehicleById(vehicleId));
        }
    }

    /**
     * Appends the vehicle JSON from preference 168 directly to the list, with no deduplication,
     * sorting or notification; Gson returns null for a missing value, so nothing is added then.
     * Any exception is logged at INFO and the list stays as it was.
     */
    public void getSelectedVehicleCache() {
        try {

            Gson gson = new Gson();
            String jsonSelectedVehicle = AppPreferences.getInstance().getPreferenceString(168);
            VehicleResponse selectedVehicle = gson.fromJson(jsonSelectedVehicle, VehicleResponse.class);

            if (getVehicles() == null) {
                setVehicles(new ArrayList<>());
            }
            if (selectedVehicle != null) {
                getVehicles().add(selectedVehicle);
            }
        } catch (Exception e) {
            CacheException exception = new CacheException("DroneMobileApplication getSelectedVehicleCache error", e);
            Timber.log(android.util.Log.INFO, exception);
        }
    }


    /**
     * Copies the list on the calling thread, writes its JSON into preference 180 on a new thread,
     * then triggers the users-updated observers on the main thread.
     */
    public void saveVehiclesCache() {


        if (getVehicles() == null) {
            return;
        }
        // The copy is taken before the thread starts, so the saved JSON matches the list at call
        // time even if it changes afterwards.
        List<VehicleResponse> saveVehicles = new ArrayList<>(getVehicles());

        new Thread(() -> {
            try {
                Gson gson = new Gson();
                String jsonVehicles = gson.toJson(saveVehicles);
                AppPreferences.getInstance().setPreferenceString(180, jsonVehicles);
            } catch (Exception e) {
                CacheException exception = new CacheException("DroneMobileApplication saveVehiclesCache error", e);
                Timber.e(exception);
            }
        }).start();

        //Notify API req has been completed. Refresh user interface
        new Handler(Looper.getMainLooper()).post(() -> getUsersUpdatedObserver().triggerObservers());
    }

    /**
     * getVehiclesCache
     * Get from cache the Vehicle array list
     */
    public void getVehiclesCache() {
        try {
            Gson gson = new Gson();
            String vehiclesJson = AppPreferences.getInstance().getPreferenceString(180);
            if (vehiclesJson == null || vehiclesJson.isEmpty()) {
                return;
            }
            ArrayList<VehicleResponse> vehicleResponses = gson.fromJson(vehiclesJson, new TypeToken<ArrayList<VehicleResponse>>() {
            }.getType());
            for (VehicleResponse vehicle : vehicleResponses) {
                if (vehicle.isPendingTransfer() == null) {
                    vehicle.setPendingTransfer(false);
                }
            }

            setVehicles(vehicleResponses);

            // The cache only counts as loaded when at least one vehicle was restored.
            if (!getVehicles().isEmpty()) {
                vehiclesCacheLoaded = true;
                Timber.log(android.util.Log.INFO, "Vehicles cache loaded");
            }

        } catch (Exception e) {
            CacheException exception = new CacheException("DroneMobileApplication getVehiclesCache error", e);
            Timber.log(android.util.Log.INFO, exception);
        }
    }

    /**
     * saveUsersCache
     * Stores the Users array list into the cache
     */
    public void saveUsersCache() {
        if (getUsers() == null) {
            return;
        }

        new Thread(() -> {
            try {
                Gson gson = new Gson();
                String jsonUsers = gson.toJson(getUsers());

                AppPreferences.getInstance().setPreferenceString(172, jsonUsers);
            } catch (Exception e) {
                CacheException exception = new CacheException("DroneMobileApplication saveUsersCache error", e);
                Timber.e(exception);
            }
        }).start();

    }

    /**
     * Writes the subscriber JSON into preference 189 on a new thread; with no subscriber nothing
     * is written and the old value stays.
     */
    public void saveSubscriberCache() {
        new Thread(() -> {
            try {
                Gson gson = new Gson();
                if (UserInformation.getInstance().getSubscriber() != null) {
                    String subscriberJson = gson.toJson(UserInformation.getInstance().getSubscriber());
                    AppPreferences.getInstance().setPreferenceString(189, subscriberJson);
                }
            } catch (Exception e) {
                CacheException exception = new CacheException("DroneMobileApplication saveSubscriberCache error", e);
                Timber.e(exception);
            }
        }).start();
    }

    /**
     * getUsersCache()
     * Load Users array list from cache store
     */
    public void getUsersCache() {
        // Restores users from the JSON array in preference 172 and loads UserInformation from the
        // first matching entry: the id in preference 187 when it parses to a non-zero number,
        // otherwise the entry whose login email matches the cached sign-in name ignoring case. A
        // value that is not a JSON array, or any other failure, is logged at INFO and leaves the
        // list as it was.
        try {
            Gson gson = new Gson();
            String users = AppPreferences.getInstance().getPreferenceString(172);
            int selectedUserId = 0;
            try {
                selectedUserId = Integer.parseInt(AppPreferences.getInstance().getPreferenceString(187));
            } catch (Exception e) {
                // ignored: OK if selectedUserId is null here until we reach code below
            }

            if (users == null || users.isEmpty()) {
                return;
            }
            JSONArray usersJsonArr = new JSONArray(users);

            if (getUsers() == null) {
                setUsers(new ArrayList<>());
            }

            if (usersJsonArr.length() > 0) {
                ArrayList<User> parsedUsers = new ArrayList<>();
                boolean userInitted = false;
                for (int i = 0; i < usersJsonArr.length(); i++) {
                    User user = gson.fromJson(usersJsonArr.getJSONObject(i).toString(), User.class);
                    parsedUsers.add(user);

                    //Verify if this is the selected user
                    if (!userInitted) {
                        if (selectedUserId != 0) {
                            if (user.getUserId() == selectedUserId) {
                                initUserInformation(gson, user);
                                userInitted = true;
                            }
                        } else {
                            String loginEmail = AuthManager.Companion.getInstance().getUsernameCached();
                            if (loginEmail.equalsIgnoreCase(user.getLoginEmail())) {
                                initUserInformation(gson, user);
                                userInitted = true;
                            }
                        }
                    }
                }
                // setUsers reorders the parsed list so the signed-in user comes first.
                setUsers(parsedUsers);
            }

            if (!getUsers().isEmpty()) {
                usersCacheLoaded = true;
                Timber.log(android.util.Log.INFO, "Users cache loaded");
            }
        } catch (Exception e) {
            CacheException exception = new CacheException("DroneMobileApplication getUserCache error", e);
            Timber.log(android.util.Log.INFO, exception);
        }
    }

    /**
     * Loads UserInformation from a cached user, including the user type per subscriber id, then
     * restores the subscriber from preference 189. subscriberCacheLoaded becomes true when that
     * subscriber parses or when the user has no subscriber id (-1); an unreadable subscriber is
     * logged and the flag left alone.
     */
    private void initUserInformation(Gson gson, User user) {
        UserInformation userInformation = UserInformation.getInstance();

        userInformation.setUserId(user.getUserId());
        userInformation.setEmail(user.getLoginEmail());
        userInformation.setImage(user.getImage());
        userInformation.setFirstName(user.getFirstName());
        userInformation.setLastName(user.getLastName());
        userInformation.setPhoneNumber(user.getPhonenumber());
        userInformation.setAddress(user.getAddress());
        userInformation.setCity(user.getCity());
        userInformation.setState(user.getState());
        userInformation.setCountry(user.getCountry());
        userInformation.setPostalCode(user.getPostalCode());
        // A null onboarding flag counts as false.
        userInformation.setNeedsOnboarding(user.getNeedsOnboarding() != null && user.getNeedsOnboarding());
        userInformation.setAllowAppAnalytics(user.isAllowAppAnalytics());

        for (Integer subscriberId : user.getUserTypeMap().keySet()) {
            userInformation.setUserType(subscriberId, user.getUserType(subscriberId));
        }

        String cachedSubscriber = AppPreferences.getInstance().getPreferenceString(189);
        if (cachedSubscriber != null && !cachedSubscriber.isEmpty()) {
            try {
                SubscriberResponse subscriber = gson.fromJson(cachedSubscriber, SubscriberResponse.class);
                userInformation.setSubscriber(subscriber);
                subscriberCacheLoaded = true;
            } catch (Exception e) {
                CacheException exception = new CacheException("DroneMobileApplication getSubscriberCache error", e);
                Timber.log(android.util.Log.INFO, exception);
            }
        }
        // If there's not a subscriber id, consider its loading finished.
        if (userInformation.getSubscriberId() == -1) {
            subscriberCacheLoaded = true;
        }
        userInformation.gotUserInformation();
    }

    /**
     * Saves only the values of the geofence map, as a JSON list in preference 192 on a new thread;
     * each geofence carries its own id, which getGeofenceCache uses as the key when loading.
     */
    public void saveGeofenceCache() {
        new Thread(() -> {
            try {
                Gson gson = new Gson();
                List<GeofenceResponse> saveGeofences = new ArrayList<>(getGeofences().values());
                String geofencecache = gson.toJson(saveGeofences);
                AppPreferences.getInstance().setPreferenceString(192, geofencecache);
            } catch (Exception e) {
                CacheException exception = new CacheException("DroneMobileApplication saveGeofenceCache error", e);
                Timber.e(exception);
            }
        }).start();
    }

    /**
     * Adds each saved geofence that has a name, keyed by its id, and skips unnamed ones; the map
     * has to exist already, so this needs initSingletons to have run.
     */
    public void getGeofenceCache() {
        try {
            Gson gson = new Gson();
            String geofencecache = AppPreferences.getInstance().getPreferenceString(192);
            if (geofencecache == null || geofencecache.isEmpty()) {
                return;
            }

            List<GeofenceResponse> loadGeofences = gson.fromJson(geofencecache, new TypeToken<ArrayList<GeofenceResponse>>() {
            }.getType());
            for (GeofenceResponse geofence : loadGeofences) {
                if (geofence.getName() != null) {
                    addGeofence(geofence);
                }
            }
        } catch (Exception e) {
            CacheException exception = new CacheException("DroneMobileApplication getGeofenceCache error", e);
            Timber.log(android.util.Log.INFO, exception);
        }
    }

    /**
     * Resets all four init flags and the vehicle paging state, then, with a network available,
     * queues user, vehicle (first 100 from offset 0) and device requests and runs them from a new
     * thread. Without a network nothing is requested and the flags stay false.
     */
    public void requestVehiclesAndUsers() {
        deviceListInit = false;
        userInfoInit = false;
        vehicleListInit = false;
        subscriberInit = false;
        fetchedVehicles.clear();
        nextGetVehiclesOffset = 100;
        if (ServerCommunication.isNetworkAvailable(this)) {
            // fetch users, vehicles and device info
            ApiService.ApiGetUser getUserService = ApiService.create(ApiService.ApiGetUser.class);
            QueryParameters vehicleParams = new QueryParametersImpl(100, 0);
            ApiService.ApiGetVehicles getVehiclesService = ApiService.create(ApiService.ApiGetVehicles.class);
            GetDeviceQueryParameters deviceParams = new GetDeviceQueryParameters(null);
            ApiService.ApiGetDevice getDeviceService = ApiService.create(ApiService.ApiGetDevice.class);

            // The executor is created and run on the new thread, so the three requests start off
            // the calling thread.
            new Thread(() -> {
                ApiCallThreadExecutor apiCallThreadExecutor = new ApiCallThreadExecutor(this);
                apiCallThreadExecutor.addApiCallRunnable(getUserService, null, null, null, null, null);
                apiCallThreadExecutor.addApiCallRunnable(getVehiclesService, null, vehicleParams, null, null, null);
                apiCallThreadExecutor.addApiCallRunnable(getDeviceService, null, deviceParams, null, null, null);

                apiCallThreadExecutor.execute();
            }).start();
        }
    }

    @Override
    public void apiResponse(Response response) {
        // Dispatches a successful body by its type; a successful body of any other type, or any
        // unsuccessful response, shows the initialization failure dialog, while a successful
        // response with a null body is ignored.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body() instanceof VehicleListResponse) {
                VehicleListResponse vehicleListResponse = (VehicleListResponse) response.body();
                // fetchedVehicles is emptied when vehicles are requested again, so the pages of
                // one request are added to the same list.
                this.fetchedVehicles.addAll(vehicleListResponse.getResults());

                // Each further page uses the current offset, which then grows by 100: for 250
                // vehicles the requests use offsets 0, 100 and 200, and the third page, without a
                // next link, hands all 250 to handleOnAllVehiclesFetched.
                if (vehicleListResponse.getNext() != null) {
                    // there are more vehicles so get them
                    ApiService.ApiGetVehicles getVehiclesService = ApiService.create(ApiService.ApiGetVehicles.class);
                    QueryParametersImpl queryParams = new QueryParametersImpl(100, this.nextGetVehiclesOffset);
                    ApiCallTask loadVehiclesHttpCall = new ApiCallTask(getVehiclesService, this, null, queryParams, null, null, null);
                    loadVehiclesHttpCall.execute();
                    this.nextGetVehiclesOffset += 100;
                } else {
                    // no more vehicles
                    handleOnAllVehiclesFetched(fetchedVehicles);
                }
            } else if (response.body() instanceof UserListResponse) {
                handleUserListResponse((UserListResponse) response.body());
            } else if (response.body() instanceof DeviceListResponse) {
                handleDeviceListResponse((DeviceListResponse) response.body());
            } else if (response.body() instanceof NotificationTokenResponse) {
                // A notification-token body restarts the app at the splash screen.
                restartApp();
            } else if (response.body() instanceof SubscriberListResponse) {
                SubscriberListResponse subscriberListResponse = (SubscriberListResponse) response.body();
                // Only the first subscriber in the results is used, so the results must not be
                // empty; subscriberInit is set here for the request made by initUserInformation.
                SubscriberResponse subscriber = subscriberListResponse.getResults().get(0);
                UserInformation.getInstance().setSubscriber(subscriber);
                subscriberInit = true;
                UserInformation.getInstance().gotUserInformation();
                saveSubscriberCache();
            } else {
                displayAppInitFailureDialog();
            }
        } else if (!response.isSuccessful()) {
            displayAppInitFailureDialog();
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String error) {
        // Handles three failure strings, compared ignoring case: bad credentials log out, a
        // connection problem shows the init failure dialog, and no internet shows a cannot-connect
        // dialog. Other errors are ignored; error must not be null.
        if (error.equalsIgnoreCase(INCORRECT_AUTH_RESPONSE)) {
            logOut();
        } else if (error.equalsIgnoreCase(FAILED_CONNECTION_PROBLEM)) {
            displayAppInitFailureDialog();
        } else if (error.equalsIgnoreCase(FAILED_NO_INTERNET)) {
            Intent i = new Intent(this, AlertDialogActivity.class);
            i.putExtra("dialogTitle", getString(R.string.appcannotconnecttitle));
            i.putExtra("dialogBody", getString(R.string.appcannotconnectmessage));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    /**
     * Synchronized on the application like handleDeviceListResponse, so each sees the other's init
     * flag and whichever runs second merges device data into the vehicles. With vehicles fetched
     * it validates, sorts and installs them, syncs remote-start timers and stores the selected
     * vehicle's hardwired settings. With none fetched but some still held, it empties list and
     * cache and relaunches MainActivity. Either way it notifies status observers, refreshes the
     * widget and marks the vehicle list initialized.
     */
    private synchronized void handleOnAllVehiclesFetched(List<VehicleResponse> fetchedVehicles) {
        // copying since the array underlining the fetched vehicles is mutable and will be added after
        // returning from this method
        List<VehicleResponse> fetchedVehiclesCopy = new ArrayList<>(fetchedVehicles);

        if (fetchedVehiclesCopy.size() > 0) {
            Timber.log(android.util.Log.INFO, "Vehicles loaded");
            boolean isHardwired = false;
            ValidateVehicle validateVehicle = new ValidateVehicle(getVehicles());
            ArrayList<VehicleResponse> validatedVehicles = new ArrayList<>(validateVehicle.validateVehicles(fetchedVehiclesCopy));
            Collections.sort(validatedVehicles, (o1, o2) -> o1.getVehicleName().compareTo(o2.getVehicleName()));
            setVehicles(validatedVehicles);

            // If the device list arrived first it is merged now; otherwise
            // handleDeviceListResponse merges it when it arrives.
            if (this.deviceListInit) {
                loadDeviceInfoIntoVehicles();
            }

            for (VehicleResponse vehicle : validatedVehicles) {

                RemoteStartRuntimeObserverData remoteStartRuntimeObserverData;
                // For a running vehicle the seconds already run are initial runtime minus
                // remaining runtime: 900 initial and 600 left give 300, so the timer starts 300000
                // ms before now. Other vehicles have their timer stopped and observers receive
                // runtime 0.
                if (vehicle.getRuntime() != 0 && vehicle.isRunning()) {
                    int elapsed = vehicle.getInitialRuntime() - vehicle.getRuntime();
                    updateVehicleRemoteStartRunTimer(Integer.parseInt(vehicle.getId()),
                            vehicle.getInitialRuntime(),
                            System.currentTimeMillis() - elapsed * 1000L);
                    remoteStartRuntimeObserverData = new RemoteStartRuntimeObserverData(vehicle.getIdAsInt(), vehicle.getRuntime());
                } else {
                    stopVehicleRemoteStartRunTimer(Integer.parseInt(vehicle.getId()));
                    remoteStartRuntimeObserverData = new RemoteStartRuntimeObserverData(vehicle.getIdAsInt(), 0);
                }
                // Each vehicle's runtime is delivered to observers on the UI thread.
                Utils.runOnUiThread(() -> {
                    getRemoteStartRuntimeObserver().triggerObservers(remoteStartRuntimeObserverData);
                });
            }

            // The hardwired flag is stored as "true" or "false" in preference 173, and only for
            // the selected vehicle.
            VehicleResponse selectedVehicle = getSelectedVehicle();
            if (selectedVehicle != null) {
                VehicleHardwiredConfigurationResponse hardwiredConfigurationResponse = selectedVehicle.getHardwiredConfiguration();
                if (hardwiredConfigurationResponse != null && hardwiredConfigurationResponse.getHardwiredMode()) {
                    isHardwired = true;
                }
                AppPreferences.getInstance().setPreferenceString(173, String.valueOf(isHardwired));

                // Preference 174 is written only when the hardwired configuration has a Pic1
                // value; otherwise it keeps its earlier value.
                if (hardwiredConfigurationResponse != null && hardwiredConfigurationResponse.getPic1Configuration() != null) {
                    AppPreferences.getInstance().setPreferenceString(174, hardwiredConfigurationResponse.getPoc1Configuration());
                }
            }
        } else if (!getVehicles().isEmpty()) {
            // The server returned no vehicles while some are still held, so the list and its saved
            // copy are emptied before MainActivity starts as a fresh task.
            setVehicles(new ArrayList<>());
            saveVehiclesCache();
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

        Utils.runOnUiThread(() -> getVehicleStatusUpdatedObserver().triggerObservers());
        DroneMobileWidgetProvider.Companion.refreshVehicleIfNeeded(this);
        this.vehicleListInit = true;
    }

    /**
     * Builds the user list and picks the signed-in user for UserInformation, preferring the id in
     * preference 187, then the entry whose email matches the cached sign-in name, then the only
     * entry when there is exactly one; the last two also save that id to preference 187. If a user
     * has an installer type, processing stops at once with a dialog flagged for logout, and
     * userInfoInit stays false.
     */
    private void handleUserListResponse(UserListResponse userListResponse) {
        int selectedUserId = 0;
        try {
            selectedUserId = Integer.parseInt(AppPreferences.getInstance().getPreferenceString(187));
        } catch (Exception e) {
            // ignored: OK if selectedUserId is null here until we reach code below
        }

        ArrayList<User> serverUsers = new ArrayList<>();
        boolean userInitted = false;

        if (userListResponse.getResults() != null) {
            Timber.log(android.util.Log.INFO, "Users loaded");
            for (UserResponse userResponse : userListResponse.getResults()) {

                for (UserTypeResponse userTypeResponse : userResponse.getUserType()) {
                    if (userTypeResponse.getType().equalsIgnoreCase("installer")) {
                        installerAttemptedLogin = true;
                        Intent i = new Intent(this, AlertDialogActivity.class);
                        i.putExtra("dialogTitle", getString(R.string.loginfailedtitle));
                        i.putExtra("dialogBody", getString(R.string.loginfailedmessage));
                        i.putExtra("dialogLogOut", true);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        return;
                    }
                }

                User user = new User(userResponse);
                serverUsers.add(user);

                // Initialize the user information from the first matching user
                if (!userInitted) {
                    String loginEmail = AuthManager.Companion.getInstance().getUsernameCached();
                    // selectedUserId stays 0 when preference 187 is missing or not a number, which
                    // turns off this first rule.
                    if (selectedUserId > 0 && userResponse.getId() == selectedUserId) {
                        initUserInformation(userResponse);
                        userInitted = true;
                    } else if (loginEmail.equalsIgnoreCase(userResponse.getEmail())) {
                        AppPreferences.getInstance().setPreferenceString(187, userResponse.getId().toString());
                        initUserInformation(userResponse);
                        userInitted = true;
                    } else if (userListResponse.getResults().size() == 1) {
                        AppPreferences.getInstance().setPreferenceString(187, userResponse.getId().toString());
                        initUserInformation(userResponse);
                        userInitted = true;
                    }
                }
            }
        } else {
            Exception ex = new Exception("handleUserListResponse(): UserListResponse result is null");
            Timber.e(ex);
        }
        // An empty list keeps the old users, yet the cache is still saved and user info is still
        // marked as loaded.
        if (serverUsers.isEmpty()) {
            Exception ex = new Exception("UserList is empty");
            Timber.e(ex);
        } else {
            setUsers(serverUsers);
            if (!userInitted) {
                Timber.e("UserInformation not initialized");
            }
        }
        saveUsersCache();
        this.userInfoInit = true;
    }

    /**
     * Copies server fields into UserInformation, storing a null first name as empty text and a
     * null onboarding flag as false. With a subscriber id other than -1 the subscriber is fetched
     * and subscriberInit is set later in apiResponse; otherwise it is set here. Last, the controls
     * source compares the server's custom-controls update date.
     */
    private void initUserInformation(UserResponse serverUser) {
        UserInformation userInformation = UserInformation.getInstance();
        userInformation.setFirstName(serverUser.getFirstName() == null ? "" : serverUser.getFirstName());
        userInformation.setLastName(serverUser.getLastName());
        userInformation.setPhoneNumber(serverUser.getPhoneNumber());
        userInformation.setUserId(serverUser.getId());
        userInformation.setEmail(serverUser.getEmail());
        userInformation.setAddress(serverUser.getAddress());
        userInformation.setCity(serverUser.getCity());
        userInformation.setState(serverUser.getState());
        userInformation.setCountry(serverUser.getCountry());
        userInformation.setPostalCode(serverUser.getPostalCode());
        userInformation.setNeedsOnboarding(serverUser.getNeedsOnboarding() != null && serverUser.getNeedsOnboarding());
        userInformation.setAllowAppAnalytics(serverUser.getAllowAppAnalytics());
        for (UserTypeResponse u : serverUser.getUserType()) {
            userInformation.setUserType(u.getSubscriber(), u.getType());
        }
        userInformation.setImage(serverUser.getImage());
        userInformation.setVehicleAccess(serverUser.getVehicleAccess());
        userInformation.setActivityFiltersLastUpdateDate(serverUser.getActivityFiltersUpdateDate());
        Timber.d("Activity filters last update time: " + serverUser.getActivityFiltersUpdateDate());

        if (userInformation.getSubscriberId() != -1) {
            // get subscriber for vehicle plans
            ApiService.ApiGetSubscriber getSubscriberService = ApiService.create(ApiService.ApiGetSubscriber.class);
            ApiCallTask getSubscriberHttpCall = new ApiCallTask(getSubscriberService, this, null, null, null, null, null);
            getSubscriberHttpCall.execute();
        } else {
            // without a subscriber there is nothing to wait for
            subscriberInit = true;
        }
        userInformation.gotUserInformation();

        // Check if custom controls are up to date
        new ControlsDataSource().checkControlsUpToDate(serverUser.getCustomControlsUpdateDate());
    }

    /**
     * Stores the device list, merges it into the vehicles when they are already loaded, and marks
     * devices as initialized; a null or empty result still sets the flag.
     */
    private synchronized void handleDeviceListResponse(DeviceListResponse deviceListResponse) {
        this.devices = deviceListResponse.getResults();
        if (this.devices != null && !this.devices.isEmpty()) {
            Timber.log(android.util.Log.INFO, "Devices loaded");
            if (this.vehicleListInit) {
                loadDeviceInfoIntoVehicles();
            }
        } else {
            Timber.log(android.util.Log.INFO, "DeviceList is empty");
        }
        this.deviceListInit = true;
    }

    /**
     * For each device whose key matches a vehicle ignoring case, copies product name, device
     * state, replacement-order flag, camera settings and SD-card usage onto that vehicle in place,
     * then saves the vehicle cache and notifies status observers. Devices without a matching
     * vehicle are skipped, and nothing happens when either list is empty.
     */
    private void loadDeviceInfoIntoVehicles() {
        synchronized (vehiclesAccessLock) {
            if (vehicles != null && !vehicles.isEmpty() && !devices.isEmpty()) {
                for (DeviceResponse device : devices) {
                    if (getVehicleByDeviceKey(device.getDeviceKey()) != null) {
                        getVehicleByDeviceKey(device.getDeviceKey()).setProductName(device.getProductName());
                        getVehicleByDeviceKey(device.getDeviceKey()).setDeviceState(device.getDeviceState());
                        getVehicleByDeviceKey(device.getDeviceKey()).setReplacementOrderPlaced(device.getReplacementOrderPlaced());
                        getVehicleByDeviceKey(device.getDeviceKey()).setDashcamSettings(device.getCameraSettings());
                        getVehicleByDeviceKey(device.getDeviceKey()).setDashcamSDCardUsage(device.getDashcamSDUsage());
                    }
                }
                saveVehiclesCache();

                new Handler(getMainLooper()).post(() -> getVehicleStatusUpdatedObserver().triggerObservers());
            }
        }
    }

    /**
     * Launches an error dialog flagged to close the app; showingDialogAndClose keeps repeated
     * failures from stacking more dialogs.
     */
    private void displayAppInitFailureDialog() {
        if (!showingDialogAndClose) {
            showingDialogAndClose = true;
            Intent i = new Intent(this, AlertDialogActivity.class);
            i.putExtra("dialogTitle", getString(R.string.display_error_title));
            i.putExtra("dialogBody", getString(R.string.failed_initialization));
            i.putExtra("dialogCloseApp", true);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String detail) {
        // A null detail becomes the generic unknown-error text, and a detail mentioning a serial
        // not available for registration becomes the localized invalid-state message; any other
        // detail is shown as received.
        if (detail == null)
            detail = getString(R.string.unknown_error);
        else if (detail.contains("not available for registration"))
            detail = getString(R.string.registration_serial_invalid_state);
        Intent i = new Intent(this, AlertDialogActivity.class);
        i.putExtra("dialogTitle", getString(R.string.display_error_title));
        i.putExtra("dialogBody", detail);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Refreshes the subscriber only with a network and a positive subscriber id, using its own
     * callback so the result bypasses apiResponse and leaves subscriberInit alone; failures are
     * only logged. The response body must hold at least one result, since the first is read
     * directly.
     */
    public void updateSubscriber() {
        if (ServerCommunication.isNetworkAvailable(this) && UserInformation.getInstance().getSubscriberId() > 0) {
            // get subscriber for vehicle plans
            ApiService.ApiGetSubscriber getSubscriberService = ApiService.create(ApiService.ApiGetSubscriber.class);
            ApiCallTask getSubscriberHttpCall = new ApiCallTask(getSubscriberService, new AsyncTaskCallback() {
                @Override
                public void apiResponse(Response response) {
                    SubscriberListResponse subscriberListResponse = (SubscriberListResponse) response.body();
                    UserInformation.getInstance().setSubscriber(subscriberListResponse.getResults().get(0));
                    UserInformation.getInstance().gotUserInformation();
                    saveSubscriberCache();
                }

                @Override
                public void apiFailure(Object api, Object path, Object query, Object body,
                                       String contentType, Object url, String failureCode) {
                    Timber.d("DroneMobileApplication:updateSubscriber error: %s", failureCode);
                }

                @Override
                public void apiFailureWithDetail(Response response, String detail) {
                    Timber.d("DroneMobileApplication:updateSubscriber error: %s", detail);
                }
            }, null, null, null, null, null);
            getSubscriberHttpCall.execute();
        }
    }

    /**
     * Preference 214 holds the deleted account id; clearAppState carries it across logout, and
     * isAccountDeleted treats any non-blank value as deleted.
     */
    public void setAccountDeleted(String accountId) {
        AppPreferences.getInstance().setPreferenceString(214, accountId);
    }

    public void clearAccountDeleted() {
        AppPreferences.getInstance().setPreferenceString(214, null);
    }

    public boolean isAccountDeleted() {
        String accountDeletedId = AppPreferences.getInstance().getPreferenceString(214);
        // isBlank also treats a whitespace-only value as not deleted.
        return accountDeletedId != null && !accountDeletedId.isBlank();
    }

    private void clearCacheLoaded() {
        this.usersCacheLoaded = false;
        this.vehiclesCacheLoaded = false;
        this.subscriberCacheLoaded = false;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Starts the old AWSMobileClient; awsState follows its result.
     */
    public void initializeAwsMobileClient() {
        awsState = AWSState.INITIALIZING;
        // Any result other than SIGNIN_SUCCESS maps to SIGNED_OUT.
        LoginManager.initialize(this, result ->
                awsState = result == LoginManager.LoginResult.SIGNIN_SUCCESS ? AWSState.SIGNED_IN : AWSState.SIGNED_OUT);
    }

    /**
     * True once either history setter has run, even for a null page; only clearHistoryLogs makes
     * it false again.
     */
    public boolean GotHistoryLogs() {
        return gotHistoryLogs;
    }

    public List<DeviceLogResponse> getHistoryLogs() {
        return historyLogs;
    }

    /**
     * later: a refresh, whose page replaces the cached logs; otherwise the page is added to them.
     */
    public void setHistoryLogs(List<DeviceLogResponse> logs, boolean later) {
        if (later) {
            historyLogs.clear();
        }
        if (logs != null) {
            historyLogs.addAll(logs);
        }
        gotHistoryLogs = true;
        // group the logs by the day they were created, newest first as the server sends them
        activityGroups = new ArrayList<>();
        // The whole cache is regrouped on every call, so an appended page can extend the last day
        // group of the earlier page.
        SimpleDateFormat dayFormat = new SimpleDateFormat(DateTimeUtils.MMMddyyyyFormat, Locale.getDefault());
        ActivityGroup group = null;
        // Each log is only compared with the group before it, so the list must be ordered by day:
        // days A, A, B, A give three groups holding 2, 1 and 1 logs. Logs without a creation date
        // are grouped under an empty name.
        for (DeviceLogResponse log : historyLogs) {
            String day = log.getCreateDate() == null ? "" : dayFormat.format(log.getCreateDate());
            if (group == null || !day.equals(group.Name)) {
                group = new ActivityGroup();
                group.Name = day;
                activityGroups.add(group);
            }
            group.historyLogList.add(log);
        }
    }

    public List<ActivityGroup> getActivityGroups() {
        return activityGroups;
    }

    public ArrayList<AlertRuleEventResponse> getAlertHistoryLogs() {
        return alertHistoryLogs;
    }

    /**
     * later: a refresh, whose page replaces the cached alerts; otherwise the page is added to them.
     */
    public void setAlertsHistoryLogs(List<AlertRuleEventResponse> logs, boolean later) {
        if (later) {
            alertHistoryLogs.clear();
        }
        if (logs != null) {
            alertHistoryLogs.addAll(logs);
        }
        // Sets the same flag as setHistoryLogs, so GotHistoryLogs cannot tell which of the two
        // histories was loaded.
        gotHistoryLogs = true;
    }

    /**
     * Empties both histories and the day groups and clears the loaded flag; the lists keep their
     * identity except activityGroups, which gets a new list.
     */
    public void clearHistoryLogs() {
        historyLogs.clear();
        activityGroups = new ArrayList<>();
        alertHistoryLogs.clear();
        gotHistoryLogs = false;
    }

    public FirmwareUpdateObserver getFirmwareUpdateObserver() {
        return firmwareUpdateObserver;
    }

    public Map<Integer, GeofenceResponse> getGeofences() {
        return geofences;
    }

    public PointOfInterestUpdatedObserver getPointOfInterestUpdatedObserver() {
        return pointOfInterestUpdatedObserver;
    }

    public RemoteStartRuntimeObserver getRemoteStartRuntimeObserver() {
        return remoteStartRuntimeObserver;
    }

    public UsersUpdatedObserver getUsersUpdatedObserver() {
        return usersUpdatedObserver;
    }

    public VehicleAddressUpdatedObserver getVehicleAddressUpdatedObserver() {
        return mVehicleAddressUpdatedObserver;
    }

    public VehicleStatusUpdatedObserver getVehicleStatusUpdatedObserver() {
        return mVehicleStatusUpdatedObserver;
    }

    public VehicleUpdateRequiredObserver getVehicleUpdateRequiredObserver() {
        return mVehicleUpdateRequiredObserver;
    }

    /**
     * True only once the user, vehicle, device and subscriber responses of the current round have
     * all been handled; requestVehiclesAndUsers and clearAppState reset it.
     */
    public boolean isAppInitialized() {
        return vehicleListInit && userInfoInit && deviceListInit && subscriberInit;
    }

    /**
     * True only when users, vehicles and subscriber were all restored from cache; an empty vehicle
     * or user cache keeps it false.
     */
    public boolean isCacheLoaded() {
        return this.usersCacheLoaded && this.vehiclesCacheLoaded && this.subscriberCacheLoaded;
    }

    /**
     * States of the older AWSMobileClient start-up as tracked by awsState; NOT_INITIALIZED holds
     * until initializeAwsMobileClient is called.
     */
    public enum AWSState {
        NOT_INITIALIZED,
        INITIALIZING,
        SIGNED_IN,
        SIGNED_OUT
    }
}
