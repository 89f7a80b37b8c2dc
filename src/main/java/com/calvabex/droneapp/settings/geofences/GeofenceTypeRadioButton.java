/*
 * A radio button that recolors its label to match its checked state: the geofenceBlue color
 * resource when checked, light gray otherwise.
 */
package com.calvabex.droneapp.settings.geofences;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.calvabex.droneapp.R;

public class GeofenceTypeRadioButton extends AppCompatRadioButton {

    public GeofenceTypeRadioButton(Context context) {
        super(context);
    }

    public GeofenceTypeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeofenceTypeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The color is applied after the state change on every call, including calls that leave
        // the state unchanged.
        super.setChecked(checked);

        if (checked) {
            setTextColor(getResources().getColor(R.color.geofenceBlue));
        } else {
            setTextColor(Color.LTGRAY);
        }
    }
}
