/*
 * Settings screen that edits a test delay for loading promos, kept in minutes in the application's
 * promo preferences. onCreate takes the preferences from the application object and onCreateView
 * inflates the binding; both must have run before onViewCreated fills the fields from the stored
 * value. Saving validates both fields, moves the user's last promo load back one day, stores the
 * delay and navigates up.
 */
package com.calvabex.droneapp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.PromoAppPreferencesKt
import com.calvabex.droneapp.databinding.FragmentLoadPromosDelaySettingsBinding
import java.time.LocalDateTime

class LoadPromosDelaySettingsFragment : DroneMobileFragment() {
    private lateinit var binding: FragmentLoadPromosDelaySettingsBinding
    private lateinit var promosPrefs : PromoAppPreferencesKt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationContext = requireActivity().getApplicationContext()
        promosPrefs = (applicationContext as DroneMobileApplication).promoAppPreferencesKt
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadPromosDelaySettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener{
            val navController = findNavController()
            navController.navigateUp()
        }

        binding.btnSave.setOnClickListener {
            if (validateTimeInput()) {
                val userId = UserInformation.getInstance().userId
                // The last-load time goes back one day before the delay is saved. Validation caps
                // the delay at 23*60+59 = 1439 minutes, so this time is already further back than
                // any accepted delay.
                val newLastLoadPromosTime = LocalDateTime.now().plusDays(-1)

                promosPrefs.setLastGetPromosLocalDateTime(userId, newLastLoadPromosTime)

                // toInt cannot throw here because validateTimeInput has already accepted both
                // fields as in-range integers. For example, 2 and 30 give 150 minutes.
                val hours = binding.editTextHours.text.toString().toInt()
                val minutes = binding.editTextMinutes.text.toString().toInt()
                val totalMinutes = hours * 60 + minutes

                promosPrefs.setTestLoadPromosDelayTimeInMinutes(totalMinutes)
                val navController = findNavController()
                navController.navigateUp()
            }
        }

        setInitialTime()
    }

    private fun setInitialTime() {
        val currentTime = promosPrefs.getTestLoadPromosDelayTimeInMinutes()
        // Splits the stored minutes back into the two fields, so 150 shows as 2 hours and 30
        // minutes.
        val hours = currentTime / 60
        val minutes = currentTime % 60
        binding.editTextHours.setText(hours.toString())
        binding.editTextMinutes.setText(minutes.toString())
    }

    private fun validateTimeInput(): Boolean {
        val hours = binding.editTextHours.text.toString()
        val minutes = binding.editTextMinutes.text.toString()

        // Checks run in order and stop at the first failure, so each tap marks at most one field.
        // toIntOrNull returns null for text like "1a", and null is never in the range, so such
        // input fails the range check.
        return when {
            hours.isEmpty() -> {
                binding.editTextHours.error = "Please enter hours"
                false
            }
            minutes.isEmpty() -> {
                binding.editTextMinutes.error = "Please enter minutes"
                false
            }
            hours.toIntOrNull() !in 0..23 -> {
                binding.editTextHours.error = "Please enter a valid hour (0-23)"
                false
            }
            minutes.toIntOrNull() !in 0..59 -> {
                binding.editTextMinutes.error = "Please enter valid minutes (0-59)"
                false
            }
            else -> true
        }
    }
}
