package com.calvabex.droneapp.features.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

// Supplies a new factory for the fragment each time it is invoked
class LiveViewBottomSheetViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<LiveViewBottomSheetViewModelFactory> {
    /**
     * Each call builds a separate factory over the same fragment. Its arguments are read only when
     * create runs.
     */
    override fun invoke(): LiveViewBottomSheetViewModelFactory {
        return LiveViewBottomSheetViewModelFactory(
            fragment
        )
    }
}
