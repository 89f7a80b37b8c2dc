/* Stand-in for the Samsung Accessory SDK (it is not that SDK): only what the app calls. The watch link cannot be had
 * here: a peer only connects when it is handed to the agent as the link would hand it. */
package com.samsung.android.sdk;

/** Thrown when the SDK cannot be used on this device; getType() tells why. */
public class SsdkUnsupportedException extends Exception {
    public static final int VENDOR_NOT_SUPPORTED = 0;
    public static final int DEVICE_NOT_SUPPORTED = 1;
    public static final int LIBRARY_NOT_INSTALLED = 2;
    public static final int LIBRARY_UPDATE_IS_REQUIRED = 3;
    public static final int LIBRARY_UPDATE_IS_RECOMMENDED = 4;

    private final int type;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
