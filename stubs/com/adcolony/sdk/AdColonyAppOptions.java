package com.adcolony.sdk;

/** Stand-in for the AdColony SDK's app options: the user id. */
public class AdColonyAppOptions {

    private String userId;

    public void setUserID(String userId) {
        this.userId = userId;
    }

    public String getUserID() {
        return userId;
    }
}
