package io.telvolin.android.view;

public interface SplashView {

    void showProject();

    /**
     * Passes whether the agreement has been accepted to the sign screen.
     */
    void showSign(boolean isAgreementAccepted);

    void showLogoAnimation();
}
