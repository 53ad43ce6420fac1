package io.telvolin.domain.model.response;

import java.io.Serializable;

/**
 * A media file attached to an answer or a comment: where it is on the device, its kind (1 video,
 * 2 image, 4 audio), its description, and how far sending it has got.
 */
public class AddMediaData implements Serializable {

    private int mMediaType;
    private String mPath;
    private int mFileSize;
    private String mDescription;
    private String mServerName;
    private boolean mIsUploaded;
    private boolean mIsInserted;

    public AddMediaData(int mediaType, String path, int fileSize) {
        mMediaType = mediaType;
        mPath = path;
        mFileSize = fileSize;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public String getPath() {
        return mPath;
    }

    public int getFileSize() {
        return mFileSize;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * The name the file is stored under on the server.
     */
    public String getServerName() {
        return mServerName;
    }

    public void setServerName(String serverName) {
        mServerName = serverName;
    }

    public boolean isUploaded() {
        return mIsUploaded;
    }

    public void setUploaded(boolean uploaded) {
        mIsUploaded = uploaded;
    }

    public boolean isInserted() {
        return mIsInserted;
    }

    public void setInserted(boolean inserted) {
        mIsInserted = inserted;
    }

    @Override
    public String toString() {
        return "AddMediaData{type=" + mMediaType + ", path=" + mPath + ", size=" + mFileSize + "}";
    }
}
