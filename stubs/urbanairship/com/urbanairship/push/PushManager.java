package com.urbanairship.push;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for UrbanAirship's push manager: the device's channel id and its tags.
 */
public class PushManager {

    private final String mChannelId;
    private Set<String> mTags = new HashSet<>();

    public PushManager(String channelId) {
        mChannelId = channelId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setTags(Set<String> tags) {
        mTags = new HashSet<>(tags);
    }

    public Set<String> getTags() {
        return new HashSet<>(mTags);
    }
}
