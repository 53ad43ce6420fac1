/*
 * Fixed holder that pairs a question id and an option id with a sum stored as a String.
 */
package io.telvolin.android.model;

public class ConstantSumData {

    private int mQuestionId;
    private int mOptionId;
    private String mSum;

    public ConstantSumData(int questionId, int optionId, String sum) {
        mQuestionId = questionId;
        mOptionId = optionId;
        mSum = sum;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public int getOptionId() {
        return mOptionId;
    }

    public String getSum() {
        return mSum;
    }

    @Override
    public String toString() {
        // Joins the three fields with single spaces, so question 3, option 7 and sum "40" print as
        // "3 7 40".
        return mQuestionId + " " + mOptionId + " " + mSum;
    }

}
