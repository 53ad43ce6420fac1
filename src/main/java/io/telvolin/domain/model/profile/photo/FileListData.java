/*
 * Mutable record of one file entry: two int codes plus key, URL, name, folder, extension and
 * video-thumbnail strings. Every member is a plain getter or setter with no checks or conversions.
 */
package io.telvolin.domain.model.profile.photo;

public class FileListData {

    /**
     * Defaults to zero, so an entry whose field was never set reads the same as one set to zero.
     */
    private int mField;
    private String mFileKey;
    private String mFileUrl;
    private String mFileName;
    private String mFolder;
    private String mFileExtension;
    private String mVideoThumbnail;
    /**
     * Like mField, an unset type reads zero and cannot be told apart from a type set to zero.
     */
    private int mType;

    public int getField() {
        return mField;
    }

    public void setField(int field) {
        mField = field;
    }

    public String getFileKey() {
        return mFileKey;
    }

    public void setFileKey(String fileKey) {
        mFileKey = fileKey;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public void setFileUrl(String fileUrl) {
        mFileUrl = fileUrl;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFolder() {
        return mFolder;
    }

    public void setFolder(String folder) {
        mFolder = folder;
    }

    public String getFileExtension() {
        return mFileExtension;
    }

    public void setFileExtension(String fileExtension) {
        mFileExtension = fileExtension;
    }

    public String getVideoThumbnail() {
        return mVideoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        mVideoThumbnail = videoThumbnail;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
