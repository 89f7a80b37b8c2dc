package com.calvabex.droneapp.tizen;

/**
 * Sign-in details sent to the watch as the result of a credentials request.
 */
public class Credentials {
    public String username;
    public String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
