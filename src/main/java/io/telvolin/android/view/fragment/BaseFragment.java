package io.telvolin.android.view.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.ErrorView;
import io.telvolin.android.view.LoadingView;
import io.telvolin.android.view.activity.LoginActivity;

/**
 * Base of the screens that load from the server: a progress dialog while loading, errors as
 * toasts, and back to signing in when the session has expired.
 */
public abstract class BaseFragment extends Fragment implements LoadingView, ErrorView {

    @Nullable
    private MaterialDialog mLoadingDialog;

    @Override
    public void onDestroyView() {
        hideLoadingIndicator();
        super.onDestroyView();
    }

    @Override
    public void showLoadingIndicator() {
        if (getActivity() == null || mLoadingDialog != null) return;
        mLoadingDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void hideLoadingIndicator() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showUnexpectedError() {
        showError(getString(R.string.error_unexpected));
    }

    @Override
    public void showNetworkError() {
        showError(getString(R.string.error_network));
    }

    /**
     * The session is gone: the stored sign-in is dropped and the sign-in flow starts anew.
     */
    @Override
    public void showSessionExpired() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        PreferencesManager.getInstance().clear();
        showError(getString(R.string.error_session_expired));
        startActivity(LoginActivity.create(activity));
        activity.finish();
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        showError(message);
    }

    /**
     * Shows a non-empty message; null or "" shows nothing.
     */
    protected void showError(@Nullable String message) {
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }
}
