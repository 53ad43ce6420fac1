/*
 * Password change callbacks for input validity and success, redeclaring showErrorMessage without
 * @Nullable.
 */
package io.telvolin.android.view;

public interface ChangePasswordView extends SignView {

    void showIsDataValid(boolean isDataValid);

    void showSuccess();

    @Override
    void showErrorMessage(String message);
}
