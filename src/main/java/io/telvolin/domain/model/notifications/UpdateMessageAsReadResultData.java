/*
 * Holds one status flag, which reads false until setStatus is called.
 */
package io.telvolin.domain.model.notifications;

public class UpdateMessageAsReadResultData {
    private boolean mStatus;

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }
}
