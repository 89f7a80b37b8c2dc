/*
 * Lets the user choose whether gallery media downloads use Wi-Fi only or Wi-Fi and cellular. Each
 * option stores the choice in app preferences, then posts an empty fragment result under
 * REQUEST_KEY and closes the dialog. The preference is written before the result is posted, so a
 * listener can read the new setting from preferences.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.databinding.DownloadMediaSettingDialogBinding

class DownloadMediaSettingDialog : DroneMobileDialogFragment<DownloadMediaSettingDialogBinding>() {

    companion object {
        const val REQUEST_KEY = "download_media_setting_dialog_key"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding get() {
        return DownloadMediaSettingDialogBinding::inflate
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A new preferences object is built on each view creation and shared by both click
        // listeners.
        val appPreferences: AppPreferencesKt = AppPreferencesKtImpl(
            requireActivity().applicationContext, Gson()
        )
        viewBinding.tvDownloadWiFiOnly.setOnClickListener {
            appPreferences.setDownloadMediaWiFiOnly(true)
            setResultAndClose()
        }

        viewBinding.tvDownloadWiFiAndCellular.setOnClickListener {
            appPreferences.setDownloadMediaWiFiOnly(false)
            setResultAndClose()
        }
    }

    /**
     * The result bundle is empty, so a listener on REQUEST_KEY learns only that a choice was made,
     * not which one.
     */
    private fun setResultAndClose() {
        setFragmentResult(REQUEST_KEY, Bundle())
        dismiss()
    }
}
