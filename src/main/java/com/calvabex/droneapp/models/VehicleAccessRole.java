/*
 * Plain int codes 0 through 5 for access roles, with UNKNOWN as 0.
 */
package com.calvabex.droneapp.models;

public class VehicleAccessRole {
    public static final int UNKNOWN = 0;
    public static final int OWNER = 1;
    public static final int USER = 2;
    public static final int ADMIN = 3;
    public static final int INSTALLER = 4;
    public static final int LIMITED = 5;
}
