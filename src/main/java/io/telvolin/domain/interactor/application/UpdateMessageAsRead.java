/*
 * Wraps the repository's mark-read call as a use case; it carries no request data and ignores
 * mSource, so every execute builds an identical call.
 */
package io.telvolin.domain.interactor.application;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.repository.ApplicationRepository;

/**
 * Marks the member's notifications read.
 */
public class UpdateMessageAsRead extends UseCase {

    private final ApplicationRepository mApplicationRepository;

    public UpdateMessageAsRead(ApplicationRepository applicationRepository,
                               Scheduler executorThread,
                               Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mApplicationRepository = applicationRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A new Observable is built for each execute, and its result is delivered on the
        // post-execution scheduler given to the constructor.
        return mApplicationRepository.updateMessageAsRead();
    }
}
