/*
 * Lazily creates and caches one S3 client and one transfer utility on a shared instance. The
 * transfer utility is built on that same cached client with the default bucket from BuildConfig,
 * and both take the application context so no activity is held.
 */
package io.telvolin.data.amazon;

import android.content.Context;
import android.support.annotation.Nullable;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import io.telvolin.data.BuildConfig;

public class AmazonServiceProvider {

    private static final int TIMEOUT = 60000;
    /**
     * Created by the first getInstance call and returned to every later call.
     */
    private static AmazonServiceProvider sAmazonServiceProvider;

    @Nullable private AmazonS3Client   mS3Client;
    @Nullable private TransferUtility  mTransferUtility;

    public static AmazonServiceProvider getInstance() {
        if (sAmazonServiceProvider == null) {
            sAmazonServiceProvider = new AmazonServiceProvider();
        }
        return sAmazonServiceProvider;
    }

    public AmazonS3Client getS3Client(Context context) {
        // The context only matters on the first call; later calls return the cached client
        // whatever context is passed, and getTransferUtility behaves the same way.
        if (mS3Client == null) {
            mS3Client = new AmazonS3Client(AmazonClient.getCredProvider(context.getApplicationContext())
                    , awsClientConfig());
            // The region comes from BuildConfig.S3_REGION, looked up by name in the SDK's Regions
            // list.
            mS3Client.setRegion(Region.getRegion(Regions.fromName(BuildConfig.S3_REGION)));
        }
        return mS3Client;
    }

    public TransferUtility getTransferUtility(Context context) {
        if (mTransferUtility == null) {
            mTransferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(getS3Client(context.getApplicationContext()))
                    .defaultBucket(BuildConfig.S3_BUCKET_NAME)
                    .build();
        }
        return mTransferUtility;
    }

    private ClientConfiguration awsClientConfig() {
        ClientConfiguration clientConfig = new ClientConfiguration();

        clientConfig.setConnectionTimeout(TIMEOUT);
        clientConfig.setSocketTimeout(TIMEOUT);
        // Timeouts are in milliseconds, so 60000 means one minute for connecting and for socket
        // reads; a failed request is retried at most once.
        clientConfig.setMaxErrorRetry(1);

        return clientConfig;
    }
}
