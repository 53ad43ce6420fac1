/*
 * RealmManager's cache is exercised here the way repositories use it. Sample JSON for each entity
 * kind is parsed with the app's Gson, saved, and read back by a primary-key field name. Each
 * stored object is compared with a fresh parse through their Gson JSON trees. Some are then mapped
 * to domain models with EntityMapper to check that nested data survived. A second test saves a
 * thread twice under one id and checks that the later save replaced the earlier one, replies
 * included. It also checks that clear removes both threads and replies. The cache is cleared
 * before each test.
 */
package io.telvolin.data.database;

import com.google.gson.Gson;

import io.realm.RealmObject;
import io.telvolin.data.entity.notifications.GetNotificationsResultEntity;
import io.telvolin.data.entity.project.activities.GetQuestionsResultEntity;
import io.telvolin.data.entity.project.threads.ReplyEntity;
import io.telvolin.data.entity.project.threads.ThreadEntity;
import io.telvolin.data.entity.project.timeline.TimelineResultEntity;
import io.telvolin.data.entity.project.topic.TopicResultEntity;
import io.telvolin.data.mapper.EntityMapper;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.threads.ThreadData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Realm cache as the repositories use it: entities read from the server's JSON go in through
 * RealmManager and the generated mediator and come back out equal, keyed by primary key.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest {

    /**
     * The samples use unquoted names and single quotes. Gson's fromJson(String) reads them because
     * it parses leniently.
     */
    private static final Gson GSON = RepositoryProvider.provideGson();
    /**
     * The topic nests a header question inside its header content list.
     */
    private static final String TOPIC = "{topicId:5,topic:{topicId:5,title:'Breakfast',isReplyMultiple:true,"
            + "headerContentListData:{questions:[{questionId:2,isHeader:true,questionText:'Watch'}]}}}";
    /**
     * One option has a file and the other is bare; there is also one column.
     */
    private static final String QUESTIONS = "{topicId:5,questions:[{questionId:3,questionTypeId:16,"
            + "questionOptions:[{optionId:1,optionText:'Tea',files:{type:2,filePath:'tea.jpg'}},{optionId:2}],"
            + "questionColumns:[{columnId:7,columnText:'Morning'}]}]}";
    /**
     * The thread nests an avatar, a response with a video file and a column whose item refers to
     * option 1, and two replies, one without text.
     */
    private static final String THREAD = "{threadId:9,topicId:5,authorName:'Ann',postingAuthorProfilePic:"
            + "{avatarFilePath:'ann.png'},questionResponses:[{questionId:3,responses:[{responseId:21,"
            + "files:[{type:1,filePath:'v.mp4',videoThumbnail:'v.jpg'}],columns:[{columnId:7,items:[{optionId:1}]}]}]}],"
            + "replies:[{replyId:41,replyText:'Me too'},{replyId:42}]}";
    /**
     * Two actions; only the second is marked read.
     */
    private static final String NOTIFICATIONS = "{projectId:7,lastRead:'2024-05-01',"
            + "aCList:[{actionId:1,topicId:5,threadId:9},{actionId:2,isRead:true}]}";
    /**
     * One timeline item with an avatar and an image file.
     */
    private static final String TIMELINE = "{projectId:7,timelineItems:[{timelineId:4,title:'Hello',"
            + "postingAuthorAvatar:{avatarFilePath:'a.png'},fileContents:[{type:2,filePath:'w.jpg'}]}]}";

    /**
     * The instance is shared by every test, which is why emptyCache clears it first.
     */
    private final RealmManager mCache = RealmManager.getInstance();

    @Before
    public void emptyCache() {
        // Keeps rows saved by an earlier test from answering this test's reads.
        mCache.clear();
    }

    @Test
    public void eachKindComesBackAsSaved() {
        // All five kinds are saved before any read, so each lookup must pick its own row from a
        // cache holding them all.
        mCache.save(entity(TOPIC, TopicResultEntity.class));
        mCache.save(entity(QUESTIONS, GetQuestionsResultEntity.class));
        mCache.save(entity(THREAD, ThreadEntity.class));
        mCache.save(entity(NOTIFICATIONS, GetNotificationsResultEntity.class));
        mCache.save(entity(TIMELINE, TimelineResultEntity.class));

        // Topic and questions both key on mTopicId 5 but are different classes, and the same holds
        // for notifications and timeline on mProjectId 7.
        TopicResultEntity topic = assertReadBack(TOPIC, TopicResultEntity.class, "mTopicId", 5);
        GetQuestionsResultEntity questions = assertReadBack(QUESTIONS, GetQuestionsResultEntity.class, "mTopicId", 5);
        assertReadBack(THREAD, ThreadEntity.class, "mThreadId", 9);
        assertReadBack(NOTIFICATIONS, GetNotificationsResultEntity.class, "mProjectId", 7);
        assertReadBack(TIMELINE, TimelineResultEntity.class, "mProjectId", 7);

        // Maps the objects read from the cache, not the parsed ones, so nested objects must have
        // been stored and restored.
        TopicData topicData = EntityMapper.map(topic.getTopic(), TopicData.class);
        assertTrue(topicData.isReplyMultiple());
        assertTrue(topicData.getHeaderContentListData().getQuestions().get(0).isHeader());
        QuestionsData question = EntityMapper.map(questions, QuestionsResultData.class).getQuestions().get(0);
        assertEquals("tea.jpg", question.getQuestionOptions().get(0).getFiles().getFilePath());
        assertEquals("Morning", question.getQuestionColumns().get(0).getColumnText());
    }

    @Test
    public void savingAgainReplacesByPrimaryKeyAndClearEmpties() {
        mCache.save(entity(THREAD, ThreadEntity.class));
        // Same threadId 9, with a like count and only reply 41 under new text. The second save
        // must overwrite the first, not merge with it.
        mCache.save(entity("{threadId:9,likeCount:3,replies:[{replyId:41,replyText:'Yes'}]}", ThreadEntity.class));

        ThreadData thread = EntityMapper.map(mCache.findFirst(ThreadEntity.class, "mThreadId", 9), ThreadData.class);
        assertEquals(3, thread.getLikeCount());
        // Reply 42 from the first save must no longer be in the thread's list.
        assertEquals(1, thread.getReplies().size());
        assertEquals("Yes", thread.getReplies().get(0).getReplyText());

        mCache.clear();
        assertNull(mCache.findFirst(ThreadEntity.class, "mThreadId", 9));
        // Replies are separate rows keyed by mReplyId, so clear must remove them as well as the
        // thread.
        assertNull(mCache.findFirst(ReplyEntity.class, "mReplyId", 41));
    }

    private static <E> E entity(String json, Class<E> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * If findFirst returns null, its tree is JsonNull and the assert fails. Otherwise every field
     * Gson serializes, nested ones included, must match the fresh parse. The stored object is
     * returned for further checks.
     */
    private <E extends RealmObject> E assertReadBack(String json, Class<E> clazz, String field, Object value) {
        E stored = mCache.findFirst(clazz, field, value);
        assertEquals(GSON.toJsonTree(entity(json, clazz)), GSON.toJsonTree(stored));
        return stored;
    }
}
