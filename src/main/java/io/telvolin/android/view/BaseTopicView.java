/*
 * Topic screen base adding a nullable title and id-based navigation to new or next questions.
 */
package io.telvolin.android.view;

import android.support.annotation.Nullable;

public interface BaseTopicView extends LoadingView, ErrorView {

    void showTitle(@Nullable String title);

    void showNewQuestion(int topicId, int discussionId, int questionId);

    void showNextQuestion(int projectId, int topicId, int discussionId);
}
