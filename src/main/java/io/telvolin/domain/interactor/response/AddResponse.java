/*
 * Sends answer data to the response repository as a use case; unlike the project use cases, it
 * holds its own repository field instead of inheriting one from ProjectUseCase.
 */
package io.telvolin.domain.interactor.response;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.model.response.AddResponseData;
import io.telvolin.domain.repository.ResponseRepository;

/**
 * Posts answers to their thread.
 */
public class AddResponse extends UseCase {

    private final ResponseRepository mResponseRepository;
    /**
     * Set by setAddResponseData and read when execute builds the Observable; repeated execute
     * calls post the same data again until it is replaced.
     */
    private AddResponseData mAddResponseData;

    public AddResponse(ResponseRepository responseRepository,
                       Scheduler executorThread,
                       Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mResponseRepository = responseRepository;
    }

    public void setAddResponseData(AddResponseData data) {
        mAddResponseData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mResponseRepository.addResponse(mAddResponseData);
    }
}
