package com.calvabex.droneapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton. The holder class creates the instance on first use of getInstance, and class
 * initialization makes that thread-safe.
 */
public class ProfileImage {

    private static final String TAG = "ProfileImage";

    // Cache count max size
    public static int MAX_CACHE_SIZE = 80;
    // Map (HashMap) to map image URL to image, in-memory cache.
    private final Map<String, SoftReference<Drawable>> mCache = new HashMap<>();
    // Linked list to control cache.
    private final LinkedList<Drawable> mChacheController = new LinkedList<>();
    // Image views associated to URLs
    private final Map<ImageView, String> mImageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    // URL prefix for profile image downloads
    public static final String DOWNLOAD_PROFILEIMAGE_URLPREFIX = "/?filename=";
    // Online profile image folders
    public final static String USERS_PROFILEIMAGE_FOLDER = "Users/";
    public final static String USERS_USER_PROFILEIMAGE_FOLDER = "Users/";
    public final static String NAVDRAWER_USERS_PROFILEIMAGE_FOLDER = "Users/NavDrawer/";
    public final static String VEHICLES_PROFILEIMAGE_FOLDER = "Vehicles/";
    public final static String VEHICLES_HOME_PROFILEIMAGE_FOLDER = "Vehicles/";
    public final static String VEHICLES_VEHICLESELECTION_PROFILEIMAGE_FOLDER = "Vehicles/VehicleSelection/";
    public final static String VEHICLES_ACTIVITY_PROFILEIMAGE_FOLDER = "Vehicles/Activity/";
    public final static String VEHICLES_TRIPREPORT_PROFILEIMAGE_FOLDER = "Vehicles/TripReport";
    // Number of threads in thread pool
    public int THREAD_POOL_SIZE = 3;
    // Thread pool
    ExecutorService mThreadPool;
    private DroneMobileApplication app;

    /**
     * Singleton pattern. Constructor private to prevent use.
     */
    private ProfileImage() {

        // The pool size is read once here. Changing THREAD_POOL_SIZE later has no effect on this
        // pool.
        mThreadPool = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }

    public static ProfileImage getInstance() {
        // Return singleton instance.
        return ProfileImageHolder.INSTANCE;
    }

    public static boolean DeleteDirectoryRecursive(File directory) {
        // Call recursively until we reach to file and delete that file

        if (directory.isDirectory()) {
            // Get list of files in the folder
            File[] files = directory.listFiles();

            // Children are deleted first because File.delete fails on a non-empty directory. Only
            // the top-level delete result is returned, and failures on children are ignored.
            for (File file : files) {
                // Recursively call to delete folder contents
                DeleteDirectoryRecursive(file);
            }
        }

        // All content of a folder is deleted, now delete folder by deleting it as file
        return directory.delete();
    }

    public static boolean DeleteFileRecursive(File directory, String extension) {
        // Call recursively until we reach to file and delete that file

        if (directory.isDirectory()) {
            // Get list of files in the folder
            File[] files = directory.listFiles();

            for (File file : files) {
                // Recursively call to delete folder contents
                DeleteFileRecursive(file, extension);
            }
        }

        // Directories match by name too, but they are removed only if their contents were already
        // deleted. An entry that does not match returns false even if files below it were deleted.
        if (directory.getName().endsWith(extension)) {
            // Delete entry whose name ends with the given extension
            return directory.delete();
        }

        return false;
    }

    /**
     * Set DroneMobileApplication, which provides the picasso instance
     */
    public void setDroneMobileApplication(DroneMobileApplication app) {
        // This must be called before loadDrawable or DeleteProfileImageDrawableFromCache, because
        // both dereference app.
        this.app = app;
    }

    public void DeleteProfileImageDrawableFromCache(String url) {
        // Delete drawable from cache
        app.picasso.invalidate(Uri.parse(url));
    }

    /**
     * Call to load drawable for URL
     *
     * @param url       Image URL to load associated drawable
     * @param imageView ImageView into which to place loaded drawable
     */
    public synchronized void loadDrawable(String url, ImageView imageView) {
        // A null or empty URL leaves the ImageView unchanged.
        if (url == null || url.isEmpty()) {
            return;
        }

        app.picasso
                .load(Uri.parse(url)) // Load image
                .into(imageView, new com.squareup.picasso.Callback() { // Into imageView
                    @Override
                    public void onSuccess() {

                    }

                    // The retry has no callback, so a second failure is final and is not reported.
                    @Override
                    public void onError(Exception e) {
                        // If load fails, try again
                        app.picasso
                                .load(Uri.parse(url)) // Load image
                                .into(imageView);
                    }
                });
    }

    /**
     * Create custom map marker
     *
     * @param context   Context
     * @param imageView Source imageview
     * @return custom marker bitmap
     */
    public static Bitmap createMapsMarker(Context context, ImageView imageView, int pinBackground) {
        // The context must be an Activity, because it is cast to one below to read the display
        // metrics.
        View customMarkerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.maps_custom_marker, null);

        // Set pin background according to source (activity/home) and connection state (online/offline)
        RelativeLayout mapsPinBackground = customMarkerView.findViewById(R.id.pinBackground);
        mapsPinBackground.setBackground(context.getResources().getDrawable(pinBackground));

        CircleImageView markerImageView = customMarkerView.findViewById(R.id.pin_vehicle_image);
        // This copies whatever drawable the ImageView holds right now, so the image should already
        // be loaded.
        markerImageView.setImageDrawable(imageView.getDrawable());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Set custom marker layout params
        customMarkerView.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        customMarkerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        customMarkerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        customMarkerView.buildDrawingCache();

        // Convert custom marker image view to bitmap
        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        customMarkerView.draw(canvas);

        return returnedBitmap;
    }

    private static class ProfileImageHolder {
        private static final ProfileImage INSTANCE = new ProfileImage();
    }
}
