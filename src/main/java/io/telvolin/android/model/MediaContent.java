/*
 * Mutable description of one media entry: its type code, thumbnail and media URLs, and description
 * text.
 */
package io.telvolin.android.model;

public class MediaContent {


    /**
     * The constructor does not set this field; it starts at 0 and changes only through
     * setImagePosition.
     */
    private int mImagePosition;
    private int mMediaType;
    private String mThumbnailUrl;
    private String mMediaUrl;
    private String mDescription;

    public MediaContent(int mediaType, String thumbnailUrl, String mediaUrl, String description) {
        mMediaType = mediaType;
        mThumbnailUrl = thumbnailUrl;
        mMediaUrl = mediaUrl;
        mDescription = description;
    }

    public int getImagePosition() {
        return mImagePosition;
    }

    public void setImagePosition(int imagePosition) {
        mImagePosition = imagePosition;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }
    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        mThumbnailUrl = thumbnailUrl;
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        mMediaUrl = mediaUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

}
