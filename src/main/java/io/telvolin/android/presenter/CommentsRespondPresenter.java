/*
 * Drives the screen for one comment thread. dispatchCreate reads the topic and thread ids from the
 * extras, points GetOneThread at that thread and loads it from cache; the cache observer falls
 * back to a server load when nothing is cached. Sending a reply runs InsertReply. On success, a
 * reply without attachments reloads the thread from the server, while one with attachments goes to
 * ReplyManager with the id from the insert result. Likes go through DoLike and report straight to
 * the caller's observer. dispatchDestroy unsubscribes all four use cases and drops the view, which
 * the reply observer checks before touching it.
 */
package io.telvolin.android.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.app.ReplyManager;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.view.CommentsRespondView;
import io.telvolin.android.widget.LikeView;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.application.UpdateThreadAsRead;
import io.telvolin.domain.interactor.project.DoLike;
import io.telvolin.domain.interactor.project.GetOneThread;
import io.telvolin.domain.interactor.project.InsertReply;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadData;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadResultData;
import io.telvolin.domain.model.project.threads.DoLikeData;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.model.project.threads.InsertReplyData;
import io.telvolin.domain.model.project.threads.InsertReplyResultData;
import io.telvolin.domain.model.project.threads.ThreadData;
import io.telvolin.domain.model.response.AddMediaData;

import java.util.List;

import timber.log.Timber;

public class CommentsRespondPresenter {

    /**
     * Both ids are set once in dispatchCreate and then reused by replies, read-marking and
     * attachment sending; they stay 0 if no extras arrive.
     */
    private int mThreadId;
    private int mTopicId;

    @NonNull
    private GetOneThread mGetOneThread;
    @NonNull
    private UpdateThreadAsRead mUpdateThreadAsRead;
    @NonNull
    private InsertReply mInsertReply;
    @NonNull
    private DoLike mDoLike;

    /**
     * Created here rather than injected, and used only after a reply with attachments has been
     * inserted.
     */
    private ReplyManager mReplyManager;

    private CommentsRespondView mView;

    public CommentsRespondPresenter(@NonNull GetOneThread getOneThread,
            @NonNull UpdateThreadAsRead updateThreadAsRead, @NonNull InsertReply insertReply,
            @NonNull DoLike doLike) {
        mGetOneThread = getOneThread;
        mUpdateThreadAsRead = updateThreadAsRead;
        mInsertReply = insertReply;
        mDoLike = doLike;

        mReplyManager = new ReplyManager();
    }

    public void setCommentsRespondView(@NonNull CommentsRespondView view) {
        mView = view;
    }

    public void dispatchCreate(@Nullable Bundle extras) {
        // Without extras nothing is loaded, and a missing key reads as 0 through Bundle.getInt.
        if (extras != null) {
            mTopicId = extras.getInt("topicId");
            mThreadId = extras.getInt("threadId");
            GetThreadsData data = new GetThreadsData(mTopicId);
            data.setThreadId(mThreadId);
            mGetOneThread.setData(data);
            checkCacheThreads();
        }
    }

    public void dispatchDestroy() {
        mGetOneThread.unsubscribe();
        mUpdateThreadAsRead.unsubscribe();
        mInsertReply.unsubscribe();
        mDoLike.unsubscribe();
        mView = null;
    }

    public void checkCacheThreads() {
        // GetOneThread serves both cache and server loads, so the source must be set before each
        // execute.
        mGetOneThread.setSource(UseCase.SOURCE_CACHE);
        mGetOneThread.execute(new GetFromCacheObserver());
    }

    public void updateThreads() {
        mGetOneThread.setSource(UseCase.SOURCE_SERVER);
        // Only the server load is wrapped with the view's loading and error decorators; the cache
        // load shows neither.
        mGetOneThread.execute(new GetFromServerObserver(), RxDecor.loading(mView),
                RxDecor.error(mView));
    }

    public void updateThreadAsRead(boolean asRead) {
        // A thread already read needs no request, so the server is called only when asRead is
        // false.
        if (asRead) {
            return;
        }
        mUpdateThreadAsRead.setData(new UpdateThreadAsReadData(mThreadId));
        mUpdateThreadAsRead.execute(new UpdateThreadAsReadObserver());
    }

    public void onLikeClicked(int replyId, LikeView.LikeObserver observer) {
        mDoLike.setDoLikeData(new DoLikeData(replyId));
        // The caller's LikeView observer receives the result directly, and the presenter never
        // sees it.
        mDoLike.execute(observer, RxDecor.loading(mView), RxDecor.error(mView));
    }

    private void sendComment(int threadId, String comment, List<AddMediaData> attachments) {
        // The indicator is shown directly on the view here, while the use case gets a loading
        // decorator built with no view.
        mView.showLoadingIndicator();

        mInsertReply.setInsertReplyData(new InsertReplyData(threadId, comment));
        mInsertReply.execute(new InsertReplyObserver(attachments), RxDecor.loading(null),
                RxDecor.error(mView));
    }

    public void onSendCommentClicked(String comment, List<AddMediaData> attachments) {
        sendComment(mThreadId, comment, attachments);
    }

    public void onInputViewFocusChanged(boolean focused) {
        if (focused) {
            mView.scrollToLastComment();
        }
    }

    public void onCommentPanelClicked(int threadId) {
        mView.showFinish();
    }

    public void onAttachmentClick(Integer[] attachments) {
        mView.showAttachmentPicker(attachments);
    }

    private class InsertReplyObserver extends ErrorsObserver<InsertReplyResultData> {
        private List<AddMediaData> mAttachments;

        public InsertReplyObserver(List<AddMediaData> attachments) {
            mAttachments = attachments;
        }

        @Override
        public void onNext(@NonNull InsertReplyResultData threadResultData) {
            // dispatchDestroy sets the view to null, and a reply result can still arrive after
            // that.
            if (mView == null) {
                return;
            }

            // A false status shows the error and ends here. Otherwise the keyboard hides, and the
            // thread reloads or the attachments are sent.
            if (!threadResultData.isStatus()) {
                mView.showUnexpectedError();
                return;
            }

            mView.hideKeyBoard();

            if (mAttachments.isEmpty()) {
                updateThreads();
            } else {
                // The attachments are linked through ReplyManager using the topic, this thread and
                // the id returned by the insert; this branch starts no reload.
                mReplyManager.sendReply(mTopicId, mThreadId, threadResultData.getThreadId(), mAttachments);
            }
        }
    }

    private class UpdateThreadAsReadObserver extends ErrorsObserver<UpdateThreadAsReadResultData> {

        @Override
        public void onNext(@NonNull UpdateThreadAsReadResultData updateThreadAsReadResultData) {
            Timber.d("Update Thread AsRead:%s", String.valueOf(updateThreadAsReadResultData.isStatus()));
        }
    }

    private class GetFromServerObserver extends ErrorsObserver<ThreadData> {

        /**
         * Both load observers show the session-expired screen when ErrorsObserver reports an
         * expired session.
         */
        @Override
        protected void sessionExpired() {
            mView.showSessionExpired();
        }

        @Override
        public void onNext(@NonNull ThreadData threadsResultData) {
            mView.showResponseComments(threadsResultData);
        }
    }

    private class GetFromCacheObserver extends ErrorsObserver<ThreadData> {

        @Override
        protected void sessionExpired() {
            mView.showSessionExpired();
        }

        @Override
        public void onNext(@NonNull ThreadData threadData) {
            // When the cache holds no initialized thread, a server load runs so a first visit
            // still fills the screen; otherwise the cached thread is shown at once.
            if (threadData.isNotInitialized()) {
                updateThreads();
            } else {
                mView.showResponseComments(threadData);
            }
        }
    }
}
