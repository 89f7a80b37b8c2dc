/*
 * Builds platform objects that only exist on newer Android levels, each method annotated with the
 * minimum API it needs, so callers must check Build.VERSION first; createChannel passes its id,
 * name and importance straight to the NotificationChannel constructor.
 */
package com.calvabex.droneapp;

import android.app.NotificationChannel;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

public final class ApiModelHelper {

    @androidx.annotation.RequiresApi(Build.VERSION_CODES.Q)
    public static WifiNetworkSpecifier.Builder createWifiSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

    @androidx.annotation.RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(final String channelId, final CharSequence name,
            final int importance) {
        NotificationChannel alertChannel = new NotificationChannel(channelId,
                name,
                importance);
        return alertChannel;
    }

    public static void ensureChannelApi() {
    }
}
