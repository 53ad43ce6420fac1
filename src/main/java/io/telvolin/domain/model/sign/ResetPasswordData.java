/*
 * Carries the email and group name that a password reset is asked for. Both are set once in the
 * constructor and have no setters.
 */
package io.telvolin.domain.model.sign;

/**
 * Who asks for a new password.
 */
public class ResetPasswordData {

    private String mEmail;
    private String mGroupName;

    public ResetPasswordData(String email, String groupName) {
        mEmail = email;
        mGroupName = groupName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGroupName() {
        return mGroupName;
    }
}
