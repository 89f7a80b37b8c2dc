/*
 * Card view that shows one vehicle's name, last report time, address, speed, engine state and
 * picture, and offers directions to its position and a way to share it. Every constructor calls
 * init, which inflates the layout, wires the click handlers and ends with an updateCard pass; with
 * no vehicle yet, that pass applies only the name placeholder, a null report time and the default
 * picture. setVehicle stores the model, copies its coordinates as strings and calls updateCard
 * again. The directions and share actions read those same latitude and longitude fields, so they
 * use "0","0" until a vehicle with both coordinates arrives. The details row is shown or hidden
 * through the three MapCardView overrides.
 */
package com.calvabex.droneapp.features.tracking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.ImageLoader;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.ReverseGeocodingTask;
import com.calvabex.droneapp.models.VehicleControllerResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;
import com.calvabex.droneapp.utils.DateTimeUtilsKt;

import java.util.concurrent.Executors;

public class MapVehicleCardView extends MapCardView {

    private ImageView ivVehicleProfile;
    /**
     * Defaults shown before setVehicle are "--" as the name and "0","0" as the coordinates;
     * reportDateTime stays null until a timestamp is seen, and it keeps its last value after that.
     */
    private String vehicleName = "--", latitude = "0", longitude = "0", reportDateTime;
    private TextView tvVehicleName, tvDirections, tvShare, tvVehicleLastReportTime, tvVehicleAddress, tvVehicleEngineStatus, tvVehicleSpeed;
    private ImageView ivDirections, ivShare;
    private RelativeLayout rlVehicleMoreInfo;
    private VehicleResponse vehicle;

    public MapVehicleCardView(Context context) {
        super(context);
        init();
    }

    public MapVehicleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapVehicleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout to the card, so the findViewById
        // lookups below search it and must come after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_vehicle_card_view, this);
        tvVehicleName = findViewById(R.id.tv_map_card_vehicle_name);
        tvVehicleLastReportTime = findViewById(R.id.tv_map_card_last_report_time);
        ivVehicleProfile = findViewById(R.id.iv_map_card_profile_pic);
        tvVehicleAddress = findViewById(R.id.tv_map_card_vehicle_address);
        rlVehicleMoreInfo = findViewById(R.id.rl_maps_more_info_share);
        tvVehicleEngineStatus = findViewById(R.id.tv_map_card_vehicle_engine_status);
        tvVehicleSpeed = findViewById(R.id.tv_map_card_vehicle_speed_status);
        tvDirections = findViewById(R.id.direction_tv);
        ivDirections = findViewById(R.id.direction_ic);
        tvShare = findViewById(R.id.share_tv);
        ivShare = findViewById(R.id.share_ic);
        // The text and the icon of each action trigger the same handler.
        tvDirections.setOnClickListener(view -> getDirectionsToVehicle());
        ivDirections.setOnClickListener(view -> getDirectionsToVehicle());
        ivShare.setOnClickListener(view -> shareVehicleLocation());
        tvShare.setOnClickListener(view -> shareVehicleLocation());
        setRadius(8);
        setElevation(4);
        setUseCompatPadding(true);
        // Here vehicle is still null, so only the name, report time and picture defaults are
        // applied.
        updateCard();
    }

    /**
     * Can be called repeatedly; any field that a pass does not touch keeps its previous text.
     */
    private void updateCard() {
        if (vehicle != null) {
            // The address is resolved only when neither coordinate string is exactly "0". An
            // address already on the model is used directly; otherwise a ReverseGeocodingTask is
            // started on a new cached thread pool with the parsed LatLng, and is handed the
            // address view and the vehicle.
            if (!latitude.equalsIgnoreCase("0") && !longitude.equalsIgnoreCase("0")) {
                if (vehicle.getAddress() == null || vehicle.getAddress().length() == 0) {
                    java.util.concurrent.Executor executor = Executors.newCachedThreadPool();
                    new ReverseGeocodingTask(getContext(), tvVehicleAddress, vehicle).executeOnExecutor(executor, new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                } else
                    tvVehicleAddress.setText(vehicle.getAddress());
            }
            if (vehicle.getLastKnownState() != null) {
                if (vehicle.getLastKnownState().getTimestamp() != null) {
                    // With no timestamp, reportDateTime keeps whatever an earlier pass stored.
                    reportDateTime = DateTimeUtilsKt.Companion.getGeneralTime(getContext(), DateTimeUtils.getDateFromLastKnownTimestamp(vehicle.getLastKnownState().getTimestamp()), true);
                }
                // A missing speed becomes "--", which fails parseInt and leaves speed at -1; any
                // text that is not a plain integer does the same. Any negative value shows the
                // dash placeholder.
                String speedStr = vehicle.getLastKnownState().getSpeed() == null ? "--" : String.valueOf(vehicle.getLastKnownState().getSpeed());
                int speed = -1;
                try {
                    speed = Integer.parseInt(speedStr);
                } catch (Exception ignored) {
                }
                if (speed < 0) {
                    tvVehicleSpeed.setText(getResources().getString(R.string.dash_dash));
                } else {
                    // If preference 117 equals "false" (case ignored), the speed is shown in km/h;
                    // null or any other value keeps mph. Example: 50 mph is 50 × 1.60934 = 80.467,
                    // which the int cast truncates to 80 km/h. The mph branch prints speedStr
                    // exactly as received.
                    String unitPreference = AppPreferences.getInstance().getPreferenceString(117);
                    if (unitPreference != null && unitPreference.equalsIgnoreCase("false")) {
                        tvVehicleSpeed.setText(String.format(getResources().getString(R.string.speed_in_kmh), String.valueOf((int) (speed * 1.60934))));
                    } else {
                        tvVehicleSpeed.setText(String.format(getResources().getString(R.string.speed_in_mph), speedStr));
                    }
                }
                VehicleControllerResponse controllerResponse = vehicle.getLastKnownState().getController();
                // The engine shows off when there is no controller or when the controller reports
                // the engine not on.
                String status = controllerResponse != null && controllerResponse.getEngineOn() ? getResources().getString(R.string.on) : getResources().getString(R.string.off);
                tvVehicleEngineStatus.setText(status);
            }
        }
        tvVehicleName.setText(vehicleName);
        tvVehicleLastReportTime.setText(reportDateTime);
        // The default picture is set first, replacing any earlier vehicle's image before
        // ImageLoader is called; with no vehicle, the loader is given null.
        ivVehicleProfile.setImageResource(R.drawable.ic_vehicle_default);
        ImageLoader.INSTANCE.load(vehicle != null ? vehicle.getImage() : null, ivVehicleProfile);
    }

    public void setVehicle(VehicleResponse vehicleModel) {
        vehicle = vehicleModel;
        vehicleName = vehicleModel.getVehicleName();
        // Coordinates are copied only when both are present; otherwise the previous strings stay
        // in use, whether from an earlier vehicle or the "0" defaults.
        if (vehicleModel.getLastKnownState() != null && vehicleModel.getLastKnownState().getLatitude() != null && vehicleModel.getLastKnownState().getLongitude() != null) {
            latitude = String.valueOf(vehicleModel.getLastKnownState().getLatitude());
            longitude = String.valueOf(vehicleModel.getLastKnownState().getLongitude());
        }
        updateCard();
    }

    private void getDirectionsToVehicle() {
        // The URL is built from the cached coordinate strings as they stand, and the ACTION_VIEW
        // intent is started on the view's context.
        String url = String.format("https://www.google.com/maps/dir/?api=1&destination=%s,%s", latitude, longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(intent);
    }

    private void shareVehicleLocation() {
        String newName;
        // Builds a possessive: a name already containing "'s" is kept, a name ending in 's' gets
        // an apostrophe ("Bus" → "Bus'"), and any other name gets "'s" ("Van" → "Van's"). The name
        // must be non-empty, because its last character is read.
        if (vehicleName.contains("'s")) newName = vehicleName;
        else if (vehicleName.charAt(vehicleName.length() - 1) == 's') newName = vehicleName + "'";
        else newName = vehicleName + "'s";
        // The shared text is the possessive name, the localized location word, a newline and the
        // same directions URL that getDirectionsToVehicle opens.
        String text = String.format("%s %s\n" +
                "https://www.google.com/maps/dir/?api=1&destination=%s,%s", newName, getContext().getResources().getString(R.string.location), latitude, longitude);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser wrapper asks the user to pick the target app each time.
        getContext().startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.shareusing)));
    }

    /**
     * Details count as expanded only while the more-info row is VISIBLE; INVISIBLE and GONE both
     * read as collapsed.
     */
    @Override
    boolean detailsVisible() {
        return rlVehicleMoreInfo.getVisibility() == View.VISIBLE;
    }

    @Override
    void expendDetails() {
        rlVehicleMoreInfo.setVisibility(View.VISIBLE);
    }

    @Override
    void collapseDetails() {
        // GONE is used rather than INVISIBLE, so the collapsed row takes no space in the card.
        rlVehicleMoreInfo.setVisibility(GONE);
    }

    public VehicleResponse getVehicle() {
        return vehicle;
    }
}
