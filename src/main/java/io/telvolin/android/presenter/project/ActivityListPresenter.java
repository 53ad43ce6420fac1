/*
 * Drives an ActivityListView from the GetActivities use case and from topic clicks. setView must
 * come before dispatchCreate, which runs the use case twice, each time with a new
 * ActivitiesObserver. Results reach the view through that observer, and a 401 answer reaches
 * showSessionExpired. dispatchDestroy ends the runs and detaches the view.
 */
package io.telvolin.android.presenter.project;

import android.support.annotation.NonNull;

import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.view.ActivityListView;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.project.GetActivities;
import io.telvolin.domain.model.project.activities.ActivitiesResultData;
import io.telvolin.domain.model.project.activities.TopicData;

/**
 * The activity list: the cached discussions first, then the server's; a topic whose required
 * parent topic is unanswered is blocked with an alert.
 */
public class ActivityListPresenter {

    /**
     * Null before setView and after dispatchDestroy; onNext checks it, so a result arriving after
     * destroy is dropped.
     */
    private ActivityListView mView;
    private final GetActivities mGetActivities;
    /**
     * The blocked-topic alert, with %s for the parent topic's title.
     */
    private final String mBlockedAlertFormat;

    public ActivityListPresenter(@NonNull GetActivities getActivities, @NonNull String blockedAlertFormat) {
        mGetActivities = getActivities;
        mBlockedAlertFormat = blockedAlertFormat;
    }

    public void setView(@NonNull ActivityListView view) {
        mView = view;
    }

    public void dispatchCreate() {
        // The cache run gets no decorators, so only the server run shows the loading indicator and
        // errors. RxDecor captures mView when dispatchCreate runs, which is why setView must come
        // first.
        mGetActivities.setSource(UseCase.SOURCE_CACHE);
        mGetActivities.execute(new ActivitiesObserver());
        mGetActivities.setSource(UseCase.SOURCE_SERVER);
        mGetActivities.execute(new ActivitiesObserver(), RxDecor.loading(mView), RxDecor.error(mView));
    }

    public void dispatchDestroy() {
        mGetActivities.unsubscribe();
        mView = null;
    }

    public void onTopicClick(@NonNull TopicData topic) {
        if (topic.isParentRequired() && !topic.isParentResponded()) {
            // Example: with a format "Answer %s first" and a parent topic titled "Intro", the
            // alert reads "Answer Intro first".
            mView.showBlockParentTopicAlert(String.format(mBlockedAlertFormat, topic.getParentTopicTitle()));
        } else {
            mView.showSelectedTopic(topic);
        }
    }

    private class ActivitiesObserver extends ErrorsObserver<ActivitiesResultData> {

        @Override
        public void onNext(@NonNull ActivitiesResultData result) {
            if (mView != null && result.getDiscussions() != null) {
                mView.showActivityList(result.getDiscussions());
            }
        }

        @Override
        protected void sessionExpired() {
            mView.showSessionExpired();
        }
    }
}
