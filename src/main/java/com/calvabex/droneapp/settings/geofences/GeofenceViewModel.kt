/*
 * Holds one GeofenceEdit, created with the view model and kept as long as it lives.
 */
package com.calvabex.droneapp.settings.geofences

import androidx.lifecycle.ViewModel

class GeofenceViewModel : ViewModel() {

    lateinit var geofenceEdit: GeofenceEdit

    init {
        geofenceEdit = GeofenceEdit()
    }
}
