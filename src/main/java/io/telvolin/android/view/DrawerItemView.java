package io.telvolin.android.view;

/**
 * Does not extend ErrorView, and showError here takes no message.
 */
public interface DrawerItemView {

    /**
     * Title is passed as an int, not a String.
     */
    void showTitle(int title);

    void showError();

    void showAgreement();

    void showPrivacy();

    void showHelp();

    void showChangePassword();

    void showNotifications();
}
