/*
 * Drives the home screen for the selected vehicle: a header with name, photo and geofence, a map
 * pin, and a column of cards whose order and visibility come from numbered app preferences, plus
 * alert cards for outages, maintenance, firmware, transfer, upgrade, data and cloud usage. Vehicle
 * data comes from the application object. Whenever it changes (through the java.util observers, an
 * activity result or a command reply), SelectedVehicleUpdated rebuilds card order, visibility and
 * contents in that sequence. A refresh sends a DEVICE_STATUS command through ApiCallTask with this
 * fragment as callback, and apiResponse merges the parsed reply into the vehicle before redrawing.
 * Maintenance alert rules are fetched in pages of 30 by a separate listener and cached on the
 * application per vehicle, partly guarded by alertsLoading. The MapView only works because each
 * host lifecycle call is forwarded to it.
 */
package com.calvabex.droneapp.features.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Callback;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters;
import com.calvabex.droneapp.ApiHelpers.SendCommandBody;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.CommandDeviceType;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.ImageLoader;
import com.calvabex.droneapp.MainActivity;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.RequestCodes;
import com.calvabex.droneapp.ReverseGeocodingTask;
import com.calvabex.droneapp.User;
import com.calvabex.droneapp.UserInformation;
import com.calvabex.droneapp.UsersUpdatedObserver;
import com.calvabex.droneapp.VehicleStatusUpdatedObserver;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.exception.RuntimeDelayException;
import com.calvabex.droneapp.exception.ServiceMaintenanceException;
import com.calvabex.droneapp.exception.ServiceOutageException;
import com.calvabex.droneapp.exception.VehiclePausedStateException;
import com.calvabex.droneapp.exception.VehicleTransferStateException;
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel;
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType;
import com.calvabex.droneapp.features.home.widget.ControlsWidget;
import com.calvabex.droneapp.features.home.widget.ControlsWidgetListener;
import com.calvabex.droneapp.features.home.widget.DashcamWidget;
import com.calvabex.droneapp.features.onboarding.OnboardingActivity;
import com.calvabex.droneapp.models.AlertRuleListResponse;
import com.calvabex.droneapp.models.AlertRuleResponse;
import com.calvabex.droneapp.models.CommandResponse;
import com.calvabex.droneapp.models.KeylockerResponse;
import com.calvabex.droneapp.models.KeylockerStatusResponse;
import com.calvabex.droneapp.models.SubscriberResponse;
import com.calvabex.droneapp.models.VehicleCommandRequest;
import com.calvabex.droneapp.models.VehicleControllerResponse;
import com.calvabex.droneapp.models.VehicleHardwiredConfigurationResponse;
import com.calvabex.droneapp.models.VehicleLastKnownStateResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.models.promo.domain.PromoItem;
import com.calvabex.droneapp.models.xc.StreamSource;
import com.calvabex.droneapp.utils.ControlsManager;
import com.calvabex.droneapp.utils.DateTimeUtils;
import com.calvabex.droneapp.utils.DateTimeUtilsKt;
import com.calvabex.droneapp.utils.MapUtils;
import com.calvabex.droneapp.utils.SharingUtils;
import com.calvabex.droneapp.utils.Utils;
import com.calvabex.droneapp.widgets.HomeAlertView;
import com.calvabex.droneapp.widgets.HomePromoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements Observer to hear the application's vehicle-status and user-list observables, and
 * AsyncTaskCallback so the DEVICE_STATUS command started by sendLocateCommand reports back to
 * apiResponse, apiFailure or apiFailureWithDetail here. Alert rule requests use the inner
 * AlertRulesResponseListener instead, so their replies never reach those three methods.
 */
public class HomeFragment extends DroneMobileFragment implements Observer, AsyncTaskCallback
{

    private ScrollView sv_home;
    private Toolbar toolbar;

    private ConstraintLayout rl_maintenance_details;
    private Group grMaintenanceDueDate;

    private LinearLayout ll_home_sections;
    private LinearLayout homePromosContainer;

    /**
     * Obtained in onCreate from an activity-scoped ViewModelProvider, so the same instance is
     * shared with other fragments of the activity and outlives this fragment's view. It supplies
     * the outage, maintenance, promo and usage-warning LiveData, plus the service-interruption
     * checks made before commands and some navigation.
     */
    private HomeViewModel viewModel;

    /**
     * Set when an alert rules request starts and cleared by every reply or failure in
     * AlertRulesResponseListener. While it is true, the clearing branch of
     * checkAlertsAndUpdateWidgets is skipped, even for a forced refresh.
     */
    private boolean alertsLoading = false;

    private ConstraintLayout clHomeStatus;
    private TextView tvHomeStatusTimeDate;
    private TextView tvHomeStatusEngine;
    private TextView tvHomeStatusDoorsLockStatus;
    private ImageView ivHomeStatusDoorsLockStatus;
    private TextView tvHomeStatusAlarmStatus;
    private TextView tvHomeStatusDoorsOpenStatus;
    private TextView tvHomeStatusTrunkOpenStatus;
    private TextView tvHomeStatusHoodOpenStatus;

    /**
     * Placed by UpdateSectionsOrder and shown or hidden by UpdateSectionsVisibility; its command
     * events come back through the listener built by getControlsWidgetListener.
     */
    private ControlsWidget controlsWidget;
    private DashcamWidget dashcamWidget;

    /**
     * The firmware, upgrade and transfer cards are only added to ll_home_sections when
     * UpdateSectionsOrder finds their condition. The outage and both maintenance cards are always
     * added for a selected vehicle and are then shown or hidden by the observers in
     * checkDroneApiStatus.
     */
    private HomeAlertView havCloudUsageWarning;
    private HomeAlertView havDataUsageWarning;
    private HomeAlertView havFirmwareUpdate;
    private HomeAlertView havVehicleTransfer;
    private HomeAlertView havDeviceUpgrade;
    private HomeAlertView havWidgetMaintenance;
    private HomeAlertView havWidgetActiveMaintenance;
    private HomeAlertView havWidgetOutage;

    private RelativeLayout rl_home_premium_plan;
    private ImageView iv_home_premium_plan_geofence;
    private ImageView iv_home_premium_plan_vehicle_profile;
    private RelativeLayout rl_home_vehicle_name_and_desc;
    private TextView tv_home_premium_plan_vehicle_name;
    private TextView tv_home_premium_plan_vehicle_make_model;
    private RelativeLayout rl_home_basic_plan;
    private ImageView iv_home_basic_plan_vehicle_profile;
    private TextView tv_home_basic_plan_vehicle_name;
    private TextView tv_home_basic_plan_vehicle_make_model;
    private Button btn_refresh_home;
    private Group group_maintenance_shared_vehicle;
    private RelativeLayout rl_pb_home_maintenance;
    private ProgressBar pb_home_maintenance;
    private RelativeLayout rl_home_maintenance;
    private TextView tv_home_maintenance_edit;
    private TextView tv_home_maintenance_no_alert;
    private RelativeLayout rl_due_for_service;
    private TextView tv_home_maintenance_miles_until_service;
    private TextView tv_home_maintenance_miles;
    private TextView tv_home_maintenance_next_service_date;
    private TextView tv_home_maintenance_interval_miles;
    private RelativeLayout rl_home_location;
    private TextView tv_home_location_time_date;
    private TextView tv_home_location_address;
    private RelativeLayout rl_home_drivers;
    private TextView tv_home_drivers_viewall;
    private ImageView iv_home_drivers_you;
    private RelativeLayout rl_home_drivers_user1;
    private ImageView iv_home_drivers_user1;
    private TextView tv_home_drivers_user1;
    private RelativeLayout rl_home_drivers_user2;
    private ImageView iv_home_drivers_user2;
    private TextView tv_home_drivers_user2;
    private RelativeLayout rl_home_drivers_user3;
    private ImageView iv_home_drivers_user3;
    private TextView tv_home_drivers_user3;
    private RelativeLayout rl_home_drivers_user4;
    private ImageView iv_home_drivers_user4;
    private TextView tv_home_drivers_user4;
    private Group groupNotHardwiredViews;
    private View view_battery_status_title;
    private RelativeLayout rl_home_battery;
    private TextView tv_home_battery_time_date;
    private TextView tv_home_battery_text;
    /**
     * Fourteen segments of the battery bar; updateBatteryWidget resets them all to inactive and
     * then lights them from fixed voltage thresholds.
     */
    private ImageView iv_home_battery_level1, iv_home_battery_level2, iv_home_battery_level3, iv_home_battery_level4, iv_home_battery_level5, iv_home_battery_level6, iv_home_battery_level7;
    private ImageView iv_home_battery_level8, iv_home_battery_level9, iv_home_battery_level10, iv_home_battery_level11, iv_home_battery_level12, iv_home_battery_level13, iv_home_battery_level14;
    private ImageView iv_home_low_battery_violation;
    private RelativeLayout rl_home_battery_violation;
    private RelativeLayout rl_home_temperature;
    private TextView tv_home_temperature_time_date;
    private ImageView iv_home_temperature_vehicle;
    private TextView tv_home_temperature_text;
    private TextView tv_home_temperature_unit;
    private RelativeLayout rl_home_system;
    private TextView tv_home_system_time_date;
    private TextView tv_home_system_module_text;
    private TextView tv_home_system_firmware_text;
    private ImageView iv_home_system_firmware_release_notes;
    private TextView tv_home_system_cell_strength_text;
    private RelativeLayout rl_home_keylocker;
    private ImageView iv_home_keylocker_image;
    private TextView tv_home_keylocker_time_date;
    private TextView tv_home_keylocker_status;
    private TextView tv_home_keylocker_key;
    private TextView tv_home_keylocker_roof;
    private RelativeLayout rl_home_keylocker_pin_edit;

    /**
     * Position of each card in ll_home_sections, read by UpdateSectionsOrder from its preference
     * with defaults 0 to 9. The placement loop only scans 0 to 9, so any other value leaves the
     * card out of the column.
     */
    private int rl_home_location_index;
    private int rl_home_controls_index;
    private int rl_home_dashcam_index;
    private int rl_home_drivers_index;
    private int rl_home_status_index;
    private int rl_home_battery_index;
    private int rl_home_temperature_index;
    private int rl_home_maintenance_index;
    private int rl_home_system_index;
    private int rl_home_keylocker_index;

    /**
     * Whether each card is enabled by its preference; a missing preference, or "true" in any case,
     * counts as enabled. UpdateSectionsVisibility and UpdateVehicleUIElements re-read them before
     * setting visibility.
     */
    private boolean home_location_visible_or_hidden;
    private boolean home_drivers_visible_or_hidden;
    private boolean home_status_visible_or_hidden;
    private boolean home_controls_visible_or_hidden;
    private boolean home_battery_visible_or_hidden;
    private boolean home_maintenance_visible_or_hidden;
    private boolean home_temperature_visible_or_hidden;
    private boolean home_system_visible_or_hidden;
    private boolean home_keylocker_visible_or_hidden;
    private boolean home_dashcam_visible_or_hidden;

    /**
     * Null until getMapAsync delivers the map, and reset to null each time the view is created.
     * UpdateGoogleMap and showVehiclePinOnMap do nothing while it is null.
     */
    private GoogleMap mGoogleMap;

    private MapView mapView;

    /**
     * Pattern used to parse the due date stored in a maintenance_due_date rule's parameters, read
     * as UTC.
     */
    private static final String alertDateFormat         = "yyyy-MM-dd HH:mm:ss";
    /**
     * Display pattern for the next service date: abbreviated month, unpadded day, four-digit year.
     */
    private static final String svcIntervalFormat       = "MMM d, yyyy";

    private DroneMobileApplication app;
    /**
     * Local reference to the application's selected vehicle. It is re-read in onCreateView,
     * onResume and SelectedVehicleUpdated, and replaced by selectedVehicleLiveData; apiResponse
     * writes command results into this object.
     */
    private VehicleResponse mSelectedVehicle;
    /**
     * True only when preference 117 is exactly "true", so a missing value means kilometres. Set in
     * onCreate and refreshed by updateMaintenanceWidget before it picks its units.
     */
    private boolean unitsinmiles;
    /**
     * Offset of the last alert rule page requested. checkAlertsAndUpdateWidgets resets it to 0
     * when it starts over, and handleAlertRulesResponse advances it by ALERT_OFFSET for each
     * further page.
     */
    private int alertOffset = 0;
    /**
     * Page size and page step are equal, so pages follow without gaps or overlap: offsets 0, 30,
     * 60 and so on, each asking for 30 rules.
     */
    private static final int ALERT_LIMIT        = 30;
    private static final int ALERT_OFFSET       = 30;
    /**
     * Kilometres per mile. updateMaintenanceWidget uses it to convert between the unit an alert
     * rule is stored in and the unit on screen.
     */
    private float milesToKm = 1.609344f;
    /**
     * Top of the premium plan header relative to the root view, measured by getRelativeTop at the
     * first layout after showRefreshButton shows the button. It is -1 until then and reset to -1
     * for every new view. updateRefreshButtonPosition compares it with the header's current screen
     * position to follow scrolling.
     */
    private float rl_home_premium_plan_float = -1;
    /**
     * Spinner turned on when a locate command goes out, and turned off by every command reply or
     * failure callback.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    // ----------------------------------------- Fragment Overrides -------------------------------------------------------------------------------

    /**
     * Called when the fragment is first created in order to do initial creation of the fragment.
     *
     * @param savedInstanceState SavedInstanceState
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Exact, case-sensitive match: "TRUE" or a missing value both leave distances in
        // kilometres.
        unitsinmiles = Objects.equals( AppPreferences.getInstance().getPreferenceString( 117 ), "true" );
        // Dereferences getActivity(), so the fragment must be attached, and the application must
        // be a DroneMobileApplication for the cast.
        app = (DroneMobileApplication) getActivity().getApplication();

        ViewModelProvider.Factory factory = HomeViewModel.Companion.getFactory();
        // Scoping the provider to the activity rather than this fragment keeps the view model
        // across view recreation and shares it with sibling fragments.
        viewModel = new ViewModelProvider(getActivity(), factory)
                .get(HomeViewModel.class);
    }


    /**
     * Creates the fragment's view and wires up its widgets.
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState SavedInstanceState
     * @return View
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Forgets the header position measured for the previous view; the new view must be laid
        // out and measured again through showRefreshButton.
        rl_home_premium_plan_float = -1;
        // Inflate the layout for this fragment
        View view =  inflater.inflate( R.layout.home_fragment, container, false );

        sv_home = view.findViewById( R.id.sv_home );

        btn_refresh_home = view.findViewById(R.id.btn_refresh_home );
        // Manual refresh. The spinner is turned on only if a DEVICE_STATUS command was actually
        // started. Vehicles and users, alert rules (forced) and the dashcam widget are refreshed
        // in every case.
        btn_refresh_home.setOnClickListener(view1 -> {
            if (sendLocateCommand()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            app.requestVehiclesAndUsers();
            checkAlertsAndUpdateWidgets(true);
            dashcamWidget.refresh(true);
        });

        rl_home_premium_plan = view.findViewById( R.id.rl_home_premium_plan );
        iv_home_premium_plan_geofence = view.findViewById( R.id.iv_home_premium_plan_geofence );
        // Opens the editor for the first current geofence; editCurrentGeofence does nothing when
        // the vehicle has none.
        iv_home_premium_plan_geofence.setOnClickListener(view1 -> editCurrentGeofence());

        iv_home_premium_plan_vehicle_profile = view.findViewById( R.id.iv_home_premium_plan_vehicle_profile );
        iv_home_premium_plan_vehicle_profile.setOnClickListener(view1 -> {
            // Deep-link URI taken from a string resource and resolved by the navigation graph, as
            // with the other URI navigations below.
            Uri uri = Uri.parse(getString(R.string.uri_vehicle_info_screen));
            NavHostFragment.findNavController(this).navigate(uri);
        });

        rl_home_vehicle_name_and_desc = view.findViewById( R.id.rl_home_vehicle_name_and_desc );
        tv_home_premium_plan_vehicle_name = view.findViewById( R.id.tv_home_premium_plan_vehicle_name );
        tv_home_premium_plan_vehicle_make_model = view.findViewById( R.id.tv_home_premium_plan_vehicle_make_model );

        rl_home_basic_plan = view.findViewById( R.id.rl_home_basic_plan );
        iv_home_basic_plan_vehicle_profile = view.findViewById( R.id.iv_home_basic_plan_vehicle_profile );
        tv_home_basic_plan_vehicle_name = view.findViewById( R.id.tv_home_basic_plan_vehicle_name );
        tv_home_basic_plan_vehicle_make_model = view.findViewById( R.id.tv_home_basic_plan_vehicle_make_model );

        ll_home_sections = view.findViewById( R.id.ll_home_sections );

        // A new view brings a new MapView, so any map from the previous view is dropped until
        // getMapAsync below delivers the new one.
        mGoogleMap = null;

        group_maintenance_shared_vehicle = view.findViewById( R.id.group_maintenance_shared_vehicle );

        rl_pb_home_maintenance = view.findViewById( R.id.rl_pb_home_maintenance );
        pb_home_maintenance = view.findViewById( R.id.pb_home_maintenance );

        rl_home_maintenance = view.findViewById( R.id.rl_home_maintenance );
        tv_home_maintenance_edit = view.findViewById( R.id.tv_home_maintenance_edit );
        tv_home_maintenance_edit.setOnClickListener(view1 -> {
            Uri uri = Uri.parse(getString(R.string.uri_vehicle_maintenance_alert_screen));
            NavHostFragment.findNavController(this).navigate(uri);
        });
        tv_home_maintenance_no_alert = view.findViewById( R.id.tv_home_maintenance_no_alert );

        homePromosContainer = view.findViewById( R.id.llPromosContainer );

        controlsWidget = view.findViewById( R.id.widgetControls);
        // The widget is given the activity and its command listener here, before the
        // vehicle-dependent setup further down places and shows it.
        controlsWidget.init(requireActivity());
        // View all opens the controls screen through MainActivity; the cast assumes that is the
        // host activity.
        controlsWidget.setViewAllListener(v -> {
            MainActivity activity = (MainActivity) getActivity();
            activity.openControlsScreen();
        });
        controlsWidget.setListener(getControlsWidgetListener());

        dashcamWidget = view.findViewById( R.id.widgetDashcam);
        dashcamWidget.initViewModel(requireActivity());
        // The dashcam callbacks open live view, the gallery or dashcam settings. Live view and
        // settings both pass the selected vehicle's device key.
        dashcamWidget.setOnDashcamWidgetListener(new DashcamWidget.DashcamWidgetListener() {
            @Override
            public void onSnapshotClicked(StreamSource streamSource, CameraChannel cameraChannel) {
                // Reads the device key from the application's selected vehicle at click time,
                // whereas onSettingsClicked reads mSelectedVehicle.
                String deviceKey = app.getSelectedVehicle().getDeviceKey();
                NavHostFragment.findNavController(HomeFragment.this)
                        .navigate(HomeFragmentDirections.openLiveViewBottomSheet(deviceKey, streamSource, cameraChannel));
            }

            @Override
            public void onGalleryClicked() {
                // The static flag on MainActivity is set before openActivityGalleryScreen is
                // called.
                MainActivity.isOpenActivityGalleryScreen = true;
                MainActivity activity = (MainActivity) requireActivity();
                activity.openActivityGalleryScreen();
            }

            @Override
            public void onSettingsClicked() {
                Bundle bundle = new Bundle();
                bundle.putString("deviceKey", mSelectedVehicle.getDeviceKey());
                NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.nav_settings_dashcamera, bundle);
            }
        });
        // Opens the saved dialog whenever the flag emits true. The observer is tied to the view
        // lifecycle, so it stops with this view.
        viewModel.showLiveStreamSavedDialog.observe(getViewLifecycleOwner(), showSaved -> {
            if (showSaved) {
                NavHostFragment.findNavController(HomeFragment.this).navigate(HomeFragmentDirections.openLiveStreamSavedDialog());
            }
        });

        rl_maintenance_details = view.findViewById( R.id.rl_maintenance_details );
        rl_due_for_service = view.findViewById( R.id.rl_due_for_service );
        grMaintenanceDueDate = view.findViewById( R.id.grMaintenanceDueDate );
        tv_home_maintenance_miles_until_service = view.findViewById( R.id.tv_home_maintenance_miles_until_service );
        tv_home_maintenance_miles = view.findViewById( R.id.tv_home_maintenance_miles );
        tv_home_maintenance_next_service_date = view.findViewById( R.id.tv_home_maintenance_next_service_date );
        tv_home_maintenance_interval_miles = view.findViewById( R.id.tv_home_maintenance_interval_miles );

        rl_home_location = view.findViewById( R.id.rl_home_location );
        tv_home_location_time_date = view.findViewById( R.id.tv_home_location_time_date );
        tv_home_location_address = view.findViewById( R.id.tv_home_location_address );
        // Tapping the location card, like tapping the map, opens the tracking screen through
        // MainActivity.
        rl_home_location.setOnClickListener(view1 -> {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.openTrackingScreen();
        });

        rl_home_drivers = view.findViewById( R.id.rl_home_drivers );
        tv_home_drivers_viewall = view.findViewById( R.id.tv_home_drivers_viewall );
        // The boolean passed to openSharingScreen is false here and true from addNewDriver; these
        // are the only two callers in this class.
        tv_home_drivers_viewall.setOnClickListener(view1 -> NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.openSharingScreen(false)));
        iv_home_drivers_you = view.findViewById( R.id.iv_home_drivers_you );
        rl_home_drivers_user1 = view.findViewById( R.id.rl_home_drivers_user1 );
        iv_home_drivers_user1 = view.findViewById( R.id.iv_home_drivers_user1 );
        tv_home_drivers_user1 = view.findViewById( R.id.tv_home_drivers_user1 );
        rl_home_drivers_user2 = view.findViewById( R.id.rl_home_drivers_user2 );
        iv_home_drivers_user2 = view.findViewById( R.id.iv_home_drivers_user2 );
        tv_home_drivers_user2 = view.findViewById( R.id.tv_home_drivers_user2 );
        rl_home_drivers_user3 = view.findViewById( R.id.rl_home_drivers_user3 );
        iv_home_drivers_user3 = view.findViewById( R.id.iv_home_drivers_user3 );
        tv_home_drivers_user3 = view.findViewById( R.id.tv_home_drivers_user3 );
        rl_home_drivers_user4 = view.findViewById( R.id.rl_home_drivers_user4 );
        iv_home_drivers_user4 = view.findViewById( R.id.iv_home_drivers_user4 );
        tv_home_drivers_user4 = view.findViewById( R.id.tv_home_drivers_user4 );

        clHomeStatus = view.findViewById( R.id.cl_home_status );
        groupNotHardwiredViews = view.findViewById( R.id.group_not_hardwired_views);
        tvHomeStatusTimeDate  = view.findViewById( R.id.tv_home_status_time_date );
        tvHomeStatusEngine = view.findViewById( R.id.tv_home_status_engine );
        tvHomeStatusDoorsLockStatus = view.findViewById( R.id.tv_home_status_doors_lock_status );
        ivHomeStatusDoorsLockStatus = view.findViewById( R.id.iv_home_status_door );
        tvHomeStatusAlarmStatus = view.findViewById( R.id.tv_home_status_alarm_status );
        tvHomeStatusDoorsOpenStatus = view.findViewById( R.id.tv_home_status_doors_open_status );
        tvHomeStatusTrunkOpenStatus = view.findViewById( R.id.tv_home_status_trunk_open_status );
        tvHomeStatusHoodOpenStatus = view.findViewById( R.id.tv_home_status_hood_open_status );

        rl_home_battery = view.findViewById( R.id.rl_home_battery );
        tv_home_battery_time_date = view.findViewById( R.id.tv_home_battery_time_date );
        tv_home_battery_text = view.findViewById( R.id.tv_home_battery_text );
        iv_home_battery_level1 = view.findViewById( R.id.iv_home_battery_level1 );
        iv_home_battery_level2 = view.findViewById( R.id.iv_home_battery_level2 );
        iv_home_battery_level3 = view.findViewById( R.id.iv_home_battery_level3 );
        iv_home_battery_level4 = view.findViewById( R.id.iv_home_battery_level4 );
        iv_home_battery_level5 = view.findViewById( R.id.iv_home_battery_level5 );
        iv_home_battery_level6 = view.findViewById( R.id.iv_home_battery_level6 );
        iv_home_battery_level7 = view.findViewById( R.id.iv_home_battery_level7 );
        iv_home_battery_level8 = view.findViewById( R.id.iv_home_battery_level8 );
        iv_home_battery_level9 = view.findViewById( R.id.iv_home_battery_level9 );
        iv_home_battery_level10 = view.findViewById( R.id.iv_home_battery_level10 );
        iv_home_battery_level11 = view.findViewById( R.id.iv_home_battery_level11 );
        iv_home_battery_level12 = view.findViewById( R.id.iv_home_battery_level12 );
        iv_home_battery_level13 = view.findViewById( R.id.iv_home_battery_level13 );
        iv_home_battery_level14 = view.findViewById( R.id.iv_home_battery_level14 );
        iv_home_low_battery_violation = view.findViewById( R.id.iv_home_low_battery_violation );
        view_battery_status_title = view.findViewById( R.id.iv_home_low_battery_violation );
        rl_home_battery_violation = view.findViewById( R.id.rl_home_battery_violation );

        rl_home_temperature = view.findViewById( R.id.rl_home_temperature );
        tv_home_temperature_time_date = view.findViewById( R.id.tv_home_temperature_time_date );
        iv_home_temperature_vehicle = view.findViewById( R.id.iv_home_temperature_vehicle );
        tv_home_temperature_text = view.findViewById( R.id.tv_home_temperature_text );
        tv_home_temperature_unit = view.findViewById( R.id.tv_home_temperature_unit );

        rl_home_system = view.findViewById( R.id.rl_home_system );
        tv_home_system_time_date = view.findViewById( R.id.tv_home_system_time_date );
        tv_home_system_module_text = view.findViewById( R.id.tv_home_system_module_text );
        tv_home_system_firmware_text = view.findViewById( R.id.tv_home_system_firmware_text );
        iv_home_system_firmware_release_notes = view.findViewById( R.id.iv_home_system_firmware_release_notes );
        tv_home_system_cell_strength_text = view.findViewById( R.id.tv_home_system_cell_strength_text );

        View tvEdit = view.findViewById( R.id.tv_home_edit );
        // Opens the widget settings, where card order and visibility are edited. The new values
        // take effect when UpdateSectionsOrder and UpdateSectionsVisibility next run.
        tvEdit.setOnClickListener(view1 -> NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.openWidgetsSettings()));

        swipeRefreshLayout = view.findViewById(R.id.homefragment_swipecontainer );
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.backgroundColor1);
        // SwipeRefreshLayout turns its own spinner on when the gesture starts, so here it is
        // turned off only when no command could be sent. Otherwise apiResponse or a failure
        // callback turns it off.
        swipeRefreshLayout.setOnRefreshListener(
            () -> {
                if (!sendLocateCommand()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                app.requestVehiclesAndUsers();
                checkAlertsAndUpdateWidgets(true);
                dashcamWidget.refresh(true);
            }
        );

        havCloudUsageWarning = view.findViewById(R.id.hav_cloud_usage_warning);

        havDataUsageWarning = view.findViewById(R.id.hav_data_usage_warning);

        havFirmwareUpdate = view.findViewById(R.id.hav_firmware_update);
        // During an outage or maintenance, a tap on the firmware card does nothing.
        havFirmwareUpdate.setOnClickListener(view1 -> {
            if (!viewModel.isServiceInterruption(app.getSelectedVehicle())) {
                NavHostFragment.findNavController(this)
                        .navigate(HomeFragmentDirections.showFirmwareUpdateScreen());
            }
        });

        havDeviceUpgrade = view.findViewById(R.id.hav_device_upgrade);
        havDeviceUpgrade.setOnClickListener(view1 -> {
            NavHostFragment.findNavController(this)
                    .navigate(HomeFragmentDirections.openDeviceUpgradeScreen());
        });
        // Closing the upgrade card stores the current time in preference 183. UpdateSectionsOrder
        // then leaves the card out of the column until 30 days have passed.
        havDeviceUpgrade.setListener( new HomeAlertView.HomeAlertViewListener() {
            @Override
            public void onEndIconClicked() {
                AppPreferences.getInstance().setPreferenceString( 183, String.valueOf( System.currentTimeMillis() ) );
                havDeviceUpgrade.setVisibility(View.GONE);
            }
        });

        havVehicleTransfer = view.findViewById(R.id.hav_vehicle_transfer);
        havVehicleTransfer.setOnClickListener(view1 -> {
            Uri uri = Uri.parse(getString(R.string.uri_vehicle_pending_transfer_screen));
            NavHostFragment.findNavController(this).navigate(uri);
        });

        havWidgetOutage = view.findViewById(R.id.hav_widget_outage);
        havWidgetOutage.setOnClickListener(view1 -> {
            NavHostFragment.findNavController(this)
                    .navigate(HomeFragmentDirections.openOutageDetailsFragment());
        });

        havWidgetMaintenance = view.findViewById(R.id.hav_widget_maintenance);
        havWidgetMaintenance.setOnClickListener(view1 -> {
            NavHostFragment.findNavController(this)
                    .navigate(HomeFragmentDirections.openMaintenanceDetailsFragment());
        });

        havWidgetActiveMaintenance = view.findViewById(R.id.hav_widget_active_maintenance);
        havWidgetActiveMaintenance.setOnClickListener(view1 -> {
            NavHostFragment.findNavController(this)
                    .navigate(HomeFragmentDirections.openActiveMaintenanceDetailsFragment());
        });

        rl_home_keylocker = view.findViewById( R.id.rl_home_keylocker );
        iv_home_keylocker_image = view.findViewById( R.id.iv_home_keylocker_image );
        tv_home_keylocker_time_date = view.findViewById( R.id.tv_home_keylocker_time_date );
        tv_home_keylocker_status = view.findViewById( R.id.tv_home_keylocker_status );
        tv_home_keylocker_key = view.findViewById( R.id.tv_home_keylocker_key );
        tv_home_keylocker_roof = view.findViewById( R.id.tv_home_keylocker_roof );
        rl_home_keylocker_pin_edit = view.findViewById( R.id.rl_home_keylocker_pin_edit );

        rl_home_keylocker_pin_edit.setOnClickListener(view1 -> {
            // During a service interruption, the PIN editor is replaced by outage details when an
            // outage is in progress, and by maintenance details otherwise.
            if (viewModel.isServiceInterruption(app.getSelectedVehicle())) {
                if (viewModel.isOutageInProgress(mSelectedVehicle)) {
                    NavHostFragment.findNavController(this)
                            .navigate(HomeFragmentDirections.openOutageDetailsDialog());
                } else {
                    NavHostFragment.findNavController(this)
                            .navigate(HomeFragmentDirections.openMaintenanceDetailsDialog());
                }
            } else {
                Uri uri = Uri.parse(getString(R.string.uri_vehicle_keylocker_screen));
                NavHostFragment.findNavController(this).navigate(uri);
            }
        });

        // For an already selected vehicle, runs the same steps in the same order as
        // SelectedVehicleUpdated, except the map (which waits for getMapAsync below) and the
        // dashcam refresh.
        mSelectedVehicle = app.getSelectedVehicle();
        if( mSelectedVehicle != null )
        {
            checkIfVehicleOnBoardingIsNeeded();
            viewModel.checkXCDataUsage(mSelectedVehicle);
            viewModel.checkXCCloudStorageUsage(mSelectedVehicle);
            // Order runs first, re-adding the cards to ll_home_sections; visibility then hides or
            // shows them. UpdateVehicleUIElements runs after both and may hide cards again from
            // the vehicle data, such as the battery card when no voltage is known.
            UpdateSectionsOrder();
            UpdateSectionsVisibility();
            UpdateVehicleUIElements();
            UsersUpdated();

            // check if we need to refresh the location
            String refreshAlways = AppPreferences.getInstance().getPreferenceString( 121 );
            // With preference 121 set to "true" in any case, opening the screen sends a locate
            // command at once and shows the spinner. In that mode showRefreshButton only ever
            // hides the button during a service interruption.
            if( refreshAlways != null && refreshAlways.equalsIgnoreCase("true"))
            {
                if (sendLocateCommand()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        }

        // toolbar
        toolbar = view.findViewById( R.id.toolbar );
        // The toolbar menu offers vehicle switching; see initMenu.
        initMenu(toolbar);

        // Runs on every view creation. java.util.Observable ignores an observer that is already
        // registered, and onDestroyView removes this one so a dead view is not updated.
        app.getVehicleStatusUpdatedObserver().addObserver( this );
        app.getUsersUpdatedObserver().addObserver( this );

        mapView = view.findViewById( R.id.mapView);
        // MapView needs its host to forward lifecycle calls, starting with onCreate; onResume,
        // onPause, onLowMemory and onDestroyView forward the rest.
        mapView.onCreate( savedInstanceState);
        // The map arrives asynchronously, so the pin can only be drawn from this callback.
        mapView.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;
            UpdateGoogleMap();
        });

        // Attaches the outage, maintenance, details-request and promo observers, all bound to the
        // view lifecycle.
        checkDroneApiStatus();

        // Keeps mSelectedVehicle in step with the application's LiveData and forces a dashcam
        // refresh. Other cards keep their content until one of the update methods runs.
        app.selectedVehicleLiveData.observe(getViewLifecycleOwner(), liveData -> {
            mSelectedVehicle = liveData;

            dashcamWidget.refresh(true);
        });

        return view;
    }

    /**
     * Sends the user to onboarding only when the vehicle's flag is explicitly true; a null flag
     * counts as no. NEW_TASK together with CLEAR_TASK replaces the whole task, so Back does not
     * return to the home screen.
     */
    private void checkIfVehicleOnBoardingIsNeeded() {
        if (mSelectedVehicle != null &&
                mSelectedVehicle.getNeedsVehicleOnboarding() != null &&
                    mSelectedVehicle.getNeedsVehicleOnboarding()) {
            Intent intent = new Intent(requireActivity(), OnboardingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The usage-warning observers are attached here, after onCreateView has found the alert
        // views they write to.
        super.onViewCreated(view, savedInstanceState);

        setupDataUsageWarning();
        setupCloudUsageWarning();
    }

    /**
     * Shows the data usage card while the LiveData holds a warning, and hides it on null. The
     * description uses the vehicle name and the percentage with "%" appended, so 85 reads "85%".
     * The close icon passes this same warning to removeDataUsageWarning.
     */
    private void setupDataUsageWarning() {
        viewModel.dataUsageWarning.observe(getViewLifecycleOwner(), dataUsageWarning -> {
            if (dataUsageWarning != null) {
                havDataUsageWarning.setEndIconVisibility(dataUsageWarning.closable);
                havDataUsageWarning.setDescription(requireContext().getString(
                        R.string.data_usage_warning_desc,
                        dataUsageWarning.vehicleName,
                        dataUsageWarning.percentage.percentage + "%"));
                havDataUsageWarning.setIcon(dataUsageWarning.iconRes);
                havDataUsageWarning.setListener(new HomeAlertView.HomeAlertViewListener() {
                    @Override
                    public void onEndIconClicked() {
                        viewModel.removeDataUsageWarning(dataUsageWarning);
                    }
                });
                havDataUsageWarning.setVisibility(View.VISIBLE);
            } else {
                havDataUsageWarning.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The cloud storage card simply mirrors the boolean LiveData.
     */
    private void setupCloudUsageWarning() {
        viewModel.showCloudStorageUsageWarning.observe(getViewLifecycleOwner(), show -> {
            if (show) {
                havCloudUsageWarning.setVisibility(View.VISIBLE);
            } else {
                havCloudUsageWarning.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Priority among the three service cards is outage, then active maintenance, then upcoming
     * maintenance. Each observer shows its card only when no higher condition holds, and the
     * outage observer hides both maintenance cards. Each one also re-evaluates the refresh button,
     * which is hidden during any service interruption.
     */
    private void checkDroneApiStatus() {
        viewModel.outages.observe(getViewLifecycleOwner(), outageResponses -> {
            Timber.d("HomeFragment received incidents info");
            if (viewModel.isOutageInProgress(app.getSelectedVehicle())) {
                havWidgetOutage.setVisibility(View.VISIBLE);
                havWidgetActiveMaintenance.setVisibility(View.GONE);
                havWidgetMaintenance.setVisibility(View.GONE);
            } else {
                havWidgetOutage.setVisibility(View.GONE);
            }
            showRefreshButton();
        });

        // Active maintenance shows only without an outage, and hides the upcoming card. For
        // example, with maintenance active and no outage, this card shows and the upcoming one
        // goes away.
        viewModel.activeMaintenance.observe(getViewLifecycleOwner(), maintenanceResponses -> {
            Timber.d("HomeFragment received active maintenance info");
            if (viewModel.isMaintenanceInProgress(app.getSelectedVehicle()) &&
                    !viewModel.isOutageInProgress(app.getSelectedVehicle())) {
                havWidgetActiveMaintenance.setVisibility(View.VISIBLE);
                havWidgetMaintenance.setVisibility(View.GONE);
            } else {
                havWidgetActiveMaintenance.setVisibility(View.GONE);
            }
            showRefreshButton();
        });

        // Upcoming maintenance needs all three checks: upcoming, not in progress, no outage.
        viewModel.upcomingMaintenance.observe(getViewLifecycleOwner(), maintenanceResponses -> {
            Timber.d("HomeFragment received upcoming maintenance info");
            if (viewModel.isUpcomingMaintenance(app.getSelectedVehicle()) &&
                    !viewModel.isMaintenanceInProgress(app.getSelectedVehicle()) &&
                    !viewModel.isOutageInProgress(app.getSelectedVehicle())) {
                havWidgetMaintenance.setVisibility(View.VISIBLE);
            } else {
                havWidgetMaintenance.setVisibility(View.GONE);
            }
            showRefreshButton();
        });

        // Outage details take precedence over active maintenance details. requireNonNull throws if
        // either list LiveData it reads has no value yet, and nothing opens when both lists are
        // empty.
        viewModel.showOutageOrMaintenanceDetails.observe(getViewLifecycleOwner(), show -> {
            if (show) {
                if (!Objects.requireNonNull(viewModel.outages.getValue()).isEmpty()) {
                    NavHostFragment.findNavController(this)
                            .navigate(HomeFragmentDirections.openOutageDetailsFragment());
                } else if (!Objects.requireNonNull(viewModel.activeMaintenance.getValue()).isEmpty()) {
                    NavHostFragment.findNavController(this)
                            .navigate(HomeFragmentDirections.openActiveMaintenanceDetailsFragment());
                }
            }
        });

        // Each promos emission rebuilds the promo container through initPromos.
        viewModel.promos.observe(getViewLifecycleOwner(), this::initPromos);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Forwarded so the MapView pauses with the fragment.
        mapView.onPause();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // Forwarded so the MapView can release its caches when memory is low.
        mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("!!!!!!!!!!!!!!! HomeFragment:onDestroyView");

        // The MapView is destroyed with the view. Both observers are removed so no update reaches
        // views that are gone.
        mapView.onDestroy();
        app.getVehicleStatusUpdatedObserver().deleteObserver( HomeFragment.this );

        // remove ourselves from the UsersUpdated service since we are done with it
        app.getUsersUpdatedObserver().deleteObserver( HomeFragment.this );
    }

    /**
     * Only switch_vehicle is handled; returning false for any other item lets the default menu
     * handling continue.
     */
    private void initMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.home_fragment);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.switch_vehicle) {
                NavHostFragment.findNavController(HomeFragment.this).navigate(HomeFragmentDirections.selectVehicle());
                return true;
            }
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for CONTROLS_VEHICLE_CHANGED triggers a full redraw; every other code
        // or result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.CONTROLS_VEHICLE_CHANGED:
                    SelectedVehicleUpdated();
                    break;
            }
        }
    }

    // ---------------------------- Alert Widget Information ---------------------------------------------------------------------------

    private void showWarning( String message, String title )
    {
        // Used by the controls listener for the touch-and-hold hint.
        showAlertWarning( message, title, 3000,  null );
    }


    /**
     * Falls back to the generic communication error text when the throwable's message is null.
     */
    private void showError( Throwable t )
    {
        String msg = t.getMessage();
        if ( msg == null ) {
            msg = getString( R.string.communicationerrormessage );
        }

        showAlertError( msg, getString( R.string.communicationerrortitle ), 3000, null);
    }


    /**
     * Only the title depends on the flag. Both cases use the one-minute delay message with time
     * substituted into it. RuntimeDelayException.isX1() supplies the flag.
     */
    private void showStartDelayNotification( Boolean isFifteenSeconds, Integer time )
    {
        // show the warning
        String title = "";
        if ( isFifteenSeconds ) {
            title = getString(R.string.fifteen_seconds_delay_title);
        } else {
            title = getString(R.string.oneminute_delay_title);
        }

        showAlertWarning( getString(R.string.oneminutedelay_message,time), title, 3000, null );
    }


    // ------------------------- Helpers -----------------------------------------------------------------

    public void checkAlertsAndUpdateWidgets( Boolean forceRefresh )
    {
        // Integer.parseInt needs a numeric vehicle id, otherwise it throws NumberFormatException.
        // While alertsLoading is true the clearing branch is skipped even when forced, so the call
        // falls through to the cached path.
        if (mSelectedVehicle != null ) {
            // Maintenance: 1. If the cached rules are empty or a refresh is forced, clear them and call the API to fill them back
            //              2. Otherwise use the cached rules, and fetch them again if they are missing
            int selectedVehicleId = Integer.parseInt( mSelectedVehicle.getId() );
            if ((app.getAlertRules(selectedVehicleId).isEmpty() || forceRefresh) && !alertsLoading ) {
                alertOffset = 0;
                // The list is emptied before the first page is requested. handleAlertRulesResponse
                // then adds back only enabled rules through addAlertRule.
                app.getAlertRules(selectedVehicleId).clear();

                // Go get the alerts
                ApiService.ApiGetAlertRules alertRulesBackend       = ApiService.create(ApiService.ApiGetAlertRules.class );
                QueryGetAlertRuleParameters alertRulesParameters    = new QueryGetAlertRuleParameters(ALERT_LIMIT, alertOffset, mSelectedVehicle.getId());
                // Replies go to a new AlertRulesResponseListener, not to this fragment, so they
                // never reach the command handling in apiResponse.
                ApiCallTask alertRulesApiCallTask                   = new ApiCallTask( alertRulesBackend, new AlertRulesResponseListener(), null, alertRulesParameters, null, null, null );

                alertRulesApiCallTask.execute();
                alertsLoading = true;
            } else {
                AlertRuleResponse maintenanceDueDateAlert       = app.getAlertRule( selectedVehicleId, "maintenance_due_date" );
                AlertRuleResponse maintenanceMileageInterval    = app.getAlertRule( selectedVehicleId, "maintenance_mileage_interval" );

                // -1 means no rule and matches no parsed vehicle id other than -1, so a rule
                // cached for another vehicle is treated the same as a missing one.
                int vehicleId_maintenance_mileage_interval  = -1;
                int vehicleId_maintenance_due_date          = -1;

                if (maintenanceMileageInterval != null) vehicleId_maintenance_mileage_interval = maintenanceMileageInterval.getVehicleId();
                if (maintenanceDueDateAlert != null) vehicleId_maintenance_due_date = maintenanceDueDateAlert.getVehicleId();

                if( mSelectedVehicle != null ) {
                    AlertRuleResponse mileageIntervalForSelectedVehicle = null;
                    AlertRuleResponse dueDateForSelectedVehicle = null;

                    // Make sure they are for the same vehicle !
                    if (Integer.parseInt(mSelectedVehicle.getId()) == vehicleId_maintenance_mileage_interval) {
                        mileageIntervalForSelectedVehicle = maintenanceMileageInterval;
                    }

                    if (Integer.parseInt(mSelectedVehicle.getId()) == vehicleId_maintenance_due_date) {
                        dueDateForSelectedVehicle = maintenanceDueDateAlert;
                    }

                    // Update the widget
                    updateMaintenanceWidget(dueDateForSelectedVehicle, mileageIntervalForSelectedVehicle);

                    // Go get the data if it's not there
                    if ( mileageIntervalForSelectedVehicle == null || dueDateForSelectedVehicle == null ) {
                        // Go get the alerts
                        ApiService.ApiGetAlertRules alertRulesBackend       = ApiService.create(ApiService.ApiGetAlertRules.class );
                        // Runs whenever either rule is missing, so a vehicle with only one of the
                        // two rules set fetches again on each call that reaches this path, such as
                        // every onResume.
                        QueryGetAlertRuleParameters alertRulesParameters    = new QueryGetAlertRuleParameters(ALERT_LIMIT, alertOffset, mSelectedVehicle.getId());
                        ApiCallTask alertRulesApiCallTask                   = new ApiCallTask( alertRulesBackend, new AlertRulesResponseListener(), null, alertRulesParameters, null, null, null );

                        alertRulesApiCallTask.execute();
                        alertsLoading = true;
                    }
                }
            }
        }
    }


    //--------------------------------- Update Methods -----------------------------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();

        // Takes the application's current selection on every resume, before the alert and dashcam
        // refreshes below use it.
        mSelectedVehicle = app.getSelectedVehicle();

        // Show progress ring for a bit and make sure everything is hidden until we are loaded !
        rl_pb_home_maintenance.setVisibility(View.VISIBLE);
        // The maintenance card stays in its loading state until updateMaintenanceWidget runs: at
        // once from the cached path in checkAlertsAndUpdateWidgets, or later from a fetched page.
        // With no vehicle selected it stays loading.
        pb_home_maintenance.setVisibility(View.VISIBLE);
        tv_home_maintenance_no_alert.setVisibility(View.GONE);
        rl_maintenance_details.setVisibility(View.GONE);

        // Only update visibility if a vehicle is selected
        if ( mSelectedVehicle != null )
        {
            // The transfer card follows the pending-transfer flag on every resume, while
            // UpdateSectionsOrder decides whether it is in the column at all.
            havVehicleTransfer.setVisibility(mSelectedVehicle.isPendingTransfer() ? View.VISIBLE : View.GONE);
        }

        // Not forced, so cached alert rules are used when present.
        checkAlertsAndUpdateWidgets( false );
        dashcamWidget.refresh(false);

        // check if we need to show the instant refresh button
        showRefreshButton();

        // The promos requested here arrive through the promos observer, which calls initPromos.
        viewModel.getPromos();
    }


    @Override
    public void onDestroy()
    {
        Timber.d("!!!!!!!!!!!!!!! HomeFragment:onDestroy");
        super.onDestroy();
        // Repeats the removal from onDestroyView; java.util.Observable treats removing an absent
        // observer as a no-op.
        app.getVehicleStatusUpdatedObserver().deleteObserver( HomeFragment.this );
        app.getUsersUpdatedObserver().deleteObserver( HomeFragment.this );
    }

    //------------------------------------- Dynamic UI Elements Update -------------------------------------------------------------------------

    private boolean sendLocateCommand() {
        // Returns false and sends nothing when no vehicle is selected or an outage or maintenance
        // affects it. Otherwise it builds a DEVICE_STATUS command for the vehicle's device key,
        // sends it with this fragment as callback, hides the refresh button and returns true.
        VehicleResponse v = app.getSelectedVehicle();
        if (v == null) {
            return false;
        }
        if (viewModel.isServiceInterruption(v)) {
            return false;
        }

        VehicleCommandRequest vehicleCommandRequest = new VehicleCommandRequest();
        vehicleCommandRequest.setDeviceKey(v.getDeviceKey());
        vehicleCommandRequest.setDeviceType(CommandDeviceType.DRONE.getCode());
        vehicleCommandRequest.setCommand("DEVICE_STATUS");

        ApiService.ApiSendCommand backend = ApiService.create(ApiService.ApiSendCommand.class);
        SendCommandBody scb = new SendCommandBody(vehicleCommandRequest);

        // The task runs only when SendCommandBody produced a body; the body goes in ApiCallTask's
        // fifth argument.
        if (scb.getSendCommandBody() != null) {
            ApiCallTask apiCallTask = new ApiCallTask(backend, this, null, null, scb, null, null);
            apiCallTask.execute();
        }

        // Don't let the user send another one while this one is pending
        btn_refresh_home.setVisibility(View.GONE);
        return true;
    }

    /**
     * Shows the cached address when it is non-empty; otherwise the label keeps its previous text.
     */
    public void VehicleAddressUpdated()
    {
        if( tv_home_location_address != null )
        {
            if( mSelectedVehicle != null )
            {
                if (mSelectedVehicle.getAddress() != null && !mSelectedVehicle.getAddress().isEmpty()) {
                    tv_home_location_address.setText(mSelectedVehicle.getAddress());
                }
            }
        }
    }

    /**
     * Fills the drivers card. The picture from UserInformation always goes in the "you" slot, the
     * next up to three sorted users fill slots 1 to 3, and an Add slot follows the last user
     * shown. Returns early, leaving the card untouched, when detached or when the user list is
     * empty.
     */
    public void UsersUpdated()
    {
        // Make sure that the context is still available, if not, return
        Context context = getActivity();
        if( context == null)
        {
            return;
        }

        // A copy of the application's list is handed to SharingUtils for sorting.
        List<User> users = SharingUtils.INSTANCE.sortedUsers(new ArrayList<>(app.getUsers()));
        if( users.size() == 0 )
        {
            return;
        }

        // Hide the users
        rl_home_drivers_user1.setVisibility(View.GONE);
        rl_home_drivers_user2.setVisibility(View.GONE);
        rl_home_drivers_user3.setVisibility(View.GONE);

        int textColor = requireActivity().getColor(R.color.textColor1);

        ImageView imageViewToUse = iv_home_drivers_you;
        ImageLoader.INSTANCE.load(UserInformation.getInstance().getImage(), imageViewToUse);

        int usersDisplayed = 0;
        // Index 0 is counted but drawn in no slot of its own; indexes 1 to 3 fill user1 to user3.
        // At most four are counted, so usersDisplayed ends between 1 and 4. For example, with
        // three users, x=0 is counted, user1 and user2 are filled, usersDisplayed is 3, and slot 3
        // becomes Add.
        for( int x = 0; x < users.size() && x < 4; x++)
        {
            // Update the drivers
            User user =  users.get(x);
            if( x == 1 )
            {
                rl_home_drivers_user1.setVisibility(View.VISIBLE);
                tv_home_drivers_user1.setText(user.getFirstName());
                tv_home_drivers_user1.setTextColor(textColor);
                imageViewToUse = iv_home_drivers_user1;
                ImageLoader.INSTANCE.load(user.getImage(), imageViewToUse);
                imageViewToUse.setBackgroundResource(R.drawable.image_circle_background);
            }
            if( x == 2 )
            {
                rl_home_drivers_user2.setVisibility(View.VISIBLE);
                tv_home_drivers_user2.setText(user.getFirstName());
                tv_home_drivers_user2.setTextColor(textColor);
                imageViewToUse = iv_home_drivers_user2;
                ImageLoader.INSTANCE.load(user.getImage(), imageViewToUse);
                imageViewToUse.setBackgroundResource(R.drawable.image_circle_background);
            }
            if( x == 3 )
            {
                rl_home_drivers_user3.setVisibility(View.VISIBLE);
                tv_home_drivers_user3.setText(user.getFirstName());
                tv_home_drivers_user3.setTextColor(textColor);
                imageViewToUse = iv_home_drivers_user3;
                ImageLoader.INSTANCE.load(user.getImage(), imageViewToUse);
                imageViewToUse.setBackgroundResource(R.drawable.image_circle_background);
            }
            usersDisplayed++;
        }

        // Add the add buttons
        rl_home_drivers_user1.setOnClickListener( null );
        // Listeners are cleared so only the Add slot chosen below responds to taps.
        rl_home_drivers_user2.setOnClickListener( null );
        rl_home_drivers_user3.setOnClickListener( null );
        // The Add label uses the normal text color for an owner and gray otherwise. For a
        // non-owner, addNewDriver ignores the tap.
        int textColorAdd = requireContext().getColor(UserInformation.getInstance().isVehicleOwner() ? R.color.textColor1 : R.color.grayMain);

        // The Add slot goes right after the users shown. Slot 4 is used only when four users were
        // counted, and is hidden in the other three cases.
        if( usersDisplayed == 1 )
        {
            // Show the user1 for adding
            rl_home_drivers_user1.setVisibility(View.VISIBLE);
            iv_home_drivers_user1.setImageResource(R.drawable.ic_add_driver_circle);
            iv_home_drivers_user1.setBackground(null);
            tv_home_drivers_user1.setText( R.string.add );
            tv_home_drivers_user1.setTextColor(textColorAdd);
            rl_home_drivers_user1.setOnClickListener(view -> addNewDriver());

            // Hide user 4
            rl_home_drivers_user4.setVisibility(View.GONE);
        }
        else if( usersDisplayed == 2 )
        {
            // Show the user2 for adding
            rl_home_drivers_user2.setVisibility(View.VISIBLE);
            iv_home_drivers_user2.setImageResource(R.drawable.ic_add_driver_circle);
            iv_home_drivers_user2.setBackground(null);
            tv_home_drivers_user2.setText( R.string.add );
            tv_home_drivers_user2.setTextColor(textColorAdd);
            rl_home_drivers_user2.setOnClickListener(view -> addNewDriver());

            // Hide user 4
            rl_home_drivers_user4.setVisibility(View.GONE);
        }
        else if( usersDisplayed == 3 )
        {
            // Show the user3 for adding
            rl_home_drivers_user3.setVisibility(View.VISIBLE);
            iv_home_drivers_user3.setImageResource(R.drawable.ic_add_driver_circle);
            iv_home_drivers_user3.setBackground(null);
            tv_home_drivers_user3.setText( R.string.add );
            tv_home_drivers_user3.setTextColor(textColorAdd);
            rl_home_drivers_user3.setOnClickListener(view -> addNewDriver());

            // Hide user 4
            rl_home_drivers_user4.setVisibility(View.GONE);
        }

        else if( usersDisplayed == 4 )
        {
            // Show user 4
            rl_home_drivers_user4.setVisibility(View.VISIBLE);
            iv_home_drivers_user4.setImageResource(R.drawable.ic_add_driver_circle);
            iv_home_drivers_user4.setBackground(null);
            tv_home_drivers_user4.setText( R.string.add );
            tv_home_drivers_user4.setTextColor(textColorAdd);
            rl_home_drivers_user4.setOnClickListener(view -> addNewDriver());
        }
    }

    /**
     * Opens sharing in add mode for vehicle owners; a non-owner's tap does nothing.
     */
    private void addNewDriver() {
        if (UserInformation.getInstance().isVehicleOwner()) {
            NavHostFragment.findNavController(HomeFragment.this).navigate(HomeFragmentDirections.openSharingScreen(true));
        }
    }

    /**
     * Rebuilds ll_home_sections from scratch. With a vehicle selected, it first adds the
     * conditional alert cards, the three service cards and the promo container. It then adds each
     * dashboard card at the position its preference gives; without a vehicle, only the dashboard
     * cards are added.
     */
    public void UpdateSectionsOrder(){

        Timber.d("UpdateSectionsOrder" );

        AppPreferences pref = AppPreferences.getInstance();

        String controlsSet = pref.getPreferenceString( 205 );
        try
        {
            // Each position falls back to its default both when absent and when not a number. For
            // example, "abc" for controls is logged and controls go to position 0.
            rl_home_controls_index = controlsSet != null ? Integer.parseInt( controlsSet ) : 0;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_controls_index = 0;
        }

        String locationSet = pref.getPreferenceString( 133 );
        try
        {
            rl_home_location_index = locationSet != null ? Integer.parseInt( locationSet ) : 1;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_location_index = 1;
        }


        String driversSet = pref.getPreferenceString( 134 );
        try
        {
            rl_home_drivers_index = driversSet != null ? Integer.parseInt( driversSet ) : 2;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_drivers_index = 2;
        }

        String statusSet = pref.getPreferenceString( 135 );
        try
        {
            rl_home_status_index = statusSet != null ? Integer.parseInt( statusSet ) : 3;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_status_index = 3;
        }

        String batterySet = pref.getPreferenceString( 136 );
        try
        {
            rl_home_battery_index = batterySet != null ? Integer.parseInt( batterySet ) : 4;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_battery_index = 4;
        }

        String templSet = pref.getPreferenceString( 137 );
        try
        {
            rl_home_temperature_index = templSet != null ? Integer.parseInt( templSet ) : 5;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_temperature_index = 5;
        }

        String maintSet = pref.getPreferenceString( 166 );
        try
        {
            rl_home_maintenance_index = maintSet != null ? Integer.parseInt( maintSet ) : 6;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_maintenance_index = 6;
        }

        String sysSet = pref.getPreferenceString( 139 );
        try
        {
            rl_home_system_index = sysSet != null ? Integer.parseInt( sysSet ) : 7;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_system_index = 7;
        }

        String keySet = pref.getPreferenceString( 138 );
        try
        {
            rl_home_keylocker_index = keySet != null ? Integer.parseInt( keySet ) : 8;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_keylocker_index = 8;
        }

        String dashcamSet = pref.getPreferenceString( 216 );
        try
        {
            rl_home_dashcam_index = dashcamSet != null ? Integer.parseInt( dashcamSet ) : 9;
        }
        catch(NumberFormatException e)
        {
            Timber.e(e);
            rl_home_dashcam_index = 9;
        }

        // Clears the column so every card can be added again. A card still attached to another
        // parent would make addView throw IllegalStateException.
        ll_home_sections.removeAllViews();

        // If there's a firmware update in progress, show its alert
        if (mSelectedVehicle != null) {
            VehicleLastKnownStateResponse vehicleLastKnownStateResponse = mSelectedVehicle.getLastKnownState();
            if (vehicleLastKnownStateResponse != null) {
                // The firmware card is added only while the last known IO status reports an update
                // flag of exactly true.
                if (vehicleLastKnownStateResponse.getIOStatus() != null &&
                        vehicleLastKnownStateResponse.getIOStatus().getFotaStatus() != null &&
                        vehicleLastKnownStateResponse.getIOStatus().getFotaStatus())
                {
                    ll_home_sections.addView(havFirmwareUpdate);
                    havFirmwareUpdate.setVisibility(View.VISIBLE);
                }
            }

            // A missing model or product name becomes an empty string, so the substring checks
            // below never see null.
            final String controllerModel = vehicleLastKnownStateResponse != null &&
                    vehicleLastKnownStateResponse.getControllerModel() != null ?
                    vehicleLastKnownStateResponse.getControllerModel() : "";
            final String productName = mSelectedVehicle.getProductName() == null ? "" : mSelectedVehicle.getProductName();
            // The upgrade card is considered only when the controller model or the product name
            // contains "3100" or "3400".
            boolean is3100 = controllerModel.contains("3100") || controllerModel.contains("3400") || productName.contains("3100") || productName.contains("3400");
            if (is3100) {
                UserInformation userInformation = UserInformation.getInstance();

                SubscriberResponse subscriberResponse = UserInformation.getInstance().getSubscriber();
                int userSubscriberId = -1;
                if (subscriberResponse != null && subscriberResponse.getId() != null) {
                    userSubscriberId = subscriberResponse.getId();
                }
                // Owner here means the vehicle's subscriber id equals UserInformation's subscriber
                // id. With no subscriber loaded, the comparison is against -1.
                boolean isOwner = mSelectedVehicle.getSubscriberId() != null && mSelectedVehicle.getSubscriberId() == userSubscriberId;

                boolean USA = false;
                // The country matches when it contains "US" or "United States" anywhere in the
                // string.
                if (userInformation.getCountry() != null && (userInformation.getCountry().contains("US") || userInformation.getCountry().contains("United States"))) {
                    USA = true;
                }

                boolean hasNoOpenReplacementOrder = true;
                if (mSelectedVehicle.isReplacementOrderPlaced() != null && mSelectedVehicle.isReplacementOrderPlaced()) {
                    hasNoOpenReplacementOrder = false;
                }

                boolean moreThan1MonthAgo = true;
                try {
                    // Preference 183 holds the time the card was last closed, in milliseconds; 30
                    // days is 2,592,000,000 ms. A missing or non-numeric value throws, is
                    // swallowed, and leaves the check true. For example, closing it 10 days ago
                    // gives 864,000,000, below the limit, so the card stays out.
                    moreThan1MonthAgo = System.currentTimeMillis() - Long.parseLong(AppPreferences.getInstance().getPreferenceString( 183 ) ) >= 30L * 24L * 60L * 60L * 1000L;
                } catch (Exception e) {}

                // All five conditions must hold, so a pending transfer always keeps the upgrade
                // card out.
                if (isOwner && USA && hasNoOpenReplacementOrder && moreThan1MonthAgo && !mSelectedVehicle.isPendingTransfer()) {
                    ll_home_sections.addView(havDeviceUpgrade);
                    havDeviceUpgrade.setVisibility(View.VISIBLE);
                }
            }

            if (mSelectedVehicle.isPendingTransfer()) {
                ll_home_sections.addView(havVehicleTransfer);
                havVehicleTransfer.setVisibility(View.VISIBLE);
            }

            // Service cards are always added once a vehicle is selected; the observers in
            // checkDroneApiStatus decide their visibility.
            ll_home_sections.addView(havWidgetOutage);
            ll_home_sections.addView(havWidgetMaintenance);
            ll_home_sections.addView(havWidgetActiveMaintenance);

            // Promos go after the alert cards and before every dashboard card.
            ll_home_sections.addView(homePromosContainer);
        }

        // Promos is always shown first
        for( int x = 0; x < 10; x++ )
        {
            // Positions 0 to 9 are scanned in order, and each card is added when its index
            // matches. Cards sharing an index are added in the fixed order of these checks. For
            // example, controls set to "3" while status keeps its default 3 puts controls and then
            // status at step 3, leaving position 0 empty.
            if( x == rl_home_controls_index )
            {
                ll_home_sections.addView(controlsWidget);
            }
            if( x == rl_home_location_index )
            {
                ll_home_sections.addView(rl_home_location);
            }
            if( x == rl_home_drivers_index )
            {
                ll_home_sections.addView(rl_home_drivers);
            }
            if( x == rl_home_status_index )
            {
                ll_home_sections.addView(clHomeStatus);
            }
            if( x == rl_home_battery_index )
            {
                ll_home_sections.addView(rl_home_battery);
            }
            if( x == rl_home_temperature_index )
            {
                ll_home_sections.addView(rl_home_temperature);
            }
            if( x == rl_home_system_index )
            {
                ll_home_sections.addView(rl_home_system);
            }
            if( x == rl_home_maintenance_index )
            {
                ll_home_sections.addView(rl_home_maintenance);
            }

            if( x == rl_home_keylocker_index )
            {
                ll_home_sections.addView(rl_home_keylocker);
            }
            if( x == rl_home_dashcam_index )
            {
                ll_home_sections.addView(dashcamWidget);
            }
        }
    }

    /**
     * Applies each card's visibility preference, then lets the hardware override it. Hardwired
     * devices lose controls, temperature and the non-hardwired group; standalone keylockers lose
     * that group. The keylocker card needs a keylocker version and the dashcam card needs an XC
     * vehicle. With no vehicle, the plan counts as basic and the vehicle checks are skipped.
     */
    public void UpdateSectionsVisibility() {

        AppPreferences pref = AppPreferences.getInstance();

        boolean isHardwired = false;
        boolean isBasicPlan = true;
        if( mSelectedVehicle != null ) {
            VehicleHardwiredConfigurationResponse hardwiredConfigurationResponse = mSelectedVehicle.getHardwiredConfiguration();

            // The plan is basic when its name contains "BASIC", case-sensitive; the name must not
            // be null.
            isBasicPlan = mSelectedVehicle.getPricingPlanName().contains("BASIC");
            boolean isOwner = UserInformation.getInstance().isVehicleOwner(mSelectedVehicle.getIdAsInt());

            // Hardwired only when the configuration exists and its mode is explicitly true.
            isHardwired = hardwiredConfigurationResponse != null && hardwiredConfigurationResponse.getHardwiredMode() != null && hardwiredConfigurationResponse.getHardwiredMode();
        }

        String maintSet = pref.getPreferenceString( 167 );
        home_maintenance_visible_or_hidden = maintSet == null || maintSet.equalsIgnoreCase("true");
        // The maintenance card needs both its preference and a non-basic plan.
        rl_home_maintenance.setVisibility(home_maintenance_visible_or_hidden && !isBasicPlan ? View.VISIBLE : View.GONE);

        String controlsSet = pref.getPreferenceString( 206 );
        home_controls_visible_or_hidden = controlsSet == null || controlsSet.equalsIgnoreCase("true");
        controlsWidget.setVisibility(home_controls_visible_or_hidden ? View.VISIBLE : View.GONE);

        String dashcamSet = pref.getPreferenceString( 217 );
        home_dashcam_visible_or_hidden = dashcamSet == null || dashcamSet.equalsIgnoreCase("true");
        dashcamWidget.setVisibility(home_dashcam_visible_or_hidden ? View.VISIBLE : View.GONE);

        String locationSet = pref.getPreferenceString( 140 );
        home_location_visible_or_hidden = locationSet == null || locationSet.equalsIgnoreCase("true");
        rl_home_location.setVisibility(home_location_visible_or_hidden ? View.VISIBLE : View.GONE);

        String driverSet = pref.getPreferenceString( 141 );
        home_drivers_visible_or_hidden = driverSet == null || driverSet.equalsIgnoreCase("true");
        rl_home_drivers.setVisibility(home_drivers_visible_or_hidden ? View.VISIBLE : View.GONE);

        String statusSet = AppPreferences.getInstance().getPreferenceString( 142 );
        home_status_visible_or_hidden = statusSet == null || statusSet.equalsIgnoreCase("true");
        clHomeStatus.setVisibility(home_status_visible_or_hidden ? View.VISIBLE : View.GONE);

        String batterySet = AppPreferences.getInstance().getPreferenceString( 143 );
        home_battery_visible_or_hidden = batterySet == null || batterySet.equalsIgnoreCase("true");
        rl_home_battery.setVisibility(home_battery_visible_or_hidden ? View.VISIBLE : View.GONE);

        String temperatureSet = AppPreferences.getInstance().getPreferenceString( 144 );
        home_temperature_visible_or_hidden = temperatureSet == null || temperatureSet.equalsIgnoreCase("true");
        rl_home_temperature.setVisibility(home_temperature_visible_or_hidden ? View.VISIBLE : View.GONE);

        String systemSet = AppPreferences.getInstance().getPreferenceString( 146 );
        home_system_visible_or_hidden = systemSet == null || systemSet.equalsIgnoreCase("true");
        rl_home_system.setVisibility(home_system_visible_or_hidden ? View.VISIBLE : View.GONE);

        String keylockerSet = AppPreferences.getInstance().getPreferenceString( 145 );
        // The keylocker preference is read here but applied further down, and only for vehicles
        // with a keylocker version.
        home_keylocker_visible_or_hidden = keylockerSet == null || keylockerSet.equalsIgnoreCase("true");

        if (isHardwired) {
            // If the device is hardwired, do not show the controls, the temperature or the non-hardwired views
            controlsWidget.setVisibility(View.GONE);
            groupNotHardwiredViews.setVisibility(View.GONE);
            rl_home_temperature.setVisibility(View.GONE);
        } else {
            // Otherwise, show them, the controls depending on their visibility setting
            if (home_controls_visible_or_hidden) {
                controlsWidget.setVisibility(View.VISIBLE);
            }
            groupNotHardwiredViews.setVisibility(View.VISIBLE);
            // Set visible here regardless of its preference. UpdateVehicleUIElements, which runs
            // after this, sets the card again from the controller's temperature reading and
            // preference 144 when the vehicle has controller data.
            rl_home_temperature.setVisibility(View.VISIBLE);
        }

        if( mSelectedVehicle != null ) {
            // Don't show the non-hardwired views if the device is a standalone keylocker
            if (mSelectedVehicle.getKeylocker() != null && mSelectedVehicle.getKeylocker().getVersion() != null) {
                // A standalone keylocker hides the non-hardwired group even if it was just shown
                // above.
                if (mSelectedVehicle.getKeylocker().getMode() == KeylockerResponse.Mode.STANDALONE) {
                    groupNotHardwiredViews.setVisibility(View.GONE);
                }
            }

            // Show the keylocker, if available
            if (mSelectedVehicle.getKeylocker() != null && mSelectedVehicle.getKeylocker().getVersion() != null) {
                if (home_keylocker_visible_or_hidden) {
                    rl_home_keylocker.setVisibility(View.VISIBLE);
                } else {
                    rl_home_keylocker.setVisibility(View.GONE);
                }
            } else {
                rl_home_keylocker.setVisibility(View.GONE);
            }

            // The dashcam card needs both an XC vehicle and its preference.
            if (mSelectedVehicle.isXC()) {
                dashcamWidget.setVisibility(home_dashcam_visible_or_hidden ? View.VISIBLE : View.GONE);
            } else {
                dashcamWidget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the map from scratch. It clears markers, locks scroll and zoom, applies the dark
     * style when dark mode is on, routes taps to the tracking screen, and pins the vehicle at its
     * last known position. It does nothing before getMapAsync has delivered a map.
     */
    private void UpdateGoogleMap(){
        if (isDestroyed()) return;

        if( mGoogleMap != null )
        {
            Timber.d("----- UpdateGoogleMap" );

            mGoogleMap.clear();

            // Do not allow movement
            mGoogleMap.getUiSettings().setScrollGesturesEnabled( false );
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);

            if (Utils.isDarkModeOn(app)) {
                MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(app, R.raw.google_maps_dark_mode);
                mGoogleMap.setMapStyle(mapStyleOptions);
            }

            mGoogleMap.setOnMapClickListener(point -> {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.openTrackingScreen();
            });

            if( mSelectedVehicle != null ) {

                VehicleLastKnownStateResponse lastKnownState = mSelectedVehicle.getLastKnownState();

                if( lastKnownState != null ) {
                    // A null coordinate becomes 0, so the pin is still placed when only one
                    // coordinate is known.
                    final LatLng location = new LatLng(
                            lastKnownState.getLatitude() == null ? 0 : lastKnownState.getLatitude(),
                            lastKnownState.getLongitude() == null ? 0 : lastKnownState.getLongitude()
                            );

                    // The pin is green when the controller reports the engine on. Without a
                    // controller, the ignition flag decides. A null value gives gray.
                    final int showPinDrawable;
                    VehicleControllerResponse c = lastKnownState.getController();
                    if(c != null) {
                        if (c.getEngineOn() == null) {
                            showPinDrawable = R.drawable.ic_pin_gray;
                        } else {
                            showPinDrawable = c.getEngineOn() ? R.drawable.ic_pin_green : R.drawable.ic_pin_gray;
                        }
                    } else {
                        if (lastKnownState.getIgnitionOn() == null) {
                            showPinDrawable = R.drawable.ic_pin_gray;
                        } else {
                            showPinDrawable = lastKnownState.getIgnitionOn() ? R.drawable.ic_pin_green : R.drawable.ic_pin_gray;
                        }
                    }


                    // An off-screen ImageView receives the vehicle photo. The pin is drawn right
                    // away and drawn again once the photo loads.
                    final ImageView pin = new ImageView(getContext());
                    showVehiclePinOnMap(pin, location, showPinDrawable);

                    // The first attempt loads the image string as given; on failure it is retried
                    // as a parsed Uri. A second failure only logs, leaving the pin already drawn.
                    app.picasso.load(mSelectedVehicle.getImage())
                        .error(R.drawable.ic_pin_gray)
                        .into(pin, new Callback() {
                        @Override
                        public void onSuccess() {
                            showVehiclePinOnMap(pin, location, showPinDrawable);
                        }

                        @Override
                        public void onError(Exception e) {
                            app.picasso.load(Uri.parse(mSelectedVehicle.getImage()))
                                    .error(R.drawable.ic_pin_gray)
                                    .into(pin, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            showVehiclePinOnMap(pin, location, showPinDrawable);
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            Timber.d("Error loading vehicle image");
                                        }
                                    });
                        }
                    });
                }
            }
        }
    }


    /**
     * Builds the marker bitmap through MapUtils from the ImageView and default drawable, replaces
     * any marker, and centers the camera on the vehicle at zoom 12. It needs a Context, so a
     * Picasso callback arriving after detach draws nothing.
     */
    private void showVehiclePinOnMap(ImageView pin, LatLng location, int defaultPinDrawable) {
        Context context = getContext();
        if (context != null) {
            BitmapDescriptor mapMarker = BitmapDescriptorFactory.fromBitmap(MapUtils.createMapsMarker(context, pin, defaultPinDrawable));

            if (mGoogleMap != null) {
                mGoogleMap.clear();
                mGoogleMap.addMarker(new MarkerOptions().position(location).icon(mapMarker));
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 12));
            }
        }
    }


    /**
     * Entry point for geofence changes; only the header image is refreshed.
     */
    public void pointOfInterestUpdated()
    {
        // new Geofence, update the Geofence views
        updateGeofenceImage();
    }

    /**
     * When the vehicle is inside a geofence, shows the first current geofence's image in the
     * header with 12dp of top padding; otherwise hides it and removes the padding. An image path
     * containing "default" is not loaded, and the view is left as it was.
     */
    private void updateGeofenceImage()
    {
        // Update the geofence picture
        if( mSelectedVehicle == null || !mSelectedVehicle.isInGeofence() ) {
            iv_home_premium_plan_geofence.setVisibility( View.GONE );
            rl_home_vehicle_name_and_desc.setPadding(0, 0, 0, 0);
        } else {

            if( mSelectedVehicle.getCurrentGeofences() != null && mSelectedVehicle.getCurrentGeofences().length > 0 )
            {
                final GeofenceResponse geofence = mSelectedVehicle.getCurrentGeofences()[0];
                if( !geofence.getImage().contains("default" ))
                {
                    app.picasso.load( geofence.getImage() ).into(iv_home_premium_plan_geofence, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            iv_home_premium_plan_geofence.setVisibility( View.VISIBLE );

                            if (getActivity() != null) {
                                rl_home_vehicle_name_and_desc.setPadding(0, (int) Utils.convertDpToPixel(12, getActivity().getApplicationContext()), 0, 0);

                                // One-shot listener: once the image is laid out at its new size,
                                // the refresh button is repositioned and the listener removes
                                // itself.
                                iv_home_premium_plan_geofence.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                        iv_home_premium_plan_geofence.removeOnLayoutChangeListener(this);
                                        updateRefreshButtonPosition();
                                    }
                                });
                            }
                        }
                    });
                }
            }
            else
            {
                iv_home_premium_plan_geofence.setVisibility( View.GONE );
                rl_home_vehicle_name_and_desc.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Puts the first current geofence id in place of the {geofenceId} placeholder in the URI
     * resource, so id 42 makes the path end in 42. Nothing happens when the vehicle has no current
     * geofences.
     */
    private void editCurrentGeofence() {
        if (mSelectedVehicle.getCurrentGeofences() != null && mSelectedVehicle.getCurrentGeofences().length > 0) {
            int geofenceId = mSelectedVehicle.getCurrentGeofences()[0].getId();

            Uri uri = Uri.parse(getString(R.string.uri_edit_geofence_screen).replace("{geofenceId}", String.valueOf(geofenceId)));
            NavHostFragment.findNavController(this).navigate(uri);
        }

    }
    /**
     * Fills the header and every card from mSelectedVehicle: name and description, the shared
     * update time, location, status texts, battery, temperature, system info and keylocker, hiding
     * cards whose data is missing. Status, battery and module text come from the controller when
     * present, and otherwise from the last known state's own fields. It ends by rebuilding the
     * card order when a firmware update is in progress.
     */
    public void UpdateVehicleUIElements() {

        // update the vehicle name
        if( mSelectedVehicle == null) return;

        // The header always uses the premium layout. The profile image starts as the default and
        // is replaced if the vehicle image loads.
        rl_home_premium_plan.setVisibility(View.VISIBLE);
        rl_home_basic_plan.setVisibility(View.GONE);
        iv_home_premium_plan_vehicle_profile.setImageResource(R.drawable.ic_vehicle_profile_default);

        // Update the geofence picture
        updateGeofenceImage();

        if( !TextUtils.isEmpty(mSelectedVehicle.getImage() ) ) {

            Callback callback = new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {

                    // The fallback load parses the string as a Uri and shows the default vehicle
                    // drawable on error.
                    app.picasso.load(Uri.parse(mSelectedVehicle.getImage())).error(R.drawable.ic_vehicle_default).into(iv_home_premium_plan_vehicle_profile);
                }
            };

            app.picasso.load(mSelectedVehicle.getImage()).error( R.drawable.ic_vehicle_default ).into(iv_home_premium_plan_vehicle_profile, callback);
        }

        tv_home_premium_plan_vehicle_name.setText(mSelectedVehicle.getVehicleName());

        // A year that prints as "null" becomes "--", and make and model follow the same rule. A
        // vehicle with no year therefore reads "--" followed by its make and model.
        String year = String.valueOf( mSelectedVehicle.getVehicleYear() );
        if ( year.equalsIgnoreCase("null") )
        {
            year = "--";
        }

        String make = mSelectedVehicle.getVehicleMake();
        if ( make.equalsIgnoreCase("null") )
        {
            make = "--";
        }

        String model = mSelectedVehicle.getVehicleModel();
        if ( model.equalsIgnoreCase("null") )
        {
            model = "--";
        }

        String desc = String.format("%s %s %s", year, make, model);

        tv_home_premium_plan_vehicle_make_model.setText(desc);

        VehicleLastKnownStateResponse lastKnownState = mSelectedVehicle.getLastKnownState();
        if( lastKnownState != null )
        {
            // One timestamp, formatted once, labels all six cards, since they all show data from
            // the same last known state.
            String date = DateTimeUtilsKt.Companion.getGeneralTime(requireContext(), DateTimeUtils.getDateFromLastKnownTimestamp(lastKnownState.getTimestamp()), false);
            tv_home_location_time_date.setText(date);
            tvHomeStatusTimeDate.setText(date);
            tv_home_battery_time_date.setText(date);
            tv_home_system_time_date.setText(date);
            tv_home_temperature_time_date.setText(date);
            tv_home_keylocker_time_date.setText(date);

            if (mSelectedVehicle.getAddress() != null && !mSelectedVehicle.getAddress().isEmpty()) {
                tv_home_location_address.setText(mSelectedVehicle.getAddress());
            }

            // Location needs both coordinates and location support. With both coordinates
            // non-zero, the fix is reverse-geocoded into the address label. If either is exactly
            // 0, a cached address is shown instead, and with no address the label keeps its text.
            if( lastKnownState.getLatitude() != null && lastKnownState.getLongitude() != null && mSelectedVehicle.isLocationSupported() )
            {
                // get the address
                String address = mSelectedVehicle.getAddress();
                if( lastKnownState.getLatitude() != 0 && lastKnownState.getLongitude() != 0 )
                {
                    String locationSet = AppPreferences.getInstance().getPreferenceString( 140 );
                    home_location_visible_or_hidden = locationSet == null || locationSet.equalsIgnoreCase("true");
                    rl_home_location.setVisibility(home_location_visible_or_hidden ? View.VISIBLE : View.GONE);

                    // Look up the address for the coordinates
                    new ReverseGeocodingTask( app.getBaseContext(), tv_home_location_address, mSelectedVehicle ).execute(new LatLng(lastKnownState.getLatitude(),lastKnownState.getLongitude()));
                }
                else if( address != null )
                {
                    tv_home_location_address.setText( address );

                    String locationSet = AppPreferences.getInstance().getPreferenceString( 140 );
                    home_location_visible_or_hidden = locationSet == null || locationSet.equalsIgnoreCase("true");
                    rl_home_location.setVisibility(home_location_visible_or_hidden ? View.VISIBLE : View.GONE);
                }
            } else {
                // always hide the location if we can't support it
                rl_home_location.setVisibility( View.GONE );
            }


            // check the status stuff
            VehicleControllerResponse c = lastKnownState.getController();
            // Controller path: engine, battery, locks, alarm, openings, temperature and module
            // name all come from the controller record.
            if( c != null )
            {
                // engine status
                if( c.getEngineOn() != null)
                {
                    if( !c.getEngineOn() )
                    {
                        tvHomeStatusEngine.setText(R.string.home_status_engine_off );
                        tvHomeStatusEngine.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                        tvHomeStatusEngine.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                    }
                    else
                    {
                        tvHomeStatusEngine.setText(R.string.home_status_engine_on );
                        tvHomeStatusEngine.setTextColor(ContextCompat.getColor(getContext(), R.color.greenDrone));
                        tvHomeStatusEngine.setTypeface(tvHomeStatusEngine.getTypeface(), Typeface.BOLD);
                    }
                }
                else
                {
                    // A null engine flag is shown as off, the same as false.
                    tvHomeStatusEngine.setText(R.string.home_status_engine_off );
                    tvHomeStatusEngine.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusEngine.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }

                // Battery
                // if we have not battery info then hide this
                if( c.getMainBatteryVoltage() != null && c.getMainBatteryVoltage() != 0 )
                {
                    updateBatteryWidget(c.getMainBatteryVoltage());
                }
                else
                {
                    rl_home_battery.setVisibility( View.GONE );
                }

                // Doors Locked: LOCKED|UNLOCKED
                if( c.getArmed() != null  && c.getArmed() )
                {
                    // The lock text follows the armed flag: true reads locked, null reads as a
                    // dash, and false reads unlocked in bold green with the unlocked icon.
                    tvHomeStatusDoorsLockStatus.setText(R.string.locked);
                    tvHomeStatusDoorsLockStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusDoorsLockStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                    ivHomeStatusDoorsLockStatus.setImageResource(R.drawable.ic_home_status_door_locked);
                }
                else if( c.getArmed() == null  )
                {
                    tvHomeStatusDoorsLockStatus.setText(R.string.dash_dash );
                    tvHomeStatusDoorsLockStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusDoorsLockStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                    ivHomeStatusDoorsLockStatus.setImageResource(R.drawable.ic_home_status_door_locked);
                }
                else
                {
                    tvHomeStatusDoorsLockStatus.setText(R.string.unlocked);
                    tvHomeStatusDoorsLockStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.greenDrone));
                    tvHomeStatusDoorsLockStatus.setTypeface(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.BOLD);
                    ivHomeStatusDoorsLockStatus.setImageResource(R.drawable.ic_home_status_door_unlocked);
                }

                // Alarm Status: ARMED|DISARMED
                if( c.getArmed() != null && c.getArmed() )
                {
                    // Reads armed when the armed flag is true. Otherwise it shows disarmed when
                    // the vehicle's panic flag is non-null, and a dash when that flag is null.
                    tvHomeStatusAlarmStatus.setText(R.string.keylocker_armed);
                    tvHomeStatusAlarmStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusAlarmStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }
                else
                    if( mSelectedVehicle.isPanicOn() != null )
                {
                    tvHomeStatusAlarmStatus.setText(R.string.keylocker_disarmed);
                    tvHomeStatusAlarmStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.greenDrone));
                    tvHomeStatusAlarmStatus.setTypeface(tvHomeStatusAlarmStatus.getTypeface(), Typeface.BOLD);
                }
                else
                {
                    tvHomeStatusAlarmStatus.setText(R.string.dash_dash);
                    tvHomeStatusAlarmStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusAlarmStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }

                // Door: OPEN|CLOSED
                if( c.getDoorOpen() != null && !c.getDoorOpen() )
                {
                    // Doors, trunk and hood share one pattern: false reads closed, null a dash,
                    // and true opened in bold green.
                    tvHomeStatusDoorsOpenStatus.setText(R.string.closed);
                    tvHomeStatusDoorsOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusDoorsOpenStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }
                else if( c.getDoorOpen() == null )
                {
                    tvHomeStatusDoorsOpenStatus.setText(R.string.dash_dash);
                    tvHomeStatusDoorsOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusDoorsOpenStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }
                else
                {
                    tvHomeStatusDoorsOpenStatus.setText(R.string.opened);
                    tvHomeStatusDoorsOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.greenDrone));
                    tvHomeStatusDoorsOpenStatus.setTypeface(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.BOLD);
                }

                // Trunk : OPEN|CLOSED
                if( c.getTrunkOpen() != null && !c.getTrunkOpen() )
                {
                    tvHomeStatusTrunkOpenStatus.setText(R.string.closed);
                    tvHomeStatusTrunkOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusTrunkOpenStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }
                else if( c.getTrunkOpen() == null )
                {
                    tvHomeStatusTrunkOpenStatus.setText(R.string.dash_dash);
                    tvHomeStatusTrunkOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusTrunkOpenStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }
                else
                {
                    tvHomeStatusTrunkOpenStatus.setText(R.string.opened);
                    tvHomeStatusTrunkOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.greenDrone));
                    tvHomeStatusTrunkOpenStatus.setTypeface(tvHomeStatusTrunkOpenStatus.getTypeface(), Typeface.BOLD);
                }

                // Hood : OPEN|CLOSED
                if( c.getHoodOpen() != null && !c.getHoodOpen() )
                {
                    tvHomeStatusHoodOpenStatus.setText(R.string.closed);
                    tvHomeStatusHoodOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusHoodOpenStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }
                else if( c.getHoodOpen() == null )
                {
                    tvHomeStatusHoodOpenStatus.setText(R.string.dash_dash);
                    tvHomeStatusHoodOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusHoodOpenStatus.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }
                else
                {
                    tvHomeStatusHoodOpenStatus.setText(R.string.opened);
                    tvHomeStatusHoodOpenStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.greenDrone));
                    tvHomeStatusHoodOpenStatus.setTypeface(null, Typeface.BOLD);
                }

                // Temperature
                int temperature;
                // A missing reading becomes -40, and anything at or below -40 hides the card.
                if ( c.getCurrentTemperature() == null ) {
                    temperature = -40;
                } else {
                    temperature = c.getCurrentTemperature();
                }
                if( temperature <= -40 )
                {
                    // no usable reading, hide the temperature widget
                    rl_home_temperature.setVisibility( View.GONE );
                }
                else
                {
                    String temperatureSet = AppPreferences.getInstance().getPreferenceString( 144 );
                    home_temperature_visible_or_hidden = temperatureSet == null || temperatureSet.equalsIgnoreCase("true");
                    rl_home_temperature.setVisibility(home_temperature_visible_or_hidden ? View.VISIBLE : View.GONE);

                    String unitInFahrenheit = AppPreferences.getInstance().getPreferenceString( 117 );
                    // Here a missing preference 117 counts as Fahrenheit. The reading is converted
                    // from Celsius as C × 1.8 + 32 and truncated to int: 25 gives 77.0, shown as
                    // 77, and -3 gives 26.6, shown as 26.
                    boolean fahrenheit = unitInFahrenheit == null || unitInFahrenheit.equalsIgnoreCase("true");
                    int displayedTemperature = temperature;
                    if (fahrenheit) {
                        float temperatureInF = temperature * 1.8f + 32f;
                        displayedTemperature = (int) (temperatureInF * 10f / 10f);
                    }
                    tv_home_temperature_text.setText(Integer.toString(displayedTemperature));

                    String temperatureUnit = fahrenheit ? "F" : "C";
                    tv_home_temperature_unit.setText(String.format("° %s", temperatureUnit));

                    // The outline is picked from the Celsius reading by independent checks, and
                    // the last one that passes wins. Below 4 gives blue 100; 4–9 blue 60; 10–15
                    // blue 30; 16–26 plain; 27–32 red 30; 33–37 red 60; 38 and up red 100. For
                    // example, 30 passes 4, 10, 16 and 27, ending on red 30.
                    iv_home_temperature_vehicle.setImageResource(R.drawable.ic_vehicle_outline);

                    // tint the vehicle outline by the temperature in Celsius
                    if( temperature < 4  )
                    {
                        iv_home_temperature_vehicle.setImageResource(R.drawable.ic_vehicle_outline_blue_100);
                    }
                    if( temperature >= 4 )
                    {
                        iv_home_temperature_vehicle.setImageResource(R.drawable.ic_vehicle_outline_blue_60);
                    }
                    if( temperature >= 10 )
                    {
                        iv_home_temperature_vehicle.setImageResource(R.drawable.ic_vehicle_outline_blue_30);
                    }
                    if( temperature >= 16  )
                    {
                        iv_home_temperature_vehicle.setImageResource(R.drawable.ic_vehicle_outline);
                    }
                    if( temperature >= 27 )
                    {
                        iv_home_temperature_vehicle.setImageResource(R.drawable.ic_vehicle_outline_red_30);
                    }
                    if( temperature >= 33 )
                    {
                        iv_home_temperature_vehicle.setImageResource(R.drawable.ic_vehicle_outline_red_60);
                    }
                    if( temperature >= 38 )
                    {
                        iv_home_temperature_vehicle.setImageResource(R.drawable.ic_vehicle_outline_red_100);
                    }
                }

                // Model Text
                String controllerModel = mSelectedVehicle.getModuleName();
                // Module name from the vehicle, or a dash when absent.
                if( controllerModel == null )
                {
                    controllerModel = "--";
                }
                tv_home_system_module_text.setText(controllerModel);
            }
            else
            {
                // Battery
                // if we have not battery info then hide this
                double voltage = lastKnownState.getMainBatteryVoltage() == null ? 0 : lastKnownState.getMainBatteryVoltage();
                // Without controller data, the battery comes from the last known state; null
                // counts as 0 and hides the card.
                if( voltage == 0 )
                {
                    rl_home_battery.setVisibility( View.GONE );
                }
                else
                {
                    updateBatteryWidget(voltage);
                }


                // engine status
                if( lastKnownState.getIgnitionOn() != null)
                {
                    if( !lastKnownState.getIgnitionOn() )
                    {
                        tvHomeStatusEngine.setText(R.string.home_status_engine_off );
                        tvHomeStatusEngine.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                        tvHomeStatusEngine.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                    }
                    else
                    {
                        tvHomeStatusEngine.setText(R.string.home_status_engine_on );
                        tvHomeStatusEngine.setTextColor(ContextCompat.getColor(getContext(), R.color.greenDrone));
                        tvHomeStatusEngine.setTypeface(tvHomeStatusEngine.getTypeface(), Typeface.BOLD);
                    }
                }
                else
                {
                    tvHomeStatusEngine.setText(R.string.home_status_engine_off );
                    tvHomeStatusEngine.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor1));
                    tvHomeStatusEngine.setTypeface( Typeface.create(tvHomeStatusDoorsOpenStatus.getTypeface(), Typeface.NORMAL ));
                }

                // Model Text
                String productName = mSelectedVehicle.getProductName();
                if( productName == null )
                {
                    productName = "--";
                }

                // Without a controller, the system card shows the product name where the module
                // name would be.
                tv_home_system_module_text.setText(productName);
            }

            // A missing signal strength becomes 0, which reads as low below.
            int cellSignalStrength = lastKnownState.getCellularSignalStrength() == null ? 0 : lastKnownState.getCellularSignalStrength();

            String firmwareVersion = lastKnownState.getFirmwareVersion();
            if( firmwareVersion == null)
            {
                firmwareVersion = "--";
            }
            tv_home_system_firmware_text.setText( firmwareVersion );
            // Both the firmware text and its info icon open the release notes.
            tv_home_system_firmware_text.setOnClickListener(v -> NavHostFragment.findNavController(HomeFragment.this).navigate(HomeFragmentDirections.showFirmwareReleaseNotes()));

            iv_home_system_firmware_release_notes.setOnClickListener(v -> NavHostFragment.findNavController(HomeFragment.this).navigate(HomeFragmentDirections.showFirmwareReleaseNotes()));

            // Cell Strength
            if( cellSignalStrength > 98)
            {
                // Buckets: above 98 not available, below 10 low, 10 to 19 mid, 20 to 98 high. For
                // example, 15 is mid and 99 is N/A.
                tv_home_system_cell_strength_text.setText(R.string.na );
            }
            else if( cellSignalStrength < 10 )
            {
                tv_home_system_cell_strength_text.setText(R.string.homepagelow );
            }
            else if( cellSignalStrength < 20 )
            {
                tv_home_system_cell_strength_text.setText(R.string.homepagemid );
            }
            else
            {
                tv_home_system_cell_strength_text.setText(R.string.homepagehigh );
            }

        }

        if (mSelectedVehicle != null &&
                mSelectedVehicle.getLastKnownState() != null &&
                mSelectedVehicle.getLastKnownState().getIOStatus() != null &&
                mSelectedVehicle.getLastKnownState().getIOStatus().getFotaStatus() != null &&
                        mSelectedVehicle.getLastKnownState().getIOStatus().getFotaStatus()) {
            // Rebuilds the column so the firmware card is inserted; UpdateSectionsOrder adds it
            // only when this same flag is true.
            UpdateSectionsOrder();
        }

        if (mSelectedVehicle != null && mSelectedVehicle.getKeylocker() != null && mSelectedVehicle.getKeylocker().getVersion() != null) {
            // Keylocker details are for owners only; other users have the card hidden even if
            // UpdateSectionsVisibility showed it. parseInt needs a numeric id.
            boolean isOwner = UserInformation.getInstance().isVehicleOwner(Integer.parseInt(mSelectedVehicle.getId()));
            if (isOwner){
                KeylockerResponse keylockerResponse = mSelectedVehicle.getKeylocker();
                String status = "";
                if (keylockerResponse.getArmed() != null) {
                    status = getString(keylockerResponse.getArmed() ? R.string.keylocker_armed : R.string.keylocker_disarmed);
                }
                // The controller's armed flag, when present, overrides the keylocker's own; with
                // neither flag the status stays empty.
                if( lastKnownState != null && lastKnownState.getController() != null && lastKnownState.getController().getArmed() != null) {
                    status = getString(lastKnownState.getController().getArmed() ? R.string.keylocker_armed : R.string.keylocker_disarmed);
                }
                tv_home_keylocker_status.setText(status);

                String key = "";
                if (keylockerResponse.getKeyPresent() != null) {
                    key = getString(keylockerResponse.getKeyPresent() ? R.string.keylocker_key_present : R.string.keylocker_key_not_present);
                }
                tv_home_keylocker_key.setText(key);

                String roof = "";
                if (keylockerResponse.getRoofOpen() != null) {
                    roof = getString(keylockerResponse.getRoofOpen() ? R.string.keylocker_opened : R.string.keylocker_closed);
                }
                tv_home_keylocker_roof.setText(roof);

                // The open image is used only for an explicit true roof flag.
                if (keylockerResponse.getRoofOpen() != null && keylockerResponse.getRoofOpen()) {
                    iv_home_keylocker_image.setImageResource(R.drawable.keylocker_open);
                } else {
                    iv_home_keylocker_image.setImageResource(R.drawable.keylocker_closed);
                }
                // The PIN edit row appears only when the vehicle has a touchpad.
                if (mSelectedVehicle.getTouchpad() != null) {
                    rl_home_keylocker_pin_edit.setVisibility(View.VISIBLE);
                } else {
                    rl_home_keylocker_pin_edit.setVisibility(View.GONE);
                }
            } else {
                rl_home_keylocker.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full redraw for the application's current selection: onboarding check, usage checks, card
     * order, visibility, contents, drivers, map and dashcam, in that order. It is skipped when
     * destroyed or when no vehicle is selected, leaving the previous content on screen.
     */
    public void SelectedVehicleUpdated()
    {
        // do not process the update if we are in the process of being destroyed
        if (isDestroyed()) return;

        // Update the views
        mSelectedVehicle = app.getSelectedVehicle();
        if( mSelectedVehicle != null )
        {
            checkIfVehicleOnBoardingIsNeeded();
            viewModel.checkXCDataUsage(mSelectedVehicle);
            viewModel.checkXCCloudStorageUsage(mSelectedVehicle);
            UpdateSectionsOrder();
            UpdateSectionsVisibility();
            UpdateVehicleUIElements();
            UsersUpdated();

            UpdateGoogleMap();
            dashcamWidget.refresh(false);
        }
    }


    /**
     * Runs after every vehicle status update, so the expired-device dialog can open again on each
     * update while the vehicle stays paused.
     */
    public void showAlertIfPausedState()
    {
        // when the vehicle is in a paused state show an alert
        if( mSelectedVehicle != null && mSelectedVehicle.inPausedState())
        {
            NavHostFragment.findNavController(HomeFragment.this).navigate(HomeFragmentDirections.openDialog(
                    getString( R.string.expired ), getString(R.string.expired_device )));
        }
    }


    /**
     * swipeRefreshLayout is non-null only after onCreateView has run. Inside that check,
     * mSelectedVehicle is expected to be set. The refresh button comes back unless a transfer is
     * pending.
     */
    public void SendCommandFailed()
    {
        if( swipeRefreshLayout != null ) {
            swipeRefreshLayout.setRefreshing(false);

            if (!mSelectedVehicle.isPendingTransfer()) {
                btn_refresh_home.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hidden during any outage or maintenance. Otherwise, only when preference 121 is missing or
     * "false", the button shows if no transfer is pending and the last known timestamp is at least
     * an hour old, and hides if it is newer. Any other value leaves the button as it is. A missing
     * or unparsable timestamp counts as time 0, so the button shows.
     */
    private void showRefreshButton() {
        if (viewModel.isServiceInterruption(app.getSelectedVehicle())) {
            btn_refresh_home.setVisibility(View.GONE);
            return;
        }

        String refreshLocationPreference = AppPreferences.getInstance().getPreferenceString( 121 );

        if( refreshLocationPreference == null || refreshLocationPreference.equalsIgnoreCase("false") )
        {
            if( mSelectedVehicle != null && mSelectedVehicle.getLastKnownState() != null ) {

                // 1000 × 60 × 60 = 3,600,000 ms: a fix 59 minutes old hides the button, and one 61
                // minutes old shows it.
                final long delayMilli = 1000 * 60 * 60; // 1 hour

                long updatedAt = 0;
                String timestamp = mSelectedVehicle.getLastKnownState().getTimestamp();
                if (timestamp != null) {
                    Date location_time_date = DateTimeUtils.getDateFromLastKnownTimestamp(timestamp);
                    if (location_time_date != null) {
                        updatedAt = location_time_date.getTime();
                    }
                }

                boolean showButton = !mSelectedVehicle.isPendingTransfer() && System.currentTimeMillis() - updatedAt >= delayMilli;
                if ( showButton )
                {
                    btn_refresh_home.setVisibility(View.VISIBLE);

                    // The order or configuration of the cards may change, so the layout's position
                    // has to be measured every time it is laid out.
                    rl_home_premium_plan.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // Removes itself so it runs once per showRefreshButton call. It then
                            // records the header's top within the root view, positions the button,
                            // and installs a scroll listener that repositions it as the page
                            // scrolls.
                            rl_home_premium_plan.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            rl_home_premium_plan_float = getRelativeTop(rl_home_premium_plan);
                            updateButtonAfterLayout();

                            sv_home.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> updateRefreshButtonPosition());
                        }

                        private void updateButtonAfterLayout() {
                            updateRefreshButtonPosition();
                        }
                    });
                }
                else
                {
                    btn_refresh_home.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sums getTop up the parent chain until the parent is the root view, giving the view's top
     * relative to the root. For example, a header at 40 inside a parent at 100 whose parent is the
     * root gives 140. Every ancestor below the root must be a View for the cast.
     */
    private int getRelativeTop( View v ) {
        if( v.getParent() == v.getRootView()) {
            return v.getTop();
        } else {
            return v.getTop() + getRelativeTop((View) v.getParent() );
        }
    }

    /**
     * Places the button over the bottom edge of the header, shifted by how far the header has
     * moved since it was measured, and never higher than 12dp below the toolbar.
     */
    private void updateRefreshButtonPosition() {
        int rl_home_premium_plan_height = rl_home_premium_plan.getMeasuredHeight();
        int btn_refresh_height = btn_refresh_home.getMeasuredHeight();
        int toolbar_height = toolbar.getHeight();

        int[] locations = new int[2];
        rl_home_premium_plan.getLocationOnScreen(locations);
        int ypos = locations[1];

        // Example with 1dp as 3px, header 400, button 120, toolbar 168 and measured top 300.
        // Unscrolled (screen top 300): 400 − 18 − 60 − 0 + 168 = 490. Top at 100: 400 − 18 − 60 −
        // 200 + 168 = 290. Top at −100: the result is 90, raised to 168 + 36 = 204.
        float newY = rl_home_premium_plan_height - Utils.convertDpToPixel( 6, app) - btn_refresh_height/2 - ( rl_home_premium_plan_float - ypos );
        newY += toolbar_height;

        // make sure that this is still in view, if it goes below the toolbar then put it under the toolbar
        if( newY < toolbar_height + Utils.convertDpToPixel( 12, app ) ) {
            newY = toolbar_height + Utils.convertDpToPixel(12, app);
        }
        // Applied as a translation, so the button's layout position itself is unchanged.
        btn_refresh_home.setTranslationY(newY);
    }

    // --------------------------- Helpers for the Widgets --------------------------------------------------------------

    private void updateBatteryWidget(double mCurrentVoltage)
    {
        // Show the voltage
        String temp = Double.toString( mCurrentVoltage );
        // The raw double is shown through Double.toString, so 12.3 appears as "12.3".
        tv_home_battery_text.setText( temp );

        // Reset all the colors
        iv_home_battery_level1.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level2.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level3.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level4.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level5.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level6.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level7.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level8.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level9.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level10.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level11.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level12.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level13.setImageResource(R.drawable.ic_battery_indicator_inactive);
        iv_home_battery_level14.setImageResource(R.drawable.ic_battery_indicator_inactive);

        // Light the indicators up to the current voltage
        // levels 1-4 RED, 5-8 ORANGE, 9-14 GREEN
        if( mCurrentVoltage > 0 )
        {
            // Segments light cumulatively, one more per threshold passed, and any positive voltage
            // lights segment 1. For example, 12.3 V passes 0 and 11.4 through 12.2, lighting
            // segments 1–10: four red, four orange, two green. 13.1 V lights all fourteen.
            iv_home_battery_level1.setImageResource(R.drawable.ic_battery_indicator_red);
        }
        if( mCurrentVoltage > 11.4 )
        {
            iv_home_battery_level2.setImageResource(R.drawable.ic_battery_indicator_red);
        }
        if( mCurrentVoltage > 11.5 )
        {
            iv_home_battery_level3.setImageResource(R.drawable.ic_battery_indicator_red);
        }
        if( mCurrentVoltage > 11.6 )
        {
            iv_home_battery_level4.setImageResource(R.drawable.ic_battery_indicator_red);
        }
        if( mCurrentVoltage > 11.7 )
        {
            iv_home_battery_level5.setImageResource(R.drawable.ic_battery_indicator_orange);
        }
        if( mCurrentVoltage > 11.8 )
        {
            iv_home_battery_level6.setImageResource(R.drawable.ic_battery_indicator_orange);
        }
        if( mCurrentVoltage > 11.9 )
        {
            iv_home_battery_level7.setImageResource(R.drawable.ic_battery_indicator_orange);
        }
        if( mCurrentVoltage > 12.0 )
        {
            iv_home_battery_level8.setImageResource(R.drawable.ic_battery_indicator_orange);
        }
        if( mCurrentVoltage > 12.1 )
        {
            iv_home_battery_level9.setImageResource(R.drawable.ic_battery_indicator_green);
        }
        if( mCurrentVoltage > 12.2 )
        {
            iv_home_battery_level10.setImageResource(R.drawable.ic_battery_indicator_green);
        }
        if( mCurrentVoltage > 12.4 )
        {
            iv_home_battery_level11.setImageResource(R.drawable.ic_battery_indicator_green);
        }
        if( mCurrentVoltage > 12.6 )
        {
            iv_home_battery_level12.setImageResource(R.drawable.ic_battery_indicator_green);
        }
        if( mCurrentVoltage > 12.8 )
        {
            iv_home_battery_level13.setImageResource(R.drawable.ic_battery_indicator_green);
        }
        if( mCurrentVoltage > 13.0 )
        {
            iv_home_battery_level14.setImageResource(R.drawable.ic_battery_indicator_green);
        }


        // The low-battery warning shows at 11.7 V and below, exactly where segment 5, the first
        // orange one, stays unlit.
        if (mCurrentVoltage <= 11.7) {
            view_battery_status_title.setVisibility( View.VISIBLE );
            rl_home_battery_violation.setVisibility( View.VISIBLE);
        } else {
            view_battery_status_title.setVisibility( View.GONE );
            rl_home_battery_violation.setVisibility( View.GONE );
        }
    }

    /**
     * Renders the maintenance card from the due-date and mileage rules, either of which may be
     * null. With neither enabled, it shows the no-alert text. Otherwise it shows distance left and
     * interval in the display unit, plus the next due date. Returns when detached, since it calls
     * getString.
     */
    private void updateMaintenanceWidget( AlertRuleResponse alertDue, AlertRuleResponse alertMileage ) {

        if (getActivity() == null) return;

        // Only show the maintenance detail for the owner
        // if the alert belongs to someone else
        SubscriberResponse subscriberResponse = UserInformation.getInstance().getSubscriber();
        // Details are hidden when the vehicle's subscriber id differs from UserInformation's
        // subscriber; with no subscriber loaded they stay visible.
        if (subscriberResponse != null && !Objects.equals(mSelectedVehicle.getSubscriberId(), UserInformation.getInstance().getSubscriber().getId())) {
            group_maintenance_shared_vehicle.setVisibility( View.GONE );
        } else {
            group_maintenance_shared_vehicle.setVisibility( View.VISIBLE );
        }

        // A rule counts only when it is present and enabled, and getEnabled() must not be null.
        boolean timeEnabled = alertDue != null && alertDue.getEnabled();
        boolean mileageEnabled = alertMileage != null && alertMileage.getEnabled();

        String unitInMiles = AppPreferences.getInstance().getPreferenceString( 117 );
        unitsinmiles = Objects.equals( unitInMiles, "true" );

        // Hide the progress bar now that the alerts are loaded
        pb_home_maintenance.setVisibility(View.GONE);

        // With no enabled rule, the loading area stays visible to hold the no-alert text, its
        // spinner already hidden above.
        if( !timeEnabled && !mileageEnabled ) {
            rl_maintenance_details.setVisibility(View.GONE);
            rl_pb_home_maintenance.setVisibility(View.VISIBLE);
            tv_home_maintenance_no_alert.setVisibility(View.VISIBLE);
        } else {
            rl_pb_home_maintenance.setVisibility(View.GONE);
            rl_maintenance_details.setVisibility(View.VISIBLE);

            // Update the units
            if( !unitsinmiles ){
                tv_home_maintenance_miles_until_service.setText( getString( R.string.km_until_service_caps ));
            } else {
                tv_home_maintenance_miles_until_service.setText(getString( R.string.miles_until_service_caps ));
            }

            if( mileageEnabled ) {
                // update the values in ui
                int mileage;
                int warningLimit = 0;
                // A null interval is logged and treated as 0.
                Float warningLimitFloat = alertMileage.getParameters().getMaintenanceMileageInterval();
                if ( warningLimitFloat != null ) {
                    warningLimit = warningLimitFloat.intValue();
                } else {
                    Timber.e("Maintenance Mileage Interval : interval is null but alert is enabled.");
                }

                // get the current mileage
                if( mSelectedVehicle.getLastKnownState() != null && mSelectedVehicle.getLastKnownState().getMileage() != null  ) {
                    mileage = mSelectedVehicle.getLastKnownState().getMileage().intValue();
                } else {
                    mileage = 0;
                }
                // get the mileage
                mileage -= mSelectedVehicle.getStartingMileage();

                // Distance left = interval − (current mileage − starting mileage), with a missing
                // current mileage taken as 0. For example, interval 5,000, odometer 42,300 and
                // starting 40,000 give 2,300 used and 2,700 left.
                float milesLeftFloat = (float)( warningLimit - mileage);
                int milesLeft = (int)milesLeftFloat;


                // convert between the backend unit and the display unit
                boolean isInKm = alertMileage.getParameters().getIsInKm() != null && alertMileage.getParameters().getIsInKm();
                // Converts only when the rule's unit differs from the display unit. Stored in km
                // and shown in miles divides; stored in miles and shown in km multiplies; each
                // result is rounded. For example, 2,700 km left and a 5,000 km interval show as
                // 1,678 and 3,107 miles.
                if (isInKm && unitsinmiles) {
                    milesLeft = Math.round(milesLeft / milesToKm);
                    warningLimit = Math.round(warningLimit / milesToKm);
                } else if (!isInKm && !unitsinmiles) {
                    milesLeft = Math.round(milesLeft * milesToKm);
                    warningLimit = Math.round(warningLimit * milesToKm);
                }

                // Clamped after conversion, so an overdue vehicle shows 0 rather than a negative
                // distance.
                if( milesLeft < 0 )
                {
                    milesLeft = 0;
                }

                String value;

                value = unitsinmiles ? getString(R.string.distance_in_miles) : getString(R.string.distance_in_km);

                // %,d adds the locale's grouping separator, so 12345 becomes "12,345" in English
                // locales; the result is put into the unit string resource.
                tv_home_maintenance_miles.setText(String.format(value, String.format("%,d", milesLeft)));

                String unit;
                unit = !unitsinmiles ? getString(R.string.distance_in_km) : getString(R.string.distance_in_miles);

                tv_home_maintenance_interval_miles.setText(String.format(unit, String.format("%,d", warningLimit)));
            }

            // The due-date row shows whenever a due-date rule exists, since this checks null
            // rather than timeEnabled. When mileage is off, the distance fields show dashes.
            if (alertDue == null) {
                grMaintenanceDueDate.setVisibility(View.GONE);
            } else {
                grMaintenanceDueDate.setVisibility(View.VISIBLE);

                String strReminderDateFormatted = "--";
                // Parsed as UTC with alertDateFormat and reformatted with svcIntervalFormat; a
                // value that does not parse leaves "--".
                Date reminderDateFromAlert = DateTimeUtils.getDateFromUTCTimestamp(alertDue.getParameters( ).getMaintenanceDueDate(),alertDateFormat );
                if ( reminderDateFromAlert != null ) {
                    strReminderDateFormatted = DateTimeUtils.formatDate(reminderDateFromAlert, svcIntervalFormat);
                }

                if (!mileageEnabled) {
                    tv_home_maintenance_miles.setText("--");
                    tv_home_maintenance_interval_miles.setText("--");
                }
                tv_home_maintenance_next_service_date.setText(strReminderDateFormatted);
            }
            // The due-for-service badge follows the vehicle's own flag, not the alert rules.
            rl_due_for_service.setVisibility( mSelectedVehicle.getServiceDue() != null && mSelectedVehicle.getServiceDue() ? View.VISIBLE : View.GONE  );
        }
    }


    // ---------------------------------------- Observer Overrides ----------------------------------------------------------------------------

    @Override
    public void update( Observable o, Object arg )
    {
        // Called by the application's java.util observables. A user list change redraws the
        // drivers card only. A vehicle status change redraws everything, updates the map again,
        // and checks the paused state.
        if( o instanceof UsersUpdatedObserver )
        {
            UsersUpdated();
        }
        else if( o instanceof VehicleStatusUpdatedObserver )
        {
            SelectedVehicleUpdated();
            UpdateGoogleMap();

            showAlertIfPausedState();
        }
    }


    //----------------------------------------------- AsyncTaskCallback Overrides --------------------------------------------------

    @Override
    public void apiResponse( Response response ) {
        // Handles the DEVICE_STATUS reply. Each non-null parsed field overwrites the matching part
        // of mSelectedVehicle's last known state, hardwired configuration, runtime or keylocker;
        // then the cache is saved and the screen redrawn. The spinner stops in every case. A reply
        // that is unsuccessful, has no body or is not a CommandResponse changes nothing else.
        swipeRefreshLayout.setRefreshing(false);

        if (response.isSuccessful() && response.body() != null) {
            if (response.body() instanceof CommandResponse) {
                CommandResponse commandResponse = (CommandResponse) response.body();

                if (mSelectedVehicle != null && mSelectedVehicle.getLastKnownState() != null) {
                    if (commandResponse.getParsed() != null) {

                        // update the vehicle's latitude and longitude
                        if (commandResponse.getParsed().getLatitude() != null) {
                            mSelectedVehicle.getLastKnownState().setLatitude(commandResponse.getParsed().getLatitude());
                        }

                        if (commandResponse.getParsed().getLongitude() != null) {
                            mSelectedVehicle.getLastKnownState().setLongitude(commandResponse.getParsed().getLongitude());
                        }

                        // update the status
                        if (commandResponse.getParsed().getController() != null) {
                            mSelectedVehicle.getLastKnownState().setController(commandResponse.getParsed().getController());
                        }

                        // update the timestamp
                        if (commandResponse.getParsed().getTimestamp() != null) {
                            mSelectedVehicle.getLastKnownState().setTimestamp(commandResponse.getParsed().getTimestamp());
                        }

                        // update the hardwired mode
                        if (commandResponse.getParsed().getHardwiredMode() != null && mSelectedVehicle.getHardwiredConfiguration() != null) {
                            mSelectedVehicle.getHardwiredConfiguration().setHardwiredMode(commandResponse.getParsed().getHardwiredMode());
                        }

                        // update the ignition status
                        if (commandResponse.getParsed().getIgnitionOn() != null) {
                            mSelectedVehicle.getLastKnownState().setIgnitionOn(commandResponse.getParsed().getIgnitionOn());
                        }

                        if (commandResponse.getParsed().getMileage() != null) {
                            mSelectedVehicle.getLastKnownState().setMileage(commandResponse.getParsed().getMileage());
                        }

                        if (commandResponse.getParsed().getSpeed() != null) {
                            mSelectedVehicle.getLastKnownState().setSpeed(commandResponse.getParsed().getSpeed());
                        }

                        // Update the run time
                        if (commandResponse.getParsed().getRuntime() != null) {
                            // Runtime is the one field reset when absent: a reply without it sets
                            // runtime to 0.
                            mSelectedVehicle.setRuntime(commandResponse.getParsed().getRuntime());
                            int runtime = commandResponse.getParsed().getRuntime();
                        } else {
                            mSelectedVehicle.setRuntime(0);
                        }

                        // update keylocker status
                        if (commandResponse.getParsed().getKeylockerStatus() != null && mSelectedVehicle.getKeylocker() != null) {
                            // Keylocker fields are merged only into an existing keylocker record;
                            // the reply never creates one.
                            KeylockerStatusResponse keylockerStatusResponse = commandResponse.getParsed().getKeylockerStatus();
                            if (keylockerStatusResponse.getMode() != null) {
                                mSelectedVehicle.getKeylocker().setMode(keylockerStatusResponse.getMode());
                            }
                            if (keylockerStatusResponse.getVersion() != null) {
                                mSelectedVehicle.getKeylocker().setVersion(keylockerStatusResponse.getVersion());
                            }
                            if (keylockerStatusResponse.isKeyPresent() != null) {
                                mSelectedVehicle.getKeylocker().setKeyPresent(keylockerStatusResponse.isKeyPresent());
                            }
                            if (keylockerStatusResponse.isRoofOpen() != null) {
                                mSelectedVehicle.getKeylocker().setRoofOpen(keylockerStatusResponse.isRoofOpen());
                            }
                            if (keylockerStatusResponse.isButtonDisabled() != null) {
                                mSelectedVehicle.getKeylocker().setButtonDisabled(keylockerStatusResponse.isButtonDisabled());
                            }
                        }

                        // save the data
                        app.saveVehiclesCache();

                        // update the UI
                        SelectedVehicleUpdated();
                    }
                    else
                    {
                        Timber.e( "Command Response parsed is null" );
                    }
                }
            }
        }
    }


    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        // A failed command stops the spinner and restores the refresh button. The auth failure
        // text, in any case, logs out. Otherwise a try-again dialog is shown while the activity is
        // alive, and its callback turns the spinner back on. failureCode must not be null.
        swipeRefreshLayout.setRefreshing(false);
        SendCommandFailed();

        if ( failureCode.equalsIgnoreCase( "incorrect authentication credentials." )) {
            app.logOut();
        } else {
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    app.showTryAgain(getActivity(), api, HomeFragment.this, path, query, body, contentType, url, (dialog, which) -> swipeRefreshLayout.setRefreshing(true)).show();
                }
            } catch(NullPointerException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Processes one page. If next is a real link (not null, not "null", not empty), the following
     * page is requested before this page's enabled rules are cached and the card is redrawn. The
     * card is therefore redrawn after every page, so three pages at offsets 0, 30 and 60 give
     * three redraws. Disabled rules are never cached.
     */
    private void handleAlertRulesResponse( AlertRuleListResponse alertRuleListResponse ) {

        // Check to see if there are more Alerts to get
        if( alertRuleListResponse.getNext() != null &&
                !alertRuleListResponse.getNext().equalsIgnoreCase( "null" ) &&
                    !alertRuleListResponse.getNext().isEmpty() ) {

            // Advancing before the request keeps alertOffset equal to the offset of the page just
            // asked for.
            alertOffset += ALERT_OFFSET;

            ApiService.ApiGetAlertRules alertRulesBackend           = ApiService.create(ApiService.ApiGetAlertRules.class );
            QueryGetAlertRuleParameters alertRulesParameters        = new QueryGetAlertRuleParameters(ALERT_LIMIT, alertOffset, mSelectedVehicle.getId());
            ApiCallTask alertRulesApiCallTask                       = new ApiCallTask( alertRulesBackend, new AlertRulesResponseListener(), null, alertRulesParameters, null, null, null );

            alertRulesApiCallTask.execute();
            alertsLoading = true;
        }
        for( AlertRuleResponse alertRuleResponse : alertRuleListResponse.getResults() ) {
            if( alertRuleResponse.getEnabled() ) {
                app.addAlertRule(alertRuleResponse);
            }
        }

        VehicleResponse selectedVehicle = mSelectedVehicle;
        if( selectedVehicle != null ) {
            int selectedVehicleId = Integer.parseInt(selectedVehicle.getId() );
            AlertRuleResponse alertDue      = app.getAlertRule( selectedVehicleId, "maintenance_due_date" );
            AlertRuleResponse alertMileage  = app.getAlertRule( selectedVehicleId, "maintenance_mileage_interval" );
            updateMaintenanceWidget( alertDue, alertMileage );
        }
    }

    /**
     * Separate callback for alert rule requests, so their replies never reach the fragment's
     * command handlers. Every outcome clears alertsLoading.
     */
    private class AlertRulesResponseListener implements AsyncTaskCallback {

        @Override
        public void apiResponse( Response response ) {
            alertsLoading = false;
            if( response.body() != null ) {
                if( response.body() instanceof AlertRuleListResponse ) {
                    handleAlertRulesResponse((AlertRuleListResponse)response.body());
                }
            }
        }

        @Override
        public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
            // Only the auth failure text logs out; any other failure leaves the maintenance card
            // as it was.
            alertsLoading = false;
            if ( failureCode.equalsIgnoreCase( "incorrect authentication credentials." )) {
                app.logOut();
            }
        }

        @Override
        public void apiFailureWithDetail(Response response, String detail) {
            // A detailed failure renders the card with no rules, which shows the no-alert text.
            alertsLoading = false;
            // Error loading AlertRules.
            updateMaintenanceWidget( null, null );
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String errorDetail) {
        swipeRefreshLayout.setRefreshing(false);
        SendCommandFailed();
        app.apiFailureWithDetail(response, errorDetail);
    }

    /**
     * Builds the controls widget callback around one ControlsManager, which plays command sounds
     * and shows confirmations. prepareSound runs once, when onCreateView creates the listener.
     */
    public ControlsWidgetListener getControlsWidgetListener() {
        ControlsManager controlsManager = new ControlsManager();
        controlsManager.prepareSound(requireContext());

        return new ControlsWidgetListener() {
            // Remembers whether the hold just started during a service interruption, so the cancel
            // that follows does not also show the hold hint.
            private boolean isServiceInterruption = false;

            @Override
            public void onLoading() {
                controlsManager.commandLoading(requireContext());
            }

            @Override
            public void onSuccess(ControlsCommandType commandType) {
                controlsManager.commandSuccess(requireContext(), commandType);
            }

            @Override
            public void onClick(ControlsCommandType commandType) {
                // Commands that need confirmation are sent from the dialog's action; all others
                // are sent at once.
                if (controlsManager.needsConfirmation(commandType)) {
                    controlsManager.showConfirmation(commandType, requireContext(), v -> controlsWidget.sendCommand(commandType) );
                } else {
                    controlsWidget.sendCommand(commandType);
                }
            }

            @Override
            public void onHoldStarted() {
                isServiceInterruption = viewModel.isServiceInterruption(mSelectedVehicle);

                if (isServiceInterruption) {
                    if (viewModel.isOutageInProgress(mSelectedVehicle)) {
                        NavHostFragment.findNavController(HomeFragment.this)
                                .navigate(HomeFragmentDirections.openOutageDetailsDialog());
                    } else {
                        NavHostFragment.findNavController(HomeFragment.this)
                                .navigate(HomeFragmentDirections.openMaintenanceDetailsDialog());
                    }
                }
            }

            @Override
            public void onHoldCancelled() {
                // A cancelled hold normally shows the touch-and-hold hint. After an interruption
                // dialog it only clears the flag, ready for the next hold.
                if (!isServiceInterruption) {
                    showWarning(getString( R.string.touchandholdnotification ), getString( R.string.touchandholdnotification_title ));
                } else {
                    isServiceInterruption = false;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are matched in order: start delay notice, then fixed texts for transfer
                // and paused states, then the outage or maintenance dialogs, then the auth text.
                // Anything else gets the failure sound plus the raw message.
                if (throwable instanceof RuntimeDelayException) {
                    RuntimeDelayException delayException = (RuntimeDelayException) throwable;
                    showStartDelayNotification(delayException.isX1(), delayException.getTime());
                } else if (throwable instanceof VehicleTransferStateException) {
                    showError(new VehicleTransferStateException(getString(R.string.vehicle_transfer_widget_description)));
                } else if ( throwable instanceof VehiclePausedStateException ) {
                    showError(new VehiclePausedStateException(getString(R.string.expired_device)));
                } else if ( throwable instanceof ServiceOutageException ) {
                    NavHostFragment.findNavController(HomeFragment.this)
                            .navigate(HomeFragmentDirections.openOutageDetailsDialog());
                } else if ( throwable instanceof ServiceMaintenanceException ) {
                    NavHostFragment.findNavController(HomeFragment.this)
                            .navigate(HomeFragmentDirections.openMaintenanceDetailsDialog());
                } else if ("incorrect authentication credentials.".equalsIgnoreCase(throwable.getMessage())) {
                    // A throwable with no message goes to the failure branch. Only this exact text,
                    // in any case, logs out.
                    app.logOut();
                } else {
                    controlsManager.commandFailure(requireContext());
                    showError(throwable);
                }

            }
        };
    }

    /**
     * Replaces all promo views with one per item, in list order; an empty list clears the
     * container. promos must not be null.
     */
    private void initPromos(List<PromoItem> promos) {
        homePromosContainer.removeAllViews();

        for (PromoItem promo : promos) {
            HomePromoView promoView = createHomePromoView(promo);
            homePromosContainer.addView(promoView);
            listenToHomePromoViewEvents(promoView);
        }
    }

    private HomePromoView createHomePromoView(PromoItem promo) {
        HomePromoView promoView = new HomePromoView(requireContext());
        promoView.setPromoItem(promo);

        // Full width and wrapped height, with a 12dp margin on the left, top and right and none at
        // the bottom, so stacked promos are separated by the top margin alone.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                (int) Utils.convertDpToPixel(12, requireContext()),
                (int) Utils.convertDpToPixel(12, requireContext()),
                (int) Utils.convertDpToPixel(12, requireContext()),
                (int) Utils.convertDpToPixel(0, requireContext()));
        promoView.setLayoutParams(layoutParams);

        return promoView;
    }

    private void listenToHomePromoViewEvents(HomePromoView promoView) {
        // Closing a promo puts it on the view model's hidden list. Learn more opens its link first
        // and then records the interaction.
        promoView.setListener(new HomePromoView.HomePromoViewListener() {
            @Override
            public void onEndIconClicked(PromoItem promo) {
                viewModel.addPromoToHiddenList(promo);
            }

            @Override
            public void onLearnMoreClicked(PromoItem promo) {
                openPromoLink(promo.getCustomFields().getLink());
                viewModel.addPromoToInteractedList(promo);
            }
        });
    }
}
