/*
 * Holds one SubscriberRequest, a different type from the SubscriberCreateRequest that
 * CreateSubscriberBody wraps; the constructor and setter store the reference and the getter
 * returns it unchanged.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.SubscriberRequest;

public class UpdateSubscriberBody {

    private SubscriberRequest subscriberRequestBody;

    public UpdateSubscriberBody(SubscriberRequest subscriberRequestBody){
        this.subscriberRequestBody = subscriberRequestBody;
    }

    public SubscriberRequest getSubscriberRequestBody() {
        return subscriberRequestBody;
    }

    public void setSubscriberRequestBody(SubscriberRequest subscriberRequestBody) {
        this.subscriberRequestBody = subscriberRequestBody;
    }
}
