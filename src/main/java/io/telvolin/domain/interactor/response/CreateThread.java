/*
 * Asks the response repository to create a thread, wrapped as a use case: setCreateThreadData
 * stores the request, and execute builds the call and subscribes to it on the base class
 * schedulers.
 */
package io.telvolin.domain.interactor.response;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.model.response.CreateThreadData;
import io.telvolin.domain.repository.ResponseRepository;

/**
 * Creates the thread a response's answers go to.
 */
public class CreateThread extends UseCase {

    private final ResponseRepository mResponseRepository;
    /**
     * Null until setCreateThreadData runs, then passed to the repository as is; it is read once
     * per execute, so each execute call builds one create request from it.
     */
    private CreateThreadData mCreateThreadData;

    public CreateThread(ResponseRepository responseRepository,
                        Scheduler executorThread,
                        Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mResponseRepository = responseRepository;
    }

    public void setCreateThreadData(CreateThreadData data) {
        mCreateThreadData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mResponseRepository.createThread(mCreateThreadData);
    }
}
