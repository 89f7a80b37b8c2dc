/*
 * Checks the account password before a phone number change and reports the result through flows: a
 * loading flag, a one-off step event on success and an error event on failure.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.settings.account.phonenumberupdate.model.PhoneNumberUpdateStep
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountPasswordConfirmationDialogFragmentViewModel(
    private val authManager: AuthManager,
): ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    var isLoading: StateFlow<Boolean> = _isLoading

    /**
     * These shared flows have no replay, so an event emitted while nothing collects is lost, and
     * the screen must collect before verifyUserPassword is called.
     */
    private val _isVerificationSuccessful = MutableSharedFlow<PhoneNumberUpdateStep>()
    val isVerificationSuccessful: Flow<PhoneNumberUpdateStep> = _isVerificationSuccessful

    private val _error = MutableSharedFlow<Throwable>()
    val error: Flow<Throwable> = _error

    fun verifyUserPassword(password: String) {
        viewModelScope.launch {
            _isLoading.emit(true)
            when (val response = authManager.verifyUserPassword(password)) {
                is Response.Success -> _isVerificationSuccessful.emit(PhoneNumberUpdateStep.ENTER_AUTH_CODE)
                is Response.Error -> {
                    Timber.w(response.exception)
                    _error.emit(response.exception)
                }
            }
            // Loading is cleared only after the result event has been emitted, so it stays true
            // while a slow collector handles that event.
            _isLoading.emit(false)
        }
    }
}
