/*
 * Shows an AlertDialog built by the caller inside a DialogFragment. show stores the dialog and
 * then uses the fragment's own toString as the tag, and onCreateDialog returns that stored dialog.
 */
package com.calvabex.droneapp.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DroneDialog extends DialogFragment {
    private AlertDialog alertDialog;
    public static final String TAG = "DroneDialog";

    public DroneDialog() { }

    public void show(FragmentManager fm, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;

        show(fm, this.toString());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (alertDialog == null) {
            // Recreated after a rotation or restore: the caller's dialog is gone, so this one closes.
            setShowsDialog(false);
            dismiss();
        }
        return alertDialog;
    }
}
