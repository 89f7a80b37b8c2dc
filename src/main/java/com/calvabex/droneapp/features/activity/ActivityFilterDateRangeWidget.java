/*
 * A compound view that offers three mutually exclusive date-range choices (last 7 days, last 30
 * days, custom) and two date fields that open a DatePickerDialog. Checking a button fires its
 * checked-change listener, which recomputes fromDate and toDate and the field text in
 * updateDateRangeText. Button clicks and date picks report to the OnDateChangedListener: presets
 * pass a day count with null dates, and custom passes null days with both dates. Each interaction
 * also runs the widget's own click listener, and a parent reads the result through getDateRange
 * and isSettingsChanged.
 */
package com.calvabex.droneapp.features.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvabex.droneapp.databinding.WidgetFilterDateRangeBinding;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

public class ActivityFilterDateRangeWidget extends RelativeLayout {

    /**
     * Presets call back with days set and both dates null. Custom calls back with days null and
     * both dates non-null.
     */
    public interface OnDateChangedListener {
        void dateChanged(Integer days, Date fromDate, Date toDate);
    }

    private static final String dateFormatLocal = "MM/dd/yy";

    private WidgetFilterDateRangeBinding viewBinder;
    /**
     * Set by any preset check or picker opening. Nothing in this class resets it, including
     * reset().
     */
    private boolean settingsChanged = false;
    /**
     * Null until a button is checked or displayCustomRange supplies dates.
     */
    private Date fromDate;
    private Date toDate;
    private OnDateChangedListener listener;

    public ActivityFilterDateRangeWidget(Context context) {
        super(context);
        init();

    }

    public ActivityFilterDateRangeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ActivityFilterDateRangeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewBinder = WidgetFilterDateRangeBinding.inflate(LayoutInflater.from(getContext()), this);

        // The listener fires before the button is checked. On the first custom click with no
        // dates, nothing is reported, and setChecked(true) then fills defaults through
        // updateDateRangeText(-1) without notifying.
        viewBinder.btnFilterCustomDateRange.setOnClickListener(view -> {
            if (listener != null && toDate != null && fromDate != null) {
                listener.dateChanged(null, fromDate, toDate);
            }
            // Runs the OnClickListener set on this widget itself, so a parent hears every button
            // and field tap.
            ActivityFilterDateRangeWidget.super.callOnClick();
            viewBinder.btnFilterCustomDateRange.setChecked(true);
            viewBinder.btnFilterLastSevenDays.setChecked(false);
            viewBinder.btnFilterLastThirtyDays.setChecked(false);
        });

        viewBinder.btnFilterLastSevenDays.setOnClickListener(view -> {
            if (listener != null) {
                listener.dateChanged(7, null, null);
            }
            ActivityFilterDateRangeWidget.super.callOnClick();
            viewBinder.btnFilterLastSevenDays.setChecked(true);
            viewBinder.btnFilterCustomDateRange.setChecked(false);
            viewBinder.btnFilterLastThirtyDays.setChecked(false);
        });

        viewBinder.btnFilterLastThirtyDays.setOnClickListener(view -> {
            if (listener != null) {
                listener.dateChanged(30, null, null);
            }
            ActivityFilterDateRangeWidget.super.callOnClick();
            viewBinder.btnFilterLastThirtyDays.setChecked(true);
            viewBinder.btnFilterLastSevenDays.setChecked(false);
            viewBinder.btnFilterCustomDateRange.setChecked(false);
        });

        // Checking custom first fills missing dates through the checked-change listener, so
        // getDatePickerDate gets a non-null seed date.
        viewBinder.etFilterDateFrom.setOnClickListener(view -> {
            ActivityFilterDateRangeWidget.super.callOnClick();
            viewBinder.btnFilterCustomDateRange.setChecked(true);
            viewBinder.btnFilterLastSevenDays.setChecked(false);
            viewBinder.btnFilterLastThirtyDays.setChecked(false);
            getDatePickerDate(viewBinder.etFilterDateFrom, fromDate);
        });

        viewBinder.etFilterDateTo.setOnClickListener(view -> {
            ActivityFilterDateRangeWidget.super.callOnClick();
            viewBinder.btnFilterCustomDateRange.setChecked(true);
            viewBinder.btnFilterLastSevenDays.setChecked(false);
            viewBinder.btnFilterLastThirtyDays.setChecked(false);
            getDatePickerDate(viewBinder.etFilterDateTo, toDate);
        });

        // CompoundButton notifies only on an actual state change, so checking a button that is
        // already checked does not recompute the dates.
        viewBinder.btnFilterCustomDateRange.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                updateDateRangeText(-1);
            }
        });
        viewBinder.btnFilterLastSevenDays.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                updateDateRangeText(-7);
            }
        });
        viewBinder.btnFilterLastThirtyDays.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                updateDateRangeText(-30);
            }
        });
    }

    /**
     * daysInterval is a negative day offset from now. For example, -7 sets fromDate to now minus 7
     * days at the same time of day and toDate to now. -1 keeps an existing custom range, or else
     * gives 24 hours back to now.
     */
    private void updateDateRangeText(int daysInterval) {
        settingsChanged = true;
        // -1 keeps an already chosen custom range
        if (daysInterval != -1 || fromDate == null || toDate == null) {
            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.add(Calendar.DATE, daysInterval);
            Calendar toCalendar = Calendar.getInstance();
            fromDate = fromCalendar.getTime();
            toDate = toCalendar.getTime();
        }

        viewBinder.etFilterDateFrom.setText(DateTimeUtils.formatDate(fromDate, dateFormatLocal));
        viewBinder.etFilterDateTo.setText(DateTimeUtils.formatDate(toDate, dateFormatLocal));
    }

    /**
     * Seeds the picker from the given date, which must be non-null because Calendar.setTime needs
     * a date. On a pick it updates the field and its end of the range, forces custom mode and
     * reports once both ends are set.
     */
    private void getDatePickerDate(TextView dateField, Date date) {
        settingsChanged = true;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        DatePickerDialog dpd = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            // Picks that arrive while the picker's view is no longer shown are ignored.
            if (view.isShown()) {
                Calendar pickedCalendar = Calendar.getInstance();
                // Only year, month and day are replaced; the current time of day remains.
                pickedCalendar.set(year, monthOfYear, dayOfMonth);
                dateField.setText(DateTimeUtils.formatDate(pickedCalendar.getTime(), dateFormatLocal));
                // Compares by reference to decide which end of the range the picked date belongs
                // to.
                if (dateField == viewBinder.etFilterDateTo) {
                    toDate = pickedCalendar.getTime();
                } else {
                    fromDate = pickedCalendar.getTime();
                }

                viewBinder.btnFilterCustomDateRange.setChecked(true);
                viewBinder.btnFilterLastSevenDays.setChecked(false);
                viewBinder.btnFilterLastThirtyDays.setChecked(false);

                if (listener != null && toDate != null && fromDate != null) {
                    listener.dateChanged(null, fromDate, toDate);
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        dpd.show();
    }

    /**
     * Checking first makes the checked-change listener compute the dates; the click then reports 7
     * days to the listener.
     */
    public void displayLastSevenDays() {
        viewBinder.btnFilterLastSevenDays.setChecked(true);
        viewBinder.btnFilterLastSevenDays.callOnClick();
    }

    public void displayLastThirtyDays() {
        viewBinder.btnFilterLastThirtyDays.setChecked(true);
        viewBinder.btnFilterLastThirtyDays.callOnClick();
    }

    /**
     * Dates are assigned before checking, so the -1 path keeps them. The click then reports them
     * to the listener, and the text is written again from the arguments.
     */
    public void displayCustomRange(Date from, Date to) {
        this.toDate = to;
        this.fromDate = from;
        viewBinder.btnFilterCustomDateRange.setChecked(true);
        viewBinder.btnFilterCustomDateRange.callOnClick();
        viewBinder.etFilterDateFrom.setText(DateTimeUtils.formatDate(from, dateFormatLocal));
        viewBinder.etFilterDateTo.setText(DateTimeUtils.formatDate(to, dateFormatLocal));
    }

    /**
     * Unchecks all three buttons without clearing the dates or settingsChanged, and without
     * notifying anyone.
     */
    public void reset() {
        viewBinder.btnFilterLastSevenDays.setChecked(false);
        viewBinder.btnFilterLastThirtyDays.setChecked(false);
        viewBinder.btnFilterCustomDateRange.setChecked(false);
    }

    public boolean isSettingsChanged() {
        return settingsChanged;
    }

    /**
     * Either date may be null if no choice has been made yet.
     */
    public Pair<Date, Date> getDateRange() {
        return new Pair<>(fromDate, toDate);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }
}
