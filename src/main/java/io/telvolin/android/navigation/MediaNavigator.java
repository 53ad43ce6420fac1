/*
 * Opens the two media viewer screens through BaseNavigator's showFragment. Each screen's fragment
 * is built by its own newInstance from the values passed in.
 */
package io.telvolin.android.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import io.telvolin.android.view.fragment.media.ImagesFragment;
import io.telvolin.android.view.fragment.media.VideoFragment;

import java.util.ArrayList;

/**
 * The screens of the media viewer: a video or audio player, or an image gallery.
 */
public class MediaNavigator extends BaseNavigator {

    public MediaNavigator(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void showVideo(@NonNull String url, boolean isAudio) {
        showFragment(VideoFragment.newInstance(url, isAudio));
    }

    /**
     * descriptions may be null. The lists are passed on as ArrayList, the type
     * ImagesFragment.newInstance takes, together with position.
     */
    public void showImages(@NonNull ArrayList<String> urls, @Nullable ArrayList<String> descriptions,
                           int position) {
        showFragment(ImagesFragment.newInstance(urls, descriptions, position));
    }
}
