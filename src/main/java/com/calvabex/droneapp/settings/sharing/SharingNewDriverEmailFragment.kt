/*
 * Asks for a new driver's email address. When Next is pressed, the text is trimmed and checked
 * with Utils.isValidEmail. A valid address hides the keyboard and is passed to the vehicle-access
 * step. An invalid one shows a timed error alert and stays on this screen.
 */
package com.calvabex.droneapp.settings.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.SharingNewDriverFragmentBinding
import com.calvabex.droneapp.utils.Utils

class SharingNewDriverEmailFragment : DroneMobileFragment() {
    private lateinit var binding: SharingNewDriverFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SharingNewDriverFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnNext.setOnClickListener {
            val name = binding.etNewDriverEmail.text!!.trim().toString()
            if (Utils.isValidEmail(name)) {
                Utils.hideKeyboard(activity)
                Navigation.findNavController(it).navigate(
                    SharingNewDriverEmailFragmentDirections.setNewDriverVehicleAccess(name)
                )
            } else {
                showAlertError("", getString(R.string.invalid_email), 2000)
            }

        }

        return binding.root
    }
}
