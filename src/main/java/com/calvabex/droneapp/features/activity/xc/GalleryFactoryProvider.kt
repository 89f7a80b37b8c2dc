/*
 * Wraps a fragment in a no-argument function that builds a new GalleryViewModelFactory on every
 * call.
 */
package com.calvabex.droneapp.features.activity.xc

import androidx.fragment.app.Fragment

class GalleryFactoryProvider(
    private val fragment: Fragment,
) : () -> GalleryViewModelFactory {
    override fun invoke(): GalleryViewModelFactory = GalleryViewModelFactory(fragment)
}
