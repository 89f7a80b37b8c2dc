/*
 * Starts ReleaseNotesActivity directly with Robolectric and checks the list it fills and the
 * values it leaves in AppPreferences under numeric keys. The first test lets the activity load the
 * notes and end its lifecycle before reading the stored values. The second fills key 181 with a
 * JSON array built from NOTE and sets key 182 to a version, then opens the activity in dialog mode
 * and counts the rows in the dialog's list.
 */
package com.calvabex.droneapp.features.releasenotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Nothing in the app starts ReleaseNotesActivity, so the tests start it as an intent would. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNotesTest {
    /**
     * %s is the version; String.format fills one copy per argument, in the order the arguments are
     * given.
     */
    private static final String NOTE = "{\"version\":\"%s\",\"date_released\":\"2026-01-01T00:00:00Z\",\"release_notes\":\"Notes\"}";

    @Test
    public void listFromTheServiceThenTheVersionSeenIsRecorded() {
        SignedIn.as("driver@example.com");
        ActivityController<ReleaseNotesActivity> screen = Robolectric.buildActivity(ReleaseNotesActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_release_notes);
        // The list fills asynchronously, so the test waits for a first item before ending the
        // activity.
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The preference assertions follow the full pause, stop and destroy, so they read what is
        // stored once the screen is gone.
        screen.pause().stop().destroy();
        assertEquals("932", AppPreferences.getInstance().getPreferenceString(109));
        assertEquals("4.12.6", AppPreferences.getInstance().getPreferenceString(182));
    }

    @Test
    public void dialogShowsOnlyTheNotesNewerThanTheVersionSeen() {
        SignedIn.as("driver@example.com");
        AppPreferences.getInstance().setPreferenceString(181,
                String.format("[" + NOTE + "," + NOTE + "," + NOTE + "," + NOTE + "]", "4.13.1", "4.13.0", "4.12.6", "4.14.0"));
        AppPreferences.getInstance().setPreferenceString(182, "4.12.6");
        // With SHOW_DIALOG set, the list lives in a dialog, which is why it is found through
        // ShadowDialog rather than the activity's views.
        Intent dialog = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReleaseNotesActivity.class).putExtra(ReleaseNotesActivity.SHOW_DIALOG, true);
        Robolectric.buildActivity(ReleaseNotesActivity.class, dialog).setup();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_release_notes);
        assertEquals(2, list.getAdapter().getItemCount());
        AppPreferences.getInstance().setPreferenceString(182, "4.13.1");
        // The same intent, launched again after key 182 is raised to 4.13.1, gives an activity
        // that is already finishing right after setup.
        assertTrue(Robolectric.buildActivity(ReleaseNotesActivity.class, dialog).setup().get().isFinishing());
    }
}
