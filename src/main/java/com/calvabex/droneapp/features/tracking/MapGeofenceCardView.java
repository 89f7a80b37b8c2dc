/*
 * Card on the tracking map for one geofence or point of interest: name, type label, address lines,
 * pin icon, optional image and the number of vehicles inside. Constructors inflate and style it,
 * and setGeofence stores the data and reruns updateCard. A listener given through
 * setOnVehiclesClickListener receives taps on the vehicles title, but only while the count is
 * above zero. The details section is toggled through the MapCardView methods.
 */
package com.calvabex.droneapp.features.tracking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.ImageLoader;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.databinding.MapGeofenceCardViewBinding;
import com.calvabex.droneapp.settings.geofences.GeofenceType;

public class MapGeofenceCardView extends MapCardView {
    private MapGeofenceCardViewBinding binding;
    private GeofenceResponse geofence;
    private OnClickListener onClickListener;

    public MapGeofenceCardView(@NonNull Context context) {
        super(context);
        init();
    }

    public MapGeofenceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapGeofenceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = MapGeofenceCardViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setRadius(8);
        setElevation(4);
        setUseCompatPadding(true);
        updateCard();
    }

    private void updateCard() {
        if (geofence != null) {
            // The count is read once and used both for the displayed number and to decide whether
            // the vehicles title is tappable.
            int vehiclesCount = geofence.getVehiclesInGeofence();

            binding.tvMapCardGeofenceName.setText(geofence.getName());
            // The label follows isPOI, while the pin icon follows GeofenceType.getType, so the two
            // are chosen by separate checks.
            binding.tvMapCardGeofenceLabel.setText(geofence.isPOI() ? R.string.point_of_interest : R.string.geofence);
            binding.tvMapCardGeofenceAddress1.setText(getAddress1(geofence));
            binding.tvMapCardGeofenceAddress2.setText(getAddress2(geofence));
            binding.tvMapCardGeofenceVehiclesNumber.setText("" + vehiclesCount);
            if (GeofenceType.getType(geofence) == GeofenceType.POI) {
                binding.ivMapCardProfilePic.setImageResource(R.drawable.ic_geofence_pin_small_blue);
            } else {
                binding.ivMapCardProfilePic.setImageResource(R.drawable.ic_geofence_pin_small);
            }

            // Images whose path contains "default" are not loaded, and the view is left as it was.
            // Clipping to outline shapes a loaded image to the view's background.
            if (geofence.getImage() != null && !geofence.getImage().contains("default")){
                binding.ivMapGeofenceImage.setClipToOutline(true);
                ImageLoader.INSTANCE.load(geofence.getImage(), binding.ivMapGeofenceImage);
            }

            if (vehiclesCount > 0) {
                // The lambda reads onClickListener only when tapped, so the listener may be set
                // before or after setGeofence. With no vehicles, the title's listener is removed.
                binding.tvMapCardGeofenceVehiclesNumberTitle.setOnClickListener(view -> onClickListener.onClick(view));
            } else {
                binding.tvMapCardGeofenceVehiclesNumberTitle.setOnClickListener(null);
            }
        }
    }

    public void setGeofence(GeofenceResponse geofence) {
        this.geofence = geofence;
        updateCard();
    }

    @Override
    boolean detailsVisible() {
        return binding.rlMapGeofenceDetails.getVisibility() == View.VISIBLE;
    }

    @Override
    void expendDetails() {
        binding.rlMapGeofenceDetails.setVisibility(View.VISIBLE);
    }

    @Override
    void collapseDetails() {
        binding.rlMapGeofenceDetails.setVisibility(View.GONE);
    }

    private String getAddress1(GeofenceResponse geofence) {
        String address = "";
        if (geofence.getAddress() != null)
            address += geofence.getAddress();
        return address;
    }

    /**
     * Same assembly as the dealer card: a comma before the state, a space before the postal code,
     * and each part skipped when null.
     */
    private String getAddress2(GeofenceResponse geofence) {
        String address = "";
        if (geofence.getCity() != null)
            address += geofence.getCity();
        if (geofence.getState() != null)
            address += ", " + geofence.getState();
        if (geofence.getPostalCode() != null)
            address += " " + geofence.getPostalCode();
        return address;
    }

    public void setOnVehiclesClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
