/*
 * Wraps a password reset as a sign use case. The request object is set through
 * setResetPasswordData, and buildUseCaseObservable later forwards it to the repository's
 * resetPassword call.
 */
package io.telvolin.domain.interactor.sign;

import io.telvolin.domain.model.sign.ResetPasswordData;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ResetPassword extends SignUseCase {

    private ResetPasswordData mResetPasswordData;

    public ResetPassword(SignRepository signRepository,
                         Scheduler executorThread,
                         Scheduler postExecutionThread) {
        super(signRepository, executorThread, postExecutionThread);
    }

    public void setResetPasswordData(ResetPasswordData resetPasswordData) {
        mResetPasswordData = resetPasswordData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The field is read here rather than in the constructor, so a reset request set after
        // construction but before building is the one sent.
        return mSignRepository.resetPassword(mResetPasswordData);
    }
}
