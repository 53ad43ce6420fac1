/*
 * Sends a thread-read request to the application repository as a use case; callers store the
 * request with setData before execute, since buildUseCaseObservable reads the field only then.
 */
package io.telvolin.domain.interactor.application;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadData;
import io.telvolin.domain.repository.ApplicationRepository;

/**
 * Marks a thread read by the member.
 */
public class UpdateThreadAsRead extends UseCase {

    private final ApplicationRepository mApplicationRepository;
    /**
     * Stays referenced after an execution, so repeated execute calls resend the same request until
     * setData replaces it; before the first setData it is null and is passed on unchanged.
     */
    private UpdateThreadAsReadData mData;

    public UpdateThreadAsRead(ApplicationRepository applicationRepository,
                              Scheduler executorThread,
                              Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mApplicationRepository = applicationRepository;
    }

    public void setData(UpdateThreadAsReadData data) {
        mData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mApplicationRepository.updateThreadAsRead(mData);
    }
}
