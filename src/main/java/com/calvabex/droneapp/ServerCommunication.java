/*
 * Holds the command identifiers, command aliases and endpoint URLs for the vehicle service, plus
 * one process-wide callback object that applies API results to app state. getInstance returns a
 * single lazily created instance. setApp must run before callbacks arrive, because the user-list,
 * logout and detailed-failure paths go through the stored application object. A successful
 * user-list response is split in two: the signed-in user is written into the UserInformation
 * singleton, and every other user is stored on the application and announced to its users-updated
 * observer. Static helpers check connectivity and translate a coded command id to its text alias.
 */
package com.calvabex.droneapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.calvabex.droneapp.core.AuthManager;
import com.calvabex.droneapp.models.CommandResponse;
import com.calvabex.droneapp.models.UserListResponse;
import com.calvabex.droneapp.models.UserResponse;
import com.calvabex.droneapp.models.UserTypeResponse;
import com.calvabex.droneapp.models.VehicleResponse;

import java.net.InetAddress;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * Receives results of API calls through AsyncTaskCallback; the command and URL constants are
 * static and need no instance.
 */
public class ServerCommunication implements AsyncTaskCallback{

	private static final String TAG = ServerCommunication.class.getSimpleName();


    /**
     * Text aliases like this one sit beside the coded ids; determineCommandAlias maps only some of
     * the coded ids to aliases.
     */
    public final static String CMD_ID_DEVICE_REPORT_ALIAS = "DEVICE_REPORT";

    public static final String CMD_ID_RESET_ALIAS = "RESET";

    public final static String CMD_ID_EMPTY = "";
    public static final String CMD_NAME_PANIC_ON = "PANIC ON";
    /**
     * In the V1 ids, the on and off variants add ",1" or ",0" to the base id, as CMD_ID_V1_PANIC
     * becomes CMD_ID_V1_PANIC_ON and CMD_ID_V1_PANIC_OFF.
     */
    public static final String CMD_ID_V1_PANIC = "A003,03";
    public static final String CMD_ID_V1_PANIC_ON = "A003,03,1";
    public static final String CMD_ID_V1_PANIC_OFF = "A003,03,0";
    public static final String CMD_ID_V1_ENGINE_ON = "A003,09,1";
    public static final String CMD_ID_V1_ENGINE_OFF = "A003,09,0";
    public static final String CMD_ID_V1_AUX1_TRUNK = "A003,31";
    public static final String CMD_ID_V1_AUX1_PANIC = "A003,32";
    public static final String CMD_ID_V1_AUX1_UNLOCK = "A003,33";

    /**
     * Ids without a version marker are the only ones determineCommandAlias recognises. The switch
     * compares whole strings, so "A02" alone maps to nothing while "A02,1" maps to panic_on.
     */
    public static final String CMD_ID_PANIC = "A02";
    public final static String CMD_ID_PANIC_ON = "A02,1";
    public final static String CMD_ID_PANIC_OFF = "A02,0";
    public static final String CMD_ID_ENGINE = "A03";
    public final static String CMD_ID_ENGINE_ON = "A03,1";
    public final static String CMD_ID_ENGINE_OFF = "A03,0";
    public static final String CMD_ID_TRUNK = "A04";
    public static final String CMD_ID_AUX1 = "A05";
    public static final String CMD_ID_AUX2 = "A06";
    public final static String CMD_ID_LOCATE = "A30";

    /**
     * Lock and unlock share the base A01 and differ only in the trailing flag, ",1" for lock and
     * ",0" for unlock. The V2 pair below follows the same pattern.
     */
    public final static String CMD_ID_UNLOCK = "A01,0";
    public final static String CMD_ID_LOCK = "A01,1";

    public static final String CMD_ID_REQUEST_FILE_UPLOAD = "A54";

    /**
     * Ends with a space so a token can be appended directly to form a Bearer authorization value.
     */
    public static final String AUTHENTICATION_SCHEME = "Bearer ";
    /**
     * Static cache of the signed-in username, refreshed on each user-list response before emails
     * are matched.
     */
    private static String loginEmail;

    public final static String CMD_ID_V1_AUX1 = "A003,15";
    public final static String CMD_ID_V1_AUX2 = "A003,16";
    //v2
    public final static String CMD_ID_V2_UNLOCK = "7032,0";
    public final static String CMD_ID_V2_LOCK = "7032,1";
    public final static String CMD_ID_V2_TRUNK = "7037";
    public final static String CMD_ID_V2_AUX1 = "7034";
    public final static String CMD_ID_V2_AUX2 = "7035";
    public final static String CMD_ID_V2_PANIC = "7033";
    public final static String CMD_ID_V2_ENGINE = "7039";
    public final static String CMD_ID_V2_PANIC_ON = "7033,1";
    public final static String CMD_ID_V2_PANIC_OFF = "7033,0";
    public final static String CMD_ID_QUERY_DEVICE_CONFIG = "C99?";
    public final static String CMD_ID_UPDATE_DAS_CONFIG = "C39";
    public final static String CMD_ID_UPDATE_FIRMWARE = "A32";
	public final static String CMD_ID_REMOTE_START_STATUS = "A08";
	public final static String CMD_ID_V1_AUX1_STARTER_KILL = "A003,04,1";

    // Alias
    public final static String CMD_ID_LOCK_ALIAS = "ARM";
    public final static String CMD_ID_UNLOCK_ALIAS = "DISARM";
    public final static String CMD_ID_TRUNK_ALIAS = "TRUNK";
    public final static String CMD_ID_REMOTE_AUX1_ALIAS = "REMOTE_AUX1";
    public final static String CMD_ID_REMOTE_AUX2_ALIAS = "REMOTE_AUX2";
    public final static String CMD_ID_REMOTE_START_ALIAS = "REMOTE_START";
    public final static String CMD_ID_REMOTE_STOP_ALIAS = "REMOTE_STOP";
	public final static String CMD_ID_PANIC_ON_ALIAS = "panic_on";
	public final static String CMD_ID_PANIC_OFF_ALIAS = "panic_off";

	public static final String CMD_ID_AUX1_OFF_ALIAS = "AUX1_OFF";
	public static final String CMD_ID_AUX1_ON_ALIAS = "AUX1_ON";

	public static final String CMD_ID_AUX3_ON_ALIAS = "AUX3_ON";
	public static final String CMD_ID_AUX3_OFF_ALIAS = "AUX3_OFF";
    public static final String CMD_ID_UPDATE_FIRMWARE_ALIAS = "UPDATE_FIRMWARE";
    public static final String CMD_ID_DEVICE_STATUS_ALIAS = "DEVICE_STATUS";
    public static final String CMD_ID_ERASE_DEVICE_ALIAS = "ERASE_DEVICE";
    public static final String CMD_ID_STARTER_KILL_ON_ALIAS = "STARTER_KILL_ON";
    public static final String CMD_ID_STARTER_KILL_OFF_ALIAS = "STARTER_KILL_OFF";

    /**
     * Base for every URL constant below. They are joined by plain concatenation, so it must keep
     * its trailing slash; for example, PENDING_INVITES_URL is this base followed by "user/token/".
     */
    public static final String SERVER = "https://api.service.example/api/v1/";

	public static final String CMD_ID_AUX2_OFF_ALIAS = "AUX2_OFF";
	public static final String CMD_ID_AUX2_ON_ALIAS = "AUX2_ON";

	/**
	 * Camera and connectivity commands are written as lower-case words rather than coded ids;
	 * determineCommandAlias maps none of them.
	 */
	public final static String CMD_ID_ENABLE_CELLULAR = "enable_cellular_mode";
	public final static String CMD_ID_DISABLE_CELLULAR = "disable_cellular_mode";
	public final static String CMD_ID_ENABLE_WIFI = "enable_wifi";
	public final static String CMD_ID_DISABLE_WIFI = "disable_wifi";
	public final static String CMD_ID_ENABLE_SPEAKER = "enable_speaker";
	public final static String CMD_ID_DISABLE_SPEAKER = "disable_speaker";
	public final static String CMD_ID_ENABLE_MIC = "enable_microphone";
	public final static String CMD_ID_DISABLE_MIC = "disable_microphone";
    public final static String CMD_ID_REBOOT_CAMERA = "reboot_camera";
    public final static String CMD_ID_QUERY_SD_USAGE = "query_sd_usage";
    public final static String CMD_ID_FORMAT_SD_CARD = "format_sd_card";
    public final static String CMD_ID_CAPTURE_MEDIA = "capture_media";
    public static final String CMD_ID_KEYLOCKER_STATUS_ALIAS = "keylocker_status";
    public final static String CMD_ID_KEYLOCKER_DISABLE_BUTTON = "close_keylocker_and_disable_button";
    public final static String CMD_ID_KEYLOCKER_ENABLE_BUTTON = "enable_keylocker_button";
    public static final String CMD_ID_STOP_LTE_STREAMING = "stop_stream";

    // Camera Settings
    public final static String CMD_ID_QUERY_CAMERA_SETTINGS = "query_dash_camera_settings";
    public final static String CMD_ID_QUERY_CAMERA_WIFI_SETTINGS = "query_dash_camera_wifi_settings";
    public final static String CMD_ID_UPDATE_CAMERA_WIFI_SETTINGS = "write_dash_camera_wifi_settings";
    public final static String CMD_ID_QUERY_CAMERA_SYSTEM_SETTINGS = "query_dash_camera_system_settings";
    public final static String CMD_ID_UPDATE_CAMERA_SYSTEM_SETTINGS = "update_dash_camera_system_settings";
    public final static String CMD_ID_QUERY_CAMERA_RECORDING_SETTINGS = "query_dash_camera_recording_settings";
    public final static String CMD_ID_UPDATE_CAMERA_RECORDING_SETTINGS = "update_dash_camera_recording_settings";
    public final static String CMD_ID_UPDATE_CAMERA_VIDEO_SETTINGS = "update_camera_video_settings";
    public final static String CMD_ID_QUERY_CAMERA_VIDEO_SETTINGS = "query_dash_camera_video_settings";
    public final static String CMD_ID_QUERY_CAMERA_INFO = "query_camera_info";


	/**
	 * These V1 lock, unlock and trunk ids have no case in determineCommandAlias, so they map to an
	 * empty alias.
	 */
	public static final String CMD_ID_V1_UNLOCK = "A003,2";
	public static final String CMD_ID_V1_LOCK = "A003,1";
	public static final String CMD_ID_V1_TRUNK = "A003,11";

	public static final int HTTPCONNECTIONTIMEOUT = 6000;

	public static final int[] DelayBetweenCommandStatus = {5000, 3000, 4000, 4000, 4000};

    public static final String PENDING_INVITES_URL = SERVER + "user/token/";

    public static final String DECLINE_INVITE_URL = SERVER + "user/invite/decline/";
    public static final String INVITE_ACCOUNT_MERGE_URL = SERVER + "user/invite/";
    public static final String NOTIFICATION_TOKEN_URL = SERVER + "user/notification-token/";

    /**
     * USER_INFORMATION_URL and USERS_URL resolve to the same string.
     */
    public static final String USER_INFORMATION_URL = SERVER + "user/";
    public static final String USERS_URL = SERVER + "user/";


	/**
	 * Set through setApp and null until then, so the callbacks that use it need setApp to have run
	 * first.
	 */
	private DroneMobileApplication app;
    private boolean isjsoncontenttype = false;
    private String earlierRegistrationId;
    /**
     * Vehicle whose pending-command marker is cleared when a CommandResponse arrives. The
     * reference is dropped only when that vehicle has a last known state; otherwise it stays.
     */
    private VehicleResponse vehicleWaitingforCommand;

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private ServerCommunication() {
	}

	/**
	 * The JVM creates INSTANCE once, when getInstance first touches the holder. Construction is
	 * therefore lazy and happens exactly once, even with concurrent callers.
	 */
	private static class ServerCommunicationHolder {
		private static final ServerCommunication INSTANCE = new ServerCommunication();
	}

	public static ServerCommunication getInstance() {
		return ServerCommunicationHolder.INSTANCE;
	}

	public void setApp(DroneMobileApplication app) {
		this.app = app;
	}

	/**
	 * Returns true when the active network looks usable; a missing ConnectivityManager gives
	 * false. It only checks that a network with a cellular, Wi-Fi or Ethernet transport is active,
	 * not that the server can be reached.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean netStatus;
		if (conMgr != null) {
			// From Android 10 onward, the transport types in the active network's capabilities are
			// checked; a null capability object gives false.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				NetworkCapabilities nc = conMgr.getNetworkCapabilities(conMgr.getActiveNetwork());
				netStatus = nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
			} else {
				// Before Android 10, the older NetworkInfo connection state is used instead.
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				netStatus = netInfo != null && netInfo.isConnected();
			}
		} else {
			netStatus = false;
		}

		return netStatus;
	}
    /**
     * Resolves a fixed public host name through DNS, so the call blocks. On the main thread
     * Android throws NetworkOnMainThreadException, and the catch turns that, like any failed
     * lookup, into false.
     */
    public static boolean isInternetAvailable() {
        try {
            InetAddress address = InetAddress.getByName("google.com");
            return !address.getHostName().equals("");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps a coded command id to its text alias, or returns an empty string for any id not listed,
     * including every V1 and V2 id. For example, "A03,1" gives REMOTE_START and "A03,0" gives
     * REMOTE_STOP. A null id throws NullPointerException, as any switch on a String does.
     */
    public static String determineCommandAlias(String commandId){
        String cmdAlias = "";
        switch (commandId){
            case CMD_ID_LOCK:
                cmdAlias = CMD_ID_LOCK_ALIAS;
                break;

            case CMD_ID_UNLOCK:
                cmdAlias = CMD_ID_UNLOCK_ALIAS;
                break;

            // Trunk, AUX1 and AUX2 match on the bare base id, unlike lock, panic and engine, which
            // need the trailing flag.
            case CMD_ID_TRUNK:
                cmdAlias = CMD_ID_TRUNK_ALIAS;
                break;

            case CMD_ID_AUX1:
                cmdAlias = CMD_ID_REMOTE_AUX1_ALIAS;
                break;

            case CMD_ID_AUX2:
                cmdAlias = CMD_ID_REMOTE_AUX2_ALIAS;
                break;
            case CMD_ID_PANIC_ON:
                cmdAlias = CMD_ID_PANIC_ON_ALIAS;
                break;
            case CMD_ID_PANIC_OFF:
                cmdAlias = CMD_ID_PANIC_OFF_ALIAS;
                break;
            case CMD_ID_UPDATE_FIRMWARE:
                cmdAlias = CMD_ID_UPDATE_FIRMWARE_ALIAS;
                break;
            case CMD_ID_ENGINE_ON:
                cmdAlias = CMD_ID_REMOTE_START_ALIAS;
                break;
            case CMD_ID_ENGINE_OFF:
                cmdAlias = CMD_ID_REMOTE_STOP_ALIAS;
                break;
            case CMD_ID_LOCATE:
                cmdAlias = CMD_ID_DEVICE_STATUS_ALIAS;
                break;

            default:
                break;
        }

        return cmdAlias;
    }


    @Override
    public void apiResponse(Response response) {
        // Unsuccessful responses and empty bodies are ignored here, as are bodies of any type
        // other than the two checked below.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body() instanceof UserListResponse) {
                UserListResponse userListRseponse = (UserListResponse) response.body();

                ArrayList<User> users = new ArrayList<User>();
                loginEmail = AuthManager.Companion.getInstance().getUsernameCached();
                for (UserResponse userResponse : userListRseponse.getResults()) {
                    // The cached username is the key. The user whose email matches it, ignoring
                    // case, fills UserInformation and is left out of the shared-user list.
                    if (userResponse.getEmail().equalsIgnoreCase(loginEmail)) {
                        UserInformation userInfo = UserInformation.getInstance();

                        userInfo.setFirstName(userResponse.getFirstName());
                        userInfo.setLastName(userResponse.getLastName());
                        userInfo.setPhoneNumber(userResponse.getPhoneNumber());
                        userInfo.setUserId(userResponse.getId());
                        userInfo.setEmail(userResponse.getEmail());
                        userInfo.setImage(userResponse.getImage());
                        userInfo.setVehicleAccess(userResponse.getVehicleAccess());
                        userInfo.setAddress(userResponse.getAddress());
                        userInfo.setCity(userResponse.getCity());
                        userInfo.setState(userResponse.getState());
                        userInfo.setCountry(userResponse.getCountry());
                        userInfo.setPostalCode(userResponse.getPostalCode());
                        userInfo.setNeedsOnboarding(userResponse.getNeedsOnboarding());
                        // Each user type is passed on with its subscriber, in the order of the
                        // response list.
                        for (UserTypeResponse type : userResponse.getUserType()) {
                            userInfo.setUserType(type.getSubscriber(), type.getType());
                        }
                        // Called only after every field and user type has been set.
                        userInfo.gotUserInformation();
                    } else {
                        // Every other user becomes a User in the list. With no match,
                        // UserInformation is left untouched and all users land here.
                        users.add(new User(userResponse));
                    }
                }
                // The application's list is replaced before notifying, so observers read the new
                // users.
                app.setUsers(users);
                app.getUsersUpdatedObserver().triggerObservers();
            } else if (response.body() instanceof CommandResponse) {
                if (vehicleWaitingforCommand != null) {
                    if (vehicleWaitingforCommand.getLastKnownState() != null) {
                        vehicleWaitingforCommand.getLastKnownState().setWaitingForCommand("");
                        vehicleWaitingforCommand = null;
                    }
                }
            }
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String errorMessage) {
        // Only this exact message, compared ignoring case, signs the user out; any other failure
        // is ignored here.
        if (errorMessage.equalsIgnoreCase("incorrect authentication credentials.")) {
            app.logOut();
        }

    }

    @Override
    public void apiFailureWithDetail(Response response, String errorMessage) {
        app.apiFailureWithDetail(response, errorMessage);
    }
}
