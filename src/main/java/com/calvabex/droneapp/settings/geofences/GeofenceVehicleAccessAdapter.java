/*
 * Binds a list of vehicles to rows that set per-vehicle geofence alerts. POI geofences show a
 * single enable checkbox, other types show enter and exit checkboxes, and vehicles without
 * geofence support show an orange explanation instead of checkboxes. Each tap is turned into an
 * alert rule number and reported through VehicleAlertRuleChangedListener; the adapter itself never
 * writes back to the items.
 */
package com.calvabex.droneapp.settings.geofences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.ImageLoader;
import com.calvabex.droneapp.databinding.GeofenceVehicleAccessListItemBinding;

import java.util.List;

public class GeofenceVehicleAccessAdapter extends RecyclerView.Adapter<GeofenceVehicleAccessAdapter.ViewHolder> {

  private List<GeofenceAccessVehicleItem> vehicles;
  /**
   * Fixed for the adapter's lifetime; it chooses the POI or enter/exit layout for every row.
   */
  private GeofenceType geofenceType;
  private VehicleAlertRuleChangedListener listener;

  public GeofenceVehicleAccessAdapter(List<GeofenceAccessVehicleItem> vehicles, GeofenceType geofenceType, VehicleAlertRuleChangedListener listener) {
    this.vehicles = vehicles;
    this.geofenceType = geofenceType;
    this.listener = listener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(GeofenceVehicleAccessListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    GeofenceAccessVehicleItem item = vehicles.get(position);

    holder.view.tvGeofenceVehicleName.setText(item.vehicleName);
    holder.view.tvGeofenceVehicleInfo.setText(item.vehicleInfo);
    // Both layouts are toggled explicitly on each bind because recycled holders keep the
    // visibility from their previous item.
    if (geofenceType == GeofenceType.POI) {
      holder.view.llAddEditPoiEnterExit.setVisibility(View.GONE);
      holder.view.llAddEditPoiEnable.setVisibility(View.VISIBLE);
    } else {
      holder.view.llAddEditPoiEnable.setVisibility(View.GONE);
      holder.view.llAddEditPoiEnterExit.setVisibility(View.VISIBLE);
    }

    ImageLoader.INSTANCE.load(item.imageUrl, holder.view.ivGeofenceVehicleAccess);

    if (item.geofenceSupported) {
      holder.view.llEnterExitAlert.setVisibility(View.VISIBLE);
      holder.view.tvAlertSupportDescription.setVisibility(View.GONE);
      if (geofenceType == GeofenceType.POI) {
        holder.view.cbAddEditPoiEnable.setChecked(item.enabled);
      } else {
        // A disabled vehicle shows both boxes unchecked, whatever its stored enterAlert and
        // exitAlert values.
        if (item.enabled) {
          holder.view.cbAddEditPoiEnter.setChecked(item.enterAlert);
        } else {
          holder.view.cbAddEditPoiEnter.setChecked(false);
        }

        if (item.enabled) {
          holder.view.cbAddEditPoiExit.setChecked(item.exitAlert);
        } else {
          holder.view.cbAddEditPoiExit.setChecked(false);
        }
      }

      if (geofenceType == GeofenceType.POI) {
        // Listeners are reset on every bind and capture this item, so a recycled holder reports
        // the vehicle it currently shows.
        holder.view.cbAddEditPoiEnable.setOnClickListener((v) -> {
          holder.view.cbAddEditPoiEnable.setChecked(holder.view.cbAddEditPoiEnable.isChecked());
          if (holder.view.cbAddEditPoiEnable.isChecked()) {
            // A POI alert is either fully on (3) or off (0).
            listener.alertRuleChanged(item.vehicleId, 3);
          } else {
            listener.alertRuleChanged(item.vehicleId, 0);
          }
        });
      } else {
        /*
         Geofence alert rule: 0 - no alerts,
        1 - alert on enter only, 2 - alert on exit only,
        3 - alert on enter and exit
        */
        holder.view.cbAddEditPoiEnter.setOnClickListener((v) -> {
          holder.view.cbAddEditPoiEnter.setChecked(holder.view.cbAddEditPoiEnter.isChecked());

          // The rule comes from both boxes after the tap. For example, enter just checked with
          // exit already checked gives 3, and enter unchecked with exit checked gives 2.
          if (holder.view.cbAddEditPoiExit.isChecked() && holder.view.cbAddEditPoiEnter.isChecked()) {
            listener.alertRuleChanged(item.vehicleId, 3);
          } else if (!holder.view.cbAddEditPoiEnter.isChecked() && holder.view.cbAddEditPoiExit.isChecked()) {
            listener.alertRuleChanged(item.vehicleId, 2);
          } else if (holder.view.cbAddEditPoiEnter.isChecked() && !holder.view.cbAddEditPoiExit.isChecked()) {
            listener.alertRuleChanged(item.vehicleId, 1);
          } else {
            listener.alertRuleChanged(item.vehicleId, 0);
          }
        });

        holder.view.cbAddEditPoiExit.setOnClickListener((v) -> {
          holder.view.cbAddEditPoiExit.setChecked(holder.view.cbAddEditPoiExit.isChecked());

          // Mirrors the enter handler, so the same pair of box states gives the same rule
          // whichever box was tapped; for example, exit checked and enter unchecked gives 2.
          if (holder.view.cbAddEditPoiExit.isChecked() && holder.view.cbAddEditPoiEnter.isChecked()) {
            listener.alertRuleChanged(item.vehicleId, 3);
          } else if (holder.view.cbAddEditPoiExit.isChecked() && !holder.view.cbAddEditPoiEnter.isChecked()) {
            listener.alertRuleChanged(item.vehicleId, 2);
          } else if (!holder.view.cbAddEditPoiExit.isChecked() && holder.view.cbAddEditPoiEnter.isChecked()) {
            listener.alertRuleChanged(item.vehicleId, 1);
          } else {
            listener.alertRuleChanged(item.vehicleId, 0);
          }
        });
      }

    } else {
      Context context = holder.view.getRoot().getContext();
      holder.view.llEnterExitAlert.setVisibility(View.GONE);
      holder.view.tvAlertSupportDescription.setVisibility(View.VISIBLE);

      // A positive limit is substituted into the format placeholder of the errorMessageId string;
      // zero or less shows the resource text as it is.
      if (item.poisOrGeofencesLimit > 0) {
        holder.view.tvAlertSupportDescription.setText(String.format(context.getString(item.errorMessageId), item.poisOrGeofencesLimit));
      } else {
        holder.view.tvAlertSupportDescription.setText(item.errorMessageId);
      }

      // Orange, rgb(255, 127, 0), marks the unsupported message.
      holder.view.tvAlertSupportDescription.setTextColor(Color.rgb(0xff, 0x7f, 0x00));
    }
  }

  @Override
  public int getItemCount() {
    return vehicles.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The view binding of the list item, through which a row reaches its child views.
     */
    GeofenceVehicleAccessListItemBinding view;

    public ViewHolder(@NonNull GeofenceVehicleAccessListItemBinding view) {
      super(view.getRoot());
      this.view = view;
    }
  }

  /**
   * The callback that reports every checkbox tap; it is the adapter's only output.
   */
  public interface VehicleAlertRuleChangedListener {
    /**
     * vehicleId receives the item's vehicleId. alertRule follows the 0 to 3 scheme described above.
     */
    void alertRuleChanged(int vehicleId, int alertRule);
  }
}
