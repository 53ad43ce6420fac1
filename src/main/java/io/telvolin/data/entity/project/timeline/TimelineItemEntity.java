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

    public int getTimelineId() {
        return mTimelineId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getPostedDate() {
        return mPostedDate;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public PostingAuthorAvatarEntity getPostingAuthorAvatar() {
        return mPostingAuthorAvatar;
    }

    public RealmList<FileContentEntity> getFileContents() {
        return mFileContents;
    }
}
