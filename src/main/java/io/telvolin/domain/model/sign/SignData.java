/*
 * Holds what the user typed on the sign screens as mutable strings, each null until its setter is
 * called. One object carries both the sign-in fields (email, password, group, additional data) and
 * the need-help fields (phone, message). SignRepository.login takes the whole object, and AppTest
 * fills in only email and password before calling it.
 */
package io.telvolin.domain.model.sign;

/**
 * What the user typed on the sign screens; kept between visits through PreferencesManager.
 */
public class SignData {

    private String mEmail;
    private String mPassword;
    private String mGroupName;
    private String mAdditionalData;
    private String mPhone;
    private String mMessage;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getAdditionalData() {
        return mAdditionalData;
    }

    public void setAdditionalData(String additionalData) {
        mAdditionalData = additionalData;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
