/*
 * Shows release notes either as a non-cancelable dialog or full screen, chosen by the SHOW_DIALOG
 * intent extra. onCreate reads a JSON list of notes and a last-seen version from preferences. In
 * dialog mode it keeps only the notes ahead of the first one whose version is not newer than the
 * last-seen version, and closes at once when none remain. When the list to show is empty, the
 * notes are fetched through ApiCallTask, whose callbacks on this activity hide the progress bar
 * and then either fill the adapter or handle the failure. onDestroy writes a fixed last-seen
 * version and resets rating counters.
 */
package com.calvabex.droneapp.features.releasenotes;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.base.DroneMobileActivity;
import com.calvabex.droneapp.models.ReleaseNotesListResponse;
import com.calvabex.droneapp.models.ReleaseNotesResponse;
import com.calvabex.droneapp.utils.RateAppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class ReleaseNotesActivity extends DroneMobileActivity implements AsyncTaskCallback {
    private DroneMobileApplication app;
    /**
     * Intent extra key. True selects dialog mode, which shows only notes newer than the stored
     * last-seen version. Absent or false gives the full-screen list of every stored note.
     */
    public static final String SHOW_DIALOG = "SHOW_DIALOG";

    private RecyclerView rvReleaseNotes;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View contentView = null;
        AlertDialog alertDialog = null;
        app = (DroneMobileApplication) this.getApplication();

        boolean showDialog = getIntent().getBooleanExtra(SHOW_DIALOG, false);
        if (showDialog) {
            // In dialog mode the activity's own content is a host layout, and the release notes
            // layout is inflated separately as the dialog's body, so later view lookups go through
            // contentView rather than the activity.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.alert_dialog_activity);
            LayoutInflater inflater = getLayoutInflater();
            contentView = inflater.inflate(R.layout.activity_release_notes, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    R.style.AppTheme_AlertDialog_Dialog));
            // Back presses and outside taps cannot dismiss the dialog; its only exit is OK, which
            // also finishes the activity.
            builder.setCancelable(false).setView(contentView).setTitle(R.string.release_notes)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        finish();
                    });
            alertDialog = builder.create();
            alertDialog.show();
        } else {
            // set theme for the actionbar
            setTheme(R.style.AppTheme);
            // super.onCreate follows setTheme so the theme is in place before the window and
            // action bar are created.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_release_notes);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // The content root holds the inflated activity_release_notes layout, giving the same
            // lookup base as the dialog view in the other branch.
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        }

        progressBar = contentView.findViewById(R.id.progressBar);

        List<ReleaseNotesResponse> notToShow = new ArrayList<>();
        // Preference 181 holds the cached notes as JSON and 182 the last-seen version; either may
        // be null or empty.
        String releaseNotesString = AppPreferences.getInstance().getPreferenceString(181);
        String lastVersionViewName = AppPreferences.getInstance().getPreferenceString(182);
        if (releaseNotesString != null && !releaseNotesString.isEmpty()) {
            Gson gson = new Gson();
            Type collectionType = new TypeToken<ArrayList<ReleaseNotesResponse>>() {}.getType();
            List<ReleaseNotesResponse> notes = gson.fromJson(releaseNotesString, collectionType);
            if (showDialog) {
                // The loop stops at the first note whose version is equal to or lower than the
                // last-seen one, so only the leading run of newer notes is kept. With last-seen
                // 2.3.9 and notes 2.4.0, 2.3.10, 2.3.9, the first two are kept.
                for (ReleaseNotesResponse note : notes) {
                    if (equalOrLower(note.getVersion(), lastVersionViewName)) {
                        break;
                    }
                    notToShow.add(note);
                }
                // With nothing new to show, the dialog is dismissed and the activity ends before
                // the list and the network load are set up.
                if (notToShow.isEmpty()) {
                    alertDialog.dismiss();
                    finish();
                    
                    return;
                }
            } else {
                notToShow.addAll(notes);
            }
        }

        rvReleaseNotes = contentView.findViewById(R.id.rv_release_notes);
        rvReleaseNotes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter holds this same list; it is replaced only if the notes are fetched from the
        // server.
        rvReleaseNotes.setAdapter(new ReleaseNotesListAdapter(notToShow));

        // This is reached with an empty list when no cached notes exist, or when the cached list
        // is empty. The server is then asked for the notes.
        if (notToShow.isEmpty()) {
            loadReleaseNotes();
        }
    }

    /**
     * Packs a major.minor.patch string into one integer as major*10000 + minor*100 + the digits of
     * patch, then compares. For example, "2.3.10b" gives 20000 + 300 + 10 = 20310. Returns false
     * if either string is null or empty, so a missing last-seen version lets every note through.
     */
    private boolean equalOrLower(String ver1, String ver2)
    {
        boolean result = false;
        if (ver1 != null && !ver1.isEmpty() && ver2 != null && !ver2.isEmpty()) {
            String[] vals1 = ver1.split("\\.");
            String[] vals2 = ver2.split("\\.");
            int i = 0;
            int val1 = 0;
            int val2 = 0;
            // A non-numeric part or fewer than three parts throws, and the exception is swallowed.
            // If ver1 fails, val2 is never computed and both stay 0, giving true. If only ver2
            // fails, for example "2.3", val2 stays 0, so any ver1 above 0 counts as higher.
            try {
                val1 = Integer.parseInt(vals1[i++]) * 10000 +
                        Integer.parseInt(vals1[i++]) * 100 +
                        Integer.parseInt(vals1[i].replaceAll("\\D+", ""));
                i = 0;
                val2 = Integer.parseInt(vals2[i++]) * 10000 +
                        Integer.parseInt(vals2[i++]) * 100 +
                        Integer.parseInt(vals2[i].replaceAll("\\D+", ""));
            } catch (Exception e) {
                // Do nothing
            }
            result = val1 <= val2;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            // In full-screen mode the up arrow closes the screen.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppPreferences.getInstance().getPreferenceString(182);
        // Runs on every destroy, in either mode. Rating counters are cleared and preferences 109
        // and 182 get fixed values; 182 becomes the last-seen version compared at the next
        // dialog-mode launch.
        RateAppUtils.clearCounters();
        AppPreferences.getInstance().setPreferenceString(109, String.valueOf(932));
        AppPreferences.getInstance().setPreferenceString(182, "4.12.6");
    }

    private void loadReleaseNotes() {
        // The spinner stays visible until one of the three callbacks below hides it; ApiCallTask
        // reports back to this activity as its AsyncTaskCallback.
        progressBar.setVisibility(View.VISIBLE);
        ApiService.ApiGetReleaseNotes service = ApiService.create(ApiService.ApiGetReleaseNotes.class);
        new ApiCallTask(service, this, null,
                null, null, null, null)
                .execute();
    }

    @Override
    public void apiResponse(Response apiResponse) {
        progressBar.setVisibility(View.GONE);
        if (apiResponse.body() != null) {
            ReleaseNotesListResponse response = (ReleaseNotesListResponse) apiResponse.body();
            // The server list replaces the adapter's list wholesale, then a full refresh redraws
            // the rows. A null body leaves the list as it was.
            ReleaseNotesListAdapter adapter = (ReleaseNotesListAdapter) rvReleaseNotes.getAdapter();
            adapter.setReleaseNotes(response.getResults());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        progressBar.setVisibility(View.GONE);
        // This exact message, in any letter case, logs the user out instead of offering a retry.
        if (failureCode.equalsIgnoreCase("incorrect authentication credentials.")){
            app.logOut();
        } else {
            try {
                if (!isFinishing()) {
                    // The try-again dialog receives the failed call's api, path, query, body and
                    // url along with this activity; its button listener here only shows the
                    // spinner again. It is skipped while the activity is finishing.
                    app.showTryAgain(this, api, this, path, query, body, contentType, url, (dialog, which) -> {
                        progressBar.setVisibility(View.VISIBLE);
                    }).show();
                }
            } catch (NullPointerException ex) {
                // A null pointer raised while building or showing the dialog is logged, not
                // rethrown.
                Timber.e(ex);
            }
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String message) {
        progressBar.setVisibility(View.GONE);
        // Detailed failures go to the application's shared handler after the spinner is hidden.
        app.apiFailureWithDetail(response, message);
    }
}
