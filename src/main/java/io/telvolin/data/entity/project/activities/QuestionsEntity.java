/*
 * Realm entity for one question, keyed by mQuestionId, so saving it with copyToRealmOrUpdate, as
 * RealmManager.save does, overwrites a stored question with the same id. Its options and columns
 * are kept as RealmLists of objects without primary keys. Its topic is held only as the number
 * mTopicId rather than as a link.
 */
package io.telvolin.data.entity.project.activities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One question of a topic: its kind, its text, its limits and the options and columns to answer with.
 */
public class QuestionsEntity extends RealmObject {

    /**
     * As a primary key, this id must be unique across all cached questions, not just within one
     * topic.
     */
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
    /**
     * Stored along with the question on save; its elements have no primary key, so Realm writes
     * them as new objects.
     */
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
}
