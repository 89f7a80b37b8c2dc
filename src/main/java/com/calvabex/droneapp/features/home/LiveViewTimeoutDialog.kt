/*
 * Asks the user whether to end the live stream and reports the answer to the parent through a
 * fragment result. The end button or a 30-second timeout sends true, and the continue button sends
 * false. Each path dismisses the dialog after sending its result.
 */
package com.calvabex.droneapp.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.LiveViewTimeoutDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveViewTimeoutDialog : DroneMobileDialogFragment<LiveViewTimeoutDialogBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = LiveViewTimeoutDialogBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.tvEnd.setOnClickListener {
            setResult(true)
            dismiss()
        }

        viewBinding.tvContinue.setOnClickListener {
            setResult(false)
            dismiss()
        }

        // Without user input, the stream is ended after 30 seconds
        lifecycleScope.launch {
            // This runs in lifecycleScope, so if the fragment is destroyed before the 30 seconds
            // pass, the coroutine is cancelled and no timeout result is sent.
            delay(30000L)
            setResult(true)
            dismiss()
        }
    }

    private fun setResult(endStream: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(LIVE_VIEW_TIMEOUT_RESULT_END_STREAM, endStream)
        // The parent reads this under LIVE_VIEW_TIMEOUT_RESULT_KEY. Until a listener consumes it,
        // a later result under the same key replaces the earlier one.
        setFragmentResult(LIVE_VIEW_TIMEOUT_RESULT_KEY, bundle)
    }

    companion object {
        const val LIVE_VIEW_TIMEOUT_RESULT_KEY = "LIVE_VIEW_TIMEOUT_RESULT_KEY"
        /**
         * The stored key string differs from the constant's name, so readers must use this
         * constant.
         */
        const val LIVE_VIEW_TIMEOUT_RESULT_END_STREAM = "LIVE_VIEW_TIMEOUT_RESULT"
    }
}
