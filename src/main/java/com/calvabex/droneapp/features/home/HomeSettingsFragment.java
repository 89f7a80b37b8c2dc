/*
 * Lets the user choose which of ten sections are shown and drag them into a new order, with the
 * selected vehicle's picture, name, year, make, model and geofence image shown above the list.
 * onCreateView finds every row and reads each section's shown flag and saved position from
 * AppPreferences. It then empties the DragLinearLayout, re-adds the rows in saved order, registers
 * each row's move icon and paints the toggle icons. Tapping a toggle flips only an in-memory flag.
 * The Done button writes all ten flags and the rows' current order back to AppPreferences and
 * navigates up; Cancel and the toolbar arrow navigate up without writing anything.
 */
package com.calvabex.droneapp.features.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.squareup.picasso.Callback;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.ImageLoader;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.Utils;
import com.calvabex.droneapp.widgets.DragLinearLayout;

import timber.log.Timber;

/**
 * Holds parallel per-section fields: each of the ten sections has a row, a move icon, a title, a
 * toggle icon, a shown flag and a restored index. A new or removed section has to be handled in
 * every one of these groups, in the load blocks, in the rebuild loop and in the Done handler's
 * save code.
 */
public class HomeSettingsFragment extends DroneMobileFragment {
    private static final String TAG = "HomeSettingsFragment";

    // application
    private DroneMobileApplication app;

    /**
     * Captured once in onAttach and read by UpdateVehicleUIElements and updateGeofenceImage
     * without a null check. The application therefore needs a selected vehicle before this
     * fragment attaches.
     */
    private VehicleResponse mSelectedVehicle;

    /**
     * Kept as fields because the rows are detached from the view tree by removeAllViews and must
     * still be reachable to be added back in stored order.
     */
    private RelativeLayout rl_home_settings_maintenance;
    private RelativeLayout rl_home_settings_controls;
    private RelativeLayout rl_home_settings_location;
    private RelativeLayout rl_home_settings_drivers;
    private RelativeLayout rl_home_settings_status;
    private RelativeLayout rl_home_settings_battery;
    private RelativeLayout rl_home_settings_temperature;
    private RelativeLayout rl_home_settings_system;
    private RelativeLayout rl_home_settings_keylocker;
    private RelativeLayout rl_home_settings_dashcam;

    /**
     * Move icons, one inside each row. setViewDraggable later finds the same views again through
     * each row rather than using these fields.
     */
    private ImageView iv_home_settings_maintenance_move;
    private ImageView iv_home_settings_controls_move;
    private ImageView iv_home_settings_location_move;
    private ImageView iv_home_settings_drivers_move;
    private ImageView iv_home_settings_status_move;
    private ImageView iv_home_settings_battery_move;
    private ImageView iv_home_settings_temperature_move;
    private ImageView iv_home_settings_system_move;
    private ImageView iv_home_settings_keylocker_move;
    private ImageView iv_home_settings_dashcam_move;

    /**
     * Section titles whose alpha mirrors the flag: 1.0 when the flag is true, 0.6 when it is
     * false.
     */
    private TextView tv_home_settings_maintenance;
    private TextView tv_home_settings_controls;
    private TextView tv_home_settings_location;
    private TextView tv_home_settings_drivers;
    private TextView tv_home_settings_status;
    private TextView tv_home_settings_battery;
    private TextView tv_home_settings_temperature;
    private TextView tv_home_settings_system;
    private TextView tv_home_settings_keylocker;
    private TextView tv_home_settings_dashcam;

    /**
     * Toggle icons: a tap flips the matching flag and repaints, showing ic_circle_x for true and
     * ic_circle_plus for false.
     */
    private ImageView iv_home_settings_maintenance_visible_or_hidden;
    private ImageView iv_home_settings_controls_visible_or_hidden;
    private ImageView iv_home_settings_location_visible_or_hidden;
    private ImageView iv_home_settings_drivers_visible_or_hidden;
    private ImageView iv_home_settings_status_visible_or_hidden;
    private ImageView iv_home_settings_battery_visible_or_hidden;
    private ImageView iv_home_settings_temperature_visible_or_hidden;
    private ImageView iv_home_settings_system_visible_or_hidden;
    private ImageView iv_home_settings_keylocker_visible_or_hidden;
    private ImageView iv_home_settings_dashcam_visible_or_hidden;

    /**
     * In-memory shown flags. They are loaded in onCreateView, where a missing preference means
     * true, and written back only by the Done handler, so toggles made before Cancel or back
     * navigation are dropped.
     */
    private boolean home_settings_maintenance_visible_or_hidden;
    private boolean home_settings_controls_visible_or_hidden;
    private boolean home_settings_location_visible_or_hidden;
    private boolean home_settings_drivers_visible_or_hidden;
    private boolean home_settings_status_visible_or_hidden;
    private boolean home_settings_battery_visible_or_hidden;
    private boolean home_settings_temperature_visible_or_hidden;
    private boolean home_settings_system_visible_or_hidden;
    private boolean home_settings_keylocker_visible_or_hidden;
    private boolean home_settings_dashcam_visible_or_hidden;

    /**
     * Restored positions, 0 to 9 by default, used once in onCreateView to rebuild the list order.
     * The Done handler counts with local variables of the same names that shadow these fields, so
     * saving never changes these values.
     */
    private int rl_home_settings_maintenance_index;
    private int rl_home_settings_controls_index;
    private int rl_home_settings_location_index;
    private int rl_home_settings_drivers_index;
    private int rl_home_settings_status_index;
    private int rl_home_settings_battery_index;
    private int rl_home_settings_temperature_index;
    private int rl_home_settings_system_index;
    private int rl_home_settings_keylocker_index;
    private int rl_home_settings_dashcam_index;

    /**
     * Header views filled by UpdateVehicleUIElements. rl_home_vehicle_name_and_desc gets extra top
     * padding when a geofence image loads.
     */
    private RelativeLayout rl_home_settings_basic_plan;
    private RelativeLayout rl_home_vehicle_name_and_desc;
    private ImageView iv_home_settings_basic_plan_vehicle_profile;
    private TextView tv_home_settings_basic_plan_vehicle_name;
    private TextView tv_home_settings_basic_plan_vehicle_make_model;

    /**
     * Stays in its layout-defined visibility unless updateGeofenceImage gets a successful Picasso
     * load, which makes it visible.
     */
    private ImageView iv_home_settings_geofence;


    /**
     * Reorderable container for the ten rows; its child order at the moment Done is pressed is
     * what gets saved.
     */
    private DragLinearLayout drag_linear_layout_home_settings;

    /**
     * Caches the application and its selected vehicle before any view exists, so that onCreateView
     * and the methods it calls can use both. The vehicle is read only here, so a selection changed
     * later while this fragment is alive is not picked up.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        app = ((DroneMobileApplication) context.getApplicationContext());
        mSelectedVehicle = app.getSelectedVehicle();
    }

    /**
     * Builds the screen in a fixed order: find rows and read flags, wire the buttons, parse saved
     * positions, empty and refill the container, register drag handles, then paint the icons and
     * the vehicle header. The row lookups must come before removeAllViews, because findViewById on
     * the root only reaches views still attached to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homesettingsactivity, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar); 
        // The toolbar arrow leaves exactly as Cancel does, discarding toggles and reordering.
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(HomeSettingsFragment.this).navigateUp());

        this.rl_home_settings_basic_plan = view.findViewById(R.id.rl_home_settings_basic_plan);
        this.iv_home_settings_basic_plan_vehicle_profile = view.findViewById(R.id.iv_home_settings_basic_plan_vehicle_profile);
        this.tv_home_settings_basic_plan_vehicle_name = view.findViewById(R.id.tv_home_settings_basic_plan_vehicle_name);
        this.tv_home_settings_basic_plan_vehicle_make_model = view.findViewById(R.id.tv_home_settings_basic_plan_vehicle_make_model);
        this.rl_home_vehicle_name_and_desc= view.findViewById(R.id.rl_home_vehicle_name_and_desc);

        this.iv_home_settings_geofence = view.findViewById(R.id.iv_home_settings_geofence);

        // Initialize Drag Linear Layout
        this.drag_linear_layout_home_settings = view.findViewById(R.id.drag_linear_layout_home_settings);
        this.drag_linear_layout_home_settings.setContainerScrollView((ScrollView) view.findViewById(R.id.sv_home_settings));
        // Long-click handling of the drag layout is switched off; rows are registered below with
        // their move icons through setViewDraggable.
        this.drag_linear_layout_home_settings.enabledLongClick(false);

        // **********************************************************************

        this.rl_home_settings_maintenance = view.findViewById(R.id.rl_home_settings_maintenance);

        this.iv_home_settings_maintenance_visible_or_hidden = view.findViewById(R.id.iv_home_settings_maintenance_visible_or_hidden);
        // Flips only the in-memory flag and repaints; nothing reaches AppPreferences until Done is
        // pressed.
        this.iv_home_settings_maintenance_visible_or_hidden.setOnClickListener(v -> {
            home_settings_maintenance_visible_or_hidden = !home_settings_maintenance_visible_or_hidden;

            updateMaintenanceSectionVisibility();
        });

        this.tv_home_settings_maintenance = view.findViewById(R.id.tv_home_settings_maintenance);

        // Key 167 holds the maintenance flag as a string; the Done handler writes the same key,
        // and 166 holds this section's position.
        String compliance_notice_maintenance_state_model = AppPreferences.getInstance().getPreferenceString(167);
        // A null value (never saved) counts as shown; otherwise only a case-insensitive "true"
        // counts, so "TRUE" is shown and "1" is hidden.
        home_settings_maintenance_visible_or_hidden = compliance_notice_maintenance_state_model != null ? compliance_notice_maintenance_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_maintenance_move = view.findViewById(R.id.iv_home_settings_maintenance_move);

        // **********************************************************************

        this.rl_home_settings_controls = view.findViewById(R.id.rl_home_settings_controls);

        this.iv_home_settings_controls_visible_or_hidden = view.findViewById(R.id.iv_home_settings_controls_visible_or_hidden);
        // Same toggle pattern as the maintenance row, applied to the controls flag.
        this.iv_home_settings_controls_visible_or_hidden.setOnClickListener(v -> {
            home_settings_controls_visible_or_hidden = !home_settings_controls_visible_or_hidden;

            updateControlsSectionVisibility();
        });

        this.tv_home_settings_controls = view.findViewById(R.id.tv_home_settings_controls);

        // Key 206 holds the controls flag and 205 its position; same null-means-shown rule as
        // above.
        String compliance_notice_controls_state_model = AppPreferences.getInstance().getPreferenceString(206);
        home_settings_controls_visible_or_hidden = compliance_notice_controls_state_model != null ? compliance_notice_controls_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_controls_move = view.findViewById(R.id.iv_home_settings_controls_move);

        // **********************************************************************

        this.rl_home_settings_location = view.findViewById(R.id.rl_home_settings_location);

        this.iv_home_settings_location_visible_or_hidden = view.findViewById(R.id.iv_home_settings_location_visible_or_hidden);
        // Location toggle; like the others, it changes state only for this screen until Done.
        this.iv_home_settings_location_visible_or_hidden.setOnClickListener(v -> {
            home_settings_location_visible_or_hidden = !home_settings_location_visible_or_hidden;

            updateLocationSectionVisibility();
        });

        this.tv_home_settings_location = view.findViewById(R.id.tv_home_settings_location);

        // Key 140 holds the location flag and 133 its position.
        String compliance_notice_location_state_model = AppPreferences.getInstance().getPreferenceString(140);
        home_settings_location_visible_or_hidden = compliance_notice_location_state_model != null ? compliance_notice_location_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_location_move = view.findViewById(R.id.iv_home_settings_location_move);

        // **********************************************************************

        this.rl_home_settings_drivers = view.findViewById(R.id.rl_home_settings_drivers);

        this.iv_home_settings_drivers_visible_or_hidden = view.findViewById(R.id.iv_home_settings_drivers_visible_or_hidden);
        // Drivers toggle; flips the flag and repaints the drivers icon and title.
        this.iv_home_settings_drivers_visible_or_hidden.setOnClickListener(v -> {
            home_settings_drivers_visible_or_hidden = !home_settings_drivers_visible_or_hidden;

            updateDriversSectionVisibility();
        });

        this.tv_home_settings_drivers = view.findViewById(R.id.tv_home_settings_drivers);

        // Key 141 holds the drivers flag and 134 its position.
        String compliance_notice_drivers_state_model = AppPreferences.getInstance().getPreferenceString(141);
        home_settings_drivers_visible_or_hidden = compliance_notice_drivers_state_model != null ? compliance_notice_drivers_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_drivers_move = view.findViewById(R.id.iv_home_settings_drivers_move);

        // **********************************************************************

        this.rl_home_settings_status = view.findViewById(R.id.rl_home_settings_status);

        this.iv_home_settings_status_visible_or_hidden = view.findViewById(R.id.iv_home_settings_status_visible_or_hidden);
        // Status toggle; flips the flag and repaints.
        this.iv_home_settings_status_visible_or_hidden.setOnClickListener(v -> {
            home_settings_status_visible_or_hidden = !home_settings_status_visible_or_hidden;

            updateStatusSectionVisibility();
        });

        this.tv_home_settings_status = view.findViewById(R.id.tv_home_settings_status);

        // Key 142 holds the status flag and 135 its position.
        String compliance_notice_status_state_model = AppPreferences.getInstance().getPreferenceString(142);
        home_settings_status_visible_or_hidden = compliance_notice_status_state_model != null ? compliance_notice_status_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_status_move = view.findViewById(R.id.iv_home_settings_status_move);

        // **********************************************************************

        this.rl_home_settings_battery = view.findViewById(R.id.rl_home_settings_battery);

        this.iv_home_settings_battery_visible_or_hidden = view.findViewById(R.id.iv_home_settings_battery_visible_or_hidden);
        // Battery toggle; flips the flag and repaints.
        this.iv_home_settings_battery_visible_or_hidden.setOnClickListener(v -> {
            home_settings_battery_visible_or_hidden = !home_settings_battery_visible_or_hidden;

            updateBatterySectionVisibility();
        });

        this.tv_home_settings_battery = view.findViewById(R.id.tv_home_settings_battery);

        // Key 143 holds the battery flag and 136 its position.
        String compliance_notice_battery_state_model = AppPreferences.getInstance().getPreferenceString(143);
        home_settings_battery_visible_or_hidden = compliance_notice_battery_state_model != null ? compliance_notice_battery_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_battery_move = view.findViewById(R.id.iv_home_settings_battery_move);

        // **********************************************************************

        this.rl_home_settings_temperature = view.findViewById(R.id.rl_home_settings_temperature);

        this.iv_home_settings_temperature_visible_or_hidden = view.findViewById(R.id.iv_home_settings_temperature_visible_or_hidden);
        // Temperature toggle; flips the flag and repaints.
        this.iv_home_settings_temperature_visible_or_hidden.setOnClickListener(v -> {
            home_settings_temperature_visible_or_hidden = !home_settings_temperature_visible_or_hidden;

            updateTemperatureSectionVisibility();
        });

        this.tv_home_settings_temperature = view.findViewById(R.id.tv_home_settings_temperature);

        // Key 144 holds the temperature flag and 137 its position.
        String compliance_notice_temperature_state_model = AppPreferences.getInstance().getPreferenceString(144);
        home_settings_temperature_visible_or_hidden = compliance_notice_temperature_state_model != null ? compliance_notice_temperature_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_temperature_move = view.findViewById(R.id.iv_home_settings_temperature_move);

        // **********************************************************************

        this.rl_home_settings_system = view.findViewById(R.id.rl_home_settings_system);

        this.iv_home_settings_system_visible_or_hidden = view.findViewById(R.id.iv_home_settings_system_visible_or_hidden);
        // System toggle; flips the flag and repaints.
        this.iv_home_settings_system_visible_or_hidden.setOnClickListener(v -> {
            home_settings_system_visible_or_hidden = !home_settings_system_visible_or_hidden;

            updateSystemSectionVisibility();
        });

        this.tv_home_settings_system = view.findViewById(R.id.tv_home_settings_system);

        // Key 146 holds the system flag and 139 its position; these numbers are not in the same
        // order as the keylocker pair 145/138.
        String compliance_notice_system_state_model = AppPreferences.getInstance().getPreferenceString(146);
        home_settings_system_visible_or_hidden = compliance_notice_system_state_model != null ? compliance_notice_system_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_system_move = view.findViewById(R.id.iv_home_settings_system_move);

        // **********************************************************************

        this.rl_home_settings_keylocker = view.findViewById(R.id.rl_home_settings_keylocker);

        this.iv_home_settings_keylocker_visible_or_hidden = view.findViewById(R.id.iv_home_settings_keylocker_visible_or_hidden);
        // Keylocker toggle; flips the flag and repaints.
        this.iv_home_settings_keylocker_visible_or_hidden.setOnClickListener(v -> {
            home_settings_keylocker_visible_or_hidden = !home_settings_keylocker_visible_or_hidden;

            updateKeylockerSectionVisibility();
        });

        this.tv_home_settings_keylocker = view.findViewById(R.id.tv_home_settings_keylocker);

        // Key 145 holds the keylocker flag and 138 its position.
        String compliance_notice_keylocker_state_model = AppPreferences.getInstance().getPreferenceString(145);
        home_settings_keylocker_visible_or_hidden = compliance_notice_keylocker_state_model != null ? compliance_notice_keylocker_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_keylocker_move = view.findViewById(R.id.iv_home_settings_keylocker_move);

        // **********************************************************************

        this.rl_home_settings_dashcam = view.findViewById(R.id.rl_home_settings_dashcam);

        this.iv_home_settings_dashcam_visible_or_hidden = view.findViewById(R.id.iv_home_settings_dashcam_visible_or_hidden);
        // Dashcam toggle; flips the flag and repaints.
        this.iv_home_settings_dashcam_visible_or_hidden.setOnClickListener(v -> {
            home_settings_dashcam_visible_or_hidden = !home_settings_dashcam_visible_or_hidden;

            updateDashcamSectionVisibility();
        });

        this.tv_home_settings_dashcam = view.findViewById(R.id.tv_home_settings_dashcam);

        // Key 217 holds the dashcam flag and 216 its position.
        String compliance_notice_dashcam_state_model = AppPreferences.getInstance().getPreferenceString(217);
        home_settings_dashcam_visible_or_hidden = compliance_notice_dashcam_state_model != null ? compliance_notice_dashcam_state_model.equalsIgnoreCase("true") : true;

        this.iv_home_settings_dashcam_move = view.findViewById(R.id.iv_home_settings_dashcam_move);

        // **********************************************************************

        Button btn_home_settings_done = view.findViewById(R.id.btn_home_settings_done);
        // Saves in two passes: first all ten shown flags, then each row's position read from the
        // container's current child order, and only then navigates up.
        btn_home_settings_done.setOnClickListener(v -> {
            AppPreferences mAppPrefs = AppPreferences.getInstance();
            // Each flag is stored as lowercase "true" or "false", which the load code reads back
            // with equalsIgnoreCase.
            mAppPrefs.setPreferenceString(167, home_settings_maintenance_visible_or_hidden ? "true" : "false");
            mAppPrefs.setPreferenceString(206, home_settings_controls_visible_or_hidden ? "true" : "false");
            mAppPrefs.setPreferenceString(140, home_settings_location_visible_or_hidden ? "true" : "false");
            mAppPrefs.setPreferenceString(141, home_settings_drivers_visible_or_hidden ? "true" : "false");
            mAppPrefs.setPreferenceString(142, home_settings_status_visible_or_hidden ? "true" : "false");
            mAppPrefs.setPreferenceString(143, home_settings_battery_visible_or_hidden ? "true" : "false");
            mAppPrefs.setPreferenceString(144, home_settings_temperature_visible_or_hidden ? "true" : "false");
            mAppPrefs.setPreferenceString(146, home_settings_system_visible_or_hidden ? "true" : "false");
            mAppPrefs.setPreferenceString(145, home_settings_keylocker_visible_or_hidden ? "true" : "false");

            // The dashcam flag goes through an if/else, but the value written is the same "true"
            // or "false" string as for the other sections.
            if (home_settings_dashcam_visible_or_hidden) {
                mAppPrefs.setPreferenceString(217, "true");
            }
            else {
                mAppPrefs.setPreferenceString(217, "false");
            }

            // save app preference here
            int rl_home_settings_maintenance_index = 0;
            // Local counters shadowing the index fields. All ten start at 0 and advance together,
            // so at any point each one equals the number of tagged children already passed.
            int rl_home_settings_controls_index = 0;
            int rl_home_settings_location_index = 0;
            int rl_home_settings_drivers_index = 0;
            int rl_home_settings_status_index = 0;
            int rl_home_settings_battery_index = 0;
            int rl_home_settings_temperature_index = 0;
            int rl_home_settings_system_index = 0;
            int rl_home_settings_keylocker_index = 0;
            int rl_home_settings_dashcam_index = 0;

            // Walks the container in its current on-screen order. Example: if the children are
            // tagged status, controls, location and so on, then status is saved as 0 under key 135
            // and controls as 1 under key 205.
            for (int indx = 0; indx < this.drag_linear_layout_home_settings.getChildCount(); indx++) {
                View home_settings_child = this.drag_linear_layout_home_settings.getChildAt(indx);
                // Children whose tag is null are passed over without advancing any counter, so
                // saved positions count tagged children only.
                String rl_home_settings_child_tag = (String) home_settings_child.getTag();

                if (rl_home_settings_child_tag != null) {
                    // The tag is matched case-insensitively against each row name to choose which
                    // position key to write; a tag matching none of them writes nothing but still
                    // advances the counters.
                    if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_maintenance")) {
                        // Stores the current count as the position; for example, maintenance as
                        // the third tagged child stores "2" under key 166.
                        mAppPrefs.setPreferenceString(166, Integer.toString(rl_home_settings_maintenance_index));
                        String rl_home_settings_maintenance_index_str = "rl_home_settings_maintenance: " + rl_home_settings_maintenance_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_controls")) {
                        // Controls position goes to key 205, read back on the next onCreateView.
                        mAppPrefs.setPreferenceString(205, Integer.toString(rl_home_settings_controls_index));
                        String rl_home_settings_controls_index_str = "rl_home_settings_controls: " + rl_home_settings_controls_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_location")) {
                        // Location position goes to key 133.
                        mAppPrefs.setPreferenceString(133, Integer.toString(rl_home_settings_location_index));
                        String rl_home_settings_location_index_str = "rl_home_settings_location: " + rl_home_settings_location_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_drivers")) {
                        // Drivers position goes to key 134.
                        mAppPrefs.setPreferenceString(134, Integer.toString(rl_home_settings_drivers_index));
                        String rl_home_settings_drivers_index_str = "rl_home_settings_drivers: " + rl_home_settings_drivers_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_status")) {
                        // Status position goes to key 135.
                        mAppPrefs.setPreferenceString(135, Integer.toString(rl_home_settings_status_index));
                        String rl_home_settings_status_index_str = "rl_home_settings_status: " + rl_home_settings_status_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_battery")) {
                        // Battery position goes to key 136.
                        mAppPrefs.setPreferenceString(136, Integer.toString(rl_home_settings_battery_index));
                        String rl_home_settings_battery_index_str = "rl_home_settings_battery: " + rl_home_settings_battery_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_temperature")) {
                        // Temperature position goes to key 137.
                        mAppPrefs.setPreferenceString(137, Integer.toString(rl_home_settings_temperature_index));
                        String rl_home_settings_temperature_index_str = "rl_home_settings_temperature: " + rl_home_settings_temperature_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_system")) {
                        // System position goes to key 139.
                        mAppPrefs.setPreferenceString(139, Integer.toString(rl_home_settings_system_index));
                        String rl_home_settings_system_index_str = "rl_home_settings_system: " + rl_home_settings_system_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_keylocker")) {
                        // Keylocker position goes to key 138.
                        mAppPrefs.setPreferenceString(138, Integer.toString(rl_home_settings_keylocker_index));
                        String rl_home_settings_keylocker_index_str = "rl_home_settings_keylocker: " + rl_home_settings_keylocker_index + "\n";
                    }
                    else if (rl_home_settings_child_tag.equalsIgnoreCase("rl_home_settings_dashcam")) {
                        // Dashcam position goes to key 216.
                        mAppPrefs.setPreferenceString(216, Integer.toString(rl_home_settings_dashcam_index));
                        String rl_home_settings_dashcam_index_str = "rl_home_settings_dashcam: " + rl_home_settings_dashcam_index + "\n";
                    }

                    // Every counter is bumped for each tagged child, whether it matched or not, so
                    // whichever row comes next receives the next position number.
                    rl_home_settings_maintenance_index += +1;
                    rl_home_settings_controls_index += +1;
                    rl_home_settings_location_index += +1;
                    rl_home_settings_drivers_index += +1;
                    rl_home_settings_status_index += +1;
                    rl_home_settings_battery_index += +1;
                    rl_home_settings_temperature_index += +1;
                    rl_home_settings_system_index += +1;
                    rl_home_settings_keylocker_index += +1;
                    rl_home_settings_dashcam_index += +1;
                }
            }

            // Navigation happens only after every flag and position has been written.
            NavHostFragment.findNavController(HomeSettingsFragment.this).navigateUp();
        });

        Button btn_home_settings_cancel = view.findViewById(R.id.btn_home_settings_cancel);

        // Cancel leaves AppPreferences untouched, so the next visit restores the previously saved
        // flags and order.
        btn_home_settings_cancel.setOnClickListener(v -> {
            NavHostFragment.findNavController(HomeSettingsFragment.this).navigateUp();
        });

        // let's assign the indexes

        AppPreferences appPreferences = AppPreferences.getInstance();

        // Each position is read as a string. An absent key gives the section's default slot, and a
        // value that Integer.parseInt rejects is logged through Timber and also falls back to that
        // default. The defaults run controls 0, location 1, drivers 2, status 3, battery 4,
        // temperature 5, maintenance 6, system 7, keylocker 8, dashcam 9.
        String controls_section_index_model = appPreferences.getPreferenceString(205);
        try
        {
            // parseInt takes only a plain integer, so "3" gives 3 while "3.0" or " 3" throws and
            // lands in the catch, which gives 0.
            rl_home_settings_controls_index = controls_section_index_model != null ? Integer.parseInt(controls_section_index_model) : 0;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_controls_index = 0;
        }

        String location_section_index_model = appPreferences.getPreferenceString(133);
        try
        {
            // Location defaults to slot 1 when the key is absent or unparsable.
            rl_home_settings_location_index = location_section_index_model != null ? Integer.parseInt(location_section_index_model) : 1;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_location_index = 1;
        }

        String drivers_section_index_model = appPreferences.getPreferenceString(134);
        try
        {
            // Drivers defaults to slot 2.
            rl_home_settings_drivers_index = drivers_section_index_model != null ? Integer.parseInt(drivers_section_index_model) : 2;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_drivers_index = 2;
        }

        String status_section_index_model = appPreferences.getPreferenceString(135);
        try
        {
            // Status defaults to slot 3.
            rl_home_settings_status_index = status_section_index_model != null ? Integer.parseInt(status_section_index_model) : 3;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_status_index = 3;
        }

        String battery_section_index_model = appPreferences.getPreferenceString(136);
        try
        {
            // Battery defaults to slot 4.
            rl_home_settings_battery_index = battery_section_index_model != null ? Integer.parseInt(battery_section_index_model) : 4;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_battery_index = 4;
        }

        String temperature_section_index_model = appPreferences.getPreferenceString(137);
        try
        {
            // Temperature defaults to slot 5.
            rl_home_settings_temperature_index = temperature_section_index_model != null ? Integer.parseInt(temperature_section_index_model) : 5;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_temperature_index = 5;
        }

        String maintenance_section_index_model = appPreferences.getPreferenceString(166);
        try
        {
            // Maintenance defaults to slot 6, even though its row is looked up first above.
            rl_home_settings_maintenance_index = maintenance_section_index_model != null ? Integer.parseInt(maintenance_section_index_model) : 6;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_maintenance_index = 6;
        }

        String system_section_index_model = appPreferences.getPreferenceString(139);
        try
        {
            // System defaults to slot 7.
            rl_home_settings_system_index = system_section_index_model != null ? Integer.parseInt(system_section_index_model) : 7;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_system_index = 7;
        }

        String keylocker_section_index_model = appPreferences.getPreferenceString(138);
        try
        {
            // Keylocker defaults to slot 8.
            rl_home_settings_keylocker_index = keylocker_section_index_model != null ? Integer.parseInt(keylocker_section_index_model) : 8;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_keylocker_index = 8;
        }

        String dashcam_section_index_model = appPreferences.getPreferenceString(216);
        try
        {
            // Dashcam defaults to slot 9.
            rl_home_settings_dashcam_index = dashcam_section_index_model != null ? Integer.parseInt(dashcam_section_index_model) : 9;
        }
        catch (NumberFormatException nfe)
        {
            Timber.e(nfe);
            rl_home_settings_dashcam_index = 9;
        }

        // Empties the container so that the rows can be added back purely by stored position; the
        // order of rows in the inflated layout no longer matters after this.
        this.drag_linear_layout_home_settings.removeAllViews();

        // Tries slots 0 to 9 in turn and adds each row in the iteration that equals its index.
        // Example: with location 0 and controls 1, location is added first and controls second.
        // Rows sharing one index are added in the same iteration, in the order of the checks
        // below, and a row whose index lies outside 0 to 9 is not added.
        for (int indx = 0; indx < 10; indx++) {
            if (indx == this.rl_home_settings_controls_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_controls);
            }
            if (indx == this.rl_home_settings_location_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_location);
            }
            if (indx == this.rl_home_settings_drivers_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_drivers);
            }
            if (indx == this.rl_home_settings_status_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_status);
            }
            if (indx == this.rl_home_settings_battery_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_battery);
            }
            if (indx == this.rl_home_settings_temperature_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_temperature);
            }
            // Keylocker is checked before system here, the reverse of their default slots; this
            // only matters when both hold the same index.
            if (indx == this.rl_home_settings_keylocker_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_keylocker);
            }
            if (indx == this.rl_home_settings_system_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_system);
            }
            if (indx == this.rl_home_settings_maintenance_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_maintenance);
            }
            if (indx == this.rl_home_settings_dashcam_index) {
                this.drag_linear_layout_home_settings.addViewToSuper(this.rl_home_settings_dashcam);
            }
        }

        // Each row is registered together with the move icon found inside it. This happens after
        // the rows are back in the container.
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_maintenance, this.rl_home_settings_maintenance.findViewById(R.id.iv_home_settings_maintenance_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_controls, this.rl_home_settings_controls.findViewById(R.id.iv_home_settings_controls_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_location, this.rl_home_settings_location.findViewById(R.id.iv_home_settings_location_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_drivers, this.rl_home_settings_drivers.findViewById(R.id.iv_home_settings_drivers_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_status, this.rl_home_settings_status.findViewById(R.id.iv_home_settings_status_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_battery, this.rl_home_settings_battery.findViewById(R.id.iv_home_settings_battery_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_temperature, this.rl_home_settings_temperature.findViewById(R.id.iv_home_settings_temperature_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_system, this.rl_home_settings_system.findViewById(R.id.iv_home_settings_system_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_keylocker, this.rl_home_settings_keylocker.findViewById(R.id.iv_home_settings_keylocker_move));
        this.drag_linear_layout_home_settings.setViewDraggable(this.rl_home_settings_dashcam, this.rl_home_settings_dashcam.findViewById(R.id.iv_home_settings_dashcam_move));

        // Paints every toggle icon and title from the flags loaded above; the click listeners
        // repaint only on a tap, so without these calls the icons would show their layout
        // defaults.
        updateMaintenanceSectionVisibility();
        updateControlsSectionVisibility();
        updateLocationSectionVisibility();
        updateDriversSectionVisibility();
        updateStatusSectionVisibility();
        updateBatterySectionVisibility();
        updateTemperatureSectionVisibility();
        updateSystemSectionVisibility();
        updateKeylockerSectionVisibility();
        updateDashcamSectionVisibility();

        // Fills the vehicle header from mSelectedVehicle.
        UpdateVehicleUIElements();

        // Starts the optional geofence image load last; it completes asynchronously.
        updateGeofenceImage();

        return view;
    }

    /**
     * Shows the first current geofence's image, but only when the vehicle reports being in a
     * geofence and has at least one current geofence. In every other case the image view is left
     * untouched.
     */
    private void updateGeofenceImage() {
        if (mSelectedVehicle.isInGeofence() && mSelectedVehicle.getCurrentGeofences() != null && mSelectedVehicle.getCurrentGeofences().length > 0) {
            GeofenceResponse geofenceResponse = mSelectedVehicle.getCurrentGeofences()[0];
            // An image URL containing "default" is skipped, leaving the image view as the layout
            // set it.
            if (!geofenceResponse.getImage().contains("default")) {
                // Picasso loads asynchronously; EmptyCallback supplies a no-op onError, so a
                // failed load changes nothing on screen.
                app.picasso.load(geofenceResponse.getImage()).into(iv_home_settings_geofence, new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        HomeSettingsFragment.this.iv_home_settings_geofence.setVisibility(View.VISIBLE);
                        // Adds 12 dp of top padding, converted to pixels for this fragment's
                        // context, to the name block once the geofence image is visible.
                        HomeSettingsFragment.this.rl_home_vehicle_name_and_desc.setPadding(0,(int)Utils.convertDpToPixel(12.0f,HomeSettingsFragment.this.getContext()), 0, 0);
                    }
                });
            }
        }
    }

    /**
     * Public, unlike the other refresh methods; it reads mSelectedVehicle directly and expects it
     * to be non-null.
     */
    public void UpdateVehicleUIElements() {
        ImageLoader.INSTANCE.load(mSelectedVehicle.getImage(), iv_home_settings_basic_plan_vehicle_profile);
        // A null vehicle name is shown as "--".
        this.tv_home_settings_basic_plan_vehicle_name.setText(mSelectedVehicle.getVehicleName() == null ? "--" : mSelectedVehicle.getVehicleName());
        // Builds "year make model" with single spaces, using "--" for a null year and an empty
        // string for a null make or model. For example, year 2019, make null and model "X" give
        // "2019  X" with two spaces.
        String vehicle_make_model = ((mSelectedVehicle.getVehicleYear() != null ? String.valueOf(mSelectedVehicle.getVehicleYear()) : "--") + " ") +
                (mSelectedVehicle.getVehicleMake() == null ? "" : mSelectedVehicle.getVehicleMake()) + " " +
                (mSelectedVehicle.getVehicleModel() != null ? mSelectedVehicle.getVehicleModel() : "");
        this.tv_home_settings_basic_plan_vehicle_make_model.setText(vehicle_make_model);
    }

    /**
     * Repaints only; reads the flag and sets the icon and title opacity without touching
     * preferences.
     */
    private void updateMaintenanceSectionVisibility() {
        if (home_settings_maintenance_visible_or_hidden) {
            iv_home_settings_maintenance_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_maintenance.setAlpha(1.0f);
        }
        else {
            iv_home_settings_maintenance_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_maintenance.setAlpha(0.6f);
        }
    }

    /**
     * Same display rule for controls: X icon with full opacity when true, plus icon with 0.6
     * opacity when false.
     */
    private void updateControlsSectionVisibility() {
        if (home_settings_controls_visible_or_hidden) {
            iv_home_settings_controls_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_controls.setAlpha(1.0f);
        }
        else {
            iv_home_settings_controls_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_controls.setAlpha(0.6f);
        }
    }

    /**
     * Location version of the same repaint.
     */
    private void updateLocationSectionVisibility() {
        if (home_settings_location_visible_or_hidden) {
            iv_home_settings_location_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_location.setAlpha(1.0f);
        }
        else {
            iv_home_settings_location_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_location.setAlpha(0.6f);
        }
    }

    /**
     * Drivers version of the same repaint.
     */
    private void updateDriversSectionVisibility() {
        if (home_settings_drivers_visible_or_hidden) {
            iv_home_settings_drivers_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_drivers.setAlpha(1.0f);
        }
        else {
            iv_home_settings_drivers_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_drivers.setAlpha(0.6f);
        }
    }

    /**
     * Status version of the same repaint.
     */
    private void updateStatusSectionVisibility() {
        if (home_settings_status_visible_or_hidden) {
            iv_home_settings_status_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_status.setAlpha(1.0f);
        }
        else {
            iv_home_settings_status_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_status.setAlpha(0.6f);
        }
    }

    /**
     * Battery version of the same repaint.
     */
    private void updateBatterySectionVisibility() {
        if (home_settings_battery_visible_or_hidden) {
            iv_home_settings_battery_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_battery.setAlpha(1.0f);
        }
        else {
            iv_home_settings_battery_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_battery.setAlpha(0.6f);
        }
    }

    /**
     * Temperature version of the same repaint.
     */
    private void updateTemperatureSectionVisibility() {
        if (home_settings_temperature_visible_or_hidden) {
            iv_home_settings_temperature_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_temperature.setAlpha(1.0f);
        }
        else {
            iv_home_settings_temperature_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_temperature.setAlpha(0.6f);
        }
    }

    /**
     * System version of the same repaint.
     */
    private void updateSystemSectionVisibility() {
        if (home_settings_system_visible_or_hidden) {
            iv_home_settings_system_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_system.setAlpha(1.0f);
        }
        else {
            iv_home_settings_system_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_system.setAlpha(0.6f);
        }
    }

    /**
     * Keylocker version of the same repaint.
     */
    private void updateKeylockerSectionVisibility() {
        if (home_settings_keylocker_visible_or_hidden) {
            iv_home_settings_keylocker_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_keylocker.setAlpha(1.0f);
        }
        else {
            iv_home_settings_keylocker_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_keylocker.setAlpha(0.6f);
        }
    }

    /**
     * Dashcam version of the same repaint; called both at view creation and on every dashcam
     * toggle tap.
     */
    private void updateDashcamSectionVisibility() {
        if (home_settings_dashcam_visible_or_hidden) {
            iv_home_settings_dashcam_visible_or_hidden.setImageResource(R.drawable.ic_circle_x);
            tv_home_settings_dashcam.setAlpha(1.0f);
        }
        else {
            iv_home_settings_dashcam_visible_or_hidden.setImageResource(R.drawable.ic_circle_plus);
            tv_home_settings_dashcam.setAlpha(0.6f);
        }
    }
}
