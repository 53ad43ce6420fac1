package io.telvolin.domain.model.response;

/**
 * Whether the server stored the answers.
 */
public class AddResponseResultData {

    private boolean mStatus;

    public boolean isStatus() {
        return mStatus;
    }
}
