package com.calvabex.droneapp.settings.vehicles.controls.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ControlsSettingsTutorialFragmentBinding
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.features.controls.v2.ControlsPageItem
import com.calvabex.droneapp.widgets.ControlsView

// Tutorial page for controls
class ControlsSettingsTutorialFragment : DroneMobileFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {

        val binding = ControlsSettingsTutorialFragmentBinding.inflate(inflater).apply {

            setUpToolbar(toolbar)

            // Show only one screen with Remote start, Lock, and Unlock buttons always
            val pagesList = listOf(
                    listOf(
                            ControlsPageItem(ControlsCommandType.REMOTE_START),
                            ControlsPageItem(ControlsCommandType.LOCK),
                            ControlsPageItem(ControlsCommandType.UNLOCK))
            )

            // One page holding three fixed items, whatever other commands exist.
            controlsLayout.setControlsPages(pagesList)

            // The check runs before showNext(), so matching childCount - 2 means this click moves
            // onto the last child. With 4 children, clicking on index 2 lands on index 3.
            btnNext.setOnClickListener {
                // When moving on to the last page, hide skip and next buttons and show finish button
                if(vfTutorial.displayedChild == vfTutorial.childCount - 2){
                    // INVISIBLE rather than GONE keeps the buttons' space, so the rest of the
                    // layout does not shift.
                    btnSkip.visibility = View.INVISIBLE
                    btnNext.visibility = View.INVISIBLE
                    btnFinish.visibility = View.VISIBLE
                }
                vfTutorial.showNext()
            }

            // Skip stores the same preference and takes the same navigation action as Finish, so
            // skipping counts as having seen the tutorial.
            btnSkip.setOnClickListener {
                // Save preference as false to indicate that the first time controls tutorial has been shown
                AppPreferences.getInstance().setPreferenceString(202, "false")
                findNavController().navigate(ControlsSettingsTutorialFragmentDirections.finishTutorial())
            }

            btnFinish.setOnClickListener {
                // Save preference as false to indicate that the first time controls tutorial has been shown
                AppPreferences.getInstance().setPreferenceString(202, "false")
                findNavController().navigate(ControlsSettingsTutorialFragmentDirections.finishTutorial())
            }

            // Finish button is shown only on the last page
            btnFinish.visibility = View.GONE
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateStatusBarForDarkBackground()
    }

    // Toolbar styling relevant to controls view
    private fun setUpToolbar(toolbar: Toolbar) {
        // Called from onCreateView, so the fragment is attached and requireContext() does not
        // throw.
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.textColorWhite))

        toolbar.setTitle(R.string.controls_title)
        toolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow_white))
    }
}
