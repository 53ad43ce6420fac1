/*
 * Wraps sending a support email as a sign use case. The caller sets the email data with
 * setSendSupportEmailData, and buildUseCaseObservable then forwards that data to the repository's
 * sendAppSupportEmail call.
 */
package io.telvolin.domain.interactor.sign;

import io.telvolin.domain.model.support.SendSupportEmailData;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SendHelpMessage extends SignUseCase {

    private SendSupportEmailData mSendSupportEmailData;

    public SendHelpMessage(SignRepository signRepository,
                           Scheduler executorThread,
                           Scheduler postExecutionThread) {
        super(signRepository, executorThread, postExecutionThread);
    }

    public void setSendSupportEmailData(SendSupportEmailData sendSupportEmailData) {
        mSendSupportEmailData = sendSupportEmailData;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The class name and the repository method differ, so a search for the repository call by
        // the class name will not find this line.
        return mSignRepository.sendAppSupportEmail(mSendSupportEmailData);
    }
}
