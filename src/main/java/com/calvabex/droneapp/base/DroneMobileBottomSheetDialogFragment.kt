/*
 * A base bottom-sheet dialog fragment that inflates a view binding through the subclass's
 * bindingInflater. It opens the sheet fully expanded, with an optional height given as a
 * percentage of the display. The binding is held only from onCreateView to onDestroyView. Alerts
 * clear any banner on the host activity and then build a new one on the dialog itself, so the
 * banner appears in the sheet's window. keepScreenOn changes a flag on the host activity's window,
 * not on the dialog's.
 */
package com.calvabex.droneapp.base

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tapadoo.alerter.Alerter
import com.calvabex.droneapp.R

abstract class DroneMobileBottomSheetDialogFragment<T: ViewBinding> : BottomSheetDialogFragment() {
    /**
     * This property is only valid between onCreateView and onDestroyView.
     */
    val viewBinding get() = _viewBinding as T
    /**
     * This is stored as the base ViewBinding type and cast to T each time viewBinding is read. It
     * is null outside the view's lifetime.
     */
    private var _viewBinding: ViewBinding? = null
    /**
     * This is the share of the physical display height, in percent, given to the sheet, and 0
     * keeps the sheet's own height. For example, 75 on a 2400 px display gives 1800 px.
     */
    var customHeightModifier = 0
    /**
     * This is copied to BottomSheetBehavior.skipCollapsed when the dialog shows. When true,
     * dragging down dismisses the sheet instead of stopping at the collapsed state.
     */
    var skipCollapsed = true

    /**
     * This is called with attachToParent set to false, because the fragment attaches the returned
     * root itself.
     */
    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        _viewBinding = bindingInflater(inflater, container, false)
        return _viewBinding!!.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // A banner shown on behalf of this sheet is removed along with its view.
        activity?.let { Alerter.clearCurrent(it) }
        _viewBinding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        configDialog(dialog)
        return dialog
    }

    private fun configDialog(dialog: Dialog) {
        // The setup runs in the show listener, once the dialog's sheet container can be looked up
        // by its id.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout = bottomSheetDialog.findViewById<FrameLayout>(com.calvabex.droneapp.R.id.design_bottom_sheet)
            // Clearing the container's background leaves only the inflated layout's own background
            // visible.
            parentLayout?.background = null
            if (customHeightModifier != 0) {
                // Resources.getSystem gives the whole display's height in pixels, not the
                // window's. The float math truncates, so 33 percent of 2000 gives 660.
                val displayHeight: Int = Resources.getSystem().displayMetrics.heightPixels
                parentLayout?.layoutParams?.height =
                    (displayHeight.toFloat() * customHeightModifier / 100).toInt()
                parentLayout?.requestLayout()
            }
            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            // Expanding on show means the sheet opens at full height rather than the peek height.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = skipCollapsed
        }
    }

    fun showAlert(message: String?, title: String = "", duration: Long = 0L) {
        // The default durations match the activity's: 3000 ms for success, 4000 ms for warning and
        // 6000 ms for error, used whenever the duration is zero or less.
        showAlerterView(message, title, R.drawable.ic_success_small, duration.takeIf { it > 0 } ?: 3000)
    }

    fun showAlertWarning(message: String?, title: String = "", duration: Long = 0L) {
        showAlerterView(message, title, R.drawable.ic_notification_exclamation, duration.takeIf { it > 0 } ?: 4000)
    }

    fun showAlertError(message: String?, title: String = "", duration: Long = 0L) {
        showAlerterView(message, title, R.drawable.ic_error_small, duration.takeIf { it > 0 } ?: 6000)
    }

    fun showAlertError(error: Throwable) = showAlertError(error.localizedMessage)

    /**
     * This does nothing when the fragment has no activity.
     */
    fun keepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun showAlerterView(message: String?, title: String, @DrawableRes iconDrawableId: Int, duration: Long) {
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        val backgroundColor = when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> R.color.backgroundColor1Light
            AppCompatDelegate.MODE_NIGHT_YES -> R.color.backgroundColor1Dark
            else -> R.color.backgroundColor1
        }

        // Any banner on the activity is cleared first, so it does not stay behind the new one in
        // the dialog.
        activity?.let { Alerter.clearCurrent(it) }
        // Building the banner on the dialog draws it in the dialog's window, above the sheet. With
        // no dialog, nothing is shown.
        dialog?.let {
            Alerter.create(it, R.layout.alerter_custom_layout).apply {
                setBackgroundColorRes(backgroundColor)
                setElevation(20f)
                val root = layoutContainer ?: return@apply
                val ivIcon: ImageView? = root.findViewById(R.id.ivIcon)
                val tvTitle: TextView = root.findViewById(R.id.tvTitle)
                tvTitle.visibility = if (title.isNotBlank()) View.VISIBLE else View.GONE
                tvTitle.text = title
                val tvMessage : TextView? = root.findViewById(R.id.tvMessage)
                ivIcon?.setImageResource(iconDrawableId)
                tvMessage?.text = message ?: getString(R.string.unknown_error)
            }.enableIconPulse(false)
                .setDuration(duration)
                .show()
        }
    }
}
