/*
 * Help request screen with nullable email, message and phone fields, an all-filled flag, send
 * outcome and exit.
 */
package io.telvolin.android.view;

import android.support.annotation.Nullable;

public interface NeedHelpView extends SignView {

    void showEmail(@Nullable String email);

    void showMessage(@Nullable String text);

    void showPhone(@Nullable String phone);

    void showAllFieldFilled(boolean filled);

    void showSendStatus(boolean isSuccess);

    void exit();
}
