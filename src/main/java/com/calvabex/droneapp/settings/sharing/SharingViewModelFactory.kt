/*
 * Supplies the vehicles graph's ViewModelProvider with a SharingViewModel bound to the
 * application, whatever model class is requested.
 */
package com.calvabex.droneapp.settings.sharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvabex.droneapp.DroneMobileApplication

class SharingViewModelFactory(private val app: DroneMobileApplication) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SharingViewModel(app) as T
}
