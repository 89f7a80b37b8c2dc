/*
 * Edits the signed-in user's account profile and exposes each step's outcome as LiveData for a
 * settings screen. The view model starts from the shared UserInformation singleton and listens to
 * two observables so the screen tracks outside changes. saveUser first skips unchanged forms and
 * may stop to flag an SMS-MFA phone change. Otherwise it may upload a pending image, then send a
 * subscriber update and a user update through ApiCallTask. Both requests report back to this
 * object's callback methods, which write server values into the singleton and post Saved or Error.
 */
package com.calvabex.droneapp.settings.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.ApiHelpers.UpdateSubscriberBody
import com.calvabex.droneapp.ApiHelpers.UpdateSubscriberPathParameters
import com.calvabex.droneapp.ApiHelpers.UpdateUserBody
import com.calvabex.droneapp.ApiHelpers.UpdateUserPathParameters
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.UploadImageTask
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.MfaMethod
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.exception.ImageUploadException
import com.calvabex.droneapp.models.ImageResponse
import com.calvabex.droneapp.models.SubscriberRequest
import com.calvabex.droneapp.models.SubscriberResponse
import com.calvabex.droneapp.models.UserResponse
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.ImageLoadState
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber
import java.util.HashMap
import java.util.Observable
import java.util.Observer

/**
 * Acts as the Observer for both registered observables and as the AsyncTaskCallback for the
 * subscriber and user update requests, so apiResponse must tell the two responses apart by body
 * type.
 */
class AccountViewModel(
    private val app: DroneMobileApplication,
    private val authManager: AuthManager
) : ViewModel(), Observer, AsyncTaskCallback {

    /**
     * Moves through Success on load and on observer updates, Loading once the user request starts,
     * Saved when the form is unchanged or the server answers, and Error on any API failure.
     */
    private val _user = MutableLiveData<AsyncTaskState<UserInformation>>()
    val user: LiveData<AsyncTaskState<UserInformation>> = _user

    /**
     * Reports only the image upload, separately from the user save state.
     */
    private val _image = MutableLiveData<ImageLoadState<Any>>()
    val image: LiveData<ImageLoadState<Any>> = _image

    private val _emailChanged = SingleMutableLiveData<Boolean>()
    val emailChanged: LiveData<Boolean> = _emailChanged

    /**
     * When this is set true the save stops early; calling saveUser again with
     * ignoreMFAPhoneNumberUpdate true skips the MFA check and continues.
     */
    private val _isUpdatingPhoneNumber = SingleMutableLiveData<Boolean>()
    val isUpdatingPhoneNumber: LiveData<Boolean> = _isUpdatingPhoneNumber
    private var currentPhoneNumber: String? = null

    private val _deviceSwapConfirmation = MutableLiveData<Boolean>()
    val deviceSwapConfirmation: LiveData<Boolean> = _deviceSwapConfirmation

    /**
     * Set by setNewImage and cleared only by a successful user response; while non-null,
     * changesSaved returns false and saveUser uploads before saving.
     */
    private var newImageUri: String? = null
    /**
     * Filled with the URL from a successful upload and added to the user body as "image".
     */
    var newImageIndex: String? = null

    /**
     * Read once in init, so later changes to the singleton's userId are not seen by update
     * requests.
     */
    private val userId: Int

    /**
     * Observers added here are removed in onCleared; java.util.Observable keeps strong references,
     * so skipping that would keep this view model reachable.
     */
    init {
        app.usersUpdatedObserver.addObserver(this)
        UserInformation.getInstance().userInformationObserver.addObserver(this)

        val userInfo = UserInformation.getInstance()
        userId = userInfo.userId

        _user.postValue(AsyncTaskState.Success(userInfo))
        currentPhoneNumber = userInfo.phoneNumber
    }

    fun saveUser(
        email: String,
        firstName: String,
        lastName: String,
        phone: String,
        address: String,
        city: String,
        state: String,
        country: String,
        postalCode: String,
        sendTextMessages: Boolean,
        sendPushNotifications: Boolean,
        allowAppAnalytics: Boolean,
        ignoreMFAPhoneNumberUpdate: Boolean,
    ) {
        // Runs in viewModelScope because the MFA lookup suspends; the coroutine is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            // If every field matches the singleton and no image is pending, Saved is posted and no
            // request is sent.
            if (changesSaved(
                    email,
                    firstName,
                    lastName,
                    phone,
                    address,
                    city,
                    state,
                    country,
                    postalCode,
                    sendTextMessages,
                    sendPushNotifications,
                    allowAppAnalytics
                )
            ) {
                _user.postValue(AsyncTaskState.Saved())
                return@launch
            }

            // The MFA lookup runs only when the flag is false. Example: saved number "111", form
            // "222", MFA method SMS gives a phone change, so the flag is set and nothing is sent;
            // with form "111" the save goes on.
            if (!ignoreMFAPhoneNumberUpdate && checkIfUpdateMFAPhoneNumberIsNeeded()) {
                if (isUpdatingPhoneNumber(phone)) {
                    _isUpdatingPhoneNumber.value = true
                    return@launch
                }
            }

            // Reset on each save that gets this far, so a previous true does not linger when the
            // email is unchanged.
            _emailChanged.value = false

            // All values are strings; booleans are sent through toString, for example "true".
            val userUpdateBody: MutableMap<String, String> = HashMap()

            // Email goes into the body only if the current state is Success or Saved and the
            // address differs ignoring case. While Loading or Error, email is never sent.
            user.value?.let {
                if (it is AsyncTaskState.Success || it is AsyncTaskState.Saved) {
                    val oldEmail = UserInformation.getInstance().email

                    if (!oldEmail.equals(
                            email,
                            ignoreCase = true
                        )
                    ) {
                        //email is changed
                        userUpdateBody["email"] = email
                        _emailChanged.value = true
                    }
                }
            }
            // These fields are always sent, even when unchanged.
            userUpdateBody["phone_number"] = phone
            userUpdateBody["first_name"] = firstName
            userUpdateBody["last_name"] = lastName
            userUpdateBody["address"] = address
            userUpdateBody["city"] = city
            userUpdateBody["state"] = state
            userUpdateBody["postal_code"] = postalCode
            userUpdateBody["country"] = country
            userUpdateBody["allow_app_analytics"] = allowAppAnalytics.toString()

            // With an image pending, the user save runs inside the upload callback so the new URL
            // can join the body. If the upload cannot start or fails, that callback never runs and
            // the user is not saved.
            if (newImageUri == null) {
                saveUser(userUpdateBody, sendTextMessages, sendPushNotifications)
            } else {
                uploadImage(newImageUri!!) {
                    if (newImageIndex != null) {
                        userUpdateBody["image"] = newImageIndex!!
                    }
                    saveUser(userUpdateBody, sendTextMessages, sendPushNotifications)
                }
            }
        }
    }

    /**
     * Sends the subscriber update only when the singleton has a subscriberId other than -1 and a
     * subscriber id above 0. The user update is then sent regardless. Both requests run
     * independently, and their results arrive in apiResponse or the failure callbacks.
     */
    fun saveUser(
        userUpdateBody: Map<String, String>,
        sendTextMessages: Boolean,
        sendPushNotifications: Boolean
    ) {
        if (UserInformation.getInstance().subscriberId != -1) {
            val subscriberUpdate = SubscriberRequest()
            subscriberUpdate.textMessageConsent = sendTextMessages
            subscriberUpdate.billingPushEnabled = sendPushNotifications

            val updateSubApi = ApiService.create(
                ApiService.ApiUpdateSubscriber::class.java
            ) as ApiService.ApiUpdateSubscriber
            val updSubParams = UpdateSubscriberBody(subscriberUpdate)
            // Stays -1 when there is no subscriber or its id is null, which the subId > 0 test
            // then uses to skip the request.
            var subId = -1
            if (UserInformation.getInstance().subscriber != null) {
                if (UserInformation.getInstance().subscriber!!.id != null) {
                    subId = UserInformation.getInstance().subscriber!!.id
                }
            }
            val updatePathParams = UpdateSubscriberPathParameters(subId)
            if (updSubParams.subscriberRequestBody != null && updatePathParams.subscriberId != null && subId > 0) {
                ApiCallTask(updateSubApi, this, updatePathParams, null, updSubParams, null, null).execute()
            }
        }

        val updateUserApi = ApiService.create(
            ApiService.ApiUpdateUser::class.java
        ) as ApiService.ApiUpdateUser
        val updUsrparams = UpdateUserBody(userUpdateBody)
        val updatePathParams = UpdateUserPathParameters(userId)
        if (updUsrparams.userBody != null && updatePathParams.userId != null) {
            ApiCallTask(updateUserApi, this, updatePathParams, null, updUsrparams, null, null).execute()
            // Loading is posted only after the request is started; Saved or Error follows from the
            // callbacks.
            _user.postValue(AsyncTaskState.Loading())
        }
    }

    /**
     * Email is compared case-sensitively here, but saveUser's body test ignores case, so a
     * case-only change passes this check and still omits email from the body. With no subscriber,
     * the two consent flags are not compared.
     */
    fun changesSaved(
        email: String,
        firstName: String,
        lastName: String,
        phone: String,
        address: String,
        city: String,
        state: String,
        country: String,
        postalCode: String,
        sendTextMessages: Boolean,
        sendPushNotifications: Boolean,
        allowAppAnalytics: Boolean,
    ): Boolean {
        val userInfo = UserInformation.getInstance()

        val subscriberInfo = userInfo.subscriber

        return userInfo.email == email &&
                userInfo.firstName == firstName &&
                userInfo.lastName == lastName &&
                userInfo.phoneNumber == phone &&
                userInfo.address == address &&
                userInfo.city == city &&
                userInfo.state == state &&
                userInfo.country == country &&
                userInfo.postalCode == postalCode &&
                (subscriberInfo == null ||
                        (subscriberInfo.billingPushConsent == sendPushNotifications && subscriberInfo.textMessageConsent == sendTextMessages)
                        ) &&
                userInfo.isAllowAppAnalytics == allowAppAnalytics &&
                newImageUri == null
    }

    /**
     * currentPhoneNumber is set in init and after each successful user save, so this compares
     * against the last saved number.
     */
    private fun isUpdatingPhoneNumber(phone: String) = currentPhoneNumber != phone

    /**
     * A failed MFA lookup counts as not SMS, so the save goes on without raising the phone-number
     * flag.
     */
    private suspend fun checkIfUpdateMFAPhoneNumberIsNeeded(): Boolean {
        return when (val response = authManager.getMfaMethod(false)) {
            is com.calvabex.droneapp.utils.Response.Success -> {
                response.data == MfaMethod.SMS
            }

            is com.calvabex.droneapp.utils.Response.Error -> false
        }
    }

    /**
     * Only stores the URI; the upload waits for the next saveUser call.
     */
    fun setNewImage(uri: String) {
        this.newImageUri = uri
    }

    /**
     * Upload results go to _image through a separate callback object, while its failures reuse the
     * shared handlers that post Error into _user.
     */
    private fun uploadImage(uri: String, callback: () -> Unit) {
        val uploadCallback = object : AsyncTaskCallback {
            override fun apiResponse(response: Response<*>) {
                val resp = response.body() as ImageResponse
                if (resp.resourceType.equals("user", ignoreCase = true)) {
                    //Upload successful, use the given URL in the following requests
                    val url = resp.image
                    newImageIndex = url
                    _image.value = ImageLoadState.Success(url)
                } else {
                    _image.value = ImageLoadState.Error(ImageUploadException())
                }

                // Runs after both a matching and a non-matching resource type. In the non-matching
                // case the user save goes ahead without setting a new image index.
                callback()
            }

            override fun apiFailure(
                api: Any?,
                pathParams: Any?,
                queryParams: Any?,
                body: Any?,
                contentType: String?,
                url: Any?,
                failureCode: String?
            ) {
                handleApiFailure(failureCode)
            }

            override fun apiFailureWithDetail(resp: Response<*>?, detail: String) {
                handleApiFailureWithDetail(detail)
            }

        }

        val imageUploadTask = UploadImageTask(
            app
        )

        // A false return means the task did not start, so Error is posted and the save callback
        // never runs.
        if (imageUploadTask.uploadImage("user", uri, uploadCallback)) {
            _image.value = ImageLoadState.Loading()
        } else {
            _image.value = ImageLoadState.Error(ImageUploadException())
        }
    }

    override fun onCleared() {
        super.onCleared()

        app.usersUpdatedObserver.deleteObserver(this)
        UserInformation.getInstance().userInformationObserver.deleteObserver(this)
    }

    /**
     * Fires for either observable and reposts Success with the singleton, replacing any Loading or
     * Saved state.
     */
    override fun update(o: Observable?, arg: Any?) {
        val userInfo = UserInformation.getInstance()

        Timber.d(
            "Push: %s, Msg: %s",
            userInfo.subscriber?.billingPushConsent,
            userInfo.subscriber?.textMessageConsent
        )
        _user.postValue(AsyncTaskState.Success(userInfo))
    }

    /**
     * Both update requests report here, so the body type decides the branch. A user response
     * clears the pending image and copies only non-null fields, so missing fields keep their old
     * values.
     */
    override fun apiResponse(response: Response<*>) {
        if (response.body() is UserResponse) {
            newImageIndex = null
            newImageUri = null

            val userResponse = response.body() as UserResponse
            val userInfo = UserInformation.getInstance()

            userResponse.email?.let { userInfo.email = it }
            userResponse.image?.let { userInfo.image = it }
            userResponse.firstName?.let { userInfo.firstName = it }
            userResponse.lastName?.let { userInfo.lastName = it }
            userResponse.phoneNumber?.let { userInfo.phoneNumber = it }
            userResponse.address?.let { userInfo.address = it }
            userResponse.city?.let { userInfo.city = it }
            userResponse.state?.let { userInfo.state = it }
            userResponse.country?.let { userInfo.country = it }
            userResponse.postalCode?.let { userInfo.postalCode = it }
            userResponse.allowAppAnalytics?.let { userInfo.isAllowAppAnalytics = it }
            // Keeps the MFA phone comparison tied to the last number the server returned.
            currentPhoneNumber = userInfo.phoneNumber

            _user.postValue(AsyncTaskState.Saved())

        } else if (response.body() is SubscriberResponse) {
            val subscriberResponse = response.body() as SubscriberResponse
            val userInfo = UserInformation.getInstance()
            userInfo.subscriber = subscriberResponse
        }
    }

    override fun apiFailure(
        api: Any?,
        pathParams: Any?,
        queryParams: Any?,
        body: Any?,
        contentType: String?,
        url: Any?,
        failureCode: String?
    ) {
        handleApiFailure(failureCode)
    }

    override fun apiFailureWithDetail(resp: Response<*>?, detail: String) {
        handleApiFailureWithDetail(detail)
    }

    /**
     * A null failureCode does not match, since String?.equals returns false for a null receiver,
     * so Error is posted. A matching message logs out and posts nothing.
     */
    private fun handleApiFailure(failureCode: String?) {
        if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
            app.logOut()
            return
        }

        _user.postValue(AsyncTaskState.Error(ApiFailure()))
    }

    private fun handleApiFailureWithDetail(detail: String?) {
        _user.postValue(AsyncTaskState.Error(ApiFailureWithDetail(detail)))
    }
}
