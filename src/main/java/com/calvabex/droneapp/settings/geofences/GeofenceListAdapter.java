/*
 * Shows geofences in a RecyclerView, sorted by name, with a text filter over name and address. The
 * constructor copies the input into a sorted master list and a filtered list that starts as a full
 * copy. filter rebuilds only the filtered list, and every binding, count and click reads from that
 * list. Clicks pass the tapped geofence to an optional listener.
 */
package com.calvabex.droneapp.settings.geofences;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.databinding.GeofenceListItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GeofenceListAdapter  extends RecyclerView.Adapter<GeofenceListAdapter.ViewHolder> {

  private List<GeofenceResponse> geofences;
  private List<GeofenceResponse> geofencesFiltered;
  private OnGeofenceSelectListener listener;

  interface OnGeofenceSelectListener {
    void onGeofenceSelected(GeofenceResponse geofence);
  }

  public GeofenceListAdapter(Collection<GeofenceResponse> geofencesIn,
      OnGeofenceSelectListener listener
  ) {
    this.geofences = new ArrayList<>(geofencesIn);
    // String.compareTo is case-sensitive, so "Zulu" sorts before "alpha"; filter keeps this order
    // because it walks the sorted list.
    Collections.sort(geofences, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
    this.geofencesFiltered = new ArrayList<>(geofences);
    this.listener = listener;
  }

  @NonNull
  @Override
  public GeofenceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    GeofenceListItemBinding view = GeofenceListItemBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false);
    GeofenceListAdapter.ViewHolder vh = new GeofenceListAdapter.ViewHolder(view);
    return vh;
  }

  @Override
  public void onBindViewHolder(@NonNull GeofenceListAdapter.ViewHolder holder,
      int position) {
    GeofenceResponse geofence = geofencesFiltered.get(position);
    holder.view.tvGeofenceName.setText(geofence.getName());
    holder.view.tvGeofenceAddress.setText(getFullAddress(geofence));
    holder.view.getRoot().setOnClickListener(view -> {
      if (listener != null) {
        // Reads the filtered list at the bound position, so the geofence passed is the one shown
        // in that row when it was bound.
        listener.onGeofenceSelected(geofencesFiltered.get(position));
      }
    });
  }

  @Override
  public int getItemCount() {
    return geofencesFiltered.size();
  }

  public void filter(String query) {
    geofencesFiltered.clear();
    // Lowercasing both sides makes matching case-insensitive, so "main" matches a name such as
    // "Main Gate".
    query = query.trim().toLowerCase();
    if (query.trim().isEmpty()) {
      // An empty or blank query restores the full list in sorted order.
      geofencesFiltered.addAll(geofences);
    } else {
      for (GeofenceResponse geofence : geofences) {
        if (geofence.getName().toLowerCase().contains(query) ||
                getFullAddress(geofence).toLowerCase().contains(query)) {
          geofencesFiltered.add(geofence);
        }
      }
    }
    // Refreshes the whole list, since any number of rows may have appeared or disappeared.
    notifyDataSetChanged();
  }

  private String getFullAddress(GeofenceResponse geofence) {
    // Null parts are skipped: address "A", city "B", state "C" and postal code "D" give "A", a
    // line break, then "B, C D"; with only city and state set, the result begins with the line
    // break.
    String address = "";
    if (geofence.getAddress() != null)
      address += geofence.getAddress();
    if (geofence.getCity() != null)
      address += "\n" + geofence.getCity();
    if (geofence.getState() != null)
      address += ", " + geofence.getState();
    if (geofence.getPostalCode() != null)
      address += " " + geofence.getPostalCode();
    return address;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    GeofenceListItemBinding view;
    public ViewHolder(GeofenceListItemBinding view) {
      super(view.getRoot());
      this.view = view;
    }
  }
}
