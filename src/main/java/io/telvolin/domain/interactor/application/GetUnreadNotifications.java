/*
 * Wraps the repository's unread-count query as a use case run through the base execute, which adds
 * the schedulers and registers the subscription for unsubscribe.
 */
package io.telvolin.domain.interactor.application;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.repository.ApplicationRepository;

/**
 * How many of the member's notifications are unread.
 */
public class GetUnreadNotifications extends UseCase {

    private final ApplicationRepository mApplicationRepository;

    public GetUnreadNotifications(ApplicationRepository applicationRepository,
                                  Scheduler executorThread,
                                  Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mApplicationRepository = applicationRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Unlike GetNotifications, this query takes no source argument, so calling setSource on
        // this use case does not change what is read.
        return mApplicationRepository.getUnreadNotifications();
    }
}
