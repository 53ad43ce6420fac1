/*
 * Holds one channel id string. Unlike most request types here, it can be changed after
 * construction through setChannelId.
 */
package io.telvolin.domain.model;

public class RegistrationData {

    private String mChannelId;

    public RegistrationData(String channelId) {
        mChannelId = channelId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }
}
