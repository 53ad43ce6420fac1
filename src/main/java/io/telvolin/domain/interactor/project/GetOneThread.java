/*
 * Reads one thread as a project use case, combining the request from setData with the source
 * chosen by setSource when execute builds the Observable.
 */
package io.telvolin.domain.interactor.project;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * One thread (GetThreadsData with its thread id), from the cache or the server (setSource).
 */
public class GetOneThread extends ProjectUseCase {

    private GetThreadsData mData;

    public GetOneThread(ProjectRepository projectRepository,
                        Scheduler executorThread,
                        Scheduler postExecutionThread) {
        super(projectRepository, executorThread, postExecutionThread);
    }

    public void setData(GetThreadsData data) {
        mData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Both arguments are read at build time, so setData and setSource must come before
        // execute; the source is the server when setSource is never called.
        return mProjectRepository.getOneThread(mData, mSource);
    }
}
