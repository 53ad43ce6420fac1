/*
 * Records file data through the response repository as a use case; the request is stored with
 * setInsertResponseFileData and read when execute builds the Observable, and the repository's
 * result reaches the observer on the post-execution scheduler.
 */
package io.telvolin.domain.interactor.response;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.model.response.InsertResponseFileData;
import io.telvolin.domain.repository.ResponseRepository;

/**
 * Records an uploaded file for a thread or a reply; gives the file's id.
 */
public class InsertResponseFile extends UseCase {

    private final ResponseRepository mResponseRepository;
    /**
     * The stored reference is reused rather than cleared after use, so a second execute without a
     * new setter call sends the same file record again.
     */
    private InsertResponseFileData mInsertResponseFileData;

    public InsertResponseFile(ResponseRepository responseRepository,
                              Scheduler executorThread,
                              Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mResponseRepository = responseRepository;
    }

    public void setInsertResponseFileData(InsertResponseFileData data) {
        mInsertResponseFileData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mResponseRepository.insertResponseFile(mInsertResponseFileData);
    }
}
