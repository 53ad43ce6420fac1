/*
 * Lays out one checkbox per column in the content container and keeps the ticked cells in
 * mSelected. setColumnData rebuilds the row from scratch and restores earlier answers. Each tick
 * change comes back to onColumnSelected, which keeps mSelected in step, enforces exclusivity and
 * passes a copy of the selection to the action set by setCheckBoxSelectAction.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of one grid row as checkboxes. An exclusive column clears the others; every change
 * reports all the ticked columns.
 */
@SuppressLint("InflateParams")
public class CheckboxGridView extends AbsWidgetView {

    @BindView(R.id.content) LinearLayout mContent;

    /**
     * mCheckBoxes and mCells are parallel lists: index i holds a checkbox and the cell it shows.
     */
    @NonNull private List<CheckBoxGridItemView> mCheckBoxes = new ArrayList<>();
    @NonNull private List<QuestionColumnsData> mCells = new ArrayList<>();
    /**
     * Entries are removed with List.remove, which matches cells by equals.
     */
    @NonNull private List<QuestionColumnsData> mSelected = new ArrayList<>();
    @Nullable private Consumer<List<QuestionColumnsData>> mCheckBoxSelectAction;

    public CheckboxGridView(@NonNull Context context) {
        super(context);
    }

    public CheckboxGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckboxGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_grid_content_with_error;
    }

    public void setCheckBoxSelectAction(@Nullable Consumer<List<QuestionColumnsData>> action) {
        mCheckBoxSelectAction = action;
    }

    /**
     * Ticks the columns of selectedColumns (null for none), with their text.
     */
    public void setColumnData(@NonNull List<QuestionColumnsData> columns,
                              @Nullable List<QuestionColumnsData> selectedColumns) {
        mContent.removeAllViews();
        mCheckBoxes.clear();
        mCells.clear();
        for (QuestionColumnsData column : columns) {
            // With a null parent, the item's XML layout parameters are dropped, and addView gives
            // it the container's defaults.
            CheckBoxGridItemView checkBox = (CheckBoxGridItemView) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_inflate_grid_item_checkbox, null);
            // Each cell keeps its own copy, which takes its text.
            QuestionColumnsData cell = column.clone();
            checkBox.setColumnData(cell, this::onColumnSelected);
            mCheckBoxes.add(checkBox);
            mCells.add(cell);
            mContent.addView(checkBox);
            if (selectedColumns == null) continue;
            for (QuestionColumnsData selected : selectedColumns) {
                if (selected.getColumnId() == cell.getColumnId()) {
                    // Matching is by column id because the saved selection holds objects separate
                    // from the fresh copies.
                    checkBox.restore(selected.getColumnId(), selected.getResponseText());
                }
            }
        }
    }

    /**
     * Unticking the cells an exclusive column rules out comes back here for each of them.
     */
    private void onColumnSelected(boolean checked, @NonNull QuestionColumnsData cell) throws Exception {
        // Removing first keeps a cell in mSelected at most once, whether it is ticked again or
        // unticked.
        mSelected.remove(cell);
        if (checked) {
            mSelected.add(cell);
            // Example: ticking exclusive column 3 while columns 1 and 2 are ticked unticks both.
            // Ticking column 1 while exclusive column 3 is ticked unticks 3. Two non-exclusive
            // ticks leave each other alone.
            for (int i = 0; i < mCells.size(); i++) {
                CheckBoxGridItemView checkBox = mCheckBoxes.get(i);
                // The reference comparison skips the cell that was just ticked.
                if (checkBox.isChecked() && mCells.get(i) != cell
                        && (cell.isExclusive() || checkBox.isExclusive())) {
                    // Each untick that calls back here removes that cell and reports an
                    // intermediate selection. So one tick may fire the action several times, and
                    // the final call carries the full result.
                    checkBox.setChecked(false);
                }
            }
        }
        // A copy is passed so the receiver cannot change mSelected.
        if (mCheckBoxSelectAction != null) mCheckBoxSelectAction.accept(new ArrayList<>(mSelected));
    }
}
