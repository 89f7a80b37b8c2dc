/*
 * Holds small extension helpers used across the app for keyboard hiding, text styling, bitmap
 * scaling, reverse geocoding, guarded navigation, number rounding, directory housekeeping and
 * screen state. getAddress and getFullAddress work as a pair. The first looks up or geocodes an
 * Address for a coordinate on the IO dispatcher and caches it in the application, and the second
 * formats that Address into at most two lines. The remaining functions stand alone.
 */
package com.calvabex.droneapp.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.os.PowerManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph

import com.google.android.gms.maps.model.LatLng
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.settings.account.AddressHelper

import java.io.File
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

fun Fragment.hideKeyboard() {
    activity?.let { Utils.hideKeyboard(it) }
}

/**
 * Only a lowercase first character is title-cased in the default locale. Any other first
 * character, and an empty string, stay unchanged.
 */
fun String.capitalizeFirstChar() = if (isNotEmpty()) buildString {
    append(
        if (this@capitalizeFirstChar.first().isLowerCase()) this@capitalizeFirstChar.first().titlecase(
            Locale.getDefault()
        )
        else this@capitalizeFirstChar.first().toString()
    )
    append(this@capitalizeFirstChar.substring(1))
} else this

fun String.getSuperscriptText(
    superscriptText: String,
    superscriptTextBeforeBaseText: Boolean = false
): SpannableString {
    val spannableString: SpannableString
    // The two strings are joined by one space, and the span covers only the superscript part. For
    // example, "5" with "km" after it gives "5 km" with spans on positions 2 to 4. Before it, the
    // result is "km 5" with spans on 0 to 2, and the text is scaled to 0.7 instead of 0.6.
    if (superscriptTextBeforeBaseText) {
        spannableString = SpannableString("$superscriptText $this")
        spannableString.setSpan(SuperscriptSpan(), 0, superscriptText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(RelativeSizeSpan(0.7f), 0, superscriptText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        spannableString = SpannableString("$this $superscriptText")
        spannableString.setSpan(
            SuperscriptSpan(), this.length + 1, this.length + 1 + superscriptText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            RelativeSizeSpan(0.6f), this.length + 1, this.length + 1 + superscriptText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Each side is rounded down, so a 101 by 75 bitmap at ratio 0.5 becomes 50 by 37, with filtering
 * on.
 */
fun Bitmap.scaleDown(ratio: Double): Bitmap =
    Bitmap.createScaledBitmap(
        this,
        floor(width * ratio).toInt(),
        floor(height * ratio).toInt(),
        true
    )

suspend fun LatLng.getAddress(app: DroneMobileApplication): String = withContext(Dispatchers.IO) {
    // A cached null counts as a miss, so a coordinate that earlier gave no result is geocoded
    // again.
    val address = app.geoAddressCache[this@getAddress]
    if (address != null) return@withContext address.getFullAddress(app)
    return@withContext try {
        val addresses = Geocoder(app).getFromLocation(latitude, longitude, 1)
        val addr = addresses?.firstOrNull()
        // The cache is written even when the geocoder finds nothing. A geocoder failure returns an
        // empty string and leaves the cache untouched.
        app.geoAddressCache[this@getAddress] = addr
        addr?.getFullAddress(app) ?: ""
    } catch (e: Exception) {
        Timber.w(e, "Failed to get address from geocoder")
        e.printStackTrace()
        ""
    }
}

fun Address.getFullAddress(context: Context): String {
    var stateCode: String? = null
    // If loading the helper or looking up the state code fails, the error is dropped and the raw
    // adminArea is used.
    try {
        val helper = AddressHelper()
        helper.load(context)
        stateCode = helper.getStateCode(countryCode, adminArea).ifEmpty { null }
    } catch (e: java.lang.Exception) {
    }

    val addressLine = StringBuilder().apply {
        subThoroughfare?.let { append("$it ") }
        thoroughfare?.let { append(it) }
    }.toString().trim()
    val locationLine = StringBuilder().apply {
        locality?.let { append("$it, ") }
        (stateCode ?: adminArea)?.let { append("$it ") }
        postalCode?.let { append(it) }
    }.toString().trim()
    // Each line is added only if it is non-empty. The result is trimmed, so the output has one
    // line, two lines or is empty.
    return StringBuilder().apply {
        addressLine.takeIf { it.isNotEmpty() }?.let { appendLine(it) }
        locationLine.takeIf { it.isNotEmpty() }?.let { appendLine(it) }
    }.toString()
        .trim()
}

fun NavController.navigateSafely(direction: NavDirections) {
    // Navigation happens only if the current destination defines this action and its target can be
    // found from the current graph. Otherwise the call does nothing.
    if (currentDestination?.getAction(direction.actionId) == null) return
    val destinationId = currentDestination?.getAction(direction.actionId)?.destinationId.orEmpty()
    // When the current destination is itself a graph it is searched directly; otherwise its parent
    // graph is searched.
    val currentNode = if (currentDestination is NavGraph) currentDestination as NavGraph? else currentDestination?.parent
    if (destinationId != 0 && currentNode != null && currentNode.findNode(destinationId) != null) {
        navigate(direction)
    }
}

fun Int?.orEmpty(empty: Int = 0) =
    if (this != null) this else empty

fun Double.limitPrecision(decimalPlaces: Int): Double {
    val multiplier = 10.0.pow(decimalPlaces)
    // Digits past the given places are cut off, not rounded, with truncation toward zero. For
    // example, 3.14159 with 2 places becomes 314.159, then 314, then 3.14.
    return (this * multiplier).toInt() / multiplier
}

fun Double.isWholeNumber() = ceil(this) == floor(this)

fun Float.limitPrecision(decimalPlaces: Int): Float {
    val multiplier = 10.0.pow(decimalPlaces).toFloat()
    return (this * multiplier).toInt() / multiplier
}

/**
 * Multiplies by the system display density and rounds to the nearest integer.
 */
fun Int.toDp(): Int =
    (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Walks the tree recursively and sums the byte lengths of regular files only.
 */
fun File.getDirSize() =
    walkTopDown()
        .filter { it.isFile }
        .map { it.length() }
        .sum()

/**
 * Divides by 1024 twice.
 */
fun File.getDirSizeInMb() =
    getDirSize() / 1024.0 / 1024.0

fun File.deleteOldestFile() {
    var oldestFile: File? = null
    var minLastModified = Long.MAX_VALUE

    // Only direct children are checked, directories included. On ties the first one listed wins
    // because the comparison is strict. A null listing, such as for a non-directory, leaves
    // nothing to delete.
    this.listFiles()?.forEach { file ->
        if (file.lastModified() < minLastModified) {
            minLastModified = file.lastModified()
            oldestFile = file
        }
    }

    oldestFile?.delete()
}

fun Context.isScreenOn(): Boolean  {
    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    // Reports whether the device is interactive through PowerManager.isInteractive.
    return powerManager.isInteractive
}
