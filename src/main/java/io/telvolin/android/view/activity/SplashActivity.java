/*
 * Shows the splash layout and builds a SplashPresenter around a RegisterDevice use case that runs
 * on the IO scheduler and delivers on the main thread. The presenter calls back into the view:
 * showLogoAnimation fades the logo in, then asks the presenter to start the application. That ends
 * in showSign or showProject, and each starts the next screen and finishes this one.
 */
package io.telvolin.android.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;

import io.telvolin.android.R;
import io.telvolin.android.presenter.SplashPresenter;
import io.telvolin.android.view.SplashView;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.application.RegisterDevice;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher: shows the logo, then lets the presenter choose between signing in and the
 * project.
 */
public class SplashActivity extends AppCompatActivity implements SplashView {

    private static final long LOGO_DURATION_MS = 1000;

    /**
     * Holds the delayed start posted by showLogoAnimation, so that onDestroy can drop it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SplashPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);
        mPresenter = new SplashPresenter(new RegisterDevice(
                RepositoryProvider.provideApplicationRepository(), Schedulers.io(), AndroidSchedulers.mainThread()));
        mPresenter.setView(this);
        mPresenter.dispatchCreate();
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending callback first keeps a delayed startApplication from reaching the
        // presenter after the next line destroys it.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void showLogoAnimation() {
        View logo = findViewById(R.id.ivLogo);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(LOGO_DURATION_MS);
        logo.startAnimation(fadeIn);
        // The delay equals the fade's length, so the presenter starts the application once the
        // logo is fully shown.
        mHandler.postDelayed(mPresenter::startApplication, LOGO_DURATION_MS);
    }

    @Override
    public void showSign(boolean isNeedAgreement) {
        startActivity(LoginActivity.create(this, isNeedAgreement));
        finish();
    }

    @Override
    public void showProject() {
        startActivity(ProjectActivity.create(this));
        finish();
    }
}
