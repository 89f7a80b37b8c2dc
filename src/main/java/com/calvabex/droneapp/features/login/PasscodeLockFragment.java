/*
 * Hosts the same passcode pad as a navigation fragment, reading its mode from
 * PasscodeLockFragmentArgs instead of Intent extras. Typing fills an EditText whose watcher lights
 * four dots and, at the fourth character, calls handlePasscode after 100 ms. handlePasscode
 * branches on passcodeState, moving change to set and set to re-enter within one instance, and
 * stores or clears the passcode in AppPreferences. Exits go through the NavController found from
 * the passcode1 view. It pops the back stack after a clear, a confirmed create or an unlock
 * without loginFlag, and otherwise navigates to the splash action with passcodeUnlockResult true.
 * Wrong entries clear the field, vibrate and show the error label.
 */
package com.calvabex.droneapp.features.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.RequestCodes;
import com.calvabex.droneapp.base.DroneMobileFragment;

import timber.log.Timber;

public class PasscodeLockFragment extends DroneMobileFragment {

    private static final String TAG = "PasscodeLockActivity";

    public static final String PASSCODE_REQUEST_STATE = "passcode_request_state"; // passcode_request_state parameter is used communicate what passcode requirement
    // is required (create, or unlock application)

    public static final String LOGIN_REQUEST_STATE = "login_request_state";// login_request_state parameter is used communicate if this is logged in and now we need
    // passcode within application

    public static final String PASSCODE_UNLOCK_SUCCESS = "PASSCODE_UNLOCK_SUCCESS";

    /**
     * Stays at the create state when no arguments Bundle is supplied.
     */
    private int passcodeState = RequestCodes.STATE_SET_PASSCODE;//Create Passcode state.
    /**
     * Only read after a successful unlock: true goes to the splash action, false pops back.
     */
    private boolean loginFlag = true;

    /**
     * First entry of the create flow, kept for the re-entry comparison.
     */
    private String passcode;
    private ImageView passcode1;
    private ImageView passcode2;
    private ImageView passcode3;
    private ImageView passcode4;
    private EditText et_passcodelock;
    private TextView tv_passcodelockerror;
    private TextView tv_passcodelocktitle;
    private Button btn_passcode_logout;
    /**
     * Counts wrong entries in the unlock state only, and is reset in onViewCreated.
     */
    private int failedInputCounter;

    /**
     * No initial delay, then 250 ms of vibration, played once because the repeat index passed with
     * it is -1.
     */
    private long[] vibratepattern = {0, 250};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_passcode_lock,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

      // The arguments replace both field defaults only when a Bundle was supplied.
      if (getArguments() != null) {
        PasscodeLockFragmentArgs args = PasscodeLockFragmentArgs.fromBundle((getArguments()));
        passcodeState = args.getPasscodeRequest();
        loginFlag = args.getLoginRequestState();
      }

        tv_passcodelocktitle = (TextView) view.findViewById(R.id.tv_passcodelocktitle);
        // Other modes keep the layout's title until handlePasscode changes it.
        if(passcodeState == RequestCodes.STATE_SET_PASSCODE) { //7 is the passcode create state
            tv_passcodelocktitle.setText(R.string.settingspasscode3_enteryourpasscode);
        }

        tv_passcodelockerror = (TextView) view.findViewById(R.id.tv_passcodelockerror); // Error label

        passcode1 = (ImageView) view.findViewById(R.id.passcode1);
        // A method reference fits OnClickListener because showKeyboard takes a View. The clicked
        // dot is ignored in favour of the focused view.
        passcode1.setOnClickListener(this::showKeyboard);
        passcode2 = (ImageView) view.findViewById(R.id.passcode2);
        passcode2.setOnClickListener(this::showKeyboard);
        passcode3 = (ImageView) view.findViewById(R.id.passcode3);
        passcode3.setOnClickListener(this::showKeyboard);
        passcode4 = (ImageView) view.findViewById(R.id.passcode4);
        passcode4.setOnClickListener(this::showKeyboard);

        et_passcodelock = (EditText) view.findViewById(R.id.et_passcodelock);
        et_passcodelock.requestFocus();
        et_passcodelock.addTextChangedListener(passcodeChangedListener);

        // Unlike the activity, the keyboard is requested right after focusing, not only when a dot
        // is tapped.
        showKeyboard(et_passcodelock);

        btn_passcode_logout = view.findViewById(R.id.btn_passcode_logout);
        btn_passcode_logout.setOnClickListener(v -> {
            // The null check skips logout when the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                DroneMobileApplication droneMobileApplication = (DroneMobileApplication) getActivity().getApplication();
                Timber.log(Log.INFO, "Log out (LockFragment)");
                droneMobileApplication.logOut();
            }
        });

        failedInputCounter = 0;
    }


    /*
     * Shows the soft keyboard for the focused view.
     *
     */

    private void showKeyboard(View v) {
        // Uses the activity's current focus rather than the argument, so the EditText focused in
        // onViewCreated is the target.
        View view = getActivity().getCurrentFocus();
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /*
     * Displays the error label upon failed login.
     *
     */
    private void DisplayError()
    {

        // Password entry - clear error status
        et_passcodelock.setText("");
        // The setText above already fires the watcher with length 0, and the dots are reset here
        // as well.
        updateEnteredDigitsView(0);
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if(v!=null) {
            v.vibrate(vibratepattern,-1);
        }
        tv_passcodelockerror.setVisibility(View.VISIBLE);
    }

    //
    //   Function to update the entered digits view
    //
    private void updateEnteredDigitsView(int enteredDigits)
    {
        // Gray first, then green up to the count. For 3, dots 1 to 3 are green and dot 4 gray.
        passcode1.setImageResource(R.drawable.passcode_gray);
        passcode2.setImageResource(R.drawable.passcode_gray);
        passcode3.setImageResource(R.drawable.passcode_gray);
        passcode4.setImageResource(R.drawable.passcode_gray);

        if(enteredDigits > 0) {
            passcode1.setImageResource(R.drawable.passcode_green);
        }
        if(enteredDigits > 1) {
            passcode2.setImageResource(R.drawable.passcode_green);
        }
        if(enteredDigits > 2) {
            passcode3.setImageResource(R.drawable.passcode_green);
        }
        if(enteredDigits > 3) {
            passcode4.setImageResource(R.drawable.passcode_green);
        }
    }


    private TextWatcher passcodeChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Lengths above 4 match no case, so nothing more happens after the fourth character.
            switch (s.length()) {
                case 0:
                    updateEnteredDigitsView(0);
                    break;
                case 1:
                    updateEnteredDigitsView(1);
                    break;
                case 2:
                    updateEnteredDigitsView(2);
                    break;
                case 3:
                    updateEnteredDigitsView(3);
                    break;
                case 4:
                    updateEnteredDigitsView(4);
                    // The delay lets the fourth dot show green before the check runs. The live
                    // Editable is passed and is read at that later time.
                    new Handler().postDelayed(() -> handlePasscode(s), 100);
                    break;
            }
        }
    };

    private void handlePasscode(Editable editable) {

        AppPreferences prefs = AppPreferences.getInstance();
        // 105 is the stored passcode preference
        String savedPasscode = prefs.getPreferenceString(105);

        if (passcodeState == RequestCodes.STATE_CLEAR_PASSCODE) // verify old passcode.
        {
            // An empty string is stored in place of the passcode once the typed value matches.
            if (savedPasscode.equals(editable.toString())) // remove passcode.
            {
                prefs.setPreferenceString(105, "");
                tv_passcodelockerror.setVisibility(View.INVISIBLE);
                // passcode1 serves only as a view inside this fragment from which the
                // NavController is found.
                Navigation.findNavController(passcode1).popBackStack();
            } else {
                DisplayError();
            }
        } else if (passcodeState == RequestCodes.STATE_CHANGE_PASSCODE) //setNewPasscode
        {
            if (savedPasscode.equals(editable.toString())) {
                // Dropping to SET means the next two entries run the create and confirm steps.
                passcodeState = RequestCodes.STATE_SET_PASSCODE;
                tv_passcodelocktitle.setText(R.string.settingspasscode3_enteryourpasscode);
                updateEnteredDigitsView(0);
                // clear() fires the watcher with length 0, which resets the dots.
                editable.clear();
                tv_passcodelockerror.setVisibility(View.INVISIBLE);
            } else {
                DisplayError();
            }
        } else if (passcodeState == RequestCodes.STATE_SET_PASSCODE) // create passcode.
        {
            // Any four characters are accepted here; they are checked only when typed again.
            passcodeState = RequestCodes.STATE_SET_REENTER_PASSCODE;//confirm passcode.
            passcode = editable.toString();
            tv_passcodelocktitle.setText(R.string.settingspasscode3_reenteryourpasscode);
            updateEnteredDigitsView(0);
            tv_passcodelockerror.setVisibility(View.INVISIBLE);
            editable.clear();
        } else if (passcodeState == RequestCodes.STATE_SET_REENTER_PASSCODE) {
            // On a mismatch the state stays at re-entry with the first entry kept, so only the
            // confirmation must be retyped.
            if (passcode.equals(editable.toString())) {
                prefs.setPreferenceString(105, editable.toString());
                Navigation.findNavController(passcode1).popBackStack();
            } else {
                DisplayError();
            }
        } else if ((passcodeState == RequestCodes.STATE_APP_UNLOCK ))   // system lock state
        {
            if (savedPasscode.equalsIgnoreCase(editable.toString())) {
                if (loginFlag) {
                  // The splash action learns that the unlock succeeded through its
                  // passcodeUnlockResult argument.
                  NavDirections action = PasscodeLockFragmentDirections.openSplashAction().setPasscodeUnlockResult(true);
                  Navigation.findNavController(passcode1).navigate(action);
                } else {
                  Navigation.findNavController(passcode1).popBackStack();
                }
            } else {
                DisplayError();
                // Pre-increment, so the third, sixth, ninth failure and so on make the logout
                // button visible, and nothing here hides it again.
                if (++failedInputCounter % 3 == 0) {
                    btn_passcode_logout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
