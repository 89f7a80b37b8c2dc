/*
 * Runs the resend and verify SMS code requests through AuthManager in viewModelScope and turns
 * each Response into UI state. Both methods follow the same order: set isLoading to true, await
 * the call, emit an event for the outcome, then set isLoading back to false. isLoading is a
 * StateFlow that keeps its latest value, while success and error are one-shot events.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountSMSCodeConfirmationDialogFragmentViewModel(
    private val authManager: AuthManager,
) : ViewModel() {

    private var _isLoading = MutableStateFlow(false)
    var isLoading: StateFlow<Boolean> = _isLoading

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost.
     */
    private val _isVerificationSuccessful = MutableSharedFlow<Unit>()
    val isVerificationSuccessful: Flow<Unit> = _isVerificationSuccessful

    private val _error = MutableSharedFlow<Throwable>()
    val error: Flow<Throwable> = _error

    fun resendPhoneVerificationCode() {
        viewModelScope.launch {
            _isLoading.emit(true)
            // A successful resend emits no event, so only the loading flag changes.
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
}
