/*
 * Maps each drawer item to its fragment and shows it in DrawerItemActivity's content container,
 * replacing whatever was there. None of these calls adds a back stack entry, since the
 * one-argument showFragment passes false. showError is the fallback that closes the activity after
 * a toast.
 */
package io.telvolin.android.navigation;

import android.support.annotation.NonNull;
import android.widget.Toast;

import io.telvolin.android.R;
import io.telvolin.android.view.activity.DrawerItemActivity;
import io.telvolin.android.view.fragment.ChangePasswordFragment;
import io.telvolin.android.view.fragment.NotificationFragment;
import io.telvolin.android.view.fragment.sign.NeedHelpFragment;
import io.telvolin.android.view.fragment.sign.PrivacyFragment;
import io.telvolin.android.view.fragment.sign.SignAgreementFragment;

/**
 * Shows a drawer item's screen in DrawerItemActivity; the sign screens serve here too.
 */
public class DrawerItemNavigator extends BaseNavigator {

    public DrawerItemNavigator(@NonNull DrawerItemActivity activity) {
        super(activity);
    }

    public void showNotifications() {
        // Each show method builds a new fragment instance every time it is called.
        showFragment(NotificationFragment.newInstance());
    }

    public void showPrivacy() {
        showFragment(PrivacyFragment.newInstance());
    }

    public void showAgreement() {
        showFragment(SignAgreementFragment.newInstance());
    }

    public void showHelp() {
        showFragment(NeedHelpFragment.newInstance());
    }

    public void showChangePassword() {
        showFragment(ChangePasswordFragment.newInstance());
    }

    /**
     * No item was asked for: there is nothing to show.
     */
    public void showError() {
        Toast.makeText(mActivity, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
        // Closes the activity, since it has no screen to show.
        mActivity.finish();
    }
}
