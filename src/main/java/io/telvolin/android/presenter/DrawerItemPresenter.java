/*
 * Picks the screen for a drawer entry from the int extra drawerItem. A value that is present shows
 * its title and, for the entries handled below, the matching content, while a missing extra shows
 * an error.
 */
package io.telvolin.android.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import io.telvolin.android.view.DrawerItemView;
import io.telvolin.android.view.activity.DrawerActivity;

public class DrawerItemPresenter {

    private DrawerItemView mView;

    public void setView(@NonNull DrawerItemView view) {
        mView = view;
    }

    public void dispatchCreate(@NonNull Intent intent) {
        // -1 is the default for an absent extra, so it marks a launch without an item, and no
        // title is shown in that case.
        int drawerItem = intent.getIntExtra("drawerItem", -1);
        if (drawerItem != -1) {
            mView.showTitle(drawerItem);
            showDrawerItem(drawerItem);
        } else {
            mView.showError();
        }
    }

    private void showDrawerItem(int drawerItem) {
        // Each item listed picks a screen. Any other value shows only the title.
        switch (drawerItem) {
            case DrawerActivity.NOTIFICATION:
                mView.showNotifications();
                break;
            case DrawerActivity.PRIVACY:
                mView.showPrivacy();
                break;
            case DrawerActivity.AGREEMENT:
                mView.showAgreement();
                break;
            case DrawerActivity.HELP:
                mView.showHelp();
                break;
            case DrawerActivity.CHANGE_PASSWORD:
                mView.showChangePassword();
                break;
        }
    }

}
