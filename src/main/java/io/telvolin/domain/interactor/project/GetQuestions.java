/*
 * Loads a topic's questions as a project use case; the request from setGetQuestionsData and the
 * source from setSource are combined only when execute builds the Observable.
 */
package io.telvolin.domain.interactor.project;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.model.project.activities.GetQuestionsData;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * A topic's questions, from the cache or the server (setSource).
 */
public class GetQuestions extends ProjectUseCase {

    /**
     * Kept after an execution, so another execute reruns the same query; it is null before the
     * setter is called and is passed on as is.
     */
    private GetQuestionsData mGetQuestionsData;

    public GetQuestions(ProjectRepository projectRepository,
                        Scheduler executorThread,
                        Scheduler postExecutionThread) {
        super(projectRepository, executorThread, postExecutionThread);
    }

    public void setGetQuestionsData(GetQuestionsData getQuestionsData) {
        mGetQuestionsData = getQuestionsData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mProjectRepository.getQuestions(mGetQuestionsData, mSource);
    }
}
