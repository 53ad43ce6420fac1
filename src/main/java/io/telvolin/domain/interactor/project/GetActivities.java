package io.telvolin.domain.interactor.project;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * The project's discussions with their topics, from the cache or the server (setSource).
 */
public class GetActivities extends ProjectUseCase {

    public GetActivities(ProjectRepository projectRepository,
                         Scheduler executorThread,
                         Scheduler postExecutionThread) {
        super(projectRepository, executorThread, postExecutionThread);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mProjectRepository.getActivities(mSource);
    }
}
