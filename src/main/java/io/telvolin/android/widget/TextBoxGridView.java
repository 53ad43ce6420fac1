/*
 * Builds one row per grid column, holding the column's name and a TextBoxView, and keeps a cloned
 * column per row in mCells for that row's box to write its text into. Each edit then rebuilds the
 * list of cells with non-empty text and hands it to the action. The action is read at each change,
 * so it can be set before or after setColumnData.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of one grid row as text boxes under their names. Every change reports the columns
 * that hold text, each with its text as the response text.
 */
@SuppressLint("InflateParams")
public class TextBoxGridView extends AbsWidgetView {

    @BindView(R.id.content) LinearLayout mContent;

    /**
     * One cell per shown row, in column order; each setColumnData call refills it.
     */
    @NonNull private List<QuestionColumnsData> mCells = new ArrayList<>();
    @Nullable private Consumer<List<QuestionColumnsData>> mColumnSelectedAction;

    public TextBoxGridView(@NonNull Context context) {
        super(context);
    }

    public TextBoxGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextBoxGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_grid_content_with_error;
    }

    public void setColumnSelectedAction(@Nullable Consumer<List<QuestionColumnsData>> action) {
        mColumnSelectedAction = action;
    }

    /**
     * Fills the boxes with the texts of selectedColumns (null for none).
     */
    public void setColumnData(@NonNull List<QuestionColumnsData> columns,
                              @Nullable List<QuestionColumnsData> selectedColumns) {
        // Rows and cells are dropped together so that they stay one to one.
        mContent.removeAllViews();
        mCells.clear();
        for (QuestionColumnsData column : columns) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.view_inflate_grid_text_box, null);
            ((TextView) row.findViewById(R.id.textOption)).setText(column.getColumnText());
            TextBoxView textBox = row.findViewById(R.id.textBox);
            // Each cell keeps its own copy, which takes its text.
            QuestionColumnsData cell = column.clone();
            mCells.add(cell);
            mContent.addView(row);
            // The listener is attached before any saved text is put in, so if the box reports that
            // text, it also lands in the cell.
            textBox.setOnTextChanged((id, text) -> {
                cell.setResponseText(text);
                onTextChanged();
            });
            if (selectedColumns == null) continue;
            for (QuestionColumnsData selected : selectedColumns) {
                // Matches by column id, and when two selected entries share an id, the last one's
                // text stays. Example: columns 1 and 2 with selected [id 2, "x"] fill only the
                // second box with "x".
                if (selected.getColumnId() == cell.getColumnId()) textBox.setText(selected.getResponseText());
            }
        }
    }

    private void onTextChanged() throws Exception {
        List<QuestionColumnsData> filled = new ArrayList<>();
        for (QuestionColumnsData cell : mCells) {
            // Null or empty texts are skipped. The cells themselves, not copies, go to the action,
            // so later edits change the objects it received.
            if (!TextUtils.isEmpty(cell.getResponseText())) filled.add(cell);
        }
        if (mColumnSelectedAction != null) mColumnSelectedAction.accept(filled);
    }
}
