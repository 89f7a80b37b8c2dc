/*
 * Shows a phone-storage-full notice whose only action is an OK button that dismisses it; it posts
 * no fragment result.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.DownloadPhoneStorageFullDialogBinding

class DownloadPhoneStorageFullDialog : DroneMobileDialogFragment<DownloadPhoneStorageFullDialogBinding>() {

    /**
     * Gives the base dialog the inflate function for this dialog's layout binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding get() {
        return DownloadPhoneStorageFullDialogBinding::inflate
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvOk.setOnClickListener {
            dismiss()
        }
    }
}
