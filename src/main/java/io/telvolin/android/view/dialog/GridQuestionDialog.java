/*
 * Builds its state from three arguments written by newInstance (mode, question and pre-selected
 * columns) and from two setters, setListener and setOptionId, whose values are not kept in the
 * arguments. onViewCreated reads the arguments, wires Cancel and Save, and titles the dialog with
 * the option text matching mOptionId. It then hands the column list to one grid, whose pick
 * callback feeds the update methods. Save sends mColumns, the last pick, to the listener and
 * closes the dialog.
 */
package io.telvolin.android.view.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.android.widget.CheckboxGridView;
import io.telvolin.android.widget.GridQuestionView;
import io.telvolin.android.widget.RadioButtonGridView;
import io.telvolin.android.widget.TextBoxGridView;
import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for answering a grid question. The mode picks a radio (GridQuestionView.MODE_SINGLE),
 * checkbox (MODE_MULTIPLE) or text-box (MODE_TEXT_BOX) grid. On Save, the chosen columns go to
 * the listener together with mOptionId.
 */
public class GridQuestionDialog extends DialogFragment {

    public static final String SELECTED = "selectedItems";
    public static final String QUESTION = "question";
    public static final String MODE = "mode";
    @BindView(R.id.radioButtonGridView)
    RadioButtonGridView radioButtonGridView;
    @BindView(R.id.checkboxGridView)
    CheckboxGridView checkboxGridView;
    @BindView(R.id.textBoxGridView)
    TextBoxGridView textBoxGridView;
    @BindView(R.id.gridDialogTitle)
    TextView gridDialogTitle;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnSave)
    TextView btnSave;
    /**
     * mColumns holds the latest pick from the grid and starts as the pre-selection. mSelectedItems
     * holds the columns passed in at creation.
     */
    private GridQuestionDialogListener mListener;
    private List<QuestionColumnsData> mColumns = new ArrayList<>();
    private List<QuestionColumnsData> mSelectedItems = new ArrayList<>();
    private int mOptionId;

    /**
     * columns may be null; onViewCreated then skips the pre-selection and passes null on to the
     * grid.
     */
    public static GridQuestionDialog newInstance(int mode, QuestionsData question, ArrayList<QuestionColumnsData> columns) {
        Bundle arguments = new Bundle();
        arguments.putInt(MODE, mode);
        arguments.putSerializable(QUESTION, question);
        arguments.putSerializable(SELECTED, columns);
        GridQuestionDialog fragment = new GridQuestionDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(GridQuestionDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Must be called before the view is created, because getTitle reads it in onViewCreated;
     * without it mOptionId stays 0.
     */
    public void setOptionId(int optionId) {
        mOptionId = optionId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_inflate_grid_picker, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments == null) return;

        int mode = arguments.getInt(MODE, -1);
        QuestionsData question = (QuestionsData) arguments.getSerializable(QUESTION);
        mSelectedItems = (List<QuestionColumnsData>) arguments.getSerializable(SELECTED);

        // A missing mode or question stops here, before the buttons are wired, so neither Save nor
        // Cancel reacts and no grid is filled.
        if (mode == -1 || question == null) return;

        // Cancel dismisses without calling the listener.
        RxView.clicks(btnCancel).doOnNext(aVoid -> {
            dismiss();
        }).subscribe();

        RxView.clicks(btnSave).doOnNext(aVoid -> {
            onClick();
        }).subscribe();

        // Saving before any change sends the pre-selection.
        if (mSelectedItems != null) mColumns.addAll(mSelectedItems);
        // Save starts enabled only when the pre-selection has at least one column; an empty list
        // leaves it disabled until the grid reports a pick.
        btnSave.setEnabled(!mColumns.isEmpty() || (mSelectedItems != null && !mSelectedItems.isEmpty()));

        String title = getTitle(question);
        gridDialogTitle.setText(title);
        // When no option matches mOptionId the title is null and the title row is hidden.
        gridDialogTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);

        List<QuestionColumnsData> list = question.getQuestionColumns();

        // Only the grid for the given mode gets the columns and the callback; an unknown mode
        // fills none.
        switch (mode) {
            case GridQuestionView.MODE_MULTIPLE:
                checkboxGridView.setCheckBoxSelectAction(this::update);
                checkboxGridView.setColumnData(list, mSelectedItems);
                break;
            case GridQuestionView.MODE_SINGLE:
                radioButtonGridView.setColumnSelectAction(this::update);
                radioButtonGridView.setColumnData(list, mSelectedItems);
                break;
            case GridQuestionView.MODE_TEXT_BOX:
                textBoxGridView.setColumnSelectedAction(this::update);
                textBoxGridView.setColumnData(list, mSelectedItems);
                break;
        }
    }

    @Nullable
    private String getTitle(QuestionsData question) {
        String title = null;
        for (QuestionOptionsData optionsData : question.getQuestionOptions()) {
            if (optionsData.getOptionId() == mOptionId) {
                title = optionsData.getOptionText();
                break;
            }
        }
        return title;
    }

    /**
     * Single-pick callback: the selection becomes just this column, replacing any earlier pick or
     * pre-selection.
     */
    private void update(QuestionColumnsData column) {
        mColumns.clear();
        mColumns.add(column);
        btnSave.setEnabled(!mColumns.isEmpty());
    }

    /**
     * Multi-pick callback: the grid's whole current list replaces mColumns, and an empty list
     * disables Save.
     */
    private void update(List<QuestionColumnsData> columns) {
        mColumns.clear();
        mColumns.addAll(columns);
        btnSave.setEnabled(!mColumns.isEmpty());
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and content height, with the window resizing for the soft keyboard; these
            // are applied before super.onResume.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onResume();
    }

    private void onClick() {
        // With no listener the click is ignored and the dialog stays open.
        if (mListener == null) return;
        mListener.onDataPicked(mColumns, mOptionId);
        dismiss();
    }

    public interface GridQuestionDialogListener {
        void onDataPicked(@NonNull List<QuestionColumnsData> columns, int optionId);
    }
}
