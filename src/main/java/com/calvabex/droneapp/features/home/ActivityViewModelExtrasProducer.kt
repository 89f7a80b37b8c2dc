/*
 * Supplies the creation extras for an activity-scoped ViewModel, using the caller's producer when
 * one is given.
 */
package com.calvabex.droneapp.features.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // If no producer is given, or it returns null, the host activity's defaults are used;
        // requireActivity throws when the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
