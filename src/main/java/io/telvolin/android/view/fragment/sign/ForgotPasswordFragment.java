/*
 * Password-reset screen: the user edits email and group, and ForgotPasswordPresenter validates
 * them, runs the ResetPassword use case and answers through the ForgotPasswordView methods. The
 * presenter receives the view in onViewCreated. Input listeners are attached in onResume and
 * detached in onPause. The outcome shows a dialog, and on success the fragment pops itself off the
 * login navigator's back stack.
 */
package io.telvolin.android.view.fragment.sign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.presenter.sign.ForgotPasswordPresenter;
import io.telvolin.android.view.ForgotPasswordView;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.InputView;
import io.telvolin.domain.interactor.sign.ResetPassword;
import io.telvolin.domain.interactor.sign.SignUseCase;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Scheduler;

public class ForgotPasswordFragment extends SignFragment<ForgotPasswordPresenter> implements ForgotPasswordView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivEmail)
    InputView mEmail;
    @BindView(R.id.ivGroup)
    InputView mGroup;
    @BindView(R.id.btnResetPassword)
    HatchTankButton mBtnResetPassword;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fr_forgot_password;
    }

    /**
     * The cast succeeds because createUseCase below supplies a ResetPassword as this screen's use
     * case.
     */
    @NonNull
    @Override
    protected ForgotPasswordPresenter newPresenter() {
        return new ForgotPasswordPresenter((ResetPassword) mSignUseCase);
    }

    @NonNull
    @Override
    protected SignUseCase createUseCase(@NonNull SignRepository signRepository, @NonNull Scheduler subscribeOnScheduler, @NonNull Scheduler observeOnScheduler) {
        return new ResetPassword(signRepository, subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(mToolbar);
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_home);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowHomeEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
        }
        // Each tap on the toolbar's up icon leaves the screen through exit, the same path a
        // successful reset takes.
        RxToolbar.navigationClicks(mToolbar).doOnNext(aVoid -> exit()).subscribe();
        mPresenter.setView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached before dispatchResume and removed in onPause, so input reaches
        // the presenter only while the screen is resumed.
        mEmail.onResume(mPresenter::onEmailChanged);
        mGroup.onResume(mPresenter::onGroupChanged);
        mBtnResetPassword.onResume(mPresenter::resetPassword);
        mPresenter.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mEmail.onPause();
        mGroup.onPause();
        mBtnResetPassword.onPause();
        mPresenter.dispatchPause();
    }

    @Override
    public void showEmail(@Nullable String email) {
        mEmail.setText(email);
        mEmail.setEnable(TextUtils.isEmpty(email) || !PreferencesManager.getInstance().isAuthorized());
    }

    @Override
    public void showGroup(@Nullable String group) {
        mGroup.setText(group);
    }

    @Override
    public void showDataValid(boolean isValid) {
        mBtnResetPassword.setIsAvailable(isValid);
    }

    @Override
    public void showResetStatus(boolean isSuccess) {
        // With no attached activity the result is dropped and no dialog appears.
        if (getActivity() == null) return;
        new MaterialDialog.Builder(getActivity())
                .content(isSuccess ? R.string.login_reset_pass_ok : R.string.login_reset_pass_fail)
                .positiveText(android.R.string.ok)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // Only success leaves the screen; after a failure the user stays on the form.
                    if (isSuccess) {
                        ForgotPasswordFragment.this.exit();
                    }
                })
                .show();
    }

    @Override
    public void exit() {
        // Pops the back stack to the entry named after this fragment's class. With no navigator
        // the call does nothing.
        if (getLoginNavigator() != null) {
            getLoginNavigator().popBackStack(ForgotPasswordFragment.class.getName());
        }
    }
}
