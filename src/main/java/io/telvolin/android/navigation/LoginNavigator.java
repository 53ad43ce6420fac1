package io.telvolin.android.navigation;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import io.telvolin.android.view.activity.ProjectActivity;
import io.telvolin.android.view.fragment.ChangePasswordFragment;
import io.telvolin.android.view.fragment.sign.ForgotPasswordFragment;
import io.telvolin.android.view.fragment.sign.LoginFragment;
import io.telvolin.android.view.fragment.sign.NeedHelpFragment;
import io.telvolin.android.view.fragment.sign.PrivacyFragment;
import io.telvolin.android.view.fragment.sign.SignAgreementFragment;

/**
 * The screens of the sign-in flow. Help, forgotten password and privacy open over the login
 * screen and go back to it.
 */
public class LoginNavigator extends BaseNavigator {

    public LoginNavigator(@NonNull AppCompatActivity activity) {
        super(activity);
    }

    public void showLogin() {
        showFragment(LoginFragment.newInstance());
    }

    public void showAgreement() {
        showFragment(SignAgreementFragment.newInstance());
    }

    public void showNeedHelp() {
        showFragment(NeedHelpFragment.newInstance(), true);
    }

    public void showForgotPassword() {
        showFragment(ForgotPasswordFragment.newInstance(), true);
    }

    public void showPrivacy() {
        showFragment(PrivacyFragment.newInstance(), true);
    }

    public void showChangePassword() {
        showFragment(ChangePasswordFragment.newInstance());
    }

    /**
     * Signing in is done: on to the project.
     */
    public void showMainActivity() {
        mActivity.startActivity(ProjectActivity.create(mActivity));
        mActivity.finish();
    }

    /**
     * Goes back to the screen shown before the one tagged so.
     */
    public void popBackStack(@NonNull String tag) {
        getFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
