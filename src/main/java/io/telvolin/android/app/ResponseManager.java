/*
 * Sends one topic response to the server as a chain of asynchronous steps, each started from the
 * callback of the step before. Without attachments it creates a thread, posts every answer,
 * refreshes the thread and then the topic, and completes. With attachments, every media file first
 * goes to an upload service as a Selection, and each finished upload comes back as a local
 * broadcast. Once every file is flagged uploaded, the thread is created or reused, the answers
 * without files are posted, and each uploaded file is inserted. When every file is flagged
 * inserted, the file answers are posted and the same refresh-and-complete tail runs. Progress
 * lives in the instance: mThreadId, the uploaded and inserted lists, and the per-file uploaded and
 * inserted flags on each AddMediaData.
 */
package io.telvolin.android.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.filestack.Config;
import com.filestack.FileLink;
import com.filestack.android.Selection;
import com.filestack.android.internal.Util;

import io.telvolin.android.aws.UploadTransferObserver;
import io.telvolin.android.model.Draft;
import io.telvolin.android.model.InsertedFileData;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.model.UploadedAwsFiles;
import io.telvolin.android.receiver.UploadStatusReceiver;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.util.FileUtils;
import io.telvolin.android.util.FormatUtils;
import io.telvolin.data.amazon.AmazonServiceProvider;
import io.telvolin.data.entity.ErrorEntity;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.TransferFileAws;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.project.GetOneThread;
import io.telvolin.domain.interactor.project.GetTopic;
import io.telvolin.domain.interactor.response.AddResponse;
import io.telvolin.domain.interactor.response.CreateThread;
import io.telvolin.domain.interactor.response.InsertResponseFile;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.model.project.threads.ThreadData;
import io.telvolin.domain.model.project.topic.GetTopicData;
import io.telvolin.domain.model.response.AddMediaData;
import io.telvolin.domain.model.response.AddResponseData;
import io.telvolin.domain.model.response.AddResponseResultData;
import io.telvolin.domain.model.response.CreateThreadData;
import io.telvolin.domain.model.response.CreateThreadResultData;
import io.telvolin.domain.model.response.InsertResponseFileData;
import io.telvolin.domain.model.response.InsertResponseFileResultData;
import io.telvolin.domain.model.response.QuestionResultFile;
import io.telvolin.domain.model.response.QuestionResultValue;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

public class ResponseManager {
    /**
     * The host of uploaded files' links, which end in the file's handle (setFilestackCdnUrl).
     */
    private static String sFilestackCdnUrl;
    /**
     * Topic id from the latest sendResponse. It goes into every broadcast, into the thread refresh
     * and into the topic refresh.
     */
    int mTopicId;
    private int mDiscussionId;
    /**
     * Posting time passed unchanged into CreateThreadData when the thread is created.
     */
    private double mPostedTimeStamp;
    /**
     * Answers to post. sendResponse replaces this list, setThreadId stamps the thread id on each
     * entry, and addFilesDataToResponseData swaps the entries of file questions for file-id
     * entries.
     */
    private List<QuestionResultValue> mResponseData = new ArrayList<>();
    /**
     * Attachments grouped by question. Each AddMediaData carries the uploaded and inserted flags
     * that isUploaded and isInserted check.
     */
    private List<QuestionResultFile> mResponseFiles = new ArrayList<>();
    @NonNull
    private CreateThread mCreateThread;
    /**
     * -1 means no thread exists yet for this response. It is replaced only in addResponseToThread,
     * once the server reports a thread id.
     */
    int mThreadId = -1;
    @NonNull
    TransferFileAws mTransferFileAws;
    @NonNull
    InsertResponseFile mInsertResponseFile;
    @NonNull
    private AddResponse mAddResponse;
    /**
     * One entry per accepted upload result: the CDN URL, the media and its question id.
     * registerFiles empties it, and while it is empty addResponseToThread takes the text-only
     * path.
     */
    List<UploadedAwsFiles> mUploadedFiles = new ArrayList<>();
    /**
     * Server results of file inserts. containsInsertedFile looks up the server file id here so
     * that each file is counted once.
     */
    List<InsertedFileData> mInsertedFiles = new ArrayList<>();
    @NonNull
    GetOneThread mGetOneThread;
    @NonNull
    private GetTopic mGetTopic;
    /**
     * The same Config is given to Util.initializeClient and passed to the upload service as the
     * "config" extra.
     */
    private Config mFileStackConfig;
    private UploadStatusReceiver mUploadReceiver;

    /**
     * Builds every use case on the shared repositories, each with Schedulers.io() and the Android
     * main-thread scheduler, and registers the upload receiver. Each instance therefore keeps its
     * own receiver registration until unsubscribeAll runs.
     */
    public ResponseManager() {
        Context context = AndroidApplication.getAppContext();
        mCreateThread = new CreateThread(RepositoryProvider.provideResponseRepository(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        mTransferFileAws = new TransferFileAws(
                AmazonServiceProvider.getInstance().getTransferUtility(context),
                AmazonServiceProvider.getInstance().getS3Client(context));
        mInsertResponseFile = new InsertResponseFile(RepositoryProvider.provideResponseRepository(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        mAddResponse = new AddResponse(RepositoryProvider.provideResponseRepository(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        mGetOneThread = new GetOneThread(RepositoryProvider.provideProjectRepository(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        mGetTopic = new GetTopic(RepositoryProvider.provideProjectRepository(), Schedulers.io(), AndroidSchedulers.mainThread());
        // The API key is set here and reaches the service only through mFileStackConfig.
        mFileStackConfig = new Config("YOUR_FILESTACK_API_KEY");
        Util.initializeClient(mFileStackConfig, null);
        mUploadReceiver = new UploadStatusReceiver(this::onReceiveUploadAction);
        // Upload results from the service arrive as local broadcasts on this action and are
        // handled in onReceiveUploadAction. The receiver stays registered until unsubscribeAll
        // runs, from completeResponse or when a step fails.
        LocalBroadcastManager.getInstance(AndroidApplication.getAppContext())
                .registerReceiver(mUploadReceiver, new IntentFilter("com.filestack.android.BROADCAST_UPLOAD"));
    }

    /**
     * Static, so one host serves every instance. It must be set before the first upload result
     * arrives, or Java string concatenation turns a null host into the text "null" at the front of
     * each URL.
     */
    public static void setFilestackCdnUrl(@NonNull String filestackCdnUrl) {
        sFilestackCdnUrl = filestackCdnUrl;
    }

    /**
     * Chooses the path by whether any files are attached. For example, one question with two
     * photos goes through registerFiles, and the thread is created only after both upload results
     * have arrived. With no files the thread is requested at once. The topic id and the response
     * lists are stored first because every later callback reads them.
     */
    public void sendResponse(int topicId, int discussionId,
                              List<QuestionResultValue> responseData,
                              List<QuestionResultFile> fileData,
                              double postedTimeStamp) throws Exception {
        mTopicId = topicId;
        mDiscussionId = discussionId;
        mResponseData = responseData;
        mResponseFiles = fileData;
        mPostedTimeStamp = postedTimeStamp;
        if (!mResponseFiles.isEmpty()) {
            registerFiles();
            BroadcastManager.sendUploadBegin(mTopicId);
        } else {
            createThread(mTopicId, mDiscussionId);
            BroadcastManager.sendRespondBegin(mTopicId);
        }
    }

    /**
     * Sends topic, discussion and stored posting time. CreateThreadObserver gets the result and
     * carries the flow on into addResponseToThread.
     */
    private void createThread(int topicId, int discussionId) throws Exception {
        CreateThreadData createThreadData = new CreateThreadData(topicId, discussionId, mPostedTimeStamp);
        mCreateThread.setCreateThreadData(createThreadData);
        mCreateThread.execute(new CreateThreadObserver());
        Analytics.sendEvent("threadCreationStarted", new Analytics.AdditionalInfo("topicId", topicId)
                .addInfo("discussionId", discussionId));
    }

    /**
     * Resets both result lists, then makes one Selection for every media item of every question.
     * Each Selection carries the local file URI, size, MIME type and a server name: a prefix
     * derived from the question id plus the random name from generateFileName. The server name is
     * also stored back on the AddMediaData. All the selections leave in one service start.
     */
    protected void registerFiles() {
        mUploadedFiles = new ArrayList<>();
        mInsertedFiles = new ArrayList<>();
        ArrayList<Selection> selectionList = new ArrayList<>();
        for (int i = 0; i < mResponseFiles.size(); i++) {
            QuestionResultFile fileData = mResponseFiles.get(i);
            int questionId = fileData.getQuestionId();
            List<AddMediaData> list = fileData.getAddMediaData();

            for (int j = 0; j < list.size(); j++) {
                AddMediaData addMediaData = list.get(j);
                String path = addMediaData.getPath();
                int fileSize = addMediaData.getFileSize();
                String mimeType = getMimeType(addMediaData);
                // The random name is made once per file here. Calling this again would give a
                // different server name.
                String fileName = generateFileName(new File(path));
                String fileServerName = FileUtils.generateAwsPrefixFileName(questionId) + fileName;
                addMediaData.setServerName(fileServerName);

                selectionList.add(new Selection("device", Uri.fromFile(new File(path)),
                        fileSize, mimeType, fileServerName));
                Analytics.sendEvent("prepareFileForFileStack", new Analytics.AdditionalInfo("path", path));
            }
        }

        uploadSelections(selectionList);
    }

    /**
     * Starts LoggedUploadService as a foreground service with the config, the selections and the
     * allowed sources. Results come back only through the "com.filestack.android.BROADCAST_UPLOAD"
     * broadcast registered in the constructor.
     */
    private void uploadSelections(ArrayList<Selection> selectionList) {
        ArrayList<String> sources = new ArrayList<>();
        sources.add("camera");
        sources.add("device");

        Intent intent = new Intent(AndroidApplication.getAppContext(), LoggedUploadService.class);
        intent.putExtra("config", mFileStackConfig);
        intent.putExtra("selectionList", selectionList);
        intent.putExtra("sources", sources);

        ContextCompat.startForegroundService(AndroidApplication.getAppContext(), intent);
        Analytics.sendEvent("mediaUploadFilestackStarted", new Analytics.AdditionalInfo("topicId", mTopicId)
                .addInfo("discussionId", mDiscussionId)
                .addInfo("numberOfUploadingFiles",
                        "files number: " + selectionList.size()));
    }


    /**
     * Runs once per upload broadcast. It maps the result back to its AddMediaData by file URI,
     * records the CDN URL and, once every file is flagged uploaded, starts the thread step. Any
     * exception thrown inside is logged as an analytics event only, so the flow stops without an
     * error broadcast.
     */
    @SuppressLint("CheckResult")
    private void onReceiveUploadAction(@Nullable Intent intent) {
        // The status extra is used only in the analytics event.
        String status = intent.getStringExtra("status");
        try {
            Selection resultSelection = intent.getParcelableExtra("selection");
            FileLink resultFileLink = (FileLink) intent.getSerializableExtra("fileLink");
            // Without a FileLink the upload failed: the response ends with the upload error.
            if (resultFileLink == null) {
                NotificationManager.hideUploadProgress(false);
                BroadcastManager.sendUploadError(mTopicId);
                unsubscribeAll();
                return;
            }
            // Plain concatenation with no separator. With host H and handle "abc" the URL is H +
            // "abc", so the host set in setFilestackCdnUrl must already end with any separator the
            // link needs.
            String resultUrl = sFilestackCdnUrl + resultFileLink.getHandle();
            // Can be null when the URI matches no attached file. Then nothing is recorded for this
            // broadcast.
            AddMediaData addMedia = getFileByUriAndMarkUploaded(resultSelection.getUri());
            // A repeated broadcast for the same path and URL is dropped here, so one result is
            // never added to mUploadedFiles twice.
            if (addMedia != null && !isAlreadyLoaded(addMedia.getPath(), resultUrl)) {
                mUploadedFiles.add(new UploadedAwsFiles(resultUrl, addMedia, getQuestionIdByUri(resultSelection.getUri())));
                // fromIterable over an in-memory list with no scheduler emits during subscribe, so
                // the check runs at once on this thread. It turns true only when this result has
                // flagged the last file.
                isUploaded().subscribe(uploaded -> {
                    if (uploaded) {
                        // -1 means no thread yet: the first time every file is in, a thread is
                        // created. With a known id the answers go straight into the existing
                        // thread.
                        if (mThreadId == -1) {
                            createThread(mTopicId, mDiscussionId);
                        } else {
                            addResponseToThread(mThreadId);
                        }
                    }
                });
                Analytics.sendEvent("mediaUploadFilestackProcess", new Analytics.AdditionalInfo("url", resultUrl)
                        .addInfo("uploadStatus", status)
                        .addInfo("topicId", mTopicId));
            }
        } catch (Exception e) {
            Analytics.sendEvent("mediaUploadFilestackError", new Analytics.AdditionalInfo("errorMessage", e.getMessage())
                    .addInfo("threadId", mThreadId));
        }
    }

    /**
     * Stores the server's thread id, which until now was -1. With no uploads, all answers go in
     * one request and the flow ends through AddResponseObserver. With uploads, the answers without
     * files are posted now, each file is inserted, and the file answers wait for
     * InsertResponseObserver.
     */
    private void addResponseToThread(int threadId) {
        mThreadId = threadId;
        if (mUploadedFiles.isEmpty()) {
            addResponseWithAllQuestions();
        } else {
            addResponseWithoutFilesQuestions();
            for (UploadedAwsFiles uploadFilesObject : mUploadedFiles) {
                insertResponseFile
                        (uploadFilesObject.getUrl(), uploadFilesObject.getAddMediaData(), mThreadId, uploadFilesObject.getQuestionId());
            }
        }
    }

    /**
     * Loads the request data into the shared use case and then executes it. The observer keeps the
     * media, question id and URL that its callbacks need.
     */
    private void insertResponseFile(final String url, AddMediaData addMediaData, int threadId, int questionId) {
        mInsertResponseFile.setInsertResponseFileData(getInsertResponseFileData(url, addMediaData, threadId));
        mInsertResponseFile.execute(new InsertResponseObserver(addMediaData, questionId, url));
    }

    /**
     * The stored path is the CDN URL, while name, key and extension are parsed from the local
     * path. If FormatUtils returns null, those three fields are left unset and only URL, thread
     * id, size and description are sent.
     */
    protected InsertResponseFileData getInsertResponseFileData(final String url, AddMediaData addMediaData, int threadId) {
        InsertResponseFileData insertResponseFileData = new InsertResponseFileData();
        insertResponseFileData.setFilePath(url);
        Map<String, String> map = FormatUtils.getImageParametersFromPath(addMediaData.getPath());
        if (map != null) {
            insertResponseFileData.setFileName(map.get("fileName"));
            insertResponseFileData.setFileKey(map.get("fileKey"));
            insertResponseFileData.setFileExtension(map.get("extension"));
        }
        insertResponseFileData.setThreadId(threadId);
        insertResponseFileData.setFileSize(addMediaData.getFileSize());
        insertResponseFileData.setFileDescription(addMediaData.getDescription());
        return insertResponseFileData;
    }

    /**
     * Stamps the thread id on every answer before posting, because the request body is built from
     * these same objects.
     */
    private void addResponseWithAllQuestions() {
        setThreadId(mThreadId);
        AddResponseData addResponseData = new AddResponseData(mResponseData);
        mAddResponse.setAddResponseData(addResponseData);
        mAddResponse.execute(new AddResponseObserver());
        Analytics.sendEvent("addResponseWithAllQuestions", new Analytics.AdditionalInfo("responsesNumber", mResponseData.size())
                .addInfo("threadId", mThreadId));
    }

    /**
     * Keeps only the answers whose question has no attachment. When that list is empty no request
     * is sent. AddResponseWithoutFilesObserver only logs, so the flow goes on from the file
     * inserts alone.
     */
    @SuppressLint("CheckResult")
    private void addResponseWithoutFilesQuestions() {
        setThreadId(mThreadId);
        Observable.fromIterable(mResponseData).filter(response -> !containsFile(response.getQuestionId()))
                .toList().subscribe(responses -> {
            if (!responses.isEmpty()) {
                AddResponseData addResponseData = new AddResponseData(responses);
                mAddResponse.setAddResponseData(addResponseData);
                mAddResponse.execute(new AddResponseWithoutFilesObserver());
                Analytics.sendEvent("addResponseWithoutFiles", new Analytics.AdditionalInfo("responsesNumber", responses.size())
                        .addInfo("threadId", mThreadId));
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Runs after addFilesDataToResponseData, so these entries now carry server file ids. Unlike
     * the variant without files, it posts even an empty list, and AddResponseObserver then starts
     * the refresh-and-complete tail.
     */
    @SuppressLint("CheckResult")
    private void addResponseOnlyFilesQuestions() {
        setThreadId(mThreadId);
        Observable.fromIterable(mResponseData).filter(response -> containsFile(response.getQuestionId()))
                .toList().subscribe(responses -> {
            AddResponseData addResponseData = new AddResponseData(responses);
            mAddResponse.setAddResponseData(addResponseData);
            mAddResponse.execute(new AddResponseObserver());
            Analytics.sendEvent("addResponseOnlyFiles", new Analytics.AdditionalInfo("responsesNumber", responses.size())
                    .addInfo("threadId", mThreadId));
        }, Throwable::printStackTrace);
    }

    /**
     * Linear scan. A question counts as a file question if any QuestionResultFile has its id, even
     * one with no media.
     */
    private boolean containsFile(int questionId) {
        for (int i = 0; i < mResponseFiles.size(); i++) {
            if (mResponseFiles.get(i).getQuestionId() == questionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the posted thread again by topic and thread id. Its observer then refreshes the
     * topic, and that ends in completeResponse.
     */
    protected void updateThread() {
        GetThreadsData getThreadsData = new GetThreadsData(mTopicId);
        getThreadsData.setThreadId(mThreadId);
        mGetOneThread.setData(getThreadsData);
        mGetOneThread.execute(new UpdateThreadObserver());
    }

    private void updateTopic() {
        // Forces a server read, so the topic reflects the response just posted.
        mGetTopic.setSource(UseCase.SOURCE_SERVER);
        mGetTopic.setTopicData(new GetTopicData(mTopicId));
        mGetTopic.execute(new GetTopicObserver());
    }

    private String getMimeType(AddMediaData addMediaData) {
        switch (addMediaData.getMediaType()) {
            case MediaType.VIDEO:
                return "video/mp4";
            case MediaType.IMAGE:
                return "image/jpeg";
            case MediaType.AUDIO:
                return "audio/mp4";
            default:
                return "*/*";
        }
    }

    /**
     * Builds a random name that keeps the file's extension, with every hyphen turned into an
     * underscore. For example, a path ending in "clip.mp4" becomes
     * "1b4e28ba_2fa1_11d2_883f_0016d3cca427.mp4". If the name has no dot, lastIndexOf returns -1,
     * substring throws, and the plain file name is used.
     */
    private String generateFileName(File file) {
        try {
            return UUID.randomUUID().toString()
                    .concat(file.getName().substring(file.getName().lastIndexOf("."))).replaceAll("-", "_");
        } catch (Exception e) {
            Timber.e(e);
            return file.getName();
        }
    }

    /**
     * Same URI match as getFileByUriAndMarkUploaded. Returns the question of the first match in
     * list order, or -1 when no attached file has that URI.
     */
    private int getQuestionIdByUri(Uri fileUri) {
        for (QuestionResultFile fileData : mResponseFiles) {
            List<AddMediaData> list = fileData.getAddMediaData();
            for (int i = 0; i < list.size(); i++) {
                AddMediaData addMediaData = list.get(i);
                if (fileUri.equals(Uri.fromFile(new File(addMediaData.getPath())))) {
                    return fileData.getQuestionId();
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first matching file not yet flagged, and flags it. If every match is already
     * flagged, it returns the last of them unchanged. For a path attached twice, the first
     * broadcast flags copy one and the second flags copy two. A third broadcast gets copy two
     * back, and isAlreadyLoaded then decides.
     */
    @Nullable
    private AddMediaData getFileByUriAndMarkUploaded(Uri fileUri) {
        AddMediaData addMediaDataAlreadyLoaded = null;
        for (QuestionResultFile fileData : mResponseFiles) {
            List<AddMediaData> list = fileData.getAddMediaData();
            for (int i = 0; i < list.size(); i++) {
                AddMediaData addMediaData = list.get(i);
                if (fileUri.equals(Uri.fromFile(new File(addMediaData.getPath())))) {
                    if (!addMediaData.isUploaded()) {
                        addMediaData.setUploaded(true);
                        return addMediaData;
                    } else {
                        addMediaDataAlreadyLoaded = addMediaData;
                    }
                }
            }
        }
        return addMediaDataAlreadyLoaded;
    }

    /**
     * Both path and URL must match. The same path with a new handle counts as a new upload.
     */
    private boolean isAlreadyLoaded(String path, String url) {
        for (UploadedAwsFiles thisAwsFile : mUploadedFiles) {
            if (thisAwsFile.getAddMediaData().getPath().equals(path)
                    && thisAwsFile.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutates the answer objects in place. Every AddResponseData built afterwards carries this id.
     */
    private void setThreadId(int threadId) {
        for (QuestionResultValue resultData : mResponseData) {
            resultData.setThreadId(threadId);
        }
    }

    /**
     * Emits true only if every media item of every question is flagged uploaded. all() also emits
     * true for an empty list.
     */
    protected Single<Boolean> isUploaded() {
        return Observable.fromIterable(mResponseFiles).all(fileData -> {
            List<AddMediaData> list = fileData.getAddMediaData();
            for (int i = 0; i < list.size(); i++) {
                AddMediaData addMediaData = list.get(i);
                if (!addMediaData.isUploaded()) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Same check as isUploaded, over the inserted flags set in InsertResponseObserver.
     */
    protected Single<Boolean> isInserted() {
        return Observable.fromIterable(mResponseFiles).all(fileData -> {
            List<AddMediaData> list = fileData.getAddMediaData();
            for (int i = 0; i < list.size(); i++) {
                AddMediaData addMediaData = list.get(i);
                if (!addMediaData.isInserted()) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * With countResponseFiles, this feeds the progress notification. For example, three files with
     * one inserted gives showUploadProgress(3, 1).
     */
    protected int countInsertedFiles() {
        int count = 0;
        for (QuestionResultFile fileData : mResponseFiles) {
            List<AddMediaData> list = fileData.getAddMediaData();
            for (AddMediaData file : list) {
                if (file.isInserted()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Total media items over all questions, the denominator of the progress shown.
     */
    protected int countResponseFiles() {
        int count = 0;
        for (QuestionResultFile fileData : mResponseFiles) {
            count += fileData.getAddMediaData().size();
        }
        return count;
    }

    /**
     * Removes every answer of each file question first, then appends one entry per inserted file,
     * holding its file id and its description as text. The two loops must stay apart. For a
     * question with two files, removing and adding in one loop would delete the entry added for
     * the first file when the second is handled.
     */
    private void addFilesDataToResponseData(List<InsertedFileData> insertedFileDataList) {
        for (InsertedFileData insertedFileData : insertedFileDataList) {
            removeByQuestionId(insertedFileData.getQuestionId());
        }
        for (InsertedFileData insertedFileData : insertedFileDataList) {
            QuestionResultValue resultData = new QuestionResultValue();
            resultData.setQuestionId(insertedFileData.getQuestionId());
            resultData.setFileId(insertedFileData.getInsertResponseFileResultData().getFileId());
            resultData.setResponseText(insertedFileData.getDescription());
            mResponseData.add(resultData);
        }
    }

    /**
     * Uses the iterator's remove because removing through the list during a for-each would throw
     * ConcurrentModificationException.
     */
    private void removeByQuestionId(int questionId) {
        Iterator<QuestionResultValue> iterator = mResponseData.iterator();
        while (iterator.hasNext()) {
            QuestionResultValue resultData = iterator.next();
            if (resultData.getQuestionId() == questionId) {
                iterator.remove();
            }
        }
    }

    /**
     * For each answer, reloads the stored drafts, drops those for that question and saves the
     * rest. An exception is printed and stops the remaining removals, and completion still goes
     * ahead.
     */
    private void removeDrafts() {
        try {
            for (QuestionResultValue resultData : mResponseData) {
                ArrayList<Draft> drafts = getDrafts();
                Iterator<Draft> iterator = drafts.iterator();
                while (iterator.hasNext()) {
                    Draft draft = iterator.next();
                    if (draft.getQuestionId() == resultData.getQuestionId()) {
                        iterator.remove();
                    }
                }
                PreferencesManager.getInstance().setDraftQuestionData(drafts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private ArrayList<Draft> getDrafts() {
        return PreferencesManager.getInstance().getDraftQuestionData();
    }

    /**
     * Disposes every use case and unregisters the upload receiver, so upload broadcasts that
     * arrive later are ignored. This runs on completion and on the failure paths that call it.
     */
    private void unsubscribeAll() {
        mCreateThread.unsubscribe();
        mInsertResponseFile.unsubscribe();
        mAddResponse.unsubscribe();
        mGetOneThread.unsubscribe();
        mGetTopic.unsubscribe();
        LocalBroadcastManager.getInstance(AndroidApplication.getAppContext()).unregisterReceiver(mUploadReceiver);
    }

    private void sendResponded() {
        BroadcastManager.sendRespondCompleted(mTopicId, mThreadId);
    }

    /**
     * Drafts are removed before unsubscribing. The completion broadcast goes out whether or not
     * either step throws.
     */
    protected void completeResponse() {
        try {
            removeDrafts();
            unsubscribeAll();
            sendResponded();
        } catch (Exception e) {
            e.printStackTrace();
            sendResponded();
        }
    }

    /**
     * Matches on the server file id, so a repeated insert result is counted once.
     */
    private boolean containsInsertedFile(int fileId) {
        for (int i = 0; i < mInsertedFiles.size(); i++) {
            if (mInsertedFiles.get(i).getInsertResponseFileResultData().getFileId() == fileId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-file transfer callbacks. onSuccess flags the file and records its URL without the
     * duplicate checks of onReceiveUploadAction, and then applies the same all-uploaded test.
     */
    @Deprecated
    private class UploadObserver extends UploadTransferObserver {
        private AddMediaData mAddMediaData;
        private int mQuestionId;

        UploadObserver(AddMediaData addMediaData, int questionId) {
            mAddMediaData = addMediaData;
            mQuestionId = questionId;
        }

        @Override
        public void onProgressChanged(long bytesCurrent, long bytesTotal) {
            // Progress shows inserted files out of all files, not bytes, so this notification
            // changes only as inserts finish.
            NotificationManager.showUploadProgress(countResponseFiles(), countInsertedFiles());
            BroadcastManager.sendUploading(mTopicId);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onSuccess(final String url) {
            mAddMediaData.setUploaded(true);
            mUploadedFiles.add(new UploadedAwsFiles(url, mAddMediaData, mQuestionId));

            isUploaded().subscribe(uploaded -> {
                if (uploaded) {
                    if (mThreadId == -1) {
                        createThread(mTopicId, mDiscussionId);
                    } else {
                        addResponseToThread(mThreadId);
                    }
                }
            });
        }

        @Override
        public void onError(Exception ex) {
            super.onError(ex);
            NotificationManager.hideUploadProgress(false);
            BroadcastManager.sendUploadError(mTopicId);
        }
    }

    /**
     * Handles the insert result for one uploaded file. When the last file is inserted it rewrites
     * the answers and posts the file answers.
     */
    private class InsertResponseObserver extends ErrorsObserver<InsertResponseFileResultData> {
        private AddMediaData mAddMediaData;
        private int mQuestionId;
        private String mUrl;

        InsertResponseObserver(AddMediaData addMediaData, int questionId, @NonNull String url) {
            mAddMediaData = addMediaData;
            mQuestionId = questionId;
            mUrl = url;
            // The start event is logged when the observer is built, before the request runs.
            Analytics.sendEvent("mediaUploadServerStarted", new Analytics.AdditionalInfo("url", url)
                    .addInfo("threadId", mThreadId));
        }

        @SuppressLint("CheckResult")
        @Override
        public void onNext(InsertResponseFileResultData insertResponseFileResultData) {
            // The flag is set before the duplicate check, so a repeated result keeps the file
            // flagged but does not add it to mInsertedFiles again.
            mAddMediaData.setInserted(true);
            if (!containsInsertedFile(insertResponseFileResultData.getFileId())) {
                InsertedFileData insertedFileData = new InsertedFileData
                        (mQuestionId, mAddMediaData.getDescription(), insertResponseFileResultData);
                mInsertedFiles.add(insertedFileData);
                NotificationManager.showUploadProgress(countResponseFiles(), countInsertedFiles());
                BroadcastManager.sendUploading(mTopicId);
                // Synchronous check. Only the callback that inserts the last file hides the
                // progress, rewrites the answers with file ids and posts them.
                isInserted().subscribe(inserted -> {
                    if (inserted) {
                        NotificationManager.hideUploadProgress(true);
                        addFilesDataToResponseData(mInsertedFiles);
                        BroadcastManager.sendUploaded(mTopicId, mThreadId);
                        addResponseOnlyFilesQuestions();
                    }
                });

                Analytics.sendEvent("mediaUploadServerProcess", new Analytics.AdditionalInfo("url", mUrl)
                        .addInfo("threadId", mThreadId));
            }
        }

        /**
         * Ends the flow by unsubscribing. The specific error hooks below only hide progress and
         * report the upload error.
         */
        @Override
        public void onError(Throwable th) {
            super.onError(th);
            unsubscribeAll();
            Analytics.sendEvent("mediaUploadServerError", new Analytics.AdditionalInfo("errorMessage", th.getMessage())
                    .addInfo("url", mUrl)
                    .addInfo("threadId", mThreadId));
        }

        @Override
        protected void onNetworkError() {
            NotificationManager.hideUploadProgress(false);
            BroadcastManager.sendUploadError(mTopicId);
            Analytics.sendEvent("mediaUploadServerError", new Analytics.AdditionalInfo("errorMessage", "onNetworkError")
                    .addInfo("url", mUrl)
                    .addInfo("threadId", mThreadId));
        }

        @Override
        protected void onUnexpectedError(@NonNull Throwable th) {
            NotificationManager.hideUploadProgress(false);
            BroadcastManager.sendUploadError(mTopicId);
            Analytics.sendEvent("mediaUploadServerError", new Analytics.AdditionalInfo("errorMessage", th.getMessage())
                    .addInfo("url", mUrl)
                    .addInfo("threadId", mThreadId));
        }

        @Override
        protected void onHttpError(@NonNull ErrorEntity errorEntity) {
            NotificationManager.hideUploadProgress(false);
            BroadcastManager.sendUploadError(mTopicId);
            Analytics.sendEvent("mediaUploadServerError", new Analytics.AdditionalInfo("errorMessage", errorEntity.getErrorList().toString())
                    .addInfo("url", mUrl)
                    .addInfo("threadId", mThreadId));
        }
    }

    /**
     * Receives the server's thread creation result. A true status carries the flow on with the
     * returned thread id.
     */
    private class CreateThreadObserver extends ErrorsObserver<CreateThreadResultData> {

        @Override
        public void onNext(CreateThreadResultData createThreadResultData) {
            try {
                // A false status ends the flow with the respond error.
                if (createThreadResultData.isStatus()) {
                    addResponseToThread(createThreadResultData.getThreadId());
                } else {
                    BroadcastManager.sendRespondError(mTopicId);
                    unsubscribeAll();
                }
                // Logged after either branch. An exception thrown from addResponseToThread is
                // caught below and only printed.
                Analytics.sendEvent("threadCreationProcess", new Analytics.AdditionalInfo("status", String.valueOf(createThreadResultData.isStatus()))
                        .addInfo("threadId", createThreadResultData.getThreadId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Unlike the specific hooks below, which call super and then log, this ends the flow with
         * the respond error and unsubscribes.
         */
        @Override
        public void onError(Throwable th) {
            super.onError(th);
            BroadcastManager.sendRespondError(mTopicId);
            unsubscribeAll();
            Analytics.sendEvent("threadCreationError", new Analytics.AdditionalInfo("errorMessage", th.getMessage()));
        }

        @Override
        protected void onNetworkError() {
            super.onNetworkError();
            Analytics.sendEvent("threadCreationError", new Analytics.AdditionalInfo("errorMessage", "onNetworkError"));
        }

        @Override
        protected void onUnexpectedError(@NonNull Throwable th) {
            super.onUnexpectedError(th);
            Analytics.sendEvent("threadCreationError", new Analytics.AdditionalInfo("errorMessage", th.getMessage()));
        }

        @Override
        protected void onHttpError(@NonNull ErrorEntity errorEntity) {
            super.onHttpError(errorEntity);
            Analytics.sendEvent("threadCreationError", new Analytics.AdditionalInfo("errorMessage", errorEntity.getErrorList().toString()));
        }
    }

    /**
     * Handles the request that finishes a response: all answers, or the file answers. Success
     * starts the thread refresh.
     */
    private class AddResponseObserver extends ErrorsObserver<AddResponseResultData> {

        @Override
        public void onError(Throwable th) {
            super.onError(th);
            unsubscribeAll();
        }

        /**
         * The thread refresh starts whatever isStatus returns. The status is only logged.
         */
        @Override
        public void onNext(AddResponseResultData addResponseResultData) {
            updateThread();
            Analytics.sendEvent("addResponseProcess", new Analytics.AdditionalInfo("status", String.valueOf(addResponseResultData.isStatus()))
                    .addInfo("threadId", mThreadId));
        }

        /**
         * Reports the respond error but does not unsubscribe. Only onError above does that.
         */
        @Override
        protected void onNetworkError() {
            BroadcastManager.sendRespondError(mTopicId);
            Analytics.sendEvent("addResponseError", new Analytics.AdditionalInfo("errorMessage", "onNetworkError"));
        }

        @Override
        protected void onUnexpectedError(@NonNull Throwable th) {
            BroadcastManager.sendRespondError(mTopicId);
            Analytics.sendEvent("addResponseError", new Analytics.AdditionalInfo("errorMessage", th.getMessage()));
        }

        @Override
        protected void onHttpError(@NonNull ErrorEntity errorEntity) {
            BroadcastManager.sendRespondError(mTopicId);
            Analytics.sendEvent("addResponseError", new Analytics.AdditionalInfo("errorMessage", errorEntity.getErrorList().toString()));
        }
    }

    private class AddResponseWithoutFilesObserver extends ErrorsObserver<AddResponseResultData> {

        @Override
        public void onError(Throwable th) {
            super.onError(th);
            unsubscribeAll();
        }

        /**
         * Only logs. Completion comes from the file-answer request, which uses
         * AddResponseObserver.
         */
        @Override
        public void onNext(AddResponseResultData addResponseResultData) {
            Analytics.sendEvent("addResponseProcess", new Analytics.AdditionalInfo("status", String.valueOf(addResponseResultData.isStatus()))
                    .addInfo("threadId", mThreadId));
        }

        @Override
        protected void onNetworkError() {
            BroadcastManager.sendRespondError(mTopicId);
            Analytics.sendEvent("addResponseError", new Analytics.AdditionalInfo("errorMessage", "onNetworkError"));
        }

        @Override
        protected void onUnexpectedError(@NonNull Throwable th) {
            BroadcastManager.sendRespondError(mTopicId);
            Analytics.sendEvent("addResponseError", new Analytics.AdditionalInfo("errorMessage", th.getMessage()));
        }

        @Override
        protected void onHttpError(@NonNull ErrorEntity errorEntity) {
            BroadcastManager.sendRespondError(mTopicId);
            Analytics.sendEvent("addResponseError", new Analytics.AdditionalInfo("errorMessage", errorEntity.getErrorList().toString()));
        }
    }

    /**
     * The response is in once the thread is asked for again: a failed refresh completes it too.
     */
    public class UpdateThreadObserver extends ErrorsObserver<ThreadData> {

        /**
         * Chains the topic refresh, whose observer completes the response.
         */
        @Override
        public void onNext(ThreadData threadData) {
            updateTopic();
        }

        @Override
        public void onError(Throwable th) {
            super.onError(th);
            completeResponse();
        }
    }

    /**
     * Either outcome of the topic refresh completes the response, so a failed refresh still
     * broadcasts completion.
     */
    private class GetTopicObserver extends ErrorsObserver<TopicData> {
        @Override
        public void onNext(@NonNull TopicData topic) {
            completeResponse();
        }

        @Override
        public void onError(Throwable th) {
            super.onError(th);
            completeResponse();
        }
    }
}
