package com.calvabex.droneapp.enums;

public enum DeviceType {
    V1, V2, XAny;

    /**
     * "GG" is tested first, so a value starting with "GG" is always V2. A null reg throws.
     */
    public static DeviceType getType(final String reg) {
        if (reg.startsWith("GG")) return V2;
        if (reg.matches("^[0-9].*$")) return XAny;
        return V1;
    }
}
