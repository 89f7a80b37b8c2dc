package com.calvabex.droneapp.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.calvabex.droneapp.databinding.OnboardCollectDeviceInformationFragmentBinding

import kotlinx.coroutines.launch

class CollectDeviceInformationFragment : BaseOnboardingFragment() {

    private val viewModel by viewModels<CollectDeviceInformationFragmentViewModel> {
        CollectDeviceInformationViewModelFactory(this)
    }
    private lateinit var viewBinding: OnboardCollectDeviceInformationFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set here before onViewCreated uses it. It is inflated without a parent.
        viewBinding = OnboardCollectDeviceInformationFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts every time the view is created, so returning to this screen from the
        // back stack runs it again.
        // A pending TRY_AGAIN is left to its observer below, so the attempt starts only once.
        if (findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("TRY_AGAIN") != true) {
            viewModel.collectXCDeviceInformation()
        }

        // Observe TRY_AGAIN saved state handle
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("TRY_AGAIN")
            ?.observe(viewLifecycleOwner) {
                // Only a true value retries; false is ignored. The value is reset to false once
                // handled, so it does not fire again when the view is recreated.
                if (it) {
                    findNavController().currentBackStackEntry?.savedStateHandle?.set("TRY_AGAIN", false)
                    viewModel.collectXCDeviceInformation()
                }
            }

        // Observe loading state
        viewModel.isLoading.observe(viewLifecycleOwner) {
            viewBinding.progressBar.isVisible = it
        }

        // Observe collection error
        viewModel.error.observe(viewLifecycleOwner) {
            // Show error
            showAlertError(it)
            // Show unable to connect screen
            lifecycleScope.launch {
                // Navigation runs in a coroutine tied to the fragment's lifecycle, after the error
                // alert has been requested.
                navigate(CollectDeviceInformationFragmentDirections.openUnableToConnectScreen(false))
            }
        }

        // Observe when the device information has been collected
        viewModel.deviceInformationCollected.observe(viewLifecycleOwner) {
            // Device information collected - continue to next screen
            continueOn()
        }

        // Cancel button click listener
        viewBinding.btnCancel.setOnClickListener {
            // Cancel goes through the base class's navigateUp, while the toolbar below calls the
            // NavController directly.
            navigateUp()
        }

        // Set up toolbar click listener
        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun continueOn() {
        navigate(CollectDeviceInformationFragmentDirections.continueOn())
    }
}
