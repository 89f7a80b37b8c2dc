/*
 * Shows a watch alert for a failed command, failed login, failed refresh or outage, picked by the
 * "ALERT_TYPE" intent extra. onCreate fills the title and body from string resources and attaches
 * AlertTouchListener objects, each built with its own integer code, to the retry and cancel views.
 * For a failed command the command string is kept in a field. openSendCommand later uses it to
 * relaunch SendCommandWearActivity with the same command and the selected vehicle's name, then
 * closes the alert.
 */
package com.calvabex.droneapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wear.AlertTouchListener;

public class AlertWearActivity extends Activity
{
	public DroneWearApplication application;

	public TextView alertTitle;
	public TextView alertBody;
	public TextView action1Text;
	public TextView action2Text;
	public ImageView action1Icon;
	public ImageView action2Icon;
	public RelativeLayout action1Layout;
	public static final int DEFAULT_CODE = 0;
	public String command;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert);
		String title = "";
		// Starts empty so that openSendCommand does nothing for alert types other than
		// COMMAND_FAILED, which is the only branch that sets it.
		command = "";

		application = (DroneWearApplication) getApplication();

		action1Icon = (ImageView) findViewById(R.id.alert_action_1_icon);
		action2Icon = (ImageView) findViewById(R.id.alert_action_2_icon);
		action1Layout = (RelativeLayout) findViewById(R.id.action1_layout);
		action1Text = (TextView) findViewById(R.id.alert_action_1_text);
		action2Text = (TextView) findViewById(R.id.alert_action_2_text);
		alertBody = (TextView) findViewById(R.id.alert_body);
		alertTitle = (TextView) findViewById(R.id.alert_title);	

		Intent activityIntent = getIntent();

		if(activityIntent != null)
		{
			String alertType = activityIntent.getStringExtra("ALERT_TYPE");

			if(alertType.equalsIgnoreCase("COMMAND_FAILED"))
			{
				command = activityIntent.getStringExtra("COMMAND");
				
				// Comparisons ignore case, and "A03", "A03,1" and "A03,0" all share the
				// remote-start title; a command matching none of these leaves the title empty.
				if(command.equalsIgnoreCase("A01,1"))
					title = getResources().getString(R.string.lockAllCaps);
				else if(command.equalsIgnoreCase("A01,0"))
					title = getResources().getString(R.string.unlockAllCaps);
				else if(command.equalsIgnoreCase("A03") || command.equalsIgnoreCase("A03,1") || command.equalsIgnoreCase("A03,0"))
					title = getResources().getString(R.string.remoteStartAllCaps);
				else if(command.equalsIgnoreCase("A04"))
					title = getResources().getString(R.string.trunkAllCaps);
				else if(command.equalsIgnoreCase("A02,1"))
					title = getResources().getString(R.string.panicAllCaps);

				String body = getResources().getString(R.string.commandFailedString);
				alertTitle.setText(title);
				alertBody.setText(body);

				action1Text.setText(getResources().getString(R.string.tryAgain));
				action2Text.setText(getResources().getString(R.string.generic_cancel));

				// Each view gets a listener built with this activity and an integer code. Across
				// the four branches the codes 0 to 12 each appear once, so no two buttons share a
				// code.
				action2Text.setOnTouchListener(new AlertTouchListener(this,DEFAULT_CODE));

				action2Icon.setOnTouchListener(new AlertTouchListener(this,4));

				action1Text.setOnTouchListener(new AlertTouchListener(this,5));

				action1Icon.setOnTouchListener(new AlertTouchListener(this,6));
			}
			else if(alertType.equalsIgnoreCase("LOGIN_FAILED"))
			{
				String body = getResources().getString(R.string.loginFailed);
				alertTitle.setText(getResources().getString(R.string.loginAllCaps));
				alertBody.setText(body);

				action1Text.setText(getResources().getString(R.string.tryAgain));
				action2Text.setText(getResources().getString(R.string.generic_cancel));

				action2Text.setOnTouchListener(new AlertTouchListener(this,7));

				action2Icon.setOnTouchListener(new AlertTouchListener(this,8));

				action1Text.setOnTouchListener(new AlertTouchListener(this,9));

				action1Icon.setOnTouchListener(new AlertTouchListener(this,10));

			}
			else if(alertType.equalsIgnoreCase("REFRESH_FAILED"))
			{
				String	body = getResources().getString(R.string.refreshFailed);
				// A refresh failure has no title, so the title view is cleared rather than left
				// with layout text.
				alertTitle.setText("");
				alertBody.setText(body);

				action1Text.setText(getResources().getString(R.string.tryAgain));
				action2Text.setText(getResources().getString(R.string.generic_cancel));

				action2Text.setOnTouchListener(new AlertTouchListener(this,11));

				action2Icon.setOnTouchListener(new AlertTouchListener(this,12));

				action1Text.setOnTouchListener(new AlertTouchListener(this,1));

				action1Icon.setOnTouchListener(new AlertTouchListener(this,2));
			}
			else if(alertType.equals("ERROR_OUTAGE"))
			{
				// Only this type is matched case-sensitively, so "error_outage" falls through and
				// shows nothing.
				String body = getResources().getString(R.string.outage_error);
				alertTitle.setText("");
				alertBody.setText(body);

				// An outage offers no retry: the whole first action row is hidden and only the
				// cancel icon gets a listener, not the cancel text.
				action1Layout.setVisibility(View.GONE);
				action2Text.setText(getResources().getString(R.string.generic_cancel));
				action2Icon.setOnTouchListener(new AlertTouchListener(this,3));
			}
		}
	}

	/**
	 * Requires application.selectedVehicle to be set, since its name is forwarded with the
	 * command.
	 */
	public final void openSendCommand()
	{
		if(!command.isEmpty())
		{
			Intent intent = new Intent(this, SendCommandWearActivity.class);
			intent.putExtra("COMMAND", command);
			intent.putExtra("VEHICLE_NAME", application.selectedVehicle.name);
			startActivity(intent);
			// Closing the alert keeps Back from returning to it after the retry screen opens.
			finish();
		}
	}
}
