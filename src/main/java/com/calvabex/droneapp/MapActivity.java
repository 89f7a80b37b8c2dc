/*
 * Shows a vehicle's position on a map card. onCreate reads the name and coordinates from the
 * intent, passes them to a reused VehicleMapFragment and starts a ReverseGeocodingTask aimed at
 * the address view. Each lifecycle override calls a matching *Wear method that drives the
 * WearableActivityController kept in the SharedDelegate, so ambient handling follows the activity.
 * initWear must run first, because it calls super.onCreate and creates that controller. A location
 * of 0,0 counts as unknown: a toast is shown and the activity closes.
 */
package com.calvabex.droneapp;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import ambient.ActivityWrapper;
import ambient.AmbientCallbackAdapter;
import ambient.SharedDelegate;

import compat.WearableLibrary;

import wear.VehicleMapFragment;
import wear.ReverseGeocodingTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.wearable.compat.WearableActivityController;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import state.StateUpdate;

import callbacks.StateListener;

public class MapActivity extends Activity implements StateListener
{
	public String vehicleName;	
	public Double latitude;
	public Double longitude;
	public TextView vehicleNameView;
	public TextView addressView;
	public DroneWearApplication application;
	/**
	 * Built in the constructor; its wearController stays null until initWear runs, hence the null
	 * checks in each *Wear method.
	 */
	public final SharedDelegate controller;

	public MapActivity()
	{
		ActivityWrapper activity = new ActivityWrapper(this);
		controller = new SharedDelegate(activity);
	}

	public final void dumpWear(String prefix, FileDescriptor fd, PrintWriter writer, String[] args)
	{
		if(controller.wearController != null)
			((WearableActivityController)controller.wearController).dump(prefix, fd, writer, args);
	}

	/**
	 * Calls super.onCreate itself, so onCreate must not call it again. Throws
	 * IllegalStateException when the wearable shared library is absent.
	 */
	public final void initWear(Bundle bundle)
	{
		super.onCreate(bundle);
		if(!WearableLibrary.available)
		throw new IllegalStateException("Could not find wearable shared library classes. Please add <uses-library android:name=\"com.google.android.wearable\" android:required=\"false\" /> to the application manifest");
		AmbientCallbackAdapter callback = new AmbientCallbackAdapter(controller);
		String simpleName = controller.getClass().getSimpleName();
		String tag;
		if(simpleName.length() != 0)
			tag = "WearActivity[".concat(simpleName);
		else
			tag = new String("WearActivity[");
		// the controller tag is cut to at most 22 characters before the closing bracket
		int tagLength = Math.min(tag.length(), 22);
		// With the simple name "SharedDelegate" the tag is "WearActivity[SharedDelegate", 27
		// characters. It is cut to "WearActivity[SharedDel" and closed to give
		// "WearActivity[SharedDel]".
		controller.wearController = new WearableActivityController(String.valueOf(tag.substring(0, tagLength)).concat("]"), this, callback);
		
		// The static flag makes this reflection check run once per process. It looks up
		// onEnterAmbient(Bundle) on AmbientCallback and fails fast if the method has been stripped
		// from the build.
		if(!SharedDelegate.ambientVerified)
		{
			try
			{
				String methodName = String.valueOf(WearableActivityController.AmbientCallback.class.getDeclaredMethod("onEnterAmbient", new Class[] {
				Bundle.class
				}).getName());
				// A name mismatch is turned into NoSuchMethodException, so both failures reach the
				// same catch and rethrow.
				if(!".onEnterAmbient".equals(methodName.length() != 0 ? ".".concat(methodName) : new String("."))) { throw new NoSuchMethodException(); }
			}
			catch(NoSuchMethodException nsme)
			{
				throw new IllegalStateException("Could not find a required method for ambient support, likely due to proguard optimization. Please add com.google.android.wearable:wearable jar to the list of library jars for your project", nsme);
			}
			SharedDelegate.ambientVerified = true;
		}
		if(controller.wearController != null)
			((WearableActivityController)controller.wearController).onCreate();
	}

	/**
	 * The controller is destroyed before super.onDestroy; pauseWear and stopWear use the same
	 * order, while resumeWear resumes it after super.onResume.
	 */
	public final void destroyWear()
	{
		if(controller.wearController != null)
			((WearableActivityController)controller.wearController).onDestroy();
		super.onDestroy();
	}

	@Override
	public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args)
	{
		dumpWear(prefix, fd, writer, args);
	}

	public final void pauseWear()
	{
		if(controller.wearController != null)
			((WearableActivityController)controller.wearController).onPause();
		super.onPause();
	}

	public final void resumeWear()
	{
		super.onResume();
		if(controller.wearController != null)
			((WearableActivityController)controller.wearController).onResume();
	}

	public final void stopWear()
	{
		if(controller.wearController != null)
			((WearableActivityController)controller.wearController).onStop();
		super.onStop();
	}

	/**
	 * State updates are ignored by this screen.
	 */
	@Override
	public final void onStateUpdate(StateUpdate mode)
	{
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		initWear(savedInstanceState);
		setContentView(R.layout.map_vehicle_card_wear);
		application = (DroneWearApplication)getApplication();
		Intent intent = getIntent();
		if(intent != null)
		{
			vehicleName = intent.getStringExtra("NAME");
			// Missing extras default to 0.0, which the check below treats as an unknown location.
			latitude = intent.getDoubleExtra("LAT", 0D);
			longitude = intent.getDoubleExtra("LONG", 0D);
		}
		if(latitude == 0D && longitude == 0D)
		{
			// Toast duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(getBaseContext(), getResources().getString(R.string.location_unknown), 1).show();
			finish();
		}
		else
		{
			addressView = (TextView)findViewById(R.id.map_card_address);
			vehicleNameView = (TextView)findViewById(R.id.map_card_vehicle_name);
			// One fragment instance is shared across launches unless it is still attached to another
			// activity, and its coordinates and name are overwritten each time.
			if(VehicleMapFragment.instance == null || VehicleMapFragment.instance.isAdded())
				VehicleMapFragment.instance = new VehicleMapFragment(0);
			VehicleMapFragment mapFragment = VehicleMapFragment.instance;
			mapFragment.latitude = latitude;
			mapFragment.longitude = longitude;
			// The map title comes from the selected vehicle, while the name view below uses the
			// "NAME" extra; a selected vehicle must therefore exist.
			mapFragment.vehicleName = application.selectedVehicle.name;
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.map_container, mapFragment);
			fragmentTransaction.replace(R.id.map_container, mapFragment);
			// Putting the transaction on the back stack makes Back reverse it before leaving the
			// activity.
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			vehicleNameView.setText(vehicleName);
			Context context = getBaseContext();
			TextView textView = addressView;
			ReverseGeocodingTask reverseGeocodingTask = new ReverseGeocodingTask();			
			reverseGeocodingTask.context = context;
	        reverseGeocodingTask.targetView = textView;
			// The task gets one coordinate pair, with the address view set as its target view.
			LatLng[] coordinates = { new LatLng(latitude, longitude) };
	        reverseGeocodingTask.execute(coordinates);
		}
	}

	@Override
	public final void onDestroy()
	{
		// Each override only delegates; the *Wear method calls the matching super method itself.
		destroyWear();
	}

	@Override
	public final void onPause()
	{
		pauseWear();
	}

	@Override
	public final void onResume()
	{
		resumeWear();
	}

	@Override
	public final void onStop()
	{
		stopWear();
	}
}
