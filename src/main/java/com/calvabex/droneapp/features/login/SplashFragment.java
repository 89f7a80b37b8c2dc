/*
 * Decides where the app goes at start: the passcode lock, the biometric check, login, or the main
 * activity. onResume runs init. Unless the arguments report a passcode unlock, init first checks
 * the stored passcode and biometric settings, then network access and sign-in state. For a
 * signed-in user, finishSignIn polls once per second until the application reports its cache
 * loaded or itself initialized. All delayed steps go through one main-looper handler that onPause
 * clears, so nothing queued fires while the fragment is paused.
 */
package com.calvabex.droneapp.features.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.MainActivity;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.RequestCodes;
import com.calvabex.droneapp.ServerCommunication;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.core.AuthManager;

public class SplashFragment extends DroneMobileFragment {
    private DroneMobileApplication app;
    /**
     * Copied from the passcodeUnlockResult argument; while it is true, init skips both the
     * passcode screen and the biometric screen.
     */
    private boolean passcodeUnlocked = false;
    /**
     * Counts the one-second polls made by finishSignIn; it is reset each time the wait restarts.
     */
    private int initializationAttempts = 0;
    /**
     * Bound to the main looper, so posted work runs on the UI thread no matter which thread posts
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        app = (DroneMobileApplication) requireActivity().getApplication();

        if (getArguments() != null) {
            SplashFragmentArgs args = SplashFragmentArgs.fromBundle(getArguments());
            passcodeUnlocked = args.getPasscodeUnlockResult();
        }
    }

    @Override public void onResume() {
        super.onResume();
        init();
    }

    @Override public void onPause() {
        // Passing null removes every pending callback and message, so a queued navigation or poll
        // can't fire after pause; onResume then starts again from init.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void init() {
        String passcode = AppPreferences.getInstance().getPreferenceString(105);
        String biometricAuthentication
                = AppPreferences.getInstance().getPreferenceString(165);

        // An empty stored passcode counts as no passcode, and the passcode check takes priority
        // when biometrics is also enabled.
        if (passcode != null && !passcode.isEmpty() && !passcodeUnlocked) {
            // getView() is read only when the delayed callback runs, one second after init.
            handler.postDelayed(() -> showPasscodeScreen(getView()), 1 * 1000);
        } else if (biometricAuthentication != null && biometricAuthentication.equalsIgnoreCase("true") && !passcodeUnlocked) {
            handler.postDelayed(() -> showBiometricScreen(getView()), 1 * 1000);
        } else {
            if (getContext() == null) {
                return;
            }

            if (ServerCommunication.isNetworkAvailable(getContext())) {
                checkLoggedInState();
            } else {
                // Retry waits a second, reruns the whole init sequence, asks the application to
                // reload vehicles and users, and resets the poll counter.
                showConnectionErrorDialog(R.string.appcannotconnecttitle, R.string.appcannotconnectmessage, (dialog, which) -> handler.postDelayed(() -> {
                    init();
                    app.requestVehiclesAndUsers();
                    initializationAttempts = 0;
                }, 1000));
            }
        }
    }

    private void checkLoggedInState() {
        // The result is handed to the main-looper handler, so finishSignIn and the login
        // navigation run on the UI thread.
        AuthManager.Companion.getInstance().isSignedIn(signedIn -> {
            Handler handler = this.handler;
            if (signedIn) {
                initializationAttempts = 0;
                handler.post(SplashFragment.this::finishSignIn);
                // Starts the vehicle and user load whose completion finishSignIn waits for.
                app.requestVehiclesAndUsers();
            } else {
                handler.postDelayed(this::showLoginScreen, 1 * 1000);
            }
        });
    }

    private void showPasscodeScreen(@NonNull View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Navigation.findNavController(view)
                    .navigate(SplashFragmentDirections.openPasscodeAction()
                            .setPasscodeRequest(RequestCodes.STATE_APP_UNLOCK).setLoginRequestState(true));
        }
    }

    private void showBiometricScreen(@NonNull View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Navigation.findNavController(view).navigate(SplashFragmentDirections.openBiometricAction());
        }
    }

    private void showLoginScreen() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            navigateSafe(SplashFragmentDirections.openLoginAction(), null);
        }
    }

    private void finishSignIn() {
        if (getContext() == null) {
            return;
        }

        Handler handler = this.handler;

        // Either flag is enough to open the main screen; the new-task and clear-task flags replace
        // the current task, so Back can't return to the splash.
        if (app.isCacheLoaded() || app.isAppInitialized()) {
            if (getActivity() != null) {
                Intent intent = new Intent(app, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else {
            // The counter starts at 0, so calls 1 to 30 repost and the 31st shows the dialog,
            // after about 30 seconds of waiting.
            if (++initializationAttempts > 30) { // 30 seconds
                initializationAttempts = 0;
                // When the static flag is set no dialog appears and nothing is reposted, so
                // polling stops until the next onResume.
                if (!DroneMobileApplication.showingDialogAndClose) {
                    // The message depends on network state: with a network it is
                    // server_connection_problem_message, without one appcannotconnectmessage.
                    showConnectionErrorDialog(R.string.appcannotconnecttitle,
                            (getContext() != null && ServerCommunication.isNetworkAvailable(getContext())) ? R.string.server_connection_problem_message : R.string.appcannotconnectmessage,
                            (dialog, which) -> {
                                app.requestVehiclesAndUsers();
                                initializationAttempts = 0;
                                handler.postDelayed(SplashFragment.this::finishSignIn, 1000);
                            });
                }
            } else {
                handler.postDelayed(SplashFragment.this::finishSignIn, 1 * 1000);
            }
        }
    }

    private void showConnectionErrorDialog(int title, int message, DialogInterface.OnClickListener onOkListener) {
        if (isDestroyed()) {
            return;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title).setMessage(getString(message));
        // Setup retry button
        alertDialogBuilder.setPositiveButton(R.string.tryagain, onOkListener);
        // Setup cancel button
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel),
                (dialog, which) -> {
                    Activity activity = getActivity();
                    if (activity != null)
                        activity.finish();
                });
        // Made not cancelable after it is shown, so it closes only through retry or cancel, and
        // cancel finishes the activity.
        Dialog dialog = alertDialogBuilder.show();
        dialog.setCancelable(false);
    }
}
