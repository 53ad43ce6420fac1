/*
 * Topic threads screen with loading and error callbacks that reports an uninitialized state, a
 * restricted topic with a non-null message, responses built from nullable topic data and results,
 * and a next topic.
 */
package io.telvolin.android.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.activities.TopicData;

public interface ThreadsView extends LoadingView, ErrorView {

    void showNotInitialized();

    void showRestrictedTopic(@NonNull String message);

    void showResponds(@Nullable TopicData topicData,
                      @Nullable QuestionsResultData questionsResults);

    void showNextTopic(String topicName, int topicId);
}
