/*
 * Settings screen that lets the user turn a passcode lock and a biometric lock on or off. The
 * biometric flag is stored in AppPreferences, while passcode work is sent to a separate passcode
 * screen. Clicks on either switch go to showBiometricPrompt or to openPasscodeScreen, which
 * records the request in passcodeState before navigating. On return, onResume calls updateView,
 * which re-reads the stored passcode and, depending on passcodeState, recomputes
 * passcodeLockSelected before both switches are reset from the two flags.
 */
package com.calvabex.droneapp.settings.security

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.R
import com.calvabex.droneapp.RequestCodes
import com.calvabex.droneapp.databinding.AppLockFragmentBinding
import java.util.concurrent.Executor

class AppLockFragment : Fragment() {

    private lateinit var binding: AppLockFragmentBinding

    /**
     * -1 means no passcode screen has been opened yet, so updateView matches neither branch and
     * the flags keep what onCreateView loaded.
     */
    private var passcodeState = -1
    /**
     * These two flags drive both switches: a switch widget toggles itself on click but is reset
     * from its flag in onResume and in the prompt callbacks.
     */
    private var passcodeLockSelected = false
    private var biometricLockSelected = false

    private val handler = Handler()
    /**
     * Runs the BiometricPrompt callbacks by posting them to handler, which is bound to the looper
     * of the thread that constructs the fragment.
     */
    private val executor = Executor { command -> handler.post(command) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppLockFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // With a passcode set, tapping the biometric switch first sends the user to clear the
        // passcode; otherwise a biometric confirmation toggles the biometric flag.
        binding.scBiometricLock.setOnClickListener {
            if (passcodeLockSelected) {
                openPasscodeScreen(it, RequestCodes.STATE_CLEAR_PASSCODE)
            } else {
                showBiometricPrompt()
            }
        }
        // An active biometric lock must be confirmed first, and after a successful prompt a
        // checked passcode switch leads on to setting a passcode. Without biometrics, the passcode
        // is cleared if one is set, or set if not.
        binding.scPasscodeLock.setOnClickListener {
            if (biometricLockSelected) {
                showBiometricPrompt()
            } else if (passcodeLockSelected) {
                openPasscodeScreen(it, RequestCodes.STATE_CLEAR_PASSCODE)
            } else {
                openPasscodeScreen(it, RequestCodes.STATE_SET_PASSCODE)
            }
        }

        binding.rlChangePasscode.setOnClickListener {
            openPasscodeScreen(it, RequestCodes.STATE_CHANGE_PASSCODE)
        }

        // A missing or empty string under key 105 counts as no passcode, which also disables the
        // change-passcode row.
        val passcode = AppPreferences.getInstance().getPreferenceString(105)
        if (passcode != null && passcode.isNotEmpty()) {
            passcodeLockSelected = true
            binding.scPasscodeLock.isChecked = true
        } else {
            binding.rlChangePasscode.isEnabled = false
        }

        val biometricStatus = AppPreferences.getInstance().getPreferenceString(165)
        // Compared ignoring case, so "TRUE" also enables the biometric lock; any other value or
        // null leaves it off.
        if (biometricStatus != null && biometricStatus.equals("true", true)) {
            biometricLockSelected = true
            binding.scBiometricLock.isChecked = true
        }

        // Check biometric support and set UI accordingly
        checkBiometricsSupport(requireContext())

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // updateView must run before the switches are set, since it may change
        // passcodeLockSelected after returning from the passcode screen.
        updateView()
        binding.scPasscodeLock.isChecked = passcodeLockSelected
        binding.scBiometricLock.isChecked = biometricLockSelected
    }

    /**
     * Open the Passcode Setup Screen
     * @param view The view that triggered the action
     * @param passcodeRequest The passcode request code
     */
    private fun openPasscodeScreen(view: View, passcodeRequest: Int) {
        // Saved so updateView knows on return which request was made; it is not reset, so later
        // resumes repeat the same check.
        passcodeState = passcodeRequest
        val action = AppLockFragmentDirections.openPasscodeScreen()
        action.passcodeRequest = passcodeRequest
        Navigation.findNavController(view).navigate(action)
    }

    /**
     * Check if the device supports biometrics
     * @param context The context to use for checking biometrics
     */
    private fun checkBiometricsSupport(context: Context) {
        val biometricManager = BiometricManager.from(context)
        // Only missing or unavailable hardware hides the switch; with nothing enrolled it stays
        // visible but disabled, and the other statuses leave it as it is.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> { /* Biometric authentication is available */ }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> { /* No biometric hardware found
             and hide that biometric switch control */
                binding.scBiometricLock.visibility = View.GONE
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> { // Biometric hardware is not available, hide that biometric switch control
                binding.scBiometricLock.visibility = View.GONE
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                binding.scBiometricLock.isEnabled = false
            }
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> { /* A security update is required */ }
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> { /* Biometric authentication is not supported */ }
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> { /* The biometric status is unknown */ }
        }
    }

    /**
     * Handle the toggling of the biometric switch
     */
    private fun biometricToggled() {
        // Persists the new value at once as the text "true" or "false", the form that onCreateView
        // reads back.
        biometricLockSelected = !biometricLockSelected
        AppPreferences.getInstance().setPreferenceString(165, if (biometricLockSelected) "true" else "false")
    }

    /**
     * Handle the toggling of the passcode switch
     */
    private fun passcodeToggled() {
        passcodeLockSelected = !passcodeLockSelected
        binding.rlChangePasscode.isEnabled = passcodeLockSelected
    }

    /**
     * Update the view based on the passcode and biometric states
     */
    private fun updateView() {
        val passcode = AppPreferences.getInstance().getPreferenceString(105)
        // Example: after a clear request, if the stored passcode is now empty, the passcode flag
        // drops to false, and a checked biometric switch brings the biometric prompt back after
        // 500 ms. After a set request, the flag is true only if a non-blank passcode was saved.
        when (passcodeState) {
            RequestCodes.STATE_CLEAR_PASSCODE -> {
                if (passcode == null || passcode.isEmpty()) {
                    passcodeLockSelected = false
                    if (binding.scBiometricLock.isChecked)
                        Handler().postDelayed({ showBiometricPrompt() }, 500)
                } else {
                    binding.scPasscodeLock.isChecked = passcodeLockSelected
                }
            }
            RequestCodes.STATE_SET_PASSCODE -> {
                passcodeLockSelected = !(passcode == null || passcode.isBlank())
            }
        }
    }

    /**
     * Show the biometric prompt
     */
    private fun showBiometricPrompt() {
        // The subtitle follows the current flag: enabling biometrics shows the login message,
        // while disabling shows one of two messages, chosen by whether the passcode switch is
        // checked.
        val messageId = if (biometricLockSelected) {
            if (binding.scPasscodeLock.isChecked) 
                R.string.biometrics_disable_enable_passcode_login_message
            else 
                R.string.biometrics_disable_login_message
        } else {
            R.string.biometrics_login_message
        }

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometrics_login_title))
            .setSubtitle(getString(messageId))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()

        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Cancelling with the negative button closes without a toast, while other errors
                // show one; either way both switches revert to their flags, undoing the click's
                // visual toggle.
                if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    Toast.makeText(requireContext(), "Authentication error: $errString", Toast.LENGTH_SHORT).show()
                }
                binding.scBiometricLock.isChecked = biometricLockSelected
                binding.scPasscodeLock.isChecked = passcodeLockSelected
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Flips and saves the biometric flag. If the passcode switch is checked at this
                // point, the user then goes on to set a passcode, with the biometric switch view
                // used to find the nav controller.
                biometricToggled()
                binding.scBiometricLock.isChecked = biometricLockSelected
                if (binding.scPasscodeLock.isChecked) openPasscodeScreen(binding.scBiometricLock, RequestCodes.STATE_SET_PASSCODE)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // Called for each unrecognised attempt, so the toast and the switch reset repeat
                // on every such attempt.
                Toast.makeText(requireContext(), "Authentication failed", Toast.LENGTH_SHORT).show()
                binding.scBiometricLock.isChecked = biometricLockSelected
                binding.scPasscodeLock.isChecked = passcodeLockSelected
            }
        })

        // Returns at once; the outcome arrives later through the callbacks, run via executor.
        biometricPrompt.authenticate(promptInfo)
    }
}
