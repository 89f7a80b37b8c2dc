/*
 * Shows the release notes in a vertical RecyclerView. It first reads a JSON list cached in app
 * preferences and calls the release-notes API only when that cache is missing or empty. The
 * fragment passes itself as the AsyncTaskCallback, so the API result comes back through
 * apiResponse, apiFailure or apiFailureWithDetail. Each callback hides the progress bar that
 * loadReleaseNotes showed. A successful response replaces the list already held by the adapter.
 */
package com.calvabex.droneapp.settings.preferences

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ReleaseNotesFragmentBinding
import com.calvabex.droneapp.features.releasenotes.ReleaseNotesListAdapter
import com.calvabex.droneapp.models.ReleaseNotesListResponse
import com.calvabex.droneapp.models.ReleaseNotesResponse
import retrofit2.Response
import timber.log.Timber

class ReleaseNotesFragment : DroneMobileFragment(), AsyncTaskCallback {

    private lateinit var app: DroneMobileApplication
    private lateinit var view: ReleaseNotesFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        app = activity?.application as DroneMobileApplication
        view = ReleaseNotesFragmentBinding.inflate(inflater, container, false)

        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        val notes: ArrayList<ReleaseNotesResponse> = arrayListOf()

        // A null or empty preference string leaves notes empty, which triggers the network load
        // below.
        AppPreferences.getInstance().getPreferenceString(181)?.let {
            if (it.isNotEmpty()) {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ReleaseNotesResponse objects instead of plain maps.
                val type = object : TypeToken<ArrayList<ReleaseNotesResponse>>() {}.type
                notes.addAll(gson.fromJson(it, type))
            }
        }

        // linear layout manager in vertical manner
        view.rvReleaseNotes.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // set adapter on recyclerview
        view.rvReleaseNotes.adapter = ReleaseNotesListAdapter(notes)
        view.rvReleaseNotes.setHasFixedSize(true)

        // Cached notes are shown as they are and are not refreshed from the server.
        if (notes.isEmpty()) loadReleaseNotes()

        return view.root
    }

    private fun loadReleaseNotes() {
        view.progressBar.visibility = View.VISIBLE

        val apiCreate = ApiService.create(ApiService.ApiGetReleaseNotes::class.java)
        val task = ApiCallTask(apiCreate, this, null, null, null, null, null)
        task.execute()
    }

    /**
     * The isDestroyed guard keeps late responses from touching the binding. A null body hides the
     * spinner and leaves the list unchanged.
     */
    override fun apiResponse(resp: Response<*>) {
        if (!isDestroyed) {
            view.progressBar.visibility = View.GONE
            resp.body()?.let {
                // The body is cast without a check, so this callback expects only the
                // release-notes request made above.
                val response = it as ReleaseNotesListResponse
                val adapter = view.rvReleaseNotes.adapter as ReleaseNotesListAdapter
                // The adapter's data is replaced and the whole list redrawn, since no per-item
                // change is known.
                adapter.setReleaseNotes(response.results)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun apiFailure(
        api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
        url: Any?, failureCode: String
    ) {
        if (!isDestroyed) view.progressBar.visibility = View.GONE

        // A failure text equal to this credentials message, in any letter case, logs the user out
        // instead of offering a retry.
        if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
            app.logOut()
        } else {
            try {
                if (!isDestroyed) {
                    // The original request pieces are handed back, so the try-again dialog can
                    // repeat the same call with this fragment as the callback. Its click listener
                    // shows the progress bar again while the retry runs.
                    app.showTryAgain(
                        requireContext(), api, this, pathParams, queryParams, body,
                        contentType, url,
                        DialogInterface.OnClickListener { _, _ -> view.progressBar.visibility = View.VISIBLE }
                    ).show()
                }
            } catch (e: NullPointerException) {
                // An NPE while building or showing the dialog is logged rather than crashing the
                // screen.
                Timber.e(e)
            }
        }
    }

    override fun apiFailureWithDetail(resp: Response<*>?, detail: String?) {
        if (!isDestroyed) view.progressBar.visibility = View.GONE
        // Detail handling is delegated to the application even when the fragment is destroyed;
        // only the progress-bar update is guarded.
        app.apiFailureWithDetail(resp, detail)
    }
}
