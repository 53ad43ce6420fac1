package io.telvolin.data.entity.project.activities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A project's activity list: its discussions with their topics, cached by project.
 */
public class ActivitiesResultEntity extends RealmObject {

    @PrimaryKey
    private int mProjectId;
    private RealmList<DiscussionEntity> mDiscussions;
}
