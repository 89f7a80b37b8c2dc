/*
 * Holds one user's profile fields and two maps, one from vehicle id to access record and one from
 * subscriber id to user type, and answers ownership and sharing questions from them. It is filled
 * either from loose fields or from a UserResponse, and toJSONString turns the profile fields into
 * a JSON string. Role 1 in an access record counts as owning a vehicle and role 2 as sharing it. A
 * user type of "owner" marks the subscriber the user owns.
 */
package com.calvabex.droneapp;

import com.calvabex.droneapp.models.UserResponse;
import com.calvabex.droneapp.models.UserTypeResponse;
import com.calvabex.droneapp.models.UserVehicleAccessResponse;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class User {
    private static final String TAG = "User";

    private int UserId;
    private String LoginEmail;
    private String FirstName;
    private String LastName;
    private String Address;
    private String City;
    private String State;
    private String Zip;
    private String Country;
    private String Phone;
    private String TimeZone;
    private String image;
    private String pendingInviteToken;
    private Boolean needsOnboarding;
    private boolean allowAppAnalytics;
    /**
     * Keyed by vehicle id; a later put for the same vehicle replaces the earlier record.
     */
    private Map<Integer, UserVehicleAccessResponse> vehiclesAndAccess = new HashMap<Integer, UserVehicleAccessResponse>();
    /**
     * Maps a subscriber id to a user type string, such as the "owner" value that isOwner looks
     * for.
     */
    private Map<Integer, String> userTypes = new HashMap<Integer, String>();

    /**
     * Both maps start empty, the invite token is "" and the analytics flag stays false.
     */
    public User(int UserId, String FirstName, String LastName, String email, String Address, String City, String State, String Zip, String Country,
                String Phone, String TimeZone, String image, Boolean needsOnboarding) {
        this.UserId = UserId;
        this.LoginEmail = email;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.Address = Address;
        this.City = City;
        this.State = State;
        this.Zip = Zip;
        this.Country = Country;
        this.Phone = Phone;
        this.TimeZone = TimeZone;
        Calendar cal = Calendar.getInstance();
        cal.set(2099, 11, 31);
        this.image = image;
        this.pendingInviteToken = "";
        this.needsOnboarding = needsOnboarding;
    }

    /**
     * The vehicle access and user type lists must be non-null because the loops walk them
     * directly. A duplicate vehicle or subscriber id keeps its last entry.
     */
    public User(UserResponse userResponse) {
        this.UserId = userResponse.getId();
        this.LoginEmail = userResponse.getEmail();
        this.FirstName = userResponse.getFirstName();
        this.LastName = userResponse.getLastName();
        this.Address = userResponse.getAddress();
        this.City = userResponse.getCity();
        this.State = userResponse.getState();
        this.Zip = userResponse.getPostalCode();
        this.Country = userResponse.getCountry();
        this.Phone = userResponse.getPhoneNumber();
        this.TimeZone = String.valueOf(userResponse.getTimezone());
        List<UserVehicleAccessResponse> vehicleAccessResponseList = userResponse.getVehicleAccess();
        for (UserVehicleAccessResponse vehicleAccessResponse : vehicleAccessResponseList) {
            vehiclesAndAccess.put(vehicleAccessResponse.getVehicle(), vehicleAccessResponse);
        }
        this.image = userResponse.getImage();
        List<UserTypeResponse> userTypeResponseList = userResponse.getUserType();
        for (UserTypeResponse userTypeResponse : userTypeResponseList) {
            userTypes.put(userTypeResponse.getSubscriber(), userTypeResponse.getType());
        }
        this.pendingInviteToken = "";
        this.needsOnboarding = userResponse.getNeedsOnboarding();
        this.setAllowAppAnalytics(userResponse.getAllowAppAnalytics());
    }

    /**
     * Both names must be non-null, and an empty name is skipped. For example, "ada" and "" give
     * "A", and "ada" with "lee" gives "AL".
     */
    public String getInitials() {
        if(FirstName.isEmpty() && LastName.isEmpty()) { return ""; }
        else if (!FirstName.isEmpty() && LastName.isEmpty()) {
            return FirstName.substring(0,1).toUpperCase();
        }
        else if(FirstName.isEmpty() && !LastName.isEmpty()) {
            return LastName.substring(0,1).toUpperCase();
        }
        else {
            return ( FirstName.substring(0,1) + LastName.substring(0,1) ).toUpperCase();
        }
    }

    public String getName() {
        return FirstName + " " + LastName;
    }

    /**
     * Covers the profile fields but not the image, the invite token, the analytics flag or the two
     * maps. On a JSONException it logs and returns an empty string.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userid", this.UserId);
            json.put("username", this.LoginEmail);
            json.put("firstname", this.FirstName);
            json.put("lastname", this.LastName);
            json.put("address", this.Address);
            json.put("city", this.City);
            json.put("state", this.State);
            json.put("zip", this.Zip);
            json.put("country", this.Country);
            json.put("phone", this.Phone);
            json.put("needs_onboarding", this.needsOnboarding);
            json.put("timezone", this.TimeZone);
        } catch (JSONException e) {
            Timber.e(e);
            e.printStackTrace();
            return "";
        }

        return json.toString();
    }

    /**
     * Builds a new access record from the arguments and stores it under vehicle, replacing any
     * record already there. The role argument goes into the access level field.
     */
    public void setVehicleAccess(int vehicle, String role, Integer subscriber, Boolean isShared, String fromDate, String toDate, Integer userVehicle) {
        UserVehicleAccessResponse vehicleAccessResponse = new UserVehicleAccessResponse();
        vehicleAccessResponse.setAccessLevel(role);
        vehicleAccessResponse.setSubscriber(subscriber);
        vehicleAccessResponse.setIsShared(isShared);
        vehicleAccessResponse.setSharedDateFrom(fromDate);
        vehicleAccessResponse.setSharedDateTo(toDate);
        vehicleAccessResponse.setUserVehicleId(userVehicle);
        vehiclesAndAccess.put(vehicle, vehicleAccessResponse);
    }

    public void removeVehicleAccess(int vehicleId) { vehiclesAndAccess.remove(vehicleId); }

    public UserVehicleAccessResponse getVehicleAccess(int vehicleId) { return vehiclesAndAccess.get(vehicleId); }

    /**
     * Empties the map in place, so a map reference taken earlier from getVehiclesAndAccess sees
     * the change. If the map is null, it is rebuilt instead.
     */
    public void clearAllVehicleAccess() {
        if (vehiclesAndAccess != null) {
            vehiclesAndAccess.clear();
        } else {
            vehiclesAndAccess = new HashMap<Integer, UserVehicleAccessResponse>();
        }
    }

    public void setUserType(int subscriber, String type) {
        userTypes.put(subscriber, type);
    }

    public void removeUserType(int subscriberId) { userTypes.remove(subscriberId); }

    public String getUserType(int subscriberId) { return userTypes.get(subscriberId); }

    /**
     * True when any non-null type, even an empty string, is stored for the subscriber.
     */
    public boolean isUserOfSubscriber(int subscriberId) {
        boolean isUserOfSubscriber = false;
        String userType = userTypes.get(subscriberId);
        if (userType != null) { isUserOfSubscriber = true; }
        return isUserOfSubscriber;
    }

    /**
     * Role 1 means owner here; an unknown vehicle id gives false.
     */
    public boolean isOwnerOfVehicle(Integer vehicleId) {
        boolean isOwnerOfVehicle = false;
        UserVehicleAccessResponse vehicleAccessResponse = vehiclesAndAccess.get(vehicleId);
        if (vehicleAccessResponse != null && vehicleAccessResponse.getRole() == 1) { isOwnerOfVehicle = true; }
        return isOwnerOfVehicle;
    }

    /**
     * Role 2 means shared access; an unknown vehicle id gives false.
     */
    public boolean isSharingVehicle(Integer vehicleId) {
        boolean isSharingvehicle = false;
        UserVehicleAccessResponse vehicleAccessResponse = vehiclesAndAccess.get(vehicleId);
        if (vehicleAccessResponse != null && vehicleAccessResponse.getRole() == 2) { isSharingvehicle = true; }
        return isSharingvehicle;
    }

    /**
     * Returns the id of a subscriber whose type is exactly "owner", or -1 when none has it. If
     * several do, HashMap iteration order decides which one is returned.
     */
    public Integer isOwner() {
        Integer subscriber = -1;
        Iterator<Integer> userTypeSetIterator = userTypes.keySet().iterator();
        while (userTypeSetIterator.hasNext()) {
            Integer userTypeIndex = userTypeSetIterator.next();
            String userType = userTypes.get(userTypeIndex);
            if (userType != null && userType.contentEquals("owner")) {
                subscriber = userTypeIndex;
                break;
            }
        }
        return subscriber;
    }

    public String getFullName() { return this.FirstName + " " + this.LastName; }

    public String getAddress() { return this.Address; }

    public String getCity() { return this.City; }

    public String getCountry() { return this.Country; }

    public String getFirstName() { return this.FirstName; }

    public String getImage() { return this.image; }

    public String getLastName() { return this.LastName; }

    public String getLoginEmail() { return this.LoginEmail; }

    public Boolean getNeedsOnboarding() { return this.needsOnboarding; }

    public String getPendingInviteToken() { return this.pendingInviteToken; }

    public String getPhonenumber() { return this.Phone; }

    public String getPostalCode() { return this.Zip; }

    public String getState() { return this.State; }

    public int getUserId() { return this.UserId; }

    /**
     * Returns the live map, so changes made by a caller alter this user.
     */
    public Map<Integer, String> getUserTypeMap() { return this.userTypes; }

    public Map<Integer, UserVehicleAccessResponse> getVehiclesAndAccess() { return this.vehiclesAndAccess; }

    public boolean isAllowAppAnalytics() {
        return allowAppAnalytics;
    }

    public void setAddress(String address) { this.Address = address; }

    public void setAllowAppAnalytics(boolean allowAppAnalytics) {
        this.allowAppAnalytics = allowAppAnalytics;
    }

    public void setCity(String city) { this.City = city; }

    public void setCountry(String country) { this.Country = country; }

    public void setFirstName(String firstName) { this.FirstName = firstName; }

    /**
     * Stores "" in place of null, so this setter never leaves the image null.
     */
    public void setImage(String url) {
        if (url == null) { url = ""; }
        this.image = url;
    }

    public void setLastName(String lastName) { this.LastName = lastName; }

    public void setLoginEmail(String loginEmail) { this.LoginEmail = loginEmail; }

    public void setNeedsOnboarding(Boolean needsOnboarding) { this.needsOnboarding = needsOnboarding; }

    public void setPendingInviteToken(String pendingInviteToken) { this.pendingInviteToken = pendingInviteToken; }

    public void setPhonenumber(String phonenumber) { this.Phone = phonenumber; }

    public void setPostalCode(String zip) { this.Zip = zip; }

    public void setState(String state) { this.State = state; }
}
