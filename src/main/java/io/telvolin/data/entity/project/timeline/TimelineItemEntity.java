package io.telvolin.data.entity.project.timeline;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One post on the project's timeline, with its author and files.
 */
public class TimelineItemEntity extends RealmObject {

    @PrimaryKey
    private int mTimelineId;
    private String mTitle;
    private String mText;
    private String mPostedDate;
    private String mAuthorName;
    private PostingAuthorAvatarEntity mPostingAuthorAvatar;
    private RealmList<FileContentEntity> mFileContents;
}
