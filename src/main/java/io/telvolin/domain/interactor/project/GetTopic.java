/*
 * Fetches a topic as a project use case; setTopicData gives which topic, setSource where from, and
 * execute reads both when it builds the Observable.
 */
package io.telvolin.domain.interactor.project;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.model.project.topic.GetTopicData;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * One topic as the member sees it, from the cache or the server (setSource).
 */
public class GetTopic extends ProjectUseCase {

    /**
     * Null until setTopicData is called; the reference is reused by later executions, so reading
     * another topic needs a new setTopicData before its execute.
     */
    private GetTopicData mTopicData;

    public GetTopic(ProjectRepository projectRepository,
                    Scheduler executorThread,
                    Scheduler postExecutionThread) {
        super(projectRepository, executorThread, postExecutionThread);
    }

    public void setTopicData(GetTopicData topicData) {
        mTopicData = topicData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mProjectRepository.getTopic(mTopicData, mSource);
    }
}
