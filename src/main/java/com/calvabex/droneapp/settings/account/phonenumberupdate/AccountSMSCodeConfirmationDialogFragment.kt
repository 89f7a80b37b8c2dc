/*
 * Drives the dialog where the user types the SMS code sent during a phone number update, and
 * reports the result back to the screen beneath it. Its view model comes from an inline factory
 * that can construct many view model classes from services held by the application object,
 * choosing the constructor by the class it is asked for. Tapping next validates the field, hides
 * the keyboard and hands the code to the view model. Three flows then drive the UI: success,
 * errors and loading. Cancel and success both write a PHONE_NUMBER_UPDATE_STEP value into the
 * previous back stack entry's saved state and then navigate up.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.work.WorkManager
import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.databinding.AccountSmsCodeConfirmationDialogFragmentBinding
import com.calvabex.droneapp.exception.SignInFailedException
import com.calvabex.droneapp.features.activity.feed.FeedDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsFragment
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.home.LiveViewBottomSheetFragmentArgs
import com.calvabex.droneapp.features.home.LiveViewBottomSheetViewModel
import com.calvabex.droneapp.features.login.mfa.MfaLoginViewModel
import com.calvabex.droneapp.features.onboarding.AlertSetupFragmentViewModel
import com.calvabex.droneapp.features.onboarding.CollectDeviceInformationFragmentViewModel
import com.calvabex.droneapp.features.onboarding.OnboardingAddVehicleFragmentViewModel
import com.calvabex.droneapp.features.onboarding.PowerSavingModeFragmentViewModel
import com.calvabex.droneapp.features.onboarding.SetupVehicleCompleteViewModel
import com.calvabex.droneapp.features.onboarding.WifiSearchFragmentViewModel
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.settings.account.phonenumberupdate.model.PhoneNumberUpdateStep
import com.calvabex.droneapp.settings.preferences.PreferencesUnitsFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamCameraPreviewViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamDataUsageViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamPartitionSettingsFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamStorageViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamUpdateFirmwareFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamWifiSettingsViewModel
import com.calvabex.droneapp.utils.hideKeyboard
import kotlinx.coroutines.launch

/**
 * The generic argument ties the base dialog's binding to the generated layout class used by
 * bindingInflater below.
 */
class AccountSMSCodeConfirmationDialogFragment :
    DroneMobileDialogFragment<AccountSmsCodeConfirmationDialogFragmentBinding>() {

    /**
     * Passing { this } as the owner scopes the view model to this dialog, so it is cleared when
     * the dialog is destroyed. The factory runs only when the fragment's store has no instance of
     * the requested class yet.
     */
    private val viewModel: AccountSMSCodeConfirmationDialogFragmentViewModel by viewModels({ this }) {
        object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast throws ClassCastException if the running application object is not a
                // DroneMobileApplication.
                val application = (requireActivity().application as DroneMobileApplication)

                // This is null when the fragment has no arguments or the bundle has no "deviceKey"
                // entry.
                val deviceKey = arguments?.getString("deviceKey")
                // This is a function, not a vehicle, so each view model that receives it resolves
                // the vehicle when it calls it. A device key lookup that returns null falls back
                // to the currently selected vehicle.
                val selectedVehicle = { application.getVehicleByDeviceKey(deviceKey) ?: application.getSelectedVehicle() }
                // This is read before the when for every requested class, including classes that
                // never use it.
                val mediaItem = GalleryDetailsFragment.getGalleryItemFromArguments(arguments)

                // Casting each concrete instance to T cannot be checked at runtime, so a wrong
                // branch would only fail where the result is used.
                @Suppress("UNCHECKED_CAST")
                return when (modelClass) {
                    MfaLoginViewModel::class.java -> {
                        MfaLoginViewModel(
                            AuthManager.getInstance(),
                            application
                        ) as T
                    }
                    PreferencesUnitsFragmentViewModel::class.java -> {
                        PreferencesUnitsFragmentViewModel(
                            application.getXCSettingsManager(application.selectedVehicle.deviceKey),
                        ) as T
                    }
                    GalleryDetailsViewModel::class.java -> {
                        GalleryDetailsViewModel(
                            application.baseContext,
                            selectedVehicle,
                            application.xcDeviceManager,
                            application.xcMediaManager,
                            mediaItem!!
                        ) as T
                    }
                    DashcamWifiSettingsViewModel::class.java -> {
                        DashcamWifiSettingsViewModel(
                            selectedVehicle,
                            application.getXCSettingsManager(deviceKey)
                        ) as T
                    }
                    DashcamStorageViewModel::class.java -> {
                        DashcamStorageViewModel(
                            selectedVehicle,
                            application.vehicleRepository,
                            application.getXCSettingsManager(deviceKey),
                            application.xcDeviceManager
                        ) as T
                    }
                    DashcamPartitionSettingsFragmentViewModel::class.java -> {
                        DashcamPartitionSettingsFragmentViewModel(
                            selectedVehicle,
                            application.xcDeviceManager,
                            application.getXCSettingsManager(deviceKey)
                        ) as T
                    }
                    DashcamDataUsageViewModel::class.java -> {
                        DashcamDataUsageViewModel(
                            selectedVehicle
                        ) as T
                    }
                    DashcamCameraPreviewViewModel::class.java -> {
                        DashcamCameraPreviewViewModel(
                            selectedVehicle,
                            application.xcDeviceManager,
                            application.getXCSettingsManager(false)
                        ) as T
                    }
                    DashcamUpdateFirmwareFragmentViewModel::class.java -> {
                        DashcamUpdateFirmwareFragmentViewModel(
                            selectedVehicle,
                            application.xcDeviceManager
                        ) as T
                    }
                    LiveViewBottomSheetViewModel::class.java -> {
                        // The !! throws when the fragment has no arguments. fromBundle reads the
                        // navigation arguments for the live view sheet.
                        val args =
                            LiveViewBottomSheetFragmentArgs.fromBundle(arguments!!)
                        val streamSource = args.streamSource
                        val cameraChannel = args.cameraChannel
                        // WIFI streams take the manager from the Boolean overload with false.
                        // Every other source looks the manager up by deviceKey, which may be null.
                        val settingsManager =
                            if (streamSource == StreamSource.WIFI)
                                application.getXCSettingsManager(false)
                            else
                                application.getXCSettingsManager(deviceKey)

                        LiveViewBottomSheetViewModel(
                            application.xcDeviceManager,
                            settingsManager!!,
                            application.selectedVehicle,
                            streamSource,
                            cameraChannel
                        ) as T
                    }
                    OnboardingAddVehicleFragmentViewModel::class.java -> {
                        OnboardingAddVehicleFragmentViewModel(
                            application.deviceRepository,
                            application.vehicleRepository,
                            application.userRepository,
                            application
                        ) as T
                    }
                    AlertSetupFragmentViewModel::class.java -> {
                        AlertSetupFragmentViewModel(
                            application.alertRuleRepository,
                            application.selectedVehicle,
                        ) as T
                    }
                    PowerSavingModeFragmentViewModel::class.java -> {
                        PowerSavingModeFragmentViewModel(
                            application.getSelectedVehicle()!!,
                            application.getXCSettingsManager(application.selectedVehicle.deviceKey)!!
                        ) as T
                    }
                    CollectDeviceInformationFragmentViewModel::class.java -> {
                        CollectDeviceInformationFragmentViewModel(
                            application.getXCSettingsManager(application.selectedVehicle.deviceKey),
                            application.selectedVehicle,
                        ) as T
                    }
                    WifiSearchFragmentViewModel::class.java -> {
                        WifiSearchFragmentViewModel(
                            application.xcDeviceManager,
                            application.getXCSettingsManager(application.selectedVehicle.deviceKey),
                            application.selectedVehicle,
                        ) as T
                    }
                    SetupVehicleCompleteViewModel::class.java -> {
                        SetupVehicleCompleteViewModel(
                            application.vehicleRepository,
                            application.selectedVehicle,
                        ) as T
                    }
                    GalleryDownloadsViewModel::class.java -> {
                        GalleryDownloadsViewModel(
                            application.xcMediaManager,
                            WorkManager.getInstance(requireContext()),
                            MediaDownloadDataStore(requireContext()),
                            application.xcDeviceManager,
                            application::getVehicleByDeviceKey,
                        ) as T
                    }
                    FeedDetailsViewModel::class.java -> {
                        FeedDetailsViewModel(
                            application.xcCommandRepository,
                            application.xcMediaManager,
                            AppPreferencesKtImpl(application, Gson()),
                            application::getVehicleByDeviceKey,
                        ) as T
                    }
                    AccountPasswordConfirmationDialogFragmentViewModel::class.java -> {
                        AccountPasswordConfirmationDialogFragmentViewModel(AuthManager.getInstance()) as T
                    }
                    // This is the branch for this dialog's own view model, built on the
                    // AuthManager singleton.
                    AccountSMSCodeConfirmationDialogFragmentViewModel::class.java -> {
                        AccountSMSCodeConfirmationDialogFragmentViewModel(AuthManager.getInstance()) as T
                    }
                    AccountVerifyNewNumberDialogFragmentViewModel::class.java -> {
                        AccountVerifyNewNumberDialogFragmentViewModel(AuthManager.getInstance()) as T
                    }
                    else -> throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }

    /**
     * This hands the generated binding's three-argument inflate function to the base dialog, which
     * supplies the viewBinding used below.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = AccountSmsCodeConfirmationDialogFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnCancel.setOnClickListener {
            // CANCEL is written before navigateUp so the previous screen can read it from its
            // saved state once it resumes. If there is no previous entry, nothing is written but
            // the dialog still closes.
            findNavController().previousBackStackEntry?.let {
                it.savedStateHandle["PHONE_NUMBER_UPDATE_STEP"] = PhoneNumberUpdateStep.CANCEL
            }
            findNavController().navigateUp()
        }

        viewBinding.btnResendCode.setOnClickListener {
            // No local feedback is shown here. Progress and failures of the resend arrive through
            // the isLoading and error flows collected below.
            viewModel.resendPhoneVerificationCode()
        }

        viewBinding.btnNext.setOnClickListener {
            // validate runs first so that hasError reflects the current text. Invalid input leaves
            // the dialog open and never reaches the view model.
            viewBinding.dtivAuthCode.validate()
            if (!viewBinding.dtivAuthCode.hasError()) {
                hideKeyboard()
                viewModel.verifySMSCode(viewBinding.dtivAuthCode.text)
            }
        }


        // Collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed. Because it uses launch without repeatOnLifecycle, it keeps collecting while
        // the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is never read, because the inner it refers to the back stack
            // entry. So every emission, whatever its value, is handled as a successful
            // verification.
            viewModel.isVerificationSuccessful.collect {
                findNavController().previousBackStackEntry?.let {
                    // This uses the same key as cancel, with VERIFY_NEW_PHONE_NUMBER telling the
                    // previous screen to move on to checking the new number.
                    it.savedStateHandle["PHONE_NUMBER_UPDATE_STEP"] =
                        PhoneNumberUpdateStep.VERIFY_NEW_PHONE_NUMBER
                }

                findNavController().navigateUp()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect {
                when (it) {
                    is SignInFailedException -> {
                        viewBinding.dtivAuthCode.setError(getString(R.string.mfa_code_invalid_error))
                    }
                    else -> showAlertError(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect {
                // GONE rather than INVISIBLE means the hidden progress bar takes no layout space.
                viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }
}
