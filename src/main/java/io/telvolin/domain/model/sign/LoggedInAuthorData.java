/*
 * Holds the signed-in member as the server describes them: identity, group, whether the agreement
 * is signed, whether the password is temporary, whether debug options show, and the avatar. Only
 * the agreement flag and the avatar have setters, so only these two can be changed through the
 * class.
 */
package io.telvolin.domain.model.sign;

/**
 * The signed-in member as the server describes them.
 */
public class LoggedInAuthorData {

    private int mAuthorID;
    private String mFirstname;
    private String mLastname;
    private String mEmail;
    private String mGroupName;
    private boolean mIsAgreementSigned;
    private boolean mTempPassword;
    private boolean mShowDebugOptions;
    private AuthorAvatar mAuthorAvatar;

    public int getAuthorID() {
        return mAuthorID;
    }

    public String getFirstname() {
        return mFirstname;
    }

    public String getLastname() {
        return mLastname;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public boolean getIsAgreementSigned() {
        return mIsAgreementSigned;
    }

    public void setIsAgreementSigned(boolean isAgreementSigned) {
        mIsAgreementSigned = isAgreementSigned;
    }

    public boolean isTempPassword() {
        return mTempPassword;
    }

    public boolean isShowDebugOptions() {
        return mShowDebugOptions;
    }

    /**
     * Null unless the server sent an avatar or setAuthorAvatar set one. DrawerTest reads its path
     * after uploading a new avatar.
     */
    public AuthorAvatar getAuthorAvatar() {
        return mAuthorAvatar;
    }

    public void setAuthorAvatar(AuthorAvatar authorAvatar) {
        mAuthorAvatar = authorAvatar;
    }
}
