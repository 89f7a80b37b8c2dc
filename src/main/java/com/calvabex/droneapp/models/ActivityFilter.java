/*
 * Holds one saved activity log filter. It records an owner and id, the chosen vehicles and a name.
 * It also holds a date range given as start and end dates or as a duration, the command and alert
 * event types picked, and a shared flag. The selection flag is UI state: it is transient, so Java
 * serialization drops it, and the copy constructor does not carry it over, yet equals and hashCode
 * include it.
 */
package com.calvabex.droneapp.models;

import com.calvabex.droneapp.enums.LogEventsFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ActivityFilter {

  private Integer id;
  private int userId;
  private List<Integer> vehicleIds;
  private String filterName;
  private Date dateRangeStart;
  private Date dateRangeEnd;
  private Integer dateRangeDuration;
  private List<LogEventsFilter> selectedCommands;
  private List<LogEventsFilter> selectedAlerts;
  private boolean isShared;
  private transient boolean isSelected;

  public ActivityFilter() { }

  /**
   * Copies the three lists into new ArrayLists, so editing the copy's lists leaves the source
   * untouched; the Date objects are shared, not cloned. All three source lists must be non-null.
   */
  public ActivityFilter(ActivityFilter copy) {
    this.id = copy.id;
    this.userId = copy.userId;
    this.vehicleIds = new ArrayList<>(copy.vehicleIds);
    this.filterName = copy.filterName;
    this.dateRangeStart = copy.dateRangeStart;
    this.dateRangeEnd = copy.dateRangeEnd;
    this.dateRangeDuration = copy.dateRangeDuration;
    this.selectedCommands = new ArrayList<>(copy.selectedCommands);
    this.selectedAlerts = new ArrayList<>(copy.selectedAlerts);
    this.isShared = copy.isShared;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * The field is a primitive int, so this boxes it and never returns null; passing null to
   * setUserId throws NullPointerException on unboxing.
   */
  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  public List<Integer> getVehicleIds() {
    return vehicleIds;
  }

  public void setVehicleIds(List<Integer> vehicleIds) {
    this.vehicleIds = vehicleIds;
  }

  public String getFilterName() {
    return filterName;
  }

  public void setFilterName(String filterName) {
    this.filterName = filterName;
  }

  public Date getDateRangeStart() {
    return dateRangeStart;
  }

  public void setDateRangeStart(Date dateRangeStart) {
    this.dateRangeStart = dateRangeStart;
  }

  public Date getDateRangeEnd() {
    return dateRangeEnd;
  }

  public void setDateRangeEnd(Date dateRangeEnd) {
    this.dateRangeEnd = dateRangeEnd;
  }

  public Integer getDateRangeDuration() {
    return dateRangeDuration;
  }

  public void setDateRangeDuration(Integer dateRangeDuration) {
    this.dateRangeDuration = dateRangeDuration;
  }

  public List<LogEventsFilter> getSelectedCommands() {
    return selectedCommands;
  }

  public void setSelectedCommands(List<LogEventsFilter> selectedCommands) {
    this.selectedCommands = selectedCommands;
  }

  public List<LogEventsFilter> getSelectedAlerts() {
    return selectedAlerts;
  }

  public void setSelectedAlerts(List<LogEventsFilter> selectedAlerts) {
    this.selectedAlerts = selectedAlerts;
  }

  public Boolean getShared() {
    return isShared;
  }

  /**
   * As with setUserId, passing null throws NullPointerException when unboxing into the boolean
   * field.
   */
  public void setShared(Boolean shared) {
    isShared = shared;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ActivityFilter)) return false;
    ActivityFilter that = (ActivityFilter) o;
    // Vehicle ids, name and both event lists are compared with equals called on this object's
    // values, so these must be non-null here; id and the three date fields may be null on either
    // side.
    return getUserId().equals(that.getUserId()) && getShared() == that.getShared()
      && isSelected() == that.isSelected() && Objects.equals(getId(), that.getId())
      && getVehicleIds().equals(that.getVehicleIds())
      && getFilterName().equals(that.getFilterName())
      && Objects.equals(getDateRangeStart(), that.getDateRangeStart())
      && Objects.equals(getDateRangeEnd(), that.getDateRangeEnd())
      && Objects.equals(getDateRangeDuration(), that.getDateRangeDuration())
      && getSelectedCommands().equals(that.getSelectedCommands())
      && getSelectedAlerts().equals(that.getSelectedAlerts());
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal filters hash alike; calling
    // setSelected changes the hash, so a filter stored in a hash-based set is no longer found
    // after it.
    return Objects.hash(getId(), getUserId(), getVehicleIds(), getFilterName(), getDateRangeStart(), getDateRangeEnd(), getDateRangeDuration(), getSelectedCommands(), getSelectedAlerts(), getShared(), isSelected());
  }
}
