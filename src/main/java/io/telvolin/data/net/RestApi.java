package io.telvolin.data.net;

import io.reactivex.Observable;
import io.telvolin.domain.model.ChangePasswordData;
import io.telvolin.domain.model.ChangePasswordResultData;
import io.telvolin.domain.model.RegisterDeviceResultData;
import io.telvolin.domain.model.RegistrationData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileResultData;
import io.telvolin.domain.model.sign.AgreementData;
import io.telvolin.domain.model.sign.AgreementResultData;
import io.telvolin.domain.model.sign.ResetPasswordData;
import io.telvolin.domain.model.sign.ResetPasswordResultData;
import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.model.sign.SignResultData;
import io.telvolin.domain.model.support.SendSupportEmailData;
import io.telvolin.domain.model.support.SendSupportEmailResultData;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The project server's API. Every request but login carries the session token (see
 * RepositoryProvider).
 */
public interface RestApi {

    @POST("sign/login")
    Observable<SignResultData> login(@Body SignData signData);

    @POST("sign/resetPassword")
    Observable<ResetPasswordResultData> resetPassword(@Body ResetPasswordData data);

    @POST("sign/changePassword")
    Observable<ChangePasswordResultData> changePassword(@Body ChangePasswordData data);

    @POST("sign/agreement")
    Observable<AgreementResultData> signAgreement(@Body AgreementData data);

    @POST("support/email")
    Observable<SendSupportEmailResultData> sendAppSupportEmail(@Body SendSupportEmailData data);

    @POST("device/register")
    Observable<RegisterDeviceResultData> registerDevice(@Body RegistrationData data);

    @POST("author/avatar")
    Observable<SetAuthorAvatarFileResultData> setAuthorAvatarFile(@Body SetAuthorAvatarFileData data);
}
