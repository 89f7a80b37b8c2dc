/*
 * Shows the account's multi-factor authentication state and routes the user to the screens that
 * change it. Each resume asks the view model to load the current method, then collects its
 * mfaMethod flow and redraws the switch, settings group and method label on each emission. The
 * switch, the trusted-devices row and the update button only navigate, so changes made elsewhere
 * appear here on the next resume.
 */
package com.calvabex.droneapp.settings.security.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.MfaMethod
import com.calvabex.droneapp.databinding.MfaSettingsFragmentBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MfaSettingsFragment : DroneMobileFragment() {

    lateinit var binding: MfaSettingsFragmentBinding

    private val viewModel: MfaSettingsViewModel by droneNavGraphViewModels()

    /**
     * Handle to the running collector, so a repeated onResume replaces it instead of adding a
     * second one.
     */
    private var mfaMethodJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfaSettingsFragmentBinding.inflate(inflater)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.sniMfaSetting.setOnCheckedChangeListener { checked ->
            if(checked) {
                findNavController().navigate(MfaSettingsFragmentDirections.openMfaSettingsSelectMethodScreen())
            } else {
                findNavController().navigate(MfaSettingsFragmentDirections.openMfaSettingsDisableScreen())
            }
        }

        binding.sniMfaTrustedDevices.setOnClickListener {
            findNavController().navigate(MfaSettingsFragmentDirections.openMfaSettingsTrustedDevicesScreen())
        }

        binding.btnUpdateAuthMethod.setOnClickListener {
            findNavController().navigate(MfaSettingsFragmentDirections.openMfaSettingsSelectMethodScreen())
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.getMfaMethod(true)
        listenForMfaMethodState()
    }

    private fun listenForMfaMethodState() {
        val mfaMethodFlow = viewModel.mfaMethod
        // onResume runs on every return to this screen, so without cancelling first each return
        // would stack another collector writing to the same views.
        mfaMethodJob?.cancel()
        // Launched in the view lifecycle scope so collection stops when the view is destroyed.
        mfaMethodJob = viewLifecycleOwner.lifecycleScope.launch {
            mfaMethodFlow.collect {
                val mfaMethod = it
                binding.sniMfaSetting.isChecked = mfaMethod != MfaMethod.NONE
                binding.groupMfaSettings.visibility = if (mfaMethod == MfaMethod.NONE) View.GONE else View.VISIBLE
                // Any value other than AUTH_APP, NONE included, gets the text-message label, and
                // with NONE the settings group is hidden.
                binding.tvMfaSelectedMethod.setText(
                    if (mfaMethod == MfaMethod.AUTH_APP) R.string.mfa_settings_auth_method_auth_app
                    else R.string.mfa_settings_auth_method_text_msg
                )
            }
        }
    }
}
