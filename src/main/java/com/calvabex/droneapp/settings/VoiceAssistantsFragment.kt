/*
 * Shows the voice-assistant settings screen: onCreateView inflates its view binding, the toolbar's
 * back arrow pops the navigation stack, and one row opens a fixed web page through an implicit
 * VIEW intent.
 */
package com.calvabex.droneapp.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VoiceAssistantsFragmentBinding

class VoiceAssistantsFragment : DroneMobileFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated with the fragment's own layoutInflater and no parent, so the
        // container argument goes unused.
        return VoiceAssistantsFragmentBinding.inflate(layoutInflater).apply {

            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            tniAmazonAlexa.setNavDestination {
                // startActivity throws ActivityNotFoundException if no installed app handles this
                // VIEW intent.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/Firstech-LLC-DroneMobile/dp/B071Z28K7T/ref=sr_1_1?dchild=1&keywords=dronemobile&qid=1606244396&s=digital-skills&sr=1-1")))
            }

        }.root
    }

}
