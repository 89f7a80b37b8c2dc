/*
 * Declares three public string constants, DEV, STG and PROD, each holding an ENV_ prefixed value.
 */
package com.calvabex.droneapp;

class APIEnv {
    public static final String DEV = "ENV_DEV";
    public static final String STG = "ENV_STG";
    public static final String PROD = "ENV_PROD";
}
