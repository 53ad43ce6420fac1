/*
 * Hosts the sign-in flow in fragments managed by LoginNavigator. A boolean extra in the launch
 * intent chooses whether the agreement or the login form is shown first. The back key goes to the
 * agreement fragment while it is present.
 */
package io.telvolin.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import io.telvolin.android.R;
import io.telvolin.android.listener.OnBackPressedListener;
import io.telvolin.android.navigation.LoginNavigator;
import io.telvolin.android.view.fragment.sign.SignAgreementFragment;

public class LoginActivity extends AppCompatActivity {

    /**
     * Extra key for that boolean; a missing extra reads as false.
     */
    private static final String IS_NEED_AGREEMENT = "isNeedAgreement";

    private LoginNavigator mLoginNavigator;

    public static Intent create(@NonNull Context context) {
        // Default entry, which opens the login form.
        return create(context, false);
    }

    public static Intent create(@NonNull Context context, boolean isNeedAgreement) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(IS_NEED_AGREEMENT, isNeedAgreement);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        boolean isNeedAgreement = getIntent().getBooleanExtra(IS_NEED_AGREEMENT, false);
        mLoginNavigator = new LoginNavigator(this);
        if(isNeedAgreement) {
            mLoginNavigator.showAgreement();
        } else {
            mLoginNavigator.showLogin();
        }
    }

    /**
     * Exposes the navigator so hosted fragments can switch screens.
     */
    public LoginNavigator getLoginNavigator() {
        return mLoginNavigator;
    }

    @Override
    public void onBackPressed() {
        OnBackPressedListener backPressedListener
                = (OnBackPressedListener) mLoginNavigator.getFragmentByTag(SignAgreementFragment.class.getName());
        if(backPressedListener != null) {
            backPressedListener.onBackPressed();
        }
        else {
            super.onBackPressed();
        }
    }
}
