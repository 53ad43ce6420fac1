/*
 * Handles the application-level server calls: device registration, notifications and their read
 * state, and the author's avatar. Only getNotifications goes through CacheSupport. From the cache
 * it looks the entity up by the current project id; from the server it stores the result as it
 * passes. Either way the entity is then mapped to its domain type. The other methods hand their
 * data straight to RestApi and return its Observable unchanged.
 */
package io.telvolin.data.repositoryimpl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.telvolin.data.entity.notifications.GetNotificationsResultEntity;
import io.telvolin.data.mapper.EntityMapper;
import io.telvolin.data.mapper.PreferencesManager;
import io.telvolin.data.net.RestApi;
import io.telvolin.domain.model.RegisterDeviceData;
import io.telvolin.domain.model.RegisterDeviceResultData;
import io.telvolin.domain.model.notifications.GetNotificationCountResultData;
import io.telvolin.domain.model.notifications.GetNotificationsResultData;
import io.telvolin.domain.model.notifications.UpdateMessageAsReadResultData;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadData;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadResultData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileResultData;
import io.telvolin.domain.repository.ApplicationRepository;

import static io.telvolin.data.repositoryimpl.CacheSupport.SOURCE_CACHE;
import static io.telvolin.data.repositoryimpl.CacheSupport.cached;
import static io.telvolin.data.repositoryimpl.CacheSupport.fetched;

class ApplicationRepositoryImpl implements ApplicationRepository {

    private final RestApi mRestApi;

    ApplicationRepositoryImpl(@NonNull RestApi restApi) {
        mRestApi = restApi;
    }

    @Override
    public Observable<RegisterDeviceResultData> registerDevice(RegisterDeviceData registerDeviceData) {
        // Only the wrapped registration data is sent, not the RegisterDeviceData around it.
        return mRestApi.registerDevice(registerDeviceData.getRegistrationData());
    }

    @Override
    public Observable<GetNotificationsResultData> getNotifications(int source) {
        // A cache read with no stored notifications completes without an item, because this method
        // has no server fallback, unlike getQuestions; the cache branch also needs
        // PreferencesManager.init to have run.
        return (source == SOURCE_CACHE
                ? cached(GetNotificationsResultEntity.class, "mProjectId", PreferencesManager.getInstance().getProjectId())
                : fetched(mRestApi.getNotifications()))
                .map(result -> EntityMapper.map(result, GetNotificationsResultData.class));
    }

    @Override
    public Observable<UpdateMessageAsReadResultData> updateMessageAsRead() {
        return mRestApi.updateMessageAsRead();
    }

    @Override
    public Observable<GetNotificationCountResultData> getUnreadNotifications() {
        return mRestApi.getUnreadNotifications();
    }

    @Override
    public Observable<UpdateThreadAsReadResultData> updateThreadAsRead(UpdateThreadAsReadData data) {
        return mRestApi.updateThreadAsRead(data);
    }

    @Override
    public Observable<SetAuthorAvatarFileResultData> setAuthorAvatarFile(SetAuthorAvatarFileData data) {
        return mRestApi.setAuthorAvatarFile(data);
    }
}
