/*
 * Renders the single-button variant of the drone widget. Depending on the command state in
 * DroneWidgetState, it shows either the control icon or one of the failed, success and progress
 * indicators, and it attaches the tap action only when idle. It mirrors the full widget but has
 * one slot and its own layout.
 */
package com.calvabex.droneapp.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews

import com.calvabex.droneapp.R
import com.calvabex.droneapp.models.VehicleResponse

class DroneMobileSmallWidget : DroneMobileWidgetProvider() {
    override fun updateWidgetView(
        context: Context,
        vehicle: VehicleResponse,
        remoteViews: RemoteViews,
        widgetId: Int,
        widgetState: DroneWidgetState
    ) {
        when (widgetState.commandState) {
            // The SUCCESS, FAILED and PROGRESS branches act only when the action is
            // COMMAND_1_SMALL. A state produced for COMMAND_1 to COMMAND_3 leaves these views as
            // they are, because the full widget's commands use separate action values.
            WidgetCommandState.SUCCESS -> if (widgetState.action == WidgetAction.COMMAND_1_SMALL) {
                remoteViews.setViewVisibility(R.id.ivWidgetControl, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetFailed, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetSuccess, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.pbWidgetProgress, View.GONE)
            }

            WidgetCommandState.FAILED -> if (widgetState.action == WidgetAction.COMMAND_1_SMALL) {
                remoteViews.setViewVisibility(R.id.ivWidgetControl, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetFailed, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.pbWidgetSuccess, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetProgress, View.GONE)
            }

            WidgetCommandState.PROGRESS -> if (widgetState.action == WidgetAction.COMMAND_1_SMALL) {
                remoteViews.setViewVisibility(R.id.ivWidgetControl, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetFailed, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetSuccess, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetProgress, View.VISIBLE)
            }

            // IDLE shows the control icon, hides the three indicators and binds the icon to an
            // intent carrying COMMAND_1_SMALL.value, the only action this widget sends.
            WidgetCommandState.IDLE -> {
                remoteViews.setViewVisibility(R.id.ivWidgetControl, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.pbWidgetFailed, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetSuccess, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetProgress, View.GONE)

                // Trigger action on small size
                remoteViews.setOnClickPendingIntent(
                    R.id.ivWidgetControl,
                    getPendingSelfIntent(context, widgetId, WidgetAction.COMMAND_1_SMALL.value)
                )
            }

            else -> {}
        }
    }

    /**
     * Selects the one-slot layout whose view ids this class addresses.
     */
    override val widgetLayoutId: Int get() {
        return R.layout.drone_mobile_small_widget
    }
}
