/*
 * Declares the app-level calls, each returning an RxJava Observable of its result: device
 * registration, the notification list and unread count, read marks, and the avatar file. Only
 * getNotifications takes a source, so the other calls give their caller no cache choice.
 */
package io.telvolin.domain.repository;

import io.reactivex.Observable;
import io.telvolin.domain.model.RegisterDeviceData;
import io.telvolin.domain.model.RegisterDeviceResultData;
import io.telvolin.domain.model.notifications.GetNotificationCountResultData;
import io.telvolin.domain.model.notifications.GetNotificationsResultData;
import io.telvolin.domain.model.notifications.UpdateMessageAsReadResultData;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadData;
import io.telvolin.domain.model.notifications.UpdateThreadAsReadResultData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileResultData;

/**
 * Requests about the app and the device rather than the project.
 */
public interface ApplicationRepository {

    Observable<RegisterDeviceResultData> registerDevice(RegisterDeviceData registerDeviceData);

    /**
     * @param source 1 the cache, 2 the server (whose answer is cached)
     */
    Observable<GetNotificationsResultData> getNotifications(int source);

    /**
     * Takes no argument, so the caller cannot name which messages are marked read.
     */
    Observable<UpdateMessageAsReadResultData> updateMessageAsRead();

    /**
     * DrawerTest reads getUnreadCount from this call's first item and waits for it to drop to zero
     * after the notification list is shown.
     */
    Observable<GetNotificationCountResultData> getUnreadNotifications();

    Observable<UpdateThreadAsReadResultData> updateThreadAsRead(UpdateThreadAsReadData data);

    Observable<SetAuthorAvatarFileResultData> setAuthorAvatarFile(SetAuthorAvatarFileData data);
}
