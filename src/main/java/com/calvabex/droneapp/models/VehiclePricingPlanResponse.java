package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Vehicle pricing plan response model
 */
public class VehiclePricingPlanResponse {
    /**
     * Has no setter and is not set by either constructor, so only Gson deserialization fills it.
     * hasStreamingPlanAddOn, isCellularDataLimitReached and isCloudStorageFull all depend on it
     * and return false while it is null.
     */
    @Expose
    @SerializedName("plan_add_on_usage")
    private PricingPlanAddOnUsageResponse planAddOnUsage;
    /**
     * Like planAddOnUsage, this is filled only by deserialization and is not copied by the copy
     * constructor.
     */
    @Expose
    @SerializedName("plan_add_ons")
    private List<PricingPlanAddOnResponse> planAddOns;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("billing_model")
    private String billingModel;
    @Expose
    @SerializedName("local_events")
    private Boolean localEvents;
    @Expose
    @SerializedName("location_services")
    private Boolean locationServices;
    @Expose
    @SerializedName("audit_log")
    private Boolean auditLog;
    @Expose
    @SerializedName("trip_reporting")
    private Boolean tripReporting;
    @Expose
    @SerializedName("dtc_events")
    private Boolean dtcEvents;
    @Expose
    @SerializedName("speed_limit_api")
    private Boolean speedLimitApi;
    @Expose
    @SerializedName("autorenewal")
    private Boolean autorenewal;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("is_trial")
    private Boolean isTrial;
    @Expose
    @SerializedName("plan_activation_date")
    private String planActivationDate;
    @Expose
    @SerializedName("plan_renewal_date")
    private String planRenewalDate;

    /**
     * Gson can use this constructor before filling fields, so every field starts null and stays
     * null when its key is missing from the JSON.
     */
    public VehiclePricingPlanResponse() {
    }

    /**
     * Copies through the getters but skips planAddOnUsage and planAddOns. On a copy, the three
     * add-on checks therefore always return false. A null argument throws NullPointerException.
     */
    public VehiclePricingPlanResponse(VehiclePricingPlanResponse vehiclePricingPlanResponse) {
        this.id = vehiclePricingPlanResponse.getId();
        this.name = vehiclePricingPlanResponse.getName();
        this.description = vehiclePricingPlanResponse.getDescription();
        this.price = vehiclePricingPlanResponse.getPrice();
        this.billingModel = vehiclePricingPlanResponse.getBillingModel();
        this.localEvents = vehiclePricingPlanResponse.getLocalEvents();
        this.locationServices = vehiclePricingPlanResponse.getLocationServices();
        this.auditLog = vehiclePricingPlanResponse.getAuditLog();
        this.tripReporting = vehiclePricingPlanResponse.getTripReporting();
        this.dtcEvents = vehiclePricingPlanResponse.getDtcEvents();
        this.speedLimitApi = vehiclePricingPlanResponse.getSpeedLimitApi();
        this.autorenewal = vehiclePricingPlanResponse.getAutorenewal();
        this.image = vehiclePricingPlanResponse.getImage();
        this.isTrial = vehiclePricingPlanResponse.getIsTrial();
        this.planActivationDate = vehiclePricingPlanResponse.getPlanActivationDate();
        this.planRenewalDate = vehiclePricingPlanResponse.getPlanRenewalDate();
    }

    /**
     * Leaves planAddOnUsage and planAddOns null, so the add-on checks return false on instances
     * built this way.
     */
    public VehiclePricingPlanResponse(Integer id, String name, String description, Double price, String billingModel,
                                      Boolean localEvents, Boolean locationServices, Boolean auditLog, Boolean tripReporting,
                                      Boolean dtcEvents, Boolean speedLimitApi, Boolean autorenewal, String image,
                                      Boolean isTrial, String planActivationDate, String planRenewalDate) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.billingModel = billingModel;
        this.localEvents = localEvents;
        this.locationServices = locationServices;
        this.auditLog = auditLog;
        this.tripReporting = tripReporting;
        this.dtcEvents = dtcEvents;
        this.speedLimitApi = speedLimitApi;
        this.autorenewal = autorenewal;
        this.image = image;
        this.isTrial = isTrial;
        this.planActivationDate = planActivationDate;
        this.planRenewalDate = planRenewalDate;
    }

    /**
     * @return {@code true} or {@code false} whether the streaming add on plan has been associated with this pricing plan as {@link Boolean}
     */
    public Boolean hasStreamingPlanAddOn() {
        // Both the media bucket capacity and the cellular allowance must be present. Their values
        // are not checked, so a value of 0 still counts as having the add-on. This never returns
        // null despite the Boolean return type.
        return getPlanAddOnUsage() != null
                && getPlanAddOnUsage().getMediaBucketCapacityMb() != null
                && getPlanAddOnUsage().getCellularUsageAllowedMb() != null;
    }

    /**
     * @return {@code true} or {@code false} whether the cellular data limit
     *                     has been reached
     */
    public boolean isCellularDataLimitReached(){
        // The null check must come first because the comparison unboxes the percentage and would
        // throw on null. The limit counts as reached at exactly 100 and above: 99 gives false,
        // while 100 and 130 give true.
        return getPlanAddOnUsage() != null
                && getPlanAddOnUsage().getCellularPercentageUsed() != null
                && getPlanAddOnUsage().getCellularPercentageUsed() >= 100;
    }

    /**
     * @return {@code true} or {@code false} whether the cloud storage is full
     */
    public boolean isCloudStorageFull(){
        // Applies the same rule as isCellularDataLimitReached to the media bucket. A missing usage
        // object or percentage yields false, and 100 or more means full.
        return getPlanAddOnUsage() != null
                && getPlanAddOnUsage().getMediaBucketUsagePercentage() != null
                && getPlanAddOnUsage().getMediaBucketUsagePercentage() >= 100;
    }

    /**
     * @return whether the audit log is supported as {@link Boolean}
     */
    public Boolean getAuditLog() {
        return auditLog;
    }

    /**
     * @return whether the autorenewal is enabled for this plan as {@link Boolean}
     */
    public Boolean getAutorenewal() {
        return autorenewal;
    }

    /**
     * @return the billing model as {@link String}
     */
    public String getBillingModel() {
        return billingModel;
    }

    /**
     * @return the description of the pricing plan as {@link String}
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return whether the DTC events are supported as {@link Boolean}
     */
    public Boolean getDtcEvents() {
        return dtcEvents;
    }

    /**
     * @return the pricing plan's ID as {@link Integer}
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return the image of the pricing plan as {@link String}
     */
    public String getImage() {
        return image;
    }

    /**
     * @return whether the plan is trial as {@link Boolean}
     */
    public Boolean getIsTrial() {
        return isTrial;
    }

    /**
     * @return whether the local events are supported as {@link Boolean}
     */
    public Boolean getLocalEvents() {
        return localEvents;
    }

    /**
     * @return whether the location services are supported as {@link Boolean}
     */
    public Boolean getLocationServices() {
        return locationServices;
    }

    /**
     * @return the name of the pricing plan as {@link String}
     */
    public String getName() {
        return name;
    }

    /**
     * @return the plan activation date as {@link String}
     */
    public String getPlanActivationDate() {
        return planActivationDate;
    }

    /**
     * @return the add on usage as {@link PricingPlanAddOnUsageResponse}
     */
    public PricingPlanAddOnUsageResponse getPlanAddOnUsage() {
        return planAddOnUsage;
    }

    /**
     * @return list of add ons as {@link List} of {@link PricingPlanAddOnResponse}
     */
    public List<PricingPlanAddOnResponse> getPlanAddOns() {
        return planAddOns;
    }

    /**
     * @return the plan renewal date as {@link String}
     */
    public String getPlanRenewalDate() {
        return planRenewalDate;
    }

    /**
     * @return the pricing plan's price as {@link Double}
     */
    public Double getPrice() {
        return price;
    }

    /**
     * @return whether the speed limit API is supported as {@link Boolean}
     */
    public Boolean getSpeedLimitApi() {
        return speedLimitApi;
    }

    /**
     * @return whether trip reporting is supported as {@link Boolean}
     */
    public Boolean getTripReporting() {
        return tripReporting;
    }

    /**
     * @param auditLog sets whether the audit log is supported
     */
    public void setAuditLog(Boolean auditLog) {
        this.auditLog = auditLog;
    }

    /**
     * @param autorenewal sets whether the autorenewal is enabled for this plan
     */
    public void setAutorenewal(Boolean autorenewal) {
        this.autorenewal = autorenewal;
    }

    /**
     * @param billingModel sets the billing model
     */
    public void setBillingModel(String billingModel) {
        this.billingModel = billingModel;
    }

    /**
     * @param description sets the pricing plan's description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param dtcEvents sets whether the DTC events are supported
     */
    public void setDtcEvents(Boolean dtcEvents) {
        this.dtcEvents = dtcEvents;
    }

    /**
     * @param id sets the pricing plan's ID
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param image sets the pricing plan's image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @param isTrial sets whether the plan is trial
     */
    public void setIsTrial(Boolean isTrial) {
        this.isTrial = isTrial;
    }

    /**
     * @param localEvents sets whether the local events are supported
     */
    public void setLocalEvents(Boolean localEvents) {
        this.localEvents = localEvents;
    }

    /**
     * @param locationServices sets whether the location services are supported
     */
    public void setLocationServices(Boolean locationServices) {
        this.locationServices = locationServices;
    }

    /**
     * @param name sets the name of the pricing plan
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param planActivationDate sets the plan activation date
     */
    public void setPlanActivationDate(String planActivationDate) {
        this.planActivationDate = planActivationDate;
    }

    /**
     * @param planRenewalDate sets the plan renewal date
     */
    public void setPlanRenewalDate(String planRenewalDate) {
        this.planRenewalDate = planRenewalDate;
    }

    /**
     * @param price sets the pricing plan's price
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * @param speedLimitApi sets whether the speed limit API is supported
     */
    public void setSpeedLimitApi(Boolean speedLimitApi) {
        this.speedLimitApi = speedLimitApi;
    }

    /**
     * @param tripReporting sets whether trip reporting is supported
     */
    public void setTripReporting(Boolean tripReporting) {
        this.tripReporting = tripReporting;
    }
}
