package io.telvolin.domain.model.response;

/**
 * One value of a response: the answer to a question, or to one of its options, columns or files.
 */
public class QuestionResultValue {

    private int mQuestionId;
    private int mOptionId;
    private int mColumnId;
    private int mSortOrder;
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

    public int getOptionId() {
        return mOptionId;
    }

    public void setOptionId(int optionId) {
        mOptionId = optionId;
    }

    public int getColumnId() {
        return mColumnId;
    }

    public void setColumnId(int columnId) {
        mColumnId = columnId;
    }

    /**
     * The option's place in a ranking, from 1.
     */
    public int getSortOrder() {
        return mSortOrder;
    }

    public void setSortOrder(int sortOrder) {
        mSortOrder = sortOrder;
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
        return "{question=" + mQuestionId + ", option=" + mOptionId + ", column=" + mColumnId
                + ", order=" + mSortOrder + ", file=" + mFileId + ", text=" + mResponseText + "}";
    }
}
