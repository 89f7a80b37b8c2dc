/*
 * Drives the code-confirmation step of sign-in. confirmSignIn submits the code the user typed, and
 * resendSmsCode repeats the username and password sign-in so that a new SMS code is sent. Each
 * runs in a viewModelScope coroutine, sets isLoading to true for its duration, and reports results
 * through the shared flows loginSuccessEvent, phoneConfirmationCodeSentEvent and error. A
 * confirmed code resets preferences to defaults, requests vehicles and users, and optionally
 * remembers the device before success is emitted.
 */
package com.calvabex.droneapp.features.login.mfa

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.SignInResult
import com.calvabex.droneapp.exception.InvalidMfaStateException
import com.calvabex.droneapp.exception.MfaConfirmationCodeInvalid
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MfaLoginViewModel(val authManager: AuthManager, val app: DroneMobileApplication): ViewModel() {

    /**
     * These shared flows have no replay or buffer. An event emitted while nobody collects is
     * dropped, and otherwise emit suspends until every collector receives it.
     */
    private val _phoneConfirmationCodeSentEvent = MutableSharedFlow<Unit>()
    val phoneConfirmationCodeSentEvent: Flow<Unit> = _phoneConfirmationCodeSentEvent

    private val _loginSuccessEvent = MutableSharedFlow<Unit>()
    val loginSuccessEvent: Flow<Unit> = _loginSuccessEvent

    /**
     * As a StateFlow, the latest loading value is replayed to any new collector.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: Flow<Boolean> = _isLoading

    private val _error = MutableSharedFlow<Throwable>()
    val error: Flow<Throwable> = _error

    fun confirmSignIn(code: String, doNotAskAgain: Boolean){
        viewModelScope.launch {
            _isLoading.value = true
            val confirmResult = AuthManager.getInstance().confirmSignIn(code)

            // Only Success and Error are handled. Any other Response falls to else, emits nothing
            // and just clears loading.
            when(confirmResult){
                is Response.Success -> {
                    // Defaults are restored, data requests start, and the device is optionally
                    // remembered, all before success is emitted. Collectors therefore see
                    // loginSuccessEvent only after those calls return.
                    AppPreferences.getInstance().ClearAndSetDefaults()
                    app.requestVehiclesAndUsers()
                    //rememberDevice when user checked the option
                    if (doNotAskAgain) { rememberThisDeviceForMfa() }
                    _loginSuccessEvent.emit(Unit)
                }
                is Response.Error -> {
                    // A wrong code is mapped to MfaConfirmationCodeInvalid so collectors can tell
                    // it apart. Every other exception passes through unchanged.
                    if (confirmResult.exception is CodeMismatchException) {
                        _error.emit(MfaConfirmationCodeInvalid())
                    } else {
                        _error.emit(confirmResult.exception)
                    }
                }
                else -> {}
            }
            // Because emit suspends while collectors receive the event, loading stays true until
            // the outcome has been delivered.
            _isLoading.value = false
        }
    }

    private suspend fun rememberThisDeviceForMfa(){
        when(val rememberDeviceResult = AuthManager.getInstance().rememberDevice()) {
            is Response.Error -> {
                // A failure to remember the device is only logged at warning level. It never turns
                // a confirmed sign-in into an error.
                Timber.log(Log.WARN, rememberDeviceResult.exception, "Error remembering device")
            }
            else -> {}
        }
    }

    fun resendSmsCode(username: String, password: String){
        viewModelScope.launch {
            _isLoading.value = true
            // This uses the injected authManager with the same credentials. An SMS_MFA result is
            // what signals that a fresh code was sent.
            val result = authManager.signIn(username, password)

            when(result) {
                is Response.Success -> {
                    when(result.data) {
                        // If sign-in now succeeds without a code, login success is emitted
                        // directly.
                        SignInResult.SIGN_IN_SUCCESS -> _loginSuccessEvent.emit(Unit)
                        SignInResult.SMS_MFA -> _phoneConfirmationCodeSentEvent.emit(Unit)
                        // Each listed result, including TOTP_MFA, means sign-in did not reach the
                        // SMS code step, so it is reported as InvalidMfaStateException.
                        SignInResult.TOTP_MFA,
                        SignInResult.NEW_PASSWORD_REQUIRED,
                        SignInResult.INVALID_CREDENTIALS,
                        SignInResult.SIGN_IN_FAILED,
                        SignInResult.LOGIN_NEEDED,
                        SignInResult.TOO_MANY_REQUESTS,
                        SignInResult.NOT_HANDLED_USER_STATE -> {
                                _error.emit(InvalidMfaStateException())
                        }
                        else -> {}
                    }
                }
                is Response.Error -> {
                    _error.emit(result.exception)
                }
                else -> {}
            }
            _isLoading.value = false
        }
    }
}
