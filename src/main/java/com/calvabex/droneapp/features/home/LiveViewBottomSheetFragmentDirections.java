/*
 * Navigation targets reachable from the live-view bottom sheet: an action to the timeout dialog
 * carrying no arguments, and the shared dialog action forwarded to NavHomeDirections.
 */
package com.calvabex.droneapp.features.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavHomeDirections;
import com.calvabex.droneapp.R;

public class LiveViewBottomSheetFragmentDirections {
    private LiveViewBottomSheetFragmentDirections() {
    }

    public static NavDirections openLiveViewTimeoutDialog() {
        return new ActionOnlyNavDirections(R.id.openLiveViewTimeoutDialog);
    }

    public static NavHomeDirections.OpenDialog openDialog(String firstArgument, String secondArgument) {
        return NavHomeDirections.openDialog(firstArgument, secondArgument);
    }
}
