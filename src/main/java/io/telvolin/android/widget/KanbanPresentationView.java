/*
 * Rebuilds its child text views from scratch on each setColumnsData call: a bold line for each
 * column title, then a line for each card of that column, in list order. addLine creates, fills
 * and attaches each TextView and returns it so the caller can restyle it.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.threads.ColumnData;

import java.util.List;

/**
 * A response's kanban board as text: each column's title in bold, then its cards, one a line.
 */
public class KanbanPresentationView extends LinearLayout {

    public KanbanPresentationView(@NonNull Context context) {
        super(context);
    }

    public KanbanPresentationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the columns shown; null shows none.
     */
    public void setColumnsData(@Nullable List<ColumnData> columns) {
        // Old lines are dropped first, so repeated calls replace the content rather than append to
        // it.
        removeAllViews();
        if (columns == null) return;
        for (ColumnData column : columns) {
            addLine(column.getColumnText()).setTypeface(Typeface.DEFAULT_BOLD);
            // A column whose items are null still shows its title line.
            if (column.getItems() == null) continue;
            for (QuestionOptionsData card : column.getItems()) {
                // Each card line is the string resource formatted with the card's option text.
                addLine(getContext().getString(R.string.threads_kanban_card, card.getOptionText()));
            }
        }
    }

    @NonNull
    private TextView addLine(@Nullable String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
        return line;
    }
}
