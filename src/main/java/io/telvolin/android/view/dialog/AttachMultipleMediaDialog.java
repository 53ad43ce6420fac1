/*
 * Lets the user pick one of six media actions and forwards the choice, tagged with mQuestionId, to
 * an OnAttachMediaListener before dismissing. The actions are take or pick a photo, record or pick
 * a video, and record or pick audio. Six int fields set by setChooseParam travel through
 * onSaveInstanceState and onCreate as one array. In onViewCreated they decide which row pairs are
 * hidden, and they supply the extra arguments for the photo-pick, video-record and audio-record
 * callbacks. The listener is taken from the host in onAttach or given through the setter.
 */
package io.telvolin.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.telvolin.android.R;

/**
 * Bottom-sheet media chooser. Which rows it shows depends on setChooseParam, which must be called
 * before the view is created because onViewCreated reads the fields only once; they are kept in
 * the saved state.
 */
public class AttachMultipleMediaDialog extends AppCompatDialogFragment {

    /**
     * Bundle key of the six-int array; the order written in onSaveInstanceState must match the
     * indexes read back in onCreate.
     */
    private static final String CHOOSE_PARAMS = "chooseParams";

    @NonNull
    public static AttachMultipleMediaDialog newInstance() {
        return new AttachMultipleMediaDialog();
    }

    private int mQuestionId;
    private int mMediaTypeId;
    private int mImageCount;
    private int mVideoCount;
    private int mAudioCount;
    private int mCurrentVideoDuration;

    @Nullable
    private OnAttachMediaListener mOnAttachMediaListener;
    @BindView(R.id.attach_chooser_take_photo)
    LinearLayout mTakePhoto;
    @BindView(R.id.attach_chooser_pictures)
    LinearLayout mChooserPictures;
    @BindView(R.id.attach_chooser_take_video)
    LinearLayout mTakeVideo;
    @BindView(R.id.attach_chooser_video)
    LinearLayout mChooserVideo;
    @BindView(R.id.attach_chooser_rec_audio)
    LinearLayout mRecAudio;
    @BindView(R.id.attach_chooser_take_audio)
    LinearLayout mChooseAudio;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_media_attach, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so the fields keep the values from
        // setChooseParam; after recreation they come from the array.
        int[] params = savedInstanceState != null ? savedInstanceState.getIntArray(CHOOSE_PARAMS) : null;
        if (params != null) setChooseParam(params[0], params[1], params[2], params[3], params[4], params[5]);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Order is questionId, mediaTypeId, imageCount, videoCount, audioCount,
        // currentVideoDuration, matching params[0] to params[5] in onCreate.
        outState.putIntArray(CHOOSE_PARAMS, new int[]{mQuestionId, mMediaTypeId, mImageCount, mVideoCount,
                mAudioCount, mCurrentVideoDuration});
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getActivity(), getTheme());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each numbered type keeps one pair of rows: 2 leaves the photo rows, 3 the video rows,
        // and 4 and 5 the audio rows. Any other value, including the default 0, keeps all rows
        // except those the two checks below hide.
        switch (mMediaTypeId) {
            case 2:
                hideVideoChooser();
                hideAudioChooser();
                break;
            case 3:
                hideImageChooser();
                hideAudioChooser();
                break;
            case 4:
            case 5:
                hideVideoChooser();
                hideImageChooser();
                break;
            default:
                // Once one or more videos are counted, both video rows are hidden; for example
                // videoCount 1 hides them and 0 keeps them.
                if (mVideoCount >= 1) {
                    hideVideoChooser();
                }
                // -1 is what the five-argument setChooseParam stores, so calling that overload
                // hides the audio rows in the default case.
                if (mQuestionId == -1) {
                    hideAudioChooser();
                }
                break;
        }
    }

    /**
     * Each hide method sets both rows of a pair to GONE, so a pair is never half shown; the
     * methods need the views bound in onCreateView.
     */
    private void hideImageChooser() {
        mTakePhoto.setVisibility(View.GONE);
        mChooserPictures.setVisibility(View.GONE);
    }

    private void hideVideoChooser() {
        mTakeVideo.setVisibility(View.GONE);
        mChooserVideo.setVisibility(View.GONE);
    }

    private void hideAudioChooser() {
        mRecAudio.setVisibility(View.GONE);
        mChooseAudio.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAttachMediaListener) {
            mOnAttachMediaListener = (OnAttachMediaListener) context;
        }
    }

    public void setChooseParam(int questionId, int mediaTypeId, int imageCount, int videoCount, int audioCount, int currentVideoDuration) {
        mQuestionId = questionId;
        mMediaTypeId = mediaTypeId;
        mImageCount = imageCount;
        mVideoCount = videoCount;
        mAudioCount = audioCount;
        mCurrentVideoDuration = currentVideoDuration;
    }

    /**
     * Overload without a question id: mQuestionId becomes -1, which every callback then passes on.
     */
    public void setChooseParam(int mediaTypeId, int imageCount, int videoCount, int audioCount, int currentVideoDuration) {
        setChooseParam(-1, mediaTypeId, imageCount, videoCount, audioCount, currentVideoDuration);
    }

    public void setOnAttachMediaListener(@Nullable OnAttachMediaListener onAttachMediaListener) {
        mOnAttachMediaListener = onAttachMediaListener;
    }

    @OnClick(R.id.attach_chooser_take_photo)
    public void onMakePhotoClick() {
        if (mOnAttachMediaListener != null) {
            mOnAttachMediaListener.onTakePhoto(mQuestionId);
        }
        dismiss();
    }

    @OnClick(R.id.attach_chooser_pictures)
    public void onChoosePhoto() {
        if (mOnAttachMediaListener != null) {
            // Passes how many more items may be picked under a combined limit of 10 images and
            // videos; with 3 images and 2 videos this is 10 - 5 = 5.
            mOnAttachMediaListener.onChoosePhoto(mQuestionId, 10 - (mImageCount + mVideoCount));
        }
        dismiss();
    }

    @OnClick(R.id.attach_chooser_take_video)
    public void onRecVideoClick() {
        if (mOnAttachMediaListener != null) {
            mOnAttachMediaListener.onRecVideo(mQuestionId, mCurrentVideoDuration);
        }
        dismiss();
    }

    @OnClick(R.id.attach_chooser_video)
    public void onPickVideoClick() {
        if (mOnAttachMediaListener != null) {
            mOnAttachMediaListener.onChooseVideo(mQuestionId);
        }
        dismiss();
    }

    @OnClick(R.id.attach_chooser_rec_audio)
    public void onRecAudioClick() {
        if (mOnAttachMediaListener != null) {
            mOnAttachMediaListener.onRecAudio(mQuestionId, mCurrentVideoDuration);
        }
        dismiss();
    }

    @OnClick(R.id.attach_chooser_take_audio)
    public void onPickAudioClick() {
        if (mOnAttachMediaListener != null) {
            mOnAttachMediaListener.onChooseAudio(mQuestionId);
        }
        dismiss();
    }

    /**
     * Callbacks for the six rows; each receives the question id set through setChooseParam, or -1
     * from the five-argument overload.
     */
    public interface OnAttachMediaListener {
        void onTakePhoto(int questionId);

        void onChoosePhoto(int questionId, int mediaImageCount);

        void onRecVideo(int questionId, int mediaVideoDuration);

        void onChooseVideo(int questionId);

        void onRecAudio(int questionId, int duration);

        void onChooseAudio(int questionId);
    }
}
