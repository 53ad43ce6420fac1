/*
 * A progress dialog added to a fragment manager under one fixed tag. show skips when a fragment
 * with that tag is already there, and cancel finds it by that tag and dismisses it. Callers
 * therefore need no reference to the showing instance.
 */
package io.telvolin.android.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;

import io.telvolin.android.R;

/**
 * The progress dialog a screen shows while it loads; one at a time per fragment manager.
 */
public class LoadingDialog extends DialogFragment {

    /**
     * Both show and cancel find the dialog by this tag.
     */
    private static final String TAG = LoadingDialog.class.getName();

    @NonNull
    public static LoadingDialog create() {
        LoadingDialog dialog = new LoadingDialog();
        // Back presses and taps outside do not close it; only cancel does.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the dialog at once, unless one is showing.
     */
    public void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) return;
        // Committed at once so a second show right after already sees the tag; the state-loss
        // variant lets it run even after the state has been saved.
        fragmentManager.beginTransaction().add(this, TAG).commitNowAllowingStateLoss();
    }

    public static void cancel(@Nullable FragmentManager fragmentManager) {
        // A null manager or no showing dialog leaves nothing to do.
        Fragment dialog = fragmentManager == null ? null : fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An indeterminate spinner with the loading text.
        return new MaterialDialog.Builder(requireActivity())
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }
}
