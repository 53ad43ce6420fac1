/*
 * Holds a timeline post's fields behind getters only; the author's avatar and the file list reuse
 * the AuthorAvatar and FileData models.
 */
package io.telvolin.domain.model.project.timeline;

import io.telvolin.domain.model.project.threads.FileData;
import io.telvolin.domain.model.sign.AuthorAvatar;

import java.util.List;

/**
 * One post on the project's timeline, with its author and files.
 */
public class TimelineItemData {

    /**
     * mTimelineId has no getter, so it is not exposed through this class.
     */
    private int mTimelineId;
    private String mTitle;
    private String mText;
    private String mPostedDate;
    private String mAuthorName;
    private AuthorAvatar mPostingAuthorAvatar;
    private List<FileData> mFileContents;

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

    public AuthorAvatar getPostingAuthorAvatar() {
        return mPostingAuthorAvatar;
    }

    /**
     * Returned as held, so a change to this list is seen by every holder of this item.
     */
    public List<FileData> getFileContents() {
        return mFileContents;
    }
}
