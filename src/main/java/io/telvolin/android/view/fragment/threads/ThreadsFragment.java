/*
 * Shows the threads of one topic in a list with pull-to-refresh, a respond button and an error
 * view. A ThreadsPresenter drives the screen, built from a GetThreads use case and a DoLike use
 * case. Arguments from newInstance reach the presenter in onViewCreated, and the presenter calls
 * back through the view methods to show threads, errors and the respond button. Click handlers are
 * attached in onResume and removed in onPause. Results from the response and comment screens, and
 * upload broadcasts, trigger reloads, placeholder rows or a move to the next topic.
 */
package io.telvolin.android.view.fragment.threads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.ThreadPlaceHolderData;
import io.telvolin.android.presenter.threads.ThreadsPresenter;
import io.telvolin.android.view.RespondView;
import io.telvolin.android.view.activity.CommentActivity;
import io.telvolin.android.widget.ErrorView;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.ThreadsView;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.project.DoLike;
import io.telvolin.domain.interactor.project.GetThreads;
import io.telvolin.domain.interactor.project.ProjectUseCase;
import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.threads.ThreadData;
import io.telvolin.domain.repository.ProjectRepository;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ThreadsFragment extends BaseThreadsFragment<ThreadsPresenter> implements RespondView {

    /**
     * Request code for the comments screen; an OK result from it reloads the threads.
     */
    public static final int REQUEST_FOR_RESULT_COMMENTS = 1985;

    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.errorView) ErrorView mErrorView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.responsesListView) ThreadsView mThreadsView;
    @BindView(R.id.btnRespond) HatchTankButton mBtnRespond;

    /**
     * Either argument may be null; the presenter reads both from the Bundle through
     * dispatchCreate.
     */
    @NonNull
    public static ThreadsFragment newInstance(@Nullable TopicData topicData,
                                              @Nullable QuestionsResultData questionsResultData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ThreadsFragment.TOPIC, topicData);
        bundle.putSerializable(ThreadsFragment.QUESTIONS, questionsResultData);
        ThreadsFragment fragment = new ThreadsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //--------------------------------------------------------------------------
    // LifeCycle
    //--------------------------------------------------------------------------

    @NonNull
    @Override
    protected ThreadsPresenter newPresenter() {
        // The cast holds because createUseCase below returns a GetThreads, and the base class sets
        // mUseCase before it calls this method. DoLike gets its own repository and the same io and
        // main thread schedulers.
        return new ThreadsPresenter(
                (GetThreads) mUseCase,
                new DoLike(
                        RepositoryProvider.provideProjectRepository(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread())
        );
    }

    @NonNull
    @Override
    protected ProjectUseCase createUseCase(@NonNull ProjectRepository repository,
                                           @NonNull Scheduler subscribeScheduler,
                                           @NonNull Scheduler observeScheduler) {
        return new GetThreads(repository, subscribeScheduler, observeScheduler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super must run first so that mPresenter exists. setView comes before dispatchCreate so
        // the presenter can call back into the view while it handles the arguments.
        super.onViewCreated(view, savedInstanceState);
        // A pull refresh calls getThreads(true), the same call the error view and the comments
        // result use.
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.getThreads(true));
        mPresenter.setView(this);
        mPresenter.dispatchCreate(getArguments());
        mThreadsView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                try {
                    // Pull-to-refresh stays enabled only while the first list item is fully
                    // visible. For example, when item 3 is the first fully visible one, a downward
                    // swipe scrolls the list instead of refreshing. An empty list reports no
                    // position, so refresh is disabled then.
                    int firstVisible = mThreadsView.getLinearLayoutManager().
                            findFirstCompletelyVisibleItemPosition();
                    mRefreshLayout.setEnabled(firstVisible == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handlers are set on resume and cleared on pause, so clicks do nothing while the fragment
        // is not in the foreground.
        mBtnRespond.onResume(() -> mPresenter.onClickRespond());
        mErrorView.setOnErrorAction(() -> mPresenter.getThreads(true));
        // The second comment action is left unset.
        mThreadsView.setCommentActions(mPresenter::onCommentPanelClicked, null, mPresenter::onLikeClicked);
    }

    @Override
    public void onPause() {
        super.onPause();

        mBtnRespond.onPause();
        mErrorView.setOnErrorAction(null);
        mThreadsView.setCommentActions(null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the response screen's result tells whether the member responded.
        if (requestCode == REQUEST_FOR_RESPONSE) setResponded(resultCode == Activity.RESULT_OK);
        // An OK response makes the presenter check for a next topic, while an OK result from the
        // comments screen reloads the threads. Any other code or result changes nothing here
        // beyond the responded flag above.
        if (requestCode == REQUEST_FOR_RESPONSE && resultCode == Activity.RESULT_OK) {
            mPresenter.checkForNextTopic();
        } else if (requestCode == REQUEST_FOR_RESULT_COMMENTS && resultCode == Activity.RESULT_OK) {
            mPresenter.getThreads(true);
        }
    }

    //--------------------------------------------------------------------------
    // View
    //--------------------------------------------------------------------------

    @Override
    public void showThreads(
            @NonNull TopicData topicData,
            @Nullable QuestionsResultData questionsResultData,
            @Nullable List<ThreadData> threads) {
        // Loaded data replaces both the progress bar and any earlier error view.
        mProgressBar.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mThreadsView.setTopicData(topicData);
        // Without questions data, the list gets null questions and shows only the threads.
        mThreadsView.setData(questionsResultData != null ? questionsResultData.getQuestions() : null, threads);
    }

    @Override
    public void addThread(@Nullable ThreadData threadData) {
        // Appends one thread without reloading the whole list.
        mThreadsView.addData(threadData);
    }

    @Override
    public void showResponseComments(int topicId, int threadId) {
        // Skipped when detached, since building the intent needs the activity as context.
        if (getActivity() != null) {
            startActivityForResult(CommentActivity.create(getActivity(), topicId, threadId), REQUEST_FOR_RESULT_COMMENTS);
        }
    }

    @Override
    public void showRespondButton(boolean visible, @StringRes int resId) {
        // The text is set even when the button is hidden, so it is already correct once the button
        // is shown.
        mBtnRespond.setButtonText(resId);
        mBtnRespond.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onReceiveUploadAction(@Nullable Intent intent) {
        super.onReceiveUploadAction(intent);

        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // A broadcast without a topicId extra reads as -1. Any id other than the presenter's topic
        // is ignored, so uploads for one topic do not touch another topic's list.
        int topicId = intent.getIntExtra("topicId", -1);

        if (topicId != mPresenter.getTopicId()) {
            return;
        }

        // respondRespond, uploadStarted and uploadProcessing add a placeholder row.
        // uploadCompleted and uploadError remove the placeholders. respondCompleted reloads the
        // threads and the activity's topic data. Unknown actions are ignored.
        if (action.equals("respondRespond")) {
            mThreadsView.showTempItem(new ThreadPlaceHolderData());
        } else if (action.equals("uploadStarted")
                || action.equals("uploadProcessing")) {
            mThreadsView.showTempItem(new ThreadPlaceHolderData());
        } else if (action.equals("uploadCompleted")) {
            mThreadsView.removeTempItems();
        } else if (action.equals("uploadError")) {
            mThreadsView.removeTempItems();
        } else if (action.equals("respondCompleted")) {
            mPresenter.getThreads(true);
            updateTopicData();
        }
    }

    //--------------------------------------------------------------------------
    // BaseView
    //--------------------------------------------------------------------------

    @Override
    public void showLoadingIndicator() {
        // Uses the swipe refresh spinner instead of the base class loading dialog.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoadingIndicator() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        // The activity shows the message, and the error view also keeps the same text on screen.
        super.showErrorMessage(message);
        mErrorView.setTextError(message);
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        mErrorView.setTextError(getString(R.string.network_error));
    }

    @Override
    public void showUnexpectedError() {
        super.showUnexpectedError();
        mErrorView.setTextError(getString(R.string.unexpected_error));
    }

    //--------------------------------------------------------------------------
    // Topic View
    //--------------------------------------------------------------------------

    @Override
    public void updateAfterResponse(@Nullable TopicData topicData,
                                    @Nullable QuestionsResultData questionsResultData) {
        // Forwarded unchanged to the presenter.
        mPresenter.updateAfterResponse(topicData, questionsResultData);
    }

    @Override
    protected int getLayout() {
        return R.layout.fr_threads;
    }
}
