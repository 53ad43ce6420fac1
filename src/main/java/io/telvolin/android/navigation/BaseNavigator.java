package io.telvolin.android.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import io.telvolin.android.R;

/**
 * Shows an activity's screens as fragments in its R.id.content container, each tagged with its
 * class name.
 */
public class BaseNavigator {

    @NonNull
    protected final FragmentActivity mActivity;

    public BaseNavigator(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Replaces the shown screen.
     */
    public void showFragment(@NonNull Fragment fragment) {
        showFragment(fragment, false);
    }

    /**
     * With addToBackStack, back (or popBackStack with the fragment's class name) returns to the
     * screen shown before.
     */
    protected void showFragment(@NonNull Fragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @Nullable
    public Fragment getFragmentByTag(@NonNull String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    @NonNull
    protected FragmentManager getFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }
}
