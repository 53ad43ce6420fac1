package cafe.adriel.androidaudiorecorder.model;

/**
 * Stand-in for AndroidAudioRecorder's sample rate setting (the library is not served): the one the
 * app asks for, in Hz.
 */
public enum AudioSampleRate {
    HZ_48000(48000);

    private final int mSampleRate;

    AudioSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public int getSampleRate() {
        return mSampleRate;
    }
}
