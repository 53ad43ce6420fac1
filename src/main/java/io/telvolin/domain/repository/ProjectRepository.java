package io.telvolin.domain.repository;

import io.reactivex.Observable;
import io.telvolin.domain.model.project.activities.ActivitiesResultData;
import io.telvolin.domain.model.project.activities.GetNextTopicData;
import io.telvolin.domain.model.project.activities.GetQuestionsData;
import io.telvolin.domain.model.project.activities.NextTopicData;
import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.timeline.TimelineItemData;

import java.util.List;

/**
 * The project's content. A read takes its source: 1 the cache, 2 the server (whose answer is
 * cached).
 */
public interface ProjectRepository {

    Observable<ActivitiesResultData> getActivities(int source);

    Observable<NextTopicData> getNextTopic(GetNextTopicData data);

    Observable<QuestionsResultData> getQuestions(GetQuestionsData data, int source);

    Observable<List<TimelineItemData>> getTimeline(int source);
}
