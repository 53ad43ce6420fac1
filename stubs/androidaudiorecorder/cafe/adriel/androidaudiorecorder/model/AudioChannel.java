package cafe.adriel.androidaudiorecorder.model;

/**
 * Stand-in for AndroidAudioRecorder's channel setting (the library is not served): the one the app
 * asks for, with its number of channels.
 */
public enum AudioChannel {
    STEREO(2);

    private final int mChannelCount;

    AudioChannel(int channelCount) {
        mChannelCount = channelCount;
    }

    public int getChannelCount() {
        return mChannelCount;
    }
}
