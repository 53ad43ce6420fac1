package io.telvolin.android.view;

import android.support.annotation.Nullable;

public interface BaseQuestionView extends ErrorView {

    /**
     * audioUrl may be null; isRequired tells whether the recording is mandatory.
     */
    void showAudioRecorder(@Nullable String audioUrl, boolean isRequired);

}
