package io.telvolin.data.amazon;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amazonaws.auth.AWSCredentialsProvider;

import io.telvolin.data.BuildConfig;
import io.telvolin.stubs.cognito.GuestCredentialsProvider;

/**
 * The credentials the app's AWS clients sign with: a guest of the project's Cognito identity pool
 * (COGNITO_IDENTITY_POOL_ID), signed in through the Cognito stand-in.
 */
public final class AmazonClient {

    private AmazonClient() {
    }

    /**
     * @param context the application context a caching Cognito provider keeps its identity in;
     *                the stand-in keeps none
     */
    @NonNull
    public static AWSCredentialsProvider getCredProvider(@NonNull Context context) {
        return new GuestCredentialsProvider(BuildConfig.COGNITO_IDENTITY_POOL_ID);
    }
}
