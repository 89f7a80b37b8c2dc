/*
 * Base fragment that subclasses extend to share lifecycle logging, status bar styling, guarded
 * navigation and alert display. Each lifecycle callback writes a Timber line tagged with the
 * concrete subclass name, and view creation and destruction also add Sentry breadcrumbs.
 * Navigation goes through findNavControllerSafe, which swallows lookup failures, and navigateSafe,
 * which only navigates when the current destination knows the action. Alerts and keep-screen-on
 * are forwarded to the host activity, which must be a DroneMobileActivity for alerts to show.
 * openPromoLink fetches a token off the main thread, then opens a web view activity with user and
 * vehicle details.
 */
package com.calvabex.droneapp.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.tapadoo.alerter.OnHideAlertListener
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.PromoWebViewActivity
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.api.ApiUtilsKt
import com.calvabex.droneapp.logging.LogBreadcrumbType
import com.calvabex.droneapp.logging.LogCategory
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.Utils

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

open class DroneMobileFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("%s:onAttach", javaClass.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("%s:onCreate", javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("%s:onCreateView", javaClass.simpleName)
        // Tagged as navigation so Sentry shows which screen the user reached, named by the runtime
        // subclass rather than this base class.
        val breadcrumb = Breadcrumb().apply {
            type = LogBreadcrumbType.NAVIGATION
            category = LogCategory.UILIFECYCLE
            setData("screen", this@DroneMobileFragment.javaClass.simpleName)
            setData("state", "view created")
        }
        Sentry.addBreadcrumb(breadcrumb)
        // Runs on every view creation, so a subclass that wants the dark style must call
        // updateStatusBarForDarkBackground after super.onViewCreated or it is overwritten here.
        updateStatusBarForDefaultTheme()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("%s:onResume", javaClass.simpleName)
        // Shared static setting read elsewhere for time formatting; refreshed on each resume so a
        // clock format change made while the app was in the background takes effect.
        DateTimeUtils.timeIn24Hrs = DateFormat.is24HourFormat(context)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("%s:onPause", javaClass.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("%s:onDestroyView", javaClass.simpleName)
        val breadcrumb = Breadcrumb().apply {
            category = LogCategory.UILIFECYCLE
            setData("screen", this@DroneMobileFragment.javaClass.simpleName)
            setData("state", "view destroyed")
        }
        Sentry.addBreadcrumb(breadcrumb)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("%s:onDestroy", javaClass.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("%s:onDetach", javaClass.simpleName)
    }

    /**
     * In dark mode the system UI flags are left as they were, so only the colour changes.
     */
    private fun updateStatusBarForDefaultTheme() {
        requireActivity().window.statusBarColor =
            requireActivity().getColor(R.color.backgroundColor1)
        //only outside dark mode, set the LIGHT_STATUS_BAR flag.
        if (!Utils.isDarkModeOn(requireContext())) requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Setting visibility to 0 clears every system UI flag, including the light status bar flag, so
     * the status bar icons turn light against the black bar.
     */
    fun updateStatusBarForDarkBackground() {
        requireActivity().window.statusBarColor =
            requireActivity().getColor(R.color.backgroundColorBlack)
        requireActivity().window.decorView.systemUiVisibility = 0
    }

    /**
     * True if any one condition holds; for example, a fragment being removed whose view still
     * exists already counts as destroyed.
     */
    val isDestroyed: Boolean get() {
        return (isRemoving || activity == null || isDetached || !isAdded || view == null)
    }

    /**
     * The callback runs inside the try, so exceptions it throws are logged and dropped just like a
     * failed lookup, such as when the fragment has no NavHost.
     */
    fun findNavControllerSafe(callback: FindNavControllerCallback) {
        try {
            val navController = NavHostFragment.findNavController(this)
            callback.execute(navController)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * If the destination has already changed, for example after a repeated tap, the action lookup
     * returns null and a Sentry event is reported instead of navigating; a null current
     * destination does nothing and reports nothing.
     */
    fun navigateSafe(directions: NavDirections, navOptions: NavOptions? = null) {
        findNavControllerSafe { navController: NavController ->
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                val action = currentDestination.getAction(directions.actionId)
                if (action != null) {
                    // With navOptions null, NavController falls back to the options defined on the
                    // action itself.
                    navController.navigate(directions.actionId, directions.arguments, navOptions)
                } else {
                    Sentry.captureEvent(
                        SentryEvent(
                            Throwable(
                                ("Action not found: " + "currentDestination = "
                                        + currentDestination.label + ", directions = " + directions)
                            )
                        )
                    )
                }
            }
        }
    }

    fun showAlert(
        messageResourceId: Int,
        titleResourceId: Int,
        onHideAlertListener: OnHideAlertListener? = null
    ) {
        // getString needs an attached context and throws otherwise, unlike the overloads below
        // that check activity.
        showAlert(getString(messageResourceId), getString(titleResourceId), onHideAlertListener)
    }

    fun showAlert(
        message: String?,
        title: String = "",
        onHideAlertListener: OnHideAlertListener? = null
    ) {
        showAlert(message, title, 0, onHideAlertListener)
    }

    fun showAlert(
        message: String?,
        title: String = "",
        duration: Long = 0,
        onHideAlertListener: OnHideAlertListener? = null
    ) {
        // When detached the alert is silently dropped; a host that is not a DroneMobileActivity
        // throws ClassCastException here.
        val activity = activity
        if (activity != null) {
            (activity as DroneMobileActivity).showAlert(message, title, duration, onHideAlertListener)
        }
    }

    fun showAlertWarning(
        message: String?,
        title: String = "",
        duration: Long = 0,
        onHideAlertListener: OnHideAlertListener? = null
    ) {
        val activity = activity
        if (activity != null) {
            (activity as DroneMobileActivity).showAlertWarning(message, title, duration, onHideAlertListener)
        }
    }

    fun showAlertError(
        message: String?,
        title: String = "",
        duration: Long = 0,
        onHideAlertListener: OnHideAlertListener? = null
    ) {
        val activity = activity
        if (activity != null) {
            (activity as DroneMobileActivity).showAlertError(message, title, duration, onHideAlertListener)
        }
    }

    fun showAlertError(error: Throwable, onHideAlertListener: OnHideAlertListener? = null) {
        val activity = activity
        if (activity != null) {
            (activity as DroneMobileActivity).showAlertError(error, onHideAlertListener)
        }
    }

    /**
     * The flag lives on the activity window, so it stays in effect after this fragment goes away
     * until someone clears it.
     */
    fun keepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun openPromoLink(link: String) {
        val activity = activity
        if (activity != null) {
            // Tied to the fragment's lifecycle, so if the fragment is destroyed while the token is
            // being fetched the activity is never started.
            lifecycleScope.launch {
                val bearerToken = getBearerToken()
                val vehicle = (activity.applicationContext as DroneMobileApplication).selectedVehicle
                // Null when no vehicle is selected; the extra is then put as null.
                val deviceKey =
                    vehicle?.deviceKey
                val email = UserInformation.getInstance().email
                val intent = Intent(activity, PromoWebViewActivity::class.java)
                intent.putExtra("URL", link)
                intent.putExtra("BEARER_TOKEN", bearerToken)
                intent.putExtra("DEVICE_KEY", deviceKey)
                intent.putExtra("EMAIL", email)
                startActivity(intent)
            }
        }
    }

    private suspend fun getBearerToken(): String {
        // Runs the token call on the IO dispatcher and resumes the caller on its own dispatcher
        // with the result.
        return withContext(Dispatchers.IO) { ApiUtilsKt.getToken() }
    }
}
