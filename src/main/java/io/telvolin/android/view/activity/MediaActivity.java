/*
 * Full-screen viewer that shows either a single video or audio URL, or a list of image URLs opened
 * at a position. The create overloads put the matching extras into the intent, and onCreate reads
 * them back and hands off to MediaNavigator. The video extra wins when both kinds are present;
 * when neither is present, nothing is shown.
 */
package io.telvolin.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import io.telvolin.android.R;
import io.telvolin.android.navigation.MediaNavigator;

import java.util.ArrayList;

public class MediaActivity extends AppCompatActivity {

    /**
     * Extra keys shared by the create overloads and onCreate; the two must stay in step.
     */
    public static final String VIDEO_URL_EXTRA = "video";
    public static final String IMAGES_URL_EXTRA = "images";
    public static final String IMAGES_DESCRIPTIONS_EXTRA = "descriptions";
    public static final String POSITION_EXTRA = "position";
    public static final String IS_AUDIO = "isAudio";
    private MediaNavigator mMediaNavigator;

    public static Intent create(@NonNull Context context, @NonNull String videoUrl) {
        // Shorthand that treats the URL as video, not audio.
        return create(context, videoUrl, false);
    }

    public static Intent create(@NonNull Context context, @NonNull String videoUrl, boolean isAudio) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(VIDEO_URL_EXTRA, videoUrl);
        intent.putExtra(IS_AUDIO, isAudio);
        return intent;
    }

    public static Intent create(@NonNull Context context,
                                @NonNull ArrayList<String> imageUrls,
                                int position) {
        // Image list without descriptions; null is stored for them.
        return create(context, imageUrls, null, position);
    }

    public static Intent create(@NonNull Context context,
                                @NonNull ArrayList<String> imageUrls,
                                @Nullable ArrayList<String> imagesDescription,
                                int position) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putStringArrayListExtra(IMAGES_URL_EXTRA, imageUrls);
        // Descriptions may be null, and they are passed to the navigator together with the URLs.
        intent.putStringArrayListExtra(IMAGES_DESCRIPTIONS_EXTRA, imagesDescription);
        intent.putExtra(POSITION_EXTRA, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_media);

        mMediaNavigator = new MediaNavigator(this);

        if (getIntent() != null) {
            String videoUrl = getIntent().getStringExtra(VIDEO_URL_EXTRA);
            ArrayList<String> imageUrls = getIntent().getStringArrayListExtra(IMAGES_URL_EXTRA);
            ArrayList<String> imagesDescription = getIntent().getStringArrayListExtra(IMAGES_DESCRIPTIONS_EXTRA);
            // The video check comes first, so an intent carrying both a video and images shows
            // only the video.
            if (videoUrl != null) {
                mMediaNavigator.showVideo(videoUrl, getIntent().getBooleanExtra(IS_AUDIO, false));
            } else if (imageUrls != null) {
                // Position defaults to 0, the first image, when the extra is missing.
                int position = getIntent().getIntExtra(POSITION_EXTRA, 0);
                mMediaNavigator.showImages(imageUrls, imagesDescription, position);
            }
        }
    }
}
