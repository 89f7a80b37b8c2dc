/*
 * Shows the email of a removed shared user, read from the REMOVED_SHARED_USER_EMAIL intent extra.
 * Either of its two buttons closes the screen.
 */
package com.calvabex.droneapp;

import android.os.Bundle;
import android.widget.TextView;

import com.calvabex.droneapp.base.DroneMobileActivity;

public class SharedUserRemovedActivity extends DroneMobileActivity {

    /**
     * The extra's key string is REMOVED_USER_EMAIL, which differs from the constant's name, so
     * senders must use this constant.
     */
    public static final String REMOVED_SHARED_USER_EMAIL = "REMOVED_USER_EMAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_user_removed);
        Bundle bundle = getIntent().getExtras();
        // With no extras or no email extra, the text view keeps whatever the layout sets.
        if (bundle != null) {
            if (bundle.getString(REMOVED_SHARED_USER_EMAIL) != null) {
                String emailId = bundle.getString(REMOVED_SHARED_USER_EMAIL);
                TextView emailTV = findViewById(R.id.tv_removed_user_email);
                emailTV.setText(emailId);
            }
        }
        findViewById(R.id.btn_update_pin).setOnClickListener(view -> finish());
        findViewById(R.id.btn_update_pin_later).setOnClickListener(view -> finish());
    }
}
