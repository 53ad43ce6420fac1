/*
 * A session-expired notice that cannot be cancelled, so its OK button is the only way out. OK
 * clears the stored preferences, starts the sign-in screen and finishes the current activity. show
 * adds it only when no fragment with its tag is present in that manager.
 */
package io.telvolin.android.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.activity.LoginActivity;

/**
 * Tells the member that the session has expired; its OK drops the stored sign-in and starts the
 * sign-in flow anew.
 */
public class SessionExpiredDialog extends DialogFragment {

    /**
     * Public so other code can look the dialog up by the same tag.
     */
    public static final String TAG = SessionExpiredDialog.class.getName();

    @NonNull
    public static SessionExpiredDialog create() {
        SessionExpiredDialog dialog = new SessionExpiredDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the dialog, unless it is showing already.
     */
    public void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) return;
        // Committed at once so a repeated call sees the tag, even after the state has been saved.
        fragmentManager.beginTransaction().add(this, TAG).commitNowAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new MaterialDialog.Builder(requireActivity())
                .content(R.string.error_session_expired)
                .positiveText(android.R.string.ok)
                .onPositive((dialog, which) -> signInAgain())
                .build();
    }

    private void signInAgain() {
        FragmentActivity activity = getActivity();
        // A dialog no longer attached to an activity does nothing.
        if (activity == null) return;
        // Cleared before the sign-in screen starts, so it never sees the old sign-in.
        PreferencesManager.getInstance().clear();
        startActivity(LoginActivity.create(activity));
        // Finished so that going back does not return to the expired screen.
        activity.finish();
    }
}
