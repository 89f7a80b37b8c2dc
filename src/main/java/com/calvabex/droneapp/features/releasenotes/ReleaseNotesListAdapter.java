package com.calvabex.droneapp.features.releasenotes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.models.ReleaseNotesResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Binds one row per note with its version, localized text and release date.
 */
public class ReleaseNotesListAdapter extends RecyclerView.Adapter<ReleaseNotesListAdapter.ViewHolder> {
    private List<ReleaseNotesResponse> releaseNotesList;

    private static final String dateFormat = "MMM d, yyyy";
    private static final String dateFormatGmt = "yyyy-MM-dd'T'HH:mm:ss";

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVersion;
        public TextView tvDate;
        public TextView tvDescription;

        public ViewHolder(View v) {
            super(v);
            tvVersion = v.findViewById(R.id.tv_release_notes_version);
            tvDate = v.findViewById(R.id.tv_release_notes_date);
            tvDescription = v.findViewById(R.id.tv_release_notes_description);
        }
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public ReleaseNotesListAdapter(List<ReleaseNotesResponse> backgroundList) {
        releaseNotesList = backgroundList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.release_notes_list_item, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ReleaseNotesResponse releaseNotes = releaseNotesList.get(position);
        holder.tvVersion.setText(releaseNotes.getVersion());
        // French or Spanish text is used when the device language matches and that translation is
        // non-empty. Otherwise the default text is shown.
        if (Locale.getDefault().getLanguage().contains("fr") && releaseNotes.getReleaseNotesFrench() != null && !releaseNotes.getReleaseNotesFrench().isEmpty()) {
            holder.tvDescription.setText(releaseNotes.getReleaseNotesFrench());
        } else if (Locale.getDefault().getLanguage().contains("es") && releaseNotes.getReleaseNotesSpanish() != null && !releaseNotes.getReleaseNotesSpanish().isEmpty()) {
            holder.tvDescription.setText(releaseNotes.getReleaseNotesSpanish());
        } else {
            holder.tvDescription.setText(releaseNotes.getReleaseNotes());
        }

        String dateString = "--";
        // The timestamp is read with the pattern yyyy-MM-dd'T'HH:mm:ss and shown as MMM d, yyyy. A
        // null date leaves "--".
        Date date = DateTimeUtils.getDateFromTimestamp(releaseNotes.getDateReleased(), dateFormatGmt);
        if (date != null) {
            dateString = DateTimeUtils.formatDate(date, dateFormat);
        }
        holder.tvDate.setText(dateString);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return releaseNotesList.size();
    }

    /**
     * Only swaps the list. The caller must call notifyDataSetChanged afterwards, as apiResponse
     * does.
     */
    public void setReleaseNotes(List<ReleaseNotesResponse> releaseNotes) {
        releaseNotesList = releaseNotes;
    }
}
