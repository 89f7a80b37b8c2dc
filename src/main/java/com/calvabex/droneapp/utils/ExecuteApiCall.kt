/*
 * Every form here funnels through the private runCall, which passes its five slots in order to the
 * base executeApiCall and fixes T from the result type each overload declares. Each form suspends
 * until that single call returns its ApiResult. Top-level forms take the service as their first
 * argument, while extension forms take it as the receiver. Where a top-level form and an extension
 * form accept the same types, they compile to the same static JVM signature, so one of each such
 * pair is renamed with JvmName. Any slot a form does not name stays at runCall's null default.
 */
package com.calvabex.droneapp.utils

import com.calvabex.droneapp.ApiHelpers.AddVehicleBody
import com.calvabex.droneapp.ApiHelpers.CognitoConfirmSignInBody
import com.calvabex.droneapp.ApiHelpers.CognitoSignInBody
import com.calvabex.droneapp.ApiHelpers.CognitoSignInParams
import com.calvabex.droneapp.ApiHelpers.AlertRuleCreateResponse
import com.calvabex.droneapp.ApiHelpers.CreateAlertRuleBody
import com.calvabex.droneapp.ApiHelpers.CreateSubscriberBody
import com.calvabex.droneapp.ApiHelpers.DeleteMediaBody
import com.calvabex.droneapp.ApiHelpers.DeleteUserParameters
import com.calvabex.droneapp.ApiHelpers.GetAlertEventsQueryParams
import com.calvabex.droneapp.ApiHelpers.GetDeviceQueryParameters
import com.calvabex.droneapp.ApiHelpers.GetMediaQueryParameters
import com.calvabex.droneapp.ApiHelpers.GetSingleDeviceMediaPathParameters
import com.calvabex.droneapp.ApiHelpers.GetVehiclePathParameters
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataPathParameters
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataQueryParameters
import com.calvabex.droneapp.ApiHelpers.InitDashcamStreamBody
import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters
import com.calvabex.droneapp.ApiHelpers.QueryParameters
import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRulePathParameters
import com.calvabex.droneapp.ApiHelpers.UpdateMediaBody
import com.calvabex.droneapp.ApiHelpers.UpdateVehicleBody
import com.calvabex.droneapp.ApiHelpers.UpdateVehiclePathParameters
import com.calvabex.droneapp.ApiHelpers.UserTokenBody
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.models.AlertRuleEventListResponse
import com.calvabex.droneapp.models.AlertRuleListResponse
import com.calvabex.droneapp.models.AlertRuleResponse
import com.calvabex.droneapp.models.ApiListResponse
import com.calvabex.droneapp.models.CognitoSignInResponse
import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.models.DeleteDeviceMediaResponse
import com.calvabex.droneapp.models.DeviceListResponse
import com.calvabex.droneapp.models.DeviceLogListResponse
import com.calvabex.droneapp.models.DeviceMediaResponse
import com.calvabex.droneapp.models.NotificationTokenResponse
import com.calvabex.droneapp.models.SubscriberCreateRequest
import com.calvabex.droneapp.models.SubscriberResponse
import com.calvabex.droneapp.models.UpdateDeviceMediaResponse
import com.calvabex.droneapp.models.UserListResponse
import com.calvabex.droneapp.models.VehicleListResponse
import com.calvabex.droneapp.models.VehiclePendningDataResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.StreamPingResponse
import com.calvabex.droneapp.models.xc.StreamUrlResponse
import com.google.gson.JsonObject

/*
 * The other forms of executeApiCall: each runs one ApiCallTask like the base form in
 * HelperFunctions.kt (service, path, query, body, url slots as ApiCallTask reads them for that
 * service) and is typed by the service, so callers get the response body's type.
 */

private suspend fun <T> runCall(service: Any?, path: Any? = null, query: Any? = null, body: Any? = null, url: Any? = null): ApiResult<T> =
    executeApiCall(service, path, query, body, url)

/** Two type arguments: T the response body, P the parameters; params fills the query slot. */
suspend fun <T, P> executeApiCall(service: Any?, pathParameters: P? = null, params: P? = null, request: Any? = null): ApiResult<T> =
    runCall(service, pathParameters, params, request)

/**
 * The params fill the query slot and the request fills the body slot; path and url stay null.
 */
suspend fun executeApiCall(service: ApiService.ApiCognitoSignIn, params: CognitoSignInParams, request: CognitoSignInBody) =
    runCall<CognitoSignInResponse?>(service, query = params, body = request)

/**
 * Same slots as sign-in, but the result is Any?, so callers must cast whatever body comes back.
 */
suspend fun executeApiCall(service: ApiService.ApiCognitoConfirmSignIn, params: CognitoSignInParams, request: CognitoConfirmSignInBody) =
    runCall<Any?>(service, query = params, body = request)

/**
 * Only the path slot is filled.
 */
suspend fun executeApiCall(api: ApiService.ApiGetVehicle, pathParams: GetVehiclePathParameters) =
    runCall<VehicleResponse?>(api, path = pathParams)

/**
 * Has the same JVM signature as the ApiSendCommand extension further down, which is why that
 * extension carries a JvmName.
 */
suspend fun executeApiCall(api: ApiService.ApiSendCommand, body: SendCommandBody) =
    runCall<CommandResponse?>(api, body = body)

/** Untyped forms: the caller casts the body it expects. */
suspend fun executeApiCall(api: Any?, pathParams: Any? = null, requestBody: Any? = null) =
    runCall<Any?>(api, pathParams, body = requestBody)

/**
 * A two-argument call with an untyped service resolves here rather than to the three-parameter
 * form above. Kotlin prefers the candidate that leaves no defaulted parameter unfilled, so the
 * second argument becomes the body, not the path.
 */
suspend fun executeApiCall(call: Any?, requestBody: Any?) =
    runCall<Any?>(call, body = requestBody)

/**
 * Only the query slot is filled.
 */
suspend fun executeApiCall(api: ApiService.ApiGetAlertRules, queryParameters: QueryGetAlertRuleParameters) =
    runCall<AlertRuleListResponse?>(api, query = queryParameters)

suspend fun executeApiCall(api: ApiService.ApiCreateAlertRule, body: CreateAlertRuleBody) =
    runCall<AlertRuleCreateResponse?>(api, body = body)

/**
 * The map goes into the body slot unchanged, next to the path parameters.
 */
suspend fun executeApiCall(api: ApiService.ApiUpdateAlertRuleEnabledStatus, pathParameters: UpdateAlertRulePathParameters, body: Map<String, Boolean>) =
    runCall<AlertRuleResponse?>(api, path = pathParameters, body = body)

suspend fun executeApiCall(apiCall: ApiService.ApiGetAlertEvent, queryParameters: GetAlertEventsQueryParams) =
    runCall<AlertRuleEventListResponse?>(apiCall, query = queryParameters)

/**
 * Only the url slot is filled; a null url is passed on as it is.
 */
suspend fun executeApiCall(api: ApiService.ApiGetAlertEventWithUrl, overrideUrl: String?) =
    runCall<AlertRuleEventListResponse?>(api, url = overrideUrl)

/**
 * Same shape as the alert-event url form: url slot only.
 */
suspend fun executeApiCall(api: ApiService.ApiGetDeviceLogsWithUrl, urlOverride: String?) =
    runCall<DeviceLogListResponse?>(api, url = urlOverride)

/**
 * Renamed because the ApiGetStreamUrl extension below compiles to the same static signature.
 * deviceKey fills the path slot and uuid fills the query slot.
 */
@JvmName("executeGetStreamUrl")
suspend fun executeApiCall(service: ApiService.ApiGetStreamUrl, deviceKey: String, uuid: String) =
    runCall<StreamUrlResponse?>(service, deviceKey, uuid)

/**
 * Renamed for the same clash with the ApiGetDeviceMedia extension. deviceKey, which may be null,
 * is the path and queryParameters is the query.
 */
@JvmName("executeGetDeviceMedia")
suspend fun executeApiCall(service: ApiService.ApiGetDeviceMedia, deviceKey: String?, queryParameters: GetMediaQueryParameters) =
    runCall<ApiListResponse<DeviceMediaResponse>?>(service, deviceKey, queryParameters)

/**
 * The receiver goes into the service slot, as in every extension form below.
 */
suspend fun ApiService.ApiGetVehicles.executeApiCall(queryParameters: QueryParameters) =
    runCall<VehicleListResponse?>(this, query = queryParameters)

suspend fun ApiService.ApiAddVehicleWithResponse.executeApiCall(body: AddVehicleBody) =
    runCall<VehicleResponse?>(this, body = body)

/**
 * pathParameters fills the path slot by position; body is passed by name because the query slot
 * lies between them.
 */
suspend fun ApiService.ApiUpdateVehicle.executeApiCall(pathParameters: UpdateVehiclePathParameters, body: UpdateVehicleBody) =
    runCall<VehicleResponse?>(this, pathParameters, body = body)

/**
 * Takes query before path but passes path first, so the slot order differs from the parameter
 * order.
 */
suspend fun ApiService.ApiGetVehiclePendingData.executeApiCall(queryParameters: GetVehiclePendingDataQueryParameters, pathParameters: GetVehiclePendingDataPathParameters) =
    runCall<VehiclePendningDataResponse?>(this, pathParameters, queryParameters)

/** ApiCallTask reads this body as a CreateSubscriberBody. */
suspend fun ApiService.ApiCreateSubscriber.executeApiCall(body: SubscriberCreateRequest) =
    runCall<SubscriberResponse?>(this, body = CreateSubscriberBody(body))

suspend fun ApiService.ApiCreateNotificationToken.executeApiCall(body: UserTokenBody) =
    runCall<NotificationTokenResponse?>(this, body = body)

suspend fun ApiService.ApiDeleteNotificationToken.executeApiCall(body: UserTokenBody) =
    runCall<NotificationTokenResponse?>(this, body = body)

/**
 * The JvmName avoids a clash with the top-level ApiSendCommand form, which takes the same two
 * arguments.
 */
@JvmName("executeSendCommand")
suspend fun ApiService.ApiSendCommand.executeApiCall(body: SendCommandBody) =
    runCall<CommandResponse?>(this, body = body)

suspend fun ApiService.ApiGetStreamUrl.executeApiCall(deviceKey: String, uuid: String) =
    runCall<StreamUrlResponse?>(this, deviceKey, uuid)

/**
 * deviceKey is the path, and the response stays a raw JsonObject.
 */
suspend fun ApiService.ApiInitDashcamStream.executeApiCall(deviceKey: String, body: InitDashcamStreamBody) =
    runCall<JsonObject?>(this, deviceKey, body = body)

suspend fun ApiService.ApiStreamPing.executeApiCall(deviceKey: String) =
    runCall<StreamPingResponse?>(this, deviceKey)

suspend fun ApiService.ApiGetDevice.executeApiCall(queryParams: GetDeviceQueryParameters) =
    runCall<DeviceListResponse?>(this, query = queryParams)

suspend fun ApiService.ApiGetDeviceMedia.executeApiCall(deviceKey: String?, queryParams: GetMediaQueryParameters) =
    runCall<ApiListResponse<DeviceMediaResponse>?>(this, deviceKey, queryParams)

suspend fun ApiService.ApiGetSingleDeviceMedia.executeApiCall(pathParameters: GetSingleDeviceMediaPathParameters) =
    runCall<DeviceMediaResponse?>(this, pathParameters)

/**
 * Here the path slot takes a plain String rather than a parameters object.
 */
suspend fun ApiService.ApiDeleteDeviceMedia.executeApiCall(pathParameters: String?, requestBody: DeleteMediaBody) =
    runCall<DeleteDeviceMediaResponse?>(this, pathParameters, body = requestBody)

suspend fun ApiService.ApiUpdateDeviceMedia.executeApiCall(pathParameters: String?, requestBody: UpdateMediaBody) =
    runCall<UpdateDeviceMediaResponse?>(this, pathParameters, body = requestBody)

/**
 * Every slot except the service is null.
 */
suspend fun ApiService.ApiGetUser.executeApiCall() =
    runCall<UserListResponse?>(this)

/**
 * Both arguments have the same type: the first goes to the path slot, the second to the query
 * slot, and the result is untyped.
 */
suspend fun ApiService.ApiDeleteUser.executeApiCall(pathParameters: DeleteUserParameters, queryParameters: DeleteUserParameters) =
    runCall<Any?>(this, pathParameters, queryParameters)
