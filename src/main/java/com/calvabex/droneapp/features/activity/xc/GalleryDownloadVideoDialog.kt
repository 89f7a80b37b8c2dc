/*
 * Shows a dialog whose only wired control, the OK button, closes it; nothing is handed back to the
 * caller.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.GalleryDownloadVideoDialogBinding

class GalleryDownloadVideoDialog : DroneMobileDialogFragment<GalleryDownloadVideoDialogBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = GalleryDownloadVideoDialogBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnOkay.setOnClickListener {
            // Unlike the selection dialog's navigateUp, this closes the fragment directly and
            // posts no fragment result.
            dismiss()
        }
    }
}
