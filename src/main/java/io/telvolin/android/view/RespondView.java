package io.telvolin.android.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.threads.ThreadData;

import java.util.List;

/**
 * Topic respond screen built on BaseTopicView that toggles a respond button whose label is a
 * string resource, adds a single nullable thread, shows a non-null topic with optional results and
 * threads, and opens comments by topic and thread id.
 */
public interface RespondView extends BaseTopicView {

    void showRespondButton(boolean isShow, @StringRes int text);

    void showResponseComments(int topicId, int threadId);

    void addThread(@Nullable ThreadData threadData);

    void showThreads(@NonNull TopicData topicData,
                     @Nullable QuestionsResultData questionResultsData,
                     @Nullable List<ThreadData> threadData);
}
