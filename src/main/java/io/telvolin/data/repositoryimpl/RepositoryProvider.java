/*
 * Builds one shared RestApi lazily and gives every caller a new repository wrapped around it.
 * setApiUrl drops the built API so that the next provide call rebuilds it against the new base
 * URL. It must run before the first repository is requested, because Retrofit needs a base URL. A
 * Bearer Authorization header is added to each request whenever the token held by
 * PreferencesManager is non-empty.
 */
package io.telvolin.data.repositoryimpl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.telvolin.data.mapper.PreferencesManager;
import io.telvolin.data.net.RestApi;
import io.telvolin.domain.repository.ApplicationRepository;
import io.telvolin.domain.repository.ProjectRepository;
import io.telvolin.domain.repository.ResponseRepository;
import io.telvolin.domain.repository.SignRepository;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the repositories, all over one server API whose base URL is the app's setting
 * (setApiUrl). JSON names are the field names without their "m" prefix: mAuthToken is
 * "authToken".
 */
public final class RepositoryProvider {

    private static final String AUTHORIZATION = "Authorization";

    private static String sApiUrl;
    private static RestApi sRestApi;

    private RepositoryProvider() {
    }

    /**
     * Points the API at the server; the next repository handed out uses it.
     */
    public static synchronized void setApiUrl(@NonNull String apiUrl) {
        sApiUrl = apiUrl;
        // Repositories already handed out keep the old API; only later provide calls see the new
        // URL.
        sRestApi = null;
    }

    /**
     * The API's base URL, ending in "/"; the Filestack upload end is beside it
     * (LoggedUploadService).
     */
    public static synchronized String getApiUrl() {
        return sApiUrl;
    }

    @NonNull
    public static SignRepository provideSignRepository() {
        return new SignRepositoryImpl(provideRestApi());
    }

    @NonNull
    public static ApplicationRepository provideApplicationRepository() {
        return new ApplicationRepositoryImpl(provideRestApi());
    }

    @NonNull
    public static ProjectRepository provideProjectRepository() {
        return new ProjectRepositoryImpl(provideRestApi());
    }

    @NonNull
    public static ResponseRepository provideResponseRepository() {
        return new ResponseRepositoryImpl(provideRestApi());
    }

    @NonNull
    public static Gson provideGson() {
        return new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    String name = field.getName();
                    // Only an m followed by an uppercase letter is stripped: mTopicId becomes
                    // topicId, while mode or a lone m stay as they are.
                    if (name.length() > 1 && name.charAt(0) == 'm' && Character.isUpperCase(name.charAt(1))) {
                        return Character.toLowerCase(name.charAt(1)) + name.substring(2);
                    }
                    return name;
                })
                .create();
    }

    /**
     * Synchronized together with setApiUrl so that a URL change cannot interleave with building
     * the API.
     */
    private static synchronized RestApi provideRestApi() {
        if (sRestApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read on every request, so a token saved after login applies
                        // without rebuilding the client.
                        String token = PreferencesManager.getInstance().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header(AUTHORIZATION, "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            sRestApi = new Retrofit.Builder()
                    .baseUrl(sApiUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(provideGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RestApi.class);
        }
        return sRestApi;
    }
}
