/*
 * Shows release notes for the firmware installed on the selected vehicle. onAttach caches the
 * application object. onCreateView reads it to fill the device type and version labels and, when a
 * last known state exists, starts a release notes request behind a progress bar. Results come back
 * through the AsyncTaskCallback methods. apiResponse finds the entry matching the installed
 * version and renders its notes as bulleted lines. The failure methods hide the progress bar, then
 * either log out or offer a retry.
 */
package com.calvabex.droneapp.features.home

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ApiHelpers.GetFirmwareUpdateQuery
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.FirmwareReleaseNotesFragmentBinding
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.models.FirmwareUpdateListResponse
import retrofit2.Response
import timber.log.Timber

class FirmwareReleaseNotesFragment : DroneMobileFragment(), AsyncTaskCallback {
    private lateinit var viewBinding: FirmwareReleaseNotesFragmentBinding
    /**
     * Set in onAttach, which runs before onCreateView reads it.
     */
    private lateinit var app: DroneMobileApplication

    /**
     * Shown when the state has no version, and also compared against response entries. An entry
     * matches only if its version equals this text, ignoring case.
     */
    private var firmwareVersion = "not available"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app = context.applicationContext as DroneMobileApplication
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FirmwareReleaseNotesFragmentBinding.inflate(inflater)
        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        app.selectedVehicle?.let {
            // Uses the module name first, and falls back to the name of the DeviceType found from
            // the device key.
            viewBinding.tvReleaseNotesDeviceType.text = it.moduleName
                ?: DeviceType.getType(it.deviceKey).name

            // Without a last known state no request is sent, and the version label and progress
            // bar stay untouched.
            it.lastKnownState?.let { lastKnownState ->

                lastKnownState.firmwareVersion?.let { version ->
                    firmwareVersion = version
                }

                viewBinding.tvReleaseNotesFirmwareVersion.text =
                    String.format(getString(R.string.firmware_version), firmwareVersion)

                viewBinding.progressBar.visibility = View.VISIBLE
                // The fragment is passed as the callback, so the outcome arrives in apiResponse,
                // apiFailure or apiFailureWithDetail.
                val constructApiTask = ApiCallTask(
                    ApiService.create(ApiService.ApiGetFirmwareReleaseNotes::class.java),
                    this,
                    null,
                    GetFirmwareUpdateQuery(null, 100),
                    null,
                    null,
                    null
                )
                constructApiTask.execute()
            }
        }

        return viewBinding.root
    }

    override fun apiResponse(resp: Response<*>) {
        // A response that arrives after destruction is ignored, and so is one with no body. With
        // no body the progress bar stays visible.
        if (isDestroyed || resp.body() == null) {
            return
        }
        viewBinding.progressBar.visibility = View.GONE
        if (resp.body() is FirmwareUpdateListResponse) {
            val firmwareListResp = resp.body() as FirmwareUpdateListResponse
            // Each matching entry overwrites the description, so the last entry with that version
            // is the one shown.
            for (f in firmwareListResp.results) {

                if (f.firmwareVersion.equals(firmwareVersion, true)) {
                    val notes = f.releaseNotes
                    // The regex is a newline, so each line of the notes becomes one element.
                    val separated = notes.split("\\n".toRegex()).toTypedArray()

                    val builder = SpannableStringBuilder(notes)

                    // Each line gets a 30-pixel BulletSpan over its first character, found with
                    // indexOf. For example, "Fix A\nFix B" gets spans starting at 0 and 6.
                    for (s in separated) {
                        builder
                            .setSpan(
                                BulletSpan(30),
                                notes.indexOf(s),
                                notes.indexOf(s) + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                    }

                    viewBinding.tvReleaseNotesDescription.text = builder

                }

            }
        }
    }

    override fun apiFailure(
        api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
        url: Any?, failureCode: String
    ) {
        // viewBinding is only touched while the fragment is alive.
        if (!isDestroyed) {
            viewBinding.progressBar.visibility = View.GONE
        }
        // This exact message (case ignored) means the credentials are rejected, so the app logs
        // out instead of offering a retry.
        if (failureCode.equals("incorrect authentication credentials.", true)) {
            app.logOut()
        } else {
            try {
                if (!isDestroyed) {
                    // The dialog gets the original request parts and this fragment as callback.
                    // Its button listener only shows the progress bar again.
                    app.showTryAgain(context, api, this, pathParams, queryParams, body, contentType, url, DialogInterface.OnClickListener { dialog, which ->
                        viewBinding.progressBar.visibility = View.VISIBLE
                    }).show()
                }
            } catch (e: NullPointerException) {
                // A NullPointerException raised while building or showing the dialog is logged
                // rather than rethrown.
                Timber.e(e)
            }
        }
    }

    override fun apiFailureWithDetail(resp: Response<*>?, detail: String?) {
        if (!isDestroyed) {
            viewBinding.progressBar.visibility = View.GONE
        }
        // Detailed failures go to the application even after this fragment is destroyed.
        app.apiFailureWithDetail(resp, detail)
    }
}
