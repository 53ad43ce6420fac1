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
}
