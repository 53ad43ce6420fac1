package cafe.adriel.androidaudiorecorder.model;

/**
 * Stand-in for AndroidAudioRecorder's audio source setting (the library is not served): the
 * microphone, the one source the app asks for.
 */
public enum AudioSource {
    MIC
}
