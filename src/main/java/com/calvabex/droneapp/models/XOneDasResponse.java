/*
 * Maps a JSON response of sensor settings through Gson field annotations. It covers a crash
 * detection level, g-sensor axis values, two shock levels, and tilt and window break sensor
 * values. Every field is a boxed Integer or an object, so a key missing from the JSON leaves its
 * getter returning null rather than 0.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XOneDasResponse {
  /**
   * SerializedName binds each field to its snake_case JSON key; Expose matters only when the Gson
   * instance is built to exclude fields without that annotation.
   */
  @SerializedName("crash_detection_level")
  @Expose
  private Integer crashDetectionLevel;

  @SerializedName("g_sensor")
  @Expose
  private GSensor gSensor;

  @SerializedName("shock_1_level")
  @Expose
  private Integer shock1Level;

  @SerializedName("shock_2_level")
  @Expose
  private Integer shock2Level;

  @SerializedName("tilt_sensor")
  @Expose
  private Integer tiltSensor;

  @SerializedName("window_break_sensor")
  @Expose
  private Integer windowBreakSensor;

  public Integer getCrashDetectionLevel() {
    return crashDetectionLevel;
  }

  public void setCrashDetectionLevel(Integer crashDetectionLevel) {
    this.crashDetectionLevel = crashDetectionLevel;
  }

  public GSensor getGSensor() {
    return gSensor;
  }

  public void setGSensor(GSensor gSensor) {
    this.gSensor = gSensor;
  }

  public Integer getShock1Level() {
    return shock1Level;
  }

  public void setShock1Level(Integer shock1Level) {
    this.shock1Level = shock1Level;
  }

  public Integer getShock2Level() {
    return shock2Level;
  }

  public void setShock2Level(Integer shock2Level) {
    this.shock2Level = shock2Level;
  }

  public Integer getTiltSensor() {
    return tiltSensor;
  }

  public void setTiltSensor(Integer tiltSensor) {
    this.tiltSensor = tiltSensor;
  }

  public Integer getWindowBreakSensor() {
    return windowBreakSensor;
  }

  public void setWindowBreakSensor(Integer windowBreakSensor) {
    this.windowBreakSensor = windowBreakSensor;
  }

  /**
   * Holds the x, y and z values of the nested g_sensor object; as a non-static inner class, each
   * instance is tied to an enclosing XOneDasResponse.
   */
  public class GSensor {
    @SerializedName("x")
    @Expose
    private Integer x;
    @SerializedName("y")
    @Expose
    private Integer y;
    @SerializedName("z")
    @Expose
    private Integer z;

    public Integer getX() {
      return x;
    }

    public void setX(Integer x) {
      this.x = x;
    }

    public Integer getY() {
      return y;
    }

    public void setY(Integer y) {
      this.y = y;
    }

    public Integer getZ() {
      return z;
    }

    public void setZ(Integer z) {
      this.z = z;
    }
  }
}
