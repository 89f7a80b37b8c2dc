/*
 * Holds the sensor sensitivity settings of a device, read from JSON by Gson, and turns them back
 * into a text command. Levels are stored in device order, and the Inverted accessors present them
 * flipped to the other end of the scale. copy gives an editable snapshot with its own GSensor, so
 * edits can be made and compared against the original before buildCommand serialises the stored
 * values.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DASConfigResponse {
    /**
     * Bounds for the stored levels that the inverted accessors keep in range: shock 1..9 maps to
     * 9..1, and tilt 1..2 maps to 2..1.
     */
    public static final int MAX_SHOCK_SENSITIVITY = 9;
    public static final int MAX_TILT_SENSITIVITY = 2;
    public static final int MAX_WINDOW_BREAK_SENSITIVITY = 9;
    public static final int MIN_SHOCK_SENSITIVITY = 1;
    public static final int MIN_TILT_SENSITIVITY = 1;
    public static final int MIN_WINDOW_BREAK_SENSITIVITY = 1;
    public static final int SENSOR_DISABLED = 0;
    public static final int SHOCK_SENSORS_DELTA = 2;
    @Expose
    @SerializedName("crash_detection_level")
    private Integer crashDetectionLevel;
    @Expose
    @SerializedName("g_sensor")
    private GSensor gSensor;
    @Expose
    @SerializedName("shock_1_level")
    private Integer shock1Level;
    @Expose
    @SerializedName("shock_2_level")
    private Integer shock2Level;
    @Expose
    @SerializedName("tilt_sensor")
    private Integer tiltSensor;
    @Expose
    @SerializedName("window_break_sensor")
    private Integer windowBreakSensor;

    /**
     * Three axis values sent as the last three fields of buildCommand; as an inner class, each
     * instance is tied to an enclosing DASConfigResponse.
     */
    public class GSensor {
        @Expose
        @SerializedName("x")
        private Integer x;
        @Expose
        @SerializedName("y")
        private Integer y;
        @Expose
        @SerializedName("z")
        private Integer z;

        public Integer getX() {
            return this.x;
        }

        public Integer getY() {
            return this.y;
        }

        public Integer getZ() {
            return this.z;
        }

        public void setX(Integer x) {
            this.x = x;
        }

        public void setY(Integer y) {
            this.y = y;
        }

        public void setZ(Integer z) {
            this.z = z;
        }

        public GSensor copy() {
            GSensor sensor = new GSensor();
            sensor.setX(this.x);
            sensor.setY(this.y);
            sensor.setZ(this.z);
            return sensor;
        }
    }

    /**
     * Stores 10 minus the given value, so setShock1Inverted(7) stores 3 and getShock1Inverted then
     * returns 7 again; a null argument or a null stored level throws NullPointerException on
     * unboxing, and the shock 2 and window break pairs work the same way.
     */
    public void setShock1Inverted(Integer shock1Level) {
        this.shock1Level = Integer.valueOf(10 - shock1Level.intValue());
    }

    public Integer getShock1Inverted() {
        return Integer.valueOf(10 - this.shock1Level.intValue());
    }

    public void setShock2Inverted(Integer shock2Level) {
        this.shock2Level = Integer.valueOf(10 - shock2Level.intValue());
    }

    public Integer getShock2Inverted() {
        return Integer.valueOf(10 - this.shock2Level.intValue());
    }

    public void setWindowBreakInverted(Integer windowBreakSensor) {
        this.windowBreakSensor = Integer.valueOf(10 - windowBreakSensor.intValue());
    }

    public Integer getWindowBreakInverted() {
        return Integer.valueOf(10 - this.windowBreakSensor.intValue());
    }

    /**
     * Tilt subtracts from 3 instead of 10 because its scale is only 1..2: an inverted 2 is stored
     * as 1, and an inverted 1 as 2.
     */
    public void setTiltInverted(Integer tiltSensor) {
        this.tiltSensor = Integer.valueOf(3 - tiltSensor.intValue());
    }

    public Integer getTiltInverted() {
        return Integer.valueOf(3 - this.tiltSensor.intValue());
    }

    /**
     * Joins the stored values, not the inverted ones, after the C39 prefix in a fixed order: shock
     * 1, shock 2, window break, tilt, crash detection, then x, y, z. For 3, 5, 4, 1, 2 and axes 0,
     * 0, 0 the result is C39,3,5,4,1,2,0,0,0. Any null field or a null gSensor throws
     * NullPointerException.
     */
    public String buildCommand() {
        return "C39,"
                .concat(String.join(",",
                this.shock1Level.toString(),
                this.shock2Level.toString(),
                this.windowBreakSensor.toString(),
                this.tiltSensor.toString(),
                this.crashDetectionLevel.toString(),
                this.gSensor.getX().toString(),
                this.gSensor.getY().toString(),
                this.gSensor.getZ().toString()));
    }

    /**
     * The Integer fields can be shared because Integer is immutable, but the GSensor is copied, so
     * changing the copy's axes leaves this object untouched; a null gSensor throws
     * NullPointerException here.
     */
    public DASConfigResponse copy() {
        DASConfigResponse response = new DASConfigResponse();
        response.setCrashDetectionLevel(this.crashDetectionLevel);
        response.setGSensor(this.gSensor.copy());
        response.setShock1Level(this.shock1Level);
        response.setShock2Level(this.shock2Level);
        response.setTiltSensor(this.tiltSensor);
        response.setWindowBreakSensor(this.windowBreakSensor);
        return response;
    }

    public Integer getCrashDetectionLevel() {
        return this.crashDetectionLevel;
    }

    public GSensor getGSensor() {
        return this.gSensor;
    }

    public Integer getShock1Level() {
        return this.shock1Level;
    }

    public Integer getShock2Level() {
        return this.shock2Level;
    }

    public Integer getTiltSensor() {
        return this.tiltSensor;
    }

    public Integer getWindowBreakSensor() {
        return this.windowBreakSensor;
    }

    public void setCrashDetectionLevel(Integer crashDetectionLevel) {
        this.crashDetectionLevel = crashDetectionLevel;
    }

    public void setGSensor(GSensor gSensor) {
        this.gSensor = gSensor;
    }

    public void setShock1Level(Integer shock1Level) {
        this.shock1Level = shock1Level;
    }

    public void setShock2Level(Integer shock2Level) {
        this.shock2Level = shock2Level;
    }

    public void setTiltSensor(Integer tiltSensor) {
        this.tiltSensor = tiltSensor;
    }

    public void setWindowBreakSensor(Integer windowBreakSensor) {
        this.windowBreakSensor = windowBreakSensor;
    }
}
