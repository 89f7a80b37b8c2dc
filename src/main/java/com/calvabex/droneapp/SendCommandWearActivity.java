/*
 * Sends a vehicle command and shows its progress and outcome. onCreate reads "COMMAND" and
 * "VEHICLE_NAME" and registers for Wearable data events. Lock, unlock and an explicit remote start
 * or stop start a SendRequestTask at once with an animation. A bare "A03" waits for press and
 * hold, and "A04" and "A02,1" wait for a confirming touch. Replies on the "/htowcommand" path
 * reach onDataChanged, which calls showResult. On success showResult plays a confirm animation,
 * sets a result code and runs a timed fade; on failure it opens AlertWearActivity and finishes.
 */
package com.calvabex.droneapp;

import wearabledata.DataChangeListener;
import wearabledata.DataEvents;
import wearabledata.DataValues;
import wearabledata.WearableData;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dataref.DataEventEntry;
import dataref.DataItemEntry;

import ambient.SharedDelegate;

import databuffer.BufferIterator;

import wear.CommandAnimatorListener;
import wear.CommandTouchListener;
import wear.ResultRunnable;
import wear.ConfirmTouchListener;
import wear.SendRequestTask;

import com.google.android.gms.common.data.DataHolder;

public class SendCommandWearActivity extends Activity implements DataChangeListener
{
	public String command;
	public String vehicleName;
	public DroneWearApplication application;
	public boolean ready;
	public ConstraintLayout commandView;
	public ImageView animationView;
	public TextView vehicleNameView;
	public TextView statusView;
	public Boolean confirmed;
	public static final int DEFAULT_CODE = 0;

	public SendCommandWearActivity()
	{
		ready = true;
		confirmed = Boolean.valueOf(false);
	}

	@Override
	public final void onDataChanged(DataEvents dataevents)
	{
		// Each buffered entry is rebuilt into a DataItemEntry from its holder and two integer
		// fields, so its URI path can be read.
		for(BufferIterator eventIterator = new BufferIterator(dataevents); eventIterator.hasNext();)
		{
			DataEventEntry event = (DataEventEntry)eventIterator.next();
			int eventType = event.dataRow;
			int dataItemIndex = event.windowIndex;
			DataHolder holder = event.dataHolder;
			DataItemEntry dataitem = new DataItemEntry(holder, eventType, dataItemIndex);
			Uri uri = dataitem.getUri();
			String path = uri.getPath();

			// compareTo returning 0 means equal paths; events on any other path are ignored.
			if(path.compareTo("/htowcommand") == 0)
			{
				SharedDelegate mapDataItem = new SharedDelegate(dataitem);
				DataValues map = (DataValues)mapDataItem.data;
				// "SEND_VEHICLE_COMMAND_REQUEST" and "UNKNOWN" are handled the same way, and the
				// continue skips the second test. Any other category is ignored and leaves
				// pendingCommand set.
				String dataCategory = map.getString("datacategory");
				if(dataCategory.equals("SEND_VEHICLE_COMMAND_REQUEST"))
				{
					// Clearing pendingCommand marks that no command is in flight; the remote-start
					// branch of onCreate sets it to "A03".
					application.selectedVehicle.pendingCommand = "";
					String status = map.getString("STATUS");
					showResult(status);
					continue;
				}
				if(dataCategory.equals("UNKNOWN"))
				{
					application.selectedVehicle.pendingCommand = "";
					String status = map.getString("STATUS");
					showResult(status);
				}
			}
		}
	}

	public final void showResult(String status)
	{
		// Only "ok" or "SUCCESS", in any case, count as success; every other status, including
		// "ERROR_OUTAGE", takes the failure path.
		if(status.equalsIgnoreCase("ok") || status.equalsIgnoreCase("SUCCESS"))
		{
			(new Thread(new ResultRunnable(this, 1))).start();
			animationView.setBackgroundResource(R.drawable.ic_confirm_anim);
			AnimationDrawable animation = (AnimationDrawable)animationView.getBackground();
			animation.start();
			// Result codes: lock 5, unlock 6, any remote start or stop 7. Trunk and panic set no
			// result.
			if(command.equalsIgnoreCase("A01,1"))
			{
				String resultCommand = (new StringBuilder()).append(getResources().getString(R.string.lock)).append(" ").append(getResources().getString(R.string.success)).toString();
				statusView.setText(resultCommand);
				setResult(5);
			} else
			if(command.equalsIgnoreCase("A01,0"))
			{
				String resultCommand = (new StringBuilder()).append(getResources().getString(R.string.unlock)).append(" ").append(getResources().getString(R.string.success)).toString();
				statusView.setText(resultCommand);
				setResult(6);
			} else
			if(command.equalsIgnoreCase("A03") || command.equalsIgnoreCase("A03,1") || command.equalsIgnoreCase("A03,0"))
			{
				// "A03,1" gives Start, "A03,0" gives Stop and a bare "A03" gives StartStop. This
				// is then wrapped as remote, the word, then success, each separated by a space.
				String resultCommand = command.equalsIgnoreCase("A03,1") ? getResources().getString(R.string.Start) : getResources().getString(R.string.Stop);
				resultCommand = command.equalsIgnoreCase("A03") ? getResources().getString(R.string.StartStop) : resultCommand;
				resultCommand = (new StringBuilder()).append(getResources().getString(R.string.remote)).append(" ").append(resultCommand).append(" ").append(getResources().getString(R.string.success)).toString();
				statusView.setText(resultCommand);
				setResult(7);
			} else
			if(command.equalsIgnoreCase("A04"))
			{
				String resultCommand = (new StringBuilder()).append(getResources().getString(R.string.trunk)).append(" ").append(getResources().getString(R.string.success)).toString();
				statusView.setText(resultCommand);
			} else
			if(command.equalsIgnoreCase("A02,1"))
			{
				String resultCommand = (new StringBuilder()).append(getResources().getString(R.string.panic)).append(" ").append(getResources().getString(R.string.success)).toString();
				statusView.setText(resultCommand);
			}
			animationView.setOnTouchListener(new CommandTouchListener(this, 1));
			commandView.setOnTouchListener(new CommandTouchListener(this, 2));
			// The listener receives code 1 when the 3000 ms view animation ends.
			commandView.animate().setListener(new CommandAnimatorListener(1, this)).setDuration(3000L).start();
		} else
		{
			(new Thread(new ResultRunnable(this, 2))).start();
			Intent intent = new Intent(this, AlertWearActivity.class);
			// An outage alert carries no command, so it offers no retry. Other failures set result
			// 1 and pass the command so the alert can resend it.
			if(status.equals("ERROR_OUTAGE"))
			{
				intent.putExtra("ALERT_TYPE", "ERROR_OUTAGE");
			} else
			{
				setResult(1);
				intent.putExtra("ALERT_TYPE", "COMMAND_FAILED");
				intent.putExtra("COMMAND", command);
			}
			startActivity(intent);
			// Finishing keeps this screen from sitting under the alert on the back stack.
			finish();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_command_wear_activity);
		application = (DroneWearApplication)getApplication();
		// The listener is registered before any request is started here, so a reply to it reaches
		// onDataChanged.
		WearableData.getClient(this).addListener(this);
		Bundle commandData = getIntent().getExtras();
		if(commandData != null)
		{
			// The command must be present; every branch below calls equalsIgnoreCase on it.
			command = commandData.getString("COMMAND");
			vehicleName = commandData.getString("VEHICLE_NAME");
		}
		commandView = (ConstraintLayout)findViewById(R.id.command_view);
		animationView = (ImageView)findViewById(R.id.command_animation);
		vehicleNameView = (TextView)findViewById(R.id.vehicle_name);
		statusView = (TextView)findViewById(R.id.command_status);
		vehicleNameView.setText(vehicleName);
		if(command.equalsIgnoreCase("A01,1"))
		{
			animationView.setBackgroundResource(R.drawable.ic_lock_anim);
			AnimationDrawable animation = (AnimationDrawable)animationView.getBackground();
			animation.start();
			String commandStatus = (new StringBuilder()).append(getResources().getString(R.string.sending)).append(" ").append(getResources().getString(R.string.lock)).append("...").toString();
			statusView.setText(commandStatus);
			(new SendRequestTask(application, command, "SEND_VEHICLE_COMMAND", getBaseContext())).execute(new String[] {
					"parameters"
			});
		} else
		if(command.equalsIgnoreCase("A01,0"))
		{
			animationView.setBackgroundResource(R.drawable.ic_unlock_anim);
			AnimationDrawable animation = (AnimationDrawable)animationView.getBackground();
			animation.start();
			(new SendRequestTask(application, command, "SEND_VEHICLE_COMMAND", getBaseContext())).execute(new String[] {
					"parameters"
			});
			String commandStatus = (new StringBuilder()).append(getResources().getString(R.string.sending)).append(" ").append(getResources().getString(R.string.unlock)).append("...").toString();
			statusView.setText(commandStatus);
		} else
		if(command.equalsIgnoreCase("A03") || command.equalsIgnoreCase("A03,1") || command.equalsIgnoreCase("A03,0"))
		{
			// A bare "A03" becomes a toggle: if the vehicle is already remote-started it turns
			// into stop "A03,0", otherwise start "A03,1". Nothing is sent yet; the press-and-hold
			// listener with code 0 takes over.
			if(command.equalsIgnoreCase("A03"))
			{
				if(application.selectedVehicle.remoteStarted)
					command = "A03,0";
				else
					command = "A03,1";
				animationView.setBackgroundResource(R.drawable.ic_remote_start_tap_hold_animation_1);
				statusView.setText(getResources().getString(R.string.presAndHoldToStart));
				animationView.setOnTouchListener(new CommandTouchListener(this, 0));
			} else
			{
				animationView.setBackgroundResource(R.drawable.ic_remote_start_anim);
				AnimationDrawable animation = (AnimationDrawable)animationView.getBackground();
				animation.start();
				String commandStatus = command.equalsIgnoreCase("A03,1") ? getResources().getString(R.string.Start) : getResources().getString(R.string.Stop);
				commandStatus = command.equalsIgnoreCase("A03") ? getResources().getString(R.string.StartStop) : commandStatus;
				commandStatus = (new StringBuilder()).append(getResources().getString(R.string.sending)).append(" ").append(getResources().getString(R.string.remote)).append(" ").append(commandStatus).append("...").toString();
				statusView.setText(commandStatus);
				// Marks remote start as in flight until onDataChanged clears it, and disables the
				// animation view while the request runs.
				application.selectedVehicle.pendingCommand = "A03";
				animationView.setEnabled(false);
				(new SendRequestTask(application, command, "SEND_VEHICLE_COMMAND", getBaseContext())).execute(new String[] {
						"parameters"
				});
			}
		} else
		if(command.equalsIgnoreCase("A04"))
		{
			// Trunk and panic only show a confirmation prompt here and send no request. The
			// ConfirmTouchListener gets code 0 for trunk and 1 for panic.
			animationView.setImageResource(R.drawable.ic_confirm_trunk);
			statusView.setText(getResources().getString(R.string.pressTrunkAgain));
			animationView.setOnTouchListener(new ConfirmTouchListener(this, 0));
		} else
		if(command.equalsIgnoreCase("A02,1"))
		{
			animationView.setImageResource(R.drawable.ic_confirm_panic);
			statusView.setText(getResources().getString(R.string.pressPanicAgain));
			animationView.setOnTouchListener(new ConfirmTouchListener(this, 1));
		}
	}

	@Override
	public final void onDestroy()
	{
		// Pairs with the registrations in onCreate and onResume.
		WearableData.getClient(this).removeListener(this);
		super.onDestroy();
	}

	@Override
	public final void onPause()
	{
		// The data listener stays registered while paused, so results can still arrive and update
		// this screen.
		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		WearableData.getClient(this).addListener(this);
	}
}
