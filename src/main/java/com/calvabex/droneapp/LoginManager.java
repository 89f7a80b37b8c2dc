/*
 * Wraps the AWSMobileClient singleton in static methods that turn its asynchronous user states,
 * sign-in states and exceptions into one LoginResult, delivered through a LoginCallback.
 * initialize restores any stored session and reports whether a login is needed. signIn then uses
 * the saved username and password; a CUSTOM_CHALLENGE result makes the caller ask for an SMS code
 * to pass to confirmSignIn, which resets the client to the Default configuration afterwards. The
 * current user state is copied into DroneMobileApplication.userState, both at initialization and
 * through the listener added by initAwsStateListener.
 */
package com.calvabex.droneapp;

import android.content.Context;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.PasswordResetRequiredException;
import com.amazonaws.services.cognitoidentityprovider.model.TooManyRequestsException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Login manager takes care of log in and out operations using AWSMobileClient
 */
public class LoginManager {
    private static final String TAG = "LoginManager";

    /**
     * SMS_CODE and NEW_PASSWORD_REQUIRED mean sign-in needs another step. LOGIN_NEEDED comes only
     * from initialize. INCORRECT_CREDENTIALS, TOO_MANY_REQUESTS, SIGNIN_FAILED, UNKNOWN_USER_STATE
     * and INIT_ERROR are failures.
     */
    public enum LoginResult {
        SIGNIN_SUCCESS,
        SMS_CODE,
        NEW_PASSWORD_REQUIRED,
        INCORRECT_CREDENTIALS,
        SIGNIN_FAILED,
        LOGIN_NEEDED,
        TOO_MANY_REQUESTS,
        UNKNOWN_USER_STATE,
        INIT_ERROR
    }

    public interface LoginCallback {
        void loginResult(LoginResult result);
    }

    private static LoginCallback loginCallback;

    public static void enableCustomAuth() {
        // Selects the CUSTOM section of the client configuration; enableDefaultAuth selects
        // Default again, which confirmSignIn does after every challenge response.
        AWSMobileClient.getInstance().getConfiguration().setConfiguration("CUSTOM");
    }

    public static void enableDefaultAuth() {
        AWSMobileClient.getInstance().getConfiguration().setConfiguration("Default");
    }

    /**
     * Initial setup for AWSMobileClient, eg. if previous login session exists.
     */
    public static void initialize(Context context, LoginCallback loginCallback) {

        LoginManager.loginCallback = loginCallback;
        AWSMobileClient.getInstance().initialize(context, new Callback<UserStateDetails>() {

            @Override
            public void onResult(UserStateDetails userStateDetails) {
                // A null details object or a null state is reported as INIT_ERROR, and the log
                // line names which of the two was missing.
                if (userStateDetails != null && userStateDetails.getUserState() != null) {
                    DroneMobileApplication.userState = userStateDetails.getUserState();
                    // SIGNED_IN means a stored session was restored. The three signed-out states
                    // and GUEST all require a fresh login, and any other state maps to
                    // UNKNOWN_USER_STATE.
                    switch (userStateDetails.getUserState()) {
                        case SIGNED_IN:
                            loginCallback.loginResult(LoginResult.SIGNIN_SUCCESS);
                            break;
                        case SIGNED_OUT:
                        case SIGNED_OUT_USER_POOLS_TOKENS_INVALID:
                        case SIGNED_OUT_FEDERATED_TOKENS_INVALID:
                        case GUEST: // not supported, force new login
                            loginCallback.loginResult(LoginResult.LOGIN_NEEDED);
                            break;
                        default:
                            loginCallback.loginResult(LoginResult.UNKNOWN_USER_STATE);
                            Timber.e("Unknown AWSMobileClient user state");
                            break;
                    }
                } else {
                    loginCallback.loginResult(LoginResult.INIT_ERROR);
                    Timber.e("AWSMobileClient initialize returned null %s",
                            userStateDetails == null ? "UserStateDetails" : "UserState");
                }
            }

            @Override
            public void onError(Exception e) {
                // Initialization errors are mapped more narrowly than sign-in errors.
                // NotAuthorized gives INCORRECT_CREDENTIALS and TooManyRequests gives
                // TOO_MANY_REQUESTS. Every other exception is logged as an error and gives
                // SIGNIN_FAILED, with no user-not-found, password-reset or network checks.
                Timber.i("AWSMobileClient initialize error: " + e.getLocalizedMessage());
                if (loginCallback != null) {
                    if (e instanceof NotAuthorizedException) {
                        loginCallback.loginResult(LoginResult.INCORRECT_CREDENTIALS);
                    } else if (e instanceof TooManyRequestsException) {
                        loginCallback.loginResult(LoginResult.TOO_MANY_REQUESTS);
                    } else {
                        Timber.e(e);
                        loginCallback.loginResult(LoginResult.SIGNIN_FAILED);
                    }
                }
            }
        });
    }

    /**
     * Try sign in using credentials from user preferences
     */
    public static void signIn(Context context, LoginCallback loginCallback) {
        String username = AppPreferences.getInstance().getPreferenceString(106);
        String password = AppPreferences.getInstance().getPreferenceString(107);

        // Only a successful result is posted to the UI thread before mapping; errors are mapped on
        // whatever thread delivers them, so a callback that touches views must allow for both.
        AWSMobileClient.getInstance().signIn(username, password, null, new Callback<SignInResult>() {
            @Override
            public void onResult(SignInResult signInResult) {
                ThreadUtils.runOnUiThread(() -> onSignInResult(signInResult, loginCallback));
            }

            @Override
            public void onError(Exception e) {
                onSignInError(e, loginCallback);
            }
        });
    }

    /**
     * Call with the correct auth token received as SMS message into mobile.
     */
    public static void confirmSignIn(String code, LoginCallback loginCallback) {
        // The catch covers only exceptions thrown while starting the request; failures of the
        // request itself arrive in onError below.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("ANSWER", code);

            AWSMobileClient.getInstance().confirmSignIn(map, new Callback<SignInResult>() {
                @Override
                public void onResult(SignInResult result) {
                    // The configuration is reset to Default before mapping, on both success and
                    // failure. Unlike signIn, neither path moves to the UI thread.
                    enableDefaultAuth();
                    onSignInResult(result, loginCallback);
                }

                @Override
                public void onError(Exception e) {
                    enableDefaultAuth();
                    onSignInError(e, loginCallback);
                }
            });
        } catch (Exception e) {
            // Unknown login error
            loginCallback.loginResult(LoginResult.SIGNIN_FAILED);
        }
    }

    public static void releaseSignInWait() {
        AWSMobileClient.getInstance().releaseSignInWait();
    }

    /**
     * Shared by signIn and confirmSignIn, and called with a non-null callback. A null result or
     * state gives SIGNIN_FAILED. For example, signIn returning CUSTOM_CHALLENGE and then
     * confirmSignIn returning DONE delivers SMS_CODE followed by SIGNIN_SUCCESS.
     */
    private static void onSignInResult(SignInResult signInResult, LoginCallback loginCallback) {
        if (signInResult != null && signInResult.getSignInState() != null) {
            Timber.d("AWSMobileClient signIn returns %s result", signInResult.getSignInState().name());

            switch (signInResult.getSignInState()) {
                case DONE:
                    // Sign in successful
                    loginCallback.loginResult(LoginResult.SIGNIN_SUCCESS);
                    break;
                case CUSTOM_CHALLENGE:
                    // SMS code
                    loginCallback.loginResult(LoginResult.SMS_CODE);
                    break;
                case NEW_PASSWORD_REQUIRED:
                    loginCallback.loginResult(LoginResult.NEW_PASSWORD_REQUIRED);
                    break;
                default:
                    // Unknown login error
                    loginCallback.loginResult(LoginResult.SIGNIN_FAILED);
            }

        } else {
            // Unknown login error
            loginCallback.loginResult(LoginResult.SIGNIN_FAILED);
        }
    }

    private static void onSignInError(Exception e, LoginCallback loginCallback) {

        Timber.i("AWSMobileClient signIn error: " + e.getLocalizedMessage());

        // With a null callback the error is only logged.
        if (loginCallback != null) {
            if (e instanceof NotAuthorizedException || e instanceof UserNotFoundException) {
                // A NotAuthorized or UserNotFound error whose message contains "Password attempts
                // exceeded" is reported as TOO_MANY_REQUESTS. Any other such error becomes
                // INCORRECT_CREDENTIALS, so an unknown user and a wrong password look the same to
                // the caller.
                if (e.getLocalizedMessage().contains("Password attempts exceeded")) {
                    loginCallback.loginResult(LoginResult.TOO_MANY_REQUESTS);
                } else {
                    loginCallback.loginResult(LoginResult.INCORRECT_CREDENTIALS);
                }
            } else if (e instanceof TooManyRequestsException) {
                loginCallback.loginResult(LoginResult.TOO_MANY_REQUESTS);
            } else if (e instanceof PasswordResetRequiredException) {
                loginCallback.loginResult(LoginResult.NEW_PASSWORD_REQUIRED);
            } else {
                // Don't report errors caused by a missing internet connection
                if (e.getMessage() == null || !e.getMessage().contains("Unable to resolve host")) {
                    Timber.e(e);
                }

                // Unknown login error
                loginCallback.loginResult(LoginResult.SIGNIN_FAILED);
            }
        }
    }

    public static void signOut() {
        try {
            Timber.i("Sign out (%s)", TAG);
            AWSMobileClient.getInstance().signOut();
            // If the client still reports a session after signOut, an exception is thrown locally
            // so that the catch below logs it. No result reaches any caller in either case.
            if (AWSMobileClient.getInstance().isSignedIn()) {
                throw new Exception("User still signedIn");
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void initAwsStateListener() {
        // Keeps DroneMobileApplication.userState current after initialize, for example when the
        // state changes to SIGNED_OUT_USER_POOLS_TOKENS_INVALID. Apart from that the listener only
        // logs.
        AWSMobileClient.getInstance().addUserStateListener(userState -> {
            DroneMobileApplication.userState = userState.getUserState();
            switch (userState.getUserState()) {
                case SIGNED_IN:
                    Timber.i("User state changed to signed in");
                    break;
                case SIGNED_OUT:
                    Timber.i("User state changed to signed out");
                    break;
                case SIGNED_OUT_USER_POOLS_TOKENS_INVALID:
                    Timber.i("User state changed to tokens invalid");
                    break;
                case SIGNED_OUT_FEDERATED_TOKENS_INVALID:
                    Timber.i("User state changed to federated tokens invalid");
                    break;
                case GUEST:
                    Timber.i("User state changed to guest");
                    break;
                default:
                    Timber.i("Unsupported User state changed");
                    break;
            }
        });
    }
}
