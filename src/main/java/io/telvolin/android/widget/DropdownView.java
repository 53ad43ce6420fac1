package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.android.view.adapter.QuestionDropdownAdapter;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * A dropdown answer: one option picked from the question's options, under a prompt that can't be
 * picked. The pick goes to the listener with the question id and is kept as the draft.
 */
public class DropdownView extends AbsQuestionView implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.spinner) AppCompatSpinner mSpinner;
    @BindView(R.id.text_error) TextView mError;

    @NonNull private List<QuestionOptionsData> mOptions = new ArrayList<>();
    @Nullable private QuestionOptionsData mSelected;
    @Nullable private BiConsumer<Integer, QuestionOptionsData> mOptionSelected;

    public DropdownView(@NonNull Context context) {
        super(context);
    }

    public DropdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DropdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_dropdown;
    }

    /**
     * Lists the options after the prompt, which takes position 0.
     */
    public void setQuestionOptions(@NonNull List<QuestionOptionsData> options) {
        mOptions = new ArrayList<>(options);
        mOptions.add(0, new QuestionOptionsData(getContext().getString(R.string.response_dropdown_prompt)));
        mSpinner.setAdapter(new QuestionDropdownAdapter(getContext(), R.layout.item_dropdown_adapter, mOptions));
        mSpinner.setOnItemSelectedListener(this);
    }

    public void setQuestionOptionsSelected(@Nullable BiConsumer<Integer, QuestionOptionsData> optionSelected) {
        mOptionSelected = optionSelected;
    }

    /**
     * The spinner shows the prompt first; that selection is no answer.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) return;
        mSelected = mOptions.get(position);
        showError(null);
        if (mOptionSelected == null) return;
        try {
            mOptionSelected.accept(mQuestionId, mSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Nullable
    @Override
    Draft saveData() {
        if (mSelected == null) return null;
        Draft draft = new Draft(mQuestionId);
        draft.setSelectedOption(mSelected);
        return draft;
    }

    /**
     * Picks the saved option again when it is still among the options.
     */
    @Override
    void restoreData(Draft draft) {
        int position = mOptions.indexOf(draft.getSelectedOption());
        if (position > 0) {
            mSpinner.setSelection(position);
            onItemSelected(mSpinner, null, position, position);
        }
    }

    @Override
    public boolean isValid() {
        return !mIsRequired || mSelected != null;
    }

    /**
     * Null clears the error; an empty text marks the dropdown without a message.
     */
    @Override
    public void showError(@Nullable String error) {
        setBackground(error == null ? mNormalBg : mErrorBg);
        mError.setText(error);
        mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }
}
