package io.telvolin.android.app;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.urbanairship.UAirship;

import io.realm.Realm;
import io.telvolin.android.R;
import io.telvolin.data.BuildConfig;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.TransferFileAws;
import timber.log.Timber;

/**
 * Sets up the app's stores, logging, push and the server API before any screen starts.
 */
public class AndroidApplication extends Application {

    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * A release build; other builds fill the login screen with test credentials.
     */
    public static boolean isProdAppVersion() {
        return !BuildConfig.DEBUG;
    }

    /**
     * A cache for one video's download (QuestionManager shuts it down when done).
     */
    public static HttpProxyCacheServer createVideoCacheServer() {
        return new HttpProxyCacheServer.Builder(sAppContext).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        Timber.plant(new Timber.DebugTree());
        PreferencesManager.init(this);
        Realm.init(this);
        RepositoryProvider.setApiUrl(getString(R.string.api_base_url));
        TransferFileAws.setS3Endpoint(getString(R.string.s3_endpoint));
        ResponseManager.setFilestackCdnUrl(getString(R.string.filestack_cdn_url));
        UAirship.takeOff(this);
    }
}
