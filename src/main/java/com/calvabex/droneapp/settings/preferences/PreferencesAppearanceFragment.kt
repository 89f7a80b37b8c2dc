/*
 * Lets the user pick the app's light or dark theme from a radio group. On creation it hides the
 * battery option on Android 10 (Q) and later, or the follow-system option on older versions. It
 * then preselects the button that matches AppCompat's current default night mode. When the
 * selection changes, the chosen mode is saved to AppPreferences, applied through
 * AppCompatDelegate, and the hosting activity is recreated.
 */
package com.calvabex.droneapp.settings.preferences

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.PreferencesAppearanceFragmentBinding

class PreferencesAppearanceFragment : DroneMobileFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = PreferencesAppearanceFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Exactly one of the battery and system buttons stays visible: API 29 and later keep
        // follow-system, older APIs keep auto-battery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.rbAppearanceBattery.visibility = View.GONE
        } else {
            binding.rbAppearanceSystem.visibility = View.GONE
        }

        // The preselection runs before the change listener is attached below, so checking a button
        // here neither saves nor recreates anything.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> {
                binding.rgAppearance.check(R.id.rb_appearance_light)
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                binding.rgAppearance.check(R.id.rb_appearance_dark)
            }
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> {
                binding.rgAppearance.check(R.id.rb_appearance_battery)
            }
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                binding.rgAppearance.check(R.id.rb_appearance_system)
            }
            else -> {
                // Any other mode, such as MODE_NIGHT_UNSPECIFIED, falls back to whichever of the
                // system or battery buttons is visible on this API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.rgAppearance.check(R.id.rb_appearance_system)
                } else {
                    binding.rgAppearance.check(R.id.rb_appearance_battery)
                }
            }
        }

        // An id not listed below yields MODE_NIGHT_UNSPECIFIED, which is saved and applied like
        // any other choice.
        binding.rgAppearance.setOnCheckedChangeListener { _, checkedId ->
            val newOption = when (checkedId) {
                R.id.rb_appearance_system -> {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
                R.id.rb_appearance_battery -> {
                    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                }
                R.id.rb_appearance_light -> {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
                R.id.rb_appearance_dark -> {
                    AppCompatDelegate.MODE_NIGHT_YES
                }
                else -> {
                    AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
                }
            }

            // 179 is the preference key of the default night mode.
            AppPreferences.getInstance()
                .setPreferenceString(179, newOption.toString())
            // The mode is stored as the decimal string of its constant before being applied, so
            // the stored value and the live mode agree.
            AppCompatDelegate.setDefaultNightMode(newOption)
            ActivityCompat.recreate(requireActivity())
        }

        return binding.root
    }
}
