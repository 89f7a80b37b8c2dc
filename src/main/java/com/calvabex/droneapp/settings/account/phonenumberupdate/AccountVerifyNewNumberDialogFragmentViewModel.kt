/*
 * Drives changing the account's phone number and checking the SMS code for it. Each public call
 * launches a coroutine in viewModelScope, asks AuthManager to do the work and turns the Response
 * into flow events. Failures are logged as warnings and emitted on error. Setting a new number
 * leads to a code being resent, which verifySMSCode then checks, while restoring the original
 * number ends in a cancel event.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class AccountVerifyNewNumberDialogFragmentViewModel(
    private val authManager: AuthManager
) : ViewModel() {
    /**
     * A StateFlow keeps its latest value, so a late collector still learns whether a request is
     * running.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var isLoading: StateFlow<Boolean> = _isLoading

    /**
     * With no replay or buffer, emit suspends until current collectors take the event and drops it
     * if none collect, so one-shot events are never redelivered.
     */
    private val _isVerificationSuccessful: MutableSharedFlow<Unit> = MutableSharedFlow()
    val isVerificationSuccessful: Flow<Unit> = _isVerificationSuccessful

    internal val _isCancelled: MutableSharedFlow<Unit> = MutableSharedFlow()
    val isCancelled: Flow<Unit> = _isCancelled

    private val _error: MutableSharedFlow<Throwable> = MutableSharedFlow()
    val error: Flow<Throwable> = _error

    fun updateNewPhoneNumber(newPhoneNumber: String) {
        viewModelScope.launch {
            _isLoading.emit(true)
            // On success, resendPhoneVerificationCode starts its own coroutine, which raises and
            // clears the loading flag by itself.
            updateMFAPhoneNumber(newPhoneNumber) {
                resendPhoneVerificationCode()
            }
            _isLoading.emit(false)
        }
    }

    fun updateOriginalPhoneNumber(originalPhoneNumber: String) {
        viewModelScope.launch {
            _isLoading.emit(true)
            updateMFAPhoneNumber(originalPhoneNumber) {
                _isCancelled.emit(Unit)
            }
            _isLoading.emit(false)
        }
    }

    fun resendPhoneVerificationCode() {
        viewModelScope.launch {
            _isLoading.emit(true)
            when (val response = authManager.resendPhoneVerificationCode()) {
                is Response.Success -> {
                }
                is Response.Error -> {
                    Timber.log(Log.WARN, response.exception)
                    _error.emit(response.exception)
                }
            }
            _isLoading.emit(false)
        }
    }

    fun verifySMSCode(code: String) {
        viewModelScope.launch {
            _isLoading.emit(true)
            when (val response = authManager.verifySMSCode(code)) {
                is Response.Success -> {
                    // Only an accepted code emits here, and a rejected one goes to error.
                    _isVerificationSuccessful.emit(Unit)
                }
                is Response.Error -> {
                    Timber.log(Log.WARN, response.exception)
                    _error.emit(response.exception)
                }
            }
            _isLoading.emit(false)
        }
    }

    // Runs onDone only when the number was added successfully; errors are reported through error.
    private suspend fun updateMFAPhoneNumber(phoneNumber: String, onDone: suspend () -> Unit) {
        when (val response = authManager.addPhoneNumber(phoneNumber)) {
            is Response.Success -> {
                // onDone runs in the caller's coroutine, so the caller's loading flag stays true
                // until it returns.
                onDone()
            }
            is Response.Error -> {
                Timber.log(Log.WARN, response.exception)
                _error.emit(response.exception)
            }
        }
    }
}
