/*
 * Runs a four-digit passcode screen that creates, confirms, verifies or clears the app lock
 * passcode stored in AppPreferences. A hidden text field collects the digits, and its TextWatcher
 * redraws four dot images. Once four digits are in, the watcher schedules handlePasscode, which
 * acts on passcodeState. The state comes from the navigation argument and moves from 10 to 7 to 8
 * as the user verifies, enters and retypes, while 9 clears the passcode. A wrong entry empties the
 * field, vibrates and shows the error text, but keeps the state, so the next four digits are
 * checked the same way.
 */
package com.calvabex.droneapp.settings.security

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.PasscodeFragmentBinding
import com.calvabex.droneapp.features.login.PasscodeLockFragmentArgs

class PasscodeFragment : DroneMobileFragment() {

    private lateinit var binding: PasscodeFragmentBinding
    // 7 = create new passcode, 8 = retype passcode, 9 = clear passcode, 10 = verify passcode to allow change
    private var passcodeState = 7
    /**
     * Holds the first entry made in state 7 so that state 8 can compare the retyped digits against
     * it. It is null until then.
     */
    private var passcode: String ?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PasscodeFragmentBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Without arguments the state stays at 7, so the screen opens in create mode.
        arguments?.let {
            val args = PasscodeLockFragmentArgs.fromBundle(it)
            passcodeState = args.passcodeRequest
        }

        // Only states 7 and 9 set a toolbar title here. State 10 keeps whatever title the layout
        // gives.
        when(passcodeState) {
            7 -> binding.toolbar.setTitle(R.string.app_lock_passcode_set_title)
            9 -> binding.toolbar.setTitle(R.string.app_lock_passcode_clear_title)
            else -> {}
        }

        // The dots take no input themselves, so tapping any of them focuses the hidden field and
        // raises the keyboard.
        binding.passcode1.setOnClickListener{showKeyboard(it)}
        binding.passcode2.setOnClickListener{showKeyboard(it)}
        binding.passcode3.setOnClickListener{showKeyboard(it)}
        binding.passcode4.setOnClickListener{showKeyboard(it)}
        // The hidden field is the only source of digits, and every change to it passes through
        // this watcher.
        binding.etPasscodelock.addTextChangedListener(passcodeChangedListener)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested again on every resume, so it comes back after the app returns
        // from the background.
        showKeyboard(binding.etPasscodelock)
    }

    private fun showKeyboard(v : View){
        val activity = activity ?: return
        // If focus cannot move to the field, no keyboard is requested. If showSoftInput returns
        // false, the code falls back to setting the window's soft input mode to always visible.
        if (binding.etPasscodelock.requestFocus()) {
            // currentFocus may be a view other than the field, and it is used when present.
            val focusView = activity.currentFocus ?: binding.etPasscodelock
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!manager.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT)) {
                activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }

    private val passcodeChangedListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {

            // Each length from 0 to 4 lights that many dots. For example, typing a third digit
            // gives length 3 and turns passcode1 to passcode3 green. Lengths above 4 fall to else
            // and change nothing.
            when(s.length){
                0 -> {
                    updateEnteredDigitsView(0)
                }
                1 -> {
                    updateEnteredDigitsView(1)

                }
                2 -> {
                    updateEnteredDigitsView(2)

                }
                3 -> {
                    updateEnteredDigitsView(3)

                }
                // The 100 ms wait gives the fourth green dot time to show before handlePasscode
                // clears the field or leaves the screen.
                4 -> {
                    updateEnteredDigitsView(4)
                    // Handle the complete passcode after a short delay
                    Handler().postDelayed({ handlePasscode(s) }, 100)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Runs after a failed match. Clearing the field fires the watcher with length 0, and the dots
     * are also greyed directly here. A 50 ms vibration follows, then the error label is shown.
     */
    private fun DisplayError(){
        binding.etPasscodelock.setText("")
        updateEnteredDigitsView(0)
        val vibrator  = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(50)
        binding.tvPasscodeLockError.visibility = View.VISIBLE
    }

    /**
     * Greys all four dots first and then turns the first enteredDigitsNumber of them green. A
     * value of 4 or more lights all four, and 0 or less lights none.
     */
    private fun updateEnteredDigitsView(enteredDigitsNumber: Int) {
        binding.passcode1.setImageResource(R.drawable.passcode_gray)
        binding.passcode2.setImageResource(R.drawable.passcode_gray)
        binding.passcode3.setImageResource(R.drawable.passcode_gray)
        binding.passcode4.setImageResource(R.drawable.passcode_gray)

        if(enteredDigitsNumber > 0){
            binding.passcode1.setImageResource(R.drawable.passcode_green)
        }
        if(enteredDigitsNumber > 1){
            binding.passcode2.setImageResource(R.drawable.passcode_green)
        }
        if(enteredDigitsNumber > 2){
            binding.passcode3.setImageResource(R.drawable.passcode_green)
        }
        if(enteredDigitsNumber > 3){
            binding.passcode4.setImageResource(R.drawable.passcode_green)
        }
    }

    private fun handlePasscode(s: Editable) {
        val appPrefs = AppPreferences.getInstance()
        // Read fresh on each completed entry. States 9 and 10 compare it as a string against the
        // four typed digits.
        val storedPasscode = appPrefs.getPreferenceString(105)

        when (passcodeState) {
            9 -> {
                // Entering passcode to be deleted
                if(storedPasscode == s.toString()){
                    // Set passcode empty which means applock disabled
                    appPrefs.setPreferenceString(105, "")
                    binding.tvPasscodeLockError.visibility = View.INVISIBLE
                    // Leaves the screen only when the clear succeeds. A mismatch keeps the user
                    // here in state 9.
                    Navigation.findNavController(binding.tvPasscodeLockError).navigateUp()
                }
                else{
                    DisplayError()
                }
            }

            10 -> {
                // Entering current passcode before a new one can be set
                if(storedPasscode == s.toString()){
                    // Switching to 7 means the next four digits run the new-passcode branch
                    // without leaving this screen.
                    passcodeState = 7
                    binding.tvPasscodeLockTitle.setText(R.string.settingspasscode3_enteryourpasscode)
                    // Reset Passcode
                    updateEnteredDigitsView(0)
                    // Clearing the field fires the watcher again with length 0, so no second
                    // handlePasscode is scheduled.
                    s.clear()
                    binding.tvPasscodeLockError.visibility = View.INVISIBLE
                }
                else{
                    DisplayError()
                }
            }

            7 -> {
                // User entered new passcode
                passcodeState = 8
                // Saved only in memory until the retyped entry matches it.
                passcode = s.toString()

                // Display reenter code title and reset text field
                binding.tvPasscodeLockTitle.setText(R.string.settingspasscode3_reenteryourpasscode)
                updateEnteredDigitsView(0)
                binding.tvPasscodeLockError.visibility = View.INVISIBLE
                s.clear()
            }

            8 -> {
                // User entered new passcode twice
                if(passcode == s.toString()){
                    // Only a match between the two entries is saved. On a mismatch the state stays
                    // at 8, so the user retypes against the same first entry.
                    appPrefs.setPreferenceString(105, s.toString())
                    val navController = Navigation.findNavController(binding.tvPasscodeLockError)
                    navController.navigateUp()
                }
                else{
                    DisplayError()
                }
            }
        }
    }
}
