package com.calvabex.droneapp.widget;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names an Android 16 class the SDK 35 jar lacks, so the class
 * cannot load; in its place this empty shadow leaves the platform's WallpaperManager as it is.
 */
@Implements(WallpaperManager.class)
public class RealWallpaperManager {
}
