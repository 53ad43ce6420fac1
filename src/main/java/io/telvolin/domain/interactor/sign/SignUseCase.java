/*
 * Base for the sign use cases. It passes both schedulers up to UseCase and keeps one repository
 * that every subclass calls from buildUseCaseObservable.
 */
package io.telvolin.domain.interactor.sign;

import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Scheduler;

public abstract class SignUseCase extends UseCase {

    /**
     * Package-private and final, so only use cases in this package can read it, and it cannot be
     * swapped after construction.
     */
    final SignRepository mSignRepository;

    SignUseCase(SignRepository signRepository,
                Scheduler executorThread,
                Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        this.mSignRepository = signRepository;
    }

}
