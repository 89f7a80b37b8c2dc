/*
 * Shows a notice that a live stream was saved. The OK button just closes it, while the
 * don't-show-again button also stores a false flag for this dialog in app preferences before
 * closing.
 */
package com.calvabex.droneapp.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.databinding.LiveStreamSavedDialogBinding

class LiveStreamSavedDialog : DroneMobileDialogFragment<LiveStreamSavedDialogBinding>() {
    /**
     * Gives the base dialog the generated inflate function it uses to create viewBinding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = LiveStreamSavedDialogBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.tvOk.setOnClickListener {
            this.dismiss()
        }

        viewBinding.tvDontShowAgain.setOnClickListener {
            // Runs before dismiss, while the fragment is still attached, because requireContext
            // throws when it is not.
            this.setDoNotShowDialogAgain()
            this.dismiss()
        }
    }

    private fun setDoNotShowDialogAgain() {
        val appPreferences = AppPreferencesKtImpl(requireContext(), Gson())
        appPreferences.setShouldShowLiveStreamSavedDialog(false)
    }
}
