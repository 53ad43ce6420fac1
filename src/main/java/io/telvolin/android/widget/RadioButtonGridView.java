/*
 * A single-choice row of radio cells, one for each QuestionColumnsData. setColumnData inflates a
 * cell for each column and checks any cell whose id appears in the selected list. A click on a
 * cell records that column, notifies the caller's action, and then unchecks every other cell.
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

public class RadioButtonGridView extends AbsWidgetView {
    @BindView(R.id.content)
    LinearLayout mContent;
    @NonNull
    private List<RadioButtonGridItemView> mRadioButtons = new ArrayList<>();

    /**
     * Wraps the caller's action. It stays null until setColumnSelectAction runs, and each cell
     * stores the value current when it was added. So setColumnSelectAction must run before
     * setColumnData, or the existing cells ignore clicks.
     */
    @Nullable
    private Consumer<QuestionColumnsData> mColumnSelected;
    @Nullable
    private QuestionColumnsData mCurrentColumnData;

    public RadioButtonGridView(@NonNull Context context) {
        super(context);
    }

    public RadioButtonGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonGridView(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_grid_content_with_error;
    }

    public void setColumnSelectAction(@Nullable Consumer<QuestionColumnsData> action) {
        // The action sees the column before selectOne updates the cells.
        mColumnSelected = data -> {
            mCurrentColumnData = data;
            if (action != null) action.accept(mCurrentColumnData);

            selectOne(data.getColumnId());
        };
    }

    public void setColumnData(@NonNull List<QuestionColumnsData> columns,
                              @NonNull List<QuestionColumnsData> selectedColumns) {
        // Rebuilding clears both the views and the list, so selectOne only ever reaches the
        // current cells.
        mContent.removeAllViews();
        mRadioButtons.clear();

        for (QuestionColumnsData data : columns) {
            addRadioButton(data, selectedColumns);
        }
    }

    @SuppressLint("InflateParams")
    private void addRadioButton(QuestionColumnsData data,
                                @NonNull List<QuestionColumnsData> selectedColumns) {
        // Inflating with a null root means the layout params in the XML root are not applied.
        RadioButtonGridItemView button = (RadioButtonGridItemView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_inflate_grid_item_radiobutton, null);

        if (button == null) return;

        button.setColumnData(data, mColumnSelected, false);

        // Returns the column's own id when it is found in the selected list. For example, columns
        // 3 and 5 with selected id 5 check only cell 5, and give it the saved text of that entry.
        Integer selected = getSelectedRadioButton(data.getColumnId(), selectedColumns);
        if (selected != null) {
            button.setChecked(selected);
            button.restore(selected, getSelectedGridText(selected, selectedColumns));
        }

        mRadioButtons.add(button);
        mContent.addView(button);
    }

    private void selectOne(int columnId) {
        for (RadioButtonGridItemView button : mRadioButtons) {
            button.setChecked(columnId);
        }
    }

    @Nullable
    private Integer getSelectedRadioButton(int buttonColumnId,
                                           @Nullable List<QuestionColumnsData> selectedColumns) {
        // A null list is treated as empty, so no cell is checked.
        for (QuestionColumnsData data : selectedColumns != null
                ? selectedColumns : new ArrayList<QuestionColumnsData>()) {
            if (data.getColumnId() == buttonColumnId) {
                return buttonColumnId;
            }
        }

        return null;
    }

    @Nullable
    private String getSelectedGridText(int buttonColumnId,
                                       @Nullable List<QuestionColumnsData> selectedColumns) {
        // Returns the response text of the first matching entry, or null when nothing matches.
        for (QuestionColumnsData data : selectedColumns != null
                ? selectedColumns : new ArrayList<QuestionColumnsData>()) {
            if (data.getColumnId() == buttonColumnId) {
                return data.getResponseText();
            }
        }

        return null;
    }


}
