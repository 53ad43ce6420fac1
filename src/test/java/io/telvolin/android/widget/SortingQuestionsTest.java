/*
 * Two question views are tested through their real child views. The constant sum view gets a typed
 * value in each row and must be valid only when the values add up to the total. Its saved draft is
 * then read back. For the kanban board, its dialog is opened, cards are dragged between columns
 * with synthetic touch events, and the dialog is closed. The test then checks the board passed to
 * the change callback, the view's validity, and the saved draft.
 */
package io.telvolin.android.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import io.telvolin.android.R;
import io.telvolin.android.model.ConstantSumData;
import io.telvolin.android.model.KanbanBoard;
import io.telvolin.domain.model.project.activities.QuestionsData;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The constant sum's total rule; kanban cards dragged into columns and kept as a draft.
 */
public class SortingQuestionsTest extends QuestionWidgetTest {

    @Test
    public void constantSumIsValidAtItsTotalOnly() {
        QuestionsData question = question("{'questionId': 311, 'isRequired': true, 'maxSelect': 100, 'questionOptions':"
                + " [{'optionId': 1, 'optionText': 'Rent'}, {'optionId': 2, 'optionText': 'Food'}]}");
        ConstantSumQuestionView view = show(R.layout.view_inflate_question_constant_sum, question);
        List<List<ConstantSumData>> sums = new ArrayList<>();
        // The question's maxSelect of 100 is passed in as the total the rows must reach.
        view.setMaxSumValue(question.getMaxSelect());
        view.setOptionSumChanged((id, data) -> sums.add(data));
        view.setData(withOther(question));

        ViewGroup rows = view.findViewById(R.id.items);
        // Entered values: 60 + 30 + 10 = 100. The third row is the appended "other" option.
        String[] entered = {"60", "30", "10"};
        for (int i = 0; i < 3; i++) {
            // This check runs before each entry, so it sees running sums of 0, 60 and 90, all
            // below 100.
            assertFalse(view.isValid());
            ((EditText) rows.getChildAt(i).findViewById(R.id.edit_sum)).setText(entered[i]);
        }
        assertTrue(view.isValid());
        // Each entry prints as question id, option id and value. The "other" row shows option id
        // -1.
        assertEquals("[311 1 60, 311 2 30, 311 -1 10]", sums.get(sums.size() - 1).toString());
        // save() writes the draft that draft(311) reads back from the preferences.
        view.save();
        assertEquals("[311 1 60, 311 2 30, 311 -1 10]", draft(311).getConstantSumData().toString());
    }

    @Test
    public void kanbanCardsSortedIntoColumnsAreKeptAsADraft() {
        QuestionsData question = question("{'questionId': 212, 'questionTypeId': 11, 'isRequired': true, 'questionOptions':"
                + " [{'optionId': 5, 'optionText': 'Porridge'}, {'optionId': 6, 'optionText': 'Eggs'}, {'optionId': 7, 'optionText': 'Pancakes'}],"
                + " 'questionColumns': [{'columnId': 1, 'columnText': 'Daily'}, {'columnId': 2, 'columnText': 'Sometimes'}]}");
        KanbanBoardView view = show(R.layout.view_inflate_question_kanban_board, question);
        view.setQuestionsData(question);
        List<KanbanBoard> boards = new ArrayList<>();
        view.setKanbanChangeAction((id, board) -> boards.add(board));
        // Untouched, only an optional board counts as answered.
        assertFalse(view.isValid());
        // Toggles the required flag to show that an untouched board is valid when optional, then
        // restores it for the drags below.
        view.setIsRequired(false);
        assertTrue(view.isValid());
        view.setIsRequired(true);

        // Columns view child 0 holds the unsorted cards, and children 1 and 2 are Daily and
        // Sometimes. Dragging Porridge into Daily leaves Eggs and Pancakes in the main column.
        drag(openBoard(view), 0, 1);
        assertEquals("[Eggs, Pancakes]", boards.get(0).getMainColumnItems().toString());
        close();
        // Two cards are still unsorted, so the required board is not valid. The draft's column 0
        // is Daily.
        assertFalse(view.isValid());
        assertEquals("[Porridge]", draft(212).getKanbanBoard().getKanbanColumns().get(0).getItemList().toString());

        ViewGroup columns = openBoard(view);
        // Eggs goes to Sometimes and then Pancakes to Daily, which empties the main column. The
        // draft's column 1, Sometimes, then holds Eggs.
        drag(columns, 0, 2);
        drag(columns, 0, 1);
        close();
        assertTrue(view.isValid());
        assertEquals("[Eggs]", draft(212).getKanbanBoard().getKanbanColumns().get(1).getItemList().toString());
    }

    private ViewGroup openBoard(KanbanBoardView view) {
        // The click goes to the button's inner rootView. Idling the looper lets the dialog's
        // fragment transaction commit, so its tag can be found.
        view.findViewById(R.id.btn_sort_card).findViewById(R.id.rootView).performClick();
        ShadowLooper.idleMainLooper();
        return mActivity.getSupportFragmentManager().findFragmentByTag("KanbanDialog").getView().findViewById(R.id.columns);
    }

    /** A long press on the column's first card, then a move onto the other column and up. */
    private static void drag(ViewGroup columns, int from, int to) {
        ((ViewGroup) columns.getChildAt(from)).getChildAt(1).performLongClick();
        // Receives the target column's top-left corner on screen. Adding 1 puts the touch just
        // inside that column.
        int[] at = new int[2];
        columns.getChildAt(to).getLocationOnScreen(at);
        // The move and the release are sent to the drag_layout view found from the window's root,
        // not to the column itself.
        View dragLayout = columns.getRootView().findViewById(R.id.drag_layout);
        dragLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0] + 1, at[1] + 1, 0));
        dragLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
    }

    private void close() {
        // Clicks done and then idles the looper, so work posted on close finishes before the test
        // reads validity or the draft.
        mActivity.getSupportFragmentManager().findFragmentByTag("KanbanDialog").getView()
                .findViewById(R.id.btn_done).findViewById(R.id.rootView).performClick();
        ShadowLooper.idleMainLooper();
    }
}
