/*
 * String keys for parameters attached to logged events, covering ids, counts, URL, error text,
 * status, screen name and fields that describe one media item.
 */
package io.telvolin.android.model;

public final class EventInfo {

    public static final String DISCUSSION_ID = "discussionId";
    public static final String THREAD_ID = "threadId";
    public static final String TOPIC_ID = "topicId";
    public static final String FILES_COUNT = "filesCount";
    public static final String UPLOAD_FILES_NUMBER = "numberOfUploadingFiles";
    public static final String QUESTION_ID = "questionId";
    public static final String RESPONSES_NUMBER = "responsesNumber";
    public static final String URL = "url";
    public static final String ERROR_MESSAGE = "errorMessage";
    /**
     * PATH and ADD_MEDIA_DATA_PATH share the value "path", so the two name the same key and can't
     * be told apart by value.
     */
    public static final String PATH = "path";
    public static final String STATUS = "status";
    public static final String ADDITIONAL_PARAMETERS = "parameters";
    public static final String SCREEN_NAME = "screenName";
    public static final String UPLOAD_STATUS = "uploadStatus";
    /**
     * Keys for one media item: its type, description, whether it was inserted and uploaded, its
     * path and its file size.
     */
    public static final String ADD_MEDIA_DATA_MEDIA_TYPE = "mediaType";
    public static final String ADD_MEDIA_DATA_DESCRIPTION = "description";
    public static final String ADD_MEDIA_DATA_IS_INSERTED = "isInserted";
    public static final String ADD_MEDIA_DATA_IS_UPLOADED = "isUploaded";
    public static final String ADD_MEDIA_DATA_PATH = "path";
    public static final String ADD_MEDIA_DATA_FILE_SIZE = "fileSize";
    public static final String FILESTACK_UPLOAD_SYSTEM_LOG = "filestackUploadSystemLog";

}
