/*
 * Runs a firmware update screen. The update button and a bulleted list of release notes appear
 * only when the shared view model supplies a non-empty notes list, and the button starts the
 * update through that view model. The view model's status drives a progress overlay, a success
 * alert or an error alert. A timeout is treated as success after the cached vehicle's fotaStatus
 * flag is cleared. While isUpdating is true, toolbar and back navigation are ignored. The
 * AsyncTaskCallback methods handle raw API results by restarting the update, showing failure
 * dialogs, logging out or offering a retry.
 */
package com.calvabex.droneapp.features.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.FirmwareUpdateFragmentBinding
import com.calvabex.droneapp.exception.TimeoutException
import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.settings.AsyncTaskState
import retrofit2.Response
import timber.log.Timber

class FirmwareUpdateFragment : DroneMobileFragment(), AsyncTaskCallback {

    private lateinit var viewBinding: FirmwareUpdateFragmentBinding
    /**
     * Scoped to the activity, so this fragment shares the view model's state with any other
     * fragment in the same activity.
     */
    private val viewModel: FirmwareUpdateViewModel by activityViewModels()
    /**
     * Blocks navigation. Only showProgress sets it to true, and hideProgress and every API
     * callback clear it.
     */
    private var isUpdating = false
    private lateinit var app: DroneMobileApplication

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app = context.applicationContext as DroneMobileApplication
        // onAttach runs before onCreateView, so the view model has the application before the
        // button can call startFirmwareUpdate.
        viewModel.setApplication(app)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FirmwareUpdateFragmentBinding.inflate(inflater)

        viewBinding.toolbar.setNavigationOnClickListener {
            if (!isUpdating)
                findNavController().navigateUp()
        }

        // Set up back button via OnBackPressedCallback
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is registered as enabled, so it consumes every back press. During
                // an update a press does nothing at all, and the activity's default handling does
                // not run either.
                override fun handleOnBackPressed() {
                    if (!isUpdating) {
                        findNavController().navigateUp()
                    }
                }
            }
        )

        viewBinding.btnUpdateFirmware.setOnClickListener {
            viewModel.startFirmwareUpdate()
        }

        // Loading shows the overlay and Success shows the alert followed by a delayed exit. Any
        // other state is ignored.
        viewModel.updateStatus.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AsyncTaskState.Loading -> showProgress()
                is AsyncTaskState.Success -> showSuccess()
                is AsyncTaskState.Error -> {
                    hideProgress()
                    // A TimeoutException never reaches the error alert. It ends in
                    // firmwareUpdateTimeLimitReached, which finishes with showSuccess.
                    if (state.exception is TimeoutException) {
                        firmwareUpdateTimeLimitReached()
                    } else {
                        // If the exception has no message, the unknown_error string is shown
                        // instead.
                        val message = state.exception.localizedMessage ?: getString(R.string.unknown_error)
                        showAlertError(message)
                    }
                }
                else -> {}
            }
        }

        // Setup Observers
        viewBinding.btnUpdateFirmware.visibility = View.GONE
        // These views stay hidden until releaseNotes emits, and an empty list keeps them hidden.
        viewBinding.tvNotesTitle.visibility = View.GONE
        viewBinding.tvNotesList.visibility = View.GONE
        viewModel.releaseNotes.observe(viewLifecycleOwner) { notes ->
            viewBinding.btnUpdateFirmware.visibility = if (notes.isNotEmpty()) View.VISIBLE else View.GONE
            viewBinding.tvNotesTitle.visibility = if (notes.isNotEmpty()) View.VISIBLE else View.GONE
            viewBinding.tvNotesList.visibility = if (notes.isEmpty()) View.GONE else View.VISIBLE
            // For example, the list ["Fix A", "Fix B"] becomes two lines: "• Fix A" and "• Fix B".
            viewBinding.tvNotesList.text = notes.joinToString("\n") { "\u2022 $it" }
        }
        // This controls progressBar, which is separate from the cvFirmwareUpdating overlay that
        // showProgress controls.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            viewBinding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        return viewBinding.root
    }

    /**
     * Each level of selectedVehicle, lastKnownState and ioStatus is null-checked before fotaStatus
     * is read.
     */
    private fun firmwareUpdateTimeLimitReached() {

        // Clear the ioStatus fotaStatus value
        if (app.selectedVehicle != null
            && app.selectedVehicle.lastKnownState != null
            && app.selectedVehicle.lastKnownState.ioStatus != null) {

            val ioStatus = app.selectedVehicle.lastKnownState.ioStatus
            val isFotaOn = ioStatus.fotaStatus

            // Only do this if the fota status is set to true
            if (isFotaOn) {
                // The cache is written and saved only when the flag was true, so an already-false
                // flag causes no save.
                app.selectedVehicle.lastKnownState.ioStatus.fotaStatus = false
                app.saveVehiclesCache()
            }
        }

        // Success is shown whether or not a vehicle or flag was found.
        showSuccess()
    }

    override fun apiResponse(resp: Response<*>) {
        isUpdating = false
        if (resp.body() != null) {
            if (resp.body() is CommandResponse) {
                // A CommandResponse body calls startFirmwareUpdate again. A null body or any other
                // type hides the progress and opens the failure dialog.
                viewModel.startFirmwareUpdate()
            } else {
                hideProgress()
                showFirmwareUpdateInitFailed()
            }
        } else {
            hideProgress()
            showFirmwareUpdateInitFailed()
        }
    }

    override fun apiFailure(
        api: Any?,
        pathParams: Any?,
        queryParams: Any?,
        body: Any?,
        contentType: String?,
        url: Any?,
        failureCode: String
    ) {
        hideProgress()

        isUpdating = false
        // Only this exact message, compared case-insensitively, logs the user out. Any other code
        // offers a retry with the same request parameters.
        if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
            app.logOut()
        } else {
            try {
                val act = activity
                // The retry dialog is skipped if the fragment is detached or the activity is
                // finishing. A NullPointerException is logged instead of being thrown.
                if (act != null && !act.isFinishing) {
                    app.showTryAgain(
                        act, api, this, pathParams, queryParams, body, contentType, url
                    ) { _, _ -> }.show()
                }
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
    }

    override fun apiFailureWithDetail(resp: Response<*>?, detail: String?) {
        hideProgress()
        isUpdating = false
        // The response and detail are passed to the application's own handler after the local
        // state is reset.
        app.apiFailureWithDetail(resp, detail)
    }

    // Show the success message as an alert
    private fun showSuccess() {
        showAlert(
            R.string.firmware_update_message_success,
            R.string.firmware_update_title)

        // Show this success message for a bit and then navigate back.
        val mainHandler = Handler(Looper.getMainLooper())
        // The fragment navigates up after 3000 ms. The isDestroyed check skips navigation if the
        // fragment has gone by then.
        mainHandler.postDelayed({
            if (!isDestroyed) {
                findNavController().navigateUp()
            }
        }, 3000)
    }

    // Show the paused state error
    private fun showPausedStateError(expirationDate: String) {
        if (!isDestroyed) {
            // expirationDate is put into the expired_with_date format string before the dialog
            // opens.
            findNavController().navigate(
                FirmwareUpdateFragmentDirections.openDialog(
                    String.format(getString(R.string.expired_with_date), expirationDate),
                    getString(R.string.expired_device)))
        }
    }

    // Show the timeout error
    private fun showTimeoutError() {
        if (!isDestroyed) {
            findNavController().navigate(
                FirmwareUpdateFragmentDirections.openDialog(
                    getString(R.string.firmware_update_title),
                    getString(R.string.communicationtimeout)))
        }
    }

    // Show the "firmware update initialized" failed
    private fun showFirmwareUpdateInitFailed() {
        if (!isDestroyed) {
            findNavController().navigate(
                FirmwareUpdateFragmentDirections.openDialog(
                    getString(R.string.firmware_update_title),
                    getString(R.string.firmware_update_initialized_failed)))
        }
    }

    // Show the progress
    private fun showProgress() {
        // isUpdating is set first, so navigation is blocked at once. The button is disabled to
        // prevent a second start.
        isUpdating = true
        viewBinding.cvFirmwareUpdating.visibility = View.VISIBLE
        viewBinding.rlFirmwareUpdateBackground.visibility = View.VISIBLE
        viewBinding.btnUpdateFirmware.isEnabled = false
    }

    // Hide the progress
    private fun hideProgress() {
        // isUpdating is cleared even when the fragment is destroyed. Only the view changes are
        // skipped in that case.
        isUpdating = false
        if (!isDestroyed) {
            viewBinding.cvFirmwareUpdating.visibility = View.GONE
            viewBinding.rlFirmwareUpdateBackground.visibility = View.GONE
            viewBinding.btnUpdateFirmware.isEnabled = true
        }
    }
}
