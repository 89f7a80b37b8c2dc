/*
 * Holds one VehicleCommandRequest given to the constructor; getSendCommandBody returns that object
 * itself and setSendCommandBody swaps it for another.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.VehicleCommandRequest;

public class SendCommandBody {

    private VehicleCommandRequest command;

    public SendCommandBody(VehicleCommandRequest command){
        this.command = command;
    }

    public VehicleCommandRequest getSendCommandBody() {
        return command;
    }

    public void setSendCommandBody(VehicleCommandRequest command) {
        this.command = command;
    }


}
