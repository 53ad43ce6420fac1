/*
 * mOptions is the single store of choice state: each option's selected flag is read by
 * getSelected, shown by showSelection and saved in drafts. addImages builds the grid, with tiles
 * tied to options by index, and every tap goes through onImageClicked, which updates the flags,
 * redraws the tiles' activated state and reports the selected list. Drafts restore by matching
 * options, then redraw and report the same way.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Image choice question: the options' images as tiles in rows of three. Mode 101 lets one image
 * be chosen, 102 several, up to the question's maximum when it has one. Every change of the
 * chosen images goes to the selection listener.
 */
public class SelectImagesQuestionView extends AbsQuestionView {

    /**
     * Any mode other than this counts as single choice.
     */
    private static final int MULTIPLE = 102;
    private static final int COLUMNS = 3;

    @BindView(R.id.images) LinearLayout mImages;
    @BindView(R.id.text_error) TextView mError;

    @Nullable private BiConsumer<Integer, List<QuestionOptionsData>> mImageSelectedAction;
    @NonNull private List<QuestionOptionsData> mOptions = new ArrayList<>();
    private boolean mIsMultiple;
    private int mMinSelect;
    private int mMaxSelect;

    public SelectImagesQuestionView(@NonNull Context context) {
        super(context);
    }

    public SelectImagesQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectImagesQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_select_images_question;
    }

    public void addImages(@NonNull QuestionsData questionsData, int mode) {
        mOptions = questionsData.getQuestionOptions();
        mIsMultiple = mode == MULTIPLE;
        mMinSelect = questionsData.getMinSelect();
        mMaxSelect = questionsData.getMaxSelect();
        // Paths line up with mOptions by index; an option without files gets a null path, and the
        // whole list is handed to each tile's preview.
        ArrayList<String> paths = new ArrayList<>();
        for (QuestionOptionsData option : mOptions) {
            paths.add(option.getFiles() == null ? null : option.getFiles().getFilePath());
        }
        LinearLayout row = null;
        for (int i = 0; i < mOptions.size(); i++) {
            // A new row starts every third option: seven options give rows of 3, 3 and 1, and the
            // last row keeps weight sum 3 so its single tile stays a third wide.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                mImages.addView(row);
            }
            QuestionOptionsData option = mOptions.get(i);
            // Copied so each lambda captures its own position.
            int position = i;
            ImageRankingItemView tile = new ImageRankingItemView(getContext());
            tile.setText(getContext().getString(R.string.select_images_mark));
            tile.bindImage(paths.get(i));
            tile.setPreviewAction(() -> tile.showPreview(paths, position));
            tile.setOnClickListener(v -> onImageClicked(option));
            // Zero width with weight 1 splits each row into equal thirds.
            row.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Shows any selected flags the options already carry.
        showSelection();
    }

    public void setImageSelectedAction(@Nullable BiConsumer<Integer, List<QuestionOptionsData>> imageSelectedAction) {
        mImageSelectedAction = imageSelectedAction;
    }

    @Nullable
    @Override
    Draft saveData() {
        Draft draft = new Draft(mQuestionId);
        draft.setSelectedOptions(getSelected());
        return draft;
    }

    @Override
    void restoreData(Draft draft) {
        List<QuestionOptionsData> selected = draft.getSelectedOptions();
        if (selected == null) return;
        for (QuestionOptionsData option : mOptions) {
            // Matching goes through List.contains, so it depends on the options' equals; options
            // absent from the draft are unselected.
            option.setSelected(selected.contains(option));
        }
        showSelection();
        accept();
    }

    @Override
    public boolean isValid() {
        // With minSelect 0 a required question still needs one image; with minSelect 2 it needs
        // two.
        return !mIsRequired || getSelected().size() >= Math.max(1, mMinSelect);
    }

    @Override
    public void showError(@Nullable String error) {
        mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
        mError.setText(error);
        setBackground(error == null ? mNormalBg : mErrorBg);
    }

    /**
     * A single choice replaces the earlier one; a further image past the maximum is refused.
     */
    private void onImageClicked(@NonNull QuestionOptionsData option) {
        // The state the tap asks for: the reverse of the current one.
        boolean isSelected = !option.isSelected();
        if (isSelected && !mIsMultiple) {
            // In single mode choosing an image clears all others; tapping the chosen image again
            // just unselects it.
            for (QuestionOptionsData other : mOptions) {
                other.setSelected(false);
            }
        } else if (isSelected && mMaxSelect > 0 && getSelected().size() >= mMaxSelect) {
            // Example: with a maximum of 3 and 3 chosen, a fourth tap does nothing, sends no
            // update and keeps any error. A maximum of 0 or less means no cap, and unselecting is
            // never refused.
            return;
        }
        option.setSelected(isSelected);
        showSelection();
        accept();
        showError(null);
    }

    private void showSelection() {
        for (int i = 0; i < mOptions.size(); i++) {
            // Option i sits in row i / 3 at column i % 3, so option 4 is the second tile of the
            // second row; this holds only for the rows built by addImages.
            ViewGroup row = (ViewGroup) mImages.getChildAt(i / COLUMNS);
            row.getChildAt(i % COLUMNS).setActivated(mOptions.get(i).isSelected());
        }
    }

    @NonNull
    private List<QuestionOptionsData> getSelected() {
        // A fresh list on each call, in option order.
        List<QuestionOptionsData> selected = new ArrayList<>();
        for (QuestionOptionsData option : mOptions) {
            if (option.isSelected()) selected.add(option);
        }
        return selected;
    }

    private void accept() {
        // An exception thrown by the listener is printed and swallowed, so the tap's own update
        // still completes.
        if (mImageSelectedAction == null) return;
        try {
            mImageSelectedAction.accept(mQuestionId, getSelected());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
