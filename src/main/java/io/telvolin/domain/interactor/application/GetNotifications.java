/*
 * Turns the repository's notification stream into a use case, so callers get threading, loading
 * callbacks and disposal from the base execute and unsubscribe.
 */
package io.telvolin.domain.interactor.application;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.repository.ApplicationRepository;

/**
 * The member's notifications, from the cache or the server (setSource).
 */
public class GetNotifications extends UseCase {

    private final ApplicationRepository mApplicationRepository;

    public GetNotifications(ApplicationRepository applicationRepository,
                            Scheduler executorThread,
                            Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mApplicationRepository = applicationRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // mSource is read only when execute builds the Observable, so setSource affects the next
        // execution, not one already running; left unset it is SOURCE_SERVER.
        return mApplicationRepository.getNotifications(mSource);
    }
}
