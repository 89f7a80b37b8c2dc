/*
 * Keeps the activity feed's swipe-to-refresh state in two state flows. One says whether the
 * gesture is allowed and the other whether a refresh is running, and each is set by a pair of
 * methods. Observers see only the read-only views.
 */
package com.calvabex.droneapp.features.activity.feed

import androidx.lifecycle.ViewModel
import com.calvabex.droneapp.DroneMobileApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ActivityViewModel(private val app: DroneMobileApplication) : ViewModel() {


    private val _isRefreshEnabled = MutableStateFlow(true)
    val isRefreshEnabled: StateFlow<Boolean> = _isRefreshEnabled

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * Returns true at the first vehicle whose isXC() holds, and false when none does or the list
     * is empty.
     */
    fun isXCConnected(): Boolean {
        for (vehicle in app.vehicles) {
            if (vehicle.isXC()) {
                return true
            }
        }
        return false
    }

    fun setRefreshingStarted() {
        _isRefreshing.value = true
    }

    fun setRefreshingFinished() {
        _isRefreshing.value = false
    }

    fun disableSwipeToRefresh() {
        _isRefreshEnabled.value = false
    }

    fun enableSwipeToRefresh() {
        _isRefreshEnabled.value = true
    }
}
