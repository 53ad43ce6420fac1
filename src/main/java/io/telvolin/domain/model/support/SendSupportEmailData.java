/*
 * Holds the phone, email and message of a support request as three mutable strings, each null
 * until set. SignRepository.sendAppSupportEmail takes it and answers with a
 * SendSupportEmailResultData status.
 */
package io.telvolin.domain.model.support;

/**
 * A message to the app's support from the need-help screen.
 */
public class SendSupportEmailData {

    private String mPhone;
    private String mEmail;
    private String mMessage;

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
