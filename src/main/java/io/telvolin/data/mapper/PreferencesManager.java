package io.telvolin.data.mapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The data layer's own store: the session token the server API sends and the project its requests
 * name. The app's PreferencesManager writes through to it. getInstance returns null until init has
 * run.
 */
public class PreferencesManager {

    private static final String FILE_NAME = "dataPreferences";
    private static final String TOKEN = "token";
    private static final String PROJECT_ID = "projectId";

    private static PreferencesManager sPreferencesManager;

    private final SharedPreferences mPreferences;

    public static void init(@NonNull Context context) {
        sPreferencesManager = new PreferencesManager(context);
    }

    public static PreferencesManager getInstance() {
        return sPreferencesManager;
    }

    private PreferencesManager(@NonNull Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setToken(@Nullable String token) {
        mPreferences.edit().putString(TOKEN, token).apply();
    }

    @NonNull
    public String getToken() {
        return mPreferences.getString(TOKEN, "");
    }

    public void setProjectId(int projectId) {
        mPreferences.edit().putInt(PROJECT_ID, projectId).apply();
    }

    public int getProjectId() {
        return mPreferences.getInt(PROJECT_ID, 0);
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
