package io.telvolin.domain.model.project.threads;

/**
 * A like of a thread or reply: the request names it (id); the server's answer adds its like
 * count and whether the member now likes it (a second like takes the first back).
 */
public class DoLikeData {

    private int mId;
    private int mLikeCount;
    private boolean mIsLiked;

    public DoLikeData(int id) {
        mId = id;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public boolean isLiked() {
        return mIsLiked;
    }
}
