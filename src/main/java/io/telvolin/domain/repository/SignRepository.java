/*
 * Declares sign-in and the account calls around it as RxJava Observables: sign-in, password reset
 * and change, the agreement signature, and the support message.
 */
package io.telvolin.domain.repository;

import io.reactivex.Observable;
import io.telvolin.domain.model.ChangePasswordData;
import io.telvolin.domain.model.ChangePasswordResultData;
import io.telvolin.domain.model.sign.AgreementData;
import io.telvolin.domain.model.sign.AgreementResultData;
import io.telvolin.domain.model.sign.ResetPasswordData;
import io.telvolin.domain.model.sign.ResetPasswordResultData;
import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.model.sign.SignResultData;
import io.telvolin.domain.model.support.SendSupportEmailData;
import io.telvolin.domain.model.support.SendSupportEmailResultData;

/**
 * Signing in and the account requests around it.
 */
public interface SignRepository {

    /**
     * AppTest.signedInBefore calls this with only email and password set and blocks for the first
     * item. It then stores the token and the whole result in PreferencesManager.
     */
    Observable<SignResultData> login(SignData signData);

    Observable<ResetPasswordResultData> resetPassword(ResetPasswordData resetPasswordData);

    Observable<ChangePasswordResultData> changePassword(ChangePasswordData changePasswordData);

    Observable<AgreementResultData> signAgreement(AgreementData agreementData);

    Observable<SendSupportEmailResultData> sendAppSupportEmail(SendSupportEmailData data);
}
