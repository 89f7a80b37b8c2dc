/*
 * Holds a String-to-String map by reference, so entries the caller adds or removes afterwards show
 * through getUserBody.
 */
package com.calvabex.droneapp.ApiHelpers;

import java.util.Map;

public class UpdateUserBody {

    private Map<String,String> userBody;


    public UpdateUserBody (Map<String,String> user){
        userBody = user;
    }

    public Map<String, String> getUserBody() {
        return userBody;
    }

    public void setUserBody(Map<String, String> userBody) {
        this.userBody = userBody;
    }
}
