package io.telvolin.android.view;

/**
 * Does not extend ErrorView, and showError here takes no message.
 */
public interface DrawerItemView {

    /**
     * Takes the drawer item constant (DrawerActivity.NOTIFICATION and the like), not a title.
     */
    void showTitle(int drawerItemIdentifier);

    void showError();

    void showAgreement();

    void showPrivacy();

    void showHelp();

    void showChangePassword();

    void showNotifications();
}
