/*
 * Shows a date-range filter with three mutually exclusive choices: last seven days, last thirty
 * days, or a custom from/to range picked in date dialogs. Each choice is reported to one
 * registered listener. Click handlers notify the listener and set the checked states. The
 * checked-change handlers then toggle the custom-range views and recompute fromDate and toDate
 * through updateDateRangeText. Picking a date in a dialog replaces one end of the range and
 * reports the range once both ends exist. fromDate, toDate and settingsChanged are shared by all
 * these handlers, and callers read them back through getDateRange and isSettingsChanged.
 */
package com.calvabex.droneapp.features.activity.filters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.databinding.WidgetFilterDateRangeBinding;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

public class ActivityFilterDateRangeWidget extends RelativeLayout {

    /**
     * Receives either a preset day count (7 or 30) with null dates, or a null option with both
     * custom dates; the widget never passes a mix of the two.
     */
    public interface OnDateChangedListener {
        void dateChanged(@Nullable Integer dateRangeOption, @Nullable Date fromDate, @Nullable Date toDate);
    }

    private OnDateChangedListener listener;

    /**
     * Used for both date fields; it affects display only, because the range itself is kept as Date
     * objects.
     */
    private static final String dateFormatLocal = "MM/dd/yy";

    private Date fromDate;
    private Date toDate;

    /**
     * Set by any preset or custom selection and by opening a date picker; it is never set back to
     * false, including by reset.
     */
    private boolean settingsChanged = false;

    private WidgetFilterDateRangeBinding viewBinder;

    /**
     * Number of months back from today that the pickers may reach; 0 or less adds no lower bound.
     */
    private Integer dateLimitMonth = 0;

    public ActivityFilterDateRangeWidget(Context context) {
        super(context);
        init(context, null);
    }

    public ActivityFilterDateRangeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActivityFilterDateRangeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors end here; attrs is null for the single-argument constructor, so the
     * styled attributes fall back to their defaults.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        viewBinder = WidgetFilterDateRangeBinding.inflate(inflater, this);

        // Index 0 is read as the description text and index 1 as the month limit, which defaults
        // to 0; recycle must come after both reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActivityFilterDateRangeWidget);
        String description = a.getString(0);
        viewBinder.tvFilterDateDesc.setText(description);
        dateLimitMonth = a.getInteger(1, 0);
        a.recycle();

        // Each click handler notifies the listener before setting checked states, and setting a
        // button checked fires its checked-change handler below; on a first custom tap with no
        // dates yet the listener gets no call, although the checked-change handler then fills the
        // dates.
        viewBinder.btnFilterCustomDateRange.setOnClickListener(view -> {
            if(listener!=null && toDate!=null && fromDate!=null){
                listener.dateChanged(null, fromDate, toDate);
            }
            // Runs this widget's own click listener, so a listener set on the widget hears taps on
            // its inner controls.
            super.callOnClick();
            viewBinder.btnFilterCustomDateRange.setChecked(true);
            viewBinder.btnFilterLastSevenDays.setChecked(false);
            viewBinder.btnFilterLastThirtyDays.setChecked(false);
        });

        viewBinder.btnFilterLastSevenDays.setOnClickListener(view -> {
            if(listener!=null){
                listener.dateChanged(7, null, null);
            }
            super.callOnClick();
            viewBinder.btnFilterLastSevenDays.setChecked(true);
            viewBinder.btnFilterCustomDateRange.setChecked(false);
            viewBinder.btnFilterLastThirtyDays.setChecked(false);
        });

        viewBinder.btnFilterLastThirtyDays.setOnClickListener(view -> {
            if(listener!=null){
                listener.dateChanged(30, null, null);
            }
            super.callOnClick();
            viewBinder.btnFilterLastThirtyDays.setChecked(true);
            viewBinder.btnFilterLastSevenDays.setChecked(false);
            viewBinder.btnFilterCustomDateRange.setChecked(false);
        });

        // Tapping a date field forces the custom-range state first, which fills missing dates, and
        // then opens a picker seeded with the current end date.
        viewBinder.etFilterDateFrom.setOnClickListener(view -> {
            super.callOnClick();

            viewBinder.btnFilterCustomDateRange.setChecked(true);
            viewBinder.btnFilterLastSevenDays.setChecked(false);
            viewBinder.btnFilterLastThirtyDays.setChecked(false);
            getDatePickerDate(viewBinder.etFilterDateFrom, fromDate, false);
        });
        viewBinder.etFilterDateTo.setOnClickListener(view -> {
            super.callOnClick();

            viewBinder.btnFilterCustomDateRange.setChecked(true);
            viewBinder.btnFilterLastSevenDays.setChecked(false);
            viewBinder.btnFilterLastThirtyDays.setChecked(false);
            getDatePickerDate(viewBinder.etFilterDateTo, toDate, true);
        });

        // These handlers react only to becoming checked; unchecking does nothing, so the button
        // turned on last decides visibility and dates.
        viewBinder.btnFilterCustomDateRange.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                viewBinder.tvFilterDateDesc.setVisibility(VISIBLE);
                viewBinder.llFilterDateRange.setVisibility(VISIBLE);
                // With -1 an existing custom range is kept; if either end is missing, both are
                // reset to one day ago through now.
                updateDateRangeText(-1);
            }
        });

        viewBinder.btnFilterLastSevenDays.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                viewBinder.tvFilterDateDesc.setVisibility(GONE);
                viewBinder.llFilterDateRange.setVisibility(GONE);
                // For example, -7 gives fromDate as now minus 7 days at the current time of day,
                // and toDate as now.
                updateDateRangeText(-7);
            }
        });
        viewBinder.btnFilterLastThirtyDays.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                viewBinder.tvFilterDateDesc.setVisibility(GONE);
                viewBinder.llFilterDateRange.setVisibility(GONE);
                updateDateRangeText(-30);
            }
        });
    }


    /**
     * offset - "-1" custom range (keeps the current dates when both are set). "-7" last seven days. "-30" last thirty days.
     */
    private void updateDateRangeText(int offset) {
        settingsChanged = true;

        if(offset == -1 && fromDate !=null && toDate!=null){
            // dont update
        }
        else {
            // Both ends keep the current clock time rather than day boundaries, unlike picked
            // dates, which are pinned to 00:00:00 or 23:59:59.
            Calendar now = Calendar.getInstance();
            now.add(Calendar.DAY_OF_MONTH, offset);
            fromDate = now.getTime();
            // A separate Calendar instance keeps toDate free of the day offset added above.
            toDate = Calendar.getInstance().getTime();
        }

        viewBinder.etFilterDateFrom.setText(DateTimeUtils.formatDate(fromDate, dateFormatLocal));
        viewBinder.etFilterDateTo.setText(DateTimeUtils.formatDate(toDate, dateFormatLocal));
    }

    /**
     * Replaces the description read from XML with text naming the month count, or with a generic
     * text for 0 or less; the new limit applies to pickers opened afterwards.
     */
    public void setDateRangeLimit(Integer month){
        dateLimitMonth = month;
        if(month>0){
            viewBinder.tvFilterDateDesc.setText(getContext().getString(R.string.filter_by_date_month_description, month));
        }
        else {
            viewBinder.tvFilterDateDesc.setText(getContext().getString(R.string.filter_by_date_description));
        }
    }

    /**
     * Opens a dialog on date and writes the chosen day into editText; whether it becomes toDate or
     * fromDate is decided by comparing editText with the to field, while isTo only chooses the
     * picker bounds.
     */
    private void getDatePickerDate(TextView editText, Date date, boolean isTo){

        // Counts as a change as soon as the dialog opens, even if no date is then picked.
        settingsChanged = true;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                (datePicker, year, month, day) -> {
                    if (datePicker.isShown()){
                        Calendar newCal = Calendar.getInstance();
                        newCal.set(year, month, day);
                        editText.setText(com.calvabex.droneapp.utils.DateTimeUtils.formatDate(newCal.getTime(), dateFormatLocal));

                        if(editText == viewBinder.etFilterDateTo) {
                            // Pins the to end to 23:59:59 so the whole chosen day falls inside the
                            // range.
                            newCal.set(Calendar.HOUR_OF_DAY, 23);
                            newCal.set(Calendar.MINUTE, 59);
                            newCal.set(Calendar.SECOND, 59);
                            toDate = newCal.getTime();
                        }
                        else {
                            // Pins the from end to the start of the chosen day.
                            newCal.set(Calendar.HOUR_OF_DAY, 0);
                            newCal.set(Calendar.MINUTE, 0);
                            newCal.set(Calendar.SECOND, 0);
                            fromDate = newCal.getTime();
                        }

                        viewBinder.btnFilterCustomDateRange.setChecked(true);
                        viewBinder.btnFilterLastSevenDays.setChecked(false);
                        viewBinder.btnFilterLastThirtyDays.setChecked(false);

                        if(listener!=null && toDate!=null && fromDate!=null){
                            listener.dateChanged(null, fromDate, toDate);
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));


        // With a limit of 3, the earliest selectable day is three months before today.
        if(dateLimitMonth>0) {
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.add(Calendar.MONTH, -dateLimitMonth);
            datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        }
        // For the to picker, this second setMinDate replaces the month limit, so the to date
        // cannot be earlier than fromDate.
        if(isTo){
           datePickerDialog.getDatePicker().setMinDate(fromDate.getTime());
        }

        // The to picker stops at today, and the from picker stops at the current toDate, which
        // keeps from no later than to.
        Calendar maxCalendar = Calendar.getInstance();
        if(isTo){
            datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        }
        else {
            datePickerDialog.getDatePicker().setMaxDate(toDate.getTime());
        }

        datePickerDialog.show();
    }

    /**
     * setChecked runs the checked-change handler (visibility and dates), and callOnClick then runs
     * the click handler, which notifies the listener.
     */
    public void displayLastSevenDays(){
        viewBinder.btnFilterLastSevenDays.setChecked(true);
        viewBinder.btnFilterLastSevenDays.callOnClick();
    }

    public void displayLastThirtyDays(){
        viewBinder.btnFilterLastThirtyDays.setChecked(true);
        viewBinder.btnFilterLastThirtyDays.callOnClick();
    }

    /**
     * The dates are stored before the button is checked, so the -1 branch of updateDateRangeText
     * keeps them; the click then reports them to the listener.
     */
    public void displayCustomRange(Date fromDate, Date toDate){

        this.toDate = toDate;
        this.fromDate = fromDate;

        viewBinder.btnFilterCustomDateRange.setChecked(true);
        viewBinder.btnFilterCustomDateRange.callOnClick();

        viewBinder.etFilterDateFrom.setText(DateTimeUtils.formatDate(fromDate, dateFormatLocal));
        viewBinder.etFilterDateTo.setText(DateTimeUtils.formatDate(toDate, dateFormatLocal));
    }

    /**
     * Unchecks all three buttons; because the checked-change handlers ignore unchecking, the
     * dates, visibility and settingsChanged keep their values.
     */
    public void reset() {
        viewBinder.btnFilterLastSevenDays.setChecked(false);
        viewBinder.btnFilterLastThirtyDays.setChecked(false);
        viewBinder.btnFilterCustomDateRange.setChecked(false);
    }

    /**
     * Either end can be null if no selection has been made yet.
     */
    public Pair<Date, Date> getDateRange(){
        return new Pair<>(fromDate, toDate);
    }

    public boolean isSettingsChanged() {
        return settingsChanged;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }
}
