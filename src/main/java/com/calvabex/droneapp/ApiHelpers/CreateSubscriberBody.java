/*
 * Holds a SubscriberCreateRequest given at construction so callers can read it back or replace it.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.SubscriberCreateRequest;

public class CreateSubscriberBody {

    private SubscriberCreateRequest subscriberCreateRequest;

    public CreateSubscriberBody(SubscriberCreateRequest subscriberCreateRequest){
        this.subscriberCreateRequest = subscriberCreateRequest;
    }

    /**
     * The accessor names end in Body, but both read and write the single subscriberCreateRequest
     * field.
     */
    public SubscriberCreateRequest getSubscriberCreateRequestBody() {
        return subscriberCreateRequest;
    }

    public void setSubscriberCreateRequestBody(SubscriberCreateRequest subscriberCreateRequest) {
        this.subscriberCreateRequest = subscriberCreateRequest;
    }
}
