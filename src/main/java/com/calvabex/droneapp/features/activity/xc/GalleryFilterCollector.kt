/*
 * Forwards every GalleryFilter a flow emits to the fragment, which updates its quick filter bar.
 */
package com.calvabex.droneapp.features.activity.xc

import com.calvabex.droneapp.models.activity.GalleryFilter
import kotlinx.coroutines.flow.FlowCollector

class GalleryFilterCollector(
    private val fragment: ActivityGalleryTabFragment
) : FlowCollector<GalleryFilter> {
    override suspend fun emit(value: GalleryFilter) {
        fragment.updateQuickFilterBar(value)
    }
}
