package io.telvolin.stubs.cognito;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;

import java.util.UUID;

/**
 * Stand-in for the Cognito identity pool sign-in (a sign-in service that can't be had here): it
 * hands out temporary session credentials for a guest of the pool without asking any server. The
 * S3 end of the server stand-in takes them as they are.
 */
public class GuestCredentialsProvider implements AWSCredentialsProvider {

    private final String mIdentityPoolId;
    private BasicSessionCredentials mCredentials;

    public GuestCredentialsProvider(String identityPoolId) {
        mIdentityPoolId = identityPoolId;
    }

    @Override
    public synchronized AWSCredentials getCredentials() {
        if (mCredentials == null) {
            String guest = UUID.randomUUID().toString().replace("-", "");
            mCredentials = new BasicSessionCredentials("ASIA" + guest.substring(0, 16).toUpperCase(),
                    guest, mIdentityPoolId + ":" + guest);
        }
        return mCredentials;
    }

    @Override
    public synchronized void refresh() {
        mCredentials = null;
    }
}
