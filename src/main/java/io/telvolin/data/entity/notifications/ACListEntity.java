package io.telvolin.data.entity.notifications;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One notification: something done on a thread (a reply, a like) that the member is told about.
 */
public class ACListEntity extends RealmObject {

    @PrimaryKey
    private int mActionId;
    private int mTopicId;
    private int mThreadId;
    private String mMessage;
    private String mAuthorName;
    private String mActionDate;
    private boolean mIsRead;
}
