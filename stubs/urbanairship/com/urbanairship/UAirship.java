package com.urbanairship;

import android.app.Application;
import android.content.SharedPreferences;

import com.urbanairship.push.NamedUser;
import com.urbanairship.push.PushManager;

import java.util.UUID;

/**
 * Stand-in for the UrbanAirship push SDK, which is not served: takeOff gives the device a push
 * channel id (kept across starts), and the push manager and named user keep the tags and the user
 * id the app sets. Nothing is sent anywhere.
 */
public class UAirship {

    private static final String PREFERENCES = "urbanairship";
    private static final String CHANNEL_ID = "channelId";

    private static UAirship sShared;

    private final PushManager mPushManager;
    private final NamedUser mNamedUser = new NamedUser();

    private UAirship(String channelId) {
        mPushManager = new PushManager(channelId);
    }

    public static synchronized void takeOff(Application application) {
        SharedPreferences preferences = application.getSharedPreferences(PREFERENCES, 0);
        String channelId = preferences.getString(CHANNEL_ID, null);
        if (channelId == null) {
            channelId = UUID.randomUUID().toString();
            preferences.edit().putString(CHANNEL_ID, channelId).apply();
        }
        sShared = new UAirship(channelId);
    }

    public static synchronized UAirship shared() {
        if (sShared == null) {
            throw new IllegalStateException("takeOff must be called first");
        }
        return sShared;
    }

    public PushManager getPushManager() {
        return mPushManager;
    }

    public NamedUser getNamedUser() {
        return mNamedUser;
    }
}
