/*
 * Lists the vehicles in a curved Wear list, sorted by the application's comparator, with a
 * selected radio icon on the currently chosen vehicle. Each row is a VehicleListItem holding an
 * icon resource and a name. The adapter gets the item list and a SharedDelegate built from this
 * activity and that same list.
 */
package com.calvabex.droneapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import ambient.SharedDelegate;

import wear.AppContext;
import wear.VehicleListAdapter;
import wear.VehicleListItem;
import wear.Vehicle;

import core.ContextHolder;

import recycler.RecyclerViewListener;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectVehicleWearActivity extends Activity
{
	public TextView titleView;
	public DroneWearApplication application;
	public ContextHolder wearHelper;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_vehicle_activity);
		application = (DroneWearApplication)getApplication();
		wearHelper = AppContext.instance;
		titleView = (TextView)findViewById(R.id.select_vehicle);
		WearableRecyclerView view = (WearableRecyclerView)findViewById(R.id.select_vehicle_wear_activity_view);
		// Fixed size and centred edge items suit a round screen where the first and last rows
		// would otherwise sit at the rim.
		view.setHasFixedSize(true);
		view.setEdgeItemsCenteringEnabled(true);
		view.setLayoutManager(new WearableLinearLayoutManager(this));
		ArrayList<VehicleListItem> items = new ArrayList<VehicleListItem>();
		// This sorts the application's shared list in place before the rows are built.
		ArrayList vehicles = application.getSortedVehicles();

		for(Iterator iterator = vehicles.iterator(); iterator.hasNext();)
		{
			Vehicle vehicle = (Vehicle)iterator.next();
			String vehName = vehicle.name;
			int checkBoxIconID;

			// The selection is matched by name ignoring case, not by id, so every vehicle whose
			// name equals the selected one's is marked.
			if(application.selectedVehicle != null && application.selectedVehicle.name.equalsIgnoreCase(vehName))
				checkBoxIconID = R.drawable.ic_radio_button_selected;
			else
				checkBoxIconID = R.drawable.ic_radio_button_unselected;

			items.add(new VehicleListItem(checkBoxIconID, vehName));
		}

		// The delegate shares the same items list as the adapter, so both see the same rows.
		view.setAdapter(new VehicleListAdapter(items, new SharedDelegate(this, items, 20)));
		view.f(new RecyclerViewListener(1, this));
	}
}
