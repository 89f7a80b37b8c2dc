/*
 * Shows a dialog anchored to the bottom of the screen with three actions: go to picking a
 * favourite filter, go to saving the current filters as a favourite, or close the dialog. The
 * style is set in onCreate, and the buttons are wired in onCreateView. The window is resized in
 * onStart, once the dialog window exists, to the screen width minus 16dp on each side and is
 * lifted 35dp off the bottom.
 */
package com.calvabex.droneapp.features.activity.filters

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.FragmentActivityFiltersFavoriteDialogBinding
import com.calvabex.droneapp.utils.Utils

class FragmentActivityFiltersFavouriteDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, so it belongs in
        // onCreate rather than in the view setup.
        setStyle(STYLE_NORMAL, R.style.DialogFragment)
    }

    override fun onStart() {
        super.onStart()
        // The window is re-measured on every start, so the size follows the current display width.
        updatePositionAndSize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewBinding = FragmentActivityFiltersFavoriteDialogBinding.inflate(inflater)

        viewBinding.btnSelectFavorite.setOnClickListener {
            findNavController().navigate(FragmentActivityFiltersFavouriteDialogDirections.selectFavoriteFilter())
        }
        viewBinding.btnSaveToFavorites.setOnClickListener {
            findNavController().navigate(FragmentActivityFiltersFavouriteDialogDirections.saveFiltersToFavorites())
        }
        viewBinding.btnCloseFilterDialog.setOnClickListener {
            dialog?.dismiss()
        }

        return viewBinding.root
    }

    private fun updatePositionAndSize() {

        val widthPixels = DisplayMetrics().also {
            // On Android 11 (API 30) and later, the real metrics come from the activity's display;
            // older versions fall back to the deprecated defaultDisplay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity?.display?.getRealMetrics(it)
            } else {
                @Suppress("DEPRECATION")
                activity?.windowManager?.defaultDisplay?.getMetrics(it)
            }
        }.widthPixels

        dialog?.window?.also {
            // For example, a 1080px-wide screen at density 2.75 turns 16dp into 44px, giving a
            // width of 1080 − 88 = 992px, while the height wraps the content.
            it.setLayout(
                (widthPixels - 2 * Utils.convertDpToPixel(16f, it.context)).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.BOTTOM)
            val layoutParams = it.attributes
            // With BOTTOM gravity, y is an offset upward from the bottom edge, so the dialog
            // floats 35dp above it.
            layoutParams.y = Utils.convertDpToPixel(35f, it.context).toInt()
            // Reassigning attributes pushes the edited parameters back to the window; changing the
            // object alone does not apply them.
            it.attributes = layoutParams
        }
    }
}
