/*
 * Drives the MFA settings screen by turning suspend calls on AuthManager into flows that the UI
 * collects. Each public action launches a coroutine in viewModelScope and branches on the
 * Response. An Error is logged at WARN through Timber, except in getLast4MFAPhoneNumber, and in
 * every case it is pushed to the shared error flow. The state flows keep their latest value, but
 * the shared flows have no replay, so anything emitted while nothing is collecting is dropped. For
 * setup, selectNewMfaMethod must run before verifyMfaCode, and sendPhoneVerificationCode must run
 * before resendPhoneVerificationCode.
 */
package com.calvabex.droneapp.settings.security.mfa

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.MfaMethod
import com.calvabex.droneapp.exception.MfaCodeVerificationException
import com.calvabex.droneapp.exception.MfaRemoveTrustedDeviceException
import com.calvabex.droneapp.models.TrustedDevice
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MfaSettingsViewModel(
  private val authManager: AuthManager
) : ViewModel() {

  /**
   * The method being set up. It decides which verify call verifyMfaCode makes. Only
   * selectNewMfaMethod sets it, and a successful disableMfa clears it.
   */
  var newMfaMethod: MfaMethod? = null
    private set
  /**
   * Holds NONE until the fetch started in init succeeds.
   */
  private val _mfaMethod = MutableStateFlow(MfaMethod.NONE)
  val mfaMethod: StateFlow<MfaMethod> = _mfaMethod

  private val _trustedDevices = MutableSharedFlow<List<TrustedDevice>>()
  val trustedDevices: Flow<List<TrustedDevice>> = _trustedDevices

  private val _isPhoneVerificationCodeSent = MutableSharedFlow<Boolean>()
  val isPhoneVerificationCodeSent: Flow<Boolean> = _isPhoneVerificationCodeSent

  private val _isVerificationSuccessful = MutableSharedFlow<Unit>()
  val isVerificationSuccessful: Flow<Unit> = _isVerificationSuccessful

  private val _qrCodeSecret = MutableStateFlow<String?>(null)
  val qrCodeSecret: Flow<String?> = _qrCodeSecret

  /**
   * The placeholder shows until getLast4MFAPhoneNumber succeeds, and again if the returned number
   * is empty.
   */
  private val _last4MFAPhoneNumber = MutableStateFlow("--")
  val last4MFAPhoneNumber: Flow<String> = _last4MFAPhoneNumber

  private val _error = MutableSharedFlow<Throwable>()
  val error: Flow<Throwable> = _error

  /**
   * Kept between calls so that sendPhoneVerificationCode(null) sends the same number again. Only a
   * non-null argument replaces it.
   */
  private var cachedPhoneNumber: String = ""

  init {
    // Actively keep track of Mfa method
    getMfaMethod(true)
  }

  /**
   * Passes refresh straight to AuthManager. A success replaces the current state value; an error
   * leaves the old value in place.
   */
  fun getMfaMethod(refresh: Boolean) {
    viewModelScope.launch {
      when (val response = authManager.getMfaMethod(refresh)) {
        is Response.Success -> {
          _mfaMethod.emit(response.data)
        }
        is Response.Error -> {
          Timber.log(Log.WARN, response.exception)
          _error.emit(response.exception)
        }
      }
    }
  }

  /**
   * On success, sets NONE locally without asking the server again, and clears any pending
   * newMfaMethod.
   */
  fun disableMfa() {
    viewModelScope.launch {
      when (val response = authManager.disableMfa()) {
        is Response.Success -> {
          newMfaMethod = null
          _mfaMethod.emit(MfaMethod.NONE)
        }
        is Response.Error -> {
          Timber.log(Log.WARN, response.exception)
          _error.emit(response.exception)
        }
      }
    }
  }

  /**
   * Adds the phone number and sends a verification code to it
   */
  fun sendPhoneVerificationCode(phoneNumber: String?) {
    // A null phoneNumber reuses the number cached by the previous request.

    if (phoneNumber != null) {
      cachedPhoneNumber = phoneNumber
    }

    viewModelScope.launch {
      // sendCode runs only after addPhoneNumber succeeds. A failure at either step goes to the
      // error flow.
      when(val response = authManager.addPhoneNumber(cachedPhoneNumber)) {
        is Response.Success -> { sendCode() }
        is Response.Error -> {
          Timber.log(Log.WARN, response.exception)
          _error.emit(response.exception)
        }
      }
    }
  }

  /**
   * Skips addPhoneNumber completely, so it depends on a number added by an earlier
   * sendPhoneVerificationCode.
   */
  fun resendPhoneVerificationCode() {
    viewModelScope.launch {
      // Resends code
      // We don't need to set the phone number again as that's already cached
      sendCode()
    }
  }

  /**
   * Requests the TOTP secret for the authenticator app QR code
   */
  fun generateQrCodeSecret() {
    viewModelScope.launch {
      when(val response = authManager.generateTOTPQRCode()) {
        is Response.Success -> _qrCodeSecret.emit(response.data)
        is Response.Error -> {
          Timber.log(Log.WARN, response.exception)
          _error.emit(response.exception)
        }
      }
    }
  }

  /**
   * Requests a phone verification code and reports whether it was sent
   */
  private suspend fun sendCode() {
    // Emits only true. A failure emits no false; it reaches collectors only through the error
    // flow.
    when (val response = authManager.resendPhoneVerificationCode()) {
      is Response.Success -> {
        _isPhoneVerificationCodeSent.emit(true)
      }
      is Response.Error -> {
        Timber.log(Log.WARN, response.exception)
        _error.emit(response.exception)
      }
    }
  }

  /**
   * With mfaDisableRequest set, the code confirms the disable request. A successful confirmation
   * then calls disableMfa, which launches its own coroutine.
   */
  fun verifyMfaCode(code: String, mfaDisableRequest: Boolean) {
    if (mfaDisableRequest) {
      viewModelScope.launch {
        when(val response = authManager.confirmMfaDisableRequest(code)) {
          is Response.Success -> { disableMfa() }
          is Response.Error -> {
            Timber.log(Log.WARN, response.exception)
            _error.emit(response.exception)
          }
        }
      }
      // Returns here so that a disable confirmation never also runs the setup verification below.
      return
    }

    // For null, NONE or any other value, no server call is made. The call just emits
    // MfaCodeVerificationException.
    when (newMfaMethod) {
      // Verify SMS Code and set-up SMS
      MfaMethod.SMS -> viewModelScope.launch {
        when (val response = authManager.verifySMSCode(code)) {
          is Response.Success -> _isVerificationSuccessful.emit(Unit)
          is Response.Error -> {
            Timber.log(Log.WARN, response.exception)
            _error.emit(response.exception)
          }
        }
      }
      // Verify TOTP Code and set-up TOTP
      MfaMethod.AUTH_APP -> viewModelScope.launch {
        when(val response = authManager.verifyTOTPCode(code)) {
          is Response.Success -> _isVerificationSuccessful.emit(Unit)
          is Response.Error -> {
            Timber.log(Log.WARN, response.exception)
            _error.emit(response.exception)
          }
        }
      }
      else -> viewModelScope.launch {
        _error.emit(MfaCodeVerificationException())
      }
    }
  }

  fun getLast4MFAPhoneNumber() {
    viewModelScope.launch {
      when (val response = authManager.getUserPhoneNumber()) {
        is Response.Success -> {
          // For example, "5551234567" gives "4567", "12" stays "12", and an empty string gives
          // "--".
          val last4 = response.data.takeLast(4).ifEmpty { "--" }
          _last4MFAPhoneNumber.emit(last4)
        }
        is Response.Error -> _error.emit(response.exception)
      }
    }
  }

  /**
   * Verifies the current password of the user
   */
  fun verifyUserPassword(password: String) {
    viewModelScope.launch {
      when(val response = authManager.verifyUserPassword(password)) {
        is Response.Success -> {
          // Shares its flow with code verification, so a collector cannot tell from this flow
          // alone which check passed.
          _isVerificationSuccessful.emit(Unit)
        }
        is Response.Error -> {
          Timber.log(Log.WARN, response.exception)
          _error.emit(response.exception)
        }
      }
    }
  }

  fun getTrustedDevices() {
    viewModelScope.launch {
      when (val response = authManager.getTrustedDevices()) {
        is Response.Success -> {
          _trustedDevices.emit(response.data)
        }
        is Response.Error -> {
          Timber.log(Log.WARN, response.exception)
          _error.emit(response.exception)
        }
      }
    }
  }

  /**
   * Returns its result to the caller instead of emitting it, so it must be called from a
   * coroutine. On success it returns the device that was passed in; on failure it drops the
   * original exception.
   */
  suspend fun removeTrustedDevice(device: TrustedDevice): Response<TrustedDevice> = when(val response = authManager.forgetDevice(device)) {
    is Response.Success -> Response.Success(device)
    // Re-emit a proper exception
    is Response.Error -> Response.Error(MfaRemoveTrustedDeviceException())
  }

  /**
   * Only records the choice and makes no server call. The choice takes effect at the next
   * verifyMfaCode.
   */
  fun selectNewMfaMethod(method: MfaMethod) {
    newMfaMethod = method
  }

}
