package io.telvolin.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.telvolin.data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "";
  public static final String COGNITO_IDENTITY_POOL_REGION = "us-west-2";
  public static final String COGNITO_IDENTITY_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";
  public static final String S3_BUCKET_NAME = "media.app.example";
  public static final String S3_REGION = "ca-central-1";
}
