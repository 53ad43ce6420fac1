/*
 * Lets the user rank a set of options in a list driven by RankingAdapter, with a reset button and
 * an optional other option filled in through a text dialog. The adapter reports each new order
 * through onRankingListChanged, which stores it in mRankingItems, forwards it to the consumer from
 * setRankingItemsChanged and clears the error. isValid and showError check that list's size
 * against the bounds from setMinMaxSelectCount. Those bounds must be set before setData and
 * restoreData, because both pass the maximum to the adapter. Tapping a selected other item opens
 * the dialog, whose done and cancel callbacks update or unselect that item in the adapter.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.android.view.adapter.RankingAdapter;
import io.telvolin.android.view.dialog.TextDataDialog;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

public class RankingQuestionView extends AbsQuestionView implements RankingAdapter.OnRankingChangeListener,
    TextDataDialog.TextDataDialogListener {

    @BindView(R.id.instruction) TextView mInstruction;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.btnReset) HatchTankButton mReset;
    @BindView(R.id.text_error) TextView mError;
    @BindView(R.id.error_bg) View mErrorView;

    protected RankingAdapter mAdapter;

    private BiConsumer<Integer, List<QuestionOptionsData>> mRankingItemsChanged;

    /**
     * The latest ranked list as reported by the adapter or a restored draft; setData does not
     * change it, and the bounds are judged on this list.
     */
    @NonNull private List<QuestionOptionsData> mRankingItems = new ArrayList<>();
    private int mMinSelectCount;
    private int mMaxSelectCount;

    public RankingQuestionView(@NonNull Context context) {
        super(context);
    }

    public RankingQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int def) {
        super(context, attrs, def);
    }

    @Nullable
    @Override
    Draft saveData() {
        Draft draft = new Draft(mQuestionId);
        // A draft is always returned, even with an empty ranking, and it reads the adapter's list
        // rather than mRankingItems.
        draft.setSelectedOptions(mAdapter.getRankingList());
        return draft;
    }

    @Override
    void restoreData(Draft saveData) {
        // A draft with no options leaves the current ranking untouched and notifies no one.
        if (saveData.getSelectedOptions() == null) return;
        mRankingItems = saveData.getSelectedOptions();
        mAdapter.setData(mRankingItems, mMaxSelectCount);
        accept();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_ranking_question;
    }

    @Override
    protected void onViewCreated() {
        mAdapter = new RankingAdapter();
        mAdapter.setRankingChangeListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // These replace the inherited backgrounds with the ranking drawables that showError
        // applies to mErrorView.
        mNormalBg = getResources().getDrawable(R.drawable.bg_ranking_normal);
        mErrorBg = getResources().getDrawable(R.drawable.bg_ranking_error);
        mReset.onResume(this::reset);
    }

    public void setMinMaxSelectCount(int min, int max) {
        mMinSelectCount = min;
        mMaxSelectCount = max;
    }

    public void setRankingItemsChanged(
        BiConsumer<Integer, List<QuestionOptionsData>> rankingItemsChanged) {
        mRankingItemsChanged = rankingItemsChanged;
    }

    @SuppressLint("StringFormatInvalid")
    public void setData(@NonNull List<QuestionOptionsData> data) {
        mInstruction.setText(
            getContext().getString(R.string.response_ranking_instruction, mMaxSelectCount));
        mAdapter.setData(data, mMaxSelectCount);
    }

    @Override
    public void onRankingListChanged(@NonNull List<QuestionOptionsData> newList) {
        mRankingItems = newList;
        accept();
        showError(null);
    }

    /**
     * Image items need no action here.
     */
    @Override public void onImageItemClicked(QuestionOptionsData optionsData) {
    }

    @Override
    public void onTextItemClicked(QuestionOptionsData optionsData) {
        // Only an other item that is already selected opens the dialog; unselected or ordinary
        // items are ignored.
        if (optionsData.getOptionId() == ContentView.ADDITIONAL_FIELD_ID && optionsData.isSelected()) {
            onOtherItemClicked(optionsData);
        }
    }

    @Override public void onDoneFillingText(int questionId, String response) {
        mAdapter.onOtherItemFilled(response, isOtherFieldFilled(response));
    }

    @Override public void onCancelFillingText(int questionId, String response) {
        // The dialog is opened with -1 as its question id, which is the id this check matches
        // before unselecting the other item.
        if (questionId == -1) mAdapter.unselectOther();
    }

    private void onOtherItemClicked(QuestionOptionsData optionsData) {
        showError(null);
        // The cast requires the view's context to be an AppCompatActivity; any other context type
        // throws ClassCastException.
        AppCompatActivity context = (AppCompatActivity) getContext();
        TextDataDialog dialog = TextDataDialog.newInstance(-1,
                isOtherFieldFilled(optionsData.getOptionText()) ? optionsData.getOptionText() : null);
        dialog.setListener(this);
        dialog.show(context.getSupportFragmentManager(), TextDataDialog.class.getSimpleName());
    }

    private void accept() {
        // Without a consumer nothing is sent; a consumer's exception is printed, not thrown, so
        // callers of accept never see it.
        if (mRankingItemsChanged == null) return;
        try {
            mRankingItemsChanged.accept(mQuestionId, mRankingItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reset() {
        mAdapter.reset();
    }

    @Override
    public boolean isValid() {
        // An optional question is always valid; a required one needs a ranking whose size lies
        // within the bounds.
        return !mIsRequired || isBoundsValid();
    }

    @Override
    public void showError(@Nullable String error) {
        if (error == null) {
            mError.setVisibility(View.GONE);
            mErrorView.setBackground(mNormalBg);
        } else {
            // Visibility follows the caller's text, so an empty string keeps the label hidden even
            // when a bounds message replaces it below.
            mError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
            mErrorView.setBackground(mErrorBg);
            if (!isBoundsValid()) {
                // Example: min 3 and max 3 gives the single-count message with 3; min 1 and max 3
                // gives the range message with 1 and 3.
                if (mMinSelectCount == mMaxSelectCount) {
                    error = getContext().getString(R.string.error_question_type_10, mMaxSelectCount);
                } else {
                    error = getContext().getString(R.string.error_question_type_10_bounds,
                            mMinSelectCount, mMaxSelectCount);
                }
            }
        }
        mError.setText(error);
    }

    private boolean isBoundsValid() {
        // Both bounds are inclusive: with min 1 and max 3, rankings of 1, 2 or 3 items pass and 0
        // or 4 fail.
        return mRankingItems.size() >= mMinSelectCount && mRankingItems.size() <= mMaxSelectCount;
    }

    private boolean isOtherFieldFilled(String response) {
        // A null response or the placeholder text counts as not filled.
        return response != null
                && !response.equals(getContext().getString(R.string.response_default_other_text_box));
    }
}
