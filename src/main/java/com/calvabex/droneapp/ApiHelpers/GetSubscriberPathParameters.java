/*
 * Holds one Integer subscriber_id set by the constructor; because it is a boxed Integer it may be
 * null, and the getter returns it unchanged.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetSubscriberPathParameters {

  private Integer subscriber_id;


    public GetSubscriberPathParameters(Integer subscriber_id){this.subscriber_id = subscriber_id;}

    public Integer getSubscriberId() {
        return subscriber_id;
    }

    public void setSubscriberId(Integer subscriber_id) {
        this.subscriber_id = subscriber_id;
    }
}
