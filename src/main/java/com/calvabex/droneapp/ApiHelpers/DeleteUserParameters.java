package com.calvabex.droneapp.ApiHelpers;

/**
 * The user to delete (path) and the subscriber it belongs to (query).
 */
public class DeleteUserParameters {

    private Integer userId;

    private Integer subscriberId;

    public DeleteUserParameters(Integer userId, Integer subscriberId) {
        this.userId = userId;
        this.subscriberId = subscriberId;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getSubscriberId() {
        return subscriberId;
    }
}
