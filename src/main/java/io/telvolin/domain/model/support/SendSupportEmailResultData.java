package io.telvolin.domain.model.support;

/**
 * Whether the support message was sent.
 */
public class SendSupportEmailResultData {

    private boolean mStatus;

    public boolean isStatus() {
        return mStatus;
    }
}
