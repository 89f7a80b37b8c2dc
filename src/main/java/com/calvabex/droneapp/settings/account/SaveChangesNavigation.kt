/*
 * Handles a save-changes choice. It first drops the SAVE_CHANGES entry, then either saves the user
 * with navigateUpAfterSave set or navigates up at once.
 */
package com.calvabex.droneapp.settings.account

import androidx.navigation.fragment.findNavController

fun handleSaveChangesNavigation(fragment: AccountFragment, saveChanges:Boolean){

    val navBackStackEntry = fragment.findNavController().currentBackStackEntry

    navBackStackEntry?.savedStateHandle?.remove<String>("SAVE_CHANGES")

    if (saveChanges)
    {
        fragment.navigateUpAfterSave = true
        fragment.saveUser()
    }
    else
    {
        fragment.findNavController().navigateUp()
    }
}
