package com.calvabex.droneapp.enums;

public enum DeviceType {
    V1, V2, XAny;

    /**
     * "GG" is tested first, so a value starting with "GG" is always V2. A null deviceKey throws.
     */
    public static DeviceType getType(final String deviceKey) {
        if (deviceKey.startsWith("GG")) return V2;
        if (deviceKey.matches("^[0-9].*$")) return XAny;
        return V1;
    }
}
