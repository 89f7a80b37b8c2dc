/* Stand-in for the Samsung Accessory SDK (it is not that SDK): only what the app calls. The watch link cannot be had
 * here: a peer only connects when it is handed to the agent as the link would hand it. */
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SA {

    /** Only the vendor's own devices carry the accessory framework. */
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new SsdkUnsupportedException(Build.MANUFACTURER + " is not supported",
                    SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
        }
    }
}
