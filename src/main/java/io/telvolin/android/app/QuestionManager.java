/*
 * Downloads the questions of a fixed list of topic ids from the server and prefetches their images
 * and videos into disk caches. saveAllQuestions skips topics already recorded in
 * PreferencesManager's saved list and starts one fetch per remaining topic; GetQuestionsObserver
 * handles each result by starting the media prefetch, recording the topic as saved, reporting
 * progress and checking whether every topic is now saved. The four optional callbacks report the
 * start with the total count, progress as total and saved count, the end once all topics are
 * saved, and synchronization when nothing was left to fetch. Progress and completion come from the
 * persisted list, so topics saved in earlier runs count as done.
 */
package io.telvolin.android.app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.telvolin.android.model.MediaType;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.project.GetQuestions;
import io.telvolin.domain.model.project.activities.GetQuestionsData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.threads.FileData;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class QuestionManager {
    @NonNull
    private List<Integer> mTopicIds;
    @NonNull
    private GetQuestions mGetQuestions;
    @Nullable
    private Consumer<Integer> onSynchProjectStart;
    @Nullable
    private BiConsumer<Integer, Integer> onSynchProjectProgress;
    @Nullable
    private Action onSynchProjectEnd;
    @Nullable
    private Consumer<Integer> onSynchronized;

    public QuestionManager(@NonNull List<Integer> topicIds) {
        mTopicIds = topicIds;
        mGetQuestions = new GetQuestions(
                RepositoryProvider.provideProjectRepository(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
    }

    public void setOnSynchProjectStart(@Nullable Consumer<Integer> onSynchProjectStart) {
        this.onSynchProjectStart = onSynchProjectStart;
    }

    public void setOnSynchProjectProgress(@Nullable BiConsumer<Integer, Integer> onSynchProjectProgress) {
        this.onSynchProjectProgress = onSynchProjectProgress;
    }

    public void setOnSynchProjectEnd(@Nullable Action onSynchProjectEnd) {
        this.onSynchProjectEnd = onSynchProjectEnd;
    }

    public void setOnSynchronized(@Nullable Consumer<Integer> onSynchronized) {
        this.onSynchronized = onSynchronized;
    }

    private void sendStart() throws Exception {
        if (onSynchProjectStart != null) onSynchProjectStart.accept(mTopicIds.size());
    }

    private void updateProgress() throws Exception {
        // The second value is the size of the whole persisted saved list, read afresh on each
        // call.
        if (onSynchProjectProgress != null) onSynchProjectProgress.accept(mTopicIds.size(), currentCount());
    }

    private void sendEnd(boolean allSaved) throws Exception {
        if (onSynchProjectEnd != null && allSaved) onSynchProjectEnd.run();
    }

    private void sendSynchronized(boolean allSaved) throws Exception {
        if (onSynchronized != null && allSaved) onSynchronized.accept(mTopicIds.size());
    }

    public void saveAllQuestions() {
        try {
            // Fires before any filtering, so it reports the full topic count even when every topic
            // is already saved.
            sendStart();

            // Each id is checked against a freshly read saved list, then distinct drops repeats so
            // a topic is fetched once per run; fetches start from doOnNext and finish later.
            // toList holds the ids that needed fetching, and only an empty list fires the
            // synchronized callback. For topics [3, 5, 3] with 5 saved, topic 3 is fetched once,
            // the list is [3], and no synchronized callback fires; the end callback then comes
            // from the observer.
            Observable.fromIterable(mTopicIds)
                    .filter(topicId -> !isTopicSaved(getSavedTopicIds(), topicId))
                    .distinct()
                    .doOnError(Throwable::printStackTrace)
                    .doOnNext(this::getQuestionsData)
                    .toList()
                    .doOnSuccess(topics -> sendSynchronized(topics.isEmpty()))
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<Integer> getSavedTopicIds() {
        return PreferencesManager.getInstance().getSavedQuestion();
    }

    /**
     * Source and request data are set right before execute because the same use case serves every
     * topic.
     */
    private void getQuestionsData(int topicId) {
        mGetQuestions.setSource(UseCase.SOURCE_SERVER);
        mGetQuestions.setGetQuestionsData(new GetQuestionsData(topicId));
        mGetQuestions.execute(new GetQuestionsObserver(topicId));
    }

    /**
     * Reads, appends only if absent, and writes the whole list back, so the stored list never
     * holds an id twice.
     */
    private void saveQuestion(int topicId) {
        List<Integer> savedTopicIds = getSavedTopicIds();
        if (!isTopicSaved(savedTopicIds, topicId)) savedTopicIds.add(topicId);
        PreferencesManager.getInstance().setSavedQuestion(savedTopicIds);
    }

    private void saveFiles(QuestionsResultData data) {
        // Only files attached to question options are prefetched; null files and paths are skipped
        // further down.
        for (QuestionsData questionsData : data.getQuestions())
            for (QuestionOptionsData questionOptionsData : questionsData.getQuestionOptions())
                cacheFile(questionOptionsData.getFiles());
    }

    private boolean isTopicSaved(List<Integer> saved, int topicId) {
        for (Integer id : saved) if (id.equals(topicId)) return true;
        return false;
    }

    /**
     * Emits true when every topic id of this manager is in the given list, and true for an empty
     * topic list.
     */
    private Single<Boolean> areAllTopicsSaved(List<Integer> saved) {
        return Observable.fromIterable(mTopicIds)
                .doOnError(Throwable::printStackTrace)
                .all(saved::contains);
    }

    private int currentCount() {
        return getSavedTopicIds().size();
    }

    private void cacheFile(@Nullable FileData fileData) {
        if (fileData == null) return;
        // an image, or a video with a thumbnail
        if (fileData.getType() == MediaType.IMAGE) cacheImage(fileData.getFilePath());
        else if (fileData.getType() == MediaType.VIDEO) {
            cacheVideo(fileData.getFilePath());
            cacheImage(fileData.getVideoThumbnail());
        }
    }

    private void cacheImage(@Nullable String imagePath) {
        if (imagePath == null) return;
        // Preloads into Glide's disk cache while skipping the memory cache, so prefetching fills
        // disk only.
        Glide.with(AndroidApplication.getAppContext())
                .load(imagePath)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                .preload();
    }

    private void cacheVideo(@Nullable String videoPath) {
        if (videoPath == null) return;
        // A separate proxy server is created per video and shut down once its read finishes
        // without an uncaught error.
        HttpProxyCacheServer proxy = AndroidApplication.createVideoCacheServer();
        // Shows a download-progress notification out of 100, keyed by the cached file's hash code
        // so each file updates its own notification.
        proxy.registerCacheListener((cacheFile, url, percentsAvailable) -> {
            if (cacheFile == null) return;
            NotificationManager.showProgressNotification(percentsAvailable, 100, cacheFile.getAbsoluteFile().getName(), cacheFile.hashCode());
        }, videoPath);

        // Runs on the io scheduler and yields false when the proxy gives no URL or the read throws
        // an IOException, true once the stream is fully read; the result is not used.
        Observable.fromCallable(() -> {
            try {
                String proxyUrl = proxy.getProxyUrl(videoPath, true);
                if (proxyUrl == null) return false;
                try (InputStream input = FirebasePerfUrlConnection.openStream(new URL(proxyUrl))) {
                    byte[] buffer = new byte[1024];
                    // reading the whole stream through the proxy fills its cache
                    while (true) {
                        if (input.read(buffer) == -1) {
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .doOnComplete(proxy::shutdown)
                .subscribe();
    }

    /**
     * Holds the topic id so each asynchronous result is recorded against its own topic.
     */
    private class GetQuestionsObserver extends ErrorsObserver<QuestionsResultData> {
        private int mId;

        GetQuestionsObserver(int id) {
            mId = id;
        }

        @Override
        public void onNext(@NonNull QuestionsResultData value) {
            // The media prefetches are started before the topic is recorded, so a topic counts as
            // saved while its downloads may still be running; progress is sent after saveQuestion
            // so the count includes this topic.
            try {
                saveFiles(value);
                saveQuestion(mId);
                updateProgress();
                // The end callback fires only when this result leaves every topic of the manager
                // saved.
                areAllTopicsSaved(getSavedTopicIds())
                        .doOnSuccess(QuestionManager.this::sendEnd)
                        .subscribe();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
