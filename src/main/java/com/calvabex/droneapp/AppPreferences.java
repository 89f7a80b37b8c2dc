package com.calvabex.droneapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings and caches, each stored as a string under a numeric key ("WHIZ_USER_PREFS",
 * key written as Integer.toString). A key never written reads as its default below, or null.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "WHIZ_USER_PREFS";
    private static final AppPreferences INSTANCE = new AppPreferences();
    private static final Map<Integer, String> DEFAULTS = new HashMap<>();

    static {
        // units: "true" = miles / Fahrenheit
        DEFAULTS.put(117, "true");
        // widget command state: "none" = idle
        DEFAULTS.put(130, "none");
    }

    private Context context;

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getPreferenceString(int key) {
        return prefs().getString(Integer.toString(key), DEFAULTS.get(key));
    }

    /**
     * A null value removes the key, so it reads as its default again.
     */
    public void setPreferenceString(int key, String value) {
        prefs().edit().putString(Integer.toString(key), value).commit();
    }

    public void ClearAndSetDefaults() {
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (Map.Entry<Integer, String> entry : DEFAULTS.entrySet()) {
            editor.putString(Integer.toString(entry.getKey()), entry.getValue());
        }
        editor.commit();
    }
}
