/*
 * Builds one row per option, each with a label and a number field tagged with the option id. Every
 * edit recomputes the total, clears the error and passes the non-empty entries to the listener.
 * The fields are the only store of answers: getData, getTotal, saveData and isValid read them
 * afresh each time. restoreData finds fields by their option id tag.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.telvolin.android.R;
import io.telvolin.android.model.ConstantSumData;
import io.telvolin.android.model.Draft;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Constant sum question: a number for each option, the numbers adding up to the question's sum.
 * The running total is shown, and the entered numbers go to the sum listener on every change.
 */
@SuppressLint("CheckResult")
public class ConstantSumQuestionView extends AbsQuestionView {

    @BindView(R.id.items) LinearLayout mItems;
    @BindView(R.id.text_total) TextView mTotal;
    @BindView(R.id.text_error) TextView mError;

    @Nullable private BiConsumer<Integer, List<ConstantSumData>> mOptionSumChanged;
    private int mMaxSum;

    public ConstantSumQuestionView(@NonNull Context context) {
        super(context);
    }

    public ConstantSumQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstantSumQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_constant_sum_question;
    }

    /**
     * Call before setData, which shows the total against it.
     */
    public void setMaxSumValue(int maxSum) {
        mMaxSum = maxSum;
    }

    public void setOptionSumChanged(@Nullable BiConsumer<Integer, List<ConstantSumData>> optionSumChanged) {
        mOptionSumChanged = optionSumChanged;
    }

    public void setData(@NonNull List<QuestionOptionsData> options) {
        for (QuestionOptionsData option : options) {
            // Inflates against mItems so the row gets that parent's layout params, but without
            // attaching; the row is added by hand below.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.li_constant_sum_item, mItems, false);
            ((TextView) row.findViewById(R.id.text_option)).setText(option.getOptionText());
            EditText sum = row.findViewById(R.id.edit_sum);
            // The boxed option id is the key that restoreData matches with findViewWithTag and
            // that getData casts back to Integer.
            sum.setTag(option.getOptionId());
            // skipInitialValue drops the field's starting text, so only later text changes run
            // onSumChanged. That includes the setText calls made by restoreData.
            RxTextView.textChanges(sum).skipInitialValue().subscribe(text -> onSumChanged());
            mItems.addView(row);
        }
        // Before anything is typed, this shows a total of 0 against mMaxSum.
        showTotal();
    }

    @Nullable
    @Override
    Draft saveData() {
        // A draft is returned even when no field has a number; its list is then empty.
        Draft draft = new Draft(mQuestionId);
        draft.setConstantSumData(getData());
        return draft;
    }

    @Override
    void restoreData(Draft draft) {
        if (draft.getConstantSumData() == null) return;
        for (ConstantSumData data : draft.getConstantSumData()) {
            EditText sum = mItems.findViewWithTag(data.getOptionId());
            // Option ids with no matching field are skipped. Each setText here fires onSumChanged,
            // so the listener is called once per restored field.
            if (sum != null) sum.setText(data.getSum());
        }
    }

    /**
     * The numbers must add up to the sum; an optional question may also be left at nothing.
     */
    @Override
    public boolean isValid() {
        int total = getTotal();
        // With mMaxSum 100, entries 60 and 40 are valid while 60 alone is not. No entries at all
        // give a total of 0, which passes only when the question is optional.
        return total == mMaxSum || (!mIsRequired && total == 0);
    }

    @Override
    public void showError(@Nullable String error) {
        // An empty string hides the message but still sets the error background, since only null
        // counts as no error.
        mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
        mError.setText(error);
        setBackground(error == null ? mNormalBg : mErrorBg);
    }

    private void onSumChanged() {
        showTotal();
        showError(null);
        if (mOptionSumChanged == null) return;
        try {
            // Listener exceptions are printed and not rethrown, so typing goes on.
            mOptionSumChanged.accept(mQuestionId, getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTotal() {
        mTotal.setText(getContext().getString(R.string.constant_sum_total, getTotal(), mMaxSum));
    }

    /**
     * The options with a number, in the order shown.
     */
    @NonNull
    private List<ConstantSumData> getData() {
        List<ConstantSumData> data = new ArrayList<>();
        for (int i = 0; i < mItems.getChildCount(); i++) {
            EditText sum = mItems.getChildAt(i).findViewById(R.id.edit_sum);
            // Empty fields are left out, which makes them count as zero in the total.
            if (!TextUtils.isEmpty(sum.getText())) {
                data.add(new ConstantSumData(mQuestionId, (Integer) sum.getTag(), sum.getText().toString()));
            }
        }
        return data;
    }

    private int getTotal() {
        int total = 0;
        for (ConstantSumData data : getData()) {
            // Every entry must be whole-number text, or parseInt throws NumberFormatException.
            total += Integer.parseInt(data.getSum());
        }
        return total;
    }
}
