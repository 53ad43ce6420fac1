/*
 * Shows one grid row. setOptionData fills the option text and keeps the option, whose id
 * getOptionId reports. setColumns, or restore, keeps the answered columns and shows them as a
 * comma-joined summary. isEmpty reads the kept columns, and showError switches the row between the
 * error and normal backgrounds.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.GridSelectedData;
import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a grid question: the option's text and the columns answered for it, which a tap on
 * the row lets the member pick.
 */
public class GridItemView extends AbsWidgetView {

    @BindView(R.id.rootView) LinearLayout mRoot;
    @BindView(R.id.textOption) TextView mOptionText;
    @BindView(R.id.textSelected) TextView mSelectedText;

    @Nullable private QuestionOptionsData mOption;
    @Nullable private List<QuestionColumnsData> mColumns;

    public GridItemView(@NonNull Context context) {
        super(context);
    }

    public GridItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_grid_item;
    }

    /**
     * The row looks the same in every mode: the mode only decides the dialog a tap opens.
     */
    public void setOptionData(@Nullable QuestionOptionsData option, int mode) {
        mOption = option;
        mOptionText.setText(option == null ? null : option.getOptionText());
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    public int getOptionId() {
        // Reports 0 while no option is set.
        return mOption == null ? 0 : mOption.getOptionId();
    }

    public void restore(@Nullable GridSelectedData data) {
        // Null data clears both the kept columns and the summary.
        setColumns(data == null ? null : data.getSelectedColumns());
    }

    /**
     * Shows each column's text, followed by the text typed for it.
     */
    public void setColumns(@Nullable List<QuestionColumnsData> columns) {
        mColumns = columns;
        List<String> texts = new ArrayList<>();
        // A null list is treated as empty, which leaves the summary blank.
        for (QuestionColumnsData column : columns != null ? columns : new ArrayList<QuestionColumnsData>()) {
            String response = column.getResponseText();
            // A column "Other" with response "blue" shows as "Other: blue". An empty response, or
            // one equal to the column text, shows just "Other". Columns A and B with B's response
            // "x" give "A, B: x".
            texts.add(TextUtils.isEmpty(response) || response.equals(column.getColumnText())
                    ? column.getColumnText() : column.getColumnText() + ": " + response);
        }
        mSelectedText.setText(TextUtils.join(", ", texts));
    }

    public boolean isEmpty() {
        // Both a null and an empty list count as no answer for this row.
        return mColumns == null || mColumns.isEmpty();
    }

    public void showError(boolean error) {
        mRoot.setBackgroundResource(error ? R.drawable.bg_question_error : R.drawable.bg_question_normal);
    }
}
