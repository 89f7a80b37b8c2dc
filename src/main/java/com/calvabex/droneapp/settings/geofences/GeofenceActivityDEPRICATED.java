/*
 * Hosts the geofence settings screens. It sets up the toolbar with an up arrow and keeps a search
 * field and cancel button that child screens can reach and toggle. When launched in edit mode with
 * a positive geofence id, it swaps in a navigation graph that opens on the edit screen. Any
 * options-menu selection first hides the search bar, and the home item then runs back navigation.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.base.DroneMobileActivity;
import com.calvabex.droneapp.R;

public class GeofenceActivityDEPRICATED extends DroneMobileActivity {

    public static final String GEOFENCE_ID = "GEOFENCE_ID";
    public static final String GEOFENCE_EDIT_MODE = "GEOFENCE_EDIT_MODE";
    public GeofenceEdit geofenceEdit = new GeofenceEdit();

    private Button btnCancelSearch;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geofence_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Guarded because getSupportActionBar() can return null, in which case no up arrow is
        // enabled.
        if (getSupportActionBar() != null)   {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        etSearch = findViewById(R.id.etSearch);
        btnCancelSearch = (Button) findViewById(R.id.btnCancelSearch);

        // In edit mode with a valid geofence id, start the graph at the edit screen
        if (getIntent().getBooleanExtra(GEOFENCE_EDIT_MODE, false) && getIntent().getIntExtra(GEOFENCE_ID, -1) > 0)  {
            // Reached only when the id extra is above 0: a missing id reads as -1 and an id of 0
            // also fails, either way leaving the graph's own start screen.
            NavHostFragment host = (NavHostFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment);
            NavController navController = host.getNavController();
            NavInflater inflater = navController.getNavInflater();
            NavGraph graph = inflater.inflate(R.xml.nav_geofences);
            graph.setStartDestination(R.id.geofenceEditFragment);
            // setGraph replaces the host's current graph, so the edit screen becomes the first
            // destination.
            navController.setGraph(graph);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every menu item, not only home, so any selection closes the search UI.
        hideSearchBar();
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    public android.widget.EditText getSearchView() {
        return etSearch;
    }
    public android.widget.Button getCancelSearchButton() {
        return btnCancelSearch;
    }
    /**
     * Only the text field is shown; the cancel button's visibility is left as it was.
     */
    public void showSearchBar() {
        etSearch.setVisibility(View.VISIBLE);
    }
    public void hideSearchBar() {
        etSearch.setVisibility(View.GONE);
        btnCancelSearch.setVisibility(View.GONE);
    }
}
