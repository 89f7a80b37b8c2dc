/*
 * Shows an alert dialog whose title and message come from navigation arguments, with a single Ok
 * button that dismisses it.
 */
package com.calvabex.droneapp

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs

class DroneDialogFragment : DialogFragment() {
    private val args: DroneDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .apply {
                setTitle(args.title)
                setMessage(args.message)
                // Inside apply, this is the builder, so the qualified this is needed to dismiss
                // the fragment itself.
                setPositiveButton("Ok") { _, _ ->
                    this@DroneDialogFragment.dismiss()
                }
            }
            .create()
    }
}
