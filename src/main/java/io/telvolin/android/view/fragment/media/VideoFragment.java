/*
 * Plays a single URL in a VideoView with the platform MediaController for its controls. The URL
 * and the audio flag travel in the arguments; for audio, the placeholder image is shown over the
 * video area. Playback stops when the view is destroyed.
 */
package io.telvolin.android.view.fragment.media;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import io.telvolin.android.R;

/**
 * Plays a video or an audio file from its URL with the platform's player and its controls; for
 * audio a placeholder covers the picture area.
 */
public class VideoFragment extends Fragment {

    private static final String URL_ARG = "url";
    private static final String IS_AUDIO_ARG = "isAudio";

    private VideoView mVideoView;

    public static VideoFragment newInstance(@NonNull String url, boolean isAudio) {
        Bundle args = new Bundle();
        args.putString(URL_ARG, url);
        args.putBoolean(IS_AUDIO_ARG, isAudio);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_video, container, false);
        Bundle args = getArguments();
        // The placeholder is shown only when the audio flag is set, and is removed from the layout
        // otherwise.
        view.findViewById(R.id.ivAudio).setVisibility(args.getBoolean(IS_AUDIO_ARG) ? View.VISIBLE : View.GONE);
        mVideoView = view.findViewById(R.id.videoView);
        MediaController controller = new MediaController(inflater.getContext());
        // The controls are anchored to the VideoView, so they appear over it.
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        mVideoView.setVideoURI(Uri.parse(args.getString(URL_ARG)));
        // Starts as soon as the player is prepared.
        mVideoView.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stopping here releases the player when the view goes, so sound does not continue after
        // the screen is left.
        mVideoView.stopPlayback();
        super.onDestroyView();
    }
}
