package io.telvolin.data.mapper;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import io.telvolin.data.repositoryimpl.RepositoryProvider;

/**
 * Maps entities to the domain classes and back by their JSON form, the one the server's JSON has
 * (RepositoryProvider.provideGson: a field's name without its "m"). An entity's field and the
 * domain class's field it maps to therefore share that name, down through nested objects and
 * lists: ActivitiesResultEntity maps to ActivitiesResultData (DiscussionData, TopicsListData,
 * TopicData, HeaderContentListData), TopicEntity (and TopicResultEntity's topic) to TopicData,
 * GetQuestionsResultEntity to QuestionsResultData (QuestionsData, QuestionOptionsData,
 * QuestionColumnsData, FileData), GetThreadsResultEntity to GetThreadsResultData and ThreadEntity to
 * ThreadData (QuestionResponsesData, ResponseData, ColumnData, ReplyData), FileListEntity to
 * FileListData, GetNotificationsResultEntity to GetNotificationsResultData. A field the other side
 * lacks is left at its default.
 */
public final class EntityMapper {

    private static final Gson GSON = RepositoryProvider.provideGson();

    private EntityMapper() {
    }

    /**
     * The target class's object with the source's values: an entity's for a domain object, or
     * the other way round.
     */
    @NonNull
    public static <T> T map(@NonNull Object source, @NonNull Class<T> targetClass) {
        return GSON.fromJson(GSON.toJsonTree(source), targetClass);
    }
}
