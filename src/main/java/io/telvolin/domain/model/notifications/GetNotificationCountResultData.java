/*
 * Holds an unread count that reads zero until setUnreadCount is called.
 */
package io.telvolin.domain.model.notifications;

public class GetNotificationCountResultData {

    private int mUnreadCount;

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }
}
