/*
 * Display contract that takes non-null discussion lists and topic data, a next topic as a name
 * plus id, and an alert message, with loading and error callbacks from ProjectView.
 */
package io.telvolin.android.view;

import android.support.annotation.NonNull;

import io.telvolin.domain.model.project.activities.DiscussionData;
import io.telvolin.domain.model.project.activities.TopicData;

import java.util.List;

public interface ActivityListView extends ProjectView {

    void showActivityList(@NonNull List<DiscussionData> discussions);

    void showSelectedTopic(@NonNull TopicData selectedTopic);

    void showNextTopic(String topicName, int topicId);

    void showBlockParentTopicAlert(@NonNull String message);
}
