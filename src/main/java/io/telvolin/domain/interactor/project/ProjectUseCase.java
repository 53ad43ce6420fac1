package io.telvolin.domain.interactor.project;

import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.repository.ProjectRepository;

/**
 * Base of the use cases that read and change the project: its activities, topics and threads.
 */
public abstract class ProjectUseCase extends UseCase {

    final ProjectRepository mProjectRepository;

    ProjectUseCase(ProjectRepository projectRepository,
                   Scheduler executorThread,
                   Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mProjectRepository = projectRepository;
    }
}
