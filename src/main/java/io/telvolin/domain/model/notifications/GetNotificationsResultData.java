/*
 * Mutable result of a notifications fetch: a list of ACListData, a lastRead string and a status
 * flag, each filled through a setter. The list and the string are null, and the status is false,
 * until they are set.
 */
package io.telvolin.domain.model.notifications;

import java.util.List;

public class GetNotificationsResultData {

    private List<ACListData> aCList;
    private String lastRead;
    private boolean status;

    /**
     * The accessor keeps the lower-case a of the field name, so getaCList is the exact name any
     * caller or mapper must use.
     */
    public List<ACListData> getaCList() {
        return aCList;
    }

    public void setaCList(List<ACListData> aCList) {
        this.aCList = aCList;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
