/*
 * Builds an AccountViewModel whatever modelClass asks for, so it fits only requests for
 * AccountViewModel; the cast is unchecked.
 */
package com.calvabex.droneapp.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.core.AuthManager

class AccountViewModelFactory(
    private val app: DroneMobileApplication,
    private val authManager: AuthManager
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountViewModel(app, authManager) as T
}
