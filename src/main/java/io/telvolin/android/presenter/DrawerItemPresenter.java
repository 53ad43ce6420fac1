package io.telvolin.android.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import io.telvolin.android.view.DrawerItemView;

public class DrawerItemPresenter {

    private DrawerItemView mView;

    public void setView(@NonNull DrawerItemView view) {
        mView = view;
    }

    public void dispatchCreate(@NonNull Intent intent) {
        // -1 marks a missing extra, so the error view is shown instead of a title.
        int drawerItem = intent.getIntExtra("drawerItem", -1);
        if (drawerItem != -1) {
            mView.showTitle(drawerItem);
            getDrawerItem(drawerItem);
        } else {
            mView.showError();
        }
    }

    private void getDrawerItem(int drawerItem) {
        // Values 1 to 5 each pick a screen. Any other value shows only the title.
        switch (drawerItem) {
            case 1:
                mView.showNotifications();
                break;
            case 2:
                mView.showPrivacy();
                break;
            case 3:
                mView.showAgreement();
                break;
            case 4:
                mView.showHelp();
                break;
            case 5:
                mView.showChangePassword();
                break;
        }
    }

}
