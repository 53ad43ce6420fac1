/*
 * Wraps a login as a sign use case. The caller stores the credentials with setSignData, then
 * buildUseCaseObservable forwards them to the repository's login call.
 */
package io.telvolin.domain.interactor.sign;

import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class Login extends SignUseCase {

    private SignData mSignData;

    public Login(SignRepository signRepository,
                 Scheduler executorThread,
                 Scheduler postExecutionThread) {
        super(signRepository, executorThread, postExecutionThread);
    }

    public void setSignData(SignData signData) {
        this.mSignData = signData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Reads the field at build time, so setSignData must be called before this; until then the
        // field is null.
        return mSignRepository.login(mSignData);
    }
}
