/*
 * Lets a response screen attach media to a question: it checks camera, storage or recording
 * permissions, opens the camera, a picker, the audio recorder or the screen-capture consent
 * screen, and turns each returned file into an AddMediaData passed to onMediaAdded. Each on* entry
 * point first stores the question id and its options in the mCurrent* fields, then either
 * dispatches at once or requests permissions, and onRequestPermissionsResult replays the dispatch
 * from those fields. Results return through onActivityResult, which routes by request code into
 * addMedia, where images are compressed and large videos may be. The stored path and question id
 * go into the instance state, so a result still finds its file and question after the fragment is
 * recreated. Subclasses supply the layout and presenter and can hook onMediaAdded,
 * onReceiveUploadAction and onScreenRecordPermissionGranted.
 */
package io.telvolin.android.view.fragment.response;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import io.telvolin.android.R;
import io.telvolin.android.app.Analytics;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.presenter.response.BaseResponsePresenter;
import io.telvolin.android.receiver.ResponseReceiver;
import io.telvolin.android.util.AudioRecorder;
import io.telvolin.android.util.FileUtils;
import io.telvolin.android.util.IntentFactory;
import io.telvolin.android.util.PermissionUtils;
import io.telvolin.android.util.VideoCompressorHelper;
import io.telvolin.android.view.BaseQuestionView;
import io.telvolin.android.view.activity.MediaActivity;
import io.telvolin.android.view.activity.ResponseActivity;
import io.telvolin.android.view.dialog.AttachDialog;
import io.telvolin.android.view.dialog.AttachMultipleMediaDialog;
import io.telvolin.android.view.dialog.SessionExpiredDialog;
import io.telvolin.domain.model.response.AddMediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * P is built by newPresenter; the only calls made on it here are dispatchDestroy and
 * onClickAudioRec.
 */
public abstract class BaseResponseFragment<P extends BaseResponsePresenter> extends Fragment
        implements BaseQuestionView, AttachMultipleMediaDialog.OnAttachMediaListener {
    /**
     * Permission request codes 1 to 7 go to requestPermissions and return only through
     * onRequestPermissionsResult.
     */
    private static final int REQ_FOR_PERMISSION_CAMERA_FOR_IMAGE = 1;
    private static final int REQ_FOR_PERMISSION_CAMERA_FOR_VIDEO = 2;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it outlives the view;
     * each broadcast it receives is handed to onReceiveUploadAction.
     */
    ResponseReceiver mResponseReceiver;

    private static final int REQ_FOR_PERMISSION_STORAGE_FOR_IMAGE = 3;
    private static final int REQ_FOR_PERMISSION_STORAGE_FOR_VIDEO = 4;
    public static final int REQ_FOR_PERMISSION_FOR_SCREEN_RECORDING = 5;
    public static final int REQ_FOR_PERMISSION_FOR_AUDIO_RECORDING = 6;
    public static final int REQ_FOR_PERMISSION_STORAGE_FOR_AUDIO = 7;
    /**
     * Checked as a whole set both before the recorder opens and again in the permission callback,
     * rather than by reading grantResults.
     */
    public static final String[] MEDIA_RECORDING_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Activity result codes 3 to 9, used with startActivityForResult and the audio recorder and
     * matched one by one in onActivityResult.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 3;
    public static final int REQUEST_PICK_IMAGE = 4;
    public static final int REQUEST_VIDEO_CAPTURE = 5;
    public static final int REQUEST_PICK_VIDEO = 6;
    public static final int REQUEST_SCREEN_RECORD = 7;
    public static final int REQUEST_AUDIO_RECORD = 8;
    public static final int REQUEST_PICK_AUDIO = 9;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String CURRENT_MEDIA_PATH = "currentMediaPath";
    private static final String CURRENT_MEDIA_QUESTION_ID = "currentMediaQuestionId";
    public MediaProjectionManager mMediaProjectionManager;
    protected P mPresenter;
    /**
     * Maximum number of photos the picker may return; onChoosePhoto overwrites the default of 1,
     * and the storage-for-image permission callback reads it back.
     */
    protected int mCurrentChooseImageNumber = 1;
    protected String mCurrentMediaPath;
    protected int mCurrentMediaQuestionId;
    /**
     * Length limit in seconds given to the camera; 300 by default, set by onRecVideo before any
     * permission request and reused by the camera-for-video permission callback.
     */
    protected int mCurrentVideoDuration = 300;
    /**
     * Set by checkPermissionAndShowAudioRecorder so the permission callback passes the same
     * auto-start choice to the presenter.
     */
    protected boolean mIsAudioRecorderAutoStart;
    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getLayout();

    @NonNull
    protected abstract P newPresenter();

    @Override // android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayout(), container, false);
        // The binding is kept so onDestroyView can release the bound views.
        this.mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is rebuilt each time the view is, and is destroyed in onDestroyView, so
        // presenter calls are valid only between these two callbacks.
        this.mPresenter = newPresenter();
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        // The presenter is shut down before the views it may still touch are unbound.
        this.mPresenter.dispatchDestroy();
        this.mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera or recorder may outlive this fragment: its file and question come back here.
        if (savedInstanceState != null) {
            // getString gives null and getInt gives 0 when the keys were never saved.
            this.mCurrentMediaPath = savedInstanceState.getString(CURRENT_MEDIA_PATH);
            this.mCurrentMediaQuestionId = savedInstanceState.getInt(CURRENT_MEDIA_QUESTION_ID);
        }
        this.mResponseReceiver = new ResponseReceiver();
        this.mResponseReceiver.setOnReceiveAction(this::onReceiveUploadAction);
        // The receiver is registered on the activity, not the view, so uploads are still heard
        // while the view is torn down and rebuilt.
        if (getActivity() != null) {
            getActivity().registerReceiver(this.mResponseReceiver, ResponseReceiver.getUploadIntentFilter());
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CURRENT_MEDIA_PATH, this.mCurrentMediaPath);
        // Saved so a camera or recorder result that arrives after recreation can still be matched
        // in onCreate.
        outState.putInt(CURRENT_MEDIA_QUESTION_ID, this.mCurrentMediaQuestionId);
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        if (getActivity() != null && this.mResponseReceiver != null) {
            getActivity().unregisterReceiver(this.mResponseReceiver);
        }
        super.onDestroy();
    }

    /**
     * Does nothing here; subclasses override it to react to upload broadcasts.
     */
    protected void onReceiveUploadAction(Intent intent) {
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission codes reuse some of the REQUEST_* numbers, but they arrive through
        // onRequestPermissionsResult, so the two sets never collide.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            // The picker may return several paths; each becomes its own addMedia call for the same
            // question, so three selected photos give three onMediaAdded reports.
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String path : photos) {
                    addMedia(this.mCurrentMediaQuestionId, MediaType.IMAGE, Uri.fromFile(new File(path)));
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The camera wrote to the path stored by dispatchTakePictureIntent, so the file is
            // taken from mCurrentMediaPath and the returned intent is not read.
            addMedia(this.mCurrentMediaQuestionId, MediaType.IMAGE, Uri.fromFile(new File(this.mCurrentMediaPath)));
        } else if (requestCode == REQUEST_PICK_VIDEO && resultCode == Activity.RESULT_OK) {
            // A picked video comes back as a Uri in the result data, which addMedia resolves to a
            // file path.
            addMedia(this.mCurrentMediaQuestionId, MediaType.VIDEO, data.getData());
        } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
            addMedia(this.mCurrentMediaQuestionId, MediaType.VIDEO, Uri.fromFile(new File(this.mCurrentMediaPath)));
        } else if (requestCode == REQUEST_SCREEN_RECORD && resultCode == Activity.RESULT_OK) {
            // REQUEST_SCREEN_RECORD here is the screen-capture consent result, not a media item.
            // Subclasses handle it.
            onScreenRecordPermissionGranted(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_AUDIO_RECORD && resultCode == Activity.RESULT_OK) {
            // The recorder wrote to the file that dispatchRecAudio stored in mCurrentMediaPath.
            addMedia(this.mCurrentMediaQuestionId, MediaType.AUDIO, Uri.fromFile(new File(this.mCurrentMediaPath)));
        } else if (requestCode == REQUEST_PICK_AUDIO && resultCode == Activity.RESULT_OK) {
            addMedia(this.mCurrentMediaQuestionId, MediaType.AUDIO, data.getData());
        }
    }

    /**
     * Does nothing here; the data intent holds the screen-capture consent that a subclass needs.
     */
    protected void onScreenRecordPermissionGranted(int requestCode, int resultCode, Intent data) {
    }

    @Override // android.support.v4.app.Fragment
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each case repeats the action that was blocked in the matching on* method. It relies on
        // mCurrentMediaQuestionId and the other mCurrent* fields still holding the values stored
        // before the permission request. Only grantResults[0] is checked, so for multi-permission
        // requests only the first listed permission decides, except for the audio recorder, which
        // needs every one of its permissions.
        switch (requestCode) {
            case REQ_FOR_PERMISSION_CAMERA_FOR_IMAGE:
                if (PermissionUtils.isGranted(grantResults)) {
                    try {
                        dispatchTakePictureIntent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQ_FOR_PERMISSION_CAMERA_FOR_VIDEO:
                if (PermissionUtils.isGranted(grantResults)) {
                    try {
                        dispatchTakeVideoIntent(this.mCurrentVideoDuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Reuses the photo count stored by onChoosePhoto, so the picker opens with the same
            // limit as the first attempt.
            case REQ_FOR_PERMISSION_STORAGE_FOR_IMAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        dispatchChoosePictureIntent(this.mCurrentChooseImageNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQ_FOR_PERMISSION_STORAGE_FOR_VIDEO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        dispatchChooseVideoIntent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQ_FOR_PERMISSION_FOR_SCREEN_RECORDING:
                // Screen capture needs MediaProjection, available from API 21
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // mMediaProjectionManager must already be set through
                    // createScreenCaptureIntent. The capture result returns with
                    // REQUEST_SCREEN_RECORD and is passed to onScreenRecordPermissionGranted.
                    startActivityForResult(this.mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_RECORD);
                }
                break;
            case REQ_FOR_PERMISSION_FOR_AUDIO_RECORDING:
                // The whole recording permission set is read back from the activity, so a grant
                // counts only if all three permissions are now held.
                if (PermissionUtils.isGranted(getActivity(), MEDIA_RECORDING_PERMISSIONS)) {
                    this.mPresenter.onClickAudioRec(this.mCurrentMediaQuestionId, this.mIsAudioRecorderAutoStart);
                }
                break;
            // Reopens the audio picker for the question stored by onChooseAudio.
            case REQ_FOR_PERMISSION_STORAGE_FOR_AUDIO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchChooseAudio();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTakePhoto(int questionId) {
        try {
            this.mCurrentMediaQuestionId = questionId;
            if (PermissionUtils.isGranted(getActivity(), CAMERA_PERMISSIONS)) {
                dispatchTakePictureIntent();
            } else {
                requestPermissions(CAMERA_PERMISSIONS, REQ_FOR_PERMISSION_CAMERA_FOR_IMAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUnexpectedError();
        }
    }

    @Override
    public void onChoosePhoto(int questionId, int photoCount) {
        try {
            this.mCurrentMediaQuestionId = questionId;
            this.mCurrentChooseImageNumber = photoCount;
            if (PermissionUtils.isGranted(getActivity(), STORAGE_PERMISSIONS)) {
                dispatchChoosePictureIntent(this.mCurrentChooseImageNumber);
            } else {
                requestPermissions(STORAGE_PERMISSIONS, REQ_FOR_PERMISSION_STORAGE_FOR_IMAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUnexpectedError();
        }
    }

    @Override
    public void onRecVideo(int questionId, int videoDuration) {
        try {
            this.mCurrentMediaQuestionId = questionId;
            this.mCurrentVideoDuration = videoDuration;
            if (PermissionUtils.isGranted(getActivity(), CAMERA_PERMISSIONS)) {
                dispatchTakeVideoIntent(videoDuration);
            } else {
                requestPermissions(CAMERA_PERMISSIONS, REQ_FOR_PERMISSION_CAMERA_FOR_VIDEO);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUnexpectedError();
        }
    }

    @Override
    public void onChooseVideo(int questionId) {
        try {
            this.mCurrentMediaQuestionId = questionId;
            if (PermissionUtils.isGranted(getActivity(), STORAGE_PERMISSIONS)) {
                dispatchChooseVideoIntent();
            } else {
                requestPermissions(STORAGE_PERMISSIONS, REQ_FOR_PERMISSION_STORAGE_FOR_VIDEO);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUnexpectedError();
        }
    }

    @Override
    public void onRecAudio(int questionId, int audioDuration) {
        checkPermissionAndShowAudioRecorder(questionId, false);
    }

    @Override
    public void onChooseAudio(int questionId) {
        try {
            this.mCurrentMediaQuestionId = questionId;
            if (PermissionUtils.isGranted(getActivity(), STORAGE_PERMISSIONS)) {
                dispatchChooseAudio();
            } else {
                requestPermissions(STORAGE_PERMISSIONS, REQ_FOR_PERMISSION_STORAGE_FOR_AUDIO);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUnexpectedError();
        }
    }

    /**
     * Stores the question and auto-start flag so the permission callback
     * (REQ_FOR_PERMISSION_FOR_AUDIO_RECORDING) can repeat the same presenter call after a grant.
     */
    public void checkPermissionAndShowAudioRecorder(int questionId, boolean autoStart) {
        try {
            this.mCurrentMediaQuestionId = questionId;
            this.mIsAudioRecorderAutoStart = autoStart;
            if (PermissionUtils.isGranted(getActivity(), MEDIA_RECORDING_PERMISSIONS)) {
                this.mPresenter.onClickAudioRec(this.mCurrentMediaQuestionId, this.mIsAudioRecorderAutoStart);
            } else {
                requestPermissions(MEDIA_RECORDING_PERMISSIONS, REQ_FOR_PERMISSION_FOR_AUDIO_RECORDING);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUnexpectedError();
        }
    }

    /**
     * Resolves the Uri to a file path and reports it by type: audio at once, video at once or
     * after compression, and images after compression, so onMediaAdded may run later on a callback
     * rather than before this returns.
     */
    private void addMedia(final int questionId, final int type, final Uri uri) {
        // A result that arrives while the fragment has no activity is dropped without a message.
        if (getActivity() == null) {
            return;
        }
        try {
            // A null path, when the Uri cannot be resolved to a file, ends with the
            // unexpected-error message and no media is added.
            String realPath = FileUtils.getPath(getActivity(), uri);
            File mediaFile = realPath != null ? new File(realPath) : null;
            if (mediaFile == null) {
                showError(R.string.unexpected_error);
                return;
            }
            switch (type) {
                case MediaType.VIDEO:
                    // A video that needs no compression is reported with its own path and byte
                    // length.
                    if (!VideoCompressorHelper.needCompressVideo(realPath)) {
                        onMediaAdded(new AddMediaData(type, realPath, (int) mediaFile.length()), questionId);
                        return;
                    }
                    // Otherwise the compressed copy goes to a new video file, and that file, not
                    // the source, is what gets reported.
                    final File outputVideoFile = FileUtils.createVideoFile(getActivity());
                    // The length is read in the success callback, after compression has filled the
                    // output file; on failure the unexpected-error message is shown.
                    VideoCompressorHelper.compress(getActivity(), realPath, outputVideoFile.getPath(),
                            () -> onMediaAdded(new AddMediaData(type, outputVideoFile.getPath(),
                                    (int) outputVideoFile.length()), questionId),
                            this::showUnexpectedError);
                    return;
                case MediaType.IMAGE:
                    // Compression runs through the returned stream. On error the trace is printed,
                    // onMediaAdded is not called and the unexpected-error message shows.
                    FileUtils.compressImage(getContext(), mediaFile).doOnError(Throwable::printStackTrace)
                            .doOnNext(compressedFile -> onMediaAdded(new AddMediaData(type, compressedFile.getPath(),
                                    (int) compressedFile.length()), questionId))
                            .subscribe(compressedFile -> { }, error -> showUnexpectedError());
                    return;
                // Any other type, the value 3 included, returns without adding media or showing a
                // message.
                case 3:
                default:
                    return;
                case MediaType.AUDIO:
                    // Audio is reported as is, with no compression step.
                    onMediaAdded(new AddMediaData(type, realPath, (int) mediaFile.length()), questionId);
                    return;
            }
        } catch (Exception e) {
            // Errors from resolving the path, creating the output file or starting compression all
            // end here with the unexpected-error message.
            e.printStackTrace();
            showUnexpectedError();
        }
    }

    /**
     * Only sends the analytics event here; an override that still wants the event must call super.
     */
    protected void onMediaAdded(AddMediaData addMediaData, int questionId) {
        Analytics.sendEvent("addedMediaToUploadCollection", new Analytics.AdditionalInfo("questionId", questionId).addMediaData(addMediaData));
    }

    /**
     * Despite its name it only stores the manager; it must run before the screen-recording
     * permission result, which uses the stored manager.
     */
    protected void createScreenCaptureIntent(MediaProjectionManager mediaProjectionManager) {
        this.mMediaProjectionManager = mediaProjectionManager;
    }

    /**
     * Opens the attach dialog with the per-type limits and duration, and sets this fragment as its
     * listener, so the user's choice returns through the on* entry points.
     */
    protected void showChooseMedia(int questionId, int mediaType, int imageCount, int videoCount, int audioCount, int videoDuration) {
        if (getActivity() != null) {
            AttachMultipleMediaDialog dialog = AttachMultipleMediaDialog.newInstance();
            dialog.setChooseParam(questionId, mediaType, imageCount, videoCount, audioCount, videoDuration);
            dialog.setOnAttachMediaListener(this);
            dialog.show(getActivity().getSupportFragmentManager(), AttachDialog.class.getSimpleName());
        }
    }

    /**
     * The factory returns the camera intent with its target file path; the path is stored before
     * launch so onActivityResult can find the photo. With no intent, nothing starts and no message
     * is shown.
     */
    protected void dispatchTakePictureIntent() throws Exception {
        Pair<Intent, String> intentData = IntentFactory.dispatchTakePictureIntent(getActivity());
        if (intentData != null && intentData.first != null) {
            this.mCurrentMediaPath = intentData.second;
            startActivityForResult(intentData.first, REQUEST_IMAGE_CAPTURE);
            Analytics.sendEvent("cameraImageCaptureProcessing");
        }
    }

    /**
     * Same flow as dispatchTakePictureIntent, with the length limit in seconds handed to the
     * factory.
     */
    protected void dispatchTakeVideoIntent(int videoDurationInSeconds) throws Exception {
        Pair<Intent, String> intentData = IntentFactory.dispatchTakeVideoIntent(getActivity(), videoDurationInSeconds);
        if (intentData != null && intentData.first != null) {
            this.mCurrentMediaPath = intentData.second;
            startActivityForResult(intentData.first, REQUEST_VIDEO_CAPTURE);
            Analytics.sendEvent("cameraVideoCaptureProcessing");
        }
    }

    protected void dispatchChoosePictureIntent(int imageNumber) throws Exception {
        // The picker returns its selection with REQUEST_PICK_IMAGE as a "SELECTED_PHOTOS" string
        // list.
        // The camera option is hidden, so only existing images are picked.
        PhotoPicker.builder().setPhotoCount(imageNumber).setShowCamera(false).setPreviewEnabled(false).start(getActivity(), this, REQUEST_PICK_IMAGE);
        Analytics.sendEvent("galleryImagePickProcessing");
    }

    protected void dispatchChooseVideoIntent() throws Exception {
        // The picker intent is wrapped in a chooser titled with the same string, and the result
        // returns as REQUEST_PICK_VIDEO with a Uri in the data.
        Intent intent = IntentFactory.pickMedia(getActivity(), R.string.response_title_select_video, "video/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.response_title_select_video)), REQUEST_PICK_VIDEO);
        Analytics.sendEvent("galleryVideoPickProcessing");
    }

    /**
     * Records into a new file, and the result returns with REQUEST_AUDIO_RECORD, which
     * onActivityResult reads back from mCurrentMediaPath. If no file can be created, the recorder is not opened and
     * mCurrentMediaPath becomes null.
     */
    private void dispatchRecAudio(@Nullable String questionHeaderText, boolean autoStart) {
        // A new empty file is made for each recording, so a stored path from an earlier capture is
        // replaced.
        File file = FileUtils.createAudioFile(getActivity());
        int color = getResources().getColor(R.color.colorPrimaryDark);
        this.mCurrentMediaPath = file != null ? file.getAbsolutePath() : null;
        if (this.mCurrentMediaPath != null) {
            // Records from the microphone in stereo at 48 kHz with the screen kept on, and shows
            // the question text in the recorder.
            AudioRecorder.with(getActivity()).setFilePath(this.mCurrentMediaPath).setColor(color).setRequestCode(REQUEST_AUDIO_RECORD).setSource(AudioSource.MIC).setChannel(AudioChannel.STEREO).setSampleRate(AudioSampleRate.HZ_48000).setAutoStart(autoStart).setKeepDisplayOn(true).setQuestionText(questionHeaderText).record();
        }
    }

    private void dispatchChooseAudio() {
        // The result returns as REQUEST_PICK_AUDIO with a Uri in the data, which addMedia
        // resolves.
        Intent intent = IntentFactory.pickMedia(getActivity(), R.string.response_title_select_audio, "audio/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.response_title_select_audio)), REQUEST_PICK_AUDIO);
    }

    /**
     * Opens the viewer that matches the item's type; position must be a valid index into items,
     * because list access throws otherwise.
     */
    protected void showMedia(@Nullable List<AddMediaData> items, int position) {
        if (items == null || getActivity() == null) {
            return;
        }
        AddMediaData item = items.get(position);
        switch (item.getMediaType()) {
            case MediaType.VIDEO:
                startActivity(IntentFactory.openVideo(getActivity(), item.getPath()));
                return;
            case MediaType.IMAGE:
                ArrayList<String> path = new ArrayList<>();
                path.add(item.getPath());
                // The image viewer gets a one-item list and starts at index 0.
                startActivity(MediaActivity.create(getActivity(), path, 0));
                return;
            case MediaType.AUDIO:
                startActivity(IntentFactory.openAudio(getActivity(), item.getPath()));
                return;
            default:
                return;
        }
    }

    @Override
    public void showErrorMessage(@Nullable String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void showNetworkError() {
        showError(R.string.network_error);
    }

    @Override
    public void showUnexpectedError() {
        showError(R.string.unexpected_error);
    }

    @Override
    public void showAudioRecorder(@Nullable String questionHeaderText, boolean autoStart) {
        // The entry point that actually opens the recorder, reached after the presenter has
        // handled onClickAudioRec.
        dispatchRecAudio(questionHeaderText, autoStart);
    }

    @Override
    public void showSessionExpired() {
        // No dialog is shown when the fragment is detached, since there is then no fragment
        // manager to show it with.
        if (getActivity() == null) {
            return;
        }
        SessionExpiredDialog.create().show(getFragmentManager());
    }

    protected void showError(@StringRes int messageResId) {
        // Resolves the string resource and passes it to the String overload.
        showError(getString(messageResId));
    }

    protected void showError(@Nullable String errorMessage) {
        // The host activity must be a ResponseActivity, or the cast throws; when detached, the
        // message is dropped.
        ResponseActivity activity = (ResponseActivity) getActivity();
        if (activity != null) {
            activity.showError(errorMessage);
        }
    }
}
