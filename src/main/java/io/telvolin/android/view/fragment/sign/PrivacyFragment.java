/*
 * Shows the privacy policy layout with a toolbar whose navigation button closes the screen. Unlike
 * the sign screens it has no presenter; it inflates and wires its views in onCreateView. Closing
 * pops this fragment's entry from the sign-in navigator inside LoginActivity and otherwise
 * finishes the host activity.
 */
package io.telvolin.android.view.fragment.sign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.telvolin.android.R;
import io.telvolin.android.view.activity.DrawerItemActivity;
import io.telvolin.android.view.activity.LoginActivity;

/**
 * The privacy policy; the toolbar's up button closes it.
 */
public class PrivacyFragment extends Fragment {

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_privacy, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> exit());
        // In a DrawerItemActivity the activity's toolbar is hidden, so only the fragment's toolbar
        // shows.
        if (getActivity() instanceof DrawerItemActivity) {
            ((DrawerItemActivity) getActivity()).hideToolbar();
        }
        return view;
    }

    private void exit() {
        FragmentActivity activity = getActivity();
        // The instanceof test is false for null too, so a detached fragment falls through to the
        // null check and does nothing.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).getLoginNavigator().popBackStack(PrivacyFragment.class.getName());
        } else if (activity != null) {
            activity.finish();
        }
    }
}
