package io.telvolin.domain.model.profile.photo;

/**
 * The uploaded avatar picture: its URL, its name without the extension, its storage key and its
 * extension. Every field stays null until set.
 */
public class SetAuthorAvatarFileData {

    private String mFilePath;
    private String mFileName;
    private String mFileKey;
    private String mFileExtension;

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFileKey() {
        return mFileKey;
    }

    public void setFileKey(String fileKey) {
        mFileKey = fileKey;
    }

    public String getFileExtension() {
        return mFileExtension;
    }

    public void setFileExtension(String fileExtension) {
        mFileExtension = fileExtension;
    }
}
