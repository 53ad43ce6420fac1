/*
 * Declares the project's reads and writes as RxJava Observables: activities, topics, questions,
 * timeline and threads, plus likes and replies. Every method with an int source parameter is a
 * read. doLike, insertReply and getNextTopic take no source.
 */
package io.telvolin.domain.repository;

import io.reactivex.Observable;
import io.telvolin.domain.model.project.activities.ActivitiesResultData;
import io.telvolin.domain.model.project.activities.GetNextTopicData;
import io.telvolin.domain.model.project.activities.GetQuestionsData;
import io.telvolin.domain.model.project.activities.NextTopicData;
import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.threads.DoLikeData;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.model.project.threads.GetThreadsResultData;
import io.telvolin.domain.model.project.threads.InsertReplyData;
import io.telvolin.domain.model.project.threads.InsertReplyResultData;
import io.telvolin.domain.model.project.threads.ThreadData;
import io.telvolin.domain.model.project.topic.GetTopicData;
import io.telvolin.domain.model.project.timeline.TimelineItemData;

import java.util.List;

/**
 * The project's content. A read takes its source: 1 the cache, 2 the server (whose answer is
 * cached).
 */
public interface ProjectRepository {

    Observable<ActivitiesResultData> getActivities(int source);

    /**
     * Takes no source, unlike getTopic, so the caller cannot ask for a cached copy.
     */
    Observable<NextTopicData> getNextTopic(GetNextTopicData data);

    Observable<QuestionsResultData> getQuestions(GetQuestionsData data, int source);

    /**
     * Emits the timeline items as a plain list, with no result object around them.
     */
    Observable<List<TimelineItemData>> getTimeline(int source);

    Observable<GetThreadsResultData> getThreads(GetThreadsData data, int source);

    /**
     * From the cache, a thread it does not hold comes as an empty ThreadData (isNotInitialized).
     */
    Observable<ThreadData> getOneThread(GetThreadsData data, int source);

    /**
     * Answers with the same DoLikeData type it is given, not a separate result type.
     */
    Observable<DoLikeData> doLike(DoLikeData data);

    /**
     * Answers with an InsertReplyResultData rather than the ThreadData that getOneThread gives.
     */
    Observable<InsertReplyResultData> insertReply(InsertReplyData data);

    Observable<TopicData> getTopic(GetTopicData data, int source);
}
