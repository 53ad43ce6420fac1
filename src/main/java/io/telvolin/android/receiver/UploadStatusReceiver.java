package io.telvolin.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Hands the Filestack upload service's results (com.filestack.android.BROADCAST_UPLOAD, sent
 * locally: status, selection, fileLink) to the ResponseManager that registered it.
 */
public class UploadStatusReceiver extends BroadcastReceiver {

    @NonNull
    private final Consumer<Intent> mOnReceiveAction;

    public UploadStatusReceiver(@NonNull Consumer<Intent> onReceiveAction) {
        mOnReceiveAction = onReceiveAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            mOnReceiveAction.accept(intent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
