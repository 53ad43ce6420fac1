package io.telvolin.domain.repository;

import io.reactivex.Observable;
import io.telvolin.domain.model.RegisterDeviceData;
import io.telvolin.domain.model.RegisterDeviceResultData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileResultData;

/**
 * Requests about the app and the device rather than the project.
 */
public interface ApplicationRepository {

    Observable<RegisterDeviceResultData> registerDevice(RegisterDeviceData registerDeviceData);

    Observable<SetAuthorAvatarFileResultData> setAuthorAvatarFile(SetAuthorAvatarFileData data);
}
