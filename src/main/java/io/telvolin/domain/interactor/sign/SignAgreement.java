/*
 * Wraps signing an agreement as a sign use case. The agreement data is stored through
 * setAgreementData and forwarded to the repository's signAgreement call when
 * buildUseCaseObservable runs.
 */
package io.telvolin.domain.interactor.sign;

import io.telvolin.domain.model.sign.AgreementData;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SignAgreement extends SignUseCase {

    private AgreementData mAgreementData;

    public SignAgreement(SignRepository signRepository,
                         Scheduler executorThread,
                         Scheduler postExecutionThread) {
        super(signRepository, executorThread, postExecutionThread);
    }

    public void setAgreementData(AgreementData agreementData) {
        mAgreementData = agreementData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Uses whatever data was last set, and null if the setter was never called.
        return mSignRepository.signAgreement(mAgreementData);
    }
}
