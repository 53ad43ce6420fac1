package io.telvolin.domain.model.response;

/**
 * One value of a response: the answer to a question, or to one of its options, columns or files.
 */
public class QuestionResultValue {

    private int mQuestionId;
    private int mFileId;
    private String mResponseText;
    /**
     * The thread the answer is posted to.
     */
    private int mThreadId;

    public int getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    public int getFileId() {
        return mFileId;
    }

    public void setFileId(int fileId) {
        mFileId = fileId;
    }

    public String getResponseText() {
        return mResponseText;
    }

    public void setResponseText(String responseText) {
        mResponseText = responseText;
    }

    public void setThreadId(int threadId) {
        mThreadId = threadId;
    }

    @Override
    public String toString() {
        return "{question=" + mQuestionId + ", file=" + mFileId + ", text=" + mResponseText + "}";
    }
}
