/*
 * A full-screen dialog for a kanban question. onViewCreated reads the question from the arguments,
 * builds a column of unsorted cards plus one column per question column, and puts every option as
 * a card into the unsorted one. A drag reports its target by index; that index is the child index
 * in mColumns, the index used by getItems, and the position in the drag targets, so all three
 * orders must match. The board model is the single state, and showCards rebuilds every card view
 * from it after each change. restoreKanbanBoard needs the bound views, so it works only once
 * onViewCreated has run.
 */
package io.telvolin.android.view.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.telvolin.android.R;
import io.telvolin.android.model.KanbanBoard;
import io.telvolin.android.model.KanbanColumn;
import io.telvolin.android.model.KanbanItem;
import io.telvolin.android.util.DragHelper;
import io.telvolin.android.widget.DragLayout;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts a kanban question's cards: they start in the first column and a long press drags one
 * onto another column. The board goes to the change action after every move, and to the destroy
 * action with an error text (null when the board is complete) when the dialog closes.
 */
public class KanbanDialog extends DialogFragment implements DragHelper.OnDropListener {

    /**
     * Bundle key of the serialized question.
     */
    private static final String QUESTION = "question";
    /**
     * Column id of the cards not sorted yet.
     */
    private static final int MAIN_COLUMN_ID = 0;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.drag_layout)
    DragLayout mDragLayout;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.columns)
    LinearLayout mColumns;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.btn_done)
    HatchTankButton mDone;

    /**
     * One instance refilled in place, so the change and destroy actions receive this same object
     * every time, not a snapshot.
     */
    @NonNull private final KanbanBoard mKanbanBoard = new KanbanBoard();
    /**
     * These actions live only in fields, unlike the question in the arguments bundle, so a
     * fragment recreated by the system has none until they are set again.
     */
    @Nullable private Consumer<KanbanBoard> mKanbanChangeAction;
    @Nullable private Runnable mOnCreateAction;
    @Nullable private BiConsumer<KanbanBoard, String> mOnDestroyAction;
    private DragHelper mDragHelper;
    private boolean mIsRequired;

    /**
     * The question travels in the arguments bundle and so must be Serializable.
     */
    public static KanbanDialog newInstance(@NonNull QuestionsData questionsData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(QUESTION, questionsData);

        KanbanDialog dialog = new KanbanDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setKanbanChangeAction(@Nullable Consumer<KanbanBoard> kanbanChangeAction) {
        mKanbanChangeAction = kanbanChangeAction;
    }

    /**
     * Runs once the question's board is shown, so it may restore a saved one.
     */
    public void setOnCreateAction(@Nullable Runnable onCreateAction) {
        mOnCreateAction = onCreateAction;
    }

    public void setOnDestroyAction(@Nullable BiConsumer<KanbanBoard, String> onDestroyAction) {
        mOnDestroyAction = onDestroyAction;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen window in the app's theme.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_kanban, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments exist only when the dialog was made by newInstance.
        QuestionsData question = (QuestionsData) getArguments().getSerializable(QUESTION);
        mIsRequired = question.isRequired();

        List<View> targets = new ArrayList<>();
        List<KanbanItem> cards = new ArrayList<>();
        // Every option starts unsorted, in column 0 with MAIN_COLUMN_ID.
        for (QuestionOptionsData option : question.getQuestionOptions()) {
            cards.add(new KanbanItem(option.getOptionId(), MAIN_COLUMN_ID, option.getOptionText(), option.getFiles()));
        }
        // The unsorted column is added first, then the question columns in their order; that makes
        // drag target i match mColumns child i and board column i - 1.
        targets.add(addColumn(getString(R.string.kanban_cards)));
        List<KanbanColumn> columns = new ArrayList<>();
        for (QuestionColumnsData column : question.getQuestionColumns()) {
            columns.add(new KanbanColumn(column.getColumnId(), column.getColumnText(), new ArrayList<>()));
            targets.add(addColumn(column.getColumnText()));
        }
        mKanbanBoard.setMainColumnItems(cards);
        mKanbanBoard.setKanbanColumns(columns);

        // Gets the same target list, in the same order, as the columns just added.
        mDragHelper = new DragHelper(mScrollView, targets, this);
        mDragLayout.setDragHelper(mDragHelper);
        // The done button just dismisses; the board is reported from onDestroyView.
        mDone.onResume(this::dismiss);
        showCards();
        // Runs last, after the default board is drawn, so a restore done there replaces it.
        if (mOnCreateAction != null) mOnCreateAction.run();
    }

    public void restoreKanbanBoard(@NonNull KanbanBoard kanbanBoard) {
        // Takes over the given board's card list and column list, then redraws every column.
        mKanbanBoard.setMainColumnItems(kanbanBoard.getMainColumnItems());
        mKanbanBoard.setKanbanColumns(kanbanBoard.getKanbanColumns());
        showCards();
    }

    /**
     * Moves the dropped card to the end of the target column.
     */
    @Override
    public void onDrop(@NonNull View view, int target) {
        // The card's item, put in its tag by showCards.
        KanbanItem item = (KanbanItem) view.getTag();
        // The source column is not reported, so the item is removed from every list that holds it;
        // remove matches by equals.
        for (int i = 0; i < mColumns.getChildCount(); i++) {
            getItems(i).remove(item);
        }
        // Target 0 is the unsorted column; for target 2 the card takes the id of board column
        // index 1.
        item.setColumnId(target == 0 ? MAIN_COLUMN_ID : mKanbanBoard.getKanbanColumns().get(target - 1).getColumnId());
        getItems(target).add(item);
        showCards();
        // The change action gets the whole board after every drop.
        if (mKanbanChangeAction == null) return;
        try {
            mKanbanChangeAction.accept(mKanbanBoard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A required question's board is complete when no card is left unsorted.
     */
    @Override
    public void onDestroyView() {
        // An optional question gives null even with unsorted cards. The action runs before
        // super.onDestroyView, while the views are still bound.
        String error = mIsRequired && !mKanbanBoard.getMainColumnItems().isEmpty()
                ? getString(R.string.error_question_type_61_sort_between) : null;
        if (mOnDestroyAction != null) {
            try {
                mOnDestroyAction.accept(mKanbanBoard, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    @NonNull
    private View addColumn(@Nullable String title) {
        // Inflated with mColumns for its layout params, then added by hand at the end, so columns
        // keep the order of the calls.
        View column = getLayoutInflater().inflate(R.layout.li_kanban_column, mColumns, false);
        ((TextView) column.findViewById(R.id.column_title)).setText(title);
        mColumns.addView(column);
        return column;
    }

    /**
     * Column 0 holds the unsorted cards, column i the question's column i - 1.
     */
    @NonNull
    private List<KanbanItem> getItems(int column) {
        // For column 3 this is board column index 2.
        return column == 0 ? mKanbanBoard.getMainColumnItems()
                : mKanbanBoard.getKanbanColumns().get(column - 1).getItemList();
    }

    /**
     * Each column keeps its title as the first child; the cards follow it.
     */
    private void showCards() {
        for (int i = 0; i < mColumns.getChildCount(); i++) {
            ViewGroup column = (ViewGroup) mColumns.getChildAt(i);
            // Drops every card and keeps child 0, the title; a column holding only its title
            // removes zero views.
            column.removeViews(1, column.getChildCount() - 1);
            for (KanbanItem item : getItems(i)) {
                // New card views are made on every redraw, so each one gets its tag and listener
                // anew.
                TextView card = (TextView) getLayoutInflater().inflate(R.layout.li_kanban_card, column, false);
                // The card text is the item's toString.
                card.setText(item.toString());
                card.setTag(item);
                // Returning true consumes the long press, so no click follows the drag start.
                card.setOnLongClickListener(v -> {
                    mDragHelper.startDrag(v);
                    return true;
                });
                column.addView(card);
            }
        }
    }
}
