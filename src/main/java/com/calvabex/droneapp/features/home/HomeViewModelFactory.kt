/*
 * Supplies HomeViewModel.Factory as the ViewModel factory for this fragment.
 */
package com.calvabex.droneapp.features.home

import androidx.lifecycle.ViewModelProvider

internal fun LiveViewBottomSheetFragment.homeViewModelFactory(): ViewModelProvider.Factory = HomeViewModel.Factory
