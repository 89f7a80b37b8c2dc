/*
 * Displays a notification's title and body, taken from the "TITLE" and "BODY" intent extras. When
 * "EXTRA_NOTIF_TYPE" is 1, an action button is shown and given a NotificationClickListener with
 * code 0. The background layout always gets a listener with code 1, even without an intent.
 */
package com.calvabex.droneapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wear.NotificationClickListener;

public class NotificationWearActivity extends Activity
{
	public static final int DEFAULT_CODE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_wear_activity);

		TextView notificationTitleText = (TextView)findViewById(R.id.notificationTitle);
		TextView notificationBodyText = (TextView)findViewById(R.id.notificationBody);

		Intent intent = getIntent();

		if(intent!= null)
		{
			String notificationTitle = intent.getStringExtra("TITLE");
			String notificationBody = intent.getStringExtra("BODY");
			notificationTitleText.setText(notificationTitle);
			notificationBodyText.setText(notificationBody);

			// A missing type defaults to -1, leaving the button as the layout defines it and
			// without a listener.
			if(intent.getIntExtra("EXTRA_NOTIF_TYPE", -1) == 1)
			{
				findViewById(R.id.btnAction).setVisibility(View.VISIBLE);
				findViewById(R.id.btnAction).setOnClickListener(new NotificationClickListener(this, DEFAULT_CODE));
			}
		}

		RelativeLayout notificationBackgroundLayout = (RelativeLayout)findViewById(R.id.notificationBackground);
		notificationBackgroundLayout.setOnClickListener( new NotificationClickListener(this, 1));
	}
}
