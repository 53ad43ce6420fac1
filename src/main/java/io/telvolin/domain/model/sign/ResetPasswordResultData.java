package io.telvolin.domain.model.sign;

/**
 * Whether the server sent the password reset.
 */
public class ResetPasswordResultData {

    private boolean mStatus;

    public boolean isStatus() {
        return mStatus;
    }
}
