package io.telvolin.data.entity.project.activities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One question of a topic: its kind, its text, its limits and the options and columns to answer with.
 */
public class QuestionsEntity extends RealmObject {

    @PrimaryKey
    private int mQuestionId;
    private int mColumns;
    private boolean mEnableEmoticons;
    private boolean mEnableHLGreen;
    private boolean mEnableHLRed;
    private boolean mEnableHLYellow;
    private boolean mEnableHighlighter;
    private boolean mEnablePencil;
    private boolean mEnableTextbox;
    private boolean mEnableUpload;
    private String mError;
    private String mErrorCode;
    private boolean mIsActive;
    private boolean mIsHeader;
    private boolean mIsRequired;
    private int mMaxRecordingTime;
    private int mMaxSelect;
    private int mMaximumCharacters;
    private boolean mMediaDescriptionRequired;
    private int mMediaId;
    private int mMediaTypeId;
    private int mMinSelect;
    private int mMinimumCharacters;
    private boolean mOtherTextbox;
    private int mPipingQuestionCol;
    private int mPipingQuestionId;
    private String mPipingResponse;
    private RealmList<QuestionOptionsEntity> mQuestionOptions;
    private RealmList<QuestionColumnsEntity> mQuestionColumns;
    private String mQuestionSegments;
    private String mQuestionText;
    private int mQuestionTypeId;
    private boolean mRandomizeOptions;
    private String mSectionTitle;
    private String mShortName;
    private int mSortOrder;
    private int mSortTypeId;
    private boolean mStatus;
    private int mTopicId;
    private String mTopicTitle;
    private String mQuestionDescription;
    private boolean mAllowReuseCard;
    private int mMinSelectForGroup;
    private int mMaxSelectForGroup;
    private boolean mIsUserDefinedColumnsAllowed;

    public int getQuestionId() {
        return mQuestionId;
    }

    public int getColumns() {
        return mColumns;
    }

    public boolean isEnableEmoticons() {
        return mEnableEmoticons;
    }

    public boolean isEnableHLGreen() {
        return mEnableHLGreen;
    }

    public boolean isEnableHLRed() {
        return mEnableHLRed;
    }

    public boolean isEnableHLYellow() {
        return mEnableHLYellow;
    }

    public boolean isEnableHighlighter() {
        return mEnableHighlighter;
    }

    public boolean isEnablePencil() {
        return mEnablePencil;
    }

    public boolean isEnableTextbox() {
        return mEnableTextbox;
    }

    public boolean isEnableUpload() {
        return mEnableUpload;
    }

    public String getError() {
        return mError;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public boolean isRequired() {
        return mIsRequired;
    }

    public int getMaxRecordingTime() {
        return mMaxRecordingTime;
    }

    public int getMaxSelect() {
        return mMaxSelect;
    }

    public int getMaximumCharacters() {
        return mMaximumCharacters;
    }

    public boolean isMediaDescriptionRequired() {
        return mMediaDescriptionRequired;
    }

    public int getMediaId() {
        return mMediaId;
    }

    public int getMediaTypeId() {
        return mMediaTypeId;
    }

    public int getMinSelect() {
        return mMinSelect;
    }

    public int getMinimumCharacters() {
        return mMinimumCharacters;
    }

    public boolean isOtherTextbox() {
        return mOtherTextbox;
    }

    public int getPipingQuestionCol() {
        return mPipingQuestionCol;
    }

    public int getPipingQuestionId() {
        return mPipingQuestionId;
    }

    public String getPipingResponse() {
        return mPipingResponse;
    }

    public RealmList<QuestionOptionsEntity> getQuestionOptions() {
        return mQuestionOptions;
    }

    public RealmList<QuestionColumnsEntity> getQuestionColumns() {
        return mQuestionColumns;
    }

    public String getQuestionSegments() {
        return mQuestionSegments;
    }

    public String getQuestionText() {
        return mQuestionText;
    }

    public int getQuestionTypeId() {
        return mQuestionTypeId;
    }

    public boolean isRandomizeOptions() {
        return mRandomizeOptions;
    }

    public String getSectionTitle() {
        return mSectionTitle;
    }

    public String getShortName() {
        return mShortName;
    }

    public int getSortOrder() {
        return mSortOrder;
    }

    public int getSortTypeId() {
        return mSortTypeId;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public String getQuestionDescription() {
        return mQuestionDescription;
    }

    public boolean isAllowReuseCard() {
        return mAllowReuseCard;
    }

    public int getMinSelectForGroup() {
        return mMinSelectForGroup;
    }

    public int getMaxSelectForGroup() {
        return mMaxSelectForGroup;
    }

    public boolean isUserDefinedColumnsAllowed() {
        return mIsUserDefinedColumnsAllowed;
    }
}
