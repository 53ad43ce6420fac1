package io.telvolin.domain.model.response;

/**
 * An uploaded file to record for a thread (or a reply, by its id): where it was uploaded, its name,
 * key and extension, its size and its description.
 */
public class InsertResponseFileData {

    private String mFilePath;
    private String mFileName;
    private String mFileKey;
    private String mFileExtension;
    private int mThreadId;
    private int mFileSize;
    private String mFileDescription;

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFileKey(String fileKey) {
        mFileKey = fileKey;
    }

    public void setFileExtension(String fileExtension) {
        mFileExtension = fileExtension;
    }

    public void setThreadId(int threadId) {
        mThreadId = threadId;
    }

    public void setFileSize(int fileSize) {
        mFileSize = fileSize;
    }

    public void setFileDescription(String fileDescription) {
        mFileDescription = fileDescription;
    }
}
