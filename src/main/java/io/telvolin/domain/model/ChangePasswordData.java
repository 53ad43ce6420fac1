/*
 * Immutable pair of current and new password given to the change-password use case. It has no
 * setters, so the values fixed at construction never change.
 */
package io.telvolin.domain.model;

public class ChangePasswordData {

    private String mCurrentPassword;
    private String mNewPassword;

    public ChangePasswordData(String currentPassword, String newPassword) {
        this.mCurrentPassword = currentPassword;
        this.mNewPassword = newPassword;
    }

    public String getCurrentPassword() {
        return mCurrentPassword;
    }

    public String getNewPassword() {
        return mNewPassword;
    }
}
