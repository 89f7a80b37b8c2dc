/*
 * Shows the splash layout and stores the screen id requested by the launching intent under
 * preference key 114.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.base.DroneMobileActivity;

public class SplashActivity extends DroneMobileActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Bundle bundle = getIntent().getExtras();
        // Stays empty when the intent has no extras or no display_fragment_id, so each launch
        // overwrites any earlier stored value.
        String screenId = "";
        if (bundle != null) {
            String tempValue = bundle.getString("display_fragment_id");
            if (tempValue != null)
                screenId = tempValue;
        }
        AppPreferences.getInstance().setPreferenceString(114, screenId);
    }
}
