/*
 * Lists threads through the project repository as a project use case; the request comes from
 * setData, the source from setSource, and both are read at execute time.
 */
package io.telvolin.domain.interactor.project;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * A topic's threads, from the cache or the server (setSource).
 */
public class GetThreads extends ProjectUseCase {

    /**
     * Of the same type as GetOneThread's request; the same instance is reused for each later
     * execute until setData replaces it.
     */
    private GetThreadsData mData;

    public GetThreads(ProjectRepository projectRepository,
                      Scheduler executorThread,
                      Scheduler postExecutionThread) {
        super(projectRepository, executorThread, postExecutionThread);
    }

    public void setData(GetThreadsData data) {
        mData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mProjectRepository.getThreads(mData, mSource);
    }
}
