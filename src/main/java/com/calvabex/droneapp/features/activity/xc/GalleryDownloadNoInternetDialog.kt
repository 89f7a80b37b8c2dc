/*
 * Shows an informational dialog from its view binding with a single OK control that only dismisses
 * it. It posts no result and keeps no state.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.GalleryDownloadNoInternetDialogBinding

class GalleryDownloadNoInternetDialog : DroneMobileDialogFragment<GalleryDownloadNoInternetDialogBinding>() {

    /**
     * Gives the base dialog the binding's inflate function to build the view.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GalleryDownloadNoInternetDialogBinding get()
    {
        return GalleryDownloadNoInternetDialogBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.tvOk.setOnClickListener {
            dismiss()
        }
    }
}
