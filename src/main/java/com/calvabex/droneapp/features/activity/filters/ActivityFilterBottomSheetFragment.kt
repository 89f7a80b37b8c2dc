/*
 * Shows one category of activity filter in a bottom sheet, picked by the navigation argument
 * filterType, and sends every user choice to ActivityFilterViewModel. Setup gives the view model a
 * vehicles lambda, sets the title and the clear button, then collects the view model's
 * isFilterChanged and filterOptions flows. Each filterOptions emission rebuilds the option views
 * and attaches fresh listeners to them. For FEED_ALERTS, options load only after the first layout
 * pass, so the empty sheet's height can be measured first. Apply commits and dismisses, close only
 * dismisses, and clear calls the view model without closing the sheet.
 */
package com.calvabex.droneapp.features.activity.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileBottomSheetDialogFragment
import com.calvabex.droneapp.databinding.ActivityFilterBottomSheetFragmentBinding
import com.calvabex.droneapp.features.activity.ActivityUtils
import com.calvabex.droneapp.models.activity.ActivityFilterType
import com.calvabex.droneapp.models.activity.ActivityFilterType.*
import com.calvabex.droneapp.utils.BottomSheetUtils
import kotlinx.coroutines.launch

class ActivityFilterBottomSheetFragment : DroneMobileBottomSheetDialogFragment<ActivityFilterBottomSheetFragmentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivityFilterBottomSheetFragmentBinding
        get() = ActivityFilterBottomSheetFragmentBinding::inflate

    private val args: ActivityFilterBottomSheetFragmentArgs by navArgs()
    private val viewModel: ActivityFilterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The vehicle list is passed as a lambda that reads the application when invoked, rather
        // than as a list copied here.
        viewModel.setVehiclesLambda {
            (requireActivity().application as DroneMobileApplication).vehicles
        }

        // The lambda is set before listenForFilterChanges, which for every type except FEED_ALERTS
        // calls setupFilterOptions right away.
        configBottomSheetLayout(args.filterType)
        configTitle(args.filterType)
        setClearFilterButtonVisibility(args.filterType)
        listenForFilterChangedState()
        listenForFilterChanges(args.filterType)
    }

    // Sizes the filter scroll view so the alert options fit inside the bottom sheet
    private var initialViewHeight: Int = 0
    private fun configBottomSheetLayout(filterType: ActivityFilterType) {
        // The listener runs on each global layout pass and reapplies the background each time;
        // only the FEED_ALERTS branch ever removes it.
        viewBinding.bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                BottomSheetUtils.setBottomSheetBackground(viewBinding.bottomSheet)

                if (filterType == ActivityFilterType.FEED_ALERTS) {
                    // A zero height means the sheet has not been measured yet. That first pass
                    // records the empty sheet's height and starts loading options. The next pass
                    // gives the scroll view the growth: an initial 400 px and a later 1000 px make
                    // the scroll view 600 px.
                    if (initialViewHeight == 0) {
                        initialViewHeight = viewBinding.bottomSheet.height
                        viewModel.setupFilterOptions(args.filterType)
                    } else {
                        viewBinding.bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val newHeight = viewBinding.bottomSheet.height
                        viewBinding.nsvActivityFilters.layoutParams = viewBinding.nsvActivityFilters.layoutParams.apply {
                            height = newHeight - initialViewHeight
                        }
                    }
                }
            }
        })
    }

    private fun configTitle(filterType: ActivityFilterType) {
        // The when is used as an expression with no else branch, so any new ActivityFilterType
        // constant must get a title here before this compiles.
        val titleRes = when (filterType) {
            GALLERY_DATE_RANGE, FEED_DATE_RANGE, TRIPS_DATE_RANGE -> R.string.filter_by_date_range
            GALLERY_VEHICLE, FEED_VEHICLES, TRIPS_VEHICLE -> R.string.filter_by_vehicle
            GALLERY_SOURCE_TYPE -> R.string.filter_by_media_source
            GALLERY_CAMERA_VIEW -> R.string.filter_by_camera_view
            GALLERY_MEDIA_TYPE -> R.string.filter_by_media_type
            GALLERY_MEDIA_TAG -> R.string.filter_by_media_tag
            FEED_COMMANDS -> R.string.filter_by_command
            FEED_ALERTS -> R.string.filter_by_alert
        }

        viewBinding.tvActivityFilterTitle.text = getString(titleRes)
    }

    private fun setClearFilterButtonVisibility(filterType: ActivityFilterType) {
        // Only the four multi-choice types show the clear button. Date range, vehicle, source type
        // and camera view hide it.
        val shouldShowClearButton = when (filterType) {
            GALLERY_MEDIA_TYPE, GALLERY_MEDIA_TAG, FEED_COMMANDS, FEED_ALERTS -> true
            else -> false
        }

        viewBinding.btnClearFilter.visibility = if (shouldShowClearButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun listenForFilterChangedState() {
        val filterChangedFlow = viewModel.isFilterChanged
        lifecycleScope.launch {
            // Apply stays disabled until the view model reports a pending change.
            filterChangedFlow.collect { isFilterChanged ->
                viewBinding.btnApplyFilter.isEnabled = isFilterChanged
            }
        }
    }

    private fun listenForFilterChanges(filterType: ActivityFilterType) {
        val filterOptionsFlow = viewModel.filterOptions
        lifecycleScope.launch {
            filterOptionsFlow.collect { filterOptions ->
                viewBinding.flActivityFilters.removeAllViews()

                // A single option that carries a date means the date-range case. Any other list,
                // including an empty one, becomes buttons; an empty list adds nothing.
                if ((filterOptions.size == 1) && (filterOptions[0].date != null)) {
                    setupDateRangeFilter(filterType, filterOptions[0])
                } else {
                    setupFilterOptions(filterOptions)
                }
                // Listeners are attached after the views are added, because setupUiListeners walks
                // the current children.
                setupUiListeners(filterType)
            }
        }

        // FEED_ALERTS is excluded here because configBottomSheetLayout starts its load after the
        // first layout pass.
        if (filterType != FEED_ALERTS) {
            viewModel.setupFilterOptions(filterType)
        }
    }

    private fun setupFilterOptions(filterOptions: List<FilterOption>) {
        filterOptions.forEach { option ->
            val flowLayout = ActivityUtils.createFilterButton(
                context = requireContext(),
                parent = viewBinding.flActivityFilters,
                tag = option.tag,
                text = if (option.labelResId != 0) {
                    getString(option.labelResId)
                } else {
                    option.label!!
                }
            ).apply {
                // The button's selected state mirrors the option's current state in the view
                // model.
                isSelected = option.isSelected
            }

            viewBinding.flActivityFilters.addView(flowLayout)
        }
    }

    private fun setupDateRangeFilter(filterType: ActivityFilterType, filterOption: FilterOption) {
        val dateRangeWidget = ActivityFilterDateRangeWidget(requireContext()).apply {
            val isGalleryData = filterType.isGallery()
            // Gallery types pass 0 to setDateRangeLimit and all other types pass 6.
            val maxMonthLimit = if (isGalleryData) 0 else 6
            setDateRangeLimit(maxMonthLimit)

            val date = filterOption.date!!

            // An explicit start and end take priority. Otherwise a dateRange of 30 shows the last
            // thirty days, and any other value, such as 14 or null, shows the last seven.
            if (date.dateStart != null && date.dateEnd != null) {
                displayCustomRange(date.dateStart, date.dateEnd)
            } else {
                when (date.dateRange) {
                    30 -> displayLastThirtyDays()
                    else -> displayLastSevenDays()
                }
            }
        }

        viewBinding.flActivityFilters.addView(dateRangeWidget)
    }

    private fun setupUiListeners(filterType: ActivityFilterType) {
        when (filterType) {
            GALLERY_DATE_RANGE, FEED_DATE_RANGE, TRIPS_DATE_RANGE -> {
                // This relies on the first child being the widget added by setupDateRangeFilter
                // for a single dated option.
                viewBinding.flActivityFilters.children.firstOrNull()?.apply {
                    (this as ActivityFilterDateRangeWidget).setOnDateChangedListener { range, start, end ->
                        viewModel.toggleDateRange(range, start, end)
                    }
                }
            }

            GALLERY_VEHICLE, FEED_VEHICLES, TRIPS_VEHICLE -> {
                viewBinding.flActivityFilters.children.forEach { view ->
                    view.setOnClickListener {
                        // The tag set from option.tag in setupFilterOptions is the key handed to
                        // the view model, so every tag must be a String for this cast.
                        viewModel.toggleVehicle(view.tag as String)
                    }
                }
            }

            GALLERY_SOURCE_TYPE -> {
                viewBinding.flActivityFilters.children.forEach { view ->
                    view.setOnClickListener {
                        viewModel.toggleGallerySourceType(view.tag as String)
                    }
                }
            }

            GALLERY_CAMERA_VIEW -> {
                viewBinding.flActivityFilters.children.forEach { view ->
                    view.setOnClickListener {
                        viewModel.toggleGalleryCameraView(view.tag as String)
                    }
                }
            }

            GALLERY_MEDIA_TYPE -> {
                viewBinding.flActivityFilters.children.forEach { view ->
                    view.setOnClickListener {
                        viewModel.toggleGalleryMediaType(view.tag as String)
                    }
                }
            }

            GALLERY_MEDIA_TAG -> {
                viewBinding.flActivityFilters.children.forEach { view ->
                    view.setOnClickListener {
                        viewModel.toggleGalleryMediaTag(view.tag as String)
                    }
                }
            }

            FEED_COMMANDS -> {
                viewBinding.flActivityFilters.children.forEach { view ->
                    view.setOnClickListener {
                        viewModel.toggleFeedCommand(view.tag as String)
                    }
                }
            }

            FEED_ALERTS -> {
                viewBinding.flActivityFilters.children.forEach { view ->
                    view.setOnClickListener {
                        viewModel.toggleFeedAlert(view.tag as String)
                    }
                }
            }
        }

        // Closing discards nothing and applies nothing; it only dismisses.
        viewBinding.ivActivityFilterClose.setOnClickListener {
            dismiss()
        }

        viewBinding.btnApplyFilter.setOnClickListener {
            // Changes are applied before dismiss because the view model is scoped to this
            // fragment.
            viewModel.applyFilterChanges()
            dismiss()
        }

        viewBinding.btnClearFilter.setOnClickListener {
            // The sheet stays open, and the isFilterChanged and filterOptions collectors redraw
            // the buttons and the apply state.
            viewModel.clearFilterChanges()
        }
    }
}
