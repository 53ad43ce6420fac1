package io.telvolin.android.view;

import android.support.annotation.Nullable;

/**
 * Navigation drawer contract that shows user data and a notification count, opens each menu
 * destination, and reports an avatar upload and a new, possibly null, avatar URL.
 */
public interface DrawerView {

    /**
     * Any of avatar URL, name or email may be null.
     */
    void showUserData(@Nullable String avatarUrl, @Nullable String userName, @Nullable String userEmail);

    void showNotificationCount(int notificationCount);

    void showAgreement();

    void showPrivacy();

    void showHelp();

    void showChangePassword();

    void showSignOut();

    void showAttachFile();

    void showUploadingAvatar();

    void updateUserAvatar(@Nullable String imgUrl);

    void showNotifications();

}
