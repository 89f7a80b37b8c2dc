/*
 * Shows a dialog telling the user their account was deleted. When a stored e-mail for that account
 * exists, it is appended in bold after a localized message. On view creation the dialog also calls
 * clearAccountDeleted on the application object, so that happens as soon as the dialog appears
 * rather than when OK is pressed, and the OK button only dismisses.
 */
package com.calvabex.droneapp.features.login

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.AccountDeletedDialogBinding

class AccountDeletedDialog : DroneMobileDialogFragment<AccountDeletedDialogBinding>(){

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding get() =
        AccountDeletedDialogBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 214: e-mail of the deleted account
        AppPreferences.getInstance().getPreferenceString(214)?.let { deletedEmail ->
            val deletedMessage = getString(R.string.account_deleted_message)
            viewBinding.tvAccountDeletedMessage.text = SpannableStringBuilder(deletedMessage).apply {
                append(" ")
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the bold to the appended e-mail, so the message and
                // the space before it stay in the normal weight.
                append(deletedEmail, StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        val app = (activity?.application as DroneMobileApplication)
        // This runs each time the view is created and before any click, so it happens however the
        // dialog is later closed.
        app.clearAccountDeleted()

        viewBinding.btnAccountDeletedOkay.setOnClickListener {
            dismiss()
        }
    }
}
