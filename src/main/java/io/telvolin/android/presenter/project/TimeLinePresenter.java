/*
 * Drives a TimeLineView from the GetTimeline use case. After setView, dispatchCreate runs the use
 * case from the cache and then from the server, and each result list reaches showTimeline through
 * the inner observer. dispatchDestroy ends the runs and detaches the view.
 */
package io.telvolin.android.presenter.project;

import android.support.annotation.NonNull;

import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.view.TimeLineView;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.project.GetTimeline;
import io.telvolin.domain.model.project.timeline.TimelineItemData;

import java.util.List;

/**
 * The project's timeline: the cached posts first, then the server's.
 */
public class TimeLinePresenter {

    private TimeLineView mView;
    private final GetTimeline mGetTimeline;

    public TimeLinePresenter(@NonNull GetTimeline getTimeline) {
        mGetTimeline = getTimeline;
    }

    public void setView(@NonNull TimeLineView view) {
        mView = view;
    }

    public void dispatchCreate() {
        mGetTimeline.setSource(UseCase.SOURCE_CACHE);
        // Only the server run gets the loading and error decorators. They capture mView here, so
        // setView must be called first.
        mGetTimeline.execute(new TimelineObserver());
        mGetTimeline.setSource(UseCase.SOURCE_SERVER);
        mGetTimeline.execute(new TimelineObserver(), RxDecor.loading(mView), RxDecor.error(mView));
    }

    public void dispatchDestroy() {
        mGetTimeline.unsubscribe();
        mView = null;
    }

    private class TimelineObserver extends ErrorsObserver<List<TimelineItemData>> {

        @Override
        public void onNext(@NonNull List<TimelineItemData> items) {
            // The null check drops any result that arrives after dispatchDestroy.
            if (mView != null) mView.showTimeline(items);
        }

        @Override
        protected void sessionExpired() {
            mView.showSessionExpired();
        }
    }
}
