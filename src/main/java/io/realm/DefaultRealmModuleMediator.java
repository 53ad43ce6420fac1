/*
 * Routes Realm's per-class persistence calls for 27 entity classes to the static methods of each
 * class's matching proxy, so the base mediator can serve the schema without knowing the concrete
 * types. Each dispatching method first gets a Class, either from its argument or from the object
 * it is given. It then walks a chain of exact equals tests, calls the proxy method of the first
 * match, and ends in the exception from getMissingProxyClassException when nothing matches. The
 * state shared across calls is the unmodifiable MODEL_CLASSES set, filled once in the static
 * block, plus the object context from BaseRealm that newInstance sets and clears around each proxy
 * construction. Nothing derives one list from another, so adding or removing an entity means
 * editing the set, the schema map and every chain together.
 */
package io.realm;

import android.util.JsonReader;

import io.telvolin.data.entity.notifications.ACListEntity;
import io.telvolin.data.entity.notifications.GetNotificationsResultEntity;
import io.telvolin.data.entity.profile.photo.FileListEntity;
import io.telvolin.data.entity.profile.photo.GetProjectAvatarsResultEntity;
import io.telvolin.data.entity.project.activities.ActivitiesResultEntity;
import io.telvolin.data.entity.project.activities.DiscussionEntity;
import io.telvolin.data.entity.project.activities.GetQuestionsResultEntity;
import io.telvolin.data.entity.project.activities.HeaderContentListEntity;
import io.telvolin.data.entity.project.activities.HeaderQuestionEntity;
import io.telvolin.data.entity.project.activities.QuestionColumnsEntity;
import io.telvolin.data.entity.project.activities.QuestionOptionsEntity;
import io.telvolin.data.entity.project.activities.QuestionsEntity;
import io.telvolin.data.entity.project.activities.TopicEntity;
import io.telvolin.data.entity.project.activities.TopicsListEntity;
import io.telvolin.data.entity.project.threads.ColumnEntity;
import io.telvolin.data.entity.project.threads.FileEntity;
import io.telvolin.data.entity.project.threads.GetThreadsResultEntity;
import io.telvolin.data.entity.project.threads.PostingAuthorProfilePicEntity;
import io.telvolin.data.entity.project.threads.QuestionResponsesEntity;
import io.telvolin.data.entity.project.threads.ReplyEntity;
import io.telvolin.data.entity.project.threads.ResponseEntity;
import io.telvolin.data.entity.project.threads.ThreadEntity;
import io.telvolin.data.entity.project.timeline.FileContentEntity;
import io.telvolin.data.entity.project.timeline.PostingAuthorAvatarEntity;
import io.telvolin.data.entity.project.timeline.TimelineItemEntity;
import io.telvolin.data.entity.project.timeline.TimelineResultEntity;
import io.telvolin.data.entity.project.topic.TopicResultEntity;
import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The 27 entity classes this mediator serves, and the exact set getModelClasses returns. Its
     * contents must agree with the branches of every dispatch chain below; a class listed here but
     * absent from a chain would be reported as a model and then fail with the missing-proxy
     * exception as soon as that operation is used on it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 27 equals the entry count, but under HashSet's default load factor of 0.75 the
        // request becomes a 32-bucket table with a resize threshold of 24. The 25th add therefore
        // grows it to 64 buckets. This affects only allocation while the block runs, not the
        // contents or lookups.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(27);
        // A repeated add would be silently ignored by the set, so each line must name a distinct
        // entity. The order of these adds carries no meaning, because HashSet iteration order is
        // unrelated to insertion order.
        modelClasses.add(TopicResultEntity.class);
        // This add and the seven after it, up to ResponseEntity, cover the eight entities of the
        // threads package.
        modelClasses.add(ThreadEntity.class);
        modelClasses.add(ReplyEntity.class);
        modelClasses.add(QuestionResponsesEntity.class);
        modelClasses.add(GetThreadsResultEntity.class);
        modelClasses.add(ColumnEntity.class);
        modelClasses.add(FileEntity.class);
        modelClasses.add(PostingAuthorProfilePicEntity.class);
        modelClasses.add(ResponseEntity.class);
        // The ten activities-package entities start here and run through GetQuestionsResultEntity;
        // the four timeline entities follow, then two from the profile photo package and two from
        // notifications, for 1 + 8 + 10 + 4 + 2 + 2 = 27 in all.
        modelClasses.add(TopicsListEntity.class);
        modelClasses.add(QuestionsEntity.class);
        modelClasses.add(HeaderQuestionEntity.class);
        modelClasses.add(QuestionOptionsEntity.class);
        modelClasses.add(QuestionColumnsEntity.class);
        modelClasses.add(DiscussionEntity.class);
        modelClasses.add(ActivitiesResultEntity.class);
        modelClasses.add(HeaderContentListEntity.class);
        modelClasses.add(TopicEntity.class);
        modelClasses.add(GetQuestionsResultEntity.class);
        modelClasses.add(PostingAuthorAvatarEntity.class);
        modelClasses.add(TimelineResultEntity.class);
        modelClasses.add(FileContentEntity.class);
        modelClasses.add(TimelineItemEntity.class);
        modelClasses.add(GetProjectAvatarsResultEntity.class);
        modelClasses.add(FileListEntity.class);
        modelClasses.add(GetNotificationsResultEntity.class);
        modelClasses.add(ACListEntity.class);
        // After this wrap, any add or remove through the returned view throws
        // UnsupportedOperationException. The local modelClasses reference goes out of scope with
        // the static block, so no code keeps a handle to the backing set that could change it
        // later.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh mutable map on each call, keyed by entity class and holding the schema that
     * class's proxy expects, taken from the proxy's static getExpectedObjectSchemaInfo. Callers
     * may change the returned map without affecting later calls. The keys are the same 27 classes
     * as MODEL_CLASSES; a get for any other class on this map returns null rather than throwing.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with the model set, 27 requested slots round up to 32 buckets with a threshold of 24,
        // so the map resizes once while the 27 puts below run.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(27);
        // Each proxy name is the entity's package path with dots replaced by underscores, followed
        // by the simple name and RealmProxy. For example,
        // io.telvolin.data.entity.notifications.ACListEntity pairs with
        // io_telvolin_data_entity_notifications_ACListEntityRealmProxy. A key paired with
        // the wrong proxy would give that class another entity's schema.
        infoMap.put(TopicResultEntity.class, io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.getExpectedObjectSchemaInfo());
        // Keys are the entity classes themselves, never the proxy classes, so a lookup in this map
        // must use the entity class a proxy object resolves to, not the proxy's own class.
        infoMap.put(ThreadEntity.class, io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReplyEntity.class, io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QuestionResponsesEntity.class, io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GetThreadsResultEntity.class, io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ColumnEntity.class, io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileEntity.class, io_telvolin_data_entity_project_threads_FileEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PostingAuthorProfilePicEntity.class, io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ResponseEntity.class, io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopicsListEntity.class, io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QuestionsEntity.class, io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HeaderQuestionEntity.class, io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QuestionOptionsEntity.class, io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QuestionColumnsEntity.class, io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DiscussionEntity.class, io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ActivitiesResultEntity.class, io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HeaderContentListEntity.class, io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopicEntity.class, io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GetQuestionsResultEntity.class, io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PostingAuthorAvatarEntity.class, io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimelineResultEntity.class, io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileContentEntity.class, io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimelineItemEntity.class, io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GetProjectAvatarsResultEntity.class, io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileListEntity.class, io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GetNotificationsResultEntity.class, io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ACListEntity.class, io_telvolin_data_entity_notifications_ACListEntityRealmProxy.getExpectedObjectSchemaInfo());
        // Returned without the unmodifiable wrapping used for MODEL_CLASSES, and not stored
        // anywhere, so nothing in this class observes what a caller later does to it.
        return infoMap;
    }

    /**
     * Asks the matching proxy to build its ColumnInfo from schemaInfo, the schema the caller
     * supplies. This method neither reads nor keeps the ColumnInfo it returns, so the result of
     * each call is exactly what the proxy's static createColumnInfo gives back for that schema.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Run before the chain because every test below calls clazz.equals, which needs a non-null
        // clazz to work on.
        checkClass(clazz);

        // Tests use exact Class equality, not isAssignableFrom, so a subclass of an entity never
        // matches its parent's branch and falls through to the final else.
        if (clazz.equals(TopicResultEntity.class)) {
            // schemaInfo is passed through untouched; the proxy, not this method, decides which
            // tables and columns it reads from it.
            return io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ThreadEntity.class)) {
            return io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReplyEntity.class)) {
            return io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionResponsesEntity.class)) {
            return io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GetThreadsResultEntity.class)) {
            return io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ColumnEntity.class)) {
            return io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FileEntity.class)) {
            return io_telvolin_data_entity_project_threads_FileEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
            return io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ResponseEntity.class)) {
            return io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopicsListEntity.class)) {
            return io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionsEntity.class)) {
            return io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HeaderQuestionEntity.class)) {
            return io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionOptionsEntity.class)) {
            return io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionColumnsEntity.class)) {
            return io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DiscussionEntity.class)) {
            return io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ActivitiesResultEntity.class)) {
            return io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HeaderContentListEntity.class)) {
            return io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopicEntity.class)) {
            return io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GetQuestionsResultEntity.class)) {
            return io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
            return io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TimelineResultEntity.class)) {
            return io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FileContentEntity.class)) {
            return io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TimelineItemEntity.class)) {
            return io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
            return io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FileListEntity.class)) {
            return io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GetNotificationsResultEntity.class)) {
            return io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ACListEntity.class)) {
            // Last of the 27 tests. A class matching none of them costs 27 failed equals calls
            // before the throw below, while TopicResultEntity, tested first, costs one.
            return io_telvolin_data_entity_notifications_ACListEntityRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only by a class outside the 27 tested above. The method throws the exception
            // that getMissingProxyClassException returns instead of returning null, so callers
            // never receive a null ColumnInfo.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a fixed string literal for each class instead of calling getSimpleName. Each literal
     * equals the simple name of the class it is tested against; for example, ACListEntity.class
     * yields "ACListEntity". Renaming an entity class therefore needs its literal edited too, or
     * the name this method reports and the class's real simple name will differ.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(TopicResultEntity.class)) {
            // Names carry no package, so two entity classes sharing a simple name in different
            // packages would get the same string here. The 27 names in this chain are all
            // distinct, including the close pairs TopicEntity, TopicsListEntity and
            // TopicResultEntity, and FileEntity, FileListEntity and FileContentEntity.
            return "TopicResultEntity";
        } else if (clazz.equals(ThreadEntity.class)) {
            return "ThreadEntity";
        } else if (clazz.equals(ReplyEntity.class)) {
            return "ReplyEntity";
        } else if (clazz.equals(QuestionResponsesEntity.class)) {
            return "QuestionResponsesEntity";
        } else if (clazz.equals(GetThreadsResultEntity.class)) {
            return "GetThreadsResultEntity";
        } else if (clazz.equals(ColumnEntity.class)) {
            return "ColumnEntity";
        } else if (clazz.equals(FileEntity.class)) {
            return "FileEntity";
        } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
            return "PostingAuthorProfilePicEntity";
        } else if (clazz.equals(ResponseEntity.class)) {
            return "ResponseEntity";
        } else if (clazz.equals(TopicsListEntity.class)) {
            return "TopicsListEntity";
        } else if (clazz.equals(QuestionsEntity.class)) {
            return "QuestionsEntity";
        } else if (clazz.equals(HeaderQuestionEntity.class)) {
            return "HeaderQuestionEntity";
        } else if (clazz.equals(QuestionOptionsEntity.class)) {
            return "QuestionOptionsEntity";
        } else if (clazz.equals(QuestionColumnsEntity.class)) {
            return "QuestionColumnsEntity";
        } else if (clazz.equals(DiscussionEntity.class)) {
            return "DiscussionEntity";
        } else if (clazz.equals(ActivitiesResultEntity.class)) {
            return "ActivitiesResultEntity";
        } else if (clazz.equals(HeaderContentListEntity.class)) {
            return "HeaderContentListEntity";
        } else if (clazz.equals(TopicEntity.class)) {
            return "TopicEntity";
        } else if (clazz.equals(GetQuestionsResultEntity.class)) {
            return "GetQuestionsResultEntity";
        } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
            return "PostingAuthorAvatarEntity";
        } else if (clazz.equals(TimelineResultEntity.class)) {
            return "TimelineResultEntity";
        } else if (clazz.equals(FileContentEntity.class)) {
            return "FileContentEntity";
        } else if (clazz.equals(TimelineItemEntity.class)) {
            return "TimelineItemEntity";
        } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
            return "GetProjectAvatarsResultEntity";
        } else if (clazz.equals(FileListEntity.class)) {
            return "FileListEntity";
        } else if (clazz.equals(GetNotificationsResultEntity.class)) {
            return "GetNotificationsResultEntity";
        } else if (clazz.equals(ACListEntity.class)) {
            // Each class matches exactly one branch, because no class is tested twice. Test order
            // therefore changes only how many equals calls run, 27 for ACListEntity, never which
            // literal comes back.
            return "ACListEntity";
        } else {
            // A class outside the chain fails here rather than falling back to getSimpleName.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy object for a stored row. It places baseRealm, row, columnInfo,
     * acceptDefaultValue and excludeFields into the object context, constructs the matching proxy
     * through its no-argument constructor, and clears the context afterwards. Because the
     * constructors take no arguments, these values sit in the context, not in any parameter, while
     * construction runs. acceptDefaultValue and excludeFields are stored exactly as given; this
     * method never inspects them.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
            ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once through BaseRealm.objectContext.get(), so the set inside the
        // try and the clear in the finally act on the same RealmObjectContext instance.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try opens before set, so the finally clear runs even if the baseRealm cast,
        // checkClass or a proxy constructor throws.
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. A non-BaseRealm
            // argument throws ClassCastException before set runs, and the finally still clears the
            // context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass comes after set, still inside the try, so a rejected class goes through
            // the same clear as every other exit and leaves no stale row or columnInfo in the
            // context.
            checkClass(clazz);

            if (clazz.equals(TopicResultEntity.class)) {
                // clazz.cast checks at runtime that the new proxy is an instance of the requested
                // class. The branch test has fixed clazz as TopicResultEntity.class, so the proxy
                // must be a TopicResultEntity for the cast to pass.
                return clazz.cast(new io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy());
            } else if (clazz.equals(ThreadEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy());
            } else if (clazz.equals(ReplyEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy());
            } else if (clazz.equals(QuestionResponsesEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy());
            } else if (clazz.equals(GetThreadsResultEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy());
            } else if (clazz.equals(ColumnEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy());
            } else if (clazz.equals(FileEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_threads_FileEntityRealmProxy());
            } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy());
            } else if (clazz.equals(ResponseEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy());
            } else if (clazz.equals(TopicsListEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy());
            } else if (clazz.equals(QuestionsEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy());
            } else if (clazz.equals(HeaderQuestionEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy());
            } else if (clazz.equals(QuestionOptionsEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy());
            } else if (clazz.equals(QuestionColumnsEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy());
            } else if (clazz.equals(DiscussionEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy());
            } else if (clazz.equals(ActivitiesResultEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy());
            } else if (clazz.equals(HeaderContentListEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy());
            } else if (clazz.equals(TopicEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_TopicEntityRealmProxy());
            } else if (clazz.equals(GetQuestionsResultEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy());
            } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy());
            } else if (clazz.equals(TimelineResultEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy());
            } else if (clazz.equals(FileContentEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy());
            } else if (clazz.equals(TimelineItemEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy());
            } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy());
            } else if (clazz.equals(FileListEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy());
            } else if (clazz.equals(GetNotificationsResultEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy());
            } else if (clazz.equals(ACListEntity.class)) {
                return clazz.cast(new io_telvolin_data_entity_notifications_ACListEntityRealmProxy());
            } else {
                // Throwing here still passes through the finally, so the context is cleared on
                // this path exactly as on each return.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing after each call, whether it returned or threw, means the next newInstance
            // that uses this context starts with nothing set, not with the previous call's realm,
            // row and columnInfo.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy. Every caller gets the same instance,
     * and any attempt to change it throws UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes obj, the update flag and cache to the matching proxy's static copyOrUpdate and
     * returns its result cast back to E. Unlike the methods that take a class argument, this one
     * takes the class from obj and never calls checkClass. A null obj therefore fails with
     * NullPointerException at obj.getClass(), since null instanceof RealmObjectProxy is false and
     * the ternary then dereferences obj.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Resolution example: a TopicResultEntity that is a RealmObjectProxy is resolved through
        // getSuperclass to TopicResultEntity, and a TopicResultEntity that is not a proxy is
        // resolved to its own class. Both reach this same branch and the same proxy call.
        if (clazz.equals(TopicResultEntity.class)) {
            // The cast to TopicResultEntity cannot throw here, because clazz was taken from obj
            // and equals TopicResultEntity.class. The outer clazz.cast narrows the proxy's result
            // back to E for the caller.
            return clazz.cast(io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.copyOrUpdate(realm, (TopicResultEntity) obj, update, cache));
        } else if (clazz.equals(ThreadEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.copyOrUpdate(realm, (ThreadEntity) obj, update, cache));
        } else if (clazz.equals(ReplyEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.copyOrUpdate(realm, (ReplyEntity) obj, update, cache));
        } else if (clazz.equals(QuestionResponsesEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.copyOrUpdate(realm, (QuestionResponsesEntity) obj, update, cache));
        } else if (clazz.equals(GetThreadsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.copyOrUpdate(realm, (GetThreadsResultEntity) obj, update, cache));
        } else if (clazz.equals(ColumnEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.copyOrUpdate(realm, (ColumnEntity) obj, update, cache));
        } else if (clazz.equals(FileEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_FileEntityRealmProxy.copyOrUpdate(realm, (FileEntity) obj, update, cache));
        } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.copyOrUpdate(realm, (PostingAuthorProfilePicEntity) obj, update, cache));
        } else if (clazz.equals(ResponseEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.copyOrUpdate(realm, (ResponseEntity) obj, update, cache));
        } else if (clazz.equals(TopicsListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.copyOrUpdate(realm, (TopicsListEntity) obj, update, cache));
        } else if (clazz.equals(QuestionsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.copyOrUpdate(realm, (QuestionsEntity) obj, update, cache));
        } else if (clazz.equals(HeaderQuestionEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.copyOrUpdate(realm, (HeaderQuestionEntity) obj, update, cache));
        } else if (clazz.equals(QuestionOptionsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.copyOrUpdate(realm, (QuestionOptionsEntity) obj, update, cache));
        } else if (clazz.equals(QuestionColumnsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.copyOrUpdate(realm, (QuestionColumnsEntity) obj, update, cache));
        } else if (clazz.equals(DiscussionEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.copyOrUpdate(realm, (DiscussionEntity) obj, update, cache));
        } else if (clazz.equals(ActivitiesResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.copyOrUpdate(realm, (ActivitiesResultEntity) obj, update, cache));
        } else if (clazz.equals(HeaderContentListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.copyOrUpdate(realm, (HeaderContentListEntity) obj, update, cache));
        } else if (clazz.equals(TopicEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.copyOrUpdate(realm, (TopicEntity) obj, update, cache));
        } else if (clazz.equals(GetQuestionsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.copyOrUpdate(realm, (GetQuestionsResultEntity) obj, update, cache));
        } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.copyOrUpdate(realm, (PostingAuthorAvatarEntity) obj, update, cache));
        } else if (clazz.equals(TimelineResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.copyOrUpdate(realm, (TimelineResultEntity) obj, update, cache));
        } else if (clazz.equals(FileContentEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.copyOrUpdate(realm, (FileContentEntity) obj, update, cache));
        } else if (clazz.equals(TimelineItemEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.copyOrUpdate(realm, (TimelineItemEntity) obj, update, cache));
        } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.copyOrUpdate(realm, (GetProjectAvatarsResultEntity) obj, update, cache));
        } else if (clazz.equals(FileListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.copyOrUpdate(realm, (FileListEntity) obj, update, cache));
        } else if (clazz.equals(GetNotificationsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.copyOrUpdate(realm, (GetNotificationsResultEntity) obj, update, cache));
        } else if (clazz.equals(ACListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_notifications_ACListEntityRealmProxy.copyOrUpdate(realm, (ACListEntity) obj, update, cache));
        } else {
            // An object whose class, or whose proxy's superclass, is none of the 27 ends here.
            // This includes an instance of a plain subclass of an entity that is not a proxy,
            // because its own class matches no branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm through the matching proxy's static insert and returns nothing.
     * cache is the caller's map from models to Long values, and the same map instance reaches the
     * proxy, so several inserts made with one map all work against that one map.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Resolution works as in copyOrUpdate: proxy objects resolve to their superclass and other
        // objects to their own class. No checkClass call comes before this chain.
        if (clazz.equals(TopicResultEntity.class)) {
            // The cast to TopicResultEntity cannot throw, because clazz was read from object
            // itself and has just matched TopicResultEntity.class.
            io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.insert(realm, (TopicResultEntity) object, cache);
        } else if (clazz.equals(ThreadEntity.class)) {
            io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.insert(realm, (ThreadEntity) object, cache);
        } else if (clazz.equals(ReplyEntity.class)) {
            io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.insert(realm, (ReplyEntity) object, cache);
        } else if (clazz.equals(QuestionResponsesEntity.class)) {
            io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.insert(realm, (QuestionResponsesEntity) object, cache);
        } else if (clazz.equals(GetThreadsResultEntity.class)) {
            io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.insert(realm, (GetThreadsResultEntity) object, cache);
        } else if (clazz.equals(ColumnEntity.class)) {
            io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.insert(realm, (ColumnEntity) object, cache);
        } else if (clazz.equals(FileEntity.class)) {
            io_telvolin_data_entity_project_threads_FileEntityRealmProxy.insert(realm, (FileEntity) object, cache);
        } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
            io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.insert(realm, (PostingAuthorProfilePicEntity) object, cache);
        } else if (clazz.equals(ResponseEntity.class)) {
            io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.insert(realm, (ResponseEntity) object, cache);
        } else if (clazz.equals(TopicsListEntity.class)) {
            io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.insert(realm, (TopicsListEntity) object, cache);
        } else if (clazz.equals(QuestionsEntity.class)) {
            io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.insert(realm, (QuestionsEntity) object, cache);
        } else if (clazz.equals(HeaderQuestionEntity.class)) {
            io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.insert(realm, (HeaderQuestionEntity) object, cache);
        } else if (clazz.equals(QuestionOptionsEntity.class)) {
            io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.insert(realm, (QuestionOptionsEntity) object, cache);
        } else if (clazz.equals(QuestionColumnsEntity.class)) {
            io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.insert(realm, (QuestionColumnsEntity) object, cache);
        } else if (clazz.equals(DiscussionEntity.class)) {
            io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.insert(realm, (DiscussionEntity) object, cache);
        } else if (clazz.equals(ActivitiesResultEntity.class)) {
            io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.insert(realm, (ActivitiesResultEntity) object, cache);
        } else if (clazz.equals(HeaderContentListEntity.class)) {
            io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.insert(realm, (HeaderContentListEntity) object, cache);
        } else if (clazz.equals(TopicEntity.class)) {
            io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.insert(realm, (TopicEntity) object, cache);
        } else if (clazz.equals(GetQuestionsResultEntity.class)) {
            io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.insert(realm, (GetQuestionsResultEntity) object, cache);
        } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
            io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.insert(realm, (PostingAuthorAvatarEntity) object, cache);
        } else if (clazz.equals(TimelineResultEntity.class)) {
            io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.insert(realm, (TimelineResultEntity) object, cache);
        } else if (clazz.equals(FileContentEntity.class)) {
            io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.insert(realm, (FileContentEntity) object, cache);
        } else if (clazz.equals(TimelineItemEntity.class)) {
            io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.insert(realm, (TimelineItemEntity) object, cache);
        } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
            io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.insert(realm, (GetProjectAvatarsResultEntity) object, cache);
        } else if (clazz.equals(FileListEntity.class)) {
            io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.insert(realm, (FileListEntity) object, cache);
        } else if (clazz.equals(GetNotificationsResultEntity.class)) {
            io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.insert(realm, (GetNotificationsResultEntity) object, cache);
        } else if (clazz.equals(ACListEntity.class)) {
            io_telvolin_data_entity_notifications_ACListEntityRealmProxy.insert(realm, (ACListEntity) object, cache);
        } else {
            // A null object has already failed at getClass above, so only a non-null object of an
            // unlisted class reaches this throw.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection with one cache shared by all its elements. The first element goes
     * through its proxy's single-object insert; then, if more remain, the same proxy's iterator
     * overload receives the partly consumed iterator. An empty collection returns without
     * resolving any class or calling any proxy.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if but assigned only inside it. For an empty collection it stays
        // null, and it is not read after the if block.
        RealmModel object = null;
        // One map serves both the first-element insert and the iterator call, so both steps see
        // the same entries. It is created on each call and dropped when the method returns, so
        // nothing recorded in it carries over to a later insert.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  Each item is the same type, just check the first one.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class is resolved. Later elements are never checked in this
            // method and all go to the proxy chosen for the first, whatever their own classes are.
            if (clazz.equals(TopicResultEntity.class)) {
                io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.insert(realm, (TopicResultEntity) object, cache);
            } else if (clazz.equals(ThreadEntity.class)) {
                io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.insert(realm, (ThreadEntity) object, cache);
            } else if (clazz.equals(ReplyEntity.class)) {
                io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.insert(realm, (ReplyEntity) object, cache);
            } else if (clazz.equals(QuestionResponsesEntity.class)) {
                io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.insert(realm, (QuestionResponsesEntity) object, cache);
            } else if (clazz.equals(GetThreadsResultEntity.class)) {
                io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.insert(realm, (GetThreadsResultEntity) object, cache);
            } else if (clazz.equals(ColumnEntity.class)) {
                io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.insert(realm, (ColumnEntity) object, cache);
            } else if (clazz.equals(FileEntity.class)) {
                io_telvolin_data_entity_project_threads_FileEntityRealmProxy.insert(realm, (FileEntity) object, cache);
            } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
                io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.insert(realm, (PostingAuthorProfilePicEntity) object, cache);
            } else if (clazz.equals(ResponseEntity.class)) {
                io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.insert(realm, (ResponseEntity) object, cache);
            } else if (clazz.equals(TopicsListEntity.class)) {
                io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.insert(realm, (TopicsListEntity) object, cache);
            } else if (clazz.equals(QuestionsEntity.class)) {
                io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.insert(realm, (QuestionsEntity) object, cache);
            } else if (clazz.equals(HeaderQuestionEntity.class)) {
                io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.insert(realm, (HeaderQuestionEntity) object, cache);
            } else if (clazz.equals(QuestionOptionsEntity.class)) {
                io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.insert(realm, (QuestionOptionsEntity) object, cache);
            } else if (clazz.equals(QuestionColumnsEntity.class)) {
                io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.insert(realm, (QuestionColumnsEntity) object, cache);
            } else if (clazz.equals(DiscussionEntity.class)) {
                io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.insert(realm, (DiscussionEntity) object, cache);
            } else if (clazz.equals(ActivitiesResultEntity.class)) {
                io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.insert(realm, (ActivitiesResultEntity) object, cache);
            } else if (clazz.equals(HeaderContentListEntity.class)) {
                io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.insert(realm, (HeaderContentListEntity) object, cache);
            } else if (clazz.equals(TopicEntity.class)) {
                io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.insert(realm, (TopicEntity) object, cache);
            } else if (clazz.equals(GetQuestionsResultEntity.class)) {
                io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.insert(realm, (GetQuestionsResultEntity) object, cache);
            } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
                io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.insert(realm, (PostingAuthorAvatarEntity) object, cache);
            } else if (clazz.equals(TimelineResultEntity.class)) {
                io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.insert(realm, (TimelineResultEntity) object, cache);
            } else if (clazz.equals(FileContentEntity.class)) {
                io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.insert(realm, (FileContentEntity) object, cache);
            } else if (clazz.equals(TimelineItemEntity.class)) {
                io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.insert(realm, (TimelineItemEntity) object, cache);
            } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
                io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.insert(realm, (GetProjectAvatarsResultEntity) object, cache);
            } else if (clazz.equals(FileListEntity.class)) {
                io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.insert(realm, (FileListEntity) object, cache);
            } else if (clazz.equals(GetNotificationsResultEntity.class)) {
                io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.insert(realm, (GetNotificationsResultEntity) object, cache);
            } else if (clazz.equals(ACListEntity.class)) {
                io_telvolin_data_entity_notifications_ACListEntityRealmProxy.insert(realm, (ACListEntity) object, cache);
            } else {
                // When the first element's class is unknown the throw happens here, before any
                // element of the collection, including the first, has been passed to a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // By now iterator has already returned the first element, so the overload below starts
            // at the second. Trace: for [a, b, c] of ThreadEntity, a goes to the single-object
            // insert above and b and c remain for the iterator overload; for a one-element list
            // hasNext is false and this block is skipped.
            if (iterator.hasNext()) {
                // This second chain repeats the same equals tests on the same clazz, so it lands
                // on the same proxy class that received the first element.
                if (clazz.equals(TopicResultEntity.class)) {
                    io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ThreadEntity.class)) {
                    io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ReplyEntity.class)) {
                    io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestionResponsesEntity.class)) {
                    io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GetThreadsResultEntity.class)) {
                    io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ColumnEntity.class)) {
                    io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FileEntity.class)) {
                    io_telvolin_data_entity_project_threads_FileEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
                    io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResponseEntity.class)) {
                    io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TopicsListEntity.class)) {
                    io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestionsEntity.class)) {
                    io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HeaderQuestionEntity.class)) {
                    io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestionOptionsEntity.class)) {
                    io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestionColumnsEntity.class)) {
                    io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DiscussionEntity.class)) {
                    io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ActivitiesResultEntity.class)) {
                    io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HeaderContentListEntity.class)) {
                    io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TopicEntity.class)) {
                    io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GetQuestionsResultEntity.class)) {
                    io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
                    io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimelineResultEntity.class)) {
                    io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FileContentEntity.class)) {
                    io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimelineItemEntity.class)) {
                    io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
                    io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FileListEntity.class)) {
                    io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GetNotificationsResultEntity.class)) {
                    io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ACListEntity.class)) {
                    io_telvolin_data_entity_notifications_ACListEntityRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but calls each proxy's insertOrUpdate. The class
     * comes from obj itself, with proxies resolved to their superclass, and checkClass is not
     * called; a null obj fails at obj.getClass().
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(TopicResultEntity.class)) {
            // The same cache instance the caller passed reaches the proxy. Two insertOrUpdate
            // calls given one map therefore share it, while calls given separate maps share
            // nothing through this method.
            io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.insertOrUpdate(realm, (TopicResultEntity) obj, cache);
        } else if (clazz.equals(ThreadEntity.class)) {
            io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.insertOrUpdate(realm, (ThreadEntity) obj, cache);
        } else if (clazz.equals(ReplyEntity.class)) {
            io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.insertOrUpdate(realm, (ReplyEntity) obj, cache);
        } else if (clazz.equals(QuestionResponsesEntity.class)) {
            io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.insertOrUpdate(realm, (QuestionResponsesEntity) obj, cache);
        } else if (clazz.equals(GetThreadsResultEntity.class)) {
            io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.insertOrUpdate(realm, (GetThreadsResultEntity) obj, cache);
        } else if (clazz.equals(ColumnEntity.class)) {
            io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.insertOrUpdate(realm, (ColumnEntity) obj, cache);
        } else if (clazz.equals(FileEntity.class)) {
            io_telvolin_data_entity_project_threads_FileEntityRealmProxy.insertOrUpdate(realm, (FileEntity) obj, cache);
        } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
            io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.insertOrUpdate(realm, (PostingAuthorProfilePicEntity) obj, cache);
        } else if (clazz.equals(ResponseEntity.class)) {
            io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.insertOrUpdate(realm, (ResponseEntity) obj, cache);
        } else if (clazz.equals(TopicsListEntity.class)) {
            io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.insertOrUpdate(realm, (TopicsListEntity) obj, cache);
        } else if (clazz.equals(QuestionsEntity.class)) {
            io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.insertOrUpdate(realm, (QuestionsEntity) obj, cache);
        } else if (clazz.equals(HeaderQuestionEntity.class)) {
            io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.insertOrUpdate(realm, (HeaderQuestionEntity) obj, cache);
        } else if (clazz.equals(QuestionOptionsEntity.class)) {
            io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.insertOrUpdate(realm, (QuestionOptionsEntity) obj, cache);
        } else if (clazz.equals(QuestionColumnsEntity.class)) {
            io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.insertOrUpdate(realm, (QuestionColumnsEntity) obj, cache);
        } else if (clazz.equals(DiscussionEntity.class)) {
            io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.insertOrUpdate(realm, (DiscussionEntity) obj, cache);
        } else if (clazz.equals(ActivitiesResultEntity.class)) {
            io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.insertOrUpdate(realm, (ActivitiesResultEntity) obj, cache);
        } else if (clazz.equals(HeaderContentListEntity.class)) {
            io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.insertOrUpdate(realm, (HeaderContentListEntity) obj, cache);
        } else if (clazz.equals(TopicEntity.class)) {
            io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.insertOrUpdate(realm, (TopicEntity) obj, cache);
        } else if (clazz.equals(GetQuestionsResultEntity.class)) {
            io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.insertOrUpdate(realm, (GetQuestionsResultEntity) obj, cache);
        } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
            io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.insertOrUpdate(realm, (PostingAuthorAvatarEntity) obj, cache);
        } else if (clazz.equals(TimelineResultEntity.class)) {
            io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.insertOrUpdate(realm, (TimelineResultEntity) obj, cache);
        } else if (clazz.equals(FileContentEntity.class)) {
            io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.insertOrUpdate(realm, (FileContentEntity) obj, cache);
        } else if (clazz.equals(TimelineItemEntity.class)) {
            io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.insertOrUpdate(realm, (TimelineItemEntity) obj, cache);
        } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
            io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.insertOrUpdate(realm, (GetProjectAvatarsResultEntity) obj, cache);
        } else if (clazz.equals(FileListEntity.class)) {
            io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.insertOrUpdate(realm, (FileListEntity) obj, cache);
        } else if (clazz.equals(GetNotificationsResultEntity.class)) {
            io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.insertOrUpdate(realm, (GetNotificationsResultEntity) obj, cache);
        } else if (clazz.equals(ACListEntity.class)) {
            io_telvolin_data_entity_notifications_ACListEntityRealmProxy.insertOrUpdate(realm, (ACListEntity) obj, cache);
        } else {
            // Reached for a non-null obj whose resolved class is none of the 27, including a plain
            // subclass of an entity that is not a proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, laid out like the collection insert. One cache is shared
     * by all elements, the first element's class picks the proxy, the first element is written
     * with the single-object call, and the rest go through the iterator overload. An empty
     * collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Created fresh for every call and sized to the collection; no entry in it survives from
        // one insertOrUpdate call to the next.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  Each item is the same type, just check the first one.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // A collection that starts with, say, a FileEntity sends every element to FileEntity's
            // proxy, because the class is read from the first element alone.
            if (clazz.equals(TopicResultEntity.class)) {
                io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.insertOrUpdate(realm, (TopicResultEntity) object, cache);
            } else if (clazz.equals(ThreadEntity.class)) {
                io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.insertOrUpdate(realm, (ThreadEntity) object, cache);
            } else if (clazz.equals(ReplyEntity.class)) {
                io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.insertOrUpdate(realm, (ReplyEntity) object, cache);
            } else if (clazz.equals(QuestionResponsesEntity.class)) {
                io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.insertOrUpdate(realm, (QuestionResponsesEntity) object, cache);
            } else if (clazz.equals(GetThreadsResultEntity.class)) {
                io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.insertOrUpdate(realm, (GetThreadsResultEntity) object, cache);
            } else if (clazz.equals(ColumnEntity.class)) {
                io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.insertOrUpdate(realm, (ColumnEntity) object, cache);
            } else if (clazz.equals(FileEntity.class)) {
                io_telvolin_data_entity_project_threads_FileEntityRealmProxy.insertOrUpdate(realm, (FileEntity) object, cache);
            } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
                io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.insertOrUpdate(realm, (PostingAuthorProfilePicEntity) object, cache);
            } else if (clazz.equals(ResponseEntity.class)) {
                io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.insertOrUpdate(realm, (ResponseEntity) object, cache);
            } else if (clazz.equals(TopicsListEntity.class)) {
                io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.insertOrUpdate(realm, (TopicsListEntity) object, cache);
            } else if (clazz.equals(QuestionsEntity.class)) {
                io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.insertOrUpdate(realm, (QuestionsEntity) object, cache);
            } else if (clazz.equals(HeaderQuestionEntity.class)) {
                io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.insertOrUpdate(realm, (HeaderQuestionEntity) object, cache);
            } else if (clazz.equals(QuestionOptionsEntity.class)) {
                io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.insertOrUpdate(realm, (QuestionOptionsEntity) object, cache);
            } else if (clazz.equals(QuestionColumnsEntity.class)) {
                io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.insertOrUpdate(realm, (QuestionColumnsEntity) object, cache);
            } else if (clazz.equals(DiscussionEntity.class)) {
                io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.insertOrUpdate(realm, (DiscussionEntity) object, cache);
            } else if (clazz.equals(ActivitiesResultEntity.class)) {
                io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.insertOrUpdate(realm, (ActivitiesResultEntity) object, cache);
            } else if (clazz.equals(HeaderContentListEntity.class)) {
                io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.insertOrUpdate(realm, (HeaderContentListEntity) object, cache);
            } else if (clazz.equals(TopicEntity.class)) {
                io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.insertOrUpdate(realm, (TopicEntity) object, cache);
            } else if (clazz.equals(GetQuestionsResultEntity.class)) {
                io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.insertOrUpdate(realm, (GetQuestionsResultEntity) object, cache);
            } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
                io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.insertOrUpdate(realm, (PostingAuthorAvatarEntity) object, cache);
            } else if (clazz.equals(TimelineResultEntity.class)) {
                io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.insertOrUpdate(realm, (TimelineResultEntity) object, cache);
            } else if (clazz.equals(FileContentEntity.class)) {
                io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.insertOrUpdate(realm, (FileContentEntity) object, cache);
            } else if (clazz.equals(TimelineItemEntity.class)) {
                io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.insertOrUpdate(realm, (TimelineItemEntity) object, cache);
            } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
                io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.insertOrUpdate(realm, (GetProjectAvatarsResultEntity) object, cache);
            } else if (clazz.equals(FileListEntity.class)) {
                io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.insertOrUpdate(realm, (FileListEntity) object, cache);
            } else if (clazz.equals(GetNotificationsResultEntity.class)) {
                io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.insertOrUpdate(realm, (GetNotificationsResultEntity) object, cache);
            } else if (clazz.equals(ACListEntity.class)) {
                io_telvolin_data_entity_notifications_ACListEntityRealmProxy.insertOrUpdate(realm, (ACListEntity) object, cache);
            } else {
                // Thrown before anything is passed to a proxy, so an unknown first element leaves
                // the whole collection unwritten by this method.
                throw getMissingProxyClassException(clazz);
            }
            // For a two-element list the first element has gone through the call above, and
            // exactly one element remains on iterator when this block runs.
            if (iterator.hasNext()) {
                // Same tests on the same clazz as the chain above, so this reaches the proxy that
                // handled the first element, now through its iterator overload.
                if (clazz.equals(TopicResultEntity.class)) {
                    io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ThreadEntity.class)) {
                    io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReplyEntity.class)) {
                    io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionResponsesEntity.class)) {
                    io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GetThreadsResultEntity.class)) {
                    io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ColumnEntity.class)) {
                    io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FileEntity.class)) {
                    io_telvolin_data_entity_project_threads_FileEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
                    io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResponseEntity.class)) {
                    io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TopicsListEntity.class)) {
                    io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionsEntity.class)) {
                    io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HeaderQuestionEntity.class)) {
                    io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionOptionsEntity.class)) {
                    io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionColumnsEntity.class)) {
                    io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DiscussionEntity.class)) {
                    io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ActivitiesResultEntity.class)) {
                    io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HeaderContentListEntity.class)) {
                    io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TopicEntity.class)) {
                    io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GetQuestionsResultEntity.class)) {
                    io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
                    io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimelineResultEntity.class)) {
                    io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FileContentEntity.class)) {
                    io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimelineItemEntity.class)) {
                    io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
                    io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FileListEntity.class)) {
                    io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GetNotificationsResultEntity.class)) {
                    io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ACListEntity.class)) {
                    io_telvolin_data_entity_notifications_ACListEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from an already-parsed JSONObject by passing realm,
     * json and update to the matching proxy. Nothing here catches the JSONException the proxy may
     * raise while reading fields, so it reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike copyOrUpdate, the class here comes from the caller rather than from an object, so
        // it is checked before the chain.
        checkClass(clazz);

        if (clazz.equals(TopicResultEntity.class)) {
            // clazz.cast narrows the proxy's result to E; the returned object is whatever that
            // proxy's createOrUpdateUsingJsonObject gives back, with no further processing here.
            return clazz.cast(io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ThreadEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReplyEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestionResponsesEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GetThreadsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ColumnEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FileEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_FileEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResponseEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopicsListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestionsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HeaderQuestionEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestionOptionsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestionColumnsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DiscussionEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ActivitiesResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HeaderContentListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopicEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GetQuestionsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimelineResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FileContentEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimelineItemEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FileListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GetNotificationsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ACListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_notifications_ACListEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached only for a class outside the 27, after checkClass has accepted it; json is
            // not read at all on this path.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from a streaming android.util.JsonReader through the matching
     * proxy. Unlike the JSONObject form, this method takes and passes no update flag. How far the
     * reader advances is left to the proxy, so the reader's position after the call depends on it.
     * An IOException raised while reading propagates unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(TopicResultEntity.class)) {
            // The reader is handed over as is; this method neither opens, positions nor closes it,
            // so the caller keeps ownership of the stream.
            return clazz.cast(io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ThreadEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReplyEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionResponsesEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GetThreadsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ColumnEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_FileEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResponseEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopicsListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HeaderQuestionEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionOptionsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionColumnsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DiscussionEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ActivitiesResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HeaderContentListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopicEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GetQuestionsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimelineResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileContentEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimelineItemEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GetNotificationsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ACListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_notifications_ACListEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // For an unknown class the reader is never touched, so its position is the same as
            // before the call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of realmObject by calling the matching proxy's createDetachedCopy with
     * a starting depth of 0 and the caller's maxDepth. The class always comes from getSuperclass,
     * with no RealmObjectProxy test, so only proxy instances resolve to their entity class. An
     * entity instance that is not a proxy resolves to its own parent class instead.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // No instanceof test here, unlike copyOrUpdate and insert. For a proxy of
        // TimelineItemEntity the superclass is TimelineItemEntity and the matching branch is
        // found; a null realmObject fails at getClass.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(TopicResultEntity.class)) {
            // The literal 0 is the depth of the object itself, and maxDepth is passed through as
            // given, so the proxy counts depth from realmObject down. cache is the caller's map,
            // and the same instance reaches the proxy.
            return clazz.cast(io_telvolin_data_entity_project_topic_TopicResultEntityRealmProxy.createDetachedCopy((TopicResultEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ThreadEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ThreadEntityRealmProxy.createDetachedCopy((ThreadEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReplyEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ReplyEntityRealmProxy.createDetachedCopy((ReplyEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestionResponsesEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_QuestionResponsesEntityRealmProxy.createDetachedCopy((QuestionResponsesEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GetThreadsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_GetThreadsResultEntityRealmProxy.createDetachedCopy((GetThreadsResultEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ColumnEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ColumnEntityRealmProxy.createDetachedCopy((ColumnEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FileEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_FileEntityRealmProxy.createDetachedCopy((FileEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PostingAuthorProfilePicEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_PostingAuthorProfilePicEntityRealmProxy.createDetachedCopy((PostingAuthorProfilePicEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResponseEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_threads_ResponseEntityRealmProxy.createDetachedCopy((ResponseEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TopicsListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_TopicsListEntityRealmProxy.createDetachedCopy((TopicsListEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestionsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionsEntityRealmProxy.createDetachedCopy((QuestionsEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HeaderQuestionEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_HeaderQuestionEntityRealmProxy.createDetachedCopy((HeaderQuestionEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestionOptionsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionOptionsEntityRealmProxy.createDetachedCopy((QuestionOptionsEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestionColumnsEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_QuestionColumnsEntityRealmProxy.createDetachedCopy((QuestionColumnsEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DiscussionEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_DiscussionEntityRealmProxy.createDetachedCopy((DiscussionEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ActivitiesResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_ActivitiesResultEntityRealmProxy.createDetachedCopy((ActivitiesResultEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HeaderContentListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_HeaderContentListEntityRealmProxy.createDetachedCopy((HeaderContentListEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TopicEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_TopicEntityRealmProxy.createDetachedCopy((TopicEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GetQuestionsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_activities_GetQuestionsResultEntityRealmProxy.createDetachedCopy((GetQuestionsResultEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PostingAuthorAvatarEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_PostingAuthorAvatarEntityRealmProxy.createDetachedCopy((PostingAuthorAvatarEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimelineResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_TimelineResultEntityRealmProxy.createDetachedCopy((TimelineResultEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FileContentEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_FileContentEntityRealmProxy.createDetachedCopy((FileContentEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimelineItemEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy.createDetachedCopy((TimelineItemEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GetProjectAvatarsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_profile_photo_GetProjectAvatarsResultEntityRealmProxy.createDetachedCopy((GetProjectAvatarsResultEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FileListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_profile_photo_FileListEntityRealmProxy.createDetachedCopy((FileListEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GetNotificationsResultEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_notifications_GetNotificationsResultEntityRealmProxy.createDetachedCopy((GetNotificationsResultEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ACListEntity.class)) {
            return clazz.cast(io_telvolin_data_entity_notifications_ACListEntityRealmProxy.createDetachedCopy((ACListEntity) realmObject, 0, maxDepth, cache));
        } else {
            // An argument whose superclass is none of the 27 ends here, for example a non-proxy
            // entity whose parent class is not itself an entity.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers the base mediator's transformerApplied query with a constant true; the result never
     * depends on input or state, and nothing in this class reads it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
