/*
 * Tracks one running recording in mRecorder and the last finished one in mRecordedFile.
 * initScreenRecorder must be called first: it fetches the MediaProjectionManager and installs the
 * button action, which either stops the running recording or hands the manager to the
 * capture-intent callback. The consent result then reaches onActivityResult from outside the view,
 * which creates a video file and a ScreenRecorder for it. setRecordedFile is where the answer
 * changes, used by both stopRecording and restoreData, and it forwards the file to the
 * screen-recorded action.
 */
package io.telvolin.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.util.FileUtils;
import io.telvolin.domain.model.response.AddMediaData;
import io.telvolin.stubs.screenrecorder.ScreenRecorder;
import io.reactivex.functions.BiConsumer;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import timber.log.Timber;

/**
 * Question type 50: the member records the screen. The button asks the screen for the capture
 * consent; once given, the recording starts, and the button pressed again stops it. The recording
 * is the answer (recording again replaces it) and goes to the screen-recorded action.
 */
public class ScreenRecorderQuestionView extends AbsQuestionView {

    @BindView(R.id.content) LinearLayout mContent;
    @BindView(R.id.btnRecord) HatchTankButton mRecordBtn;
    @BindView(R.id.tvRecording) TextView mRecording;
    @BindView(R.id.text_error) TextView mError;

    @Nullable
    private MediaProjectionManager mMediaProjectionManager;
    @Nullable
    private Action1<MediaProjectionManager> mOnCreateScreenCaptureIntent;
    @Nullable
    private BiConsumer<Integer, List<AddMediaData>> mScreenRecordedAction;
    /**
     * Set while recording.
     */
    @Nullable
    private ScreenRecorder mRecorder;
    @Nullable
    private AddMediaData mRecordedFile;

    public ScreenRecorderQuestionView(@NonNull Context context) {
        super(context);
    }

    public ScreenRecorderQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_question_video_recorder;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initScreenRecorder() {
        mMediaProjectionManager = (MediaProjectionManager) getContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // mRecorder doubles as the recording flag: non-null means a tap stops, null means a tap
        // asks for consent, which does nothing when no callback is set.
        mRecordBtn.onResume(() -> {
            if (mRecorder != null) {
                stopRecording();
            } else if (mOnCreateScreenCaptureIntent != null) {
                mOnCreateScreenCaptureIntent.call(mMediaProjectionManager);
            }
        });
    }

    public void setOnCreateScreenCaptureIntent(@Nullable Action1<MediaProjectionManager> onCreateScreenCaptureIntent) {
        mOnCreateScreenCaptureIntent = onCreateScreenCaptureIntent;
    }

    public void setOnScreenRecorded(@Nullable BiConsumer<Integer, List<AddMediaData>> screenRecordedAction) {
        mScreenRecordedAction = screenRecordedAction;
    }

    /**
     * The capture consent's answer, which QuestionsView hands on: given, the recording starts.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; a refused consent, or a result arriving while already
        // recording, leaves everything as it is.
        if (resultCode != Activity.RESULT_OK || mRecorder != null) return;
        File file = FileUtils.createVideoFile(getContext());
        // When no file could be created, an error shows and recording does not begin.
        if (file == null) {
            showError(getContext().getString(R.string.unexpected_error));
            return;
        }
        mRecorder = new ScreenRecorder(file);
        mRecordBtn.setButtonText(R.string.screen_recorder_stop);
        mRecording.setText(R.string.screen_recorder_recording);
    }

    private void stopRecording() {
        try {
            // Only reached from the button action, while mRecorder is set.
            File file = mRecorder.stop();
            setRecordedFile(new AddMediaData(MediaType.VIDEO, file.getPath(), (int) file.length()));
        } catch (IOException e) {
            Timber.e(e);
            showError(getContext().getString(R.string.unexpected_error));
        }
        // Cleared whether or not stop succeeded, so the next tap asks for consent again.
        mRecorder = null;
        mRecordBtn.setButtonText(R.string.screen_recorder_start);
    }

    private void setRecordedFile(@NonNull AddMediaData file) {
        mRecordedFile = file;
        // The label switches from the recording notice to the saved file's name.
        mRecording.setText(new File(file.getPath()).getName());
        showError(null);
        if (mScreenRecordedAction == null) return;
        try {
            // A failure in the listener is logged and does not undo the stored answer.
            mScreenRecordedAction.accept(mQuestionId, Collections.singletonList(file));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Nullable
    @Override
    Draft saveData() {
        // Nothing recorded yet means no draft at all.
        if (mRecordedFile == null) return null;
        Draft draft = new Draft(mQuestionId);
        draft.setUploadMediaData(Collections.singletonList(mRecordedFile));
        return draft;
    }

    @Override
    void restoreData(Draft draft) {
        List<AddMediaData> files = draft.getUploadMediaData();
        // Only the first stored file is used, and restoring also notifies the screen-recorded
        // action, as a fresh recording would.
        if (files != null && !files.isEmpty()) setRecordedFile(files.get(0));
    }

    @Override
    public boolean isValid() {
        // Valid when not required, or once a recording is stored.
        return !mIsRequired || mRecordedFile != null;
    }

    @Override
    public void showError(@Nullable String error) {
        mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
        // The error background goes on the content area, not the whole view; a null or empty
        // message counts as no error for both the text and the background.
        mContent.setBackground(TextUtils.isEmpty(error) ? mNormalBg : mErrorBg);
        mError.setText(error);
    }
}
