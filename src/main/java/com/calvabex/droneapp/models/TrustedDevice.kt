/*
 * Parcelable record pairing a required id with an optional name.
 */
package com.calvabex.droneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrustedDevice(
    val id: String,
    val name: String?,
): Parcelable
