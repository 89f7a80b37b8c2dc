/*
 * Returns the host activity's ViewModelStore, so fragments that use it share the activity's
 * ViewModel instances; it throws if the fragment is detached.
 */
package com.calvabex.droneapp.features.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
