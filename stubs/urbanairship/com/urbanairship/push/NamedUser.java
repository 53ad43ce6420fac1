package com.urbanairship.push;

/**
 * Stand-in for UrbanAirship's named user: the id the device's user is known by.
 */
public class NamedUser {

    private String mId;

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
