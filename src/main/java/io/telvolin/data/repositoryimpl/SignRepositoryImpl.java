/*
 * Passes sign-in, password, agreement and support-email requests directly to RestApi and returns
 * its Observables unchanged, with no mapping or Realm storage. Each method is a single call, so
 * errors and threading depend on Retrofit's RxJava adapter and on the subscriber.
 */
package io.telvolin.data.repositoryimpl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.telvolin.data.net.RestApi;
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
import io.telvolin.domain.repository.SignRepository;

/**
 * Sign requests go straight to the server; nothing of them is cached.
 */
class SignRepositoryImpl implements SignRepository {

    private final RestApi mRestApi;

    SignRepositoryImpl(@NonNull RestApi restApi) {
        mRestApi = restApi;
    }

    @Override
    public Observable<SignResultData> login(SignData signData) {
        // Nothing from the result is saved here; the Authorization header uses whatever token
        // PreferencesManager holds, so later calls only carry a token once one has been stored
        // there.
        return mRestApi.login(signData);
    }

    @Override
    public Observable<ResetPasswordResultData> resetPassword(ResetPasswordData resetPasswordData) {
        return mRestApi.resetPassword(resetPasswordData);
    }

    @Override
    public Observable<ChangePasswordResultData> changePassword(ChangePasswordData changePasswordData) {
        return mRestApi.changePassword(changePasswordData);
    }

    @Override
    public Observable<AgreementResultData> signAgreement(AgreementData agreementData) {
        return mRestApi.signAgreement(agreementData);
    }

    @Override
    public Observable<SendSupportEmailResultData> sendAppSupportEmail(SendSupportEmailData data) {
        return mRestApi.sendAppSupportEmail(data);
    }
}
