/*
 * Supplies the add-vehicle screen by inflating its bound layout and returning the root view.
 */
package com.calvabex.droneapp.settings.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvabex.droneapp.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleAddFragmentBinding

class VehicleAddFragment : DroneMobileFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        val binding = VehicleAddFragmentBinding.inflate(inflater)

        // The binding is kept in no field, so its views are reachable only inside this method.
        return binding.root
    }
}
