/*
 * Pairs each controls command type with a title string resource and an icon drawable, and fixes
 * the set of commands a widget can offer.
 */
package com.calvabex.droneapp.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvabex.droneapp.R
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType

data class WidgetItem(val type: ControlsCommandType, @StringRes val title: Int, @DrawableRes val imageResource: Int)

/**
 * Order matters: WidgetUtils.getCommandItemIndex returns positions in this list, so REMOTE_START
 * is 0 and AUX3 is 7, and reordering shifts every index.
 */
val widgetCommandItems = listOf(
    WidgetItem(ControlsCommandType.REMOTE_START, R.string.controls_aux_remote_start, R.drawable.ic_controls_remote_start),
    WidgetItem(ControlsCommandType.LOCK, R.string.controls_aux_lock, R.drawable.ic_controls_lock),
    WidgetItem(ControlsCommandType.UNLOCK, R.string.controls_aux_unlock, R.drawable.ic_controls_unlock),
    WidgetItem(ControlsCommandType.TRUNK, R.string.controls_aux_trunk, R.drawable.ic_controls_trunk),
    WidgetItem(ControlsCommandType.PANIC, R.string.controls_aux_panic, R.drawable.ic_controls_panic),
    WidgetItem(ControlsCommandType.AUX1, R.string.aux1, R.drawable.ic_controls_aux_1),
    WidgetItem(ControlsCommandType.AUX2, R.string.aux2, R.drawable.ic_controls_aux_2),
    WidgetItem(ControlsCommandType.AUX3, R.string.aux3, R.drawable.ic_controls_aux_3),
)
