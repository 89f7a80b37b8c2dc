/*
 * Builds the rows for choosing which vehicles get alerts for one geofence or point of interest.
 * setAlerts first counts, across all alert rules, how many each vehicle has on POIs and how many
 * on other geofence shapes. It also collects the rules that point at the chosen geofence, keyed by
 * vehicle id, and passes them to prepareListItems. That method marks each vehicle as supported or
 * not by pricing plan, device type and those counts, sets its enabled, enter and exit flags, and
 * hands the finished list to the listener. The counts are instance state, rebuilt at the start of
 * each setAlerts call before any row is built.
 */
package com.calvabex.droneapp.settings.geofences.helpers;

import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.UserInformation;
import com.calvabex.droneapp.enums.DeviceType;
import com.calvabex.droneapp.models.AlertRuleRequest;
import com.calvabex.droneapp.models.AlertRuleResponse;
import com.calvabex.droneapp.models.SubscriberResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.settings.geofences.GeofenceAccessVehicleItem;
import com.calvabex.droneapp.settings.geofences.GeofenceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public class GeofenceVehicleAccessHelper
{
    /**
     * Receives the rebuilt rows once per setAlerts call, synchronously, at the end of
     * updateVehiclesListUsingAlertRules.
     */
    public interface VehicleAccessListener
    {
        void updateVehicleList(List<GeofenceAccessVehicleItem> vehicleList);
    }

    private VehicleAccessListener listener;

    private GeofenceType geofenceType;
    /**
     * Fallback rule types keyed by vehicle id, read by prepareListItems only when no rule targets
     * the chosen geofence; may be null.
     */
    private Map<Integer, Integer> alertRules;
    private List<VehicleResponse> vehicles;
    private List<GeofenceResponse> geofences;

    /**
     * Number of alert rules per vehicle id whose geofence is a POI, rebuilt on each setAlerts call
     * and read by geofencesCountCheck.
     */
    private Map<Integer, Integer> vehiclePoiCount = new HashMap<>();
    /**
     * Number of alert rules per vehicle id whose geofence is a circle, rectangle or polygon; these
     * three shapes share one count.
     */
    private Map<Integer, Integer> vehicleGeofenceCount = new HashMap<>();

    public GeofenceVehicleAccessHelper(GeofenceType geofenceType, Map<Integer, Integer> alertRules,
                                       List<VehicleResponse> vehicles, Collection<GeofenceResponse> geofences,
                                       VehicleAccessListener listener)
    {
        this.geofenceType = geofenceType;
        this.alertRules = alertRules;
        // Vehicles and geofences are copied into new lists, so later changes to the caller's
        // collections do not alter the rows built here.
        this.vehicles = new ArrayList<>(vehicles);
        this.geofences = new ArrayList<>(geofences);
        this.listener = listener;
    }

    public void setAlerts(int geofenceId, List<AlertRuleResponse> allAlertRules)
    {
        updateVehiclesListUsingAlertRules(geofenceId, new ArrayList<>(allAlertRules));
    }

    /**
     * Builds one row per vehicle, in the order of the vehicles list. When any rule targets the
     * chosen geofence, the flags come from that vehicle's rule; otherwise they come from the
     * fallback alertRules field. Every row starts with enabled, enter and exit off.
     */
    private List<GeofenceAccessVehicleItem> prepareListItems(List<VehicleResponse> vehicles, Map<Integer, AlertRuleRequest> alertRules)
    {
        List<GeofenceAccessVehicleItem> listItems = new ArrayList<>();

        GeofenceAccessVehicleItem listItem;

        for (VehicleResponse vehicle : vehicles)
        {
            listItem = new GeofenceAccessVehicleItem();
            // Vehicle ids must be numeric here; a non-numeric id throws NumberFormatException out
            // of setAlerts.
            listItem.vehicleId = Integer.parseInt(vehicle.getId());
            listItem.vehicleName = vehicle.getVehicleName();
            listItem.vehicleInfo = makeVehicleInfo(vehicle);
            listItem.imageUrl = vehicle.getImage();

            listItems.add(listItem);

            // Plan and device support is checked first and the count limits only when that passes,
            // so the first failing check sets errorMessageId.
            listItem.geofenceSupported = vehicleGeofenceSupport(vehicle, listItem);
            if (listItem.geofenceSupported)
            {
                listItem.geofenceSupported = geofencesCountCheck(vehicle, listItem);
            }

            listItem.enabled = false;
            listItem.enterAlert = false;
            listItem.exitAlert = false;

            // A non-empty map means at least one rule targets the chosen geofence; the vehicle's
            // own rule then decides the flags, and a vehicle without one keeps them all off.
            if (alertRules.size() > 0)
            {
                AlertRuleRequest alertRule = alertRules.get(listItem.vehicleId);
                if (alertRule != null)
                {
                    listItem.enabled = alertRule.getEnabled();
                    // Rule type: 1 = enter, 2 = exit, 3 = enter and exit
                    if (alertRule.getEnabled())
                    {
                        // Example: type 3 sets both enterAlert and exitAlert, type 1 only
                        // enterAlert, type 2 only exitAlert; a disabled rule leaves both off.
                        int type = alertRule.getParameters().getGeofenceRuleType();
                        if (type == 3 || type == 1)
                        {
                            listItem.enterAlert = true;
                        }
                        else
                        {
                            listItem.enterAlert = false;
                        }
                    }
                    if (alertRule.getEnabled())
                    {
                        int type = alertRule.getParameters().getGeofenceRuleType();
                        if (type == 3 || type == 2)
                        {
                            listItem.exitAlert = true;
                        }
                        else
                        {
                            listItem.exitAlert = false;
                        }
                    }
                }

                // A vehicle that already has an active rule on this geofence is shown as
                // supported, with its error set to -1, even if the plan or count checks failed.
                if (!listItem.geofenceSupported && (listItem.enabled || listItem.enterAlert || listItem.exitAlert))
                {
                    listItem.geofenceSupported = true;
                    listItem.errorMessageId = -1;
                }

                // The generic unsupported message is applied only while errorMessageId is still
                // negative, so a more specific message from the checks is kept.
                if (!listItem.geofenceSupported && listItem.errorMessageId < 0)
                {
                    listItem.errorMessageId = R.string.vehicledoesnotsupportgeofence;
                }

            }
            else if (this.alertRules != null && !this.alertRules.isEmpty())
            {
                // A vehicle missing from the fallback map counts as type 0 and stays off.
                Integer ruleType = this.alertRules.get(listItem.vehicleId);
                if (ruleType == null)
                {
                    ruleType = 0;
                }

                // For a POI only type 3 turns the row on, and the enter and exit flags stay false.
                if (geofenceType == GeofenceType.POI)
                {
                    if (ruleType == 3)
                    {
                        listItem.enabled = true;
                    }
                }
                else
                {
                    // Example: type 1 gives enabled and enterAlert, type 2 enabled and exitAlert,
                    // type 3 all three.
                    if (ruleType == 3 || ruleType == 1)
                    {
                        listItem.enabled = true;
                        listItem.enterAlert = true;
                    }
                    else
                    {
                        listItem.enterAlert = false;
                    }
                    if (ruleType == 3 || ruleType == 2)
                    {
                        listItem.enabled = true;
                        listItem.exitAlert = true;
                    }
                    else
                    {
                        listItem.exitAlert = false;
                    }
                }
            }
        }
        return listItems;
    }

    /**
     * Joins year, make and model with spaces, skipping null parts; a year of 2020, no make and a
     * model of X gives "2020 X", and all three null gives "--".
     */
    private String makeVehicleInfo(VehicleResponse vehicle)
    {
        String result = "";
        if (vehicle.getVehicleYear() != null)
        {
            result += vehicle.getVehicleYear() + " ";
        }
        if (vehicle.getVehicleMake() != null)
        {
            result += vehicle.getVehicleMake() + " ";
        }
        if (vehicle.getVehicleModel() != null)
        {
            result += vehicle.getVehicleModel();
        }
        // Trimming removes the trailing space left when the model is null.
        result = result.trim();

        if (result.isEmpty())
        {
            result = "--";
        }
        return result;
    }

    /**
     * Decides whether the vehicle can take this geofence type at all and, on failure, sets the
     * row's error message id. A plan whose name contains BASIC in any case, or that lacks location
     * services, fails first. Then XAny devices on a local-events plan reject rectangles and
     * polygons, V2 devices accept only circles and rectangles, and every other device must belong
     * to the subscriber held by UserInformation and accepts only circles and POIs.
     */
    private boolean vehicleGeofenceSupport(VehicleResponse vehicle, GeofenceAccessVehicleItem listItem)
    {
        boolean result = true;
        if (vehicle.getPricingPlan().getName().toUpperCase().contains("BASIC") ||
                !vehicle.getPricingPlan().getLocationServices())
        {
            listItem.errorMessageId = R.string.geofence_pricing_plan_error;
            result = false;
        }

        else
        {
            // The local-events flag is treated as the free plan level by the checks below.
            boolean freeLevel = vehicle.getPricingPlan().getLocalEvents();

            DeviceType deviceType = DeviceType.getType(vehicle.getDeviceKey());

            if (deviceType == DeviceType.XAny)
            {
                if (freeLevel && (geofenceType == GeofenceType.RECTANGLE ||
                        geofenceType == GeofenceType.POLYGON))
                {
                    listItem.errorMessageId = R.string.plan_does_not_support_geofence_type;
                    result = false;
                }
            }
            else if (deviceType == DeviceType.V2)
            {
                if (geofenceType != GeofenceType.CIRCLE &&
                    geofenceType != GeofenceType.RECTANGLE)
                {
                    listItem.errorMessageId = R.string.vehicledoesnotsupportgeofence;
                    result = false;
                }
            }
            else
            {
                SubscriberResponse subscriber = UserInformation.getInstance().getSubscriber();
                // -1 is used when UserInformation has no subscriber or no id, and the vehicle's
                // subscriber id must equal it.
                int id = -1;
                if (subscriber != null && subscriber.getId() != null)
                {
                    id = subscriber.getId();
                }

                // A null subscriber id on the vehicle is tested first so the comparison with id
                // never unboxes null.
                if (vehicle.getSubscriberId() == null || vehicle.getSubscriberId() != id)
                {
                    listItem.errorMessageId = R.string.geofence_alert_owner_error;
                    result = false;
                }
                else if (geofenceType != GeofenceType.CIRCLE &&
                    geofenceType != GeofenceType.POI)
                {
                    listItem.errorMessageId = R.string.vehicledoesnotsupportgeofence;
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Applies per-device limits using the counts built in updateVehiclesListUsingAlertRules, which
     * must run first. When a limit is reached it sets the error message and stores the limit in
     * poisOrGeofencesLimit. Example: a V1 vehicle with 10 POI rules fails a POI with limit 10,
     * while 9 passes; a device that is neither V1 nor V2 is limited to 5 only on a local-events
     * plan and is otherwise unlimited.
     */
    private boolean geofencesCountCheck(VehicleResponse vehicle, GeofenceAccessVehicleItem listItem)
    {
        boolean result = true;
        Integer count;

        // A non-numeric id falls back to -1 as the key into the count maps instead of throwing.
        int vehicleId = -1;
        try
        {
            vehicleId = Integer.parseInt(vehicle.getId());
        }
        catch (NumberFormatException ignored)
        {
        }

        DeviceType deviceType = DeviceType.getType(vehicle.getDeviceKey());

        boolean freeLevel = vehicle.getPricingPlan().getLocalEvents();


        // POI limits by device: V1 up to 10, V2 none allowed, others 5 on a local-events plan; a
        // missing count means no rules yet and passes.
        if (geofenceType == GeofenceType.POI)
        {
            count = vehiclePoiCount.get(vehicleId);
            if (deviceType == DeviceType.V1)
            {
                if (count != null && count >= 10)
                {
                    result = false;
                    listItem.errorMessageId = R.string.too_many_pois;
                    listItem.poisOrGeofencesLimit = 10;
                }
            }
            else if (deviceType == DeviceType.V2)
            {
                if (geofenceType == GeofenceType.POI)
                {
                    result = false;
                    listItem.errorMessageId = R.string.vehicledoesnotsupportgeofence;
                }
            }
            else
            {
                if (freeLevel)
                {
                    if (count != null && count >= 5)
                    {
                        result = false;
                        listItem.errorMessageId = R.string.too_many_pois;
                        listItem.poisOrGeofencesLimit = 5;
                    }
                }
            }
        }

        else if (geofenceType == GeofenceType.CIRCLE)
        {
            // Circles use the count shared with rectangles and polygons; V1 allows 1, V2 30,
            // others 5 on a local-events plan.
            count = vehicleGeofenceCount.get(vehicleId);

            if (deviceType == DeviceType.V1)
            {
                if (count != null && count >= 1)
                {
                    result = false;
                    listItem.errorMessageId = R.string.too_many_geofences;
                    listItem.poisOrGeofencesLimit = 1;
                }
            }
            else if (deviceType == DeviceType.V2)
            {
                if (count != null && count >= 30)
                {
                    result = false;
                    listItem.errorMessageId = R.string.too_many_geofences;
                    listItem.poisOrGeofencesLimit = 30;
                }
            }
            else
            {
                if (freeLevel)
                {
                    if (count != null && count >= 5)
                    {
                        result = false;
                        listItem.errorMessageId = R.string.too_many_geofences;
                        listItem.poisOrGeofencesLimit = 5;
                    }
                }
            }
        }

        else if (geofenceType == GeofenceType.RECTANGLE)
        {
            // Rectangles use the same shared count; V1 never passes, V2 allows 30 and others 5 on
            // a local-events plan.
            count = vehicleGeofenceCount.get(vehicleId);

            if (deviceType == DeviceType.V1)
            {
                if (geofenceType == GeofenceType.RECTANGLE)
                {
                    result = false;
                }
            }
            else if (deviceType == DeviceType.V2)
            {
                if (count != null && count >= 30)
                {
                    result = false;
                    listItem.errorMessageId = R.string.too_many_geofences;
                    listItem.poisOrGeofencesLimit = 30;
                }
            }
            else
            {
                if (freeLevel)
                {
                    if (count != null && count >= 5)
                    {
                        result = false;
                        listItem.errorMessageId = R.string.too_many_geofences;
                        listItem.poisOrGeofencesLimit = 5;
                    }
                }
            }
        }

        else if (geofenceType == GeofenceType.POLYGON)
        {
            // Polygons have no count limit here; only an XAny device on a local-events plan fails.
            if (deviceType == DeviceType.XAny)
            {
                if (freeLevel)
                {
                    result = false;
                    listItem.errorMessageId = R.string.plan_does_not_support_geofence_type;
                }
            }
        }

        return result;
    }

    /**
     * Rebuilds both count maps, keeps for each vehicle the first rule found for geofenceId, and
     * ends by handing the built rows to the listener. Rules whose type is not "geofences",
     * compared ignoring case, or whose geofence id is not in the geofences list, are neither
     * counted nor kept.
     */
    private void updateVehiclesListUsingAlertRules(int geofenceId, List<AlertRuleResponse> allAlertRules)
    {
        GeofenceResponse geofence;
        Map<Integer, AlertRuleRequest> alertRules = new HashMap<>();
        // Clearing first stops counts from an earlier call adding to this one.
        vehicleGeofenceCount.clear();
        vehiclePoiCount.clear();
        Integer count;
        for (AlertRuleResponse item : allAlertRules)
        {
            if (item.getType().equalsIgnoreCase("geofences"))
            {
                int itemVehicleId = item.getVehicleId();
                geofence = getGeofenceById(item.getParameters().getGeofenceId());
                if (geofence != null)
                {
                    switch (GeofenceType.getType(geofence))
                    {
                        case CIRCLE:
                        case RECTANGLE:
                        case POLYGON:
                            // Example: three rules on circles or polygons for vehicle 7 leave
                            // vehicleGeofenceCount mapping 7 to 3.
                            count = vehicleGeofenceCount.get(itemVehicleId);
                            if (count == null)
                            {
                                vehicleGeofenceCount.put(itemVehicleId, 1);
                            }
                            else
                            {
                                vehicleGeofenceCount.put(item.getVehicleId(), count + 1);
                            }
                            break;

                        case POI:
                            count = vehiclePoiCount.get(itemVehicleId);
                            if (count == null)
                            {
                                vehiclePoiCount.put(itemVehicleId, 1);
                            }
                            else
                            {
                                vehiclePoiCount.put(item.getVehicleId(), count + 1);
                            }
                            break;
                    }


                    // The counting above covers every geofence, while only rules on the chosen
                    // geofence are kept for the rows.
                    if (item.getParameters().getGeofenceId() == geofenceId)
                    {
                        AlertRuleRequest alertRuleRequest = new AlertRuleRequest(item);
                        // The first rule seen for a vehicle is kept; a later one is only logged,
                        // and only when its id is higher and it is enabled.
                        if (alertRules.get(item.getVehicleId()) == null)
                        {
                            alertRules.put(item.getVehicleId(), alertRuleRequest);
                        }
                        else if (alertRules.get(item.getVehicleId()).getAlertId() < item.getId() && item.getEnabled())
                        {
                            Timber.e("Found duplicated geofence alert rule");
                        }
                    }
                }
            }
        }

        // Rows are built after the loop so the count checks see totals over all rules.
        listener.updateVehicleList(prepareListItems(vehicles, alertRules));
    }

    /**
     * Linear search by id; returns null when no geofence matches.
     */
    private GeofenceResponse getGeofenceById(int geofenceId)
    {
        GeofenceResponse result = null;

        for (GeofenceResponse item : geofences)
        {
            if (Objects.equals(item.getId(), geofenceId))
            {
                result = item;
                break;
            }
        }

        return result;
    }

    /**
     * Replaces the fallback map for later setAlerts calls; no rows are rebuilt until setAlerts
     * runs again.
     */
    public void setAlertRules(Map<Integer, Integer> alertRules)
    {
        this.alertRules = alertRules;
    }
}
