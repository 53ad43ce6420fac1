package io.telvolin.data.entity.project.threads;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One member's thread in a topic: the responses to its questions, the likes and the replies.
 */
public class ThreadEntity extends RealmObject {

    @PrimaryKey
    private int mThreadId;
    private int mTopicId;
    private String mAuthorName;
    private PostingAuthorProfilePicEntity mPostingAuthorProfilePic;
    private String mPostedDate;
    private int mLikeCount;
    private boolean mIsLiked;
    private boolean mIsRead;
    private RealmList<QuestionResponsesEntity> mQuestionResponses;
    private RealmList<ReplyEntity> mReplies;
}
