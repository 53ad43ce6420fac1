package io.telvolin.data.entity.project.activities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One discussion of a project and the topics in it.
 */
public class DiscussionEntity extends RealmObject {

    @PrimaryKey
    private int mDiscussionId;
    private String mDescription;
    private int mObserverRole;
    private int mProjectId;
    private String mShortTitle;
    private boolean mShowDiscussionHeader;
    private String mTitle;
    private TopicsListEntity mTopics;
}
