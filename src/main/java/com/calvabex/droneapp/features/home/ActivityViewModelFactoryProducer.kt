/*
 * Gives the host activity's default ViewModel factory, so ViewModels are built the same way the
 * activity builds them.
 */
package com.calvabex.droneapp.features.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
