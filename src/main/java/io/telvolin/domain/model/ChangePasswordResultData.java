/*
 * Mutable result of a password change, filled through its setters. Until they are called, the
 * status reads false and both error strings read null.
 */
package io.telvolin.domain.model;

public class ChangePasswordResultData {

    private boolean mStatus;
    private String mErrorCode;
    private String mError;

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getError() {
        return mError;
    }

    public void setError(String error) {
        mError = error;
    }
}
