package io.telvolin.data.entity.notifications;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The member's notifications in a project as the server lists them, cached by project.
 */
public class GetNotificationsResultEntity extends RealmObject {

    @PrimaryKey
    private int mProjectId;
    private RealmList<ACListEntity> mACList;
    private String mLastRead;
    private boolean mStatus;
}
