package io.telvolin.data.repositoryimpl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.telvolin.data.net.RestApi;
import io.telvolin.domain.model.RegisterDeviceData;
import io.telvolin.domain.model.RegisterDeviceResultData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileResultData;
import io.telvolin.domain.repository.ApplicationRepository;

class ApplicationRepositoryImpl implements ApplicationRepository {

    private final RestApi mRestApi;

    ApplicationRepositoryImpl(@NonNull RestApi restApi) {
        mRestApi = restApi;
    }

    @Override
    public Observable<RegisterDeviceResultData> registerDevice(RegisterDeviceData registerDeviceData) {
        return mRestApi.registerDevice(registerDeviceData.getRegistrationData());
    }

    @Override
    public Observable<SetAuthorAvatarFileResultData> setAuthorAvatarFile(SetAuthorAvatarFileData data) {
        return mRestApi.setAuthorAvatarFile(data);
    }
}
