/*
 * Holds one question's settings as a mutable bean: its text and labels, numeric limits,
 * tool-enable flags, piping references and the nested option and column lists. Each field is
 * private and reached through a getter and setter pair that returns or stores the value unchanged,
 * with no checks and no copying. The class implements Serializable but declares no
 * serialVersionUID, so the JVM derives one from the class's shape, and adding, removing or
 * retyping a field stops instances written under the old shape from being read back. Fields never
 * set keep Java defaults: 0 for ints, false for booleans and null for strings and lists.
 */
package io.telvolin.domain.model.project.activities;

import java.io.Serializable;
import java.util.List;

public class QuestionsData implements Serializable {

    /**
     * Stored apart from questionColumns, and nothing here keeps this number equal to that list's
     * size, so a value of 3 beside a list of 5 columns is accepted as is.
     */
    private int columns;
    private boolean enableEmoticons;
    private boolean enableHLGreen;
    private boolean enableHLRed;
    private boolean enableHLYellow;
    private boolean enableHighlighter;
    private boolean enablePencil;
    private boolean enableTextbox;
    private boolean enableUpload;
    /**
     * error and errorCode are set independently, so one can be null while the other holds text.
     */
    private String error;
    private String errorCode;
    /**
     * Its accessors are isActive() and setActive(boolean), so JavaBeans naming exposes the
     * property as active; isHeader, isRequired and isUserDefinedColumnsAllowed follow the same
     * pattern.
     */
    private boolean isActive;
    private boolean isHeader;
    private boolean isRequired;
    /**
     * Any int is accepted, including 0, which is also the value when the setter is never called.
     */
    private int maxRecordingTime;
    /**
     * Nothing ties this to minSelect: setting maxSelect to 1 after minSelect is 4 stores both
     * values, and negative numbers are stored too.
     */
    private int maxSelect;
    /**
     * Like the selection limits, the character limits are never compared, so a maximum of 10 with
     * a minimum of 50 is kept unchanged.
     */
    private int maximumCharacters;
    private boolean mediaDescriptionRequired;
    private int mediaId;
    private int mediaTypeId;
    private int minSelect;
    private int minimumCharacters;
    private boolean otherTextbox;
    /**
     * pipingQuestionId, pipingQuestionCol and pipingResponse are separate fields; changing one
     * leaves the other two as they were.
     */
    private int pipingQuestionCol;
    private int pipingQuestionId;
    private String pipingResponse;
    private int questionId;
    /**
     * Null until set; Java serialization of this object also writes this list, so it succeeds only
     * if the list and each element in it are serializable, and the same applies to
     * questionColumns.
     */
    private List<QuestionOptionsData> questionOptions;
    private List<QuestionColumnsData> questionColumns;
    private String questionSegments;
    private String questionText;
    private int questionTypeId;
    private boolean randomizeOptions;
    private String sectionTitle;
    private String shortName;
    private int sortOrder;
    private int sortTypeId;
    /**
     * A separate flag from isActive; the class reads and writes each one without regard to the
     * other.
     */
    private boolean status;
    /**
     * Holds a topic id and, below it, a topic title on the question itself; nothing here keeps
     * them in step with each other or with any topic object.
     */
    private int topicId;
    private String topicTitle;
    private String questionDescription;
    private boolean allowReuseCard;
    /**
     * The group limits are stored without being compared to each other or to minSelect and
     * maxSelect.
     */
    private int minSelectForGroup;
    private int maxSelectForGroup;
    private boolean isUserDefinedColumnsAllowed;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public boolean isEnableEmoticons() {
        return enableEmoticons;
    }

    public void setEnableEmoticons(boolean enableEmoticons) {
        this.enableEmoticons = enableEmoticons;
    }

    public boolean isEnableHLGreen() {
        return enableHLGreen;
    }

    public void setEnableHLGreen(boolean enableHLGreen) {
        this.enableHLGreen = enableHLGreen;
    }

    public boolean isEnableHLRed() {
        return enableHLRed;
    }

    public void setEnableHLRed(boolean enableHLRed) {
        this.enableHLRed = enableHLRed;
    }

    public boolean isEnableHLYellow() {
        return enableHLYellow;
    }

    public void setEnableHLYellow(boolean enableHLYellow) {
        this.enableHLYellow = enableHLYellow;
    }

    public boolean isEnableHighlighter() {
        return enableHighlighter;
    }

    public void setEnableHighlighter(boolean enableHighlighter) {
        this.enableHighlighter = enableHighlighter;
    }

    public boolean isEnablePencil() {
        return enablePencil;
    }

    public void setEnablePencil(boolean enablePencil) {
        this.enablePencil = enablePencil;
    }

    public boolean isEnableTextbox() {
        return enableTextbox;
    }

    public void setEnableTextbox(boolean enableTextbox) {
        this.enableTextbox = enableTextbox;
    }

    public boolean isEnableUpload() {
        return enableUpload;
    }

    public void setEnableUpload(boolean enableUpload) {
        this.enableUpload = enableUpload;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public int getMaxRecordingTime() {
        return maxRecordingTime;
    }

    public void setMaxRecordingTime(int maxRecordingTime) {
        this.maxRecordingTime = maxRecordingTime;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public int getMaximumCharacters() {
        return maximumCharacters;
    }

    public void setMaximumCharacters(int maximumCharacters) {
        this.maximumCharacters = maximumCharacters;
    }

    public boolean isMediaDescriptionRequired() {
        return mediaDescriptionRequired;
    }

    public void setMediaDescriptionRequired(boolean mediaDescriptionRequired) {
        this.mediaDescriptionRequired = mediaDescriptionRequired;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getMediaTypeId() {
        return mediaTypeId;
    }

    public void setMediaTypeId(int mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public int getMinSelect() {
        return minSelect;
    }

    public void setMinSelect(int minSelect) {
        this.minSelect = minSelect;
    }

    public int getMinimumCharacters() {
        return minimumCharacters;
    }

    public void setMinimumCharacters(int minimumCharacters) {
        this.minimumCharacters = minimumCharacters;
    }

    public boolean isOtherTextbox() {
        return otherTextbox;
    }

    public void setOtherTextbox(boolean otherTextbox) {
        this.otherTextbox = otherTextbox;
    }

    public int getPipingQuestionCol() {
        return pipingQuestionCol;
    }

    public void setPipingQuestionCol(int pipingQuestionCol) {
        this.pipingQuestionCol = pipingQuestionCol;
    }

    public int getPipingQuestionId() {
        return pipingQuestionId;
    }

    public void setPipingQuestionId(int pipingQuestionId) {
        this.pipingQuestionId = pipingQuestionId;
    }

    public String getPipingResponse() {
        return pipingResponse;
    }

    public void setPipingResponse(String pipingResponse) {
        this.pipingResponse = pipingResponse;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns the stored list reference itself, not a copy, so a caller that adds or removes
     * options changes this object's contents; returns null if the list was never set.
     */
    public List<QuestionOptionsData> getQuestionOptions() {
        return questionOptions;
    }

    /**
     * Keeps the caller's reference, so later edits the caller makes to that list show up through
     * getQuestionOptions.
     */
    public void setQuestionOptions(List<QuestionOptionsData> questionOptions) {
        this.questionOptions = questionOptions;
    }

    /**
     * Shares its list the same way getQuestionOptions does: the returned list is the stored one,
     * or null when unset.
     */
    public List<QuestionColumnsData> getQuestionColumns() {
        return questionColumns;
    }

    /**
     * Stores the given reference without copying, so the caller and this object share one list.
     */
    public void setQuestionColumns(List<QuestionColumnsData> questionColumns) {
        this.questionColumns = questionColumns;
    }

    public String getQuestionSegments() {
        return questionSegments;
    }

    public void setQuestionSegments(String questionSegments) {
        this.questionSegments = questionSegments;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public boolean isRandomizeOptions() {
        return randomizeOptions;
    }

    public void setRandomizeOptions(boolean randomizeOptions) {
        this.randomizeOptions = randomizeOptions;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortTypeId() {
        return sortTypeId;
    }

    public void setSortTypeId(int sortTypeId) {
        this.sortTypeId = sortTypeId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    public boolean isAllowReuseCard() {
        return allowReuseCard;
    }

    public void setAllowReuseCard(boolean allowReuseCard) {
        this.allowReuseCard = allowReuseCard;
    }


    public int getMinSelectForGroup() {
        return minSelectForGroup;
    }

    public void setMinSelectForGroup(int minSelectForGroup) {
        this.minSelectForGroup = minSelectForGroup;
    }

    public int getMaxSelectForGroup() {
        return maxSelectForGroup;
    }

    public void setMaxSelectForGroup(int maxSelectForGroup) {
        this.maxSelectForGroup = maxSelectForGroup;
    }

    public boolean isUserDefinedColumnsAllowed() {
        return isUserDefinedColumnsAllowed;
    }

    /**
     * The parameter drops the is prefix, so it does not shadow the field and the assignment needs
     * no this qualifier.
     */
    public void setUserDefinedColumnsAllowed(boolean userDefinedColumnsAllowed) {
        isUserDefinedColumnsAllowed = userDefinedColumnsAllowed;
    }
}
