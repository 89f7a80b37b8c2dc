/*
 * Gson-decoded peer request: a type string plus an optional vehicle command.
 */
package com.calvabex.droneapp.tizen;

import com.calvabex.droneapp.models.VehicleCommandRequest;

public class TizenRequest {

    public String type;
    public VehicleCommandRequest command;

}
