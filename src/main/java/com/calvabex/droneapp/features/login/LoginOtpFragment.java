/*
 * Drives the one-time-code login screen. When the view is created it registers an SMS receiver,
 * asks the SMS user-consent API to listen for a message, and starts a three-minute countdown that
 * keeps the resend button disabled until the countdown ends. When a message arrives, the receiver
 * launches the consent screen. onActivityResult reduces the result to its digits, puts them in the
 * code field and submits them through login(). Resend registers the receiver again and signs in
 * again, restarting the countdown on the main thread when the result is SMS_CODE. A successful
 * confirmation marks the app as signed in and navigates to the splash action.
 */
package com.calvabex.droneapp.features.login;

import static android.app.Activity.RESULT_OK;
import static android.util.Log.INFO;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.amazonaws.mobile.client.UserState;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.LoginManager;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.RequestCodes;
import com.calvabex.droneapp.utils.DroneDialog;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LoginOtpFragment extends DroneMobileFragment {

  private TextView tvLoginTimer;
  private EditText etLoginCode;
  private Button btnLoginResendCode;
  private CountDownTimer timer;
  private ProgressDialog progressDialog;
  private LoginSmsCodeReceiver loginSmsCodeReceiver;

  /**
   * Countdown length in milliseconds: 180_000 ms is three minutes, shown from "03:00" down to
   * "00:00" with one tick per second.
   */
  private final int CODE_REQUEST_TIMEOUT = 180_000;

  public LoginOtpFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login_otp, container, false);
    tvLoginTimer = view.findViewById(R.id.tv_login_otp_timer);
    etLoginCode = view.findViewById(R.id.et_login_otp_code);
    view.findViewById(R.id.btn_login_otp_login).setOnClickListener(v -> login());
    btnLoginResendCode = view.findViewById(R.id.btn_login_otp_resend);
    // Resend stays disabled until the countdown's onFinish enables it.
    btnLoginResendCode.setEnabled(false);
    btnLoginResendCode.setOnClickListener(v -> requestCode());
    initSmsCodeReceiver();
    startTimer();
    return view;
  }

  /**
   * Cancelling the timer stops its callbacks from touching views that no longer belong to a live
   * view. Errors from unregistering are swallowed and the field is cleared, so a later
   * initSmsCodeReceiver does not try to unregister the same receiver again.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (timer != null) {
      timer.cancel();
    }
    try {
      if (loginSmsCodeReceiver != null) {
        FragmentActivity activity = getActivity();
        activity.unregisterReceiver(loginSmsCodeReceiver);
      }
    } catch (Exception e) {
      // Failures while unregistering are ignored
    }
    loginSmsCodeReceiver = null;
  }

  private void startTimer() {
    tvLoginTimer.setVisibility(View.VISIBLE);
    timer = new CountDownTimer(CODE_REQUEST_TIMEOUT, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        // Example: with 125_000 ms left, toMinutes gives 2 and toSeconds gives 125 % 60 = 5, so
        // the text shows "02:05".
        String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
        tvLoginTimer.setText(time);
      }

      // At zero the code may be requested again, and the timer text is hidden but keeps its layout
      // space.
      @Override public void onFinish() {
        btnLoginResendCode.setEnabled(true);
        tvLoginTimer.setVisibility(View.INVISIBLE);
      }
    };
    timer.start();
  }

  /**
   * A receiver left from an earlier call is unregistered first, so repeated resends do not stack
   * several registered receivers.
   */
  private void initSmsCodeReceiver() {
    if (loginSmsCodeReceiver != null) {
      FragmentActivity activity = getActivity();
      activity.unregisterReceiver(loginSmsCodeReceiver);
    }

    IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
    loginSmsCodeReceiver = new LoginSmsCodeReceiver();
    FragmentActivity activity = getActivity();
    // Passing SmsRetriever.SEND_PERMISSION means only broadcasts from senders that hold that
    // permission reach the receiver.
    activity.registerReceiver(loginSmsCodeReceiver, intentFilter, SmsRetriever.SEND_PERMISSION,
        null);

    // Checking the SMS code retrieval execution result
    Task<Void> task = SmsRetriever.getClient(tvLoginTimer.getContext()).startSmsUserConsent(null);
    // startSmsUserConsent(null) listens for a message from any sender; both listeners only log the
    // outcome.
    task.addOnSuccessListener(unused -> Timber.log(INFO, "SmsRetriever success"));
    task.addOnFailureListener(exception -> {
      Timber.log(INFO, "SmsRetriever failure");
      Timber.e(exception);
    });
  }

  /**
   * The button is disabled at once to block repeated taps. Each branch posts its UI work to the
   * main looper, so that work runs on the UI thread whichever thread delivers the sign-in
   * callback. Any result other than SMS_CODE enables the button again and shows an error dialog.
   */
  private void requestCode() {
    btnLoginResendCode.setEnabled(false);
    initSmsCodeReceiver();
    com.calvabex.droneapp.LoginManager.enableCustomAuth();
    com.calvabex.droneapp.LoginManager.signIn(getActivity(), result -> {
      if (result == com.calvabex.droneapp.LoginManager.LoginResult.SMS_CODE) {
        // Code has been successfully resent
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::startTimer);
      } else {
        // Unknown error
        btnLoginResendCode.setEnabled(true);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> DisplayError(R.string.login_otp_error));
        Timber.log(INFO, "OTP signIn result incorrect");
      }
    });
  }

  /**
   * An empty field only sets an inline error; nothing is sent. The progress dialog is cancelled
   * whatever the result. Only SIGNIN_SUCCESS updates the global auth state, clears preference 107
   * to an empty string and navigates; any other result leaves the user on this screen.
   */
  private void login() {
    if (etLoginCode.getText().length() == 0) {
      etLoginCode.setError(getString(R.string.login_otp_error_code_empty));
      return;
    }

    showLoginProgress();
    String code = etLoginCode.getText().toString().trim();
    LoginManager.confirmSignIn(code, result -> {
      progressDialog.cancel();
      if (result == LoginManager.LoginResult.SIGNIN_SUCCESS) {
        DroneMobileApplication.awsState = DroneMobileApplication.AWSState.SIGNED_IN;
        DroneMobileApplication.userState = UserState.SIGNED_IN;
        AppPreferences.getInstance().setPreferenceString(107, "");
        // The code field serves as the anchor view for finding the NavController.
        if (etLoginCode != null) {
          Navigation.findNavController(etLoginCode).navigate(LoginOtpFragmentDirections.openSplashAction());
        }
      } else {
        // Error - user can't log in - left on the current screen
        Timber.log(INFO, "OTP confirmSignIn result incorrect");
      }
    });
  }

  /**
   * The dialog cannot be cancelled by the user; the confirmSignIn callback in login() dismisses
   * it.
   */
  private void showLoginProgress() {
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setCancelable(false);
    progressDialog.setMessage(getResources().getString(R.string.loggingin));
    progressDialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the consent request launched by LoginSmsCodeReceiver with an OK result is handled; a
    // denied consent is ignored.
    if (requestCode == RequestCodes.SMS_READ_CONSENT_REQUEST && resultCode == RESULT_OK) {
      try {
        String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
        // Keep only the digits of the message
        String code = message.replaceAll("\\D+", "").trim();
        // Every digit of the whole message is kept in order, e.g. "Code: 482 913" becomes
        // "482913". The result is then submitted as if typed.
        etLoginCode.setText(code);
        login();
      } catch (Exception e) {
        // Any failure here, such as a null intent or a missing message extra, is logged and
        // reported with a toast.
        Timber.e(e);
        Toast.makeText(getContext(), "Couldn't retrieve a code", Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Shows nothing when the fragment is detached. The dialog cannot be cancelled, so only its OK
   * button closes it; it is shown through DroneDialog on the child fragment manager.
   */
  private void DisplayError(int errorMessage) {
    if (getActivity() != null) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(getResources().getString(errorMessage))
          .setTitle(R.string.loginfailedtitle)
          .setPositiveButton(R.string.ok, (dialog, which) -> {
          });
      AlertDialog dialog = builder.create();
      dialog.setCancelable(false);
      new DroneDialog().show(getChildFragmentManager(), dialog);
    }
  }

  /**
   * Reacts only to SMS_RETRIEVED_ACTION. On SUCCESS it starts the consent intent with
   * SMS_READ_CONSENT_REQUEST, so the message comes back through onActivityResult. A null status, a
   * TIMEOUT and any other status are only logged.
   */
  public class LoginSmsCodeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (Objects.equals(intent.getAction(), SmsRetriever.SMS_RETRIEVED_ACTION)) {
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

        if (status == null) {
          Timber.e("LoginSmsCodeReceiver status NULL");
        } else if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
          // Getting the intent to show confirmation dialog about the
          // authorization to read an SMS message from the sender
          Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
          try {
            // The consent screen is not launched once isDestroyed() reports true; any exception
            // from starting it is logged.
            if (!isDestroyed()) {
              startActivityForResult(consentIntent, RequestCodes.SMS_READ_CONSENT_REQUEST);
            }
          } catch (Exception e) {
            Timber.e(e);
          }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
          // Waiting for the SMS message timed out
          Timber.e("LoginSmsCodeReceiver TIMEOUT");
        } else {
          Timber.log(INFO, status.getStatusMessage());
          Timber.e("LoginSmsCodeReceiver unknown error");
        }
      }
    }
  }
}
