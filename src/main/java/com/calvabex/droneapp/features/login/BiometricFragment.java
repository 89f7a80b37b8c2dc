/*
 * Shows a biometric prompt each time the fragment resumes, and again whenever the unlock button is
 * tapped. A successful match navigates to the splash destination with passcodeUnlockResult set to
 * true. Errors and failed matches only show a toast. The logout button hands off to the
 * application's logOut. Prompt callbacks go through a Handler-backed executor, so they run on the
 * looper of the thread that constructed the fragment and can touch views directly.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.base.DroneMobileFragment;

import java.util.concurrent.Executor;

import timber.log.Timber;

public class BiometricFragment extends DroneMobileFragment {

    private Button btn_logout;
    private Button btn_biometrics_unlock;
    private Handler handler = new Handler();
    /**
     * Every callback is posted to handler rather than run on the biometric library's own thread,
     * so the toasts and navigation in the callbacks run on the handler's looper.
     */
    private Executor executor = command -> handler.post(command);

    //region LIFE-CYCLE
    //==============================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_biometric, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_logout = (Button) view.findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(v -> {
            // A click can arrive after the fragment has detached. Without an activity there is no
            // application to log out through, so the click is ignored.
            if (getActivity() == null) return;

            DroneMobileApplication application = (DroneMobileApplication) getActivity().getApplication();
            Timber.log(Log.INFO, "Log out (BiometricFragment)");
            application.logOut();
        });

        btn_biometrics_unlock = (Button) view.findViewById(R.id.btn_biometrics_unlock);
        btn_biometrics_unlock.setOnClickListener(v -> {
            showBiometricPrompt();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prompting in onResume rather than onViewCreated means that coming back to this screen
        // from the background asks again. The unlock button covers a prompt the user has
        // dismissed.
        showBiometricPrompt();
    }
    //endregion

    //region PRIVATE METHODS
    //==============================================================================================
    private void showBiometricPrompt() {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometrics_login_title))
                .setSubtitle(getString(R.string.biometrics_login_message))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();

        // A new BiometricPrompt and callback are built on every call, so each tap or resume starts
        // an independent authentication.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Pressing the negative button is also reported as an error, so cancelling shows
                // this toast too. The toast is skipped when the fragment has no context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Authentication error: " + errString, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // The NavController is found from the unlock button's view, so this needs that
                // view to still be inside the navigation host when the callback runs.
                NavController controller = Navigation.findNavController(btn_biometrics_unlock);
                // Only passcodeUnlockResult is set here. loginResult stays unset, and
                // OpenSplashAction.getArguments sends it as false.
                BiometricFragmentDirections.OpenSplashAction action = BiometricFragmentDirections.openSplashAction()
                        .setPasscodeUnlockResult(true);
                controller.navigate(action);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();

                if (getContext() != null) {
                    Toast.makeText(getContext(), "Authentication failed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        biometricPrompt.authenticate(promptInfo);
    }
    //endregion
}
