package io.telvolin.domain.interactor.project;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.model.project.threads.DoLikeData;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * Likes a thread or reply on the server (or takes the like back); gives its new like count.
 */
public class DoLike extends ProjectUseCase {

    private DoLikeData mDoLikeData;

    public DoLike(ProjectRepository projectRepository,
                  Scheduler executorThread,
                  Scheduler postExecutionThread) {
        super(projectRepository, executorThread, postExecutionThread);
    }

    public void setDoLikeData(DoLikeData doLikeData) {
        mDoLikeData = doLikeData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mProjectRepository.doLike(mDoLikeData);
    }
}
