/*
 * Binds a list of alert events to recycled list rows, showing for each alert a vehicle image and
 * name, the alert message, its creation time and, when a user is linked, that user's profile
 * image. Users and vehicles are looked up by id through the application object, and remote images
 * are loaded with its Picasso instance. A view holder stored as the row's tag caches the child
 * views, so a recycled row skips the lookups; each bind resets every view it may have changed
 * before filling it. The adapter keeps the caller's list itself rather than a copy, so changes to
 * that list show up at the next redraw.
 */
package com.calvabex.droneapp.features.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.MainActivity;
import com.calvabex.droneapp.ProfileImage;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.User;
import com.calvabex.droneapp.models.AlertRuleEventResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlertsListViewAdapter extends BaseAdapter {

    private static final String TAG = AlertsListViewAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    private final DroneMobileApplication app;
    private final List<AlertRuleEventResponse> itemList;
    /**
     * Passed unchanged to DateTimeUtils.formatDate to build each row's time text.
     */
    private final static String dateFormat = "h:mma   |  MM.dd.yy";

    /**
     * The context must be a MainActivity, because it is cast to reach the application; any other
     * Context throws ClassCastException.
     */
    public AlertsListViewAdapter(Context context, ArrayList<AlertRuleEventResponse> inputArray) {
        itemList = inputArray;
        inflater = LayoutInflater.from(context);
        app = (DroneMobileApplication) (((MainActivity)context).getApplication());
    }


    @Override
    public int getCount() {
       return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }


    /**
     * The id is the index of the first item equal to the one at position, so equal alerts share one
     * id.
     */
    @Override
    public long getItemId(int position) {
        return itemList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AlertItemViewHolder holder;
        // A new row is inflated only when there is no recycled view to reuse; in both branches the
        // holder ends up pointing at this row's child views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activitychildrow, null);

            holder = new AlertItemViewHolder();

            // reference views
            holder.view_activitychildrow_separator = convertView.findViewById(R.id.view_activitychildrow_separator);
            holder.view_activitychildrow_top_guide = convertView.findViewById(R.id.view_activitychildrow_top_guide);

            holder.iv_alerts_vehicleprofileimage = convertView.findViewById(R.id.iv_activitychildrow_vehicleprofileimage);
            holder.view_activitychildrow_bottom_guide = convertView.findViewById(R.id.view_activitychildrow_bottom_guide);

            holder.iv_alerts_detailindicator = convertView.findViewById(R.id.iv_activitychildrow_detailindicator);
            holder.tv_alerts_vehiclename = convertView.findViewById(R.id.tv_activitychildrow_vehiclename);
            holder.tv_alerts_actionstatus = convertView.findViewById(R.id.tv_activitychildrow_lastreportedactionstatus);
            holder.tv_alerts_datetime = convertView.findViewById(R.id.tv_activitychildrow_lastreportedtime);
            holder.iv_activitychildrow_user_profile_image = convertView.findViewById(R.id.iv_activitychildrow_user_profile_image);

            // save view holder to the convertView
            convertView.setTag(holder);
        } else {
            holder = (AlertItemViewHolder) convertView.getTag();
        }

        AlertRuleEventResponse alert = itemList.get(position);

        // Set on every bind because recycled rows arrive carrying the visibility left by their
        // previous item.
        holder.view_activitychildrow_separator.setVisibility(View.VISIBLE);
        holder.view_activitychildrow_top_guide.setVisibility(View.INVISIBLE);
        holder.view_activitychildrow_bottom_guide.setVisibility(View.INVISIBLE);

        // A null list entry gets only the separator and guide settings above.
        if(alert == null){
            return convertView;
        }

        // The detail indicator needs a nonzero latitude: a null or 0 latitude hides it, while a
        // value such as 48.2 shows it.
        if (alert.getLatitude() == null || (alert.getLatitude() != null && alert.getLatitude() == 0)) {
            holder.iv_alerts_detailindicator.setVisibility(View.GONE);
        } else {
            holder.iv_alerts_detailindicator.setVisibility(View.VISIBLE);
        }

        // Zero means no user is linked; the user image view is then left empty.
        int userId = alert.getUserId();
        // Cancels any Picasso load still pending for this reused image view and clears it, so a
        // slow request started for an earlier alert cannot draw its image into this row.
        app.picasso.cancelRequest(holder.iv_activitychildrow_user_profile_image);
        holder.iv_activitychildrow_user_profile_image.setImageDrawable(null);
        // With user id 0 nothing is loaded; an unknown user or an empty image string leaves the
        // view visible but blank, and a failed load shows the default profile drawable.
        if(userId != 0)
        {
            holder.iv_activitychildrow_user_profile_image.setVisibility(View.VISIBLE);
            User user = app.getUserById(userId);

            if(user != null){
                String image = user.getImage();
                if(image != null && !image.isEmpty()){
                    app.picasso.load(image)
                            .error(R.drawable.ic_user_profile_default)
                            .into(holder.iv_activitychildrow_user_profile_image);
                }
            }
        }

        int vehicleId = alert.getVehicleId();
        // Texts are cleared first so a recycled row never shows the previous alert's name, message
        // or time; with vehicle id 0 they stay empty.
        holder.tv_alerts_vehiclename.setText("");
        holder.tv_alerts_actionstatus.setText("");
        holder.tv_alerts_datetime.setText("");
        if(vehicleId != 0){

            // The default vehicle image is set first and is replaced only when the vehicle is
            // found.
            holder.iv_alerts_vehicleprofileimage.setImageResource(R.drawable.ic_vehicle_profile_default);
            VehicleResponse vehicle = app.getVehicleById(vehicleId);

            if(vehicle != null) {

                ProfileImage.getInstance().loadDrawable(app.getVehicleById(vehicleId).getImage(),
                        holder.iv_alerts_vehicleprofileimage);

                holder.tv_alerts_vehiclename.setText(vehicle.getVehicleName());
            }
            // Message and time are filled even when the vehicle lookup returned null, leaving only
            // the name empty.
            holder.tv_alerts_actionstatus.setText(alert.getMessage());

            Date date = alert.getCreateDate();
            holder.tv_alerts_datetime.setText(DateTimeUtils.formatDate(date, dateFormat));

        }

        return convertView;
    }
    /**
     * Caches the row's child views so each bind avoids findViewById calls.
     */
    private static final class AlertItemViewHolder {
        ImageView iv_alerts_vehicleprofileimage;
        ImageView iv_alerts_detailindicator;
        ImageView iv_activitychildrow_user_profile_image;

        TextView tv_alerts_actionstatus;
        TextView tv_alerts_vehiclename;
        TextView tv_alerts_datetime;

        View view_activitychildrow_separator;
        View view_activitychildrow_top_guide;
        View view_activitychildrow_bottom_guide;
    }

}
