/*
 * Shows one non-cancelable alert whose title, message and OK action come from intent extras. On OK
 * it restarts the app, logs out or just closes, depending on the flags. With no extras or no
 * title, the activity finishes at once and shows nothing.
 */
package com.calvabex.droneapp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.calvabex.droneapp.base.DroneMobileActivity;

import timber.log.Timber;

public class AlertDialogActivity extends DroneMobileActivity {

    /**
     * Extra keys read in onCreate; both boolean extras default to false when absent.
     */
    public static final String DIALOG_TITLE = "dialogTitle";
    public static final String DIALOG_BODY = "dialogBody";
    public static final String DIALOG_CLOSE_APP = "dialogCloseApp";
    public static final String DIALOG_AND_LOGOUT = "dialogLogOut";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        String title = null;
        String body = null;
        boolean closeApp = false;
        boolean doLogout = false;

        if ( extras != null ) {
            title = extras.getString(DIALOG_TITLE);
            body = extras.getString(DIALOG_BODY);
            closeApp = extras.getBoolean(DIALOG_CLOSE_APP, false);
            doLogout = extras.getBoolean(DIALOG_AND_LOGOUT, false);
            // The title is required; a missing body just gives a dialog with no message.
            if ( title == null ) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }

        setContentView(R.layout.alert_dialog_activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Final copies let the button lambda capture the flags, which are reassigned above.
        final boolean shouldCloseApp = closeApp;
        final boolean shouldLogout = doLogout;
        builder.setTitle(title)
            .setMessage(body)
            .setCancelable(false)
            .setPositiveButton(getText(R.string.ok), (dialog, id) -> {
                // Closing the app wins over logging out when both flags are set; only the plain
                // case finishes this activity.
                if ( shouldCloseApp ) {
                    ((DroneMobileApplication) getApplication()).restartApp();
                } else if (shouldLogout) {
                    Timber.log(Log.INFO, "Log out (AlertDialog)");
                    ((DroneMobileApplication) getApplication()).logOut();
                } else {
                    finish();
                }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
