/*
 * Exposes the shared dialog action from the timeout dialog by passing both strings unchanged to
 * NavHomeDirections.openDialog.
 */
package com.calvabex.droneapp.features.home;

import com.calvabex.droneapp.NavHomeDirections;

public class LiveViewTimeoutDialogDirections {
    private LiveViewTimeoutDialogDirections() {
    }

    public static NavHomeDirections.OpenDialog openDialog(String firstArgument, String secondArgument) {
        return NavHomeDirections.openDialog(firstArgument, secondArgument);
    }
}
