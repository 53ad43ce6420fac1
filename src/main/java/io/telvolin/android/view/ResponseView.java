package io.telvolin.android.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.response.AddMediaData;

import java.util.List;

/**
 * Question answering screen with loading, error and audio recorder callbacks. It shows a nullable
 * header and a non-null question list, and it auto-opens a question by id. It passes the same
 * question id, media type, image, video and audio counts and video duration to both the media
 * picker and the auto-respond action.
 */
public interface ResponseView extends LoadingView, ErrorView, BaseQuestionView {

    void showHeader(@Nullable List<QuestionsData> questionsData);

    void showProgressDialog();

    void showTopicQuestions(@NonNull List<QuestionsData> questionsData);

    void showAutoOpenQuestion(int questionId);

    void showUploadMediaClicked(@Nullable List<AddMediaData> mediaList, int position);

    void showMediaPicker(int questionId, int mediaType, int imageCount, int videoCount, int audioCount, int videoDuration);

    void showTitle(@Nullable String title);

    void showAutoRespondQuestionAction(int questionId, int mediaType, int imageCount, int videoCount, int audioCount, int videoDuration);

    void showOfflineDialog();
}
