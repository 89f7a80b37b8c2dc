/*
 * Feeds a list view of the user's vehicles, one row per vehicle. Each row shows the vehicle's
 * picture, name, year with make and model, and plan label. A radio icon marks the vehicle whose id
 * matches a stored preference. Row views are recycled through a holder kept in each view's tag, so
 * every bind sets every field again.
 */
package com.calvabex.droneapp.features.vehicleslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.ImageLoader;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.models.VehicleResponse;

import java.util.ArrayList;
import java.util.List;

public class VehicleSelectionListViewAdapter extends BaseAdapter {
    private static final String TAG = "VehicleSelectionListViewAdapter";

    private final LayoutInflater inflater;
    private final List<VehicleResponse> itemList;

    public VehicleSelectionListViewAdapter(Context context, ArrayList<VehicleResponse> vItemList) {
        // Copies the caller's list, so later adds or removes on the caller's list do not change
        // this adapter's rows or counts.
        itemList = new ArrayList<>(vItemList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to the item at this position. That equals
        // the position unless an earlier element is equal to it, in which case both rows share the
        // earlier index.
        return itemList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleSelectionItemViewHolder holder;
        // A new row is inflated and its child views are looked up once, then cached in the tag. A
        // recycled row reuses the cached holder instead of searching its views again.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.vehicleselection_listitem, null);
            holder = new VehicleSelectionItemViewHolder();
            holder.iv_vehicleprofileimage = convertView.findViewById(R.id.iv_vs_vehicleprofileimage);
            holder.tv_vehiclename = convertView.findViewById(R.id.tv_vs_vehiclename);
            holder.tv_vehicle_make_model = convertView.findViewById(R.id.tv_vs_vehiclemakemodel);
            holder.iv_vs_vehicleselected = convertView.findViewById(R.id.iv_vs_vehicleselected);
            holder.tv_pricing_plan_name = convertView.findViewById(R.id.tv_vs_subscriptionplan_name);
            convertView.setTag(holder);
        } else {
            holder = (VehicleSelectionItemViewHolder) convertView.getTag();
        }

        VehicleResponse vItem = (VehicleResponse) getItem(position);
        if(vItem != null) {
            // A non-numeric id throws NumberFormatException here; rows whose id is 0 are shown
            // blank.
            if(Integer.parseInt(vItem.getId()) != 0) {
                // The default picture is set before the load call, so a recycled row does not keep
                // the previous vehicle's picture up to that point.
                holder.iv_vehicleprofileimage.setImageResource(R.drawable.ic_vehicle_profile_default);
                ImageLoader.INSTANCE.load(vItem.getImage(), holder.iv_vehicleprofileimage);

                // A paused vehicle shows the expired label instead of its plan name. A missing
                // plan or plan name clears the label, because the recycled row may hold old text.
                if (vItem.inPausedState()) {
                    holder.tv_pricing_plan_name.setText(convertView.getResources().getString(R.string.expired));
                } else {
                    if (vItem.getPricingPlan() != null && vItem.getPricingPlan().getName() != null) {
                        holder.tv_pricing_plan_name.setText(vItem.getPricingPlan().getName());
                    } else {
                        holder.tv_pricing_plan_name.setText("");
                    }
                }

                // Null parts become empty strings, so year 2020, make "Acme" and model "X1" give
                // "2020 Acme X1", and a null year gives " Acme X1" with a leading space.
                String make = (vItem.getVehicleMake() == null ? "" : vItem.getVehicleMake());
                String model = (vItem.getVehicleModel() == null ? "" : vItem.getVehicleModel());
                String year = (vItem.getVehicleYear() == null ? "" : vItem.getVehicleYear()) + "";    // Converts int value

                // A make or model holding the literal text "null", in any case, blanks the whole
                // line rather than printing that word.
                if (make != null && !make.equalsIgnoreCase("null") && model != null && !model.equalsIgnoreCase("null")) {
                    holder.tv_vehicle_make_model.setText(String.format("%s %s %s", year, make, model));
                } else {
                    holder.tv_vehicle_make_model.setText("");
                }

                holder.tv_vehiclename.setText(vItem.getVehicleName());

                // The id is compared with the stored preference ignoring case, and exactly one
                // state is set so a recycled row never keeps an old check mark.
                holder.iv_vs_vehicleselected.setImageResource(vItem.getId().equalsIgnoreCase(AppPreferences.getInstance().getPreferenceString(127)) ? R.drawable.ic_radio_active : R.drawable.ic_radio_inactive);            } else {
                // A row whose id is 0 has every field reset to its blank state, since the recycled
                // view may still show another vehicle.
                holder.iv_vehicleprofileimage.setImageResource(R.drawable.ic_vehicle_profile_default);
                holder.tv_pricing_plan_name.setText("");
                holder.tv_vehicle_make_model.setText("");
                holder.tv_vehiclename.setText("");
                holder.iv_vs_vehicleselected.setImageResource(R.drawable.ic_radio_inactive);
            }
        }

        return convertView;
    }

    /**
     * Caches a row's child views so binding avoids repeated view lookups.
     */
    private final static class VehicleSelectionItemViewHolder {
        ImageView iv_vehicleprofileimage;
        TextView tv_vehiclename;
        TextView tv_vehicle_make_model;
        ImageView iv_vs_vehicleselected;
        TextView tv_pricing_plan_name;
    }
}
