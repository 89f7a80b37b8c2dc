package com.calvabex.droneapp.settings;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.MainActivity;

/** The start every settings test shares: the app launched, a user signed in, the Settings tab open. */
public final class SignedIn {
    private SignedIn() {
    }

    public static AppDriver settingsTab(String email) {
        AppDriver driver = new AppDriver();
        driver.signIn(email);
        driver.settle(8000);
        assertEquals(MainActivity.class, driver.current().getClass());
        driver.click("nav_settings");
        return driver;
    }

    /** The REST stand-in's data, to put back after a test that changed it (the stand-ins outlive a test). */
    public static com.google.gson.JsonObject snapshot() {
        return com.calvabex.standin.StandIns.vehicleService().store().deepCopy();
    }

    public static void restore(com.google.gson.JsonObject saved) {
        com.calvabex.standin.StandIns.vehicleService().update(db -> {
            for (String key : new java.util.ArrayList<>(db.keySet())) db.remove(key);
            for (String key : saved.keySet()) db.add(key, saved.get(key).deepCopy());
        });
    }

    /** Taps a settings row (SettingsNavItem) where a user would. */
    public static void tapRow(AppDriver driver, String rowId) {
        driver.find(rowId).findViewById(com.calvabex.droneapp.R.id.cl_tab_nav).performClick();
        driver.settle();
    }

    /** Presses the shown screen's toolbar Up arrow. */
    public static void navigateUp(AppDriver driver) {
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) driver.find("toolbar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        driver.settle();
    }

    /** The navigation controller of the shown tab. */
    public static NavController nav(AppDriver driver) {
        Fragment host = ((FragmentActivity) driver.current()).getSupportFragmentManager().getPrimaryNavigationFragment();
        return ((NavHostFragment) host).getNavController();
    }

    public static int destination(AppDriver driver) {
        return nav(driver).getCurrentDestination().getId();
    }
}
