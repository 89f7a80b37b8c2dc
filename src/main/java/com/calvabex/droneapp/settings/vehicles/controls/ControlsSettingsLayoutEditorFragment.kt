/*
 * Lets the user arrange the custom control buttons held by VehiclesViewModel: it shows the button
 * pages, forwards reorder, remove and page-change events to the view model, and saves the result.
 * The controls LiveData drives the screen; each emission recomputes the button limit flag, rebinds
 * every listener and redraws the pages. Any edit swaps the "view controls" button for the save
 * button. The state LiveData returned by saving swaps them back, or opens an error dialog. A
 * tutorial opens on the first visit, and a swipe hint flashes whenever the first page is shown.
 */
package com.calvabex.droneapp.settings.vehicles.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.MainActivity
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ControlsSettingsLayoutEditorFragmentBinding
import com.calvabex.droneapp.exception.CustomControlsEmptyException
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.features.controls.v2.ControlsLayout
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.account.AccountFragmentDirections
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.widgets.ControlsView

class ControlsSettingsLayoutEditorFragment : DroneMobileFragment() {
    /**
     * The selected vehicle, the controls pages and the selected page all live here, so this
     * fragment keeps no copy of the layout itself.
     */
    private val viewModel by vehiclesGraphViewModels<VehiclesViewModel>()
    /**
     * Recomputed on every controls emission and read only by the add-button click handler.
     */
    private var buttonsPagesFull = false
    private val buttonsLimit = 12

    /**
     * Runs before any view exists, so the tutorial navigation happens before the editor is first
     * drawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preference 202 is unset until the controls tutorial has been shown
        val showTutorial = AppPreferences.getInstance().getPreferenceString(202) == null
        if (showTutorial) {
            val action =
                ControlsSettingsLayoutEditorFragmentDirections.openTutorial()
            findNavController().navigate(action)
        }
        if (viewModel.selectedVehicle != null) {
            viewModel.controlsLayout
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        view = ControlsSettingsLayoutEditorFragmentBinding.inflate(inflater)
        setUpToolbar(view.toolbar)
        viewModel.controls.observe(viewLifecycleOwner) {
            // Full only when the total across all pages equals 12 exactly. For example, pages of 6
            // and 6 give 12 and block adding, while 6 and 5 give 11 and allow it.
            this.buttonsPagesFull = it.flatten().size == this.buttonsLimit
            // Listeners are set again on each emission, so every setter replaces the previous
            // listener instead of adding one.
            this.setupListeners()
            this.view.controlsLayout.setSelectedPage(viewModel.selectedPage)
            viewModel.forcePageSelection.observe(
                viewLifecycleOwner,
            ) {
                // Waits until the fragment is resumed, so the page jump and hiding the hint only
                // happen on a visible screen.
                lifecycleScope.launchWhenResumed {
                    view.controlsLayout.selectPage(viewModel.selectedPage, true)
                    view.tvSwipeNotification.visibility = View.GONE
                }
            }
            // The true flag is passed through to ControlsView; its meaning is defined there.
            this.view.controlsLayout.setControlsPages(it, true)
        }
        this.showSwipeNotification()
        return view.root
    }

    private fun setupListeners() {
        this.view.controlsLayout.setOnPageChangedListener(object : ControlsView.OnPageChangedListener {
            override fun onPageChanged(pageNumber: Int) {
                viewModel.selectedPageChanged(pageNumber)
                // Page 0 is the only page that brings the swipe hint back.
                if (pageNumber == 0) {
                    showSwipeNotification()
                }
            }
        })
        this.view.controlsLayout.setOnButtonRemoveListener(object : ControlsView.OnButtonRemoveListener {
            override fun onRemove(commandType: ControlsCommandType) {
                viewModel.removeButton(commandType)
                // Each removal or drop marks the layout as unsaved. Finishing a drag does not do
                // this on its own.
                setLayoutChanged()
            }
        })
        this.view.controlsLayout.setOnButtonDragDropListener(object: ControlsLayout.OnButtonDragDropListener {
            override fun onButtonDragDrop(
                from: ControlsCommandType,
                to: ControlsCommandType,
            ) {
                viewModel.buttonPositionChanged(from, to)
                setLayoutChanged()
            }

            override fun onButtonDragDropFinished() {
                viewModel.finishButtonPositionChange()
            }

        })
        view.btnSave.setOnClickListener {
            // Each click starts a new save and observes its own state LiveData. The result
            // handling therefore belongs to that save attempt.
            viewModel.saveSelectedControls().observe(
                viewLifecycleOwner,
            ) {
                if (it is AsyncTaskState.Saved) {
                    hideProgress()
                    showAlert(
                        R.string.controls_saved_alert_message,
                        R.string.controls_saved_alert_title,
                    )
                    // The reverse of setLayoutChanged. Once saved, the user can open the controls
                    // screen again.
                    view.btnSave.visibility = View.INVISIBLE
                    view.btnViewControls.visibility = View.VISIBLE
                } else if (it is AsyncTaskState.Loading) {
                    showProgress()
                } else if (it is AsyncTaskState.Error) {
                    hideProgress()
                    // An empty layout gets its own message. Any other error shows its message, or
                    // a generic text when that message is null.
                    if (it.exception is CustomControlsEmptyException) {
                        val action =
                            ControlsSettingsLayoutEditorFragmentDirections.openDialog(
                                getString(R.string.controls_delete_error_alert_title),
                                getString(R.string.controls_save_no_buttons_error),
                            )
                        findNavController().navigate(action)
                    } else {
                        val errorMessage =
                            if (it.message == null) {
                                getString(R.string.custom_filters_save_error_alert_message)
                            } else {
                                it.message
                            }
                        val action =
                            ControlsSettingsLayoutEditorFragmentDirections.openDialog(
                                getString(R.string.controls_delete_error_alert_title),
                                errorMessage,
                            )
                        findNavController().navigate(action)
                    }
                }
            }
        }

        view.btnViewControls.setOnClickListener {
            // The selected vehicle id is passed on before the controls screen opens, but only when
            // a vehicle is selected. The cast assumes the host activity is MainActivity and throws
            // otherwise.
            viewModel.selectedVehicle?.let {
                viewModel.setSelectedVehicleResponse(it.vehicleId)
            }
            (activity as MainActivity).openControlsScreen()
        }

        view.ivAddButton.setOnClickListener {
            // Over the limit, an error dialog is shown instead of opening the button picker.
            if (this.buttonsPagesFull) {
                val error = getString(R.string.controls_buttons_limit_error)
                showError(error)
            } else {
                val action = ControlsSettingsLayoutEditorFragmentDirections.selectButton()
                findNavController().navigate(action)
            }
        }

        view.ivFavoriteBtn.setOnClickListener {
            val action = ControlsSettingsLayoutEditorFragmentDirections.openFavoriteDialog()
            findNavController().navigate(action)
        }

        view.ivStartTutorial.setOnClickListener {
            val action = ControlsSettingsLayoutEditorFragmentDirections.openTutorial()
            findNavController().navigate(action)
        }
    }

    /**
     * Shows the hint fully opaque, keeps it for 1000 ms, then fades it over 200 ms. When the fade
     * ends, it is hidden and its alpha is reset to 1, so the next call starts from an opaque view.
     */
    private fun showSwipeNotification() {
        lifecycleScope.launchWhenResumed {
            // The qualified receiver reaches the binding property named view. Inside the
            // coroutine, the bare name could resolve to a different receiver.
            val tvSwipeNotification = this@ControlsSettingsLayoutEditorFragment.view.tvSwipeNotification
            // Cancels a fade that is still running before the view is reset. Calling this again
            // restarts the full timing instead of fading from a half-faded state.
            tvSwipeNotification.animate().cancel()
            tvSwipeNotification.alpha = 1f
            tvSwipeNotification.visibility = View.VISIBLE
            tvSwipeNotification.animate()
                .alpha(0f)
                .setStartDelay(1000)
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        tvSwipeNotification.visibility = View.GONE
                        tvSwipeNotification.alpha = 1f
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatusBarForDarkBackground()
    }

    /**
     * Hides the "view controls" button while there are unsaved edits, so the saved layout is what
     * gets opened.
     */
    private fun setLayoutChanged() {
        view.btnSave.visibility = View.VISIBLE
        view.btnViewControls.visibility = View.GONE
    }

    private fun setUpToolbar(toolbar: Toolbar) {
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.textColorWhite))
        toolbar.setTitle(R.string.controls_title)
        toolbar.navigationIcon =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_back_arrow_white,
            )
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    /**
     * Disabling save while loading keeps a second save from starting until hideProgress runs.
     */
    private fun showProgress() {
        view.btnSave.isEnabled = false
        view.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        // The view is not touched when isDestroyed is set, since the save result can arrive late.
        if (!isDestroyed) {
            view.btnSave.isEnabled = true
            view.progressBar.visibility = View.GONE
        }
    }

    private fun showError(message: String) {
        // The same isDestroyed guard applies, because navigating from a destroyed fragment is not
        // wanted.
        if (!isDestroyed) {
            val action =
                AccountFragmentDirections.openDialog(
                    getString(R.string.display_error_title),
                    message,
                )
            findNavController().navigate(action)
        }
    }

    /**
     * This binding property shadows Fragment.view inside the class. It is assigned in
     * onCreateView, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: ControlsSettingsLayoutEditorFragmentBinding
}
