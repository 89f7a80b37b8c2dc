/*
 * Shows a confirmation dialog that deletes the media item passed as a navigation argument through
 * the nav-graph-scoped gallery view model, then posts a fragment result and closes. Cancel closes
 * the dialog without posting any result.
 */
package com.calvabex.droneapp.features.activity.xc

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.GalleryDeleteMediaDialogBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import timber.log.Timber

class GalleryDeleteMediaDialog : DroneMobileDialogFragment<GalleryDeleteMediaDialogBinding>() {

    private val args by navArgs<GalleryDeleteMediaDialogArgs>()
    private val viewModel by droneNavGraphViewModels<GalleryViewModel>()

    companion object {
        const val RESULT_KEY = "delete_result_key"
        const val RESULT_EXTRA_ACTION = "result_extra_action"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GalleryDeleteMediaDialogBinding get()
    {
        return GalleryDeleteMediaDialogBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The default width is used only when the dialog is created in landscape orientation.
        useDefaultWidth = resources.configuration.orientation == ORIENTATION_LANDSCAPE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

       viewBinding.btnDelete.setOnClickListener {
           try
           {
               viewModel.delete(args.mediaItem)
           }
           catch (e: Exception)
           {
               Timber.e(e)
           }

           val result = Bundle().apply {
               putBoolean(RESULT_EXTRA_ACTION, true)
           }

           // A listener on RESULT_KEY receives RESULT_EXTRA_ACTION, which is only ever set to true
           // here.
           setFragmentResult(RESULT_KEY, result)
           dismiss()
       }

        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
