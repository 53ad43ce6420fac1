/*
 * Asks the project repository for the next topic as a project use case, using the repository field
 * shared through ProjectUseCase and the request data stored by setData.
 */
package io.telvolin.domain.interactor.project;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.model.project.activities.GetNextTopicData;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * The topic that follows the one just answered.
 */
public class GetNextTopic extends ProjectUseCase {

    private GetNextTopicData mData;

    public GetNextTopic(ProjectRepository projectRepository,
                        Scheduler executorThread,
                        Scheduler postExecutionThread) {
        super(projectRepository, executorThread, postExecutionThread);
    }

    public void setData(GetNextTopicData data) {
        mData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // No source is passed here, so unlike GetTopic or GetThreads this read ignores setSource;
        // the request must be set before execute.
        return mProjectRepository.getNextTopic(mData);
    }
}
