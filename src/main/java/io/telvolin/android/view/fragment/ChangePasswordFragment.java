/*
 * A sign-flow screen where the user enters the current password, a new password and its
 * confirmation, with the logic handled by a ChangePasswordPresenter. createUseCase supplies a
 * ChangePassword instance, and newPresenter casts mSignUseCase back to that type, so the two
 * methods must stay paired. Between onResume and onPause, field edits and the submit click go to
 * the presenter. The fragment registers itself as the presenter's view and offers showIsDataValid,
 * showSuccess and showErrorMessage for it to call.
 */
package io.telvolin.android.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.telvolin.android.R;
import io.telvolin.android.presenter.sign.ChangePasswordPresenter;
import io.telvolin.android.view.ChangePasswordView;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.android.view.fragment.sign.SignFragment;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.InputView;
import io.telvolin.domain.interactor.sign.ChangePassword;
import io.telvolin.domain.interactor.sign.SignUseCase;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Scheduler;

public class ChangePasswordFragment extends SignFragment<ChangePasswordPresenter> implements ChangePasswordView {

    @BindView(R.id.submitBtn)
    HatchTankButton mSubmitButton;
    @BindView(R.id.ivCurrentPassword)
    InputView mCurrentPassword;
    @BindView(R.id.ivNewPassword)
    InputView mNewPassword;
    @BindView(R.id.ivConfirmNewPassword)
    InputView mConfirmNewPassword;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @NonNull
    @Override
    protected ChangePasswordPresenter newPresenter() {
        // The cast holds only because createUseCase returns a ChangePassword; if createUseCase
        // returned another SignUseCase, this line would throw ClassCastException.
        return new ChangePasswordPresenter((ChangePassword) mSignUseCase);
    }

    @NonNull
    @Override
    protected SignUseCase createUseCase(@NonNull SignRepository signRepository,
                                        @NonNull Scheduler subscribeScheduler,
                                        @NonNull Scheduler observeScheduler) {
        return new ChangePassword(signRepository, subscribeScheduler, observeScheduler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Registers this fragment as the presenter's view before onResume attaches any field or
        // button listeners.
        mPresenter.setView(this);

        // Submit starts unavailable; in this class only showIsDataValid can switch it on.
        mSubmitButton.setIsAvailable(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume passes presenter callbacks to the inputs and the button, paired with the
        // onPause calls below.
        mCurrentPassword.onResume(mPresenter::onCurrentPasswordChanged);
        mNewPassword.onResume(mPresenter::onNewPasswordChanged);
        mConfirmNewPassword.onResume(mPresenter::onConfirmPasswordChanged);
        mSubmitButton.onResume(mPresenter::onSubmitClickButton);
    }

    @Override
    public void onPause() {
        super.onPause();

        mCurrentPassword.onPause();
        mNewPassword.onPause();
        mConfirmNewPassword.onPause();
        mSubmitButton.onPause();
    }

    @Override
    public void showIsDataValid(boolean isValid) {
        mSubmitButton.setIsAvailable(isValid);
    }

    @Override
    public void showSuccess() {
        final FragmentActivity activity = getActivity();

        // Inside LoginActivity, a successful change goes straight to the main activity; anywhere
        // else a non-cancelable dialog must be confirmed, and confirming it finishes the host
        // activity.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).getLoginNavigator().showMainActivity();
        } else {
            new MaterialDialog.Builder(getContext())
                    .content("Ok")
                    .positiveText(android.R.string.ok)
                    .cancelable(false)
                    .onPositive((dialog, which) -> getActivity().finish())
                    .show();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Passes the message to the showError method inherited from SignFragment.
        showError(message);
    }

    @Override
    protected int getLayout() {
        return R.layout.fr_change_password;
    }
}
