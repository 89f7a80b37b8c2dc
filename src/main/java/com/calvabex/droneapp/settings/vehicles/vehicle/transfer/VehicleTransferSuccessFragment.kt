/*
 * Confirms a vehicle transfer. It plays a fade-in followed by a frame animation, shows the pending
 * owner's email read from the vehicles-graph view model, and offers Up navigation or a Done button
 * that leads to vehicle settings.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.navigation.fragment.findNavController

import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleTransferSuccessFragmentBinding
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel

class VehicleTransferSuccessFragment : DroneMobileFragment() {

    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = VehicleTransferSuccessFragmentBinding.inflate(inflater, container, false)

        with (view) {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            // Done uses the generated backToVehicleSettings direction instead of navigateUp, so it
            // goes to vehicle settings rather than to the previous screen.
            btnDone.setOnClickListener {
                findNavController().navigate(
                    VehicleTransferSuccessFragmentDirections
                        .backToVehicleSettings()
                )
            }
        }

        startSuccessAnimation(view.ivVehicleTransferSuccess)

        // With no selected vehicle, or no response found for it, the email text keeps whatever the
        // layout sets.
        viewModel.selectedVehicle?.let { vehicleItem ->

            viewModel.getSelectedVehicleResponse(vehicleItem.vehicleId)?.let { vehicleResponse ->
                view.tvNewOwnerEmail.text = vehicleResponse.newPendingOwner
            }
        }

        return view.root
    }

    /**
     * The background is replaced with the frame animation before the fade starts, so the cast in
     * onAnimationEnd finds an AnimationDrawable, and its frames start only after the 250 ms fade
     * ends.
     */
    private fun startSuccessAnimation(view: View) {

        // Fade in, then run the frame animation set as the background
        val animationFadeIn = AnimationUtils.loadAnimation(activity,
            R.anim.fade_in)
            .apply {
                // Overrides whatever duration the fade_in resource declares.
                setDuration(250)
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            (view.background as AnimationDrawable)
                                .apply {
                                    start()
                                }
                        }
                    }
                )

            }

        view.apply {
            setBackgroundResource(R.drawable.all_set_animation)
            setAnimation(animationFadeIn)
        }
        // setAnimation only attaches the animation; start() makes it begin from the view's next
        // drawn frame.
        animationFadeIn.start()
    }
}
