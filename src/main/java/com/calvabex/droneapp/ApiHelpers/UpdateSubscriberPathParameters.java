/*
 * Carries one Integer subscriber_id given to the constructor, with getSubscriberId and
 * setSubscriberId over that field and no null or range check.
 */
package com.calvabex.droneapp.ApiHelpers;

public class UpdateSubscriberPathParameters {

    private Integer subscriber_id;


    public UpdateSubscriberPathParameters(Integer subscriber_id){this.subscriber_id = subscriber_id;}

    public Integer getSubscriberId() {
        return subscriber_id;
    }

    public void setSubscriberId(Integer subscriber_id) {
        this.subscriber_id = subscriber_id;
    }
}
