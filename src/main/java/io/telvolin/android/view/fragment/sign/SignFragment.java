package io.telvolin.android.view.fragment.sign;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.navigation.LoginNavigator;
import io.telvolin.android.presenter.sign.SignPresenter;
import io.telvolin.android.view.SignView;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.sign.SignUseCase;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the sign screens: builds the screen's use case (createUseCase) and presenter
 * (newPresenter), binds the layout (getLayout) and shows loading and errors.
 */
public abstract class SignFragment<P extends SignPresenter> extends Fragment implements SignView {

    protected P mPresenter;
    protected SignUseCase mSignUseCase;

    private Unbinder mUnbinder;
    @Nullable
    private MaterialDialog mLoadingDialog;

    @LayoutRes
    protected abstract int getLayout();

    @NonNull
    protected abstract P newPresenter();

    @NonNull
    protected abstract SignUseCase createUseCase(@NonNull SignRepository signRepository,
                                                 @NonNull Scheduler subscribeOnScheduler,
                                                 @NonNull Scheduler observeOnScheduler);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSignUseCase = createUseCase(RepositoryProvider.provideSignRepository(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        mPresenter = newPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        hideLoadingIndicator();
        mPresenter.dispatchDestroy();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The sign-in flow's navigator; null outside LoginActivity.
     */
    @Nullable
    protected LoginNavigator getLoginNavigator() {
        FragmentActivity activity = getActivity();
        return activity instanceof LoginActivity ? ((LoginActivity) activity).getLoginNavigator() : null;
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
