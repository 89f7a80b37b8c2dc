/*
 * Renders the three-button variant of the drone widget by choosing which of four views each button
 * slot shows, based on the command state and action held in a DroneWidgetState. updateWidgetView
 * overrides the provider hook and edits only the visibility and click handlers of the RemoteViews
 * it is given. Each slot N has a control icon plus failed, success and progress indicators, and
 * every branch shows exactly one of the four for each slot it touches. Click handlers are attached
 * here only in the IDLE state.
 */
package com.calvabex.droneapp.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews

import com.calvabex.droneapp.R
import com.calvabex.droneapp.models.VehicleResponse

class DroneMobileFullWidget : DroneMobileWidgetProvider() {
    /**
     * Only the slot named by widgetState.action changes in the SUCCESS, FAILED and PROGRESS
     * branches, and the other two slots keep whatever visibility the RemoteViews already carries.
     * For example, PROGRESS with COMMAND_2 hides ivWidgetControls2, pbWidgetFailed2 and
     * pbWidgetSuccess2, shows pbWidgetProgress2, and leaves slots 1 and 3 alone. An action outside
     * COMMAND_1 to COMMAND_3, such as COMMAND_1_SMALL or NONE, reaches the empty else and changes
     * nothing.
     */
    override fun updateWidgetView(
        context: Context,
        vehicle: VehicleResponse,
        remoteViews: RemoteViews,
        widgetId: Int,
        widgetState: DroneWidgetState
    ) {
        when (widgetState.commandState) {
            // A success swaps the tapped slot's control icon for its success indicator. No click
            // handler is set here, so the slot keeps showing the result until an IDLE update makes
            // the icon visible again.
            WidgetCommandState.SUCCESS -> when (widgetState.action) {
                WidgetAction.COMMAND_1 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls1, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed1, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess1, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress1, View.GONE)
                }

                WidgetAction.COMMAND_2 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls2, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed2, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess2, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress2, View.GONE)
                }

                WidgetAction.COMMAND_3 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls3, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed3, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess3, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress3, View.GONE)
                }

                else -> {}
            }

            // Mirrors the success case but shows the failed indicator for the tapped slot.
            WidgetCommandState.FAILED -> when (widgetState.action) {
                WidgetAction.COMMAND_1 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls1, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed1, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess1, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress1, View.GONE)
                }

                WidgetAction.COMMAND_2 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls2, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed2, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess2, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress2, View.GONE)
                }

                WidgetAction.COMMAND_3 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls3, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed3, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess3, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress3, View.GONE)
                }

                else -> {}
            }

            // While a command is in flight the slot shows only its progress indicator. This also
            // hides the control icon that carries the click handler, so that slot cannot be tapped
            // again meanwhile.
            WidgetCommandState.PROGRESS -> when (widgetState.action) {
                WidgetAction.COMMAND_1 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls1, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed1, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess1, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress1, View.VISIBLE)
                }

                WidgetAction.COMMAND_2 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls2, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed2, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess2, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress2, View.VISIBLE)
                }

                WidgetAction.COMMAND_3 -> {
                    remoteViews.setViewVisibility(R.id.ivWidgetControls3, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetFailed3, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetSuccess3, View.GONE)
                    remoteViews.setViewVisibility(R.id.pbWidgetProgress3, View.VISIBLE)
                }

                else -> {}
            }

            // IDLE ignores the action and resets all three slots at once: it shows every control
            // icon and hides every indicator. It then binds each icon to a pending intent carrying
            // the matching WidgetAction value string, which WidgetAction.parse can turn back into
            // the constant.
            WidgetCommandState.IDLE -> {
                remoteViews.setViewVisibility(R.id.ivWidgetControls1, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.pbWidgetFailed1, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetSuccess1, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetProgress1, View.GONE)
                remoteViews.setViewVisibility(R.id.ivWidgetControls2, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.pbWidgetFailed2, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetSuccess2, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetProgress2, View.GONE)
                remoteViews.setViewVisibility(R.id.ivWidgetControls3, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.pbWidgetFailed3, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetSuccess3, View.GONE)
                remoteViews.setViewVisibility(R.id.pbWidgetProgress3, View.GONE)

                // Trigger action 1
                remoteViews.setOnClickPendingIntent(
                    R.id.ivWidgetControls1,
                    getPendingSelfIntent(context, widgetId, WidgetAction.COMMAND_1.value)
                )

                // Trigger action 2
                remoteViews.setOnClickPendingIntent(
                    R.id.ivWidgetControls2,
                    getPendingSelfIntent(context, widgetId, WidgetAction.COMMAND_2.value)
                )

                // Trigger action 3
                remoteViews.setOnClickPendingIntent(
                    R.id.ivWidgetControls3,
                    getPendingSelfIntent(context, widgetId, WidgetAction.COMMAND_3.value)
                )
            }

            else -> {}
        }
    }

    /**
     * Supplies the layout resource that holds the three slot view groups addressed above.
     */
    override val widgetLayoutId: Int get() {
        return R.layout.drone_mobile_full_widget
    }
}
