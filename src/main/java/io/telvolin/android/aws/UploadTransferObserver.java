/*
 * Base transfer observer that ignores progress updates, prints the stack trace of any error, and
 * passes a successful transfer's URL on to the subclass's onSuccess.
 */
package io.telvolin.android.aws;

import io.telvolin.domain.interactor.DefaultTransferObserver;

public abstract class UploadTransferObserver extends DefaultTransferObserver {

    @Override
    public void onProgressChanged(long current, long total) {
    }

    @Override
    public void onStateSuccess(String url) {
        onSuccess(url);
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
    }

    public abstract void onSuccess(String url);

}
