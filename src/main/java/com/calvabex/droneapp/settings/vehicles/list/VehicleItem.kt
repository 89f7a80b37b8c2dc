/*
 * Holds one vehicle's entry for the settings vehicle list, covering device, plan, dealer, PIN and
 * feature details. Only four properties are var (remoteControl, isButtonDisabled,
 * isButtonControllable, keylockerPassiveArming), so they can change in place while the rest stay
 * fixed.
 */
package com.calvabex.droneapp.settings.vehicles.list

import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.models.DeviceFeaturesResponse
import java.util.Locale

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * var ones, so changing one of those alters the item's hash.
 */
data class VehicleItem(
    val vehicleId: Int,
    val name: String,
    val shortInfo: String,
    val serialNumber: String,
    val year: String,
    val make: String,
    val model: String,
    val licensePlate: String,
    val vin: String,
    val odometer: String,
    val subscriberId: Int,
    val initialRuntime: Int,
    val deviceType: DeviceType,
    val productName: String,
    val controllerModel: String,
    val isX1X2Max: Boolean,
    val pricingPlanName: String,
    val pricingPlanAndExpirationDate: String,
    val image: String,
    val hasKeylocker: Boolean,
    var remoteControl: Boolean,
    var isButtonDisabled: Boolean,
    var isButtonControllable: Boolean,
    val masterPin: String,
    val guestPin: String,
    val guestPinExpirationDate: String?,
    val isGuestPinShared: Boolean,
    val touchpadPinLengthMin: Int,
    val touchpadPinLengthMax: Int,
    val touchpadPinSet: List<Int>,
    val hardwired: Boolean,
    val isPendingTransfer: Boolean,
    val dealerPresent: Boolean,
    val dealerName: String,
    val dealerAddress: String,
    val dealerPhone: String,
    val dealerWebsite: String,
    val deviceFeatures: DeviceFeaturesResponse,
    val inPausedState: Boolean,
    var keylockerPassiveArming: Boolean?,
    val needsVehicleOnboarding: Boolean
) {
    /**
     * Upper-cases productName and matches "FT-XC" anywhere in it, so "ft-xc2" becomes "FT-XC2" and
     * returns true.
     */
    fun isXC() = productName.uppercase(Locale.getDefault()).contains("FT-XC")
}
