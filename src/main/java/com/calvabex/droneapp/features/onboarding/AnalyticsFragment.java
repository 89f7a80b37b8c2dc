/*
 * Runs the last onboarding step, where the user either turns on app analytics or skips it. Enable
 * sends a user update with allow_app_analytics set to true. When the reply body is a UserResponse,
 * the returned flag goes into both the app's user record and UserInformation, and the flow then
 * continues exactly as Skip does. Skip and that continuation send needs_onboarding set to false.
 * On success the fragment either marks standard onboarding finished and navigates with
 * continue_on, or asks the activity-scoped SetupVehicleCompleteViewModel to clear the vehicle's
 * onboarding need. In that second case the view model's updated-vehicle LiveData is observed here:
 * it caches the vehicle and then navigates with finish.
 */
package com.calvabex.droneapp.features.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.ApiHelpers.UpdateUserBody;
import com.calvabex.droneapp.ApiHelpers.UpdateUserPathParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.UserInformation;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.databinding.OnboardAnalyticsFragmentBinding;
import com.calvabex.droneapp.models.UserResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import timber.log.Timber;

/**
 * The user can choose to enable analytics or skip
 */
public class AnalyticsFragment extends BaseOnboardingFragment implements AsyncTaskCallback {

    /**
     * Set in onCreateView and used by every callback and listener below to show or hide the
     * progress bar.
     */
    private OnboardAnalyticsFragmentBinding viewBinding;
    private DroneMobileApplication app;
    private SetupVehicleCompleteViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so other fragments of the same activity that request it with
        // this factory get the same instance and the same LiveData.
        viewModel = new ViewModelProvider(requireActivity(), SetupVehicleCompleteViewModel.Companion.getFactory())
                .get(SetupVehicleCompleteViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        app = (DroneMobileApplication) getActivity().getApplication();
        viewBinding = OnboardAnalyticsFragmentBinding.inflate(inflater);

        // Skip sends no analytics consent; it only clears the needs_onboarding flag.
        viewBinding.btnSkip.setOnClickListener(view -> {
            updateUserOnboarding();
        });

        viewBinding.btnEnableAnalytics.setOnClickListener(v -> {
            // Shown before the consent request; hidden again in apiResponse, apiFailure or
            // apiFailureWithDetail.
            viewBinding.progressBar.setVisibility(View.VISIBLE);
            updateUserActivityConsent();
        });

        viewBinding.toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        // This fires after setNeedsVehicleOnboardingToFalse produces an updated vehicle. The
        // vehicle is stored and the cache is saved before navigating, so the next screen sees the
        // new state.
        viewModel.getUpdatedSelectedVehicle().observe(getViewLifecycleOwner(), updatedSelectedVehicle -> {
            app.updateSelectedVehicle(updatedSelectedVehicle);
            app.saveVehiclesCache();

            navigate(AnalyticsFragmentDirections.finish());
        });

        viewModel.getError().observe(getViewLifecycleOwner(), apiError -> {
            showAlertError(apiError, null);
        });

        // The view model's loading flag also drives the same progress bar that the direct API
        // calls toggle.
        viewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                viewBinding.progressBar.setVisibility(View.VISIBLE);
            } else {
                viewBinding.progressBar.setVisibility(View.GONE);
            }
        });

        return viewBinding.getRoot();
    }

    /**
     * The fragment itself is passed as the callback, so the result of this request arrives in the
     * apiResponse, apiFailure and apiFailureWithDetail methods below.
     */
    private void updateUserActivityConsent() {
        Map<String, String> userBody = new HashMap<>();
        userBody.put("allow_app_analytics", "true");

        ApiService.ApiUpdateUser apiService = ApiService.create(ApiService.ApiUpdateUser.class);
        UpdateUserBody body = new UpdateUserBody(userBody);
        UpdateUserPathParameters userIdObj = new UpdateUserPathParameters(UserInformation.getInstance().getUserId());

        // The request is sent only when both the body map and the user id are non-null.
        if (body.getUserBody() != null && userIdObj.getUserId() != null)
            new ApiCallTask(apiService, this, userIdObj, null, body, null, null).execute();
    }


    @Override
    public void apiResponse(Response apiResponse) {
        // The progress bar is hidden only while isDestroyed() reports false.
        if (!isDestroyed())
            viewBinding.progressBar.setVisibility(View.GONE);

        // Only a UserResponse body moves the flow on; any other body just leaves the progress bar
        // hidden.
        if (apiResponse.body() instanceof UserResponse) {
            UserResponse userResponse = (UserResponse) apiResponse.body();

            // The server's value is written to both the app's user record and the UserInformation
            // singleton so the two stay in agreement.
            app.getUserById(UserInformation.getInstance().getUserId()).setAllowAppAnalytics(userResponse.getAllowAppAnalytics());
            UserInformation.getInstance().setAllowAppAnalytics(userResponse.getAllowAppAnalytics());

            updateUserOnboarding();
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        if (!isDestroyed()) {
            viewBinding.progressBar.setVisibility(View.GONE);
        }

        // The failure text is compared ignoring case. A match logs the user out; any other failure
        // shows a try-again dialog, and its button handler shows the progress bar again.
        if (failureCode.equalsIgnoreCase("Incorrect authentication credentials.")) {
            app.logOut();
        } else {
            try {
                if (!isDestroyed())
                    app.showTryAgain(getActivity(), api, this, path, query, body, contentType, url, (dialog, which) -> viewBinding.progressBar.setVisibility(View.VISIBLE)).show();
            } catch (NullPointerException e) {
                // A NullPointerException raised while building or showing the dialog is logged
                // instead of being thrown.
                Timber.e(e);
            }
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String errorMessage) {
        if (!isDestroyed()) {
            viewBinding.progressBar.setVisibility(View.GONE);
        }

        // Detailed failures are handed to the application's handler once the progress bar is
        // hidden.
        app.apiFailureWithDetail(response, errorMessage);
    }

    /**
     * Decides where onboarding goes after the needs_onboarding update succeeds. If
     * needsXCOnboarding() is true, it records in the base view model that standard onboarding
     * finished in this session and navigates with continue_on. Otherwise navigation waits for the
     * updated-vehicle observer in onCreateView.
     */
    private void finishOnboardingOrContinueOnNextPage() {
        if (needsXCOnboarding()) {
            getBaseOnboardingViewModel().setStandardOnboardingFinishedInThisSession(true);

            navigate(AnalyticsFragmentDirections.continueOn());
        } else {
            viewModel.setNeedsVehicleOnboardingToFalse();
        }
    }

    /**
     * This uses its own anonymous callback instead of the fragment. If the fragment were the
     * callback and the reply were a UserResponse, the fragment's apiResponse would call this
     * method again.
     */
    private void updateUserOnboarding() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);

        Map<String, String> userBody = new HashMap<>();
        userBody.put("needs_onboarding", "false");

        ApiService.ApiUpdateUser apiService = ApiService.create(ApiService.ApiUpdateUser.class);
        UpdateUserBody body = new UpdateUserBody(userBody);
        UpdateUserPathParameters userIdObj = new UpdateUserPathParameters(UserInformation.getInstance().getUserId());

        if (body.getUserBody() != null && userIdObj.getUserId() != null)
            new ApiCallTask(apiService, new AsyncTaskCallback() {
                @Override
                public void apiResponse(Response apiResponse) {
                    // The local flag is cleared only after the server accepts the change.
                    UserInformation.getInstance().setNeedsOnboarding(false);

                    viewBinding.progressBar.setVisibility(View.GONE);
                    finishOnboardingOrContinueOnNextPage();
                }

                @Override
                public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
                    // Either kind of failure hides the progress bar and takes the user back one
                    // screen instead of retrying.
                    viewBinding.progressBar.setVisibility(View.GONE);

                    navigateUp();
                }

                @Override
                public void apiFailureWithDetail(Response response, String errorMessage) {
                    viewBinding.progressBar.setVisibility(View.GONE);

                    navigateUp();
                }
            }, userIdObj, null, body, null, null).execute();
    }
}
