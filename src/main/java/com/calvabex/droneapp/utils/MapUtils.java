/*
 * Holds map helpers: a spherical destination-point calculation and the rendering of a marker
 * layout into a bitmap. computeOffset works on a sphere of radius 6378 km and takes the distance
 * in meters and the bearing in degrees clockwise from north. createMapsMarker inflates a marker
 * layout and fills its background and image from the arguments. It then lays the layout out
 * against the screen size and draws it into a new bitmap.
 */
package com.calvabex.droneapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;
import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public class MapUtils {

	/**
	 * Convert from miles to meters
	 */
	public static final double MILE_TO_METERS = 1609.34;

	/**
	 * Earth's radius in KM
	 */
	private static final int EARTH_RADIUS = 6378;

	/**
	 * Factor to convert meter to kilometer
	 */
	private static final int METERS_TO_KM = 1000;

	/**
	 * Return the new latitude, longitude taking the start point, the angle of direction and the distance between the points.
	 *
	 * @param original Source latitude, longitude.
	 * @param distanceMeters Distance in meters
	 * @param bearingDegrees angle of the direction
	 * @return The latitude/longitude of the target position.
	 */
	public static LatLng computeOffset(LatLng original, double distanceMeters, double bearingDegrees) {

		// The distance is turned into kilometers so that dividing by EARTH_RADIUS gives the
		// angular distance in radians. For example, 1000 m becomes 1 km, which is about 0.000157
		// rad.
		distanceMeters /= METERS_TO_KM;
		bearingDegrees = Math.toRadians(bearingDegrees);
		double fromLat = Math.toRadians(original.latitude);
		double fromLng = Math.toRadians(original.longitude);

		double cosDistance = Math.cos(distanceMeters / EARTH_RADIUS);
		double sinDistance = Math.sin(distanceMeters / EARTH_RADIUS);
		double sinFromLat = Math.sin(fromLat);
		double cosFromLat = Math.cos(fromLat);
		// This is the sine of the destination latitude. With bearing 0 it reduces to sin(fromLat +
		// angle), so moving 1000 m north changes latitude by about 0.00898 degrees and longitude
		// not at all.
		double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(bearingDegrees);
		double dLng = Math.atan2(
				sinDistance * cosFromLat * Math.sin(bearingDegrees),
				cosDistance - sinFromLat * sinLat);
		// Longitude is the start plus dLng and is not wrapped here; the LatLng constructor brings
		// it into the -180 to 180 range.
		return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
	}

	@SuppressLint("InflateParams")
	public static Bitmap createMapsMarker(Context context, ImageView imageView, int bg) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View marker = inflater.inflate(R.layout.maps_custom_marker, null);
		((RelativeLayout) marker.findViewById(R.id.pinBackground)).setBackground(context.getResources().getDrawable(bg));
		Drawable mDrawable = imageView.getDrawable();
		((CircleImageView) marker.findViewById(R.id.pin_vehicle_image)).setImageDrawable(mDrawable);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		// The context must be an Activity, because its window manager supplies the screen metrics.
		Activity activity = (Activity) context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		marker.setLayoutParams(
				new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Screen pixel sizes are passed as raw measure specs. Values this small carry the
		// UNSPECIFIED mode, so the view measures to its preferred size, and that size becomes the
		// bitmap's dimensions.
		marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		marker.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		marker.draw(canvas);
		return bitmap;
	}
}
