/*
 * Password reset screen that shows a nullable email and group, input validity and reset success or
 * failure, and can exit.
 */
package io.telvolin.android.view;

import android.support.annotation.Nullable;

public interface ForgotPasswordView extends SignView {

    void showEmail(@Nullable String email);

    void showGroup(@Nullable String group);

    void showDataValid(boolean isValid);

    void showResetStatus(boolean isSuccess);

    void exit();

}
