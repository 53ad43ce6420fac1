package io.telvolin.android.view;

public interface SplashView {

    void showProject();

    /**
     * Passes whether an agreement still has to be accepted to the sign screen.
     */
    void showSign(boolean isNeedAgreement);

    void showLogoAnimation();
}
