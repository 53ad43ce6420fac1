/*
 * Forwards each broadcast it receives to a consumer set by the screen that registers it.
 * getUploadIntentFilter gives the filter, listing the response and upload actions, to register it
 * with.
 */
package io.telvolin.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Hands the broadcasts about a response being sent and its files uploaded (their extras name the
 * topic, "topicId") to the screen that registered it.
 */
public class ResponseReceiver extends BroadcastReceiver {

    /**
     * The actions getUploadIntentFilter adds to its filter, one addAction call each.
     */
    private static final String[] ACTIONS = {"respondRespond", "respondCompleted", "respondError",
            "uploadStarted", "uploadProcessing", "uploadCompleted", "uploadError"};

    @Nullable
    private Consumer<Intent> mOnReceiveAction;

    @NonNull
    public static IntentFilter getUploadIntentFilter() {
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        return filter;
    }

    public void setOnReceiveAction(@Nullable Consumer<Intent> onReceiveAction) {
        mOnReceiveAction = onReceiveAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are dropped before setOnReceiveAction is called, or after it is called with
        // null.
        if (mOnReceiveAction == null) return;
        try {
            mOnReceiveAction.accept(intent);
        } catch (Exception e) {
            // Any exception from the consumer is logged here instead of leaving onReceive.
            Timber.e(e);
        }
    }
}
