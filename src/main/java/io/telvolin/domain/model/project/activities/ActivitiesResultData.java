/*
 * Holds the list of discussions returned for activities. The setter keeps the caller's list
 * reference, and the getter hands back that same reference, null until it is set.
 */
package io.telvolin.domain.model.project.activities;

import java.util.List;

public class ActivitiesResultData {

    private List<DiscussionData> mDiscussions;

    public List<DiscussionData> getDiscussions() {
        return mDiscussions;
    }

    public void setDiscussions(List<DiscussionData> discussions) {
        mDiscussions = discussions;
    }
}
