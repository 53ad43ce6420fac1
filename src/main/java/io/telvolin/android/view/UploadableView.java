/*
 * Single callback that hands back topic data and question results, each possibly null, after a
 * response.
 */
package io.telvolin.android.view;

import android.support.annotation.Nullable;

import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.activities.TopicData;

public interface UploadableView {

    void updateAfterResponse(@Nullable TopicData topicData,
                             @Nullable QuestionsResultData questionsResults);
}
