/*
 * Builds an icon picker for one control button, whose type comes from a navigation argument.
 * onCreateView resolves that type, sets up the toolbar and fills the flIcons container with one
 * tappable item per icon, placing a type-specific aux icon first when there is one. Tapping an
 * item passes the button type and chosen icon to the view model and returns to the previous
 * screen. The buttonType field links setup to the click handlers and is assigned before any item
 * is added.
 */
package com.calvabex.droneapp.settings.vehicles.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ControlsButtonIconBinding
import com.calvabex.droneapp.databinding.ControlsSettingsLayoutIconsFragmentBinding
import com.calvabex.droneapp.features.controls.v2.ControlIcon
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel

class ControlsSettingsLayoutIconsFragment : DroneMobileFragment() {
    /**
     * args.type is converted by ControlsCommandType.getType into the button type this screen picks
     * an icon for.
     */
    private val args: ControlsSettingsLayoutIconsFragmentArgs by navArgs()
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    private lateinit var binding: ControlsSettingsLayoutIconsFragmentBinding

    /**
     * Assigned in onCreateView before any addIcon call; the click listeners read this field when
     * tapped, not when created.
     */
    private lateinit var buttonType: ControlsCommandType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ControlsSettingsLayoutIconsFragmentBinding.inflate(inflater)

        setUpToolbar(binding.toolbar)

        // This must come before the when block and every addIcon call, since both depend on the
        // resolved type.
        buttonType = ControlsCommandType.getType(args.type)

        // Only AUX1, AUX2 and AUX3 get a formatted title and their own numbered icon; any other
        // type keeps the layout's toolbar title and shows just the shared icons. Example: AUX2
        // gives a title built from the aux2 string, then ic_controls_aux_2 as the first item,
        // followed by the 15 shared items, 16 in total.
        when (buttonType) {
            ControlsCommandType.AUX1 -> {
                binding.toolbar.title = getString(R.string.controls_select_icon_title, getString(R.string.aux1))
                addIcon(ControlIcon.AUX1, R.drawable.ic_controls_aux_1, R.string.aux1)
            }
            ControlsCommandType.AUX2 -> {
                binding.toolbar.title = getString(R.string.controls_select_icon_title, getString(R.string.aux2))
                addIcon(ControlIcon.AUX2, R.drawable.ic_controls_aux_2, R.string.aux2)
            }
            ControlsCommandType.AUX3 -> {
                binding.toolbar.title = getString(R.string.controls_select_icon_title, getString(R.string.aux3))
                addIcon(ControlIcon.AUX3, R.drawable.ic_controls_aux_3, R.string.aux3)
            }
            else -> {}
        }

        // The shared icons are added for every type, after any aux-specific one; the order of
        // these calls is the order the items appear in flIcons.
        addIcon(ControlIcon.ON, R.drawable.ic_controls_aux_on, R.string.controls_aux_on)
        addIcon(ControlIcon.OFF, R.drawable.ic_controls_aux_off, R.string.controls_aux_off)
        addIcon(ControlIcon.REMOTE_START, R.drawable.ic_controls_remote_start, R.string.controls_aux_remote_start)
        addIcon(ControlIcon.LOCK, R.drawable.ic_controls_lock, R.string.controls_aux_lock)
        addIcon(ControlIcon.UNLOCK, R.drawable.ic_controls_unlock, R.string.controls_aux_unlock)
        addIcon(ControlIcon.TRUNK, R.drawable.ic_controls_trunk, R.string.controls_aux_trunk)
        addIcon(ControlIcon.PANIC, R.drawable.ic_controls_panic, R.string.controls_aux_panic)
        addIcon(ControlIcon.STARTER_KILL, R.drawable.ic_controls_starter_kill, R.string.controls_aux_starter_kill)
        addIcon(ControlIcon.RIGHT_DOOR, R.drawable.ic_controls_aux_right_door, R.string.controls_aux_right_door)
        addIcon(ControlIcon.LEFT_DOOR, R.drawable.ic_controls_aux_left_door, R.string.controls_aux_left_door)
        addIcon(ControlIcon.ROLL_UP, R.drawable.ic_controls_aux_roll_up, R.string.controls_aux_roll_up)
        addIcon(ControlIcon.ROLL_DOWN, R.drawable.ic_controls_aux_roll_down, R.string.controls_aux_roll_down)
        addIcon(ControlIcon.DEFROST, R.drawable.ic_controls_aux_defrost, R.string.controls_aux_defrost)
        addIcon(ControlIcon.HEATED_SEATS, R.drawable.ic_controls_aux_heated_seats, R.string.controls_aux_heated_seats)
        addIcon(ControlIcon.LIGHTS, R.drawable.ic_controls_aux_lights, R.string.controls_aux_lights)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatusBarForDarkBackground()
    }

    private fun addIcon(icon: ControlIcon, imageResourceId: Int, titleResourceId: Int) {
        // The item is inflated against flIcons so its layout params fit that parent, but it is not
        // attached yet because addView attaches it below.
        val iconBinding = ControlsButtonIconBinding.inflate(layoutInflater, binding.flIcons, false)
        iconBinding.ivControlButtonIcon.setImageResource(imageResourceId)
        iconBinding.tvControlButtonIcon.setText(titleResourceId)
        binding.flIcons.addView(iconBinding.root)
        // Each listener keeps its own icon value, so every item reports only its own choice.
        iconBinding.root.setOnClickListener {
            iconSelected(buttonType, icon)
        }
    }

    private fun setUpToolbar(toolbar: Toolbar) {
        // The title and back arrow are white; the back arrow pops one step off the navigation
        // stack.
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.textColorWhite))
        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow_white)
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * The buttonType parameter shadows the field; the only caller passes the field's value.
     */
    private fun iconSelected(buttonType: ControlsCommandType, icon: ControlIcon) {
        // The choice is given to the view model before navigating up, while this fragment is still
        // the current destination.
        viewModel.selectIconForAux(buttonType, icon)
        findNavController().navigateUp()
    }
}
