package io.telvolin.domain.model.sign;

/**
 * Whether the server took the signed agreement.
 */
public class AgreementResultData {

    private boolean mStatus;

    public boolean isStatus() {
        return mStatus;
    }
}
