/*
 * Binds the views of the home_fragment layout to typed, public final fields, so callers reach each
 * view through a field instead of calling findViewById themselves. Either inflate overload builds
 * the tree from R.layout.home_fragment, may add it to a parent, and hands the root to bind; bind
 * can also be called directly on a tree inflated elsewhere. bind looks up each required id below
 * the root in a fixed order. It then either passes every found view to the private constructor or
 * throws a NullPointerException naming the first id it could not find. The root itself must be a
 * RelativeLayout, because bind casts it before building the binding, and once built a binding only
 * holds references and never changes them.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.home.widget.ControlsWidget;
import com.calvabex.droneapp.features.home.widget.DashcamWidget;
import com.calvabex.droneapp.widgets.HomeAlertView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A binding is immutable: every field is final and set once by the private constructor, which only
 * bind calls, so a new tree needs a new binding rather than an update. Each instance keeps strong
 * references to every bound view, so anything that holds the binding also keeps the whole view
 * tree reachable. Field declarations, constructor parameters, the lookups in bind and the
 * arguments of the final constructor call all follow one order, sorted by field name as text.
 * Keeping those four in step is what makes each field receive the view found under its own id.
 */
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * The object bind was given, narrowed to RelativeLayout; it is private, exposed only through
   * getRoot, and it is the view that inflate may add to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first id bind checks; when it is absent the scan stops at once and the error names
   * btn_refresh_home, whatever else may also be missing.
   */
  @NonNull
  public final Button btnRefreshHome;

  @NonNull
  public final ConstraintLayout clHomeStatus;

  /**
   * Typed ConstraintLayout despite the field name, so only View, ViewGroup and ConstraintLayout
   * members are available; image setters such as setImageResource are not.
   */
  @NonNull
  public final ConstraintLayout geofenceImageBackground;

  /**
   * The three Group fields are ConstraintLayout helpers: a Group draws nothing itself, and its
   * visibility and elevation are applied to each view it references in its ConstraintLayout, so a
   * referenced view's own visibility is not independent of the group's.
   */
  @NonNull
  public final Group grMaintenanceDueDate;

  @NonNull
  public final Group groupMaintenanceSharedVehicle;

  @NonNull
  public final Group groupNotHardwiredViews;

  /**
   * Eight fields share the HomeAlertView type, from havCloudUsageWarning to havWidgetOutage.
   * Because the compiler cannot tell them apart, swapping two of them in the constructor call
   * would still compile and bind each field to the other's view; only the position in the argument
   * list ties a field to its id.
   */
  @NonNull
  public final HomeAlertView havCloudUsageWarning;

  @NonNull
  public final HomeAlertView havDataUsageWarning;

  @NonNull
  public final HomeAlertView havDeviceUpgrade;

  @NonNull
  public final HomeAlertView havFirmwareUpdate;

  @NonNull
  public final HomeAlertView havVehicleTransfer;

  @NonNull
  public final HomeAlertView havWidgetActiveMaintenance;

  @NonNull
  public final HomeAlertView havWidgetMaintenance;

  @NonNull
  public final HomeAlertView havWidgetOutage;

  /**
   * Pull-to-refresh container; the SwipeRefreshLayout library calls its OnRefreshListener on a
   * pull gesture and keeps showing the spinner until setRefreshing(false) is called on it.
   */
  @NonNull
  public final SwipeRefreshLayout homefragmentSwipecontainer;

  /**
   * A RelativeLayout under its own id, distinct from the CircleImageView held in ivHomeDriversYou;
   * both are required lookups and neither is found through the other.
   */
  @NonNull
  public final RelativeLayout icDriversYou;

  @NonNull
  public final ImageView icDueForService;

  /**
   * A plain ImageView, while the counterpart ivHomePremiumPlanVehicleProfile is a CircleImageView,
   * so code that handles both profile images can share only the ImageView type.
   */
  @NonNull
  public final ImageView ivHomeBasicPlanVehicleProfile;

  @NonNull
  public final ImageView ivHomeBattery;

  /**
   * Fourteen battery level images are declared in text order of their names, so Level10 to Level14
   * come right after Level1 and before Level2, and bind checks them in that same order. No array
   * or list holds them, so code that walks the levels numerically must name each field in turn.
   */
  @NonNull
  public final ImageView ivHomeBatteryLevel1;

  @NonNull
  public final ImageView ivHomeBatteryLevel10;

  @NonNull
  public final ImageView ivHomeBatteryLevel11;

  @NonNull
  public final ImageView ivHomeBatteryLevel12;

  @NonNull
  public final ImageView ivHomeBatteryLevel13;

  @NonNull
  public final ImageView ivHomeBatteryLevel14;

  @NonNull
  public final ImageView ivHomeBatteryLevel2;

  @NonNull
  public final ImageView ivHomeBatteryLevel3;

  @NonNull
  public final ImageView ivHomeBatteryLevel4;

  @NonNull
  public final ImageView ivHomeBatteryLevel5;

  @NonNull
  public final ImageView ivHomeBatteryLevel6;

  @NonNull
  public final ImageView ivHomeBatteryLevel7;

  @NonNull
  public final ImageView ivHomeBatteryLevel8;

  @NonNull
  public final ImageView ivHomeBatteryLevel9;

  /**
   * CircleImageView comes from the hdodenhof library and extends ImageView, so the usual ImageView
   * setters work on the five driver and premium profile fields of this type.
   */
  @NonNull
  public final CircleImageView ivHomeDriversUser1;

  @NonNull
  public final CircleImageView ivHomeDriversUser2;

  @NonNull
  public final CircleImageView ivHomeDriversUser3;

  @NonNull
  public final CircleImageView ivHomeDriversUser4;

  @NonNull
  public final CircleImageView ivHomeDriversYou;

  /**
   * The keylocker area spreads over this image, the rlHomeKeylocker and rlHomeKeylockerPinEdit
   * containers, four View fields and ten TextViews, each bound by its own lookup.
   */
  @NonNull
  public final ImageView ivHomeKeylockerImage;

  @NonNull
  public final ImageView ivHomeLocationDetails;

  @NonNull
  public final ImageView ivHomeLowBatteryViolation;

  @NonNull
  public final ImageView ivHomePremiumPlanGeofence;

  @NonNull
  public final CircleImageView ivHomePremiumPlanVehicleProfile;

  /**
   * Despite its prefix this field is a plain View, so the lookup accepts any view class under
   * iv_home_status_divider and callers get only View members.
   */
  @NonNull
  public final View ivHomeStatusDivider;

  @NonNull
  public final ImageView ivHomeStatusDoor;

  @NonNull
  public final ImageView ivHomeStatusEngine;

  @NonNull
  public final ImageView ivHomeSystemFirmwareReleaseNotes;

  @NonNull
  public final ImageView ivHomeTemperatureVehicle;

  /**
   * ImageView under iv_toolbar_title. bind searches every depth below the root, so this view is
   * found whether or not it sits inside the toolbar.
   */
  @NonNull
  public final ImageView ivToolbarTitle;

  /**
   * Typed RelativeLayout, not LinearLayout, so LinearLayout members such as setOrientation are not
   * available here; llHomeSections and llPromosContainer are the LinearLayout fields.
   */
  @NonNull
  public final RelativeLayout llHomeBattery;

  /**
   * The LinearLayout under ll_home_sections; LinearLayout members such as setOrientation and
   * setWeightSum apply here, unlike on llHomeBattery.
   */
  @NonNull
  public final LinearLayout llHomeSections;

  /**
   * LinearLayout under the camelCase id llPromosContainer; bind only finds it and neither adds nor
   * removes any of its children.
   */
  @NonNull
  public final LinearLayout llPromosContainer;

  /**
   * Google Maps MapView; the Maps SDK requires the host to forward lifecycle calls such as
   * onCreate, onResume, onPause and onDestroy to it, and binding does none of that.
   */
  @NonNull
  public final MapView mapView;

  /**
   * ProgressBar under pb_home_maintenance; the platform clamps setProgress to the bar's range,
   * which defaults to 0 through 100, so a value of 150 shows as full unless setMax is changed.
   */
  @NonNull
  public final ProgressBar pbHomeMaintenance;

  @NonNull
  public final RelativeLayout rlDueForService;

  @NonNull
  public final RelativeLayout rlHomeBasicPlan;

  /**
   * rlHomeBattery and llHomeBattery are two separate RelativeLayout fields under rl_home_battery
   * and ll_home_battery; neither lookup depends on how the two are nested.
   */
  @NonNull
  public final RelativeLayout rlHomeBattery;

  /**
   * Container under rl_home_battery_violation; it shares a name with the ivHomeLowBatteryViolation
   * image, but each is looked up and checked on its own.
   */
  @NonNull
  public final RelativeLayout rlHomeBatteryViolation;

  @NonNull
  public final RelativeLayout rlHomeDrivers;

  /**
   * Four numbered driver slots each span three fields with the same suffix: a RelativeLayout here,
   * a CircleImageView in ivHomeDriversUserN and a TextView in tvHomeDriversUserN. All twelve are
   * required lookups, so removing a slot from the layout makes bind throw unless its fields are
   * removed too.
   */
  @NonNull
  public final RelativeLayout rlHomeDriversUser1;

  @NonNull
  public final RelativeLayout rlHomeDriversUser2;

  @NonNull
  public final RelativeLayout rlHomeDriversUser3;

  @NonNull
  public final RelativeLayout rlHomeDriversUser4;

  @NonNull
  public final RelativeLayout rlHomeKeylocker;

  @NonNull
  public final RelativeLayout rlHomeKeylockerPinEdit;

  @NonNull
  public final RelativeLayout rlHomeLocation;

  @NonNull
  public final RelativeLayout rlHomeLocationText;

  @NonNull
  public final RelativeLayout rlHomeMaintenance;

  @NonNull
  public final RelativeLayout rlHomePremiumPlan;

  @NonNull
  public final RelativeLayout rlHomeSystem;

  @NonNull
  public final RelativeLayout rlHomeTemperature;

  @NonNull
  public final RelativeLayout rlHomeVehicleNameAndDesc;

  /**
   * Typed ConstraintLayout despite its prefix, so RelativeLayout.LayoutParams rules do not apply
   * to its children; constraints do.
   */
  @NonNull
  public final ConstraintLayout rlMaintenanceDetails;

  @NonNull
  public final RelativeLayout rlPbHomeMaintenance;

  @NonNull
  public final RelativeLayout rlTemperatureInside;

  /**
   * ScrollView under sv_home; the platform allows a ScrollView only one direct child, so whatever
   * it scrolls sits under a single container.
   */
  @NonNull
  public final ScrollView svHome;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar; it is the type
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Vehicle name and make-model text for the basic plan card; the premium card has its own pair in
   * tvHomePremiumPlanVehicleName and tvHomePremiumPlanVehicleMakeModel, so text set on one pair
   * never shows in the other.
   */
  @NonNull
  public final TextView tvHomeBasicPlanVehicleMakeModel;

  @NonNull
  public final TextView tvHomeBasicPlanVehicleName;

  /**
   * Four battery text fields, from tvHomeBatteryText to tvHomeBatteryVolt; like every field here
   * each is a separate lookup, so if two layout elements shared one id only the first one bind
   * reaches would be bound.
   */
  @NonNull
  public final TextView tvHomeBatteryText;

  @NonNull
  public final TextView tvHomeBatteryTimeDate;

  @NonNull
  public final TextView tvHomeBatteryTitle;

  @NonNull
  public final TextView tvHomeBatteryVolt;

  /**
   * Drivers area text: the title, the four per-slot names and tvHomeDriversViewall are separate
   * required TextViews, so each needs its own id in the layout.
   */
  @NonNull
  public final TextView tvHomeDriversTitle;

  @NonNull
  public final TextView tvHomeDriversUser1;

  @NonNull
  public final TextView tvHomeDriversUser2;

  @NonNull
  public final TextView tvHomeDriversUser3;

  @NonNull
  public final TextView tvHomeDriversUser4;

  @NonNull
  public final TextView tvHomeDriversViewall;

  /**
   * A Button despite the tv prefix; Button extends TextView, so setText and other TextView members
   * still apply, and it is clickable without extra setup.
   */
  @NonNull
  public final Button tvHomeEdit;

  /**
   * Ten keylocker text fields, with titles and values in separate TextViews such as
   * tvHomeKeylockerKey and tvHomeKeylockerKeyTitle, so writing a value leaves its title untouched.
   */
  @NonNull
  public final TextView tvHomeKeylockerKey;

  @NonNull
  public final TextView tvHomeKeylockerKeyTitle;

  @NonNull
  public final TextView tvHomeKeylockerPinEdit;

  @NonNull
  public final TextView tvHomeKeylockerRoof;

  @NonNull
  public final TextView tvHomeKeylockerRoofTitle;

  @NonNull
  public final TextView tvHomeKeylockerStatus;

  @NonNull
  public final TextView tvHomeKeylockerStatusTitle;

  @NonNull
  public final TextView tvHomeKeylockerTimeDate;

  @NonNull
  public final TextView tvHomeKeylockerTitle;

  @NonNull
  public final TextView tvHomeLocationAddress;

  @NonNull
  public final TextView tvHomeLocationTimeDate;

  @NonNull
  public final TextView tvHomeLocationTitle;

  /**
   * Nine maintenance TextViews, from tvHomeMaintenanceEdit to tvHomeMaintenanceTitle; with
   * pbHomeMaintenance, rlPbHomeMaintenance, rlHomeMaintenance, rlMaintenanceDetails and two Group
   * fields they are all required, so a layout variant cannot leave out part of the maintenance
   * area.
   */
  @NonNull
  public final TextView tvHomeMaintenanceEdit;

  @NonNull
  public final TextView tvHomeMaintenanceInterval;

  @NonNull
  public final TextView tvHomeMaintenanceIntervalMiles;

  @NonNull
  public final TextView tvHomeMaintenanceMiles;

  @NonNull
  public final TextView tvHomeMaintenanceMilesUntilService;

  @NonNull
  public final TextView tvHomeMaintenanceNextDate;

  @NonNull
  public final TextView tvHomeMaintenanceNextServiceDate;

  @NonNull
  public final TextView tvHomeMaintenanceNoAlert;

  @NonNull
  public final TextView tvHomeMaintenanceTitle;

  @NonNull
  public final TextView tvHomePremiumPlanVehicleMakeModel;

  @NonNull
  public final TextView tvHomePremiumPlanVehicleName;

  /**
   * Twelve status text fields, several paired by name such as tvHomeStatusHood and
   * tvHomeStatusHoodOpenStatus; each pair is two views, so updating one text leaves the other as
   * it was.
   */
  @NonNull
  public final TextView tvHomeStatusAlarm;

  @NonNull
  public final TextView tvHomeStatusAlarmStatus;

  @NonNull
  public final TextView tvHomeStatusDoorsLockStatus;

  @NonNull
  public final TextView tvHomeStatusDoorsOpenStatus;

  @NonNull
  public final TextView tvHomeStatusDoorstatus;

  @NonNull
  public final TextView tvHomeStatusEngine;

  @NonNull
  public final TextView tvHomeStatusHood;

  @NonNull
  public final TextView tvHomeStatusHoodOpenStatus;

  @NonNull
  public final TextView tvHomeStatusTimeDate;

  @NonNull
  public final TextView tvHomeStatusTitle;

  @NonNull
  public final TextView tvHomeStatusTrunk;

  @NonNull
  public final TextView tvHomeStatusTrunkOpenStatus;

  /**
   * Casing differs between tvHomeSystemCellStrengthText and tvHomeSystemCellstrengthTitle, and
   * their ids differ the same way, cell_strength against cellstrength. Uppercase sorts before
   * lowercase, which is why the Text field precedes the Title field here and in bind.
   */
  @NonNull
  public final TextView tvHomeSystemCellStrengthText;

  @NonNull
  public final TextView tvHomeSystemCellstrengthTitle;

  @NonNull
  public final TextView tvHomeSystemFirmwareText;

  @NonNull
  public final TextView tvHomeSystemFirmwareTitle;

  @NonNull
  public final TextView tvHomeSystemModuleText;

  @NonNull
  public final TextView tvHomeSystemModuleTitle;

  @NonNull
  public final TextView tvHomeSystemTimeDate;

  @NonNull
  public final TextView tvHomeSystemTitle;

  /**
   * Four temperature text fields; tvHomeTemperatureUnit is its own view, so a value written to
   * tvHomeTemperatureText does not change the unit shown beside it.
   */
  @NonNull
  public final TextView tvHomeTemperatureText;

  @NonNull
  public final TextView tvHomeTemperatureTimeDate;

  @NonNull
  public final TextView tvHomeTemperatureTitle;

  @NonNull
  public final TextView tvHomeTemperatureUnit;

  /**
   * Eighteen fields from viewBatteryStatusTitle to viewHomeTemperatureTitle are typed plain View,
   * so their lookups accept any view class and callers get only View members such as setVisibility
   * and setBackground.
   */
  @NonNull
  public final View viewBatteryStatusTitle;

  @NonNull
  public final View viewHomeBatteryTitle;

  @NonNull
  public final View viewHomeKeylocker;

  @NonNull
  public final View viewHomeKeylockerKey;

  @NonNull
  public final View viewHomeKeylockerPin;

  @NonNull
  public final View viewHomeKeylockerRoof;

  @NonNull
  public final View viewHomeMaintenanceInterval;

  @NonNull
  public final View viewHomeMaintenanceMilesUntilService;

  @NonNull
  public final View viewHomeMaintenanceTitle;

  @NonNull
  public final View viewHomeStatusAlarm;

  @NonNull
  public final View viewHomeStatusDoorstatus;

  @NonNull
  public final View viewHomeStatusEngine;

  @NonNull
  public final View viewHomeStatusTitle;

  @NonNull
  public final View viewHomeStatusTrunk;

  @NonNull
  public final View viewHomeSystemCellstrength;

  @NonNull
  public final View viewHomeSystemFirmware;

  @NonNull
  public final View viewHomeSystemTitle;

  @NonNull
  public final View viewHomeTemperatureTitle;

  /**
   * One of the last two lookups in bind, after every View field, so a missing widgetControls is
   * reported only when all earlier ids are present.
   */
  @NonNull
  public final ControlsWidget widgetControls;

  /**
   * The final required id; passing its check in bind means every lookup succeeded.
   */
  @NonNull
  public final DashcamWidget widgetDashcam;

  private HomeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefreshHome,
      @NonNull ConstraintLayout clHomeStatus, @NonNull ConstraintLayout geofenceImageBackground,
      @NonNull Group grMaintenanceDueDate, @NonNull Group groupMaintenanceSharedVehicle,
      @NonNull Group groupNotHardwiredViews, @NonNull HomeAlertView havCloudUsageWarning,
      @NonNull HomeAlertView havDataUsageWarning, @NonNull HomeAlertView havDeviceUpgrade,
      @NonNull HomeAlertView havFirmwareUpdate, @NonNull HomeAlertView havVehicleTransfer,
      @NonNull HomeAlertView havWidgetActiveMaintenance, @NonNull HomeAlertView havWidgetMaintenance,
      @NonNull HomeAlertView havWidgetOutage, @NonNull SwipeRefreshLayout homefragmentSwipecontainer,
      @NonNull RelativeLayout icDriversYou, @NonNull ImageView icDueForService,
      @NonNull ImageView ivHomeBasicPlanVehicleProfile, @NonNull ImageView ivHomeBattery,
      @NonNull ImageView ivHomeBatteryLevel1, @NonNull ImageView ivHomeBatteryLevel10,
      @NonNull ImageView ivHomeBatteryLevel11, @NonNull ImageView ivHomeBatteryLevel12,
      @NonNull ImageView ivHomeBatteryLevel13, @NonNull ImageView ivHomeBatteryLevel14,
      @NonNull ImageView ivHomeBatteryLevel2, @NonNull ImageView ivHomeBatteryLevel3,
      @NonNull ImageView ivHomeBatteryLevel4, @NonNull ImageView ivHomeBatteryLevel5,
      @NonNull ImageView ivHomeBatteryLevel6, @NonNull ImageView ivHomeBatteryLevel7,
      @NonNull ImageView ivHomeBatteryLevel8, @NonNull ImageView ivHomeBatteryLevel9,
      @NonNull CircleImageView ivHomeDriversUser1, @NonNull CircleImageView ivHomeDriversUser2,
      @NonNull CircleImageView ivHomeDriversUser3, @NonNull CircleImageView ivHomeDriversUser4,
      @NonNull CircleImageView ivHomeDriversYou, @NonNull ImageView ivHomeKeylockerImage,
      @NonNull ImageView ivHomeLocationDetails, @NonNull ImageView ivHomeLowBatteryViolation,
      @NonNull ImageView ivHomePremiumPlanGeofence,
      @NonNull CircleImageView ivHomePremiumPlanVehicleProfile, @NonNull View ivHomeStatusDivider,
      @NonNull ImageView ivHomeStatusDoor, @NonNull ImageView ivHomeStatusEngine,
      @NonNull ImageView ivHomeSystemFirmwareReleaseNotes,
      @NonNull ImageView ivHomeTemperatureVehicle, @NonNull ImageView ivToolbarTitle,
      @NonNull RelativeLayout llHomeBattery, @NonNull LinearLayout llHomeSections,
      @NonNull LinearLayout llPromosContainer, @NonNull MapView mapView,
      @NonNull ProgressBar pbHomeMaintenance, @NonNull RelativeLayout rlDueForService,
      @NonNull RelativeLayout rlHomeBasicPlan, @NonNull RelativeLayout rlHomeBattery,
      @NonNull RelativeLayout rlHomeBatteryViolation, @NonNull RelativeLayout rlHomeDrivers,
      @NonNull RelativeLayout rlHomeDriversUser1, @NonNull RelativeLayout rlHomeDriversUser2,
      @NonNull RelativeLayout rlHomeDriversUser3, @NonNull RelativeLayout rlHomeDriversUser4,
      @NonNull RelativeLayout rlHomeKeylocker, @NonNull RelativeLayout rlHomeKeylockerPinEdit,
      @NonNull RelativeLayout rlHomeLocation, @NonNull RelativeLayout rlHomeLocationText,
      @NonNull RelativeLayout rlHomeMaintenance, @NonNull RelativeLayout rlHomePremiumPlan,
      @NonNull RelativeLayout rlHomeSystem, @NonNull RelativeLayout rlHomeTemperature,
      @NonNull RelativeLayout rlHomeVehicleNameAndDesc,
      @NonNull ConstraintLayout rlMaintenanceDetails, @NonNull RelativeLayout rlPbHomeMaintenance,
      @NonNull RelativeLayout rlTemperatureInside, @NonNull ScrollView svHome,
      @NonNull Toolbar toolbar, @NonNull TextView tvHomeBasicPlanVehicleMakeModel,
      @NonNull TextView tvHomeBasicPlanVehicleName, @NonNull TextView tvHomeBatteryText,
      @NonNull TextView tvHomeBatteryTimeDate, @NonNull TextView tvHomeBatteryTitle,
      @NonNull TextView tvHomeBatteryVolt, @NonNull TextView tvHomeDriversTitle,
      @NonNull TextView tvHomeDriversUser1, @NonNull TextView tvHomeDriversUser2,
      @NonNull TextView tvHomeDriversUser3, @NonNull TextView tvHomeDriversUser4,
      @NonNull TextView tvHomeDriversViewall, @NonNull Button tvHomeEdit,
      @NonNull TextView tvHomeKeylockerKey, @NonNull TextView tvHomeKeylockerKeyTitle,
      @NonNull TextView tvHomeKeylockerPinEdit, @NonNull TextView tvHomeKeylockerRoof,
      @NonNull TextView tvHomeKeylockerRoofTitle, @NonNull TextView tvHomeKeylockerStatus,
      @NonNull TextView tvHomeKeylockerStatusTitle, @NonNull TextView tvHomeKeylockerTimeDate,
      @NonNull TextView tvHomeKeylockerTitle, @NonNull TextView tvHomeLocationAddress,
      @NonNull TextView tvHomeLocationTimeDate, @NonNull TextView tvHomeLocationTitle,
      @NonNull TextView tvHomeMaintenanceEdit, @NonNull TextView tvHomeMaintenanceInterval,
      @NonNull TextView tvHomeMaintenanceIntervalMiles, @NonNull TextView tvHomeMaintenanceMiles,
      @NonNull TextView tvHomeMaintenanceMilesUntilService,
      @NonNull TextView tvHomeMaintenanceNextDate, @NonNull TextView tvHomeMaintenanceNextServiceDate,
      @NonNull TextView tvHomeMaintenanceNoAlert, @NonNull TextView tvHomeMaintenanceTitle,
      @NonNull TextView tvHomePremiumPlanVehicleMakeModel,
      @NonNull TextView tvHomePremiumPlanVehicleName, @NonNull TextView tvHomeStatusAlarm,
      @NonNull TextView tvHomeStatusAlarmStatus, @NonNull TextView tvHomeStatusDoorsLockStatus,
      @NonNull TextView tvHomeStatusDoorsOpenStatus, @NonNull TextView tvHomeStatusDoorstatus,
      @NonNull TextView tvHomeStatusEngine, @NonNull TextView tvHomeStatusHood,
      @NonNull TextView tvHomeStatusHoodOpenStatus, @NonNull TextView tvHomeStatusTimeDate,
      @NonNull TextView tvHomeStatusTitle, @NonNull TextView tvHomeStatusTrunk,
      @NonNull TextView tvHomeStatusTrunkOpenStatus, @NonNull TextView tvHomeSystemCellStrengthText,
      @NonNull TextView tvHomeSystemCellstrengthTitle, @NonNull TextView tvHomeSystemFirmwareText,
      @NonNull TextView tvHomeSystemFirmwareTitle, @NonNull TextView tvHomeSystemModuleText,
      @NonNull TextView tvHomeSystemModuleTitle, @NonNull TextView tvHomeSystemTimeDate,
      @NonNull TextView tvHomeSystemTitle, @NonNull TextView tvHomeTemperatureText,
      @NonNull TextView tvHomeTemperatureTimeDate, @NonNull TextView tvHomeTemperatureTitle,
      @NonNull TextView tvHomeTemperatureUnit, @NonNull View viewBatteryStatusTitle,
      @NonNull View viewHomeBatteryTitle, @NonNull View viewHomeKeylocker,
      @NonNull View viewHomeKeylockerKey, @NonNull View viewHomeKeylockerPin,
      @NonNull View viewHomeKeylockerRoof, @NonNull View viewHomeMaintenanceInterval,
      @NonNull View viewHomeMaintenanceMilesUntilService, @NonNull View viewHomeMaintenanceTitle,
      @NonNull View viewHomeStatusAlarm, @NonNull View viewHomeStatusDoorstatus,
      @NonNull View viewHomeStatusEngine, @NonNull View viewHomeStatusTitle,
      @NonNull View viewHomeStatusTrunk, @NonNull View viewHomeSystemCellstrength,
      @NonNull View viewHomeSystemFirmware, @NonNull View viewHomeSystemTitle,
      @NonNull View viewHomeTemperatureTitle, @NonNull ControlsWidget widgetControls,
      @NonNull DashcamWidget widgetDashcam) {
    // Each argument is stored as given, with no checks and no copying of the view objects; the
    // order of these assignments has no effect.
    this.rootView = rootView;
    this.btnRefreshHome = btnRefreshHome;
    this.clHomeStatus = clHomeStatus;
    this.geofenceImageBackground = geofenceImageBackground;
    this.grMaintenanceDueDate = grMaintenanceDueDate;
    this.groupMaintenanceSharedVehicle = groupMaintenanceSharedVehicle;
    this.groupNotHardwiredViews = groupNotHardwiredViews;
    this.havCloudUsageWarning = havCloudUsageWarning;
    this.havDataUsageWarning = havDataUsageWarning;
    this.havDeviceUpgrade = havDeviceUpgrade;
    this.havFirmwareUpdate = havFirmwareUpdate;
    this.havVehicleTransfer = havVehicleTransfer;
    this.havWidgetActiveMaintenance = havWidgetActiveMaintenance;
    this.havWidgetMaintenance = havWidgetMaintenance;
    this.havWidgetOutage = havWidgetOutage;
    this.homefragmentSwipecontainer = homefragmentSwipecontainer;
    this.icDriversYou = icDriversYou;
    this.icDueForService = icDueForService;
    this.ivHomeBasicPlanVehicleProfile = ivHomeBasicPlanVehicleProfile;
    this.ivHomeBattery = ivHomeBattery;
    this.ivHomeBatteryLevel1 = ivHomeBatteryLevel1;
    this.ivHomeBatteryLevel10 = ivHomeBatteryLevel10;
    this.ivHomeBatteryLevel11 = ivHomeBatteryLevel11;
    this.ivHomeBatteryLevel12 = ivHomeBatteryLevel12;
    this.ivHomeBatteryLevel13 = ivHomeBatteryLevel13;
    this.ivHomeBatteryLevel14 = ivHomeBatteryLevel14;
    this.ivHomeBatteryLevel2 = ivHomeBatteryLevel2;
    this.ivHomeBatteryLevel3 = ivHomeBatteryLevel3;
    this.ivHomeBatteryLevel4 = ivHomeBatteryLevel4;
    this.ivHomeBatteryLevel5 = ivHomeBatteryLevel5;
    this.ivHomeBatteryLevel6 = ivHomeBatteryLevel6;
    this.ivHomeBatteryLevel7 = ivHomeBatteryLevel7;
    this.ivHomeBatteryLevel8 = ivHomeBatteryLevel8;
    this.ivHomeBatteryLevel9 = ivHomeBatteryLevel9;
    this.ivHomeDriversUser1 = ivHomeDriversUser1;
    this.ivHomeDriversUser2 = ivHomeDriversUser2;
    this.ivHomeDriversUser3 = ivHomeDriversUser3;
    this.ivHomeDriversUser4 = ivHomeDriversUser4;
    this.ivHomeDriversYou = ivHomeDriversYou;
    this.ivHomeKeylockerImage = ivHomeKeylockerImage;
    this.ivHomeLocationDetails = ivHomeLocationDetails;
    this.ivHomeLowBatteryViolation = ivHomeLowBatteryViolation;
    this.ivHomePremiumPlanGeofence = ivHomePremiumPlanGeofence;
    this.ivHomePremiumPlanVehicleProfile = ivHomePremiumPlanVehicleProfile;
    this.ivHomeStatusDivider = ivHomeStatusDivider;
    this.ivHomeStatusDoor = ivHomeStatusDoor;
    this.ivHomeStatusEngine = ivHomeStatusEngine;
    this.ivHomeSystemFirmwareReleaseNotes = ivHomeSystemFirmwareReleaseNotes;
    this.ivHomeTemperatureVehicle = ivHomeTemperatureVehicle;
    this.ivToolbarTitle = ivToolbarTitle;
    this.llHomeBattery = llHomeBattery;
    this.llHomeSections = llHomeSections;
    this.llPromosContainer = llPromosContainer;
    this.mapView = mapView;
    this.pbHomeMaintenance = pbHomeMaintenance;
    this.rlDueForService = rlDueForService;
    this.rlHomeBasicPlan = rlHomeBasicPlan;
    this.rlHomeBattery = rlHomeBattery;
    this.rlHomeBatteryViolation = rlHomeBatteryViolation;
    this.rlHomeDrivers = rlHomeDrivers;
    this.rlHomeDriversUser1 = rlHomeDriversUser1;
    this.rlHomeDriversUser2 = rlHomeDriversUser2;
    this.rlHomeDriversUser3 = rlHomeDriversUser3;
    this.rlHomeDriversUser4 = rlHomeDriversUser4;
    this.rlHomeKeylocker = rlHomeKeylocker;
    this.rlHomeKeylockerPinEdit = rlHomeKeylockerPinEdit;
    this.rlHomeLocation = rlHomeLocation;
    this.rlHomeLocationText = rlHomeLocationText;
    this.rlHomeMaintenance = rlHomeMaintenance;
    this.rlHomePremiumPlan = rlHomePremiumPlan;
    this.rlHomeSystem = rlHomeSystem;
    this.rlHomeTemperature = rlHomeTemperature;
    this.rlHomeVehicleNameAndDesc = rlHomeVehicleNameAndDesc;
    this.rlMaintenanceDetails = rlMaintenanceDetails;
    this.rlPbHomeMaintenance = rlPbHomeMaintenance;
    this.rlTemperatureInside = rlTemperatureInside;
    this.svHome = svHome;
    this.toolbar = toolbar;
    this.tvHomeBasicPlanVehicleMakeModel = tvHomeBasicPlanVehicleMakeModel;
    this.tvHomeBasicPlanVehicleName = tvHomeBasicPlanVehicleName;
    this.tvHomeBatteryText = tvHomeBatteryText;
    this.tvHomeBatteryTimeDate = tvHomeBatteryTimeDate;
    this.tvHomeBatteryTitle = tvHomeBatteryTitle;
    this.tvHomeBatteryVolt = tvHomeBatteryVolt;
    this.tvHomeDriversTitle = tvHomeDriversTitle;
    this.tvHomeDriversUser1 = tvHomeDriversUser1;
    this.tvHomeDriversUser2 = tvHomeDriversUser2;
    this.tvHomeDriversUser3 = tvHomeDriversUser3;
    this.tvHomeDriversUser4 = tvHomeDriversUser4;
    this.tvHomeDriversViewall = tvHomeDriversViewall;
    this.tvHomeEdit = tvHomeEdit;
    this.tvHomeKeylockerKey = tvHomeKeylockerKey;
    this.tvHomeKeylockerKeyTitle = tvHomeKeylockerKeyTitle;
    this.tvHomeKeylockerPinEdit = tvHomeKeylockerPinEdit;
    this.tvHomeKeylockerRoof = tvHomeKeylockerRoof;
    this.tvHomeKeylockerRoofTitle = tvHomeKeylockerRoofTitle;
    this.tvHomeKeylockerStatus = tvHomeKeylockerStatus;
    this.tvHomeKeylockerStatusTitle = tvHomeKeylockerStatusTitle;
    this.tvHomeKeylockerTimeDate = tvHomeKeylockerTimeDate;
    this.tvHomeKeylockerTitle = tvHomeKeylockerTitle;
    this.tvHomeLocationAddress = tvHomeLocationAddress;
    this.tvHomeLocationTimeDate = tvHomeLocationTimeDate;
    this.tvHomeLocationTitle = tvHomeLocationTitle;
    this.tvHomeMaintenanceEdit = tvHomeMaintenanceEdit;
    this.tvHomeMaintenanceInterval = tvHomeMaintenanceInterval;
    this.tvHomeMaintenanceIntervalMiles = tvHomeMaintenanceIntervalMiles;
    this.tvHomeMaintenanceMiles = tvHomeMaintenanceMiles;
    this.tvHomeMaintenanceMilesUntilService = tvHomeMaintenanceMilesUntilService;
    this.tvHomeMaintenanceNextDate = tvHomeMaintenanceNextDate;
    this.tvHomeMaintenanceNextServiceDate = tvHomeMaintenanceNextServiceDate;
    this.tvHomeMaintenanceNoAlert = tvHomeMaintenanceNoAlert;
    this.tvHomeMaintenanceTitle = tvHomeMaintenanceTitle;
    this.tvHomePremiumPlanVehicleMakeModel = tvHomePremiumPlanVehicleMakeModel;
    this.tvHomePremiumPlanVehicleName = tvHomePremiumPlanVehicleName;
    this.tvHomeStatusAlarm = tvHomeStatusAlarm;
    this.tvHomeStatusAlarmStatus = tvHomeStatusAlarmStatus;
    this.tvHomeStatusDoorsLockStatus = tvHomeStatusDoorsLockStatus;
    this.tvHomeStatusDoorsOpenStatus = tvHomeStatusDoorsOpenStatus;
    this.tvHomeStatusDoorstatus = tvHomeStatusDoorstatus;
    this.tvHomeStatusEngine = tvHomeStatusEngine;
    this.tvHomeStatusHood = tvHomeStatusHood;
    this.tvHomeStatusHoodOpenStatus = tvHomeStatusHoodOpenStatus;
    this.tvHomeStatusTimeDate = tvHomeStatusTimeDate;
    this.tvHomeStatusTitle = tvHomeStatusTitle;
    this.tvHomeStatusTrunk = tvHomeStatusTrunk;
    this.tvHomeStatusTrunkOpenStatus = tvHomeStatusTrunkOpenStatus;
    this.tvHomeSystemCellStrengthText = tvHomeSystemCellStrengthText;
    this.tvHomeSystemCellstrengthTitle = tvHomeSystemCellstrengthTitle;
    this.tvHomeSystemFirmwareText = tvHomeSystemFirmwareText;
    this.tvHomeSystemFirmwareTitle = tvHomeSystemFirmwareTitle;
    this.tvHomeSystemModuleText = tvHomeSystemModuleText;
    this.tvHomeSystemModuleTitle = tvHomeSystemModuleTitle;
    this.tvHomeSystemTimeDate = tvHomeSystemTimeDate;
    this.tvHomeSystemTitle = tvHomeSystemTitle;
    this.tvHomeTemperatureText = tvHomeTemperatureText;
    this.tvHomeTemperatureTimeDate = tvHomeTemperatureTimeDate;
    this.tvHomeTemperatureTitle = tvHomeTemperatureTitle;
    this.tvHomeTemperatureUnit = tvHomeTemperatureUnit;
    this.viewBatteryStatusTitle = viewBatteryStatusTitle;
    this.viewHomeBatteryTitle = viewHomeBatteryTitle;
    this.viewHomeKeylocker = viewHomeKeylocker;
    this.viewHomeKeylockerKey = viewHomeKeylockerKey;
    this.viewHomeKeylockerPin = viewHomeKeylockerPin;
    this.viewHomeKeylockerRoof = viewHomeKeylockerRoof;
    this.viewHomeMaintenanceInterval = viewHomeMaintenanceInterval;
    this.viewHomeMaintenanceMilesUntilService = viewHomeMaintenanceMilesUntilService;
    this.viewHomeMaintenanceTitle = viewHomeMaintenanceTitle;
    this.viewHomeStatusAlarm = viewHomeStatusAlarm;
    this.viewHomeStatusDoorstatus = viewHomeStatusDoorstatus;
    this.viewHomeStatusEngine = viewHomeStatusEngine;
    this.viewHomeStatusTitle = viewHomeStatusTitle;
    this.viewHomeStatusTrunk = viewHomeStatusTrunk;
    this.viewHomeSystemCellstrength = viewHomeSystemCellstrength;
    this.viewHomeSystemFirmware = viewHomeSystemFirmware;
    this.viewHomeSystemTitle = viewHomeSystemTitle;
    this.viewHomeTemperatureTitle = viewHomeTemperatureTitle;
    this.widgetControls = widgetControls;
    this.widgetDashcam = widgetDashcam;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to RelativeLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored reference, the same object bind received, with no new lookup.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams; whoever later adds the root to a container decides its layout parameters.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Always passes false, so the parent.addView branch can never be reached through this
    // overload.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets LayoutInflater build the root's LayoutParams for that parent type even
   * when attachToParent is false. With attachToParent true, parent must not be null, since addView
   * is called on it. In a fragment's onCreateView the container is normally passed with false,
   * because the FragmentManager adds the returned view itself.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind needs; attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view the root stays
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, such as the view a fragment receives in onViewCreated.
   * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView and
   * returns null when no view matches; those nulls drive the checks. No state is kept between
   * calls, so binding the same tree twice yields two bindings holding the same views.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Any required view that is absent leaves the block with its id set for the error below.
    int id;
    // The labeled block lets a single break skip the return and reach the shared error path.
    // Lookups run strictly in order, so the first absent id ends the scan: if both
    // iv_home_battery_level3 and toolbar were missing, only iv_home_battery_level3 would be
    // reported, since it is checked first.
    missingId: {
      // Each step writes id before its lookup, so at any break id already holds the id that just
      // failed.
      id = R.id.btn_refresh_home;
      // findChildViewById is generic, so the cast to Button happens at this assignment: a view
      // with this id but another class throws ClassCastException here rather than taking the
      // missing-view path. The same holds for every typed lookup below.
      Button btnRefreshHome = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshHome == null) {
        break missingId;
      }

      id = R.id.cl_home_status;
      ConstraintLayout clHomeStatus = ViewBindings.findChildViewById(rootView, id);
      if (clHomeStatus == null) {
        break missingId;
      }

      id = R.id.geofence_image_background;
      ConstraintLayout geofenceImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (geofenceImageBackground == null) {
        break missingId;
      }

      // This id is written in camelCase while its neighbours use snake_case; the lookup uses the
      // id exactly as the R class declares it, so a rename in the layout changes the constant read
      // here.
      id = R.id.grMaintenanceDueDate;
      Group grMaintenanceDueDate = ViewBindings.findChildViewById(rootView, id);
      if (grMaintenanceDueDate == null) {
        break missingId;
      }

      id = R.id.group_maintenance_shared_vehicle;
      Group groupMaintenanceSharedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (groupMaintenanceSharedVehicle == null) {
        break missingId;
      }

      id = R.id.group_not_hardwired_views;
      Group groupNotHardwiredViews = ViewBindings.findChildViewById(rootView, id);
      if (groupNotHardwiredViews == null) {
        break missingId;
      }

      // The eight alert views are as required as everything else: a layout variant that leaves out
      // any one of these ids makes bind throw instead of binding without that alert.
      id = R.id.hav_cloud_usage_warning;
      HomeAlertView havCloudUsageWarning = ViewBindings.findChildViewById(rootView, id);
      if (havCloudUsageWarning == null) {
        break missingId;
      }

      id = R.id.hav_data_usage_warning;
      HomeAlertView havDataUsageWarning = ViewBindings.findChildViewById(rootView, id);
      if (havDataUsageWarning == null) {
        break missingId;
      }

      id = R.id.hav_device_upgrade;
      HomeAlertView havDeviceUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (havDeviceUpgrade == null) {
        break missingId;
      }

      id = R.id.hav_firmware_update;
      HomeAlertView havFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (havFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.hav_vehicle_transfer;
      HomeAlertView havVehicleTransfer = ViewBindings.findChildViewById(rootView, id);
      if (havVehicleTransfer == null) {
        break missingId;
      }

      id = R.id.hav_widget_active_maintenance;
      HomeAlertView havWidgetActiveMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (havWidgetActiveMaintenance == null) {
        break missingId;
      }

      id = R.id.hav_widget_maintenance;
      HomeAlertView havWidgetMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (havWidgetMaintenance == null) {
        break missingId;
      }

      id = R.id.hav_widget_outage;
      HomeAlertView havWidgetOutage = ViewBindings.findChildViewById(rootView, id);
      if (havWidgetOutage == null) {
        break missingId;
      }

      // The swipe container is searched for below rootView like every other view; the root itself
      // is only cast at the end, never looked up.
      id = R.id.homefragment_swipecontainer;
      SwipeRefreshLayout homefragmentSwipecontainer = ViewBindings.findChildViewById(rootView, id);
      if (homefragmentSwipecontainer == null) {
        break missingId;
      }

      id = R.id.ic_drivers_you;
      RelativeLayout icDriversYou = ViewBindings.findChildViewById(rootView, id);
      if (icDriversYou == null) {
        break missingId;
      }

      id = R.id.ic_due_for_service;
      ImageView icDueForService = ViewBindings.findChildViewById(rootView, id);
      if (icDueForService == null) {
        break missingId;
      }

      id = R.id.iv_home_basic_plan_vehicle_profile;
      ImageView ivHomeBasicPlanVehicleProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBasicPlanVehicleProfile == null) {
        break missingId;
      }

      id = R.id.iv_home_battery;
      ImageView ivHomeBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBattery == null) {
        break missingId;
      }

      // With level images 1 through 9 present and 10 through 14 absent, bind fails right after
      // level1 and reports iv_home_battery_level10, since the numbers sort as text.
      id = R.id.iv_home_battery_level1;
      ImageView ivHomeBatteryLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel1 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level10;
      ImageView ivHomeBatteryLevel10 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel10 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level11;
      ImageView ivHomeBatteryLevel11 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel11 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level12;
      ImageView ivHomeBatteryLevel12 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel12 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level13;
      ImageView ivHomeBatteryLevel13 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel13 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level14;
      ImageView ivHomeBatteryLevel14 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel14 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level2;
      ImageView ivHomeBatteryLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel2 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level3;
      ImageView ivHomeBatteryLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel3 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level4;
      ImageView ivHomeBatteryLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel4 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level5;
      ImageView ivHomeBatteryLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel5 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level6;
      ImageView ivHomeBatteryLevel6 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel6 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level7;
      ImageView ivHomeBatteryLevel7 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel7 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level8;
      ImageView ivHomeBatteryLevel8 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel8 == null) {
        break missingId;
      }

      id = R.id.iv_home_battery_level9;
      ImageView ivHomeBatteryLevel9 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBatteryLevel9 == null) {
        break missingId;
      }

      // Driver images must be CircleImageView or a subclass; a plain ImageView under one of these
      // ids matches the id but fails the cast at the assignment.
      id = R.id.iv_home_drivers_user1;
      CircleImageView ivHomeDriversUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDriversUser1 == null) {
        break missingId;
      }

      id = R.id.iv_home_drivers_user2;
      CircleImageView ivHomeDriversUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDriversUser2 == null) {
        break missingId;
      }

      id = R.id.iv_home_drivers_user3;
      CircleImageView ivHomeDriversUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDriversUser3 == null) {
        break missingId;
      }

      id = R.id.iv_home_drivers_user4;
      CircleImageView ivHomeDriversUser4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDriversUser4 == null) {
        break missingId;
      }

      id = R.id.iv_home_drivers_you;
      CircleImageView ivHomeDriversYou = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDriversYou == null) {
        break missingId;
      }

      id = R.id.iv_home_keylocker_image;
      ImageView ivHomeKeylockerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeKeylockerImage == null) {
        break missingId;
      }

      id = R.id.iv_home_location_details;
      ImageView ivHomeLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLocationDetails == null) {
        break missingId;
      }

      id = R.id.iv_home_low_battery_violation;
      ImageView ivHomeLowBatteryViolation = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLowBatteryViolation == null) {
        break missingId;
      }

      id = R.id.iv_home_premium_plan_geofence;
      ImageView ivHomePremiumPlanGeofence = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePremiumPlanGeofence == null) {
        break missingId;
      }

      id = R.id.iv_home_premium_plan_vehicle_profile;
      CircleImageView ivHomePremiumPlanVehicleProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePremiumPlanVehicleProfile == null) {
        break missingId;
      }

      id = R.id.iv_home_status_divider;
      View ivHomeStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeStatusDivider == null) {
        break missingId;
      }

      id = R.id.iv_home_status_door;
      ImageView ivHomeStatusDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeStatusDoor == null) {
        break missingId;
      }

      id = R.id.iv_home_status_engine;
      ImageView ivHomeStatusEngine = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeStatusEngine == null) {
        break missingId;
      }

      id = R.id.iv_home_system_firmware_release_notes;
      ImageView ivHomeSystemFirmwareReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSystemFirmwareReleaseNotes == null) {
        break missingId;
      }

      id = R.id.iv_home_temperature_vehicle;
      ImageView ivHomeTemperatureVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTemperatureVehicle == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      ImageView ivToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      // Despite the ll prefix this lookup requires a RelativeLayout; a LinearLayout under
      // ll_home_battery would throw ClassCastException at this assignment.
      id = R.id.ll_home_battery;
      RelativeLayout llHomeBattery = ViewBindings.findChildViewById(rootView, id);
      if (llHomeBattery == null) {
        break missingId;
      }

      id = R.id.ll_home_sections;
      LinearLayout llHomeSections = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSections == null) {
        break missingId;
      }

      // Another camelCase id, like mapView, widgetControls and widgetDashcam further down; the
      // lookup treats it like any other.
      id = R.id.llPromosContainer;
      LinearLayout llPromosContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPromosContainer == null) {
        break missingId;
      }

      // MapView is only found by id here; bind neither creates nor configures the map.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pb_home_maintenance;
      ProgressBar pbHomeMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (pbHomeMaintenance == null) {
        break missingId;
      }

      id = R.id.rl_due_for_service;
      RelativeLayout rlDueForService = ViewBindings.findChildViewById(rootView, id);
      if (rlDueForService == null) {
        break missingId;
      }

      id = R.id.rl_home_basic_plan;
      RelativeLayout rlHomeBasicPlan = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeBasicPlan == null) {
        break missingId;
      }

      // rl_home_battery is checked as a RelativeLayout just as ll_home_battery was, at a different
      // point of the sort order.
      id = R.id.rl_home_battery;
      RelativeLayout rlHomeBattery = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeBattery == null) {
        break missingId;
      }

      id = R.id.rl_home_battery_violation;
      RelativeLayout rlHomeBatteryViolation = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeBatteryViolation == null) {
        break missingId;
      }

      id = R.id.rl_home_drivers;
      RelativeLayout rlHomeDrivers = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeDrivers == null) {
        break missingId;
      }

      // Slot containers are checked user1 through user4; with single digits the text order and the
      // numeric order agree.
      id = R.id.rl_home_drivers_user1;
      RelativeLayout rlHomeDriversUser1 = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeDriversUser1 == null) {
        break missingId;
      }

      id = R.id.rl_home_drivers_user2;
      RelativeLayout rlHomeDriversUser2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeDriversUser2 == null) {
        break missingId;
      }

      id = R.id.rl_home_drivers_user3;
      RelativeLayout rlHomeDriversUser3 = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeDriversUser3 == null) {
        break missingId;
      }

      id = R.id.rl_home_drivers_user4;
      RelativeLayout rlHomeDriversUser4 = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeDriversUser4 == null) {
        break missingId;
      }

      id = R.id.rl_home_keylocker;
      RelativeLayout rlHomeKeylocker = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeKeylocker == null) {
        break missingId;
      }

      id = R.id.rl_home_keylocker_pin_edit;
      RelativeLayout rlHomeKeylockerPinEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeKeylockerPinEdit == null) {
        break missingId;
      }

      id = R.id.rl_home_location;
      RelativeLayout rlHomeLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeLocation == null) {
        break missingId;
      }

      id = R.id.rl_home_location_text;
      RelativeLayout rlHomeLocationText = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeLocationText == null) {
        break missingId;
      }

      id = R.id.rl_home_maintenance;
      RelativeLayout rlHomeMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeMaintenance == null) {
        break missingId;
      }

      id = R.id.rl_home_premium_plan;
      RelativeLayout rlHomePremiumPlan = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePremiumPlan == null) {
        break missingId;
      }

      id = R.id.rl_home_system;
      RelativeLayout rlHomeSystem = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeSystem == null) {
        break missingId;
      }

      id = R.id.rl_home_temperature;
      RelativeLayout rlHomeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeTemperature == null) {
        break missingId;
      }

      id = R.id.rl_home_vehicle_name_and_desc;
      RelativeLayout rlHomeVehicleNameAndDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeVehicleNameAndDesc == null) {
        break missingId;
      }

      // Requires a ConstraintLayout despite the rl prefix; a RelativeLayout under
      // rl_maintenance_details would fail the cast here.
      id = R.id.rl_maintenance_details;
      ConstraintLayout rlMaintenanceDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlMaintenanceDetails == null) {
        break missingId;
      }

      id = R.id.rl_pb_home_maintenance;
      RelativeLayout rlPbHomeMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rlPbHomeMaintenance == null) {
        break missingId;
      }

      id = R.id.rl_temperature_inside;
      RelativeLayout rlTemperatureInside = ViewBindings.findChildViewById(rootView, id);
      if (rlTemperatureInside == null) {
        break missingId;
      }

      // sv_home is checked after every rl_ id and before toolbar only because of name order; none
      // of the lookups depends on how these views nest.
      id = R.id.sv_home;
      ScrollView svHome = ViewBindings.findChildViewById(rootView, id);
      if (svHome == null) {
        break missingId;
      }

      // The import decides which Toolbar class this must be: a platform android.widget.Toolbar
      // under this id fails the cast to the appcompat type.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_home_basic_plan_vehicle_make_model;
      TextView tvHomeBasicPlanVehicleMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBasicPlanVehicleMakeModel == null) {
        break missingId;
      }

      id = R.id.tv_home_basic_plan_vehicle_name;
      TextView tvHomeBasicPlanVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBasicPlanVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_home_battery_text;
      TextView tvHomeBatteryText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBatteryText == null) {
        break missingId;
      }

      id = R.id.tv_home_battery_time_date;
      TextView tvHomeBatteryTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBatteryTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_home_battery_title;
      TextView tvHomeBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_battery_volt;
      TextView tvHomeBatteryVolt = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBatteryVolt == null) {
        break missingId;
      }

      id = R.id.tv_home_drivers_title;
      TextView tvHomeDriversTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDriversTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_drivers_user1;
      TextView tvHomeDriversUser1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDriversUser1 == null) {
        break missingId;
      }

      id = R.id.tv_home_drivers_user2;
      TextView tvHomeDriversUser2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDriversUser2 == null) {
        break missingId;
      }

      id = R.id.tv_home_drivers_user3;
      TextView tvHomeDriversUser3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDriversUser3 == null) {
        break missingId;
      }

      id = R.id.tv_home_drivers_user4;
      TextView tvHomeDriversUser4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDriversUser4 == null) {
        break missingId;
      }

      id = R.id.tv_home_drivers_viewall;
      TextView tvHomeDriversViewall = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDriversViewall == null) {
        break missingId;
      }

      // The one tv_ id whose lookup requires a Button; if the element under tv_home_edit became a
      // plain TextView, this assignment would throw ClassCastException.
      id = R.id.tv_home_edit;
      Button tvHomeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeEdit == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_key;
      TextView tvHomeKeylockerKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerKey == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_key_title;
      TextView tvHomeKeylockerKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerKeyTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_pin_edit;
      TextView tvHomeKeylockerPinEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerPinEdit == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_roof;
      TextView tvHomeKeylockerRoof = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerRoof == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_roof_title;
      TextView tvHomeKeylockerRoofTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerRoofTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_status;
      TextView tvHomeKeylockerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerStatus == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_status_title;
      TextView tvHomeKeylockerStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_time_date;
      TextView tvHomeKeylockerTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_home_keylocker_title;
      TextView tvHomeKeylockerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeKeylockerTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_location_address;
      TextView tvHomeLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_home_location_time_date;
      TextView tvHomeLocationTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLocationTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_home_location_title;
      TextView tvHomeLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_edit;
      TextView tvHomeMaintenanceEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceEdit == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_interval;
      TextView tvHomeMaintenanceInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceInterval == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_interval_miles;
      TextView tvHomeMaintenanceIntervalMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceIntervalMiles == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_miles;
      TextView tvHomeMaintenanceMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceMiles == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_miles_until_service;
      TextView tvHomeMaintenanceMilesUntilService = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceMilesUntilService == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_next_date;
      TextView tvHomeMaintenanceNextDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceNextDate == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_next_service_date;
      TextView tvHomeMaintenanceNextServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceNextServiceDate == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_no_alert;
      TextView tvHomeMaintenanceNoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceNoAlert == null) {
        break missingId;
      }

      id = R.id.tv_home_maintenance_title;
      TextView tvHomeMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMaintenanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_premium_plan_vehicle_make_model;
      TextView tvHomePremiumPlanVehicleMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePremiumPlanVehicleMakeModel == null) {
        break missingId;
      }

      id = R.id.tv_home_premium_plan_vehicle_name;
      TextView tvHomePremiumPlanVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePremiumPlanVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_home_status_alarm;
      TextView tvHomeStatusAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusAlarm == null) {
        break missingId;
      }

      id = R.id.tv_home_status_alarm_status;
      TextView tvHomeStatusAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusAlarmStatus == null) {
        break missingId;
      }

      id = R.id.tv_home_status_doors_lock_status;
      TextView tvHomeStatusDoorsLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusDoorsLockStatus == null) {
        break missingId;
      }

      id = R.id.tv_home_status_doors_open_status;
      TextView tvHomeStatusDoorsOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusDoorsOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_home_status_doorstatus;
      TextView tvHomeStatusDoorstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusDoorstatus == null) {
        break missingId;
      }

      id = R.id.tv_home_status_engine;
      TextView tvHomeStatusEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusEngine == null) {
        break missingId;
      }

      id = R.id.tv_home_status_hood;
      TextView tvHomeStatusHood = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusHood == null) {
        break missingId;
      }

      id = R.id.tv_home_status_hood_open_status;
      TextView tvHomeStatusHoodOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusHoodOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_home_status_time_date;
      TextView tvHomeStatusTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_home_status_title;
      TextView tvHomeStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_status_trunk;
      TextView tvHomeStatusTrunk = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusTrunk == null) {
        break missingId;
      }

      id = R.id.tv_home_status_trunk_open_status;
      TextView tvHomeStatusTrunkOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStatusTrunkOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_home_system_cell_strength_text;
      TextView tvHomeSystemCellStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSystemCellStrengthText == null) {
        break missingId;
      }

      id = R.id.tv_home_system_cellstrength_title;
      TextView tvHomeSystemCellstrengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSystemCellstrengthTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_system_firmware_text;
      TextView tvHomeSystemFirmwareText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSystemFirmwareText == null) {
        break missingId;
      }

      id = R.id.tv_home_system_firmware_title;
      TextView tvHomeSystemFirmwareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSystemFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_system_module_text;
      TextView tvHomeSystemModuleText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSystemModuleText == null) {
        break missingId;
      }

      id = R.id.tv_home_system_module_title;
      TextView tvHomeSystemModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSystemModuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_system_time_date;
      TextView tvHomeSystemTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSystemTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_home_system_title;
      TextView tvHomeSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSystemTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_temperature_text;
      TextView tvHomeTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_home_temperature_time_date;
      TextView tvHomeTemperatureTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemperatureTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_home_temperature_title;
      TextView tvHomeTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_temperature_unit;
      TextView tvHomeTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemperatureUnit == null) {
        break missingId;
      }

      // From here to view_home_temperature_title the lookups target plain View variables, so these
      // eighteen steps can fail only on a missing id, never on a cast.
      id = R.id.view_battery_status_title;
      View viewBatteryStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewBatteryStatusTitle == null) {
        break missingId;
      }

      id = R.id.view_home_battery_title;
      View viewHomeBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeBatteryTitle == null) {
        break missingId;
      }

      id = R.id.view_home_keylocker;
      View viewHomeKeylocker = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeKeylocker == null) {
        break missingId;
      }

      id = R.id.view_home_keylocker_key;
      View viewHomeKeylockerKey = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeKeylockerKey == null) {
        break missingId;
      }

      id = R.id.view_home_keylocker_pin;
      View viewHomeKeylockerPin = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeKeylockerPin == null) {
        break missingId;
      }

      id = R.id.view_home_keylocker_roof;
      View viewHomeKeylockerRoof = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeKeylockerRoof == null) {
        break missingId;
      }

      id = R.id.view_home_maintenance_interval;
      View viewHomeMaintenanceInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeMaintenanceInterval == null) {
        break missingId;
      }

      id = R.id.view_home_maintenance_miles_until_service;
      View viewHomeMaintenanceMilesUntilService = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeMaintenanceMilesUntilService == null) {
        break missingId;
      }

      id = R.id.view_home_maintenance_title;
      View viewHomeMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeMaintenanceTitle == null) {
        break missingId;
      }

      id = R.id.view_home_status_alarm;
      View viewHomeStatusAlarm = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeStatusAlarm == null) {
        break missingId;
      }

      id = R.id.view_home_status_doorstatus;
      View viewHomeStatusDoorstatus = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeStatusDoorstatus == null) {
        break missingId;
      }

      id = R.id.view_home_status_engine;
      View viewHomeStatusEngine = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeStatusEngine == null) {
        break missingId;
      }

      id = R.id.view_home_status_title;
      View viewHomeStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeStatusTitle == null) {
        break missingId;
      }

      id = R.id.view_home_status_trunk;
      View viewHomeStatusTrunk = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeStatusTrunk == null) {
        break missingId;
      }

      id = R.id.view_home_system_cellstrength;
      View viewHomeSystemCellstrength = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeSystemCellstrength == null) {
        break missingId;
      }

      id = R.id.view_home_system_firmware;
      View viewHomeSystemFirmware = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeSystemFirmware == null) {
        break missingId;
      }

      id = R.id.view_home_system_title;
      View viewHomeSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeSystemTitle == null) {
        break missingId;
      }

      id = R.id.view_home_temperature_title;
      View viewHomeTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTemperatureTitle == null) {
        break missingId;
      }

      // The two widget ids are the last lookups; a layout missing only widgetDashcam still runs
      // every earlier lookup before throwing.
      id = R.id.widgetControls;
      ControlsWidget widgetControls = ViewBindings.findChildViewById(rootView, id);
      if (widgetControls == null) {
        break missingId;
      }

      id = R.id.widgetDashcam;
      DashcamWidget widgetDashcam = ViewBindings.findChildViewById(rootView, id);
      if (widgetDashcam == null) {
        break missingId;
      }

      // Every lookup succeeded; only now is rootView cast to RelativeLayout, so a tree whose root
      // is another ViewGroup passes every lookup and then throws ClassCastException here instead
      // of the missing-view error. The argument list must stay in the constructor's parameter
      // order.
      return new HomeFragmentBinding((RelativeLayout) rootView, btnRefreshHome, clHomeStatus,
          geofenceImageBackground, grMaintenanceDueDate, groupMaintenanceSharedVehicle,
          groupNotHardwiredViews, havCloudUsageWarning, havDataUsageWarning, havDeviceUpgrade,
          havFirmwareUpdate, havVehicleTransfer, havWidgetActiveMaintenance, havWidgetMaintenance,
          havWidgetOutage, homefragmentSwipecontainer, icDriversYou, icDueForService,
          ivHomeBasicPlanVehicleProfile, ivHomeBattery, ivHomeBatteryLevel1, ivHomeBatteryLevel10,
          ivHomeBatteryLevel11, ivHomeBatteryLevel12, ivHomeBatteryLevel13, ivHomeBatteryLevel14,
          ivHomeBatteryLevel2, ivHomeBatteryLevel3, ivHomeBatteryLevel4, ivHomeBatteryLevel5,
          ivHomeBatteryLevel6, ivHomeBatteryLevel7, ivHomeBatteryLevel8, ivHomeBatteryLevel9,
          ivHomeDriversUser1, ivHomeDriversUser2, ivHomeDriversUser3, ivHomeDriversUser4,
          ivHomeDriversYou, ivHomeKeylockerImage, ivHomeLocationDetails, ivHomeLowBatteryViolation,
          ivHomePremiumPlanGeofence, ivHomePremiumPlanVehicleProfile, ivHomeStatusDivider,
          ivHomeStatusDoor, ivHomeStatusEngine, ivHomeSystemFirmwareReleaseNotes,
          ivHomeTemperatureVehicle, ivToolbarTitle, llHomeBattery, llHomeSections, llPromosContainer,
          mapView, pbHomeMaintenance, rlDueForService, rlHomeBasicPlan, rlHomeBattery,
          rlHomeBatteryViolation, rlHomeDrivers, rlHomeDriversUser1, rlHomeDriversUser2,
          rlHomeDriversUser3, rlHomeDriversUser4, rlHomeKeylocker, rlHomeKeylockerPinEdit,
          rlHomeLocation, rlHomeLocationText, rlHomeMaintenance, rlHomePremiumPlan, rlHomeSystem,
          rlHomeTemperature, rlHomeVehicleNameAndDesc, rlMaintenanceDetails, rlPbHomeMaintenance,
          rlTemperatureInside, svHome, toolbar, tvHomeBasicPlanVehicleMakeModel,
          tvHomeBasicPlanVehicleName, tvHomeBatteryText, tvHomeBatteryTimeDate, tvHomeBatteryTitle,
          tvHomeBatteryVolt, tvHomeDriversTitle, tvHomeDriversUser1, tvHomeDriversUser2,
          tvHomeDriversUser3, tvHomeDriversUser4, tvHomeDriversViewall, tvHomeEdit,
          tvHomeKeylockerKey, tvHomeKeylockerKeyTitle, tvHomeKeylockerPinEdit, tvHomeKeylockerRoof,
          tvHomeKeylockerRoofTitle, tvHomeKeylockerStatus, tvHomeKeylockerStatusTitle,
          tvHomeKeylockerTimeDate, tvHomeKeylockerTitle, tvHomeLocationAddress, tvHomeLocationTimeDate,
          tvHomeLocationTitle, tvHomeMaintenanceEdit, tvHomeMaintenanceInterval,
          tvHomeMaintenanceIntervalMiles, tvHomeMaintenanceMiles, tvHomeMaintenanceMilesUntilService,
          tvHomeMaintenanceNextDate, tvHomeMaintenanceNextServiceDate, tvHomeMaintenanceNoAlert,
          tvHomeMaintenanceTitle, tvHomePremiumPlanVehicleMakeModel, tvHomePremiumPlanVehicleName,
          tvHomeStatusAlarm, tvHomeStatusAlarmStatus, tvHomeStatusDoorsLockStatus,
          tvHomeStatusDoorsOpenStatus, tvHomeStatusDoorstatus, tvHomeStatusEngine, tvHomeStatusHood,
          tvHomeStatusHoodOpenStatus, tvHomeStatusTimeDate, tvHomeStatusTitle, tvHomeStatusTrunk,
          tvHomeStatusTrunkOpenStatus, tvHomeSystemCellStrengthText, tvHomeSystemCellstrengthTitle,
          tvHomeSystemFirmwareText, tvHomeSystemFirmwareTitle, tvHomeSystemModuleText,
          tvHomeSystemModuleTitle, tvHomeSystemTimeDate, tvHomeSystemTitle, tvHomeTemperatureText,
          tvHomeTemperatureTimeDate, tvHomeTemperatureTitle, tvHomeTemperatureUnit,
          viewBatteryStatusTitle, viewHomeBatteryTitle, viewHomeKeylocker, viewHomeKeylockerKey,
          viewHomeKeylockerPin, viewHomeKeylockerRoof, viewHomeMaintenanceInterval,
          viewHomeMaintenanceMilesUntilService, viewHomeMaintenanceTitle, viewHomeStatusAlarm,
          viewHomeStatusDoorstatus, viewHomeStatusEngine, viewHomeStatusTitle, viewHomeStatusTrunk,
          viewHomeSystemCellstrength, viewHomeSystemFirmware, viewHomeSystemTitle,
          viewHomeTemperatureTitle, widgetControls, widgetDashcam);
    }
    // Reached only through a break, with id holding the failed id. getResourceName returns the
    // full package:type/entry form, so a missing toolbar is reported with a name ending in
    // id/toolbar; an id unknown to these Resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block and a missing view surfaces
    // as a crash inside inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
