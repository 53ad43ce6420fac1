/*
 * Starts DrawerItemActivity for one drawer item, named by a constant from DrawerActivity. The
 * public methods differ only in which constant they pass to show.
 */
package io.telvolin.android.navigation;

import android.support.annotation.NonNull;

import io.telvolin.android.view.activity.DrawerActivity;
import io.telvolin.android.view.activity.DrawerItemActivity;

/**
 * Opens the drawer's items, each in a DrawerItemActivity.
 */
public class DrawerNavigator {

    @NonNull
    private final DrawerActivity mActivity;

    public DrawerNavigator(@NonNull DrawerActivity activity) {
        mActivity = activity;
    }

    public void showNotification() {
        show(DrawerActivity.NOTIFICATION);
    }

    public void showHelp() {
        show(DrawerActivity.HELP);
    }

    public void showPrivacy() {
        show(DrawerActivity.PRIVACY);
    }

    public void showAgreement() {
        show(DrawerActivity.AGREEMENT);
    }

    public void showChangePassword() {
        show(DrawerActivity.CHANGE_PASSWORD);
    }

    private void show(int drawerItem) {
        // DrawerItemActivity.show builds the intent from the drawer activity and the item
        // constant; this class only starts it.
        mActivity.startActivity(DrawerItemActivity.show(mActivity, drawerItem));
    }
}
