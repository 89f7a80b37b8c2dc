package com.calvabex.droneapp.widget

import com.calvabex.droneapp.features.controls.v2.ControlsCommandType

data class DroneWidgetState(
    val state: WidgetState,
    val commandState: WidgetCommandState,
    val action: WidgetAction,
    val selectedVehicleId: String,
    val selectedVehicleIdSmall: String,
    private val commandType1: ControlsCommandType,
    private val commandType2: ControlsCommandType,
    private val commandType3: ControlsCommandType,
    private val commandType1Small: ControlsCommandType,
) {

    val command1: WidgetItem
        get() = getCommandItem(commandType1)

    val command2: WidgetItem
        get() = getCommandItem(commandType2)

    val command3: WidgetItem
        get() = getCommandItem(commandType3)

    val command1Small: WidgetItem
        get() = getCommandItem(commandType1Small)

    /**
     * This lookup runs again on every property read. It throws NullPointerException when no item
     * from widgetCommandItems has this type. If several items share the type, the first one
     * wins.
     */
    private fun getCommandItem(commandType: ControlsCommandType) =
        widgetCommandItems.firstOrNull { it.type == commandType }!!
}
