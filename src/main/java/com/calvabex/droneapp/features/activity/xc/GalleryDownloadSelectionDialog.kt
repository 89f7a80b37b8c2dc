/*
 * Shows a dialog offering a front, rear or both camera choice and returns the pick through the
 * fragment result API. Each choice button puts the enum name under RESULT_EXTRA_SELECTION in a
 * bundle posted with RESULT_KEY, then pops the dialog off the navigation stack. Cancel only pops
 * it, so listeners receive no result for a cancelled choice.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.GalleryDownloadSelectionDialogBinding
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection

class GalleryDownloadSelectionDialog : DroneMobileDialogFragment<GalleryDownloadSelectionDialogBinding>() {

    companion object {
        const val RESULT_KEY = "result_key"
        const val RESULT_EXTRA_SELECTION = "result_extra_action"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
        GalleryDownloadSelectionDialogBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.tvFrontCamera.setOnClickListener {
            setResultAndDismiss(DownloadMediaSelection.FRONT)
        }
        viewBinding.tvRearCamera.setOnClickListener {
            setResultAndDismiss(DownloadMediaSelection.REAR)

        }
        viewBinding.tvBothCamera.setOnClickListener {
            setResultAndDismiss(DownloadMediaSelection.BOTH)
        }
        viewBinding.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * The result is posted before navigating up, so it is already waiting when the previous
     * destination becomes active again.
     */
    private fun setResultAndDismiss(selection: DownloadMediaSelection) {
        setFragmentResult(
            RESULT_KEY,
            Bundle().apply {
                // Only the constant's name is stored, e.g. "REAR", so whoever reads it has to map
                // the string back to the enum; renaming a constant changes the stored value.
                putString(RESULT_EXTRA_SELECTION, selection.name)
            },
        )
        findNavController().navigateUp()
    }
}
