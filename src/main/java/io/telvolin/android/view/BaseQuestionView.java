package io.telvolin.android.view;

import android.support.annotation.Nullable;

public interface BaseQuestionView extends ErrorView {

    /**
     * questionText may be null; autoStart tells whether recording starts as soon as the recorder
     * opens.
     */
    void showAudioRecorder(@Nullable String questionText, boolean autoStart);

}
