/*
 * Exposes the generated binding's inflate method as a function value taking inflater, optional
 * parent and attach flag.
 */
package com.calvabex.droneapp.features.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvabex.droneapp.databinding.LiveViewBottomSheetBinding

val liveViewBottomSheetBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LiveViewBottomSheetBinding =
    LiveViewBottomSheetBinding::inflate
