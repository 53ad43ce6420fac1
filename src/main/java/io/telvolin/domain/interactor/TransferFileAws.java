package io.telvolin.domain.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import java.io.File;

/**
 * Uploads files to the S3 default bucket through the transfer utility. When the app has set an
 * S3 endpoint (setS3Endpoint), the client is pointed at it with path-style addressing, so the
 * objects live at endpoint/bucket/key.
 */
public class TransferFileAws {

    @Nullable
    private static String sS3Endpoint;

    @NonNull
    private final TransferUtility mTransferUtility;
    @NonNull
    private final AmazonS3Client mS3Client;

    public TransferFileAws(@NonNull TransferUtility transferUtility, @NonNull AmazonS3Client s3Client) {
        mTransferUtility = transferUtility;
        mS3Client = s3Client;
        if (sS3Endpoint != null) {
            mS3Client.setEndpoint(sS3Endpoint);
            mS3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
    }

    /**
     * The S3 endpoint the next TransferFileAws points its client at; null keeps the region's.
     */
    public static void setS3Endpoint(@Nullable String s3Endpoint) {
        sS3Endpoint = s3Endpoint;
    }

    /**
     * Stores the file under keyPrefix followed by the file's name. A missing file is reported
     * through onError like a failed upload.
     */
    public void upload(@NonNull String path, @NonNull String keyPrefix, @NonNull DefaultTransferObserver observer) {
        File file = new File(path);
        TransferObserver transfer;
        try {
            transfer = mTransferUtility.upload(keyPrefix + file.getName(), file);
        } catch (IllegalArgumentException e) {
            observer.onError(e);
            return;
        }
        transfer.setTransferListener(new UploadListener(transfer, observer));
    }

    /**
     * Turns the transfer's events into the observer's; the utility delivers them on the main thread.
     */
    private class UploadListener implements TransferListener {

        private final TransferObserver mTransfer;
        private final DefaultTransferObserver mObserver;

        UploadListener(TransferObserver transfer, DefaultTransferObserver observer) {
            mTransfer = transfer;
            mObserver = observer;
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            if (state == TransferState.COMPLETED) {
                mObserver.onStateSuccess(mS3Client.getResourceUrl(mTransfer.getBucket(), mTransfer.getKey()));
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            mObserver.onProgressChanged(bytesCurrent, bytesTotal);
        }

        @Override
        public void onError(int id, Exception ex) {
            // A failed transfer stays in the utility's records; its listener must not keep the
            // observer.
            mTransfer.cleanTransferListener();
            mObserver.onError(ex);
        }
    }
}
