/*
 * Keeps the signed-in user's profile, vehicle access records, per-subscriber user types and
 * current subscriber in one process-wide instance. Callers fill it through the setters and then
 * call gotUserInformation, which tells the observers of UserInformationUpdatedObserver on the main
 * thread that the data changed. Ownership is answered in two ways: by role 1 or 2 in a vehicle's
 * access record, or by a match between that record's subscriber and the current subscriber's id.
 * clearUserInformation resets the identity fields and the vehicle map so the instance can be used
 * again.
 */
package com.calvabex.droneapp;

import android.os.Handler;
import android.os.Looper;

import com.calvabex.droneapp.models.SubscriberResponse;
import com.calvabex.droneapp.models.UserVehicleAccessResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// Singleton
public class UserInformation {
    private static final String TAG = "UserInformation";
    private int UserId;
    private String email;
    private String firstName;
    private String lastName;
    private String PhoneNumber;
    private String VoiceControlPin;
    private String address;
    private String city;
    private String state;
    private String postalCode;
    private String country;
    private boolean needsOnboarding;
    private String image;
    /**
     * Maps a vehicle id to its access record; setVehicleAccess adds to it and clearUserInformation
     * empties it.
     */
    private Map<Integer, UserVehicleAccessResponse> vehiclesAndAccess = new HashMap<Integer, UserVehicleAccessResponse>();
    /**
     * Maps a subscriber id to a user type; the value "owner" drives isOwner, getSubscriberId and
     * isVehicleOwner().
     */
    private Map<Integer, String> userTypes = new HashMap<Integer, String>();
    /**
     * The current subscriber; while it is null, both isVehicleOwner overloads answer false.
     */
    private SubscriberResponse subscriber;
    private UserInformationUpdatedObserver mUserInformationUpdatedObserver;
    private boolean allowAppAnalytics;
    private String customFiltersLastUpdateDate;

    /**
     * Private, so only the holder class creates an instance; it keeps the observer singleton for
     * gotUserInformation.
     */
    private UserInformation() {
        mUserInformationUpdatedObserver = UserInformationUpdatedObserver.getInstance();
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, which creates the
     * single instance then and only once.
     */
    private static class UserInformationHolder {
        private static final UserInformation INSTANCE = new UserInformation();
    }

    public static UserInformation getInstance() { return UserInformationHolder.INSTANCE; }

    /**
     * Posts the notification to the main looper, so observers run on the main thread whatever
     * thread calls this.
     */
    public void gotUserInformation() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mUserInformationUpdatedObserver.triggerObservers();
            }
        });
    }

    public String getName() {
        return firstName + " " + lastName;
    }

    /**
     * Drops a leading "1" from numbers longer than 10 characters and saves the result back to the
     * field. For example, "12345678901" becomes "2345678901" and stays that way on later calls. A
     * null number gives "".
     */
    public String getPhoneNumber() {
        if(PhoneNumber == null){ return ""; }
        else {
            if(PhoneNumber.length() > 10 && PhoneNumber.startsWith("1")){
                PhoneNumber = PhoneNumber.replaceFirst("1", "");
            }
            return PhoneNumber;
        }
    }

    /**
     * Sets needsOnboarding to true. Address, city, state, postal code, country, image, user types,
     * analytics flag and voice pin keep their values.
     */
    public void clearUserInformation() {
        this.UserId = 0;
        this.email = "";
        this.firstName = "";
        this.lastName = "";
        this.PhoneNumber = "";
        this.needsOnboarding = true;
        this.subscriber=null;
        if (vehiclesAndAccess != null) { this.vehiclesAndAccess.clear(); }
    }

    /**
     * Adds or replaces one entry for each record's vehicle id; vehicles missing from the list keep
     * their old records.
     */
    public void setVehicleAccess(List<UserVehicleAccessResponse> userVehicleAccessList) {
        for (UserVehicleAccessResponse vehicleAccess : userVehicleAccessList) {
            vehiclesAndAccess.put(vehicleAccess.getVehicle(), vehicleAccess);
        }
    }

    public UserVehicleAccessResponse getVehicleAccess(int vehicleId) {
        return vehiclesAndAccess.get(vehicleId);
    }

    /**
     * Returns the map's live key set, so removing an id from it also removes that vehicle's
     * record.
     */
    public Set<Integer> getVehicleIds() {
        return vehiclesAndAccess.keySet();
    }

    /**
     * Builds a new list on each call, so callers can change it without touching the map; the order
     * follows the HashMap.
     */
    public List<UserVehicleAccessResponse> getVehicleAccessList() {
        return new ArrayList<UserVehicleAccessResponse>(vehiclesAndAccess.values());
    }

    public void setUserType(int subscriberId, String userType) {
        userTypes.put(subscriberId, userType);
    }

    public void removeUserType(int subscriberId) { userTypes.remove(subscriberId); }

    public String getUserType(int subscriberId) { return userTypes.get(subscriberId); }

    /**
     * The subscriber this user owns, or -1 when the user is no owner.
     */
    public Integer isOwner() {
        for (Map.Entry<Integer, String> userType : userTypes.entrySet()) {
            if ("owner".equals(userType.getValue())) {
                return userType.getKey();
            }
        }
        return -1;
    }

    /**
     * Gives the same result as isOwner: the id of a subscriber whose type is "owner", or -1.
     */
    public Integer getSubscriberId() {
        Integer subscriber = -1;
        Iterator<Integer> userTypeSetIterator = userTypes.keySet().iterator();
        while (userTypeSetIterator.hasNext()) {
            Integer userTypeId = userTypeSetIterator.next();
            String UserType = userTypes.get(userTypeId);
            if (UserType != null && UserType.contentEquals("owner")) {
                subscriber = userTypeId;
                break;
            }
        }
        return subscriber;
    }
    /**
     * Collects the vehicles whose access record has role 1, in HashMap order, and returns an empty
     * list when there are none.
     */
    public List<Integer> getOwnedVehicleIds(){
        List<Integer> vehicleIds = new ArrayList<>();
        Iterator<Integer> vehicleIdSetIterator = vehiclesAndAccess.keySet().iterator();
        while (vehicleIdSetIterator.hasNext()) {
            Integer vehicleId = vehicleIdSetIterator.next();
            UserVehicleAccessResponse accessResponse=vehiclesAndAccess.get(vehicleId);
            if(accessResponse!=null && accessResponse.getRole()==1){
                vehicleIds.add(vehicleId);
            }
        }
        return vehicleIds;
    }

    /**
     * Same walk as getOwnedVehicleIds but for role 2, the shared vehicles.
     */
    public List<Integer> getSharedVehicleIds(){
        List<Integer> vehicleIds = new ArrayList<>();
        Iterator<Integer> vehicleIdSetIterator = vehiclesAndAccess.keySet().iterator();
        while (vehicleIdSetIterator.hasNext()) {
            Integer vehicleId = vehicleIdSetIterator.next();
            UserVehicleAccessResponse accessResponse=vehiclesAndAccess.get(vehicleId);
            if(accessResponse!=null && accessResponse.getRole()==2){
                vehicleIds.add(vehicleId);
            }
        }
        return vehicleIds;
    }

    /**
     * True only when a subscriber is set, some user type is "owner" and at least one access
     * record's subscriber equals the current subscriber's id. Objects.equals makes a record with a
     * null subscriber simply fail to match.
     */
    public boolean isVehicleOwner() {
        if (subscriber == null){
            return false;
        }
        boolean isOwner = false;
        if (userTypes.containsValue("owner")) {
            Iterator<UserVehicleAccessResponse> vehicleAccessIterator = vehiclesAndAccess.values().iterator();
            while (vehicleAccessIterator.hasNext()) {
                if (Objects.equals(vehicleAccessIterator.next().getSubscriber(), subscriber.getId())) {
                    isOwner = true;
                    break;
                }
            }
        }
        return isOwner;
    }

    /**
     * Unlike the no-argument form, this ignores user types and only compares the vehicle record's
     * subscriber with the current subscriber's id; an unknown vehicle gives false.
     */
    public Boolean isVehicleOwner(int vehicle) {
        if(subscriber==null){ return false; }
        boolean isOwnerOfVehicle = false;
        UserVehicleAccessResponse vehicleAccessResponse = vehiclesAndAccess.get(vehicle);
        if (vehicleAccessResponse != null) {
            if (Objects.equals(vehicleAccessResponse.getSubscriber(), this.subscriber.getId())) {
                isOwnerOfVehicle = true;
            }
        }
        return isOwnerOfVehicle;
    }

    public String getActivityFiltersLastUpdateDate() {
        return customFiltersLastUpdateDate;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCity() {
        return this.city;
    }

    /**
     * Country, postal code and state read back as "" when unset, while address and city can return
     * null.
     */
    public String getCountry() {
        return this.country == null ? "" : this.country;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() { return this.firstName; }

    public String getImage() { return this.image; }

    public String getLastName() { return this.lastName; }

    public String getPostalCode() {
        return this.postalCode == null ? "" : this.postalCode;
    }

    public String getState() {
        return this.state == null ? "" : this.state;
    }

    public SubscriberResponse getSubscriber() {
        return this.subscriber;
    }

    public int getUserId() { return this.UserId; }

    public UserInformationUpdatedObserver getUserInformationObserver() { return this.mUserInformationUpdatedObserver; }

    public String getVoiceControlPin() { return VoiceControlPin; }

    public boolean isAllowAppAnalytics() {
        return allowAppAnalytics;
    }

    public boolean needsOnboarding() {
        return needsOnboarding;
    }

    public void setActivityFiltersLastUpdateDate(String date) { this.customFiltersLastUpdateDate = date; }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllowAppAnalytics(boolean allowAppAnalytics) {
        this.allowAppAnalytics = allowAppAnalytics;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstname) {
        this.firstName = firstname;
    }

    public void setImage(String image) { this.image = image; }

    public void setLastName(String lastname) {
        this.lastName = lastname;
    }

    public void setNeedsOnboarding(boolean needsBoarding) {
        this.needsOnboarding = needsBoarding;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubscriber(SubscriberResponse subscriber) { this.subscriber = subscriber; }

    public void setUserId(int userId) { this.UserId = userId; }

    public void setVoiceControlPin(String pin) { this.VoiceControlPin = pin; }
}
