/*
 * Sends a reply's attachments in two phases: each file is uploaded to cloud storage, then, once
 * all are uploaded, each uploaded URL is inserted on the server against the last thread id, and
 * once all are inserted the current thread is reloaded. State inherited from ResponseManager, the
 * topic and thread ids and the uploaded and inserted lists, is reset by sendReply, so one reply
 * runs at a time per instance. The uploaded and inserted flags on each AddMediaData drive both
 * phase checks. Progress, errors and analytics events go to notifications, broadcasts and
 * Analytics along the way.
 */
package io.telvolin.android.app;

import android.support.annotation.NonNull;

import io.telvolin.android.aws.UploadTransferObserver;
import io.telvolin.android.model.InsertedFileData;
import io.telvolin.android.model.UploadedAwsFiles;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.model.response.AddMediaData;
import io.telvolin.domain.model.response.InsertResponseFileResultData;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ReplyManager extends ResponseManager {
    private final static String REPLY_PREFIX = "reply_";
    @NonNull
    private List<AddMediaData> mAttachments = new ArrayList<>();
    /**
     * The thread being replied to; it is reloaded at the end, while inserts go to the last thread
     * id kept in mThreadId.
     */
    private int mCurrentThreadId;


    /**
     * With an empty attachment list no upload starts, so neither phase check runs and nothing
     * further happens.
     */
    public void sendReply(int topicId, int currentThreadId, int lastThreadId, List<AddMediaData> attachments) {
        mTopicId = topicId;
        mCurrentThreadId = currentThreadId;
        mThreadId = lastThreadId;
        mAttachments = attachments;
        mUploadedFiles = new ArrayList<>();
        mInsertedFiles = new ArrayList<>();
        for (AddMediaData attachment : mAttachments)
            sendToAmazonWebService(attachment);
    }

    private void sendToAmazonWebService(AddMediaData addMediaData) {
        mTransferFileAws.upload(addMediaData.getPath(), REPLY_PREFIX, new UploadObserver(addMediaData));
    }

    private void insertReplyFile(String filesUrl, AddMediaData addMediaData, int threadId) {
        mInsertResponseFile.setInsertResponseFileData(getInsertResponseFileData(filesUrl, addMediaData, threadId));
        mInsertResponseFile.execute(new InsertResponseObserver(addMediaData));
    }

    /**
     * Runs after every successful upload; for three attachments the first two successes find some
     * file not uploaded and return, and the third inserts all three URLs.
     */
    private void insertIfAllUploaded(boolean allUploaded) {
        if (!allUploaded) return;
        for (UploadedAwsFiles files : mUploadedFiles)
            insertReplyFile(files.getUrl(), files.getAddMediaData(), mThreadId);
    }

    private void updateThreadIfAllInserted(boolean allInserted) {
        if (!allInserted) return;
        updateThread();
    }

    @Override
    protected void updateThread() {
        GetThreadsData data = new GetThreadsData(mTopicId);
        data.setThreadId(mCurrentThreadId);
        mGetOneThread.setData(data);
        mGetOneThread.execute(new UpdateThreadObserver());
    }

    @Override
    protected void completeResponse() {
        NotificationManager.hideUploadProgress(true);
        BroadcastManager.sendUploaded(mThreadId);
    }

    @Override
    protected Single<Boolean> isUploaded() {
        return Observable.fromIterable(mAttachments)
                .all(AddMediaData::isUploaded);
    }

    @Override
    protected Single<Boolean> isInserted() {
        return Observable.fromIterable(mAttachments)
                .all(AddMediaData::isInserted);
    }

    /**
     * One observer per attachment, created as the upload starts, which is why the start event is
     * sent from the constructor.
     */
    private class UploadObserver extends UploadTransferObserver {
        private AddMediaData mAddMediaData;

        UploadObserver(AddMediaData addMediaData) {
            mAddMediaData = addMediaData;
            Analytics.sendEvent("mediaUploadAWSStarted",
                    new Analytics.AdditionalInfo(mAddMediaData)
                            .addInfo("topicId", mTopicId)
                            .addInfo("threadId", mCurrentThreadId)
            );
        }

        @Override
        public void onSuccess(String filesUrl) {
            // The flag is set before isUploaded runs, so the last upload to succeed sees every
            // attachment as uploaded.
            mAddMediaData.setUploaded(true);
            mUploadedFiles.add(new UploadedAwsFiles(filesUrl, mAddMediaData, -1));
            isUploaded()
                    .doOnSuccess(ReplyManager.this::insertIfAllUploaded)
                    .subscribe();
            Analytics.sendEvent("mediaUploadAWSProcess",
                    new Analytics.AdditionalInfo(mAddMediaData)
                            .addInfo("topicId", mTopicId)
                            .addInfo("threadId", mCurrentThreadId)
            );
        }

        @Override
        public void onProgressChanged(long bytesCurrent, long bytesTotal) {
            // Upload byte counts are not used; the notification shows file counts from the
            // inherited counters.
            NotificationManager.showUploadProgress(countResponseFiles(), countInsertedFiles());
            BroadcastManager.sendUploading();
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            // Reports failure for the whole reply; the other uploads and inserts are not cancelled
            // here.
            NotificationManager.hideUploadProgress(false);
            BroadcastManager.sendUploadError();
            Analytics.sendEvent("mediaUploadAWSError",
                    new Analytics.AdditionalInfo(mAddMediaData)
                            .addInfo("topicId", mTopicId)
                            .addInfo("threadId", mCurrentThreadId)
                            .addInfo("errorMessage", e.getMessage())
            );
        }
    }

    private class InsertResponseObserver extends ErrorsObserver<InsertResponseFileResultData> {
        private AddMediaData mAddMediaData;

        InsertResponseObserver(AddMediaData addMediaData) {
            mAddMediaData = addMediaData;
        }

        @Override
        public void onNext(InsertResponseFileResultData value) {
            BroadcastManager.sendUploading();
            // The flag is set before isInserted runs, so the last successful insert triggers the
            // thread reload exactly as in the upload phase.
            mAddMediaData.setInserted(true);
            mInsertedFiles.add(new InsertedFileData(mAddMediaData.getDescription(), value));
            NotificationManager.showUploadProgress(countResponseFiles(), countInsertedFiles());
            isInserted()
                    .doOnSuccess(ReplyManager.this::updateThreadIfAllInserted)
                    .subscribe();
            Analytics.sendEvent("mediaUploadServerProcess",
                    new Analytics.AdditionalInfo(mAddMediaData)
                            .addInfo("topicId", mTopicId)
                            .addInfo("threadId", mCurrentThreadId)
            );
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Analytics.sendEvent("mediaUploadServerError",
                    new Analytics.AdditionalInfo(mAddMediaData)
                            .addInfo("topicId", mTopicId)
                            .addInfo("threadId", mCurrentThreadId)
                            .addInfo("errorMessage", e.getMessage())
            );
        }

        @Override
        protected void onNetworkError() {
            NotificationManager.hideUploadProgress(false);
            BroadcastManager.sendUploadError();
        }

        @Override
        protected void onUnexpectedError(@NonNull Throwable e) {
            NotificationManager.hideUploadProgress(false);
            BroadcastManager.sendUploadError();
        }
    }
}
