/*
 * Error callbacks extended by many screen contracts here: unexpected, network, expired session and
 * nullable message.
 */
package io.telvolin.android.view;

import android.support.annotation.Nullable;

public interface ErrorView {

    void showUnexpectedError();

    void showNetworkError();

    void showSessionExpired();

    void showErrorMessage(@Nullable String message);
}
