/*
 * Wraps Amplify Auth and its Cognito plugin behind the AuthManager interface as a single shared
 * instance. Callback-style Amplify calls are bridged into suspend functions with suspendCoroutine,
 * and each resumes once with Response.Success or Response.Error. The hub subscription, sign-in,
 * sign-out, session checks and token validation all write the shared _lastKnownState and
 * _lastKnownUsername flows. _lastMfaMethod caches the MFA choice, and the session/challengeName
 * pair carries a password check from verifyUserPassword into confirmMfaDisableRequest. configure
 * must run before any method that reads the lateinit fields. Device listing, token validation and
 * password re-verification call Cognito directly, through the AWS SDK client or HTTP requests.
 */
package com.calvabex.droneapp.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import aws.sdk.kotlin.services.cognitoidentityprovider.CognitoIdentityProviderClient
import aws.sdk.kotlin.services.cognitoidentityprovider.model.GetUserRequest
import aws.sdk.kotlin.services.cognitoidentityprovider.model.ListDevicesRequest
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.AWSAuthSessionBehavior
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthCategoryBehavior
import com.amplifyframework.auth.AuthChannelEventName
import com.amplifyframework.auth.AuthDevice
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.MFAPreference
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.core.category.CategoryType
import com.amplifyframework.hub.HubCategoryBehavior
import com.amplifyframework.hub.HubChannel
import com.calvabex.droneapp.ApiHelpers.AuthParametersBody
import com.calvabex.droneapp.ApiHelpers.ChallengeResponsesBody
import com.calvabex.droneapp.ApiHelpers.CognitoConfirmSignInBody
import com.calvabex.droneapp.ApiHelpers.CognitoSignInBody
import com.calvabex.droneapp.ApiHelpers.CognitoSignInParams
import com.calvabex.droneapp.AuthErrorHandler
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.core.AuthManager.IsUserLoggedInListener
import com.calvabex.droneapp.core.AuthManager.MfaSettingsUpdateListener
import com.calvabex.droneapp.core.AuthManager.SignInListener
import com.calvabex.droneapp.core.AuthManager.SignOutListener
import com.calvabex.droneapp.exception.SignInFailedException
import com.calvabex.droneapp.exception.TokenInvalidException
import com.calvabex.droneapp.exception.UnexpectedSignInStepException
import com.calvabex.droneapp.models.TrustedDevice
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall
import io.sentry.Sentry
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * The private constructor means instances come only from getInstance or injectInstance. The three
 * collaborators are fixed for the life of the instance, and the init block subscribes to
 * amplifyHub as soon as the instance is created.
 */
class AuthManagerImpl private constructor(
    private val amplifyAuth: AuthCategoryBehavior,
    private val cognitoAuthPlugin: AWSCognitoAuthPlugin,
    private val amplifyHub: HubCategoryBehavior
) : AuthManager {

    /**
     * Assigned in configure. It is used only when a direct Cognito SDK call throws the SDK's
     * NotAuthorizedException, in getTrustedDevices and isTokenValid. Reading it before configure
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var authErrorHandler: AuthErrorHandler
    /**
     * Filled by configure from the plugin's Auth.Default.authenticationFlowType entry. It becomes
     * an empty string when that lookup throws.
     */
    private lateinit var awsAuthFlow: String
    /**
     * Region passed to every CognitoIdentityProviderClient built here and to the HTTP sign-in
     * calls. It is an empty string when the CognitoUserPool.Default.Region entry cannot be read.
     */
    internal lateinit var awsRegion: String
    /**
     * Sent as ClientId in both the InitiateAuth and RespondToAuthChallenge bodies. It is an empty
     * string when the AppClientId entry cannot be read.
     */
    private lateinit var awsUserPoolClientId: String
    /**
     * Persistent store for the username. It is written on a DONE sign-in and after an
     * email-attribute fetch, and reset to an empty string on complete or partial sign-out. It is
     * consulted before any email-attribute fetch is made.
     */
    internal lateinit var encryptedAppPreferences: EncryptedAppPreferences
    /**
     * Null means no MFA fetch or update has happened yet on this instance. MfaMethod.NONE means a
     * fetch found nothing enabled. confirmMfaDisableRequest reads it to decide which challenge
     * field carries the code.
     */
    private val _lastMfaMethod = MutableStateFlow<MfaMethod?>(null)
    /**
     * In-memory username returned by getUsernameCached. It is cleared on sign-out, on session
     * expiry and on any hub event other than the three handled ones.
     */
    internal val _lastKnownUsername = MutableStateFlow("")
    /**
     * Drives isSignedInCached. It starts at NOT_HANDLED_USER_STATE, so the cached check reports
     * false until a sign-in, hub event or session check sets SIGN_IN_SUCCESS.
     */
    internal val _lastKnownState: MutableStateFlow<SignInResult> =
        MutableStateFlow(SignInResult.NOT_HANDLED_USER_STATE)

    // Intermediate sign-in state kept between password verification and MFA confirmation
    private var session: String = ""
    /**
     * verifyUserPassword writes this and session together, and only when the response carries
     * non-blank values for both. They are cleared only after confirmMfaDisableRequest succeeds, so
     * a rejected code leaves them in place for another attempt.
     */
    private var challengeName: String = ""

    companion object {
        @Volatile
        private var instance: AuthManager? = null
        fun getInstance(): AuthManager {
            // Double-checked locking. The outer check skips the lock once the instance exists, and
            // the inner check stops two racing threads from each building an instance. The as-cast
            // throws ClassCastException if the plugin under "awsCognitoAuthPlugin" is not an
            // AWSCognitoAuthPlugin.
            return instance ?: synchronized(this) {
                instance ?: AuthManagerImpl(
                    Amplify.Auth,
                    Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AWSCognitoAuthPlugin,
                    Amplify.Hub
                )
                    .also { instance = it }
            }
        }

        /**
         * Replaces the shared instance unconditionally, so the next getInstance returns this one.
         * Callers already holding an earlier reference keep using the old object. The new object's
         * init block subscribes to the hub it was given.
         */
        internal fun injectInstance(
            amplifyAuth: AuthCategoryBehavior,
            cognitoAuthPlugin: AWSCognitoAuthPlugin,
            amplifyHub: HubCategoryBehavior
        ) {
            synchronized(this) {
                instance = AuthManagerImpl(amplifyAuth, cognitoAuthPlugin, amplifyHub)
            }
        }
    }

    init {
        // Each hub event on the AUTH channel rewrites the shared state. For example,
        // SESSION_EXPIRED sets LOGIN_NEEDED and clears the username, so isSignedInCached returns
        // false until another sign-in or session check.
        amplifyHub.subscribe(HubChannel.AUTH) { hubEvents ->
            Timber.log(Log.INFO, "HUB EVENT: ${hubEvents.name}")
            // Events are matched on their name string against the AuthChannelEventName entries,
            // not on the enum values themselves.
            when (hubEvents.name) {
                AuthChannelEventName.SIGNED_IN.name -> {
                    Timber.d("HUB: SIGNED_IN")
                    _lastKnownState.value = SignInResult.SIGN_IN_SUCCESS
                }
                AuthChannelEventName.SIGNED_OUT.name -> {
                    Timber.d("HUB: SIGNED_OUT")
                    _lastKnownState.value = SignInResult.LOGIN_NEEDED
                    _lastKnownUsername.value = ""
                }
                AuthChannelEventName.SESSION_EXPIRED.name -> {
                    Timber.d("HUB: SESSION_EXPIRED")
                    _lastKnownState.value = SignInResult.LOGIN_NEEDED
                    _lastKnownUsername.value = ""
                }
                else -> {
                    Timber.d("HUB: ${hubEvents.name}")
                    _lastKnownState.value = SignInResult.NOT_HANDLED_USER_STATE
                    _lastKnownUsername.value = ""
                }
            }
        }
    }

    // For testing only
    @VisibleForTesting
    internal fun setLastKnownStateForTesting(state: SignInResult) {
        _lastKnownState.value = state
    }

    /**
     * Each getX helper rebuilds the Amplify configuration from the context and walks its JSON
     * independently. A missing entry logs and yields an empty string instead of failing here, so
     * problems surface only when a later Cognito call uses the value.
     */
    override fun configure(context: Context, prefs: EncryptedAppPreferences, authErrorHandler: AuthErrorHandler) {
        this.authErrorHandler = authErrorHandler
        awsRegion = getRegion(context) ?: ""
        awsAuthFlow = getAWSAuthFlow(context) ?: ""
        awsUserPoolClientId = getAWSUserPoolClientId(context) ?: ""
        encryptedAppPreferences = prefs
    }

    override fun signIn(
        username: String,
        password: String,
        retryAfterSignOut: Boolean,
        listener: SignInListener
    ) {
        // The username goes into _lastKnownUsername on every success callback, even when an MFA
        // step is still pending. It is persisted to preferences only when the next step is DONE.
        // On the error paths _lastKnownState is left untouched.
        amplifyAuth.signIn(
            username, password,
            { result ->
                Timber.d("Sign in succeeded: ${result.isSignedIn}")
                _lastKnownUsername.value = username
                when (result.nextStep.signInStep) {
                    AuthSignInStep.DONE -> {
                        Timber.d("Sign in next step: DONE")
                        _lastKnownState.value = SignInResult.SIGN_IN_SUCCESS
                        encryptedAppPreferences.saveUsername(username)
                        listener.onResult(SignInResult.SIGN_IN_SUCCESS)
                    }

                    AuthSignInStep.CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE -> {
                        Timber.d("Sign in next step: CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE")
                        _lastKnownState.value = SignInResult.SMS_MFA
                        // apply sets phoneNumber on the SignInResult.SMS_MFA value itself and
                        // returns that same value. The destination is null when Amplify reports no
                        // code delivery details.
                        val response = SignInResult.SMS_MFA.apply {
                            phoneNumber = result.nextStep.codeDeliveryDetails?.destination
                        }
                        listener.onResult(response)
                    }

                    AuthSignInStep.CONFIRM_SIGN_IN_WITH_TOTP_CODE -> {
                        Timber.d("Sign in next step: CONFIRM_SIGN_IN_WITH_TOTP_CODE")
                        _lastKnownState.value = SignInResult.TOTP_MFA
                        listener.onResult(SignInResult.TOTP_MFA)
                    }

                    // Amplify's RESET_PASSWORD step is reported to callers as
                    // NEW_PASSWORD_REQUIRED.
                    AuthSignInStep.RESET_PASSWORD -> {
                        Timber.d("Sign in next step: RESET_PASSWORD")
                        _lastKnownState.value = SignInResult.NEW_PASSWORD_REQUIRED
                        listener.onResult(SignInResult.NEW_PASSWORD_REQUIRED)
                    }

                    else -> {
                        // Every other step, such as a new-password or TOTP-setup challenge, is
                        // reported as NOT_HANDLED_USER_STATE.
                        Timber.d("Sign in next step: ${result.nextStep}")
                        _lastKnownState.value = SignInResult.NOT_HANDLED_USER_STATE
                        listener.onResult(SignInResult.NOT_HANDLED_USER_STATE)
                    }
                }
            },
            { error ->
                Timber.log(Log.WARN, error, "Sign in failed")
                // The already-signed-in case is detected by message text. retryAfterSignOut allows
                // exactly one sign-out-and-retry: the retry passes true, so a second
                // SignedInException falls through to SIGN_IN_FAILED. The sign-out result is logged
                // but not checked before retrying.
                if (error is SignedInException && error.message?.contains("There is already a user signed in.") == true && !retryAfterSignOut) {
                    amplifyAuth.signOut { signOutResult ->
                        Timber.d("Sign out result: $signOutResult")
                        signIn(username, password, true, listener)
                    }
                } else if (error is NotAuthorizedException) {
                    // A NotAuthorizedException whose cause mentions exceeded password attempts is
                    // reported as TOO_MANY_REQUESTS. Any other NotAuthorizedException is reported
                    // as INVALID_CREDENTIALS.
                    val isTooManyRequests = error.cause?.message?.contains("Password attempts exceeded") == true
                    listener.onResult(
                        if (isTooManyRequests)
                            SignInResult.TOO_MANY_REQUESTS
                        else SignInResult.INVALID_CREDENTIALS
                    )
                } else {
                    listener.onResult(SignInResult.SIGN_IN_FAILED)
                }
            }
        )
    }

    /**
     * Every outcome resumes as Response.Success, because failures are encoded in the SignInResult
     * value. On the retry path only the retried call reaches the listener, so the coroutine is
     * still resumed exactly once.
     */
    override suspend fun signIn(username: String, password: String): Response<SignInResult> =
        suspendCoroutine { coroutine ->
            signIn(
                username,
                password,
                false,
                object : SignInListener {
                    override fun onResult(response: SignInResult) {
                        coroutine.resume(Response.Success(response))
                    }
                }
            )
        }

    /**
     * Completes the MFA step started by signIn. Only a DONE next step counts as success, and it
     * carries isSignedIn. Any further challenge resumes with UnexpectedSignInStepException. Unlike
     * a DONE sign-in, the username is not persisted here.
     */
    override suspend fun confirmSignIn(code: String): Response<Boolean> =
        suspendCoroutine { coroutine ->
            amplifyAuth.confirmSignIn(
                code,
                { result ->
                    when (result.nextStep.signInStep) {
                        AuthSignInStep.DONE -> {
                            _lastKnownState.value = SignInResult.SIGN_IN_SUCCESS
                            coroutine.resume(Response.Success(result.isSignedIn))
                        }

                        else -> {
                            coroutine.resume(Response.Error(UnexpectedSignInStepException()))
                        }
                    }
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                }
            )
        }

    override fun signOut(
        isGlobalSignOut: Boolean,
        listener: SignOutListener
    ) {
        // globalSignOut(true) asks Amplify to also invalidate the user's tokens on the server, not
        // only on this device.
        val options = AuthSignOutOptions.builder().globalSignOut(isGlobalSignOut).build()

        amplifyAuth.signOut(options) { result ->
            when (result) {
                is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                    Timber.log(Log.INFO, "Complete sign out")
                    _lastKnownState.value = SignInResult.LOGIN_NEEDED
                    _lastKnownUsername.value = ""
                    encryptedAppPreferences.saveUsername("")
                    listener.onSignOut(SignOutResult(true, null))
                }

                is AWSCognitoAuthSignOutResult.PartialSignOut -> {
                    _lastKnownState.value = SignInResult.LOGIN_NEEDED
                    _lastKnownUsername.value = ""
                    encryptedAppPreferences.saveUsername("")
                    result.globalSignOutError?.let {
                        Timber.log(Log.INFO, it.exception, "Partial sign out: Global sign out error")
                        listener.onSignOut(SignOutResult(true, it.exception))
                    }

                    result.revokeTokenError?.let {
                        Timber.log(Log.INFO, it.exception, "Partial sign out: Local sign out error")
                        listener.onSignOut(SignOutResult(true, it.exception))
                    }

                    result.hostedUIError?.let {
                        Timber.log(Log.INFO, it.exception, "Partial sign out: Hosted UI error")
                        listener.onSignOut(SignOutResult(true, it.exception))
                    }
                }

                is AWSCognitoAuthSignOutResult.FailedSignOut -> {
                    Timber.e(result.exception, "Failed to sign out")
                    listener.onSignOut(SignOutResult(false, result.exception))
                }
            }
        }
    }

    /**
     * Unlike the lambda overload, a signed-in session does not set _lastKnownState here. When no
     * username is stored, the email attribute is fetched first. If that fetch fails, the listener
     * gets false even though the session is signed in.
     */
    override fun isSignedIn(listener: IsUserLoggedInListener) {
        amplifyAuth.fetchAuthSession(
            { session ->
                if (session.isSignedIn) {
                    Timber.log(Log.INFO, "1. User signed in")
                    if (encryptedAppPreferences.getUsername().isNullOrEmpty()) {
                        getUserEmailAttribute(
                            { username ->
                                _lastKnownUsername.value = username
                                encryptedAppPreferences.saveUsername(username)
                                listener.isUserLoggedIn(session.isSignedIn)
                            },
                            { error ->
                                Timber.log(Log.WARN, error, "Failed to fetch auth session")
                                listener.isUserLoggedIn(false)
                            })
                    } else {
                        // The isNullOrEmpty check just above means this read returns a non-empty
                        // value unless preferences change between the two reads.
                        _lastKnownUsername.value = encryptedAppPreferences.getUsername()!!
                        listener.isUserLoggedIn(session.isSignedIn)
                    }
                } else {
                    _lastKnownState.value = SignInResult.LOGIN_NEEDED
                    // The Sentry tag is set only on the signed-out branch of this overload.
                    Sentry.setTag("auth_state", "login_needed")
                    Timber.log(Log.INFO, "1. User signed out")
                    listener.isUserLoggedIn(false)
                }
            },
            { error ->
                Timber.log(Log.WARN, error, "Failed to fetch auth session")
                listener.isUserLoggedIn(false)
            }
        )
    }

    /**
     * Unlike the listener overload, this one updates _lastKnownState in both directions and never
     * touches the username.
     */
    override fun isSignedIn(callback: (Boolean) -> Unit) {
        amplifyAuth.fetchAuthSession(
            { session ->
                if (session.isSignedIn) {
                    Timber.log(Log.INFO, "2. User signed in")
                    _lastKnownState.value = SignInResult.SIGN_IN_SUCCESS
                } else {
                    Timber.log(Log.INFO, "2. User signed out")
                    _lastKnownState.value = SignInResult.LOGIN_NEEDED
                }
                // Ensure callback is executed on the main thread
                Handler(Looper.getMainLooper()).post {
                    callback(session.isSignedIn)
                }
            },
            { error ->
                Timber.log(Log.WARN, error, "Failed to fetch auth session")
                // Ensure callback is executed on the main thread
                Handler(Looper.getMainLooper()).post {
                    callback(false)
                }
            }
        )
    }

    /**
     * Makes no network call. It reflects whichever of the hub, signIn, confirmSignIn, session
     * checks or token validation last wrote the state.
     */
    override fun isSignedInCached(): Boolean {
        return _lastKnownState.value == SignInResult.SIGN_IN_SUCCESS
    }

    /**
     * This method will return the user's username.
     * First, it will check the cached username and if it's null or empty,
     * it will fetch the user's email attribute.
     * If the email attribute is not found, it will return an error.
     */
    override suspend fun getUsername(): Response<String> {
        // The email attribute serves as the username. A cache hit still refreshes
        // _lastKnownUsername so getUsernameCached agrees with preferences.
        val cachedUsername = encryptedAppPreferences.getUsername()
        return if (cachedUsername.isNullOrEmpty()) {
            suspendCoroutine { coroutine ->
                getUserEmailAttribute(
                    { username ->
                        Timber.d("Logged in user: $username")
                        _lastKnownUsername.value = username
                        encryptedAppPreferences.saveUsername(username)
                        coroutine.resume(Response.Success(username))
                    },
                    { error ->
                        coroutine.resume(Response.Error(error))
                    })
            }
        } else {
            _lastKnownUsername.value = cachedUsername
            Response.Success(cachedUsername)
        }
    }

    /**
     * Not cached: every call fetches all user attributes again. It fails with
     * IllegalStateException when no phone attribute exists.
     */
    override suspend fun getUserPhoneNumber(): Response<String> =
        suspendCoroutine { coroutine ->
            getUserPhoneAttribute(
                { phone ->
                    coroutine.resume(Response.Success(phone))
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                })
        }

    override fun getUsernameCached(): String = _lastKnownUsername.value

    override suspend fun getToken(validate: Boolean): Response<String> {
        Timber.log(Log.INFO, "Fetching token")
        // The session is read with forceRefresh false. When it holds no tokens, the Success
        // carries an empty string rather than an error.
        val tokenResult = suspendCoroutine<Response<String>> { coroutine ->
            getCachedSession(
                { result ->
                    coroutine.resume(Response.Success(result.tokensResult.value?.accessToken ?: ""))
                },
                { error ->
                    Timber.log(Log.WARN, error, "Failed to fetch auth session")
                    coroutine.resume(Response.Error(error))
                })
        }
        return when (tokenResult) {
            is Response.Error ->
                tokenResult
            is Response.Success -> {
                // Validation costs a Cognito GetUser round trip. When it fails, the caller gets
                // TokenInvalidException rather than the underlying exception, which is only
                // logged.
                if (validate) {
                    val isTokenValid = isTokenValid(tokenResult.data)
                    if (isTokenValid) {
                        tokenResult
                    } else {
                        Response.Error(TokenInvalidException())
                    }
                } else {
                    tokenResult
                }
            }
        }
    }

    /**
     * This method will return true if the user has MFA enabled.
     * It also caches the first enabled MFA method.
     */
    override suspend fun isMfaEnabled(): Response<Boolean> =
        suspendCoroutine { coroutine ->
            cognitoAuthPlugin.fetchMFAPreference(
                { result ->
                    val mfaTypes = result.enabled
                    // Comparing to false folds the null case into "disabled": null == false is
                    // false, empty gives false, and non-empty gives true.
                    val isMfaEnabled = mfaTypes?.isEmpty() == false
                    if (isMfaEnabled) {
                        val mfaMethod = mfaTypes?.map { MfaMethod.fromMFAType(it) }?.first()
                        _lastMfaMethod.value = mfaMethod
                    } else {
                        _lastMfaMethod.value = MfaMethod.NONE
                    }
                    coroutine.resume(Response.Success(isMfaEnabled))
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                }
            )
        }

    /**
     * Sets both SMS and TOTP to DISABLED. _lastMfaMethod is not updated, so getMfaMethod(false)
     * can still return the earlier method until a refreshing fetch.
     */
    override suspend fun disableMfa(): Response<Unit> =
        suspendCoroutine { coroutine ->
            cognitoAuthPlugin.updateMFAPreference(
                MFAPreference.DISABLED, MFAPreference.DISABLED,
                {
                    Timber.d("MFA disabled")
                    coroutine.resume(Response.Success(Unit))
                },
                { error ->
                    Timber.log(Log.WARN, error, "Failed to disable MFA")
                    coroutine.resume(Response.Error(error))
                }
            )
        }

    override suspend fun getMfaMethod(refresh: Boolean): Response<MfaMethod> {
        // The cached value is served only when refresh is false and a previous fetch or update has
        // filled it. Otherwise the preference is fetched and the cache rewritten.
        if (!refresh && _lastMfaMethod.value != null) {
            return Response.Success(_lastMfaMethod.value!!)
        } else {
            return suspendCoroutine { coroutine ->
                cognitoAuthPlugin.fetchMFAPreference(
                    { result ->
                        val enabledMethods = result.enabled?.let { mfaTypes ->
                            if (mfaTypes.isNotEmpty()) {
                                mfaTypes.map { MfaMethod.fromMFAType(it) }
                            } else {
                                emptyList()
                            }
                        } ?: emptyList()

                        // The preferred method wins when set. For example, two enabled types with
                        // no preferred one resolve to the first mapped type.
                        val preferredMethod = result.preferred?.let {
                            MfaMethod.fromMFAType(it)
                        }

                        when {
                            enabledMethods.isEmpty() -> {
                                Timber.log(Log.INFO, "No MFA methods enabled")
                                _lastMfaMethod.value = MfaMethod.NONE
                                coroutine.resume(Response.Success(MfaMethod.NONE))
                            }

                            // Both this branch and the single-method branch pick the same way.
                            // This one only adds an error log.
                            enabledMethods.size > 1 -> {
                                Timber.e("Multiple MFA methods enabled")
                                val currentMethod = preferredMethod ?: enabledMethods.first()
                                _lastMfaMethod.value = currentMethod
                                coroutine.resume(Response.Success(currentMethod))
                            }

                            else -> {
                                val currentMethod = preferredMethod ?: enabledMethods.first()
                                _lastMfaMethod.value = currentMethod
                                coroutine.resume(Response.Success(currentMethod))
                            }
                        }
                    },
                    { error ->
                        coroutine.resume(Response.Error(error))
                    }
                )
            }
        }
    }

    /**
     * Returns true only when the phone attribute exists with an empty value. A missing attribute
     * returns false.
     */
    override suspend fun isPhoneVerificationNeeded(): Response<Boolean> =
        suspendCoroutine { coroutine ->
            amplifyAuth.fetchUserAttributes(
                { result ->
                    val phoneAttribute =
                        result.firstOrNull { it.key == AuthUserAttributeKey.phoneNumber() }
                    if (phoneAttribute != null) {
                        coroutine.resume(Response.Success(phoneAttribute.value.isEmpty()))
                    } else {
                        coroutine.resume(Response.Success(false))
                    }
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                })
        }

    /**
     * Success means only that the attribute update call returned. The update result's next step is
     * not inspected.
     */
    override suspend fun addPhoneNumber(phoneNumber: String): Response<Unit> =
        suspendCoroutine { coroutine ->
            amplifyAuth.updateUserAttribute(
                AuthUserAttribute(AuthUserAttributeKey.phoneNumber(), phoneNumber),
                {
                    coroutine.resume(Response.Success(Unit))
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                })
        }

    override suspend fun resendPhoneVerificationCode(): Response<Unit> =
        suspendCoroutine { coroutine ->
            amplifyAuth.resendUserAttributeConfirmationCode(
                AuthUserAttributeKey.phoneNumber(),
                {
                    coroutine.resume(Response.Success(Unit))
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                })
        }

    /**
     * Returns the raw TOTP shared secret, not an image. Whatever renders the QR code must build it
     * from this string.
     */
    override suspend fun generateTOTPQRCode(): Response<String> =
        suspendCoroutine { coroutine ->
            amplifyAuth.setUpTOTP(
                { result ->
                    coroutine.resume(Response.Success(result.sharedSecret))
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                })
        }

    /**
     * Chains two calls: verify the TOTP code, then make the authenticator app the preferred method
     * with SMS disabled. The coroutine resumes only when the chain ends, with the error from
     * whichever step failed.
     */
    override suspend fun verifyTOTPCode(code: String): Response<Unit> =
        suspendCoroutine { coroutine ->
            amplifyAuth.verifyTOTPSetup(code,
                {
                    Timber.d("TOTP code verified")
                    updateMfaSettings(MfaMethod.AUTH_APP,
                        object : MfaSettingsUpdateListener {
                            override fun onSuccess() {
                                coroutine.resume(Response.Success(Unit))
                            }

                            override fun onError(error: AuthException) {
                                coroutine.resume(Response.Error(error))
                            }
                        })
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                })
        }

    /**
     * Confirms the phone attribute with the code, then makes SMS the preferred method with TOTP
     * disabled. The coroutine resumes once, from the first failure or the final success.
     */
    override suspend fun verifySMSCode(code: String): Response<Unit> =
        suspendCoroutine { coroutine ->
            amplifyAuth.confirmUserAttribute(
                AuthUserAttributeKey.phoneNumber(), code,
                {
                    Timber.d("SMS code verified")
                    updateMfaSettings(MfaMethod.SMS,
                        object : MfaSettingsUpdateListener {
                            override fun onSuccess() {
                                coroutine.resume(Response.Success(Unit))
                            }

                            override fun onError(error: AuthException) {
                                coroutine.resume(Response.Error(error))
                            }
                        })
                },
                { error ->
                    coroutine.resume(Response.Error(error))
                })
        }

    /**
     * This method will update the user's MFA settings.
     * IMPORTANT: SMS and TOTP cannot be enabled at the same time.
     */
    override fun updateMfaSettings(
        newMfaMethod: MfaMethod,
        listener: MfaSettingsUpdateListener
    ) {
        // At most one method ends up PREFERRED and the other DISABLED. Any value other than SMS or
        // AUTH_APP, such as NONE, disables both.
        val smsStatus =
            if (newMfaMethod == MfaMethod.SMS) MFAPreference.PREFERRED else MFAPreference.DISABLED
        val totpStatus =
            if (newMfaMethod == MfaMethod.AUTH_APP) MFAPreference.PREFERRED else MFAPreference.DISABLED
        cognitoAuthPlugin.updateMFAPreference(
            smsStatus, totpStatus,
            {
                Timber.d("MFA enabled")
                // The cache is updated only after Cognito accepts the change, so a failed update
                // leaves the previous method cached.
                _lastMfaMethod.value = newMfaMethod
                listener.onSuccess()
            },
            { error ->
                Timber.log(Log.WARN, error, "Failed to enable MFA")
                listener.onError(error)
            }
        )
    }

    /**
     * Uses the cached token without validation and lists devices straight from Cognito through the
     * AWS SDK. Each device's key becomes the id, and its "device_name" attribute becomes the name,
     * which is null when absent.
     */
    override suspend fun getTrustedDevices(): Response<List<TrustedDevice>> {
        try {
            val tokenResponse = getToken(false)
            if (tokenResponse is Response.Error) {
                // Rethrowing lets the single catch below turn both token and SDK failures into
                // Response.Error.
                throw tokenResponse.exception
            }
            Timber.d("Cached token found")
            val accessToken = (tokenResponse as Response.Success).data
            // A fresh SDK client is created for each call, using the region read in configure.
            val response = CognitoIdentityProviderClient { region = awsRegion }.listDevices(
                ListDevicesRequest {
                    this.accessToken = accessToken
                }
            )
            return Response.Success(
                response.devices?.map { deviceType ->
                    val deviceId = deviceType.deviceKey ?: ""
                    val deviceName =
                        deviceType.deviceAttributes?.find { it.name == "device_name" }?.value
                    TrustedDevice(deviceId, deviceName)
                } ?: emptyList())
        } catch (error: Exception) {
            Timber.log(Log.WARN, error, "Failed to fetch devices")
            // Only the SDK's own NotAuthorizedException type triggers the handler. Amplify's
            // same-named exception from getToken does not.
            if (error is aws.sdk.kotlin.services.cognitoidentityprovider.model.NotAuthorizedException) {
                authErrorHandler.handleNotAuthorizedException()
            }
            return Response.Error(error)
        }
    }

    override suspend fun rememberDevice(): Response<Unit> =
        suspendCoroutine { coroutine ->
            amplifyAuth.rememberDevice(
                {
                    Timber.d("Device remembered")
                    coroutine.resume(Response.Success(Unit))
                },
                { error ->
                    Timber.log(Log.WARN, error, "Failed to remember device")
                    coroutine.resume(Response.Error(error))
                })
        }

    /**
     * The AuthDevice is rebuilt from the stored id and name, so the id must be the Cognito device
     * key returned by getTrustedDevices.
     */
    override suspend fun forgetDevice(device: TrustedDevice): Response<Unit> =
        suspendCoroutine { coroutine ->
            amplifyAuth.forgetDevice(
                AuthDevice.fromId(device.id, device.name),
                {
                    Timber.d("Device ${device.id} forgotten")
                    coroutine.resume(Response.Success(Unit))
                },
                { error ->
                    Timber.log(Log.WARN, error, "Failed to forget device")
                    coroutine.resume(Response.Error(error))
                })
        }

    /**
     * Re-checks the password with a direct InitiateAuth call over HTTP, with no Amplify session
     * involved. Success means Cognito accepted the credentials. When Cognito answers with an MFA
     * challenge, its session and challenge name are kept for confirmMfaDisableRequest. A failed
     * username lookup returns early with that error.
     */
    override suspend fun verifyUserPassword(password: String): Response<Boolean> {
        val username = when (val response = getUsername()) {
            is Response.Error -> return Response.Error(response.exception)
            is Response.Success -> response.data
        }

        // Cognito's JSON API selects the operation from the X-Amz-Target header and expects the
        // AWS JSON 1.1 content type.
        val headers = mapOf(
            "Content-Type" to "application/x-amz-json-1.1",
            "X-Amz-Target" to "AWSCognitoIdentityProviderService.InitiateAuth"
        )

        val signInResponse = executeApiCall(
            service = ApiService.create(ApiService.ApiCognitoSignIn::class.java),
            params = CognitoSignInParams(headers, awsRegion),
            request = CognitoSignInBody(
                AuthFlow = "USER_PASSWORD_AUTH",
                ClientId = awsUserPoolClientId,
                AuthParameters = AuthParametersBody(
                    USERNAME = username,
                    PASSWORD = password
                )
            )
        )

        return when (signInResponse) {
            is ApiResult.Success -> {
                Timber.d("Password verification success")
                // A null body still counts as success. The stored session and challenge are
                // replaced only when both values are non-blank.
                signInResponse.data?.let {
                    // Keep the session and challenge for the following MFA confirmation
                    if (!it.session.isNullOrBlank() && !it.challengeName.isNullOrBlank()) {
                        session = it.session
                        challengeName = it.challengeName
                    }
                }
                Response.Success(true)
            }

            is ApiResult.Error -> {
                Timber.d("Password verification error")
                // A rejection is detected by the NotAuthorizedException text in the message and
                // becomes SignInFailedException. Other errors pass through unchanged.
                if (signInResponse.exception.message?.contains("NotAuthorizedException") == true) {
                    Response.Error(SignInFailedException())
                } else {
                    Response.Error(signInResponse.exception)
                }
            }
        }
    }

    /**
     * Answers the challenge saved by verifyUserPassword, so that call must succeed first on this
     * instance. The code goes into the SMS field when _lastMfaMethod is SMS, and into the TOTP
     * field otherwise, including when the cache is null.
     */
    override suspend fun confirmMfaDisableRequest(code: String): Response<Boolean> {
        val username = when (val response = getUsername()) {
            is Response.Error -> return Response.Error(response.exception)
            is Response.Success -> response.data
        }

        val isSmsMfa = _lastMfaMethod.value == MfaMethod.SMS

        val headers = mapOf(
            "Content-Type" to "application/x-amz-json-1.1",
            "X-Amz-Target" to "AWSCognitoIdentityProviderService.RespondToAuthChallenge"
        )

        val confirmSignInResponse = executeApiCall(
            service = ApiService.create(ApiService.ApiCognitoConfirmSignIn::class.java),
            params = CognitoSignInParams(headers, awsRegion),
            request = CognitoConfirmSignInBody(
                challengeName = challengeName,
                clientId = awsUserPoolClientId,
                challengeResponses = ChallengeResponsesBody(
                    username = username,
                    codeSMS = if (isSmsMfa) code else null,
                    codeTOTP = if (isSmsMfa) null else code
                ),
                session = session
            )
        )

        return when (confirmSignInResponse) {
            is ApiResult.Success -> {
                Timber.d("MFA code confirmed")
                // Clearing the pair means each successful confirmation needs a new password
                // verification first.
                session = ""
                challengeName = ""
                Response.Success(true)
            }

            is ApiResult.Error -> {
                Timber.d("MFA code confirmation error")
                if (confirmSignInResponse.exception.message?.contains("NotAuthorizedException") == true) {
                    Response.Error(SignInFailedException())
                } else {
                    Response.Error(confirmSignInResponse.exception)
                }
            }
        }
    }

    /**
     * forceRefresh(false) lets Amplify answer from its stored session. The cast checks only the
     * raw AWSAuthSessionBehavior type at runtime, because the token type argument is erased.
     */
    private fun getCachedSession(
        onSuccess: (session: AWSAuthSessionBehavior<AWSCognitoUserPoolTokens>) -> Unit,
        onError: (error: AuthException) -> Unit
    ) {
        amplifyAuth.fetchAuthSession(
            AuthFetchSessionOptions.builder().forceRefresh(false).build(),
            { result ->
                @Suppress("UNCHECKED_CAST")
                onSuccess(result as AWSAuthSessionBehavior<AWSCognitoUserPoolTokens>)
            },
            { error ->
                Timber.log(Log.WARN, error, "Failed to fetch auth session")
                onError(error)
            }
        )
    }

    /**
     * A token counts as valid when Cognito's GetUser accepts it, and success also marks the state
     * SIGN_IN_SUCCESS. Only the SDK's NotAuthorizedException forces LOGIN_NEEDED and notifies the
     * handler. Other failures, such as network errors, return false and leave the state unchanged.
     */
    private suspend fun isTokenValid(token: String): Boolean {
        return try {
            CognitoIdentityProviderClient { region = awsRegion }.getUser(GetUserRequest { accessToken = token })
            _lastKnownState.value = SignInResult.SIGN_IN_SUCCESS
            true
        } catch (e: Exception) {
            Timber.log(Log.WARN, e, "Token validation failed")
            if (e is aws.sdk.kotlin.services.cognitoidentityprovider.model.NotAuthorizedException) {
                _lastKnownState.value = SignInResult.LOGIN_NEEDED
                authErrorHandler.handleNotAuthorizedException()
            }
            false
        }
    }

    /**
     * The email attribute is what this class treats as the username. A missing attribute becomes
     * IllegalStateException, and fetch failures are passed through.
     */
    private fun getUserEmailAttribute(
        onSuccess: (username: String) -> Unit,
        onError: (error: Exception) -> Unit
    ) {
        amplifyAuth.fetchUserAttributes(
            { result ->
                val emailAttribute =
                    result.firstOrNull { it.key == AuthUserAttributeKey.email() }
                if (emailAttribute != null) {
                    onSuccess(emailAttribute.value)
                } else {
                    val message = "No username found"
                    val exception = IllegalStateException(message)
                    onError(exception)
                }
            },
            { error ->
                Timber.log(Log.WARN, error, "Failed to fetch auth session")
                onError(error)
            })
    }

    /**
     * Same lookup as getUserEmailAttribute but for the phone number attribute, with its own
     * IllegalStateException message.
     */
    private fun getUserPhoneAttribute(
        onSuccess: (phoneNumber: String) -> Unit,
        onError: (error: Exception) -> Unit
    ) {
        amplifyAuth.fetchUserAttributes(
            { result ->
                val phoneAttribute =
                    result.firstOrNull { it.key == AuthUserAttributeKey.phoneNumber() }
                if (phoneAttribute != null) {
                    onSuccess(phoneAttribute.value)
                } else {
                    val message = "No phone number found"
                    val exception = IllegalStateException(message)
                    onError(exception)
                }
            },
            { error ->
                Timber.log(Log.WARN, error, "Failed to fetch auth session")
                onError(error)
            })
    }

    @Throws(AmplifyException::class)
    private fun getAmplifyConfig(context: Context): AmplifyConfiguration =
        AmplifyConfiguration.builder(context)
            .build()

    /**
     * Reads CognitoUserPool.Default.Region from the plugin config. Any missing key or parse error
     * is logged and returns null.
     */
    private fun getRegion(context: Context): String? = try {
        getAmplifyConfig(context)
            .forCategoryType(CategoryType.AUTH)
            .getPluginConfig("awsCognitoAuthPlugin")
            .getJSONObject("CognitoUserPool")
            .getJSONObject("Default")
            .getString("Region")
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /**
     * Reads Auth.Default.authenticationFlowType. Any failure along the path returns null.
     */
    private fun getAWSAuthFlow(context: Context): String? = try {
        getAmplifyConfig(context)
            .forCategoryType(CategoryType.AUTH)
            .getPluginConfig("awsCognitoAuthPlugin")
            .getJSONObject("Auth")
            .getJSONObject("Default")
            .getString("authenticationFlowType")
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /**
     * Reads CognitoUserPool.Default.AppClientId. Any failure along the path returns null.
     */
    private fun getAWSUserPoolClientId(context: Context): String? = try {
        getAmplifyConfig(context)
            .forCategoryType(CategoryType.AUTH)
            .getPluginConfig("awsCognitoAuthPlugin")
            .getJSONObject("CognitoUserPool")
            .getJSONObject("Default")
            .getString("AppClientId")
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
