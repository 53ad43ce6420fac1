package io.telvolin.domain.interactor;

/**
 * Hears how one TransferFileAws upload goes. Every callback arrives on the main thread; an upload
 * ends with either onStateSuccess or onError.
 */
public abstract class DefaultTransferObserver {

    /**
     * @param current bytes sent so far
     * @param total   the file's size in bytes
     */
    public abstract void onProgressChanged(long current, long total);

    /**
     * @param url where the uploaded object is read from
     */
    public abstract void onStateSuccess(String url);

    public abstract void onError(Exception ex);
}
