/*
 * Exposes whether the setup blue dot should show, recomputed whenever the promo manager emits a
 * new promo list.
 */
package com.calvabex.droneapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.core.PromoManager

import kotlinx.coroutines.launch

internal class MainActivityViewModel(
    private val promoManager: PromoManager
) : ViewModel() {

    private val _showSetupBlueDot = MutableLiveData<Boolean>()
    val showSetupBlueDot: LiveData<Boolean> = _showSetupBlueDot

    init {
        checkPromoBlueDotStatus()
    }

    private fun checkPromoBlueDotStatus() {
        viewModelScope.launch {
            // Collection starts in init and runs in viewModelScope until the ViewModel is cleared.
            // An empty list gives false, because any is false when nothing matches.
            promoManager.promos.collect { promos ->
                val showBlueDot = promos.any { it.showBlueDot }
                _showSetupBlueDot.value = showBlueDot
            }
        }
    }
}
