package io.telvolin.android.app;

import android.content.Intent;

import com.filestack.android.internal.UploadService;
import com.filestack.android.internal.Util;

import io.telvolin.data.repositoryimpl.RepositoryProvider;

import java.util.List;

/**
 * The Filestack upload service that ResponseManager starts with a response's files: it runs in the
 * foreground under the upload notification, sends the files to the project's Filestack end (beside
 * the API, at filestack/upload), and logs how many it was given.
 */
public class LoggedUploadService extends UploadService {

    @Override
    public void onCreate() {
        super.onCreate();
        Util.setUploadUrl(RepositoryProvider.getApiUrl() + "filestack/upload");
        startForeground(NotificationManager.UPLOAD_ID, NotificationManager.uploadNotification());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Analytics.sendEvent("filestackUploadServiceStarted", new Analytics.AdditionalInfo("files",
                ((List<?>) intent.getSerializableExtra("selectionList")).size()));
        super.onHandleIntent(intent);
    }
}
