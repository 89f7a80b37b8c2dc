/*
 * Feeds an ExpandableListView from a list of ActivityGroup entries, each holding a historyLogList
 * of DeviceLogResponse log entries. Group rows show the group's name, a divider on every group
 * except the first, and an indicator rotated by expansion state. Child rows show the vehicle image
 * and name, the event name, a time formatted as "h:mm a", and an optional avatar of the sending
 * user. Users and vehicles are looked up through the application object. Both row types reuse
 * inflated views through holder objects kept in each view's tag, so every visual field is reset on
 * each bind.
 */
package com.calvabex.droneapp.features.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.MainActivity;
import com.calvabex.droneapp.ProfileImage;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.User;
import com.calvabex.droneapp.models.DeviceLogResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class ActivityExpandListViewAdapter extends BaseExpandableListAdapter {
    private static final String TAG = ActivityExpandListViewAdapter.class.getSimpleName();
    /**
     * A 12-hour time with an AM/PM marker. For example, 14:05 formats as "2:05 PM" and is
     * lowercased in getChildView to "2:05 pm".
     */
    private static final String dateFormat = "h:mm a";
    private final LayoutInflater inflater;
    private final DroneMobileApplication app;
    /**
     * Not final, so setHistoryLogs can replace it. Every position lookup reads the current
     * reference.
     */
    private List<ActivityGroup> itemGroupList;

    public ActivityExpandListViewAdapter(Context context, List<ActivityGroup> itemGroupList) {
        super();
        inflater = LayoutInflater.from(context);
        this.itemGroupList = itemGroupList;
        // The context must be a MainActivity whose application is a DroneMobileApplication;
        // otherwise the casts throw ClassCastException. The application object supplies the user
        // and vehicle lookups used when binding child rows.
        app = (DroneMobileApplication) ((MainActivity) context).getApplication();
    }

    public void setHistoryLogs(List<ActivityGroup> itemGroupList) {
        // Only swaps the reference. Nothing here notifies the list view, so rows are redrawn only
        // when the view next queries the adapter.
        this.itemGroupList = itemGroupList;
    }

    @Override
    public LatLng getChild(int groupPosition, int childPosition) {
        // Returns the entry's coordinates instead of the log entry itself. If either latitude or
        // longitude is null, it returns (0, 0).
        DeviceLogResponse item = itemGroupList.get(groupPosition).historyLogList.get(childPosition);
        if (item.getLatitude() != null && item.getLongitude() != null) {
            return new LatLng(item.getLatitude(), item.getLongitude());
        } else {
            return new LatLng(0, 0);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within its group, so the same ids repeat across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        ChildViewHolder holder;

        // A new row is inflated only when there is no recycled view. The holder caches the
        // findViewById results in the tag, so later binds skip those lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activitychildrow, null);
            holder = new ChildViewHolder();
            holder.view_activitychildrow_separator = convertView.findViewById(R.id.view_activitychildrow_separator);
            holder.view_activitychildrow_top_guide = convertView.findViewById(R.id.view_activitychildrow_top_guide);
            holder.iv_activitychildrow_vehicleprofileimage = convertView.findViewById(R.id.iv_activitychildrow_vehicleprofileimage);
            holder.view_activitychildrow_bottom_guide = convertView.findViewById(R.id.view_activitychildrow_bottom_guide);
            holder.iv_activitychildrow_detailindicator = convertView.findViewById(R.id.iv_activitychildrow_detailindicator);
            holder.tv_activitychildrow_vehiclename = convertView.findViewById(R.id.tv_activitychildrow_vehiclename);
            holder.tv_activitychildrow_lastreportedactionstatus = convertView.findViewById(R.id.tv_activitychildrow_lastreportedactionstatus);
            holder.tv_activitychildrow_lastreportedtime = convertView.findViewById(R.id.tv_activitychildrow_lastreportedtime);
            holder.iv_activitychildrow_user_profile_image = convertView.findViewById(R.id.iv_activitychildrow_user_profile_image);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        DeviceLogResponse item = itemGroupList.get(groupPosition).historyLogList.get(childPosition);
        if (item != null) {
            // For a group of three children: child 0 shows the separator and bottom guide; child 1
            // shows both guides; child 2 shows only the top guide.
            holder.view_activitychildrow_separator.setVisibility(childPosition == 0 ? View.VISIBLE : View.INVISIBLE);
            holder.view_activitychildrow_top_guide.setVisibility(childPosition == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.view_activitychildrow_bottom_guide.setVisibility(childPosition == itemGroupList.get(groupPosition).historyLogList.size() - 1 ? View.INVISIBLE : View.VISIBLE);

            // The detail indicator is shown when latitude is non-null and non-zero. A null or 0
            // latitude removes it with GONE.
            if (item.getLatitude() != null && (item.getLatitude() == null || item.getLatitude() != 0)) {
                holder.iv_activitychildrow_detailindicator.setVisibility(View.VISIBLE);
            } else {
                holder.iv_activitychildrow_detailindicator.setVisibility(View.GONE);
            }

            // The avatar appears only for a non-null, non-zero sender id.
            if (item.getSendingUserId() != null && item.getSendingUserId() != 0) {
                holder.iv_activitychildrow_user_profile_image.setVisibility(View.VISIBLE);
                // Clears the image first so a recycled row does not keep showing the previous
                // user's avatar while the new one loads or when no URL is found.
                holder.iv_activitychildrow_user_profile_image.setImageDrawable(null);
                int sendingUserId = item.getSendingUserId() != null ? item.getSendingUserId() : 0;
                // The user may not be found. A load is started only for a found user with a
                // non-empty image URL; otherwise the image stays cleared.
                User user = app.getUserById(sendingUserId);
                if (user != null && sendingUserId != 0) {
                    String url = user.getImage();
                    if (url != null && !url.isEmpty()) {
                        ProfileImage.getInstance().loadDrawable(url, holder.iv_activitychildrow_user_profile_image);
                    }
                }
            } else {
                holder.iv_activitychildrow_user_profile_image.setVisibility(View.GONE);
            }

            int vehicleId = item.getVehicleId();
            if (vehicleId != 0) {
                // Resets to the default image before loading, so a recycled row never keeps an
                // earlier vehicle's image. When the vehicle is not found, an empty URL is passed
                // to loadDrawable.
                holder.iv_activitychildrow_vehicleprofileimage.setImageResource(R.drawable.ic_vehicle_profile_default);
                VehicleResponse vehicle = app.getVehicleById(vehicleId);
                String imageURL = vehicle != null ? vehicle.getImage() : "";
                ProfileImage.getInstance().loadDrawable(imageURL, holder.iv_activitychildrow_vehicleprofileimage);
                holder.tv_activitychildrow_vehiclename.setText(item.getVehicleName());
                holder.tv_activitychildrow_lastreportedactionstatus.setText(item.getEventName());

                Date date = new Date(item.getCreateDate().getTime());
                String timestamp = DateTimeUtils.formatDate(date, dateFormat);
                // The formatted time is lowercased, and " |" is appended when userAccessIds is
                // null or empty. A 14:05 entry with no access ids shows "2:05 pm |".
                holder.tv_activitychildrow_lastreportedtime.setText(timestamp.toLowerCase() + ((item.getUserAccessIds() != null && !item.getUserAccessIds().isEmpty()) ? "" : " |"));
            } else {
                // A vehicle id of 0 blanks every text field, so a recycled row shows no stale
                // values.
                holder.iv_activitychildrow_vehicleprofileimage.setImageResource(R.drawable.ic_vehicle_profile_default);
                holder.tv_activitychildrow_vehiclename.setText("");
                holder.tv_activitychildrow_lastreportedactionstatus.setText("");
                holder.tv_activitychildrow_lastreportedtime.setText("");
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a group position past the end of the list instead of failing on the
        // lookup.
        if (itemGroupList.size() <= groupPosition) {
            return 0;
        }
        return itemGroupList.get(groupPosition).historyLogList.size();
    }

    @Override
    public ActivityGroup getGroup(int groupPosition) {
        return itemGroupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return itemGroupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activitygrouprow, null);

            holder = new GroupViewHolder();
            holder.iv_activitygroup_groupindicator = convertView.findViewById(R.id.iv_activitygroup_groupindicator);
            holder.tv_activitygroup_name = convertView.findViewById(R.id.tv_activitygroup_name);
            holder.view_activity_group_divider = convertView.findViewById(R.id.view_activity_group_divider);
            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        ActivityGroup group = itemGroupList.get(groupPosition);
        holder.tv_activitygroup_name.setText(group.Name);
        // Only the first group hides its divider, so the dividers fall between groups.
        if (groupPosition == 0) {
            holder.view_activity_group_divider.setVisibility(View.GONE);
        } else {
            holder.view_activity_group_divider.setVisibility(View.VISIBLE);
        }
        // Empty groups hide the indicator. Otherwise it animates to 180 degrees when expanded and
        // back to 0 when collapsed.
        if (group.historyLogList.size() == 0) {
            holder.iv_activitygroup_groupindicator.setVisibility(View.GONE);
        } else {
            holder.iv_activitygroup_groupindicator.setVisibility(View.VISIBLE);
            holder.iv_activitygroup_groupindicator.animate().rotation(isExpanded ? 180 : 0);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, whether or not it has coordinates.
        return true;
    }

    /**
     * Holds the views found once when a child row is inflated; it is stored in the row's tag and
     * reused on every later bind of that row.
     */
    private final static class ChildViewHolder {
        View view_activitychildrow_separator;
        View view_activitychildrow_top_guide;
        ImageView iv_activitychildrow_vehicleprofileimage;
        View view_activitychildrow_bottom_guide;
        ImageView iv_activitychildrow_detailindicator;
        TextView tv_activitychildrow_vehiclename;
        TextView tv_activitychildrow_lastreportedactionstatus;
        TextView tv_activitychildrow_lastreportedtime;
        ImageView iv_activitychildrow_user_profile_image;
    }

    /**
     * Holds the three views of a group row, found once when the row is inflated and reused from
     * the tag afterwards.
     */
    private final static class GroupViewHolder {
        ImageView iv_activitygroup_groupindicator;
        TextView tv_activitygroup_name;
        View view_activity_group_divider;
    }
}
