/*
 * Provides the shared screen behaviour for thread fragments hosted by ThreadsActivity. It inflates
 * a layout chosen by the subclass, binds views, installs the toolbar as the action bar, and routes
 * error, dialog and navigation requests from a presenter to the activity. onCreateView runs first
 * and registers a ResponseReceiver whose upload broadcasts go to onReceiveUploadAction.
 * onViewCreated then builds the use case and, after it, the presenter, so a subclass's
 * newPresenter can read mUseCase. onDestroyView releases the presenter, the bindings and the
 * receiver.
 */
package io.telvolin.android.view.fragment.threads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;

import io.telvolin.android.R;
import io.telvolin.android.presenter.threads.BaseThreadsFragmentPresenter;
import io.telvolin.android.receiver.ResponseReceiver;
import io.telvolin.android.view.BaseTopicView;
import io.telvolin.android.view.UploadableView;
import io.telvolin.android.view.activity.ResponseActivity;
import io.telvolin.android.view.activity.ThreadsActivity;
import io.telvolin.android.view.dialog.LoadingDialog;
import io.telvolin.android.view.dialog.SessionExpiredDialog;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.project.ProjectUseCase;
import io.telvolin.domain.repository.ProjectRepository;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * P fixes the presenter type, so subclasses get their own presenter from mPresenter without casts.
 */
public abstract class BaseThreadsFragment<P extends BaseThreadsFragmentPresenter> extends Fragment
        implements BaseTopicView, UploadableView {

    /**
     * Argument keys for the topic and questions data that newInstance in subclasses puts into the
     * fragment's Bundle.
     */
    public static final String TOPIC = "topic";
    public static final String QUESTIONS = "questions";

    /**
     * Request code sent with the response screen launch in showNewQuestion; subclasses match it in
     * onActivityResult to learn whether a response was given.
     */
    public static final int REQUEST_FOR_RESPONSE = 101;

    /**
     * Both fields stay null until onViewCreated, and mUseCase is always set before mPresenter.
     */
    protected P mPresenter;
    protected ProjectUseCase mUseCase;

    @BindView(R.id.toolbar) Toolbar mToolbar;

    private Unbinder mUnbinder;
    /**
     * Created in onCreateView and unregistered in onDestroyView, so it listens only while the view
     * exists.
     */
    private ResponseReceiver mResponseReceiver;

    @LayoutRes
    protected abstract int getLayout();

    @NonNull
    protected abstract P newPresenter();

    @NonNull
    protected abstract ProjectUseCase createUseCase(
            @NonNull ProjectRepository repository,
            @NonNull Scheduler subscribeScheduler,
            @NonNull Scheduler observeScheduler);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Use case work subscribes on the io scheduler and delivers on the main thread. It must
        // exist before newPresenter runs, because a subclass presenter may be built from it.
        mUseCase = createUseCase(
                RepositoryProvider.provideProjectRepository(),
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        );
        mPresenter = newPresenter();
    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Fills the @BindView fields, including mToolbar, which the action bar setup below needs.
        mUnbinder = ButterKnife.bind(this, view);

        // The cast assumes the host is a ThreadsActivity; the null check skips toolbar setup when
        // the fragment is detached.
        ThreadsActivity activity = (ThreadsActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(mToolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_home);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }

        mResponseReceiver = new ResponseReceiver();
        // Each broadcast that matches the upload filter is passed to onReceiveUploadAction, which
        // does nothing here and is meant for subclasses to override.
        mResponseReceiver.setOnReceiveAction(this::onReceiveUploadAction);
        if (getActivity() != null) {
            getActivity().registerReceiver(mResponseReceiver, ResponseReceiver.getUploadIntentFilter());
        }

        // Toolbar navigation taps act like the back button, through exit().
        RxToolbar.navigationClicks(mToolbar)
                .doOnNext(o -> exit())
                .subscribe();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the bindings are cleared, while the view fields are
        // still set.
        mPresenter.dispatchDestroy();
        mUnbinder.unbind();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mResponseReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void showTitle(@Nullable String title) {
        // A null title falls back to the generic topic screen title.
        mToolbar.setTitle(title == null ? getString(R.string.topic_screen_title) : title);
    }

    @Override
    public void showNewQuestion(int topicId, int discussionId, int questionId) {
        startActivityForResult(ResponseActivity.create(getActivity(), topicId, discussionId, questionId), REQUEST_FOR_RESPONSE);
    }

    @Override
    public void showNextQuestion(int projectId, int topicId, int discussionId) {
        ThreadsActivity activity = (ThreadsActivity) getActivity();
        if (activity != null) {
            activity.sendRequestOpenNewTopic(projectId, topicId, discussionId);
        }
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        showError(message);
    }

    @Override
    public void showNetworkError() {
        showError(R.string.network_error);
    }

    @Override
    public void showUnexpectedError() {
        showError(R.string.unexpected_error);
    }

    @Override
    public void showSessionExpired() {
        if (getActivity() == null) {
            return;
        }
        // Skipped when detached, since there is then no activity to host the dialog.
        SessionExpiredDialog.create().show(getFragmentManager());
    }

    @Override
    public void showLoadingIndicator() {
        LoadingDialog.create().show(getFragmentManager());
    }

    @Override
    public void hideLoadingIndicator() {
        LoadingDialog.cancel(getFragmentManager());
    }

    //Helper methods
    protected void showError(@StringRes int resId) {
        // Resolves the resource to text and reuses the string overload, so both overloads end at
        // the activity's showError.
        showError(getString(resId));
    }

    /**
     * The host activity shows the error; while the fragment is detached, the message is dropped.
     */
    protected void showError(@Nullable String message) {
        ThreadsActivity activity = (ThreadsActivity) getActivity();
        if (activity != null) {
            activity.showError(message);
        }
    }

    protected void setResponded(boolean responded) {
        ThreadsActivity activity = (ThreadsActivity) getActivity();
        if (activity != null) {
            activity.setResponded(responded);
        }
    }

    protected void exit() {
        ThreadsActivity activity = (ThreadsActivity) getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Asks the activity to refresh its topic state after a response has been submitted.
     */
    protected void updateTopicData() {
        ThreadsActivity activity = (ThreadsActivity) getActivity();
        if (activity != null) {
            activity.updateAfterResponse();
        }
    }

    /**
     * The default callback ignores every broadcast; intent may be null.
     */
    protected void onReceiveUploadAction(@Nullable Intent intent) {

    }
}
