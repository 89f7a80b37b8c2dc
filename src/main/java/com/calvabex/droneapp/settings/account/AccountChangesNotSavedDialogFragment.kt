/*
 * Asks whether to save pending account changes and returns the answer to the screen beneath it.
 * Each button writes a Boolean under SAVE_CHANGES into the previous back-stack entry's
 * SavedStateHandle, then navigates up, so that screen must read this key to act.
 */
package com.calvabex.droneapp.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.AccountChangesNotSavedDialogFragmentBinding

class AccountChangesNotSavedDialogFragment : DroneMobileDialogFragment<AccountChangesNotSavedDialogFragmentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = AccountChangesNotSavedDialogFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user's choice is handed back to the previous screen through its saved state
        viewBinding.btnSave.setOnClickListener {
            // Writing before navigateUp means the value is already stored when the previous screen
            // resumes; with no previous entry the safe calls skip the write and the dialog still
            // closes.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(SAVE_CHANGES, true)
            findNavController().navigateUp()
        }
        viewBinding.btnDontSave.setOnClickListener {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(SAVE_CHANGES, false)
            findNavController().navigateUp()
        }
    }

    companion object {

        /**
         * Key shared with the reading screen: true means save, false means discard.
         */
        const val SAVE_CHANGES = "SAVE_CHANGES"

    }

}
