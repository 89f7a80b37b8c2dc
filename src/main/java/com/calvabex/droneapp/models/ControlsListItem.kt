/*
 * One selectable controls entry in a list, editable unless built with isEditable set to false.
 */
package com.calvabex.droneapp.models

data class ControlsListItem (
    val id: Int,
    val name: String,
    val isSelected: Boolean,
    val isEditable: Boolean = true
)
