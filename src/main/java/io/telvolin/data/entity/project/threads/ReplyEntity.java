package io.telvolin.data.entity.project.threads;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A reply to a thread, with its author, likes and files.
 */
public class ReplyEntity extends RealmObject {

    @PrimaryKey
    private int mReplyId;
    private String mReplyText;
    private String mAuthorName;
    private PostingAuthorProfilePicEntity mPostingAuthorProfilePic;
    private String mPostedDate;
    private int mLikeCount;
    private boolean mIsLiked;
    private RealmList<FileEntity> mFiles;

    public int getReplyId() {
        return mReplyId;
    }

    public String getReplyText() {
        return mReplyText;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public PostingAuthorProfilePicEntity getPostingAuthorProfilePic() {
        return mPostingAuthorProfilePic;
    }

    public String getPostedDate() {
        return mPostedDate;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public RealmList<FileEntity> getFiles() {
        return mFiles;
    }
}
