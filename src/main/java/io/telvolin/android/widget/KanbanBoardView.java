/*
 * A question whose answer is a kanban board arranged in a dialog. The sort button's callback opens
 * KanbanDialog for the question set via setQuestionsData. The dialog restores the saved draft on
 * creation, reports each board change, and on close hands back the final board and an error text.
 * These results update the cached board, the validity read by isValid, the shown error, the
 * persisted draft, and the optional change callback keyed by mQuestionId.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.model.Draft;
import io.telvolin.android.model.KanbanBoard;
import io.telvolin.android.view.dialog.KanbanDialog;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.reactivex.functions.BiConsumer;

public class KanbanBoardView extends AbsQuestionView {

    @BindView(R.id.btn_sort_card) HatchTankButton mSortBtn;
    @BindView(R.id.text_error) TextView mError;

    /**
     * Receives the question id and the new board on every change and on dialog close; while null,
     * nothing is notified.
     */
    @Nullable private BiConsumer<Integer, KanbanBoard> mKanbanChangeAction;
    private String mErrorText;
    private QuestionsData mQuestionsData;
    private KanbanBoard mKanbanBoard;

    public KanbanBoardView(@NonNull Context context) {
        super(context);
    }

    public KanbanBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KanbanBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    @Override
    Draft saveData() {
        // The draft carries whatever board was last received, which is null if no board has been
        // received yet.
        Draft draft = new Draft(mQuestionId);
        draft.setKanbanBoard(mKanbanBoard);
        return draft;
    }

    @Override
    void restoreData(Draft draft) {

    }

    @Override
    public boolean isValid() {
        // An optional board is always valid; a required one only when the dialog last closed with
        // a null error. mErrorText starts as a message, so a required board is invalid until then.
        return !mIsRequired || mErrorText == null;
    }

    @Override
    public void showError(@Nullable String text) {
        // Null or empty text hides the error line and clears its text.
        mError.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        mError.setText(text == null ? "" : text);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_question_kanban_board;
    }

    @Override
    protected void onViewCreated() {
        // Starting with a non-null message makes a required board invalid until the dialog has
        // closed once without an error.
        mErrorText = getContext().getString(R.string.error_question_type_61_sort_between);
        // mQuestionsData is read when the callback runs, not now, so setQuestionsData may be
        // called after creation.
        mSortBtn.onResume(() -> showKanbanBoard(mQuestionsData));
    }

    public void setQuestionsData(QuestionsData questionsData) {
        mQuestionsData = questionsData;
    }

    public void setKanbanChangeAction(@Nullable BiConsumer<Integer, KanbanBoard> kanbanChangeAction) {
        mKanbanChangeAction = kanbanChangeAction;
    }

    private void showKanbanBoard(QuestionsData questionsData) {
        // Any old error is cleared while the dialog is open; the close callback shows the new one.
        showError(null);

        AppCompatActivity activity = (AppCompatActivity) getContext();
        if (activity == null) return;

        KanbanDialog dialog = KanbanDialog.newInstance(questionsData);
        dialog.setKanbanChangeAction(kanbanBoard -> {
            mKanbanBoard = kanbanBoard;
            if (mKanbanChangeAction != null) {
                mKanbanChangeAction.accept(mQuestionId, kanbanBoard);
            }
        });
        dialog.setOnCreateAction(() -> {
            // The board is reloaded from the persisted drafts, so reopening the dialog continues
            // from the last closed state; with no draft, mKanbanBoard becomes null.
            mKanbanBoard = getDraft();
            if (mKanbanBoard != null) {
                dialog.restoreKanbanBoard(mKanbanBoard);
            }
        });
        // This close path is the only place mErrorText changes after creation, so validity follows
        // the latest close; a null errorText makes a required board valid.
        dialog.setOnDestroyAction((kanbanBoard, errorText) -> {
            mKanbanBoard = kanbanBoard;
            mErrorText = errorText;
            if (mKanbanChangeAction != null) {
                mKanbanChangeAction.accept(mQuestionId, kanbanBoard);
            }
            addDraft(kanbanBoard);
            showError(errorText);
        });
        dialog.show(activity.getSupportFragmentManager(), KanbanDialog.class.getSimpleName());
    }

    private void addDraft(KanbanBoard kanbanBoard) {
        Draft draft = new Draft(mQuestionId);
        draft.setKanbanBoard(kanbanBoard);
        addDraft(draft);
    }

    @Nullable
    private KanbanBoard getDraft() {
        // Searches all stored drafts in order; the first one with this question id wins, and null
        // means none was saved.
        for (Draft draft : PreferencesManager.getInstance().getDraftQuestionData()) {
            if (draft.getQuestionId() == mQuestionId) {
                return draft.getKanbanBoard();
            }
        }

        return null;
    }
}
