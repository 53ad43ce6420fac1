/*
 * Realm row holding one project's timeline posts, found in the cache through its mProjectId field.
 */
package io.telvolin.data.entity.project.timeline;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A project's timeline, cached by project.
 */
public class TimelineResultEntity extends RealmObject {

    @PrimaryKey
    private int mProjectId;
    private RealmList<TimelineItemEntity> mTimelineItems;

    /**
     * Read by ProjectRepositoryImpl.getTimeline, which maps each item on its own rather than the
     * whole row.
     */
    public RealmList<TimelineItemEntity> getTimelineItems() {
        return mTimelineItems;
    }
}
