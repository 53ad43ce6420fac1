/*
 * Sends a reply through the project repository as a project use case; setInsertReplyData must come
 * before execute, because the request field is read only when the Observable is built.
 */
package io.telvolin.domain.interactor.project;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.model.project.threads.InsertReplyData;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * Posts a reply to a thread; gives the reply's id.
 */
public class InsertReply extends ProjectUseCase {

    private InsertReplyData mInsertReplyData;

    public InsertReply(ProjectRepository projectRepository,
                       Scheduler executorThread,
                       Scheduler postExecutionThread) {
        super(projectRepository, executorThread, postExecutionThread);
    }

    public void setInsertReplyData(InsertReplyData insertReplyData) {
        mInsertReplyData = insertReplyData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // mSource is not read here, so setSource has no effect on this use case, and each execute
        // resends the stored reply.
        return mProjectRepository.insertReply(mInsertReplyData);
    }
}
