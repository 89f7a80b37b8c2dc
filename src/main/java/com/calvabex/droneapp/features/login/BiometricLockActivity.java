/*
 * Locks the app behind a biometric check as a standalone activity. It shows the prompt as soon as
 * it is created and again from the unlock button. On success it starts MainActivity in a fresh
 * task and finishes itself. The logout button defers to the application's logOut, and errors or
 * failed matches only produce a toast. It reuses the biometric fragment layout, so both button ids
 * must exist in that layout.
 */
package com.calvabex.droneapp.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.MainActivity;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.base.DroneMobileActivity;

import java.util.concurrent.Executor;

import timber.log.Timber;

public class BiometricLockActivity extends DroneMobileActivity {

    private Handler handler = new Handler();
    /**
     * Callbacks are posted to a Handler created with the activity, so they run on that handler's
     * looper rather than on the biometric library's own thread.
     */
    private Executor executor = command -> handler.post(command);

    //region LIFE-CYCLE
    //==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_biometric);

        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            logout();
        });

        findViewById(R.id.btn_biometrics_unlock).setOnClickListener(v -> {
            showBiometricPrompt();
        });

        // The automatic prompt fires once per onCreate. Unlike the fragment, resuming does not
        // prompt again, so the unlock button is the way to retry after dismissing it.
        showBiometricPrompt();
    }
    //endregion

    //region PRIVATE METHODS
    //==============================================================================================
    private void UnlockTheApp() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK replaces the whole task with a fresh MainActivity, so
        // back navigation cannot return to this lock screen.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mainIntent);
        // Finishes explicitly so this activity is closed whatever the intent flags do to the old
        // task.
        finish();
    }
    private void logout() {
        Timber.log(Log.INFO, "Log out (BiometricActivity)");
        DroneMobileApplication application = (DroneMobileApplication) getApplication();
        application.logOut();
    }

    private void showBiometricPrompt() {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometrics_login_title))
                .setSubtitle(getString(R.string.biometrics_login_message))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();

        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // The negative button is reported through this callback as an error, so cancelling
                // also shows this toast.
                Toast.makeText(getApplicationContext(), "Authentication error: " + errString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                UnlockTheApp();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();

                // Called for a biometric that was read but not recognised. The prompt stays open
                // for another attempt, so this toast is only informational.
                Toast.makeText(getApplicationContext(), "Authentication failed", Toast.LENGTH_SHORT).show();
            }
        });

        biometricPrompt.authenticate(promptInfo);
    }
    //endregion
}
