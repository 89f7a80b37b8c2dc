/*
 * Shows and edits the service mode of the vehicle selected in the shared vehicles view model.
 * onResume asks the API for the current state, and apiResponse stores it as the baseline and fills
 * in the toggle, the hour seek bar and the expiry text. The listeners then update
 * svcModeEndDateInMillis as the user changes those controls. The back arrow and the save item
 * compare the controls with the baseline through checkIfSettingsModified, and saveSettings sends
 * the update. Load and save replies both arrive in apiResponse, and the isSaving flag tells them
 * apart, so that only a save reply shows the saved alert and then leaves the screen.
 */
package com.calvabex.droneapp.settings.vehicles

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ApiHelpers.GetServiceModePathParameters
import com.calvabex.droneapp.ApiHelpers.UpdateServiceModeBody
import com.calvabex.droneapp.ApiHelpers.UpdateServiceModePathParameters
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ServiceModeFragmentBinding
import com.calvabex.droneapp.models.ServiceModeRequest
import com.calvabex.droneapp.models.ServiceModeResponse
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.utils.DateTimeUtils
import retrofit2.Response
import timber.log.Timber

class ServiceModeFragment: DroneMobileFragment(), AsyncTaskCallback {

    /**
     * Scoped to the vehicles navigation graph, so selectedVehicle is the one picked on an earlier
     * screen of that graph.
     */
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()
    private lateinit var app: DroneMobileApplication
    private lateinit var binding: ServiceModeFragmentBinding

    /**
     * Baseline taken from the last reply that carries a ServiceModeResponse;
     * checkIfSettingsModified compares the current controls against these two values.
     */
    private var initialServiceModeState = false
    private var initialServiceModeEndDate = 1L

    /**
     * The seek bar and the toggle set this to a length in milliseconds, while a load reply sets it
     * to the end time it received.
     */
    private var svcModeEndDateInMillis = 1L
    /**
     * Whole hours left, kept between 1 and 48 inclusive.
     */
    private var estimatedProgress = 1
    private var pendingTransfer = false
    private var sharedVehicle = false
    /**
     * Set just before the update call and cleared when any reply or failure arrives.
     */
    private var isSaving = false
    private var modifiedByApi = false

    /**
     * One request object is reused for every save; only serviceMode and the end date are written
     * to it.
     */
    private val serviceModeRequest = ServiceModeRequest()
    private var deviceKey = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        app = (activity?.application as DroneMobileApplication)

        binding = ServiceModeFragmentBinding.inflate(inflater, container, false)

        initMenu(binding.toolbar)

        svcModeEndDateInMillis = 1

        // The listener removes itself, so it runs only after the first layout and hides the timer
        // until the toggle or a reply shows it.
        binding.svServiceModeActivity.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.svServiceModeActivity.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.llServiceModeTimer.visibility = View.GONE
                binding.sbServiceModeHours.invalidate()
            }
        })

        binding.sbServiceModeHours.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for programmatic progress changes as well as touches, so the hint also follows
            // progress set from a reply.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                moveProgressText(seekBar, progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Do nothing
            }

            // Enforces a minimum of one hour when the thumb is released. For example, releasing at
            // 5 shows now plus 5 hours and stores 5 * 3,600,000 = 18,000,000 ms.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress == 0) {
                    binding.tvSeekBarProgressHint.text = "1"
                    seekBar.progress = 1
                }
                val expiresOn = DateTimeUtils.hrsToMillis(seekBar.progress).toLong() + System.currentTimeMillis()
                binding.tvSvcModeExpiresOn.text = DateTimeUtils.formatServiceDateTime(expiresOn)
                svcModeEndDateInMillis = seekBar.progress * 60 * 60 * 1000L
            }
        })

        // Setting isChecked in code also fires this listener. When service mode was off at load,
        // switching it on resets the timer to a one-hour default; when it was on, the loaded
        // values are kept.
        binding.scServiceModeToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.llServiceModeTimer.visibility = View.VISIBLE
                if (!initialServiceModeState) {
                    svcModeEndDateInMillis = 1 * 60 * 60 * 1000L
                    binding.sbServiceModeHours.progress = 1
                    moveProgressText(binding.sbServiceModeHours, 1)
                    binding.tvSvcModeExpiresOn.text = DateTimeUtils.formatServiceDateTime(
                            System.currentTimeMillis() + svcModeEndDateInMillis
                    )
                }
            } else {
                binding.llServiceModeTimer.visibility = View.GONE
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Resets the controls before each load, so the view shows off and 1 hour until the reply
        // arrives.
        binding.scServiceModeToggle.isChecked = false
        binding.sbServiceModeHours.progress = 1

        val selectedVehicle = viewModel.selectedVehicle
        if (selectedVehicle != null) {
            deviceKey = selectedVehicle.serialNumber
            pendingTransfer = selectedVehicle.isPendingTransfer
            // No state is fetched for a vehicle pending transfer, and the back arrow then leaves
            // without asking to save.
            if (!pendingTransfer) {
                binding.progressBar.visibility = View.VISIBLE
                val service = ApiService.create(ApiService.ApiGetServiceMode::class.java)
                val pathParams = GetServiceModePathParameters(selectedVehicle.serialNumber)
                if (pathParams.getDeviceKey() != null) {
                    ApiCallTask(service, this, pathParams, null, null, null, null).execute()
                }
            }
            // Users who do not own the vehicle get both controls disabled.
            sharedVehicle = !UserInformation.getInstance().isVehicleOwner(selectedVehicle.vehicleId)
            checkIfSharedVehicle()
        }
    }

    private fun checkIfSharedVehicle() {
        if (sharedVehicle) {
            binding.sbServiceModeHours.isEnabled = false
            binding.scServiceModeToggle.isEnabled = false
        } else {
            binding.sbServiceModeHours.isEnabled = true
            binding.scServiceModeToggle.isEnabled = true
        }
    }

    /**
     * The work is posted so it runs after layout, when the seek bar width is known. For example,
     * with a 600 px width, 20 px padding on each side, a max of 48 and progress 12, the track is
     * 560 and the point is 20 + 560 * 12 / 48 = 160. The hint is then centred there.
     */
    private fun moveProgressText(seekBar: SeekBar, step: Int) {
        seekBar.post {
            binding.tvSeekBarProgressHint.text = step.toString()
            binding.tvSeekBarProgressHint.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val width = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
            val progressW = (seekBar.paddingLeft + width*seekBar.progress/seekBar.max)
            binding.tvSeekBarProgressHint.x =
                (progressW.toFloat() - binding.tvSeekBarProgressHint.measuredWidth / 2)
        }
    }

    /**
     * A change in the toggle always counts. When the toggle is unchanged, the end value only
     * matters if the toggle is on.
     */
    private fun checkIfSettingsModified(): Boolean {
        when {
            initialServiceModeState != binding.scServiceModeToggle.isChecked -> {
                return true
            }
            else -> {
                if (binding.scServiceModeToggle.isChecked && initialServiceModeEndDate != svcModeEndDateInMillis) {
                    return true
                }
                return false
            }
        }
    }

    private fun saveSettings() {
        // Remove a minute from the service mode timer when the maximum of 48 hours is selected
        var minuteInMillis = 0L
        // 48 hours is 172,800,000 ms; in that case 60,000 ms is taken off the end time.
        if (svcModeEndDateInMillis == 48 * 60 * 60 * 1000L) {
            minuteInMillis = 1 * 60 * 1000L
        }
        if (binding.scServiceModeToggle.isChecked) {
            serviceModeRequest.serviceMode = true
            val expiresOn = System.currentTimeMillis() + svcModeEndDateInMillis.toInt() - minuteInMillis
            val svcModeEndDate = DateTimeUtils.formatTimeForServiceMode(expiresOn)
            serviceModeRequest.setServiceModeEndDate(svcModeEndDate)
        } else {
            serviceModeRequest.serviceMode = false
        }

        val service = ApiService.create(ApiService.ApiUpdateServiceMode::class.java)
        val pathParams = UpdateServiceModePathParameters(deviceKey)
        val body = UpdateServiceModeBody(serviceModeRequest)
        // Nothing is sent, and neither the progress bar nor isSaving is set, unless both the
        // device key and the body are present.
        if (pathParams.getDeviceKey() != null && body.getUpdateServiceModeBody() != null) {
            binding.progressBar.visibility = View.VISIBLE
            isSaving = true
            ApiCallTask(service, this, pathParams, null, body, null, null).execute()
        }
    }

    /**
     * Handles the replies to both the load call and the save call; the progress bar is hidden
     * first in either case.
     */
    override fun apiResponse(resp: Response<*>) {
        hideProgress()
        val responseBody = resp.body()
        if (resp.isSuccessful && responseBody != null) {
            if (responseBody is ServiceModeResponse && !isDestroyed) {
                val serviceModeResponse = resp.body() as ServiceModeResponse?
                initialServiceModeState = serviceModeResponse!!.serviceMode
                if (initialServiceModeState) {
                    modifiedByApi = true
                }
                binding.scServiceModeToggle.isChecked = initialServiceModeState
                if (initialServiceModeState) {
                    binding.llServiceModeTimer.visibility = View.VISIBLE
                    if (serviceModeResponse.serviceModeEndDate != null) {
                        val expiresInMillis = DateTimeUtils.getTimeInMillis(serviceModeResponse.serviceModeEndDate)
                        // Whole hours left, rounded up and clamped. For example, 90 minutes left
                        // gives 2, and 50 hours left is capped at 48.
                        estimatedProgress = DateTimeUtils.millisToHoursRoundedUp(expiresInMillis - System.currentTimeMillis())
                        if (estimatedProgress < 1) estimatedProgress = 1
                        else if (estimatedProgress > 48) estimatedProgress = 48
                        binding.sbServiceModeHours.progress = estimatedProgress
                        binding.tvSvcModeExpiresOn.text = DateTimeUtils.formatServiceDateTime(expiresInMillis)
                        binding.tvSeekBarProgressHint.text = estimatedProgress.toString()
                        svcModeEndDateInMillis = expiresInMillis
                        initialServiceModeEndDate = expiresInMillis
                    } else {
                        binding.sbServiceModeHours.progress = 1
                        binding.tvSeekBarProgressHint.text = ""
                        binding.tvSvcModeExpiresOn.text = "--"
                        svcModeEndDateInMillis = 1
                        initialServiceModeEndDate = 1
                    }
                } else {
                    binding.llServiceModeTimer.visibility = View.GONE
                }
                // Only a reply to saveSettings gets here with isSaving set. The two-second delay
                // leaves the alert visible, and the check prevents navigation after the fragment
                // is gone.
                if (isSaving) {
                    showAlert(R.string.saved_success, R.string.vehicle_settings_service_mode)
                    isSaving = false
                    // Wait 2 seconds then navigate back
                    val handler = Handler(Looper.getMainLooper())
                    val navigateBack = Runnable {
                        if (!isDestroyed)
                            findNavController().navigateUp()
                    }
                    handler.postDelayed(navigateBack, 2000L)
                }
            }
        }
        // Runs for every reply, including unsuccessful ones, so the enabled state of the controls
        // is always applied again.
        checkIfSharedVehicle()
    }

    /**
     * Clears isSaving so a later load reply is not mistaken for a save. The credentials message is
     * compared ignoring case and logs the user out; any other failure offers a retry dialog that
     * resends the same request pieces.
     */
    override fun apiFailure(api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?, url: Any?, failureCode: String) {
        hideProgress()
        isSaving = false
        if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
            app.logOut()
        } else {
            try {
                if (activity != null) {
                    requireActivity().let {
                        if (!it.isFinishing()) {
                            app.showTryAgain(it, api, this, pathParams, queryParams, body, contentType, url) { _, _ ->
                            }.show()
                        }
                    }
                }
            } catch (e: NullPointerException) {
                // A NullPointerException while building or showing the retry dialog is only
                // logged.
                Timber.e(e)
            }
        }
    }

    /**
     * Error details are passed to the application-level handler after the local state is reset.
     */
    override fun apiFailureWithDetail(resp: Response<*>?, detail: String?) {
        isSaving = false
        hideProgress()
        app.apiFailureWithDetail(resp, detail)
    }

    /**
     * Replies can arrive after the view is torn down, so nothing is touched once isDestroyed is
     * set.
     */
    private fun hideProgress() {
        if (!isDestroyed)
            binding.progressBar.visibility = View.GONE
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.save)
        binding.toolbar.setNavigationOnClickListener {
            val settingsModified = checkIfSettingsModified()
            // Choosing save in the dialog does not leave right away; navigation happens only after
            // a successful save reply reaches apiResponse.
            if (pendingTransfer || !settingsModified) {
                findNavController().navigateUp() // Pressed back button
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(R.string.yourchangesmaynotbesaved)
                    .setTitle(R.string.leavepage)
                    .setPositiveButton(R.string.save_lower_case) { _, _ ->
                        saveSettings()
                    }
                    .setNegativeButton(R.string.discarduppercase) { _, _ ->
                        findNavController().navigateUp()
                    }
                val dialog = builder.create()
                dialog.show()
            }
        }
        // The save item sends only when something changed, and it reports every menu click as
        // handled.
        toolbar.setOnMenuItemClickListener { item ->
            val settingsModified = checkIfSettingsModified()
            when (item.itemId) {
                R.id.action_save -> {
                    if (settingsModified) {
                        saveSettings()
                    }
                    true
                }
                else -> true
            }
        }
    }
}
