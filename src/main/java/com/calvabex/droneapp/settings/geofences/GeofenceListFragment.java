/*
 * Shows the geofences held by the application object, fetches them from the API in pages, and
 * redraws the list whenever the application's update observable fires. Each successful page is
 * merged into the application's store and cache, and then triggerObservers is called, which
 * reaches update() here and rebuilds the adapter and the empty-state views. Paging state
 * (urlOffset, urlHasNext) is written by apiResponse and read by the scroll listener. The progress
 * bar's visibility also serves as the "request in flight" flag that keeps the scroll listener from
 * issuing overlapping loads.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.ApiHelpers.QueryParametersImpl;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.databinding.GeofenceListFragmentBinding;
import com.calvabex.droneapp.models.GeofenceListResponse;

import java.util.Observable;
import java.util.Observer;

import retrofit2.Response;

import timber.log.Timber;

public class GeofenceListFragment extends DroneMobileFragment implements Observer, AsyncTaskCallback {

    private GeofenceListFragmentBinding view;
    private DroneMobileApplication app;
    /**
     * Set in onCreate and cleared on the first onCreateView, so only the first view after the
     * fragment is created starts a fetch; views rebuilt later on return navigation show the stored
     * geofences without reloading.
     */
    private boolean activityCreated = false;
    private GeofenceViewModel viewModel;

    /**
     * Offset for the next page; it moves forward only when the server reports a next page.
     */
    private int urlOffset = 0;
    private int urlLimit = 30;
    private boolean urlHasNext = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCreated = true;
        app = (DroneMobileApplication) getActivity().getApplication();
        // Reads the cache only when the in-memory store is empty, so geofences that are already
        // loaded are not replaced.
        if( app.getGeofences().isEmpty() ) {
            app.getGeofenceCache();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears any half-finished create or edit left in the shared view model, so the next flow
        // starts from blank values.
        getGeofenceViewModel().geofenceEdit.clean();
        view = GeofenceListFragmentBinding.inflate(inflater);

        view.toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(GeofenceListFragment.this).navigateUp());
        initMenu(view.toolbar);

        view.searchView.setSearchTextChangedListener(text -> ((GeofenceListAdapter)view.rvGeofenceList.getAdapter()).filter(text));
        LinearLayoutManager manager = new LinearLayoutManager(view.getRoot().getContext());
        view.rvGeofenceList.setLayoutManager(manager);
        // The adapter reads the application's current geofence values; the click handler opens the
        // edit screen for the tapped geofence, with its id narrowed to int.
        view.rvGeofenceList.setAdapter(new GeofenceListAdapter(app.getGeofences().values(), geofenceResponse -> {
            Navigation.findNavController(view.getRoot()).navigate(GeofenceListFragmentDirections.actionEditGeofence(geofenceResponse.getId().intValue()));
        }));
        view.rvGeofenceList.addItemDecoration(new DividerItemDecoration(view.getRoot().getContext(), manager.getOrientation()));
        view.rvGeofenceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if( layoutManager == null ) return;

                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // This holds the adapter's total item count, not just the items that are visible.
                int visibleItemCount = layoutManager.getItemCount();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // Both conditions must hold before loading. For example, with 30 items and
                // positions 20 to 29 fully visible, 30 > 10 and 30 <= 30, so the next page loads.
                // If 5 items all fit on screen, 5 > 5 is false, so scrolling that list never
                // pages.
                boolean doesListHaveEnoughItems = ( ( visibleItemCount > (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition + 1)));
                boolean hasReachedBottomOfScreen = visibleItemCount <= (lastCompletelyVisibleItemPosition + 1);
                boolean loadingCompleted = !(view.progressBar.getVisibility() == View.VISIBLE);

                // The hidden progress bar is what prevents a second request for the same offset
                // while one is still pending.
                if( urlHasNext && loadingCompleted && hasReachedBottomOfScreen && doesListHaveEnoughItems ) {
                    loadGeofences(urlLimit, urlOffset);
                }
            }
        });

        showCreateGeofenceViewInfNeeded();
        // Paired with deleteObserver in onDestroyView, so each live view is registered exactly
        // once and a destroyed binding is never touched.
        app.getPointOfInterestUpdatedObserver().addObserver(this);

        if( activityCreated ) {
            activityCreated = false;
            view.progressBar.setVisibility(View.VISIBLE);
            loadGeofences(urlLimit, urlOffset);
        }

        return view.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        app.getPointOfInterestUpdatedObserver().deleteObserver(this);
    }

    private void showCreateGeofenceViewInfNeeded() {
        view.searchView.setVisibility(app.getGeofences().isEmpty() ? View.GONE : View.VISIBLE);
        view.createGeofenceLayout.getRoot().setVisibility(app.getGeofences().isEmpty() ? View.VISIBLE : View.GONE);
        view.createGeofenceLayout.btnGeofenceCreate.setOnClickListener(v -> {
            getGeofenceViewModel().geofenceEdit.clean();
            Navigation.findNavController(v).navigate(GeofenceListFragmentDirections.actionCreateGeofence());
        });
    }

    private void loadGeofences(int limit, int offset) {
        // Skips the progress bar when the fragment is detached, but the request is still sent.
        if( isAdded() ) {
            view.progressBar.setVisibility(View.VISIBLE);
        }
        ApiService.ApiGetGeofences request = ApiService.create(ApiService.ApiGetGeofences.class);
        QueryParametersImpl queryParameters = new QueryParametersImpl(limit, offset);
        new ApiCallTask(request, this, null, queryParameters, null, null, null).execute();
    }

    @Override
    public void update(Observable o, Object arg) {
        if( o == app.getPointOfInterestUpdatedObserver() ) {
            // Builds a new adapter rather than updating the old one, so the list reflects every
            // geofence now in the application store.
            view.rvGeofenceList.setAdapter(new GeofenceListAdapter(app.getGeofences().values(), geofenceResponse -> {
                Navigation.findNavController(view.getRoot()).navigate(GeofenceListFragmentDirections.actionEditGeofence(geofenceResponse.getId().intValue()));
            }));
            showCreateGeofenceViewInfNeeded();
        }
    }

    @Override
    public void apiResponse(Response r) {
        // Runs before the body checks, so unsuccessful or unexpected responses also clear the
        // loading flag and scrolling can try again.
        hideProgress();
        if( r.isSuccessful() && r.body() != null && r.body() instanceof GeofenceListResponse ) {
            GeofenceListResponse response = (GeofenceListResponse)r.body();
            if( response.getNext() != null ) {
                // Moves forward by 30, the same as urlLimit. After the first page the next request
                // is limit 30, offset 30, then offset 60, and so on.
                this.urlOffset += 30;
                this.urlHasNext = true;
            }
            else {
                this.urlHasNext = false;
            }

            if( response.getResults() != null ) {
                for( GeofenceResponse geofence : response.getResults() ) {
                    app.addGeofence(geofence);
                }
            }
            // The cache is saved and observers are notified after every successful page, even one
            // with no results, so update() always redraws the list.
            app.saveGeofenceCache();
            app.getPointOfInterestUpdatedObserver().triggerObservers();
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String errorDetail) {
        // Only this exact message, compared case-insensitively, logs the user out; every other
        // failure offers a retry.
        if( errorDetail.equalsIgnoreCase("incorrect authentication credentials.") ) {
            app.logOut();
        }
        else {
            try {
                // Hidden while the dialog is up, so Cancel leaves paging free; Try again shows it again.
                hideProgress();
                app.showTryAgain(getContext(), api, this, path, query, body, contentType, url, (dialogInterface, which) -> view.progressBar.setVisibility(View.VISIBLE)).show();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void apiFailureWithDetail(Response r, String errorDetail) {
        hideProgress();
        app.apiFailureWithDetail(r, errorDetail);
    }

    private void hideProgress() {
        // Guards against touching the binding once isDestroyed reports true, because responses can
        // arrive after the view is gone.
        if( !isDestroyed() ) {
            view.progressBar.setVisibility(View.GONE);
        }
    }

    private void initMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.add);
        toolbar.setOnMenuItemClickListener(item -> {
            if( item.getItemId() == R.id.action_add ) {
                Navigation.findNavController(view.getRoot()).navigate(GeofenceListFragmentDirections.openNewGeofenceScreen());
            }
            return true;
        });
    }

    private GeofenceViewModel getGeofenceViewModel() {
        if( viewModel == null ) {
            // Scoping the view model to the nav_geofences back-stack entry lets every screen in
            // that graph share one GeofenceViewModel and its geofenceEdit. This requires that
            // entry to be on the back stack when the method is first called.
            NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_geofences);
            viewModel = new ViewModelProvider(navBackStackEntry).get(GeofenceViewModel.class);
        }

        return viewModel;
    }
}
