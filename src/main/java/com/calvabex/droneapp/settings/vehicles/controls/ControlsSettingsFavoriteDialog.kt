/*
 * Bottom-anchored dialog offering three actions: open the controls list, save to favorites, or
 * close. Its style is set in onCreate, and its window is sized and placed in onStart, once the
 * dialog and its window exist.
 */
package com.calvabex.droneapp.settings.vehicles.controls

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.FragmentControlsFiltersFavoriteDialogBinding
import com.calvabex.droneapp.utils.Utils

class ControlsSettingsFavoriteDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFragment)
    }

    override fun onStart() {
        super.onStart()
        updatePositionAndSize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentControlsFiltersFavoriteDialogBinding.inflate(inflater)
        // Both navigation buttons leave this dialog through nav graph actions, while the close
        // button only dismisses it.
        binding.btnSelectFavorite.setOnClickListener {
            findNavController().navigate(
                ControlsSettingsFavoriteDialogDirections.openControlsList()
            )
        }
        binding.btnSaveToFavorites.setOnClickListener {
            findNavController().navigate(
                ControlsSettingsFavoriteDialogDirections.saveToFavorites()
            )
        }
        binding.btnCloseFilterDialog.setOnClickListener {
            dialog?.dismiss()
        }
        return binding.root
    }

    private fun updatePositionAndSize() {
        // The width is the screen width minus twice the 16 dp margin as converted by
        // Utils.convertDpToPixel. If that conversion gives 42 px on a 1080 px screen, the dialog
        // is 996 px wide.
        val width = resources.displayMetrics.widthPixels
        dialog?.window?.also {
            it.setLayout(
                (width - Utils.convertDpToPixel(16f, it.context) * 2).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.BOTTOM)
            // With bottom gravity, y lifts the dialog 35 dp above the bottom edge, and toInt
            // truncates any fraction.
            it.attributes = it.attributes.apply {
                y = Utils.convertDpToPixel(35f, it.context).toInt()
            }
        }
    }
}
