/*
 * Login screen: the email, password and group inputs and the login button report to
 * LoginPresenter. The presenter runs the Login and RegisterDevice use cases and answers through
 * the LoginView methods. Listeners for the inputs and the three text links are attached in
 * onResume and removed in onPause. Navigation calls go to the login navigator when there is one.
 * After a successful login, showAuthOk picks the next screen from stored preferences.
 */
package io.telvolin.android.view.fragment.sign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.presenter.sign.LoginPresenter;
import io.telvolin.android.view.LoginView;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.InputView;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.application.RegisterDevice;
import io.telvolin.domain.interactor.sign.Login;
import io.telvolin.domain.interactor.sign.SignUseCase;
import io.telvolin.domain.model.sign.LoggedInAuthorData;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginFragment extends SignFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.ivUserName)
    InputView mEmail;
    @BindView(R.id.ivPassword)
    InputView mPassword;
    @BindView(R.id.ivGroup)
    InputView mGroup;
    @BindView(R.id.hatchTankButton)
    HatchTankButton mLoginButton;
    @BindView(R.id.tvNeedHelp)
    TextView mNeedHelp;
    @BindView(R.id.tvForgotPassword)
    TextView mForgotPassword;
    @BindView(R.id.tvPrivacy)
    TextView mPrivacy;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fr_login;
    }

    /**
     * The cast holds because createUseCase below supplies a Login. RegisterDevice works on the io
     * scheduler and delivers results on the main thread.
     */
    @NonNull
    @Override
    protected LoginPresenter newPresenter() {
        return new LoginPresenter((Login) mSignUseCase, new RegisterDevice(RepositoryProvider.provideApplicationRepository(), Schedulers.io(), AndroidSchedulers.mainThread()));
    }

    @NonNull
    @Override
    protected SignUseCase createUseCase(@NonNull SignRepository signRepository, @NonNull Scheduler subscribeOnScheduler, @NonNull Scheduler observeOnScheduler) {
        return new Login(signRepository, subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.setView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mEmail.onResume(mPresenter::onEmailChanged);
        mPassword.onResume(mPresenter::onPasswordChanged);
        mGroup.onResume(mPresenter::onGroupChanged);
        mLoginButton.onResume(mPresenter::onClickButton);
        // Link taps do not navigate directly. They go to the presenter, which answers through
        // showNeedHelp, showForgotPassword or showClickPrivacy below.
        mNeedHelp.setOnClickListener(view -> mPresenter.onClickNeedHelp());
        mForgotPassword.setOnClickListener(view -> mPresenter.onClickForgotPassword());
        mPrivacy.setOnClickListener(view -> mPresenter.onClickPrivacy());
        mPresenter.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mEmail.onPause();
        mPassword.onPause();
        mGroup.onPause();
        mLoginButton.onPause();
        // Clearing the click listeners and pausing the inputs keeps taps made while paused from
        // reaching the presenter.
        mNeedHelp.setOnClickListener(null);
        mForgotPassword.setOnClickListener(null);
        mPrivacy.setOnClickListener(null);
        mPresenter.dispatchPause();
    }

    @Override
    public void showEmail(@Nullable String email) {
        mEmail.setText(email);
    }

    @Override
    public void showPassword(@Nullable String password) {
        mPassword.setText(password);
    }

    @Override
    public void showGroup(@Nullable String group) {
        mGroup.setText(group);
    }

    @Override
    public void showIsDataValid(boolean valid) {
        mLoginButton.setIsAvailable(valid);
    }

    @Override
    public void showNeedHelp() {
        // Without a navigator this and the other navigation calls below do nothing.
        if (getLoginNavigator() != null) {
            getLoginNavigator().showNeedHelp();
        }
    }

    @Override
    public void showForgotPassword() {
        if (getLoginNavigator() != null) {
            getLoginNavigator().showForgotPassword();
        }
    }

    @Override
    public void showClickPrivacy() {
        if (getLoginNavigator() != null) {
            getLoginNavigator().showPrivacy();
        }
    }

    @Override
    public void showAuthOk() {
        // Reads the stored sign-in result. A null author counts as not having a temporary
        // password.
        LoggedInAuthorData authorData = PreferencesManager.getInstance().getSignResult().getLoggedInAuthor();
        if (getLoginNavigator() != null) {
            // The checks run in order: a required agreement that is not yet signed comes first,
            // then a temporary password leads to the change-password screen, and otherwise the
            // main activity opens. Example: a required, unsigned agreement together with a
            // temporary password shows the agreement, not the password change.
            if (!PreferencesManager.getInstance().isAgreementSigned() && PreferencesManager.getInstance().isAgreementRequired()) {
                getLoginNavigator().showAgreement();
            } else if (authorData != null && authorData.isTempPassword()) {
                getLoginNavigator().showChangePassword();
            } else {
                getLoginNavigator().showMainActivity();
            }
        } else {
            // A successful login with no navigator is reported as an unexpected error rather than
            // silently dropped.
            showUnexpectedError();
        }
    }
}
