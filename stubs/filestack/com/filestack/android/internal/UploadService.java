package com.filestack.android.internal;

import android.app.IntentService;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.filestack.FileLink;
import com.filestack.android.Selection;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for the Filestack library's upload service (the library is not served, see the
 * README): uploads each file of the intent's "selectionList" to the upload end (Util), one after
 * another, and broadcasts each result locally as the library does: BROADCAST_UPLOAD with "status"
 * ("complete" or "failed"), "selection" and "fileLink" (null when the upload failed).
 */
public class UploadService extends IntentService {

    public static final String BROADCAST_UPLOAD = "com.filestack.android.BROADCAST_UPLOAD";

    public UploadService() {
        super("UploadService");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        for (Selection selection : (ArrayList<Selection>) intent.getSerializableExtra("selectionList")) {
            FileLink fileLink = upload(selection);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(BROADCAST_UPLOAD)
                    .putExtra("status", fileLink != null ? "complete" : "failed")
                    .putExtra("selection", (Parcelable) selection)
                    .putExtra("fileLink", fileLink));
        }
    }

    /**
     * The stored file's link; null when the file can't be read or the upload end refuses it.
     */
    private FileLink upload(Selection selection) {
        try (InputStream in = getContentResolver().openInputStream(selection.getUri())) {
            HttpURLConnection connection = (HttpURLConnection) new URL(Util.getUploadUrl()
                    + "?key=" + URLEncoder.encode(Util.getConfig().getApiKey(), "UTF-8")
                    + "&filename=" + URLEncoder.encode(selection.getName(), "UTF-8")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", selection.getMimeType());
            try (OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStreamReader answer = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new FileLink(JsonParser.parseReader(answer).getAsJsonObject().get("handle").getAsString());
            }
        } catch (IOException e) {
            return null;
        }
    }
}
