/*
 * Runs the email-and-password sign-in screen. Debounced listeners flag bad input as the user
 * types. login validates both fields, checks the network, then calls AuthManager signIn with a
 * trimmed, lowercased username and a trimmed password. The result comes back on the UI thread,
 * where handleLoginResult routes to the splash screen, the MFA screen, a reset-password dialog or
 * an error dialog. Other buttons open the forgot-password page in a browser or go to registration.
 * A deleted-account dialog opens when the view is created if the application reports one. Dialogs
 * are built only while the fragment is not destroyed, because results and retries can arrive late.
 */
package com.calvabex.droneapp.features.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.Constants;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.ServerCommunication;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.core.AuthManager;
import com.calvabex.droneapp.core.SignInResult;
import com.calvabex.droneapp.utils.DroneDialog;
import com.calvabex.droneapp.utils.Utils;
import com.calvabex.droneapp.widgets.DroneTextInputView;

public class LoginFragment extends DroneMobileFragment {

    private DroneMobileApplication app;
    private DroneTextInputView dxivUsername;
    private DroneTextInputView dxivPassowrd;
    /**
     * Progress overlay that is visible while a sign-in request is in flight.
     */
    private ConstraintLayout clLoginProgress;

    //region LIFE-CYCLE
    //==============================================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireActivity throws if the fragment is detached. The application is kept in app for
        // later use by the result handler and the deleted-account check.
        app = (DroneMobileApplication) requireActivity().getApplication();
        dxivUsername = (DroneTextInputView) view.findViewById(R.id.dxiv_login_username);
        dxivPassowrd = (DroneTextInputView) view.findViewById(R.id.dxiv_login_password);
        clLoginProgress = (ConstraintLayout) view.findViewById(R.id.cl_login_progress);

        // Enable messages for input field
        dxivUsername.setErrorTextEnabled(true);
        dxivPassowrd.setErrorTextEnabled(true);

        // Form listeners
        setLoginFormListener();
        setPasswordFormListener();

        view.findViewById(R.id.btn_login_forgot_password).setOnClickListener(v -> {
            String username = dxivUsername.getText();
            // An empty username adds no query string. Otherwise the username is appended untrimmed
            // as ?email=<username>.
            String email = username.isEmpty() ? "" : String.format("?email=%s", username);
            String url = String.format(Constants.INSTANCE.getLinkForgotPassword() + "%s", email).replace("+", "%2B");

            Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(openLinkIntent);
        });

        view.findViewById(R.id.btn_login_login).setOnClickListener(__ -> {
            login();
        });

        view.findViewById(R.id.btn_login_register).setOnClickListener(v -> {
            // protect against double clicks
            NavController navController = Navigation.findNavController(v);
            NavDestination navDestination = navController.getCurrentDestination();

            // A second tap arriving after navigation has begun finds the current destination
            // already changed, so it returns instead of navigating twice. A null destination still
            // navigates.
            if (navDestination != null && (navDestination.getId() != R.id.loginFragment)) {
                return;
            }

            NavDirections directions = LoginFragmentDirections.openWelcomeAction();
            Navigation.findNavController(v).navigate(directions);
        });

        // Show a dialog when the account has been deleted
        if (app.isAccountDeleted()) {
            NavController navController = NavHostFragment.findNavController(this);
            NavDirections directions
                    = LoginFragmentDirections.openAccountDeletedDialog();
            navController.navigate(directions);
        }
    }
    //endregion

    //region PRIVATE METHODS
    //==============================================================================================
    private void login() {
        // Trimming and lowercasing apply only to the values sent to signIn. The fields keep their
        // raw text, and validation runs on that raw text.
        String lowercaseUsername = dxivUsername.getText().trim().toLowerCase();
        String userPassword = dxivPassowrd.getText().trim();
        String strUsername = lowercaseUsername;
        String strPassword = userPassword;

        // Username is validated before password and the check short-circuits, so a bad username
        // leaves the password's error state untouched.
        if (!validateCredentials()) {
            return;
        }

        Utils.hideKeyboard(requireActivity());
        // The spinner is shown and the request sent only when a network is reported. Otherwise a
        // dialog offers a delayed retry.
        if (ServerCommunication.isNetworkAvailable(requireActivity())) {
            clLoginProgress.setVisibility(View.VISIBLE);

            AuthManager.Companion.getInstance().signIn(strUsername, strPassword, false, result -> {
                // The signIn callback is re-posted to the UI thread because it touches views and
                // navigation.
                Utils.runOnUiThread(() -> {
                    // The spinner is hidden only while the fragment is alive, but the result is
                    // still handled. The dialogs check isDestroyed themselves, and navigation goes
                    // through findNavControllerSafe.
                    if (!isDestroyed()) {
                        clLoginProgress.setVisibility(View.GONE);
                    }
                    handleLoginResult(result, strUsername, strPassword);
                });
            });
        }
        else {
            showNetworkNotAvailableDialog();
        }
    }

    private void handleLoginResult(SignInResult result, String strUsername, String strPassword) {

        switch(result) {
            case SIGN_IN_SUCCESS:
                // reset the stored preferences to their defaults
                AppPreferences.getInstance().ClearAndSetDefaults();

                // set the Sentry user
                app.setSentryUser();

                // request vehicles and users
                app.requestVehiclesAndUsers();

                // navigate app to SplashFragment
                findNavControllerSafe(navController -> navController.navigate(
                        LoginFragmentDirections.openSplashAction().setLoginResult(true)));
                break;

            case TOO_MANY_REQUESTS:
                DisplayError(R.string.login_failed_many_requests_message);
                break;

            case TOTP_MFA:
                findNavControllerSafe(
                    navController -> {
                        // TOTP passes only the false flag, with no phone number or credentials.
                        // The SMS case below passes true along with the phone number and the same
                        // trimmed credentials that were sent to signIn.
                        String nullableString = null;
                        LoginFragmentDirections.OpenMfaLoginScreen action = LoginFragmentDirections.openMfaLoginScreen(
                                false,nullableString,nullableString,nullableString);
                        navController.navigate(action);
                    }
                );
                break;

            case SMS_MFA:
                findNavControllerSafe(
                    navController -> {
                        LoginFragmentDirections.OpenMfaLoginScreen action = LoginFragmentDirections.openMfaLoginScreen(
                                true, result.getPhoneNumber(), strUsername, strPassword);
                        navController.navigate(action);
                    }
                );
                break;

            case NEW_PASSWORD_REQUIRED:
                showResetPasswordDialog();
                break;

            // Any other result, including failure values not listed here, shows the generic
            // login-failed message.
            default:
                DisplayError(R.string.loginfailedmessage);
                break;
        }
    }

    /**
     * Form listener to username input.
     */
    private void setLoginFormListener() {
        dxivUsername.addListener(new DroneTextInputView.DroneTextInputViewListener() {

            @Override
            public void onTextChanged(String text) {
                // nothing todo
            }

            @Override
            public void onTextChangedDebounced(String text) {
                boolean isEmpty = text.isEmpty();
                boolean isCompanyEmail = text.contains("@company.example");
                boolean isValidEmail = Utils.isValidEmail(text);

                if (isEmpty || (!isCompanyEmail && isValidEmail)) {
                    return;
                }

                dxivUsername.setError(getString(R.string.invalid_email));
            }

            @Override
            public void onFocusChangedListener(boolean focused) {
                // nothing todo
            }

            @Override
            public void onEditorActionListener(int actionId) {
                // nothing todo
            }
        });
    }

    /**
     * Form listener to password input.
     */
    private void setPasswordFormListener() {
        dxivPassowrd.addListener(new DroneTextInputView.DroneTextInputViewListener() {

            @Override
            public void onTextChanged(String text) {
                // ignore
            }

            @Override
            public void onTextChangedDebounced(String text) {
                boolean isEmpty = text.isEmpty();
                // Passwords need at least five characters. For example, abcd is flagged and abcde
                // is not, while an empty field is left without an error.
                boolean isValid = text.length() >= 5;

                if (isEmpty || isValid) {
                    return;
                }
                dxivPassowrd.setError(getString(R.string.invalid_password));
            }

            @Override
            public void onFocusChangedListener(boolean focused) {
                // ignore
            }

            @Override
            public void onEditorActionListener(int actionId) {
                // Any editor action, such as the keyboard's done key, submits the form; actionId
                // is not checked.
                login();
            }
        });
    }

    private boolean validateCredentials() {
        return validateUsername() && validatePassword();
    }

    /**
     * Validate user latest input.
     */
    private boolean validateUsername() {
        // Runs the view's own validation, then reads its error state. The error is cleared
        // explicitly only when the check passes.
        dxivUsername.validate();
        if (dxivUsername.hasError()) {
            return false;
        }
        dxivUsername.clearError();
        return true;
    }

    /**
     * Validate user latest input.
     */
    private boolean validatePassword() {
        dxivPassowrd.validate();
        if (dxivPassowrd.hasError()) {
            return false;
        }
        dxivPassowrd.clearError();
        return true;
    }

    /**
     * Shows a login-failed dialog whose OK button just dismisses it. Because it is not cancelable,
     * the user must tap OK.
     */
    private void DisplayError(int resourceId) {
        if (!isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(resourceId))
                    .setTitle(R.string.loginfailedtitle)
                    .setPositiveButton(R.string.ok, (dialog, id) -> {
                    });
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            new DroneDialog().show(getChildFragmentManager(), dialog);
        }
    }

    private void showResetPasswordDialog() {
        // Offers to open the forgot-password page, prefilled with the current username when there
        // is one. Cancel only dismisses the dialog.
        if (!isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.reset_password_title)
                    .setMessage(R.string.reset_password_message)
                    .setPositiveButton(R.string.reset_password_button, (dialog, id) -> {
                        String username = dxivUsername.getText();
                        String email = username.isEmpty() ? "" : String.format("?email=%s", username);
                        String url = String.format(Constants.INSTANCE.getLinkForgotPassword(), email);

                        Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(openLinkIntent);
                    }).setNegativeButton(R.string.cancel, (dialog, id) -> {
                    });

            new DroneDialog().show(getFragmentManager(), builder.create());
        }
    }

    private void showNetworkNotAvailableDialog() {
        if (!isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.appcannotconnectmessage))
                    .setTitle(R.string.appcannotconnecttitle)
                    .setPositiveButton(R.string.tryagain, (dialog, id) -> {
                        Handler h = new Handler();
                        // Retries the whole login after one second, reading the fields again, unless the
                        // screen is gone by then.
                        h.postDelayed(() -> {
                            if (!isDestroyed()) {
                                login();
                            }
                        }, 1000);
                    }).setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> getActivity().finish());
            AlertDialog dialog = builder.create();
            // Not cancelable, so the user has to choose between retry and cancel.
            dialog.setCancelable(false);
            new DroneDialog().show(getFragmentManager(), dialog);
        }
    }
    //endregion
}
