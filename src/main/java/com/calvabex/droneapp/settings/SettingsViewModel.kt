/*
 * Turns the PromoManager's promos flow into LiveData for the settings screen. Collection starts in
 * init and runs on viewModelScope until the view model is cleared. loadPromos and
 * addPromoToInteractedList fire off manager calls without waiting for a result. The list shown
 * only changes through the collected flow, and the nested factory is how instances get their
 * PromoManager.
 */
package com.calvabex.droneapp.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.core.PromoManager
import com.calvabex.droneapp.models.promo.domain.PromoItem
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val promoManager: PromoManager,
) : ViewModel() {
    private val _promos = MutableLiveData<List<PromoItem>>()
    val promos: LiveData<List<PromoItem>> = _promos

    init {
        val promosFlow = promoManager.promos
        viewModelScope.launch {
            // postValue works from any thread, but if several values arrive before the main thread
            // runs, observers may only see the last one.
            promosFlow.collect { promosList ->
                _promos.postValue(promosList)
            }
        }
    }

    fun loadPromos() {
        viewModelScope.launch {
            // The result is discarded; promos only updates via the flow collected in init.
            promoManager.getPromos()
        }
    }
    fun addPromoToInteractedList(promoItem: PromoItem) {
        viewModelScope.launch {
            // Only the promo's id is handed to the manager.
            promoManager.addPromoToInteractedList(promoItem.id)
        }
    }
    class SettingsViewModelFactory(
        private val promoManager: PromoManager,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also matches when a supertype such as ViewModel itself is
            // requested.
            if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SettingsViewModel(
                    promoManager,
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
