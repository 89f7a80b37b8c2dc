/*
 * Dialog that points the user to a support web page. The submit button launches a view intent for
 * the page, and cancel dismisses. If the launch fails, displayErrorMessage reveals an error label
 * and the link as text, and tapping the link copies it to the clipboard so the user can open it
 * themselves.
 */
package com.calvabex.droneapp.features.login.mfa

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.MfaLoginNeedHelpDialogBinding

class MfaLoginNeedHelpDialog : DroneMobileDialogFragment<MfaLoginNeedHelpDialogBinding>(){

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding get() =
        MfaLoginNeedHelpDialogBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnSubmitRequest.setOnClickListener {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // view intent. The catch covers that and any other launch failure by falling back to
            // the visible link.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://help.skyvane.example/s/contactsupport")))
            } catch (e: Exception) {
                e.printStackTrace()
                displayErrorMessage()
            }
        }
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun displayErrorMessage() {
        // The error label and link only become visible after a failed launch. This sets the link
        // text and shows both.
        viewBinding.tvMfaLoginNeedHelpErrorLink.text = "https://help.skyvane.example/s/contactsupport"
        viewBinding.tvMfaLoginNeedHelpError.visibility = View.VISIBLE
        viewBinding.tvMfaLoginNeedHelpErrorLink.visibility = View.VISIBLE
        // setOnClickListener replaces any earlier listener, so repeated failed launches do not
        // stack copy handlers.
        viewBinding.tvMfaLoginNeedHelpErrorLink.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first argument is the clip's user-visible label. Nothing in this method confirms
            // the copy to the user.
            val clip = ClipData.newPlainText("Skyvane support link", "https://help.skyvane.example/s/contactsupport")
            clipboard.setPrimaryClip(clip)
        }
    }
}
