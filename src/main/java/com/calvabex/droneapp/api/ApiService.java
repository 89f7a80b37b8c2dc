/*
 * Builds Retrofit proxies for a fixed set of HTTP endpoint interfaces used by a vehicle and device
 * client, all sharing one base URL, one set of timeouts and Gson conversion. A caller passes an
 * interface class to create, which builds a new OkHttpClient and Retrofit instance, optionally
 * adds a testing interceptor and a header-level logger, and returns the proxy. The proxy's methods
 * return unexecuted Call objects. Each nested interface describes one endpoint: its verb, relative
 * path, path and query parameters, headers and body type. Nothing is cached between calls, so each
 * create returns an independent client with its own connection pool and settings.
 */
package com.calvabex.droneapp.api;

import com.calvabex.droneapp.ApiHelpers.AlertRuleCreateResponse;
import com.calvabex.droneapp.ApiHelpers.CognitoConfirmSignInBody;
import com.calvabex.droneapp.ApiHelpers.CognitoSignInBody;
import com.calvabex.droneapp.ApiHelpers.CreateCustomControlsBody;
import com.calvabex.droneapp.ApiHelpers.DeleteMediaBody;
import com.calvabex.droneapp.ApiHelpers.DeviceTransferRequestBody;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.ApiHelpers.InitDashcamStreamBody;
import com.calvabex.droneapp.ApiHelpers.RegisterUserBody;
import com.calvabex.droneapp.ApiHelpers.UpdateMediaBody;
import com.calvabex.droneapp.ApiHelpers.UpdateOptionTableKeylockerRemoteAccessRequestBody;
import com.calvabex.droneapp.ApiHelpers.UserTokenBody;
import com.calvabex.droneapp.core.DroneStatusMockInterceptor;
import com.calvabex.droneapp.models.APIStatusResponse;
import com.calvabex.droneapp.models.AlertRuleEventListResponse;
import com.calvabex.droneapp.models.AlertRuleListResponse;
import com.calvabex.droneapp.models.AlertRuleRequestBody;
import com.calvabex.droneapp.models.AlertRuleResponse;
import com.calvabex.droneapp.models.ApiListResponse;
import com.calvabex.droneapp.models.CognitoSignInResponse;
import com.calvabex.droneapp.models.CommandResponse;
import com.calvabex.droneapp.models.ControllerConfigurationResponse;
import com.calvabex.droneapp.models.CustomControls;
import com.calvabex.droneapp.models.DeleteDeviceMediaResponse;
import com.calvabex.droneapp.models.DeviceFeaturesResponse;
import com.calvabex.droneapp.models.DeviceListResponse;
import com.calvabex.droneapp.models.DeviceLogListResponse;
import com.calvabex.droneapp.models.DeviceMediaResponse;
import com.calvabex.droneapp.models.DeviceReadyStateResponse;
import com.calvabex.droneapp.models.DeviceTransferResponse;
import com.calvabex.droneapp.models.FirmwareUpdateCheckResponse;
import com.calvabex.droneapp.models.FirmwareUpdateListResponse;
import com.calvabex.droneapp.models.GeofenceListResponse;
import com.calvabex.droneapp.models.GeofenceRequest;
import com.calvabex.droneapp.models.ImageResponse;
import com.calvabex.droneapp.models.NewsListResponse;
import com.calvabex.droneapp.models.NotificationTokenResponse;
import com.calvabex.droneapp.models.OptionTableResponse;
import com.calvabex.droneapp.models.ReleaseNotesListResponse;
import com.calvabex.droneapp.models.ServiceModeRequest;
import com.calvabex.droneapp.models.ServiceModeResponse;
import com.calvabex.droneapp.models.SubscriberCreateRequest;
import com.calvabex.droneapp.models.SubscriberListResponse;
import com.calvabex.droneapp.models.SubscriberRequest;
import com.calvabex.droneapp.models.SubscriberResponse;
import com.calvabex.droneapp.models.TouchpadResponse;
import com.calvabex.droneapp.models.TouchpadSetPinBody;
import com.calvabex.droneapp.models.TripsResponse;
import com.calvabex.droneapp.models.UpdateDeviceMediaResponse;
import com.calvabex.droneapp.models.UpdateOptionTableRuntimeRequestBody;
import com.calvabex.droneapp.models.UserInviteRequest;
import com.calvabex.droneapp.models.UserListResponse;
import com.calvabex.droneapp.models.UserResponse;
import com.calvabex.droneapp.models.UserTokenListResponse;
import com.calvabex.droneapp.models.UserVehicleAccessRequest;
import com.calvabex.droneapp.models.VehicleAddRequest;
import com.calvabex.droneapp.models.VehicleCommandRequest;
import com.calvabex.droneapp.models.VehicleListResponse;
import com.calvabex.droneapp.models.VehiclePendningDataResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.models.promo.data.PromoItemResponse;
import com.calvabex.droneapp.models.xc.StreamPingResponse;
import com.calvabex.droneapp.models.xc.StreamUrlResponse;
import com.calvabex.droneapp.settings.OutageTestSettings;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Holds no state. Its only executable code is the static factory, and Retrofit reads the nested
 * interfaces' annotations through reflection when it builds each request.
 */
public class ApiService {

    /**
     * Shortcut that turns logging on. For example, create(ApiGetVehicle.class) is the same as
     * create(ApiGetVehicle.class, true), and the proxy's requests are logged at header level.
     */
    public static <T> T create(Class<T> theClass) {
        return create(theClass, true);
    }

    /**
     * Casts the untyped result of createService to T. The cast is unchecked, but it holds because
     * each branch there builds a proxy for exactly the class it compared against. enableLogging
     * must not be null, because createService unboxes it in an if and would throw
     * NullPointerException. For a class outside the known list the result is null rather than an
     * exception.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> theClass, Boolean enableLogging) {
        return (T) createService(theClass, enableLogging);
    }

    /**
     * Assembles the stack from the inside out: interceptors, timeouts, client, then Retrofit with
     * base URL and converter, and finally the proxy chosen by comparing the class reference. The
     * logging interceptor is always constructed but is only attached when enableLogging is true.
     */
    private static Object createService(Class theClass, Boolean enableLogging) {
        // Logging
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At HEADERS level the logger writes request and response lines plus headers but never
        // bodies, so JSON payloads do not appear in the log output.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // keep bearer tokens out of the logs
        interceptor.redactHeader("Authorization");

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The testing check is read on every create, so changing the testing mode affects only
        // services created afterwards. Proxies already handed out keep the client they were built
        // with.
        if (OutageTestSettings.Companion.isTestingMode()) {
            httpClient.addInterceptor(new DroneStatusMockInterceptor());
        }
        // Application interceptors run in the order they are added, so the mock interceptor sits
        // outside the logger. The logger sees a request only if the mock passes it on by calling
        // proceed, and a response the mock returns without proceeding is never logged.
        if (enableLogging) {
            httpClient.addInterceptor(interceptor);
        }
        // Connecting may take up to 60 seconds, and each socket read or write may wait up to 30
        // seconds. These are per-operation limits, not a cap on the whole call, which OkHttp
        // leaves unbounded by default.
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();
        // The base URL ends in a slash, which Retrofit requires, and relative paths such as
        // "vehicle/{vehicle_id}" resolve beneath its versioned prefix. A path starting with "/"
        // would resolve from the host root and drop that prefix. An absolute URL in an annotation
        // or an @Url argument replaces the base entirely.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vehicle-service.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // Each branch passes retrofit.create the same class literal it just matched, so the chain
        // acts as an allow-list rather than a mapping. The order of the checks does not matter,
        // because a class can match only one branch. A new endpoint interface needs a branch here,
        // or create returns null for it.
        if (theClass == ApiGetSubscriber.class) {
            return retrofit.create(ApiGetSubscriber.class);
        } else if (theClass == ApiUpdateSubscriber.class) {
            return retrofit.create(ApiUpdateSubscriber.class);
        } else if (theClass == ApiUpdateUser.class) {
            return retrofit.create(ApiUpdateUser.class);
        } else if (theClass == ApiUpdateUserVehicleAccess.class) {
            return retrofit.create(ApiUpdateUserVehicleAccess.class);
        } else if (theClass == ApiUserInformation.class) {
            return retrofit.create(ApiUserInformation.class);
        } else if (theClass == ApiGetUser.class) {
            return retrofit.create(ApiGetUser.class);
        } else if (theClass == ApiAddVehicle.class) {
            return retrofit.create(ApiAddVehicle.class);
        } else if (theClass == ApiAddVehicleWithResponse.class) {
            return retrofit.create(ApiAddVehicleWithResponse.class);
        } else if (theClass == ApiUpdateVehicle.class) {
            return retrofit.create(ApiUpdateVehicle.class);
        } else if (theClass == ApiGetVehicles.class) {
            return retrofit.create(ApiGetVehicles.class);
        } else if (theClass == ApiGetVehicle.class) {
            return retrofit.create(ApiGetVehicle.class);
        } else if (theClass == ApiUploadImage.class) {
            return retrofit.create(ApiUploadImage.class);
        } else if (theClass == ApiCreateGeofence.class) {
            return retrofit.create(ApiCreateGeofence.class);
        } else if (theClass == ApiGetGeofence.class) {
            return retrofit.create(ApiGetGeofence.class);
        } else if (theClass == ApiUpdateGeofence.class) {
            return retrofit.create(ApiUpdateGeofence.class);
        } else if (theClass == ApiGetGeofences.class) {
            return retrofit.create(ApiGetGeofences.class);
        } else if (theClass == ApiDeleteGeofence.class) {
            return retrofit.create(ApiDeleteGeofence.class);
        } else if (theClass == ApiGetAlertRules.class) {
            return retrofit.create(ApiGetAlertRules.class);
        } else if (theClass == ApiCreateAlertRule.class) {
            return retrofit.create(ApiCreateAlertRule.class);
        } else if (theClass == ApiUpdateAlertRule.class) {
            return retrofit.create(ApiUpdateAlertRule.class);
        } else if (theClass == ApiUpdateAlertRuleEnabledStatus.class) {
            return retrofit.create(ApiUpdateAlertRuleEnabledStatus.class);
        } else if (theClass == ApiDeleteAlertRule.class) {
            return retrofit.create(ApiDeleteAlertRule.class);
        } else if (theClass == ApiSendCommand.class) {
            return retrofit.create(ApiSendCommand.class);
        } else if (theClass == ApiConfigureController.class) {
            return retrofit.create(ApiConfigureController.class);
        } else if (theClass == ApiGetServiceMode.class) {
            return retrofit.create(ApiGetServiceMode.class);
        } else if (theClass == ApiUpdateServiceMode.class) {
            return retrofit.create(ApiUpdateServiceMode.class);
        } else if (theClass == ApiGetDeviceLogs.class) {
            return retrofit.create(ApiGetDeviceLogs.class);
        } else if (theClass == ApiGetDeviceLogsWithUrl.class) {
            return retrofit.create(ApiGetDeviceLogsWithUrl.class);
        } else if (theClass == ApiGetAlertEvent.class) {
            return retrofit.create(ApiGetAlertEvent.class);
        } else if (theClass == ApiGetAlertEventWithUrl.class) {
            return retrofit.create(ApiGetAlertEventWithUrl.class);
        } else if (theClass == ApiGetVehiclePendingData.class) {
            return retrofit.create(ApiGetVehiclePendingData.class);
        } else if (theClass == ApiInviteUser.class) {
            return retrofit.create(ApiInviteUser.class);
        } else if (theClass == ApiInviteResend.class) {
            return retrofit.create(ApiInviteResend.class);
        } else if (theClass == ApiGetDevice.class) {
            return retrofit.create(ApiGetDevice.class);
        } else if (theClass == ApiGetFirmwareReleaseNotes.class) {
            return retrofit.create(ApiGetFirmwareReleaseNotes.class);
        } else if (theClass == ApiCheckFirmwareUpdate.class) {
            return retrofit.create(ApiCheckFirmwareUpdate.class);
        } else if (theClass == ApiCreateSubscriber.class) {
            return retrofit.create(ApiCreateSubscriber.class);
        } else if (theClass == ApiGetDeviceReadyState.class) {
            return retrofit.create(ApiGetDeviceReadyState.class);
        } else if (theClass == ApiRegisterUser.class) {
            return retrofit.create(ApiRegisterUser.class);
        } else if (theClass == ApiCreateNotificationToken.class) {
            return retrofit.create(ApiCreateNotificationToken.class);
        } else if (theClass == ApiDeleteNotificationToken.class) {
            return retrofit.create(ApiDeleteNotificationToken.class);
        } else if (theClass == ApiGetTrips.class) {
            return retrofit.create(ApiGetTrips.class);
        } else if (theClass == ApiUpdateVehicleRuntime.class) {
            return retrofit.create(ApiUpdateVehicleRuntime.class);
        } else if (theClass == ApiDeviceTransfer.class) {
            return retrofit.create(ApiDeviceTransfer.class);
        } else if (theClass == ApiCancelDeviceTransfer.class) {
            return retrofit.create(ApiCancelDeviceTransfer.class);
        } else if (theClass == ApiGetUserTokens.class) {
            return retrofit.create(ApiGetUserTokens.class);
        } else if (theClass == ApiGetReleaseNotes.class) {
            return retrofit.create(ApiGetReleaseNotes.class);
        } else if (theClass == ApiDeletePendingInvite.class) {
            return retrofit.create(ApiDeletePendingInvite.class);
        } else if (theClass == ApiDeleteUser.class) {
            return retrofit.create(ApiDeleteUser.class);
        } else if (theClass == ApiTouchpadSetPin.class) {
            return retrofit.create(ApiTouchpadSetPin.class);
        } else if (theClass == ApiTouchpadRemovePin.class) {
            return retrofit.create(ApiTouchpadRemovePin.class);
        } else if (theClass == ApiUpdateKeylockerRemoteAccess.class) {
            return retrofit.create(ApiUpdateKeylockerRemoteAccess.class);
        } else if (theClass == GetNews.class) {
            return retrofit.create(GetNews.class);
        } else if (theClass == ApiGetDeviceFeatures.class) {
            return retrofit.create(ApiGetDeviceFeatures.class);
        } else if (theClass == ApiSetDeviceFeature.class) {
            return retrofit.create(ApiSetDeviceFeature.class);
        } else if (theClass == ApiGetCustomControls.class) {
            return retrofit.create(ApiGetCustomControls.class);
        } else if (theClass == ApiCreateCustomControls.class) {
            return retrofit.create(ApiCreateCustomControls.class);
        } else if (theClass == ApiUpdateCustomControls.class) {
            return retrofit.create(ApiUpdateCustomControls.class);
        } else if (theClass == ApiDeleteCustomControls.class) {
            return retrofit.create(ApiDeleteCustomControls.class);
        } else if (theClass == GetDroneAPIStatus.class) {
            return retrofit.create(GetDroneAPIStatus.class);
        } else if (theClass == GetScheduledAPIMaintenance.class) {
            return retrofit.create(GetScheduledAPIMaintenance.class);
        } else if (theClass == ApiGetDeviceMedia.class) {
            return retrofit.create(ApiGetDeviceMedia.class);
        } else if  (theClass == ApiGetSingleDeviceMedia.class) {
            return retrofit.create(ApiGetSingleDeviceMedia.class);
        } else if (theClass == ApiDeleteDeviceMedia.class) {
            return retrofit.create(ApiDeleteDeviceMedia.class);
        } else if (theClass == ApiUpdateDeviceMedia.class) {
            return retrofit.create(ApiUpdateDeviceMedia.class);
        } else if (theClass == ApiInitDashcamStream.class) {
            return retrofit.create(ApiInitDashcamStream.class);
        } else if (theClass == ApiGetStreamUrl.class) {
            return retrofit.create(ApiGetStreamUrl.class);
        } else if (theClass == ApiStreamPing.class) {
            return retrofit.create(ApiStreamPing.class);
        } else if (theClass == ApiCognitoSignIn.class) {
            return retrofit.create(ApiCognitoSignIn.class);
        } else if (theClass == ApiCognitoConfirmSignIn.class) {
            return retrofit.create(ApiCognitoConfirmSignIn.class);
        } else if (theClass == ApiGetPromos.class) {
            return retrofit.create(ApiGetPromos.class);
        }

        // Reached only when theClass is none of the listed interfaces. In that case the client and
        // Retrofit instance built above are discarded.
        return null;
    }

    /**
     * Fetches the subscriber list. The trailing slash in "subscriber/" is kept in the request
     * path, so the server receives that exact URL and not "subscriber".
     */
    public interface ApiGetSubscriber {
        @GET("subscriber/")
        Call<SubscriberListResponse> getSubscriber(
                @Header("Authorization") String auth
        );
    }

    /**
     * Partial update of one subscriber. subscriber_id must be non-null, because Retrofit rejects a
     * null path value with IllegalArgumentException when the request is built. A null
     * Authorization value, by contrast, just leaves that header out.
     */
    public interface ApiUpdateSubscriber {
        @PATCH("subscriber/{subscriber_id}")
        Call<SubscriberResponse> updateSubscriber(
                @Header("Authorization") String auth,
                @Path("subscriber_id") Integer subscriber_id,
                @Body SubscriberRequest body
        );
    }

    /**
     * Sends a string map as the PATCH body, and Gson writes it as a flat JSON object: a single
     * entry k→v becomes {"k":"v"}. It shares the user/{id} path with ApiUpdateUserVehicleAccess
     * and differs only in body type.
     */
    public interface ApiUpdateUser {
        @PATCH("user/{id}")
        Call<UserResponse> updateUser(
                @Header("Authorization") String auth,
                @Path("id") Integer id,
                @Body Map<String, String> nickname
        );
    }

    /**
     * Same verb and path as ApiUpdateUser, so the two requests differ only in the fields present
     * in the serialized UserVehicleAccessRequest.
     */
    public interface ApiUpdateUserVehicleAccess {
        @PATCH("user/{id}")
        Call<UserResponse> updateUserVehicleAccess(
                @Header("Authorization") String auth,
                @Path("id") Integer id,
                @Body UserVehicleAccessRequest body
        );
    }

    /**
     * Fetches one user. The Integer id is written with toString, so 12 becomes user/12.
     */
    public interface ApiUserInformation {
        @GET("user/{id}")
        Call<UserResponse> getUserInformation(
                @Header("Authorization") String auth,
                @Path("id") Integer id
        );
    }

    /**
     * Lists users. It declares no paging parameters, so the response size is whatever the server
     * returns by default.
     */
    public interface ApiGetUser {
        @GET("user")
        Call<UserListResponse> getUser(
                @Header("Authorization") String auth
        );
    }

    /**
     * Creates a vehicle, but the declared result is Void, so Retrofit discards the response body
     * and the caller sees only status and headers. ApiAddVehicleWithResponse posts the same
     * request and parses the body into a VehicleResponse.
     */
    public interface ApiAddVehicle {
        @POST("vehicle/")
        Call<Void> addVehicle(
                @Header("Authorization") String auth,
                @Body VehicleAddRequest myVehicleRequest
        );
    }

    /**
     * Same POST as ApiAddVehicle. Use this one when the created vehicle's fields are needed from
     * the reply.
     */
    public interface ApiAddVehicleWithResponse {
        @POST("vehicle/")
        Call<VehicleResponse> addVehicle(
                @Header("Authorization") String auth,
                @Body VehicleAddRequest vehicle
        );
    }

    /**
     * Map body again. With Gson's default settings an entry mapped to null is dropped from the
     * JSON rather than sent as null.
     */
    public interface ApiUpdateVehicle {
        @PATCH("vehicle/{vehicle_id}")
        Call<VehicleResponse> updateVehicle(
                @Header("Authorization") String auth,
                @Path("vehicle_id") Integer vehicleId,
                @Body Map<String, String> map
        );
    }

    /**
     * Paged vehicle list. For example, limit 20 and offset 40 produce vehicle?limit=20&offset=40.
     * A null argument is left out of the query string rather than sent empty.
     */
    public interface ApiGetVehicles {
        @GET("vehicle")
        Call<VehicleListResponse> getVehicles(
                @Header("Authorization") String auth,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset
        );
    }

    /**
     * Fetches one vehicle. vehicleId is written with toString, so 7 becomes vehicle/7.
     */
    public interface ApiGetVehicle {
        @GET("vehicle/{vehicle_id}")
        Call<VehicleResponse> getVehicle(
                @Header("Authorization") String auth,
                @Path("vehicle_id") Integer vehicleId
        );
    }

    /**
     * Authorization is the second parameter here, while the other interfaces that take it list it
     * first. Call sites must follow this declaration order or the two strings end up in the wrong
     * headers.
     */
    public interface ApiUploadImage {
        @POST("image")
        Call<ImageResponse> uploadImage(
                @Header("Content-Type") String fileType, // "image/png", "image/jpeg"
                @Header("Authorization") String auth,
                @Body MultipartBody requestBody
        );
    }

    /**
     * Create and update both send a GeofenceRequest and parse a GeofenceResponse. Create posts to
     * the collection, and update patches geofence/{geofence_id}.
     */
    public interface ApiCreateGeofence {
        @POST("geofence")
        Call<GeofenceResponse> createGeofence(
                @Header("Authorization") String auth,
                @Body GeofenceRequest body
        );
    }

    public interface ApiGetGeofence {
        @GET("geofence/{geofence_id}")
        Call<GeofenceResponse> getGeofence(
                @Header("Authorization") String auth,
                @Path("geofence_id") Integer geofenceId
        );
    }

    public interface ApiUpdateGeofence {
        @PATCH("geofence/{geofence_id}")
        Call<GeofenceResponse> updateGeofence(
                @Header("Authorization") String auth,
                @Path("geofence_id") Integer geofenceId,
                @Body GeofenceRequest body
        );
    }

    /**
     * Paged in the same way as ApiGetVehicles: a null limit or offset is omitted from the query.
     */
    public interface ApiGetGeofences {
        @GET("geofence")
        Call<GeofenceListResponse> getGeofences(
                @Header("Authorization") String auth,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset
        );
    }

    /**
     * The Void result means no body is read, so success can only be judged from the response
     * status.
     */
    public interface ApiDeleteGeofence {
        @DELETE("geofence/{geofence_id}")
        Call<Void> deleteGeofence(
                @Header("Authorization") String auth,
                @Path("geofence_id") Integer geofenceId
        );
    }

    /**
     * Filters by vehicle_id, which is a single String here, unlike the log and event queries,
     * which take a list of integers. For example, "5" with limit 10 and offset 0 yields
     * alert/rule?limit=10&offset=0&vehicle_id=5.
     */
    public interface ApiGetAlertRules {
        @GET("alert/rule")
        Call<AlertRuleListResponse> getAlertRules(
                @Header("Authorization") String auth,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset,
                @Query("vehicle_id") String vehicleId
        );
    }

    /**
     * Create returns AlertRuleCreateResponse from the helper package. This is a different type
     * from the AlertRuleResponse returned by update, enabled-status update and delete.
     */
    public interface ApiCreateAlertRule {
        @POST("alert/rule")
        Call<AlertRuleCreateResponse> createAlertRule(
                @Header("Authorization") String auth,
                @Body AlertRuleRequestBody body
        );
    }

    /**
     * Full update sends the same body type as create, but to the rule's own path.
     */
    public interface ApiUpdateAlertRule {
        @PATCH("alert/rule/{alert_rules_id}")
        Call<AlertRuleResponse> updateAlertRule(
                @Header("Authorization") String auth,
                @Path("alert_rules_id") Integer rulesId,
                @Body AlertRuleRequestBody body
        );
    }

    /**
     * Shares verb and path with ApiUpdateAlertRule but sends a map of booleans, so only the keys
     * present are serialized. A single entry becomes a one-field object such as {"k":true}.
     */
    public interface ApiUpdateAlertRuleEnabledStatus {
        @PATCH("alert/rule/{alert_rules_id}")
        Call<AlertRuleResponse> updateAlertRuleEnabledStatus(
                @Header("Authorization") String auth,
                @Path("alert_rules_id") Integer rulesId,
                @Body Map<String, Boolean> body
        );
    }

    /**
     * Unlike ApiDeleteGeofence, this delete parses its reply body as an AlertRuleResponse instead
     * of ignoring it.
     */
    public interface ApiDeleteAlertRule {
        @DELETE("alert/rule/{alert_rules_id}")
        Call<AlertRuleResponse> deleteAlertRule(
                @Header("Authorization") String auth,
                @Path("alert_rules_id") Integer rulesId
        );
    }

    /**
     * Commands and controller configuration post the same VehicleCommandRequest to the same
     * iot/command path. Only the declared response type differs, so the caller picks the interface
     * by the reply shape it needs.
     */
    public interface ApiSendCommand {
        @POST("iot/command")
        Call<CommandResponse> sendCommand(
                @Header("Authorization") String auth,
                @Body VehicleCommandRequest body
        );
    }

    public interface ApiConfigureController {
        @POST("iot/command")
        Call<ControllerConfigurationResponse> configureController(
                @Header("Authorization") String auth,
                @Body VehicleCommandRequest body
        );
    }

    public interface ApiGetServiceMode {
        @PATCH("device/service/{device_key}")
        Call<ServiceModeResponse> getServiceMode(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey
        );
    }

    /**
     * Retrofit URL-encodes path values, so a device key containing "/" is sent as "%2F" and stays
     * a single path segment.
     */
    public interface ApiUpdateServiceMode {
        @PATCH("device/service/{device_key}")
        Call<ServiceModeResponse> updateServiceMode(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Body ServiceModeRequest body
        );
    }

    /**
     * Each list argument repeats its key: vehicle_id [3, 8] gives vehicle_id=3&vehicle_id=8, and
     * an empty list adds nothing. Dates are passed through as the caller's strings without
     * formatting here. A null exclude_failures is dropped, while true is sent as
     * exclude_failures=true.
     */
    public interface ApiGetDeviceLogs {
        @GET("iot/logs")
        Call<DeviceLogListResponse> getDeviceLogs(
                @Header("Authorization") String auth,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset,
                @Query("vehicle_id") List<Integer> vehicle_id,
                @Query("from_date") String from_date,
                @Query("to_date") String to_date,
                @Query("event") List<String> event,
                @Query("exclude_failures") Boolean exclude_failures
        );
    }

    /**
     * Takes a ready-made URL instead of building one. An absolute URL replaces the base and a
     * relative one resolves against it. No query parameters are added, so the URL must already
     * carry any it needs. It returns the same type as ApiGetDeviceLogs.
     */
    public interface ApiGetDeviceLogsWithUrl {
        @GET
        Call<DeviceLogListResponse> getDeviceLogs(
                @Header("Authorization") String auth,
                @Url String url
        );
    }

    /**
     * Same parameter shape as ApiGetDeviceLogs, with alert_type in place of event. Repeated keys
     * for lists and omission of null values work the same way.
     */
    public interface ApiGetAlertEvent {
        @GET("alert/event")
        Call<AlertRuleEventListResponse> getAlertEvent(
                @Header("Authorization") String auth,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset,
                @Query("vehicle_id") List<Integer> vehicle_id,
                @Query("from_date") String from_date,
                @Query("to_date") String to_date,
                @Query("alert_type") List<String> alert_type,
                @Query("exclude_failures") Boolean exclude_failures
        );
    }

    /**
     * URL-driven counterpart of ApiGetAlertEvent, with the same URL resolution rules as
     * ApiGetDeviceLogsWithUrl.
     */
    public interface ApiGetAlertEventWithUrl {
        @GET
        Call<AlertRuleEventListResponse> getAlertEvent(
                @Header("Authorization") String auth,
                @Url String url
        );
    }

    /**
     * Combines a path value and a query value: device "ab" with subscriber 4 gives
     * vehicle/pending-data/ab?subscriber=4. A null subscriber leaves the query off.
     */
    public interface ApiGetVehiclePendingData {
        @GET("vehicle/pending-data/{device_key}")
        Call<VehiclePendningDataResponse> getVehiclePendingData(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceId,
                @Query("subscriber") Integer subscriberId
        );
    }

    /**
     * The reply is kept as a raw JsonObject tree, so the caller reads fields by name rather than
     * through a model class.
     */
    public interface ApiInviteUser {
        @POST("user/invite")
        Call<JsonObject> inviteUser(
                @Header("Authorization") String auth,
                @Body UserInviteRequest body
        );
    }

    public interface ApiInviteResend {
        @POST("user/email-resend")
        Call<Void> resendInvite(
                @Header("Authorization") String auth,
                @Query("token") String token
        );
    }

    /**
     * Unlike the endpoints that put the device key in the path, this one filters the device/
     * collection with a query value. A null key omits the filter.
     */
    public interface ApiGetDevice {
        @GET("device/")
        Call<DeviceListResponse> getDevice(
                @Header("Authorization") String auth,
                @Query("device_key") String deviceId
        );
    }

    /**
     * Both filters are optional query values, and null ones are omitted.
     */
    public interface ApiGetFirmwareReleaseNotes {
        @GET("firmware-update/")
        Call<FirmwareUpdateListResponse> getFirmwareReleaseNotes(
                @Header("Authorization") String auth,
                @Query("supported_hardware") String supportedHardware,
                @Query("limit") Integer limit
        );
    }

    /**
     * The device key sits in the middle of the path, before the check-firmware-update segment.
     */
    public interface ApiCheckFirmwareUpdate {
        @GET("device/{device_key}/check-firmware-update")
        Call<FirmwareUpdateCheckResponse> checkFirmwareUpdate(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceId
        );
    }

    /**
     * There are two subscriber-creating calls. This one posts a SubscriberCreateRequest to
     * user/create-subscriber with an Authorization header. ApiRegisterUser posts a
     * RegisterUserBody to subscriber/ and declares no header parameter.
     */
    public interface ApiCreateSubscriber {
        @POST("user/create-subscriber")
        Call<SubscriberResponse> createSubscriber(
                @Header("Authorization") String auth,
                @Body SubscriberCreateRequest body
        );
    }

    public interface ApiGetDeviceReadyState {
        @GET("device/ready-state/{device_key}")
        Call<DeviceReadyStateResponse> getDeviceReadyState(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey
        );
    }

    /**
     * Declares no Authorization parameter, so the request goes out without that header. The method
     * name matches ApiCreateSubscriber's, but the path and body type differ.
     */
    public interface ApiRegisterUser {
        @POST("subscriber/")
        Call<SubscriberResponse> createSubscriber(
                @Body RegisterUserBody body
        );
    }

    public interface ApiCreateNotificationToken {
        @HTTP(method = "POST", path = "user/notification-token/", hasBody = true)
        Call<NotificationTokenResponse> createUserToken(
                @Header("Authorization") String auth,
                @Body UserTokenBody userTokenBody
        );
    }

    public interface ApiDeleteNotificationToken {
        @HTTP(method = "DELETE", path = "user/notification-token/", hasBody = true)
        Call<NotificationTokenResponse> deleteUserToken(
                @Header("Authorization") String auth,
                @Body UserTokenBody userTokenBody
        );
    }

    /**
     * Both dates are caller-formatted strings, and either one may be null, which drops it from the
     * query.
     */
    public interface ApiGetTrips {
        @GET("device/trip/{device_key}")
        Call<TripsResponse> getTrips(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Query("from_date") String fromDate,
                @Query("to_date") String toDate
        );
    }

    // option table update
    public interface ApiUpdateVehicleRuntime {
        /**
         * Patches the device's option tables. ApiUpdateKeylockerRemoteAccess patches the same path
         * with a fixed keylocker=true query and a different body type.
         */
        @PATCH("device/{device_key}/option-tables")
        Call<OptionTableResponse> updateVehicleRuntime(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Body UpdateOptionTableRuntimeRequestBody body // includes option table update data in request
        );
    }

    public interface ApiDeviceTransfer {
        @POST("device/transfer/{device_key}")
        Call<DeviceTransferResponse> transferDevice(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Body DeviceTransferRequestBody body
        );
    }

    /**
     * Cancellation is a DELETE keyed by a token in the query string rather than by device key. The
     * reply is parsed as a plain Object, which Gson fills with maps, lists, strings, doubles or
     * booleans.
     */
    public interface ApiCancelDeviceTransfer {
        @DELETE("device/transfer-complete")
        Call<Object> cancelTransfer(
                @Header("Authorization") String auth,
                @Query("token") String token
        );
    }

    public interface ApiGetUserTokens {
        @GET("user/token")
        Call<UserTokenListResponse> getUserTokens(
                @Header("Authorization") String auth
        );
    }

    /**
     * The platform filter is fixed inside the path string. Retrofit allows this as long as the
     * query part contains no {} placeholders, and this method offers no way to send a different
     * platform.
     */
    public interface ApiGetReleaseNotes {
        @GET("release-notes?platform=android")
        Call<ReleaseNotesListResponse> getReleaseNotes(
                @Header("Authorization") String auth
        );
    }

    /**
     * Declines a pending invite identified by the token query value. The Void result means only
     * the status is inspected.
     */
    public interface ApiDeletePendingInvite {
        @DELETE("user/invite/decline")
        Call<Void> deletePendingInvite(
                @Header("Authorization") String auth,
                @Query("token") String token
        );
    }

    /**
     * The user id goes in the path and an optional subscriber in the query: id 12 with subscriber
     * 3 gives user/12?subscriber=3.
     */
    public interface ApiDeleteUser {
        @DELETE("user/{id}")
        Call<Void> deleteUser(
                @Header("Authorization") String auth,
                @Path("id") Integer id,
                @Query("subscriber") Integer subscriberId
        );
    }

    /**
     * PIN set and removal share the device/{device_key}/pin path. Setting sends a
     * TouchpadSetPinBody via PATCH, while removal uses DELETE with a query flag instead of a body.
     */
    public interface ApiTouchpadSetPin {
        @PATCH("device/{device_key}/pin")
        Call<TouchpadResponse> setPin(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Body TouchpadSetPinBody body
        );
    }

    /**
     * A null masterPin omits the flag; true or false is sent as master_pin=true or
     * master_pin=false. The reply is parsed as a plain Gson Object.
     */
    public interface ApiTouchpadRemovePin {
        @DELETE("device/{device_key}/pin")
        Call<Object> removePin(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Query("master_pin") Boolean masterPin
        );
    }

    /**
     * The fixed keylocker=true query follows the {device_key} placeholder, which Retrofit allows
     * because placeholders are only rejected in the query part. Device "ab" gives
     * device/ab/option-tables?keylocker=true.
     */
    public interface ApiUpdateKeylockerRemoteAccess {
        @PATCH("device/{device_key}/option-tables?keylocker=true")
        Call<OptionTableResponse> updateKeylockerRemoteAccess(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Body UpdateOptionTableKeylockerRemoteAccessRequestBody body // includes option table update data in request
        );
    }

    // news
    public interface GetNews {
        /**
         * Fetches the news list from whatever URL the caller supplies, with no Authorization
         * parameter. An absolute URL can point somewhere other than the API base.
         */
        @GET
        Call<NewsListResponse> getFiles(
                @Url String url
        );
    }

    /**
     * The keylocker query flag is omitted when null and sent as true or false otherwise.
     */
    public interface ApiGetDeviceFeatures {
        @GET("device/{device_key}/features")
        Call<DeviceFeaturesResponse> getDeviceFeatures(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Query("keylocker") Boolean keylocker
        );
    }

    /**
     * Sends a DeviceFeaturesResponse back as the PATCH body, so one model serves both for reading
     * features and for writing them.
     */
    public interface ApiSetDeviceFeature {
        @PATCH("device/{device_key}/features")
        Call<DeviceFeaturesResponse> setDeviceFeature(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Query("keylocker") Boolean keylocker,
                @Body DeviceFeaturesResponse body
        );
    }

    /**
     * Results come wrapped in the generic ApiListResponse. Gson keeps the CustomControls element
     * type because Retrofit passes the full parameterized return type to the converter.
     */
    public interface ApiGetCustomControls {
        @GET("custom-ui")
        Call<ApiListResponse<CustomControls>> getCustomControls(
                @Header("Authorization") String auth,
                @Query("include_default_ui") Boolean includeDefaultUi
        );
    }

    /**
     * Create and update share CreateCustomControlsBody. Create posts to the collection, and update
     * patches custom-ui/{custom_ui_id}.
     */
    public interface ApiCreateCustomControls {
        @POST("custom-ui")
        Call<CustomControls> createCustomControls(
                @Header("Authorization") String auth,
                @Body CreateCustomControlsBody body
        );
    }

    public interface ApiUpdateCustomControls {
        @PATCH("custom-ui/{custom_ui_id}")
        Call<CustomControls> updateCustomControls(
                @Header("Authorization") String auth,
                @Path("custom_ui_id") Integer customUiId,
                @Body CreateCustomControlsBody body
        );
    }

    /**
     * Delete parses the reply as a CustomControls object rather than ignoring it.
     */
    public interface ApiDeleteCustomControls {
        @DELETE("custom-ui/{custom_ui_id}")
        Call<CustomControls> deleteCustomControls(
                @Header("Authorization") String auth,
                @Path("custom_ui_id") Integer customUiId
        );
    }

    /**
     * Status and maintenance lookups both take a full URL, send no Authorization and parse an
     * APIStatusResponse. Apart from the method names, only the URL the caller passes tells the two
     * apart.
     */
    public interface GetDroneAPIStatus {
        @GET
        Call<APIStatusResponse> getDroneAPIStatus(
                @Url String url
        );
    }

    public interface GetScheduledAPIMaintenance {
        @GET
        Call<APIStatusResponse> getDroneAPIMaintenance(
                @Url String url
        );
    }

    /**
     * Combines a free-form query map with a repeated trigger_type list. For example, a map
     * limit→10 plus types a and b yields device/ab/media?limit=10&trigger_type=a&trigger_type=b.
     * Retrofit rejects a null map, or a null key or value inside it, with
     * IllegalArgumentException, but skips a null list.
     */
    public interface ApiGetDeviceMedia {
        @GET("device/{device_key}/media")
        Call<ApiListResponse<DeviceMediaResponse>> getDeviceMedia(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @QueryMap Map<String, String> queryParams,
                @Query("trigger_type") List<String> triggerType
        );
    }

    /**
     * mediaId is a primitive int, so it can never be null, and 0 is sent as a real path value,
     * giving media/0.
     */
    public interface ApiGetSingleDeviceMedia {
        @GET("device/{device_key}/media/{media_id}")
        Call<DeviceMediaResponse> getSingleDeviceMedia(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Path("media_id") int mediaId
        );
    }

    public interface ApiDeleteDeviceMedia {
        @HTTP(method = "DELETE", path = "device/{device_key}/media", hasBody = true)
        Call<DeleteDeviceMediaResponse> deleteDeviceMedia(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Body DeleteMediaBody queryParams
        );
    }

    /**
     * Patches the media collection path as a whole, so the UpdateMediaBody carries whatever
     * selects the items to change.
     */
    public interface ApiUpdateDeviceMedia {
        @PATCH("device/{device_key}/media")
        Call<UpdateDeviceMediaResponse> updateDeviceMedia(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Body UpdateMediaBody updateMediaBody
        );
    }

    /**
     * Starts a stream for one device and returns raw JSON. ApiGetStreamUrl for the same device
     * needs a stream_uuid path value, and ApiStreamPing posts to the streaming path.
     */
    public interface ApiInitDashcamStream {
        @POST("device/{device_key}/stream")
        Call<JsonObject> initDashcamStream(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Body InitDashcamStreamBody body
        );
    }

    /**
     * The device key and the stream_uuid are both path values, and each is URL-encoded separately.
     */
    public interface ApiGetStreamUrl {
        @GET("device/{device_key}/stream/{stream_uuid}")
        Call<StreamUrlResponse> getStreamUrl(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey,
                @Path("stream_uuid") String streamUuid
        );
    }

    /**
     * POST without a body, for which Retrofit sends an empty body, so only the path identifies the
     * device. The last segment is "streaming", not "stream".
     */
    public interface ApiStreamPing {
        @POST("device/{device_key}/streaming")
        Call<StreamPingResponse> streamPing(
                @Header("Authorization") String auth,
                @Path("device_key") String deviceKey
        );
    }

    /**
     * The annotation holds an absolute URL, so the base URL is ignored. The region argument is
     * substituted into the host name. All headers come from the caller's map, and the fixed query
     * values are part of the annotation.
     */
    public interface ApiCognitoSignIn {
        @POST("https://cognito-idp.{aws_region}.amazonaws.com/?setToken=true&whichToken=usertoken")
        Call<CognitoSignInResponse> cognitoSignIn(
                @HeaderMap Map<String, String> headers,
                @Path("aws_region") String awsRegion,
                @Body CognitoSignInBody body
                );
    }

    /**
     * Same URL, region substitution and header handling as ApiCognitoSignIn, but with a confirm
     * body. The reply is parsed as a plain Gson Object.
     */
    public interface ApiCognitoConfirmSignIn {
        @POST("https://cognito-idp.{aws_region}.amazonaws.com/?setToken=true&whichToken=usertoken")
        Call<Object> cognitoConfirmSignIn(
                @HeaderMap Map<String, String> headers,
                @Path("aws_region") String awsRegion,
                @Body CognitoConfirmSignInBody body
        );
    }

    /**
     * Expects a bare JSON array and parses it into a list of PromoItemResponse. limit is appended
     * to the caller's URL, so a URL that already has a query gets &limit=N, and a null limit adds
     * nothing.
     */
    public interface ApiGetPromos {
        @GET
        Call<List<PromoItemResponse>> getPromos(
                @Url String url,
                @Query("limit") Integer limit
        );
    }
}
