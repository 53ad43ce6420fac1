/*
 * Shows the notification list in the drawer screen. dispatchCreate marks messages as read, shows
 * the cached list and then asks the server for a fresh one. Both loads feed the same observer, so
 * the view may be filled twice. Tapping a notification opens the comments for its topic and
 * thread. The view comes from the base class setView, which must run before dispatchCreate.
 */
package io.telvolin.android.presenter.drawer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.view.NotificationView;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.application.GetNotifications;
import io.telvolin.domain.interactor.application.UpdateMessageAsRead;
import io.telvolin.domain.model.notifications.GetNotificationsResultData;
import io.telvolin.domain.model.notifications.UpdateMessageAsReadResultData;

import timber.log.Timber;

public class NotificationPresenter extends AbsDrawerItemPresenter<NotificationView> {

    private GetNotifications mGetNotifications;
    private UpdateMessageAsRead mUpdateMessageAsRead;

    public NotificationPresenter(@NonNull GetNotifications getNotifications,
            @NonNull UpdateMessageAsRead updateMessageAsRead) {
        mGetNotifications = getNotifications;
        mUpdateMessageAsRead = updateMessageAsRead;
    }

    @Override
    public void dispatchCreate() {
        super.dispatchCreate();
        init();
    }

    private void init() {
        // The three requests are started in this order, and only the server load is wrapped with
        // the view's loading and error decorators.
        updateMessageAsRead();
        checkNotifications();
        updateNotifications();
    }

    public void onNotificationClick(int topicId, int threadId) {
        mView.showResponseComments(topicId, threadId);
    }

    private void checkNotifications() {
        // One GetNotifications instance serves both cache and server loads, so the source is set
        // before each execute.
        mGetNotifications.setSource(UseCase.SOURCE_CACHE);
        mGetNotifications.execute(new GetNotificationsObserver());
    }

    public void updateNotifications() {
        mGetNotifications.setSource(UseCase.SOURCE_SERVER);
        mGetNotifications.execute(new GetNotificationsObserver(), RxDecor.loading(mView),
                RxDecor.error(mView));
    }

    private void updateMessageAsRead() {
        mUpdateMessageAsRead.execute(new UpdateAsReadObserver());
    }

    private class GetNotificationsObserver extends ErrorsObserver<GetNotificationsResultData> {

        @Override
        public void onNext(@Nullable GetNotificationsResultData notificationsResultData) {
            // A null result leaves the current list untouched.
            if (notificationsResultData != null) {
                mView.showNotifications(notificationsResultData.getaCList());
            }
        }
    }

    private class UpdateAsReadObserver extends ErrorsObserver<UpdateMessageAsReadResultData> {

        @Override
        public void onNext(@Nullable UpdateMessageAsReadResultData updateMessageAsReadResultData) {
            // The read status is only logged.
            if (updateMessageAsReadResultData != null) {
                Timber.d("Update Notification As Read: " + updateMessageAsReadResultData.isStatus());
            }
        }
    }

}
