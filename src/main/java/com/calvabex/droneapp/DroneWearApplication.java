/*
 * Holds process-wide state for the watch app: the vehicle list and the currently selected vehicle,
 * both reset in onCreate, which also publishes the application context to AppContext.instance.
 * Activities reach this state by casting getApplication().
 */
package com.calvabex.droneapp;

import android.app.Application;

import wear.AppContext;
import wear.VehicleComparator;
import wear.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DroneWearApplication extends Application
{
	public ArrayList vehicles;
	public Vehicle selectedVehicle;

	public static final int DEFAULT_CODE = 0;

	@Override
	public final void onCreate()
	{
		super.onCreate();
		AppContext.instance.context = getApplicationContext();
		vehicles = new ArrayList();
		selectedVehicle = null;
	}

	/**
	 * Sorts the shared list in place with VehicleComparator, so every holder of the list sees the
	 * new order.
	 */
	public final ArrayList getSortedVehicles()
	{
		Collections.sort(vehicles, new VehicleComparator());
		return vehicles;
	}

	/**
	 * Every branch stores the argument, so passing null clears the selection.
	 */
	public final void setSelectedVehicle(Vehicle vehicle)
	{
		if(vehicle != null)
		{
			if(selectedVehicle != null && selectedVehicle.id != vehicle.id)
			{
				selectedVehicle = vehicle;
			}
			else
			{
				selectedVehicle = vehicle;
			}
		}
		else
		{
			this.selectedVehicle = vehicle;
		}
	}

	/**
	 * Linear scan; returns the first vehicle whose id matches, or null.
	 */
	public final Vehicle findVehicle(int vehicleId)
	{
		for(Iterator iterator = vehicles.iterator(); iterator.hasNext();)
		{
			Vehicle vehicle = (Vehicle)iterator.next();
			if(vehicle.id == vehicleId)
				return vehicle;
		}

		return null;
	}
}
