/*
 * Builds GetTopic, GetQuestions and GetNextTopic on one project repository, each running on the IO
 * scheduler and delivering on the main thread. Their results go through inner observers that call
 * this class's ThreadsView methods. The topic in hand is kept in mTopicData and the last questions
 * in mQuestions, so a topic read again later can be paired with questions already shown. If a load
 * the screen needs fails, the tvMessage text replaces the content; other failures show a toast or
 * the session-expired dialog.
 */
package io.telvolin.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.telvolin.android.R;
import io.telvolin.android.navigation.BaseNavigator;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.view.ThreadsView;
import io.telvolin.android.view.UploadableView;
import io.telvolin.android.view.dialog.LoadingDialog;
import io.telvolin.android.view.dialog.SessionExpiredDialog;
import io.telvolin.android.view.fragment.threads.ThreadsFragment;
import io.telvolin.data.entity.ErrorEntity;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.project.GetNextTopic;
import io.telvolin.domain.interactor.project.GetQuestions;
import io.telvolin.domain.interactor.project.GetTopic;
import io.telvolin.domain.model.project.activities.GetNextTopicData;
import io.telvolin.domain.model.project.activities.GetQuestionsData;
import io.telvolin.domain.model.project.activities.NextTopicData;
import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.topic.GetTopicData;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * A topic's threads screen (ThreadsFragment). It is opened with the topic, or with the topic's id
 * (the topic is then read from the server). It gets the topic's questions from the cache, else
 * from the server; a topic whose required parent topic the member has not answered is
 * restricted, and one whose topic or questions can be had from neither is not initialized. After
 * a response it reads the topic anew, and it takes the member on to the project's next topic.
 */
public class ThreadsActivity extends AppCompatActivity implements ThreadsView {

    /**
     * Extra keys: TOPIC carries a whole serialized TopicData, while TOPIC_ID carries only an id.
     * onCreate tries TOPIC first.
     */
    private static final String TOPIC = "topic";
    private static final String TOPIC_ID = "topicId";

    private BaseNavigator mNavigator;
    private TextView mMessage;
    private GetTopic mGetTopic;
    private GetQuestions mGetQuestions;
    private GetNextTopic mGetNextTopic;
    /**
     * Set by open before any questions load, and replaced by each read after a response.
     */
    @Nullable
    private TopicData mTopicData;
    /**
     * The last questions delivered. They are kept because updateAfterResponse reads only the topic
     * and hands the fragment these questions alongside it.
     */
    @Nullable
    private QuestionsResultData mQuestions;

    @NonNull
    public static Intent create(@NonNull Context context, @NonNull TopicData topic) {
        return new Intent(context, ThreadsActivity.class).putExtra(TOPIC, topic);
    }

    @NonNull
    public static Intent create(@NonNull Context context, int topicId) {
        return new Intent(context, ThreadsActivity.class).putExtra(TOPIC_ID, topicId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_threads);
        mNavigator = new BaseNavigator(this);
        mMessage = findViewById(R.id.tvMessage);
        ProjectRepository repository = RepositoryProvider.provideProjectRepository();
        mGetTopic = new GetTopic(repository, Schedulers.io(), AndroidSchedulers.mainThread());
        mGetQuestions = new GetQuestions(repository, Schedulers.io(), AndroidSchedulers.mainThread());
        mGetNextTopic = new GetNextTopic(repository, Schedulers.io(), AndroidSchedulers.mainThread());

        // A TopicData extra opens at once, with no server call. Otherwise the id, 0 when absent,
        // is read from the server, and OpenTopicObserver opens the result.
        TopicData topic = (TopicData) getIntent().getSerializableExtra(TOPIC);
        if (topic != null) {
            open(topic);
        } else {
            readTopic(getIntent().getIntExtra(TOPIC_ID, 0), new OpenTopicObserver());
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing all three use cases keeps their observers from touching this activity's
        // views after it is destroyed.
        mGetTopic.unsubscribe();
        mGetQuestions.unsubscribe();
        mGetNextTopic.unsubscribe();
        super.onDestroy();
    }

    private void readTopic(int topicId, @NonNull ErrorsObserver<TopicData> observer) {
        // Always reads from the server, so the topic reflects the latest responses. The observer
        // passed in decides what follows: opening the topic, or handing it to the shown fragment.
        mGetTopic.setSource(UseCase.SOURCE_SERVER);
        mGetTopic.setTopicData(new GetTopicData(topicId));
        mGetTopic.execute(observer, RxDecor.loading(this), null);
    }

    private void open(@NonNull TopicData topic) {
        mTopicData = topic;
        // A topic whose required parent is still unanswered stops here with a message naming the
        // parent, and its questions are never loaded. mTopicData is still set by then.
        if (topic.isParentRequired() && !topic.isParentResponded()) {
            showRestrictedTopic(getString(R.string.activity_parent_topic_alert, topic.getParentTopicTitle()));
            return;
        }
        mGetQuestions.setGetQuestionsData(new GetQuestionsData(topic.getTopicId()));
        // Cache first: a QuestionsObserver built with true falls back to the server if the cache
        // completes without a value.
        mGetQuestions.setSource(UseCase.SOURCE_CACHE);
        mGetQuestions.execute(new QuestionsObserver(true));
    }

    /**
     * Asks the server for the topic after this one (the fragment's checkForNextTopic).
     */
    public void sendRequestOpenNewTopic(int projectId, int topicId, int discussionId) {
        mGetNextTopic.setData(new GetNextTopicData(projectId, topicId, discussionId));
        mGetNextTopic.execute(new NextTopicObserver(), RxDecor.loading(this), RxDecor.error(this));
    }

    /**
     * The opener learns whether the member responded here.
     */
    public void setResponded(boolean responded) {
        // The last call before the activity finishes decides what the opener receives.
        setResult(responded ? RESULT_OK : RESULT_CANCELED);
    }

    /**
     * Reads the topic anew after a response and hands it to the screen.
     */
    public void updateAfterResponse() {
        // Does nothing while no topic is in hand, for example while the id-only read started in
        // onCreate is still pending.
        if (mTopicData != null) readTopic(mTopicData.getTopicId(), new UpdatedTopicObserver());
    }

    public void showError(@Nullable String message) {
        if (!TextUtils.isEmpty(message)) Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void showMessage(@NonNull String message) {
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotInitialized() {
        showMessage(getString(R.string.threads_not_initialized));
    }

    @Override
    public void showRestrictedTopic(@NonNull String message) {
        showMessage(message);
    }

    @Override
    public void showResponds(@Nullable TopicData topicData, @Nullable QuestionsResultData questionsResults) {
        // Hides any earlier not-initialized or restricted message before the fragment is shown.
        mMessage.setVisibility(View.GONE);
        mNavigator.showFragment(ThreadsFragment.newInstance(topicData, questionsResults));
    }

    @Override
    public void showNextTopic(String topicName, int topicId) {
        Toast.makeText(this, getString(R.string.threads_next_topic, topicName), Toast.LENGTH_LONG).show();
        // The next topic opens by id in a new ThreadsActivity, which reads it from the server.
        // This one finishes, so Back does not return here.
        startActivity(create(this, topicId));
        finish();
    }

    @Override
    public void showLoadingIndicator() {
        LoadingDialog.create().show(getSupportFragmentManager());
    }

    @Override
    public void hideLoadingIndicator() {
        LoadingDialog.cancel(getSupportFragmentManager());
    }

    @Override
    public void showUnexpectedError() {
        showError(getString(R.string.unexpected_error));
    }

    @Override
    public void showNetworkError() {
        showError(getString(R.string.network_error));
    }

    @Override
    public void showSessionExpired() {
        SessionExpiredDialog.create().show(getSupportFragmentManager());
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        showError(message);
    }

    /**
     * What the screen needs to show the topic: without it the topic is not initialized.
     */
    private abstract class TopicContentObserver<T> extends ErrorsObserver<T> {

        /**
         * Network, HTTP and unexpected errors all end in the not-initialized message, because
         * without the topic or its questions there is nothing to show.
         */
        @Override
        protected void onNetworkError() {
            showNotInitialized();
        }

        @Override
        protected void onUnexpectedError(@NonNull Throwable e) {
            // The base handling runs first, and then the message replaces the content.
            super.onUnexpectedError(e);
            showNotInitialized();
        }

        @Override
        protected void onHttpError(@NonNull ErrorEntity error) {
            showNotInitialized();
        }

        /**
         * An expired session shows the dialog instead of the not-initialized message.
         */
        @Override
        protected void sessionExpired() {
            showSessionExpired();
        }
    }

    /**
     * A topic read by id goes on to open, which checks the parent rule and then loads the
     * questions.
     */
    private class OpenTopicObserver extends TopicContentObserver<TopicData> {

        @Override
        public void onNext(@NonNull TopicData topic) {
            open(topic);
        }
    }

    /**
     * The cache's questions, or (when it has none) the server's.
     */
    private class QuestionsObserver extends TopicContentObserver<QuestionsResultData> {

        /**
         * mFromCache marks the first attempt, which uses the cache only. mShown records whether
         * that attempt delivered questions.
         */
        private final boolean mFromCache;
        private boolean mShown;

        QuestionsObserver(boolean fromCache) {
            mFromCache = fromCache;
        }

        @Override
        public void onNext(@NonNull QuestionsResultData questions) {
            // Being set here stops onComplete from falling back to the server once questions have
            // been shown.
            mShown = true;
            mQuestions = questions;
            showResponds(mTopicData, questions);
        }

        @Override
        public void onComplete() {
            // Only a cache attempt that emitted nothing retries from the server, and only once:
            // the retry's observer is built with false, so its own completion stops there. For
            // example, an empty cache completes with mShown false, so the server is queried behind
            // the loading dialog, and its result then shows the fragment through onNext.
            if (mFromCache && !mShown) {
                mGetQuestions.setSource(UseCase.SOURCE_SERVER);
                mGetQuestions.execute(new QuestionsObserver(false), RxDecor.loading(ThreadsActivity.this), null);
            }
        }
    }

    /**
     * Extends ErrorsObserver directly, not TopicContentObserver, so a failed read after a response
     * does not replace the shown fragment with the not-initialized message.
     */
    private class UpdatedTopicObserver extends ErrorsObserver<TopicData> {

        @Override
        public void onNext(@NonNull TopicData topic) {
            mTopicData = topic;
            // The fragment is looked up by its class-name tag. If none is found, or it is not an
            // UploadableView, the new topic is only stored.
            Fragment threads = mNavigator.getFragmentByTag(ThreadsFragment.class.getName());
            if (threads instanceof UploadableView) {
                ((UploadableView) threads).updateAfterResponse(topic, mQuestions);
            }
        }

        @Override
        protected void sessionExpired() {
            showSessionExpired();
        }
    }

    private class NextTopicObserver extends ErrorsObserver<NextTopicData> {

        @Override
        public void onNext(@NonNull NextTopicData next) {
            // A positive id names the next topic. Zero or less means there is none, and the screen
            // just closes.
            if (next.getTopicId() > 0) {
                showNextTopic(next.getTitle(), next.getTopicId());
            } else {
                finish();
            }
        }

        @Override
        protected void sessionExpired() {
            showSessionExpired();
        }
    }
}
