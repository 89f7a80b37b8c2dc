/*
 * A base dialog fragment that inflates a view binding through the subclass's bindingInflater and
 * holds it from onCreateView until onDestroyView. Unless useDefaultWidth is set, it widens its
 * window to nearly the full screen width. It forwards errors to the host activity's banner.
 */
package com.calvabex.droneapp.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class DroneMobileDialogFragment<T : ViewBinding> : DialogFragment() {
    val viewBinding get() = _viewBinding as T
    private var _viewBinding: ViewBinding? = null
    var useDefaultWidth = false

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = bindingInflater(inflater, container, false)
        return _viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!useDefaultWidth) {
            // This is 99 percent of the display width, truncated. For example, 1080 px gives 1069
            // px, while the height wraps the content.
            val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
            dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    /**
     * The host must be a DroneMobileActivity for the banner to show. When no activity is attached,
     * nothing happens.
     */
    fun showAlertError(error: Throwable) {
        (activity as DroneMobileActivity?)?.showAlertError(error)
    }
}
