/*
 * Shows a delete-account button that opens a confirmation dialog. Confirming it launches a
 * coroutine that refreshes the user's vehicle access from the server. It then sends one delete
 * request per distinct subscriber, or a single request for the user when that list is empty. If
 * every request succeeds, the application object marks the stored email as deleted and logs out;
 * the first failure instead shows an alert with its message. The application is held weakly from
 * onAttach until onDetach, and deletion only runs while that reference is set.
 */
package com.calvabex.droneapp.settings.account

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ApiHelpers.DeleteUserParameters
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.AccountDeletionFragmentBinding
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.executeApiCall
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountDeletionFragment : DroneMobileFragment() {

    /**
     * Empty until onAttach; while it is empty, deleteUser does nothing at all.
     */
    private var contextRef = WeakReference<DroneMobileApplication>(null)
    private lateinit var binding: AccountDeletionFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applicationContext?.let {
            // Keeps the application context rather than the activity, cast to the app's own
            // application type.
            contextRef = WeakReference(it as DroneMobileApplication)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so showProgress and hideProgress only work after this has run.
        binding = AccountDeletionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.toolbar.title = getString(R.string.account_deletion_title)

        binding.btnDeleteAccount.setOnClickListener {
            showDeletionConfirmation()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After clearing, contextRef.get() returns null, so a deletion still in flight skips its
        // account-deleted and log-out step.
        contextRef.clear()
    }

    private fun showDeletionConfirmation() {
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.areyousure)
                .setPositiveButton(R.string.ok) { _, _ ->
                    lifecycleScope.launch {
                        // Runs in lifecycleScope, so the network work is tied to the fragment's
                        // lifecycle.
                        deleteUser()
                    }
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        }
    }

    private suspend fun deleteUser() {
        val userInfo = UserInformation.getInstance()
        // This list is read before the refresh below and is only logged.
        val subscribers = userInfo.vehicleAccessList.map { it.subscriber }
        subscribers.forEach {
            Timber.d("Deleting subscriber $it")
        }

        contextRef.get()?.let {
            showProgress()
            // Make sure vehicle access list is up-to-date
            if (!updateUserVehicleAccess()) {
                // updateUserVehicleAccess has already shown an alert on failure, so this only
                // restores the controls and stops.
                hideProgress()
                return
            }
            // The fold carries the first error forward. For subscribers [3, 3, 5], distinct gives
            // [3, 5]; if 3 fails, acc holds its Throwable and the elvis skips the request for 5. A
            // null result means every request succeeded. With no vehicle access, a subscriberId of
            // zero or less is sent as null.
            val result = if (userInfo.vehicleAccessList.isEmpty()) {
                // No vehicle access, delete the user directly
                deleteSubscriber(
                    userInfo.userId,
                    if (userInfo.subscriberId > 0) userInfo.subscriberId else null
                )
            } else {
                // Stop at the first subscriber that fails to delete
                userInfo.vehicleAccessList.map { it.subscriber }.distinct().fold(null as Throwable?) { acc, subId ->
                    acc ?: deleteSubscriber(userInfo.userId, subId)
                }
            }
            if (result != null) {
                showAlertError(result.message ?: getString(R.string.unknown_error))
            } else {
                // The reference is read again because the fragment may have detached during the
                // network calls.
                contextRef.get()?.apply {
                    setAccountDeleted(UserInformation.getInstance().email)
                    logOut()
                }
            }
            hideProgress()
        }
    }

    private suspend fun updateUserVehicleAccess(): Boolean {
        val userInfo = UserInformation.getInstance()
        val api = ApiService.create(ApiService.ApiGetUser::class.java)
        return when (val result = api.executeApiCall()) {
            is ApiResult.Success -> {
                // Success counts only if the results contain an entry whose id equals userId and
                // whose vehicleAccess is non-null; anything else shows a generic error and returns
                // false.
                result.data?.results
                    ?.firstOrNull { user -> user.id == userInfo.userId }
                    ?.vehicleAccess
                    ?.let { vehicleAccess ->
                        userInfo.setVehicleAccess(vehicleAccess)
                        true
                    }
                    ?: run {
                        showAlertError(getString(R.string.unknown_error))
                        false
                    }
            }

            is ApiResult.Error -> {
                showAlertError(result.exception.message ?: getString(R.string.unknown_error))
                false
            }
        }
    }

    /**
     * Returns null on success and the exception otherwise, which lets deleteUser fold over
     * subscribers and stop at the first error.
     */
    private suspend fun deleteSubscriber(userId: Int, subId: Int?): Throwable? {
        val api = ApiService.create(ApiService.ApiDeleteUser::class.java)
        val deleteUserParams = DeleteUserParameters(userId, subId)
        return when (val result = api.executeApiCall(deleteUserParams, deleteUserParams)) {
            is ApiResult.Success -> null
            is ApiResult.Error -> result.exception
        }
    }

    fun showProgress() {
        // The blocking view and the disabled button keep a second deletion from starting while one
        // is running.
        binding.blockingView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.btnDeleteAccount.isEnabled = false
    }

    fun hideProgress() {
        binding.blockingView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.btnDeleteAccount.isEnabled = true
    }

}
