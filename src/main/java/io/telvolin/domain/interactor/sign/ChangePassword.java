/*
 * Wraps a password change as a sign use case. A caller stores the request with
 * setChangePasswordData, and buildUseCaseObservable then passes that stored request to the shared
 * repository's changePassword call.
 */
package io.telvolin.domain.interactor.sign;

import io.telvolin.domain.model.ChangePasswordData;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ChangePassword extends SignUseCase {

    private ChangePasswordData mChangePasswordData;

    public ChangePassword(SignRepository signRepository,
                          Scheduler executorThread,
                          Scheduler postExecutionThread) {
        super(signRepository, executorThread, postExecutionThread);
    }

    public void setChangePasswordData(ChangePasswordData changePasswordData) {
        mChangePasswordData = changePasswordData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The request is read only when the observable is built, so the setter must run first;
        // otherwise the field is still null and null goes to the repository.
        return mSignRepository.changePassword(mChangePasswordData);
    }
}
