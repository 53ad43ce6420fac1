/*
 * Shows a media-upload question: a button that asks the host to pick media, a grid of the chosen
 * items, and an error line. initAdapter sets the media type, the minimum count and the cap the add
 * button respects. The host feeds picks back through addMedia, and each list change reported by
 * the adapter rechecks whether more can be added. Click and auto-respond callbacks receive the
 * same six-value Integer array built from the current adapter counts, and saveData and restoreData
 * move the adapter's list in and out of a Draft keyed by the question id.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.android.view.adapter.UploadMediaAdapter;
import io.telvolin.domain.model.response.AddMediaData;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class UploadMediaView extends AbsQuestionView implements QuestionViewDataHolder {

    /**
     * Cap for type 2 and for any unmatched type; types 3, 4 and 5 all use
     * MAX_VIDEO_SELECTED_COUNTER, so audio shares the video cap.
     */
    public static final int   DEFAULT_MAX_SELECTED_COUNTER = 10;
    public static final int   MAX_VIDEO_SELECTED_COUNTER   = 2;
    public static final int   COLUMNS_NUMBER               = 2;
    /**
     * Recording limit passed to callbacks until initAdapter overwrites it; 2 * 60 gives 120.
     */
    public static final int   DEFAULT_VIDEO_DURATION       = 2 * 60;

    @BindView(R.id.btnAddMedia) HatchTankButton mAddMediaBtn;
    @BindView(R.id.recyclerView)                RecyclerView    mRecyclerView;
    @BindView(R.id.content)                     LinearLayout    mContent;
    @BindView(R.id.text_error)                  TextView        mError;

    protected Consumer<Integer[]> mClickAddMediaAction;
    protected Consumer<Integer[]> mAutoRespondQuestionAction;
    /**
     * Created in onViewCreated; nearly every method dereferences it, so none of them may run
     * before that.
     */
    protected UploadMediaAdapter mAdapter;
    protected int mUploadMediaType;
    protected int mMinSelectCount;
    /**
     * Set only by initAdapter; it stays 0 before that, and checkCountValid then makes the button
     * unavailable for any count.
     */
    protected int mMaxSelectCount;
    protected int mMaxRecordingTime = DEFAULT_VIDEO_DURATION;


    public UploadMediaView(@NonNull Context context) {
        super(context);
    }

    public UploadMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    @Override
    Draft saveData() {
        // The draft holds only the adapter's list; type, minimum and cap are not stored and come
        // from initAdapter.
        Draft draft = new Draft(mQuestionId);
        draft.setUploadMediaData(mAdapter.getData());
        return draft;
    }

    @Override
    void restoreData(Draft draft) {
        mAdapter.setData(draft.getUploadMediaData());
    }

    @Override
    protected void onViewCreated() {
        mAdapter = new UploadMediaAdapter();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS_NUMBER));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Also stores the minimum used by isValid and by the error text. It writes the button text
     * directly, so the views must already be bound.
     */
    public void initAdapter(int uploadMediaType, int minSelectCount, int maxRecordingTime) {
        mUploadMediaType = uploadMediaType;
        mMinSelectCount = minSelectCount;
        mMaxRecordingTime = maxRecordingTime;
        // Media type: 2 = image, 3 = video, 4 and 5 = audio, anything else = any media
        switch (mUploadMediaType) {
            case 2: {
                mMaxSelectCount = DEFAULT_MAX_SELECTED_COUNTER;
                mAddMediaBtn.setButtonText(R.string.response_btn_add_image);
                break;
            }
            case 3: {
                mMaxSelectCount = MAX_VIDEO_SELECTED_COUNTER;
                mAddMediaBtn.setButtonText(R.string.response_title_select_video);
                break;
            }
            case 4:
            case 5: {
                mMaxSelectCount = MAX_VIDEO_SELECTED_COUNTER;
                mAddMediaBtn.setButtonText(R.string.response_title_select_audio);
                break;
            }
            default: {
                mMaxSelectCount = DEFAULT_MAX_SELECTED_COUNTER;
                mAddMediaBtn.setButtonText(R.string.response_btn_add_media);
            }
        }
    }

    @Override
    public void showAutoRespondQuestion() {
        // With no auto-respond action set, nothing happens and no error is shown.
        if (mAutoRespondQuestionAction == null) return;
        try {
            // Array order: question id, media type, image, video and audio counts, then the
            // recording limit; an exception from the consumer is turned into the error display.
            mAutoRespondQuestionAction.accept(new Integer[]{
                    mQuestionId, mUploadMediaType, mAdapter.getImageFilesCount(), mAdapter.getVideoFileCount(),
                    mAdapter.getAudioFileCount(), mMaxRecordingTime
            });
        } catch (Exception e) {
            showError(getContext().getString(R.string.unexpected_error));
        }
    }

    public void addMedia(@NonNull AddMediaData data) {
        // Clears any visible error before adding, since the new pick may now meet the minimum.
        showError(null);
        mAdapter.addData(data);
    }

    public void setClickAddMediaAction(@Nullable Consumer<Integer[]> action) {
        mClickAddMediaAction = action;
        // Fields are read at click time, so the counts match the current list. The layout is the
        // same as in showAutoRespondQuestion. With no action set, the click is ignored.
        mAddMediaBtn.onResume(() -> {
            if (mClickAddMediaAction != null) mClickAddMediaAction.accept(new Integer[]{
                    mQuestionId, mUploadMediaType, mAdapter.getImageFilesCount(), mAdapter.getVideoFileCount(),
                    mAdapter.getAudioFileCount(), mMaxRecordingTime
            });
        });
    }

    public void setMediaClickListener(@Nullable BiConsumer<List<AddMediaData>, Integer> action) {
        mAdapter.setItemClickAction(action);
    }

    public void setChangeMediaListAction(@Nullable BiConsumer<Integer, List<AddMediaData>> action) {
        // The wrapper runs checkCountValid after every list change even when action is null, so
        // the add button tracks the count.
        mAdapter.setChangeMediaListAction((questionId, data) -> {
            if (action != null) {
                action.accept(questionId, data);
            }
            checkCountValid();
        });
    }

    public void setAutoRespondQuestionAction(Consumer<Integer[]> autoRespondQuestionAction) {
        mAutoRespondQuestionAction = autoRespondQuestionAction;
    }

    @Override
    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
        mAdapter.setQuestionId(mQuestionId);
    }

    @Override
    public int getQuestionId() {
        return mQuestionId;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_add_media;
    }

    @Override
    public boolean isValid() {
        // Optional questions are always valid. For a required one with minimum 3 and 2 files this
        // is false; with 3 files it depends on the adapter's own isValid.
        return !mIsRequired || (mAdapter.isValid() && mAdapter.getFilesCount() >= mMinSelectCount);
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void showError(@Nullable String error) {
        // Only the argument's emptiness is used: null or "" hides the error and restores the
        // normal background. The text is always rebuilt from the media type and mMinSelectCount,
        // e.g. type 3 with minimum 1 formats the video string with 1.
        mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
        mContent.setBackground(TextUtils.isEmpty(error) ? mNormalBg : mErrorBg);
        String text;
        switch (mUploadMediaType) {
            case 2: {
                text = getContext().getString(R.string.error_question_type_9_photo, mMinSelectCount);
                break;
            }
            case 3: {
                text = getContext().getString(R.string.error_question_type_9_video, mMinSelectCount);
                break;
            }
            case 4:
            case 5: {
                text = getContext().getString(R.string.error_question_type_9_audio, mMinSelectCount);
                break;
            }
            default: {
                text = getContext().getString(R.string.error_question_type_9_both, mMinSelectCount);
            }
        }

        mError.setText(text);
    }

    public void checkCountValid() {
        // Strictly less than: for type 3 the cap is 2, so after the second file the button becomes
        // unavailable, and removing one makes it available again.
        mAddMediaBtn.setIsAvailable(mAdapter.getFilesCount() < mMaxSelectCount);
    }

}
