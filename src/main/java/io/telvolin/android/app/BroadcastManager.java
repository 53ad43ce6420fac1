package io.telvolin.android.app;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the screens (ResponseReceiver) how sending a response or a reply's files goes: each stage
 * is an app-wide broadcast whose extras name the topic ("topicId") and, once made, the thread
 * ("threadId"). A reply's broadcasts name no topic.
 */
public final class BroadcastManager {

    private static final String TOPIC_ID = "topicId";
    private static final String THREAD_ID = "threadId";

    private BroadcastManager() {
    }

    public static void sendRespondBegin(int topicId) {
        send(new Intent("respondRespond").putExtra(TOPIC_ID, topicId));
    }

    public static void sendRespondCompleted(int topicId, int threadId) {
        send(new Intent("respondCompleted").putExtra(TOPIC_ID, topicId).putExtra(THREAD_ID, threadId));
    }

    public static void sendRespondError(int topicId) {
        send(new Intent("respondError").putExtra(TOPIC_ID, topicId));
    }

    public static void sendUploadBegin(int topicId) {
        send(new Intent("uploadStarted").putExtra(TOPIC_ID, topicId));
    }

    public static void sendUploading(int topicId) {
        send(new Intent("uploadProcessing").putExtra(TOPIC_ID, topicId));
    }

    public static void sendUploading() {
        send(new Intent("uploadProcessing"));
    }

    public static void sendUploaded(int topicId, int threadId) {
        send(new Intent("uploadCompleted").putExtra(TOPIC_ID, topicId).putExtra(THREAD_ID, threadId));
    }

    public static void sendUploaded(int threadId) {
        send(new Intent("uploadCompleted").putExtra(THREAD_ID, threadId));
    }

    public static void sendUploadError(int topicId) {
        send(new Intent("uploadError").putExtra(TOPIC_ID, topicId));
    }

    public static void sendUploadError() {
        send(new Intent("uploadError"));
    }

    /**
     * Kept inside the app.
     */
    private static void send(Intent intent) {
        Context context = AndroidApplication.getAppContext();
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
