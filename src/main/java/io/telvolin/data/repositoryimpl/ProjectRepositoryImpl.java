/*
 * Reads project content (activities, questions, the timeline, threads, a single thread and a
 * topic) either from Realm or from the server. Likes, replies and next-topic requests go straight
 * to RestApi. For a read, a source equal to SOURCE_CACHE selects a Realm lookup by a key field;
 * any other value fetches from the server and saves the entity as it passes, so that a later cache
 * read finds it. Both branches end in the same mapping to the domain type.
 */
package io.telvolin.data.repositoryimpl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.telvolin.data.entity.project.activities.ActivitiesResultEntity;
import io.telvolin.data.entity.project.activities.GetQuestionsResultEntity;
import io.telvolin.data.entity.project.threads.GetThreadsResultEntity;
import io.telvolin.data.entity.project.threads.ThreadEntity;
import io.telvolin.data.entity.project.timeline.TimelineItemEntity;
import io.telvolin.data.entity.project.timeline.TimelineResultEntity;
import io.telvolin.data.entity.project.topic.TopicResultEntity;
import io.telvolin.data.mapper.EntityMapper;
import io.telvolin.data.mapper.PreferencesManager;
import io.telvolin.data.net.RestApi;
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
import io.telvolin.domain.repository.ProjectRepository;

import java.util.ArrayList;
import java.util.List;

import static io.telvolin.data.repositoryimpl.CacheSupport.SOURCE_CACHE;
import static io.telvolin.data.repositoryimpl.CacheSupport.cached;
import static io.telvolin.data.repositoryimpl.CacheSupport.fetched;

/**
 * The project's content from the server, cached in Realm for source 1.
 */
class ProjectRepositoryImpl implements ProjectRepository {

    private final RestApi mRestApi;

    ProjectRepositoryImpl(@NonNull RestApi restApi) {
        mRestApi = restApi;
    }

    /**
     * Called when the Observable is built, not on subscription, so PreferencesManager.init must
     * have run by then; it gives 0 when no project has been stored.
     */
    private static int projectId() {
        return PreferencesManager.getInstance().getProjectId();
    }

    @Override
    public Observable<ActivitiesResultData> getActivities(int source) {
        // A cache read with no stored row completes empty, so nothing is mapped and no item
        // reaches the subscriber.
        return (source == SOURCE_CACHE
                ? cached(ActivitiesResultEntity.class, "mProjectId", projectId())
                : fetched(mRestApi.getActivities()))
                .map(result -> EntityMapper.map(result, ActivitiesResultData.class));
    }

    @Override
    public Observable<NextTopicData> getNextTopic(GetNextTopicData data) {
        return mRestApi.getNextTopic(data);
    }

    /**
     * From the cache, a topic whose questions were never fetched comes from the server.
     */
    @Override
    public Observable<QuestionsResultData> getQuestions(GetQuestionsData data, int source) {
        // The server Observable is built first, but Retrofit sends nothing until subscription, so
        // in the cache branch the server is only called when switchIfEmpty subscribes to it.
        Observable<GetQuestionsResultEntity> server = fetched(mRestApi.getQuestions(data.getTopicId()));
        return (source == SOURCE_CACHE
                ? cached(GetQuestionsResultEntity.class, "mTopicId", data.getTopicId()).switchIfEmpty(server)
                : server)
                .map(result -> EntityMapper.map(result, QuestionsResultData.class));
    }

    @Override
    public Observable<List<TimelineItemData>> getTimeline(int source) {
        return (source == SOURCE_CACHE
                ? cached(TimelineResultEntity.class, "mProjectId", projectId())
                : fetched(mRestApi.getTimeline()))
                .map(result -> {
                    // Each item is mapped into a plain list instead of mapping the whole result
                    // entity; an empty timeline gives an empty list.
                    List<TimelineItemData> items = new ArrayList<>();
                    for (TimelineItemEntity item : result.getTimelineItems()) {
                        items.add(EntityMapper.map(item, TimelineItemData.class));
                    }
                    return items;
                });
    }

    @Override
    public Observable<GetThreadsResultData> getThreads(GetThreadsData data, int source) {
        return (source == SOURCE_CACHE
                ? cached(GetThreadsResultEntity.class, "mTopicId", data.getTopicId())
                : fetched(mRestApi.getThreads(data.getTopicId())))
                .map(result -> EntityMapper.map(result, GetThreadsResultData.class));
    }

    @Override
    public Observable<ThreadData> getOneThread(GetThreadsData data, int source) {
        // Unlike the other cache reads, a missing thread yields an empty ThreadData instead of no
        // item, so a cache subscriber still receives one value.
        return source == SOURCE_CACHE
                ? cached(ThreadEntity.class, "mThreadId", data.getThreadId())
                        .map(thread -> EntityMapper.map(thread, ThreadData.class))
                        .defaultIfEmpty(new ThreadData())
                : fetched(mRestApi.getThread(data.getThreadId()))
                        .map(thread -> EntityMapper.map(thread, ThreadData.class));
    }

    @Override
    public Observable<DoLikeData> doLike(DoLikeData data) {
        return mRestApi.doLike(data);
    }

    @Override
    public Observable<InsertReplyResultData> insertReply(InsertReplyData data) {
        return mRestApi.insertReply(data);
    }

    @Override
    public Observable<TopicData> getTopic(GetTopicData data, int source) {
        // Only the wrapped topic is mapped; the topic id key stays behind in the entity.
        return (source == SOURCE_CACHE
                ? cached(TopicResultEntity.class, "mTopicId", data.getTopicId())
                : fetched(mRestApi.getTopic(data.getTopicId())))
                .map(result -> EntityMapper.map(result.getTopic(), TopicData.class));
    }
}
