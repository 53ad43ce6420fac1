/*
 * Retrofit interface declaring each server endpoint as an RxJava Observable, with every path
 * resolved against the base URL that RepositoryProvider sets. The project-content GET calls return
 * Realm entities, which the repositories store and map to domain types. The other calls send and
 * return domain objects directly. Both request and response bodies pass through Gson, which drops
 * the m prefix from field names.
 */
package io.telvolin.data.net;

import io.reactivex.Observable;
import io.telvolin.data.entity.notifications.GetNotificationsResultEntity;
import io.telvolin.data.entity.project.activities.ActivitiesResultEntity;
import io.telvolin.data.entity.project.activities.GetQuestionsResultEntity;
import io.telvolin.data.entity.project.threads.GetThreadsResultEntity;
import io.telvolin.data.entity.project.threads.ThreadEntity;
import io.telvolin.data.entity.project.timeline.TimelineResultEntity;
import io.telvolin.data.entity.project.topic.TopicResultEntity;
import io.telvolin.domain.model.ChangePasswordData;
import io.telvolin.domain.model.ChangePasswordResultData;
import io.telvolin.domain.model.RegisterDeviceResultData;
import io.telvolin.domain.model.RegistrationData;
import io.telvolin.domain.model.notifications.GetNotificationCountResultData;
import io.telvolin.domain.model.notifications.UpdateMessageAsReadResultData;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadData;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadResultData;
import io.telvolin.domain.model.project.activities.GetNextTopicData;
import io.telvolin.domain.model.project.activities.NextTopicData;
import io.telvolin.domain.model.project.threads.DoLikeData;
import io.telvolin.domain.model.project.threads.InsertReplyData;
import io.telvolin.domain.model.project.threads.InsertReplyResultData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileResultData;
import io.telvolin.domain.model.response.AddResponseData;
import io.telvolin.domain.model.response.AddResponseResultData;
import io.telvolin.domain.model.response.CreateThreadData;
import io.telvolin.domain.model.response.CreateThreadResultData;
import io.telvolin.domain.model.response.InsertResponseFileData;
import io.telvolin.domain.model.response.InsertResponseFileResultData;
import io.telvolin.domain.model.sign.AgreementData;
import io.telvolin.domain.model.sign.AgreementResultData;
import io.telvolin.domain.model.sign.ResetPasswordData;
import io.telvolin.domain.model.sign.ResetPasswordResultData;
import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.model.sign.SignResultData;
import io.telvolin.domain.model.support.SendSupportEmailData;
import io.telvolin.domain.model.support.SendSupportEmailResultData;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The project server's API. Every request but login carries the session token (see
 * RepositoryProvider).
 */
public interface RestApi {

    /**
     * Sends the SignData as the JSON body; the result type is returned to the caller as is.
     */
    @POST("sign/login")
    Observable<SignResultData> login(@Body SignData signData);

    @POST("sign/resetPassword")
    Observable<ResetPasswordResultData> resetPassword(@Body ResetPasswordData data);

    @POST("sign/changePassword")
    Observable<ChangePasswordResultData> changePassword(@Body ChangePasswordData data);

    @POST("sign/agreement")
    Observable<AgreementResultData> signAgreement(@Body AgreementData data);

    @POST("support/email")
    Observable<SendSupportEmailResultData> sendAppSupportEmail(@Body SendSupportEmailData data);

    @POST("device/register")
    Observable<RegisterDeviceResultData> registerDevice(@Body RegistrationData data);

    /**
     * No project parameter is sent; ProjectRepositoryImpl stores the result and reads it back from
     * the cache under the project id kept in PreferencesManager.
     */
    @GET("project/activities")
    Observable<ActivitiesResultEntity> getActivities();

    /**
     * The next-topic request travels as a JSON body and the answer is passed on unmapped.
     */
    @POST("project/nextTopic")
    Observable<NextTopicData> getNextTopic(@Body GetNextTopicData data);

    /**
     * topicId goes in the URL query, so topic 7 requests project/questions?topicId=7.
     */
    @GET("project/questions")
    Observable<GetQuestionsResultEntity> getQuestions(@Query("topicId") int topicId);

    /**
     * Like getActivities, it carries no project id; the cache side keys the stored row by the
     * project id in PreferencesManager.
     */
    @GET("project/timeline")
    Observable<TimelineResultEntity> getTimeline();

    /**
     * topicId goes in the query, and the result row is stored under that same topic id.
     */
    @GET("project/threads")
    Observable<GetThreadsResultEntity> getThreads(@Query("topicId") int topicId);

    /**
     * Returns a single thread entity, which is stored on fetch so that getOneThread can later find
     * it in the cache by mThreadId.
     */
    @GET("project/thread")
    Observable<ThreadEntity> getThread(@Query("threadId") int threadId);

    /**
     * DoLikeData is both the body sent and the type returned.
     */
    @POST("project/like")
    Observable<DoLikeData> doLike(@Body DoLikeData data);

    @POST("project/reply")
    Observable<InsertReplyResultData> insertReply(@Body InsertReplyData data);

    /**
     * Marks a thread as read; nothing here updates the cached ThreadEntity's read flag.
     */
    @POST("project/thread/read")
    Observable<UpdateThreadAsReadResultData> updateThreadAsRead(@Body UpdateThreadAsReadData data);

    @POST("response/thread")
    Observable<CreateThreadResultData> createThread(@Body CreateThreadData data);

    @POST("response/add")
    Observable<AddResponseResultData> addResponse(@Body AddResponseData data);

    @POST("response/file")
    Observable<InsertResponseFileResultData> insertResponseFile(@Body InsertResponseFileData data);

    /**
     * The result wraps the topic; the repository maps only the inner topic.
     */
    @GET("project/topic")
    Observable<TopicResultEntity> getTopic(@Query("topicId") int topicId);

    @GET("notifications")
    Observable<GetNotificationsResultEntity> getNotifications();

    /**
     * Sends neither a body nor any ids.
     */
    @POST("notifications/read")
    Observable<UpdateMessageAsReadResultData> updateMessageAsRead();

    /**
     * Returns a count object straight to the caller, with nothing cached.
     */
    @GET("notifications/unread")
    Observable<GetNotificationCountResultData> getUnreadNotifications();

    /**
     * Sends the avatar file data as a JSON body.
     */
    @POST("author/avatar")
    Observable<SetAuthorAvatarFileResultData> setAuthorAvatarFile(@Body SetAuthorAvatarFileData data);
}
