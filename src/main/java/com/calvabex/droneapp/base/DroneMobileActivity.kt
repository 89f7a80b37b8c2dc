/*
 * A base activity that turns on saved-state handles, supplies the extras that view model factories
 * read, and shows top-of-screen Alerter banners. Each resume copies the system 12/24-hour setting
 * into the shared DateTimeUtils flag. The success, warning and error methods each pick an icon and
 * a default duration. They all pass to showAlerterView, which picks a background colour from the
 * app-wide night mode, fills a custom layout and replaces any banner already on screen. onStop
 * clears the current banner.
 */
package com.calvabex.droneapp.base

import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.tapadoo.alerter.Alerter
import com.tapadoo.alerter.OnHideAlertListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.utils.DateTimeUtils

open class DroneMobileActivity : AppCompatActivity() {

    /**
     * This runs during construction, while the lifecycle is still initialized, which the library
     * requires before SavedStateHandles can be created from the extras below.
     */
    init {
        enableSavedStateHandles()
    }

    /**
     * The creation extras activity 1.5+ hands to view model factories (the app's factories read the
     * application and make a SavedStateHandle; the activity library here predates them).
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras = MutableCreationExtras().apply {
        set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, application)
        set(SAVED_STATE_REGISTRY_OWNER_KEY, this@DroneMobileActivity)
        set(VIEW_MODEL_STORE_OWNER_KEY, this@DroneMobileActivity)
        // Intent extras become the default arguments, so a SavedStateHandle built from these
        // extras starts with the intent's keys. With no intent or no extras, the key is left
        // unset.
        intent?.extras?.let { set(DEFAULT_ARGS_KEY, it) }
    }

    override fun onResume() {
        super.onResume()
        // This is re-read on every resume, so a change to the system time format made while the
        // activity was in the background still reaches DateTimeUtils.
        DateTimeUtils.timeIn24Hrs = DateFormat.is24HourFormat(this)
    }

    fun showAlert(message: String?, title: String = "", duration: Long = 0L, onHideAlertListener: OnHideAlertListener? = null) {
        // A duration of zero or less falls back to the default. For example, showAlert("Saved")
        // lasts 3000 ms, a duration of 1500 keeps 1500, and -5 gives 3000.
        showAlerterView(message, title, R.drawable.ic_success_small, duration.takeIf { it > 0 } ?: 3000, onHideAlertListener)
    }

    fun showAlertWarning(message: String?, title: String = "", duration: Long = 0L, onHideAlertListener: OnHideAlertListener? = null) {
        showAlerterView(message, title, R.drawable.ic_notification_exclamation, duration.takeIf { it > 0 } ?: 4000, onHideAlertListener)
    }

    fun showAlertError(message: String?, title: String = "", duration: Long = 0L, onHideAlertListener: OnHideAlertListener? = null) {
        showAlerterView(message, title, R.drawable.ic_error_small, duration.takeIf { it > 0 } ?: 6000, onHideAlertListener)
    }

    /**
     * A throwable with no localized message passes null, which showAlerterView replaces with the
     * unknown-error string.
     */
    fun showAlertError(error: Throwable, onHideAlertListener: OnHideAlertListener? = null) =
        showAlertError(error.localizedMessage, onHideAlertListener = onHideAlertListener)

    private fun showAlerterView(message: String?, title: String, @DrawableRes iconDrawableId: Int, duration: Long, onHideAlertListener: OnHideAlertListener?) {
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        // Only a forced light or dark mode gets the suffixed colours. Follow-system and any other
        // mode use the plain resource.
        val backgroundColor = when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> R.color.backgroundColor1Light
            AppCompatDelegate.MODE_NIGHT_YES -> R.color.backgroundColor1Dark
            else -> R.color.backgroundColor1
        }

        // This is a local function, so it can be called at once or deferred until the current
        // banner has been cleared.
        fun show() = Alerter.create(this, R.layout.alerter_custom_layout).apply {
            setBackgroundColorRes(backgroundColor)
            setElevation(20f)
            // Without a layout container the views are not filled in, but the chained settings and
            // show still run, because the return only leaves the apply block.
            val root = layoutContainer ?: return@apply
            val ivIcon: ImageView? = root.findViewById(R.id.ivIcon)
            val tvTitle: TextView = root.findViewById(R.id.tvTitle)
            // A blank title, such as the default "", hides the title view.
            tvTitle.visibility = if (title.isNotBlank()) View.VISIBLE else View.GONE
            tvTitle.text = title
            val tvMessage : TextView? = root.findViewById(R.id.tvMessage)

            ivIcon?.setImageResource(iconDrawableId)
            tvMessage?.text = message ?: getString(R.string.unknown_error)
        }
            .setOnHideListener { onHideAlertListener?.onHide() }
            .enableIconPulse(false)
            .setDuration(duration)
            .show()

        // isShowing is global to Alerter, so a visible banner is cleared first and the new one is
        // shown in the clear callback. This keeps two banners from overlapping.
        if (Alerter.isShowing) Alerter.clearCurrent(this) { show() } else show()
    }

    override fun onStop() {
        super.onStop()
        Alerter.clearCurrent(this)
    }
}
