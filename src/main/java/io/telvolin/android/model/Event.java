/*
 * Final holder of string constants that name app events. They cover lifecycle and login, picking
 * or capturing media, compression, uploads, thread creation and sending responses.
 */
package io.telvolin.android.model;

public final class Event {

    /**
     * Generic event name for reporting an exception.
     */
    public static final String EXCEPTION_ERROR = "exception";
    /**
     * App launch, changes between the active and inactive states, and the login that runs
     * automatically at launch.
     */
    public static final String APP_LAUNCH = "appLaunch";
    public static final String APP_BECAME_ACTIVE = "appBecameActive";
    public static final String APP_BECAME_INACTIVE = "appBecameInactive";
    public static final String AUTO_LOGIN = "autoLoginAtLaunch";
    /**
     * Steps for adding media: the add click, capturing or picking images and videos from the
     * camera or the gallery, and adding media files automatically with a response.
     */
    public static final String ADD_MEDIA_FILE_CLICK = "onAddMediaFileClick";
    public static final String CAPTURE_IMAGE_FROM_CAMERA =  "cameraImageCaptureProcessing";
    public static final String PICK_IMAGE_FROM_GALLERY = "galleryImagePickProcessing";
    public static final String CAPTURE_VIDEO_CAMERA = "cameraVideoCaptureProcessing";
    public static final String PICK_VIDEO_FROM_GALLERY = "galleryVideoPickProcessing";
    public static final String ADD_AUTORESPONSE_MEDIA_FILES =  "autoresponceMediaFiles";
    /**
     * Compression of one media file: a start event, then either success or error.
     */
    public static final String FILE_COMPRESSION_START = "fileCompressionStart";
    public static final String FILE_COMPRESSION_SUCCESS = "fileCompressionSuccess";
    public static final String FILE_COMPRESSION_ERROR = "fileCompressionError";
    /**
     * Saving media to the device, then marking it as added and as queued in the upload collection.
     */
    public static final String SAVE_MEDIA_ON_DEVICE = "savingMediaToCameraRoll";
    public static final String MEDIA_FILE_ADDED = "mediaFileAdded";
    public static final String ADDED_TO_UPLOAD_COLLECTION = "addedMediaToUploadCollection";
    /**
     * Filestack, AWS and the server each have their own started, process and error names, so the
     * log shows which upload target a step belongs to.
     */
    public static final String MEDIA_UPLOAD_FILESTACK_STARTED = "mediaUploadFilestackStarted";
    public static final String MEDIA_UPLOAD_FILESTACK_PROCESS = "mediaUploadFilestackProcess";
    public static final String MEDIA_UPLOAD_FILESTACK_ERROR = "mediaUploadFilestackError";
    public static final String MEDIA_UPLOAD_AWS_STARTED = "mediaUploadAWSStarted";
    public static final String MEDIA_UPLOAD_AWS_PROCESS = "mediaUploadAWSProcess";
    public static final String MEDIA_UPLOAD_AWS_ERROR = "mediaUploadAWSError";
    public static final String MEDIA_UPLOAD_SERVER_STARTED = "mediaUploadServerStarted";
    public static final String MEDIA_UPLOAD_SERVER_PROCESS = "mediaUploadServerProcess";
    public static final String MEDIA_UPLOAD_SERVER_ERROR = "mediaUploadServerError";
    /**
     * Steps specific to Filestack: preparing the file and a successful upload.
     */
    public static final String PREPARE_FILE_FOR_FILESTACK = "prepareFileForFileStack";
    public static final String UPLOAD_FILE_ON_FILESTACK_SUCCESS = "uploadFileOnFileStackSuccess";
    /**
     * Thread creation follows the same started, process and error pattern as the uploads.
     */
    public static final String THREAD_CREATION_STARTED = "threadCreationStarted";
    public static final String THREAD_CREATION_PROCESS = "threadCreationProcess";
    public static final String THREAD_CREATION_ERROR = "threadCreationError";
    /**
     * Sending a response: the send click, add-response outcomes that depend on what is included
     * (no files, only files, all questions), then attaching, sending and completion.
     */
    public static final String SEND_RESPONSE_CLICK = "sendResponseClick";
    public static final String ADD_RESPONSE_ERROR = "addResponseError";
    public static final String ADD_RESPONSE_PROCESS = "addResponseProcess";
    public static final String ADD_RESPONSE_WITHOUT_FILES = "addResponseWithoutFiles";
    public static final String ADD_RESPONSE_ONLY_FILES = "addResponseOnlyFiles";
    public static final String ADD_RESPONSE_WITH_ALL_QUESTIONS = "addResponseWithAllQuestions";
    public static final String RESPONSE_ATTACH_PROCESS = "responseAttachProcess";
    public static final String RESPONSE_SENDING_PROCESS = "responseSendingProcess";
    public static final String RESPONSE_SENDING_COMPLETE = "responseSendingComplete";



}
