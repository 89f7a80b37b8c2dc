/*
 * Lists the command types shown on one controls page.
 */
package com.calvabex.droneapp.features.controls.v2

data class ControlsPage(val items: List<ControlsCommandType>)
