package io.telvolin.domain.model.project.threads;

import java.util.List;

/**
 * A reply (comment) to a thread: its author, text, likes and files; the threads screen counts
 * them and the comments screen shows them.
 */
public class ReplyData {

    private int mReplyId;
    private String mReplyText;
    private String mAuthorName;
    private String mPostedDate;
    private int mLikeCount;
    private boolean mIsLiked;
    private List<FileData> mFiles;

    public int getReplyId() {
        return mReplyId;
    }

    public String getReplyText() {
        return mReplyText;
    }

    public String getAuthorName() {
        return mAuthorName;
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

    public List<FileData> getFiles() {
        return mFiles;
    }
}
