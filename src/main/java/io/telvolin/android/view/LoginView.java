/*
 * Login screen that fills a nullable email, group and password, reports input validity and auth
 * success, and opens forgot-password, help and privacy.
 */
package io.telvolin.android.view;

import android.support.annotation.Nullable;

public interface LoginView extends SignView {

    void showEmail(@Nullable String email);

    void showGroup(@Nullable String group);

    void showPassword(@Nullable String password);

    void showForgotPassword();

    void showNeedHelp();

    void showClickPrivacy();

    void showAuthOk();

    void showIsDataValid(boolean isValid);
}
