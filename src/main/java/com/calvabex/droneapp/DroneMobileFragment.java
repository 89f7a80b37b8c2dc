/*
 * Base fragment that logs a Sentry breadcrumb when its view is created and destroyed. On each
 * resume it refreshes the shared 12/24-hour flag in DateTimeUtils. It sets the status bar for the
 * default theme once the view exists. Subclasses can switch to a dark-background status bar, or
 * call isDestroyed before touching UI from async work.
 */
package com.calvabex.droneapp;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvabex.droneapp.logging.LogBreadcrumbType;
import com.calvabex.droneapp.logging.LogCategory;
import com.calvabex.droneapp.utils.DateTimeUtils;
import com.calvabex.droneapp.utils.Utils;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

public class DroneMobileFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sentry breadcrumb
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setType(LogBreadcrumbType.NAVIGATION);
        breadcrumb.setCategory(LogCategory.UILIFECYCLE);
        // getClass() returns the concrete subclass, so each screen is logged under its own name
        // rather than this base class.
        breadcrumb.setData("screen", getClass().getSimpleName());
        breadcrumb.setData("state", "view created");
        Sentry.addBreadcrumb(breadcrumb);

        updateStatusBarForDefaultTheme(); // set default status bar colors
    }

    @Override
    public void onResume() {
        // Reading the system setting on every resume, not once, picks up a change the user made
        // while the app was in the background.
        super.onResume();

        // Read time in 12h/24h setting
        DateTimeUtils.timeIn24Hrs = DateFormat.is24HourFormat(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sentry breadcrumb
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setCategory(LogCategory.UILIFECYCLE);
        breadcrumb.setData("screen", getClass().getSimpleName());
        breadcrumb.setData("state", "view destroyed");
        Sentry.addBreadcrumb(breadcrumb);
    }

    private void updateStatusBarForDefaultTheme() {
        // In light mode the light-status-bar flag makes the icons dark so they stay visible on
        // backgroundColor1; in dark mode the visibility flags are left as they were.
        requireActivity().getWindow().setStatusBarColor(requireActivity().getColor(R.color.backgroundColor1));
        if (!Utils.isDarkModeOn(requireContext())) { // use dark status bar icons in light mode
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void updateStatusBarForDarkBackground() {
        requireActivity().getWindow().setStatusBarColor(requireActivity().getColor(R.color.backgroundColorBlack));
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every visibility flag, including the
        // light-status-bar flag, giving light icons on the black bar.
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Indicates whether current Fragment was destroyed. Fragments may need to
     * return from statics or async calls about UI-elements after the view was destroyed
     * or changed.
     */
    protected boolean isDestroyed() {
        // Any single condition marks the fragment as unusable; for example, getView() is null
        // after onDestroyView even while the fragment is still attached.
        return isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null;
    }
}
