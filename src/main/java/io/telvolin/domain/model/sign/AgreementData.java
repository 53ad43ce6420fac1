package io.telvolin.domain.model.sign;

/**
 * The initials a member signs the project's agreement with.
 */
public class AgreementData {

    private String mInitials;

    public AgreementData(String initials) {
        mInitials = initials;
    }

    public String getInitials() {
        return mInitials;
    }
}
