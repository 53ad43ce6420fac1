/*
 * Shows a grid question as one row per answer option plus an extra free-text row, and keeps the
 * chosen columns for each row in mResultData. Clicking a normal row opens GridQuestionDialog with
 * that row's saved columns, and clicking the extra row opens TextDataDialog. Both dialogs call
 * back into this view, which updates the row, adds or replaces that option's entry in mResultData
 * and passes the whole list to the mGridColumnsSelected callback. saveData and restoreData carry
 * mResultData through a Draft, and restoreData needs setQuestionData to have built the rows first.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.android.model.GridSelectedData;
import io.telvolin.android.view.dialog.GridQuestionDialog;
import io.telvolin.android.view.dialog.TextDataDialog;
import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GridQuestionView extends AbsQuestionView implements GridQuestionDialog.GridQuestionDialogListener,
    TextDataDialog.TextDataDialogListener {

  @BindView(R.id.content) LinearLayout mContent;
  @BindView(R.id.text_error) TextView mError;

  /**
   * These mode values reach each row and the column dialog through setQuestionData; mMode stays -1
   * until that call.
   */
  public static final int MODE_SINGLE = 101;
  public static final int MODE_MULTIPLE = 102;
  public static final int MODE_TEXT_BOX = 103;
  /**
   * One row view per displayed option, in display order, including the free-text row; isValid
   * compares its size with the result count.
   */
  @NonNull private List<GridItemView> mGrids = new ArrayList<>();
  /**
   * addData replaces an existing entry with the same option id instead of appending a second one.
   */
  @NonNull private List<GridSelectedData> mResultData = new ArrayList<>();
  /**
   * Gets mQuestionId and the full result list after every change; while null, answers are only
   * kept in this view.
   */
  @Nullable private BiConsumer<Integer, List<GridSelectedData>> mGridColumnsSelected;
  private int mMode = -1;
  @Nullable private QuestionsData mQuestion;

  public GridQuestionView(@NonNull Context context) {
    super(context);
  }

  public GridQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public GridQuestionView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Nullable @Override Draft saveData() {
    Draft draft = new Draft(mQuestionId);
    draft.setGridData(mResultData);
    return draft;
  }

  /**
   * A draft without grid data leaves the current answers as they are. Rows are matched to saved
   * entries by option id, so a row without an entry gets restore(null). Any exception is printed
   * and otherwise ignored.
   */
  @Override void restoreData(Draft draft) {
    try {
      if (draft.getGridData() == null) return;
      mResultData = draft.getGridData();
      // mGrids is empty before setQuestionData, and then no row would show the restored answers.
      for (GridItemView item : mGrids) {
        item.restore(getGridSelectedData(item.getOptionId()));
      }
      accept();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Linear search that returns the first entry for the option id, or null when that option has no
   * answer.
   */
  @Nullable private GridSelectedData getGridSelectedData(int optionId) {
    for (GridSelectedData data : mResultData) {
      if (data.getOptionId() == optionId) return data;
    }
    return null;
  }

  @Override protected int getLayout() {
    return R.layout.view_grid_question;
  }

  /**
   * The mode is stored even for a null question, which hides the view and leaves any earlier rows
   * in place. Clearing mContent and mGrids first lets this be called again without duplicating
   * rows.
   */
  public void setQuestionData(@Nullable QuestionsData question, int mode) {
    mMode = mode;
    if (question == null) {
      setVisibility(GONE);
      return;
    }

    mQuestion = question;
    mContent.removeAllViews();
    mGrids.clear();

    // Copying means appending the free-text row does not grow the question's own option list.
    List<QuestionOptionsData> options = new ArrayList<>(question.getQuestionOptions());

    // The free-text row is appended to a copy of the question's options. It uses -1 as its option
    // id and the placeholder string as its text.
    QuestionOptionsData textData = new QuestionOptionsData();
    textData.setOptionId(ContentView.ADDITIONAL_FIELD_ID);
    textData.setOptionText(getContext().getString(R.string.response_default_other_text_box));
    options.add(textData);

    for (QuestionOptionsData option : options) {
      GridItemView grid = addGrid(option);
      // A row that fails to inflate is skipped, so mGrids can hold fewer rows than there are
      // options.
      if (grid == null) continue;
      mContent.addView(grid);
      mGrids.add(grid);
      RxView.clicks(grid.getRoot()).doOnNext(v -> {
        // Normal rows open the column dialog. The free-text row opens the text dialog prefilled
        // with its option text when that differs from the placeholder, and otherwise with the
        // saved answer from getOtherText.
        if (option.getOptionId() != ContentView.ADDITIONAL_FIELD_ID) {
          onClickItem(question, option.getOptionId());
        } else {
          onClickOther(
              isOtherFieldFilled(option.getOptionText()) ? option.getOptionText() : getOtherText());
        }
      }).subscribe();
    }
  }

  /**
   * Reads back the response text that onDoneFillingText stores as the single column of the
   * free-text entry; gives an empty string when there is no such entry or it has no columns.
   */
  @NonNull private String getOtherText() {
    for (GridSelectedData data : mResultData) {
      if (data.getOptionId() == ContentView.ADDITIONAL_FIELD_ID) {
        List<QuestionColumnsData> selectedColumns = data.getSelectedColumns();
        return selectedColumns.isEmpty() ? "" : selectedColumns.get(0).getResponseText();
      }
    }
    return "";
  }

  public void setGridColumnsSelected(
      @Nullable BiConsumer<Integer, List<GridSelectedData>> gridColumnsSelected) {
    this.mGridColumnsSelected = gridColumnsSelected;
  }

  private GridItemView addGrid(@Nullable QuestionOptionsData data) {
    GridItemView grid =
        (GridItemView) LayoutInflater.from(getContext()).inflate(R.layout.view_inflate_grid_item,
            null);
    if (grid == null) return null;
    grid.setOptionData(data, mMode);
    return grid;
  }

  /**
   * With 3 options the view has 4 rows, so a required question with 3 answered rows is invalid.
   * This count only matches because addData keeps one entry per option.
   */
  @Override public boolean isValid() {
    return !mIsRequired || mGrids.size() == mResultData.size();
  }

  /**
   * Null clears the error styling. An empty string keeps the error background but hides the
   * message. Both cases then mark every row that is still empty.
   */
  @Override public void showError(@Nullable String error) {
    if (error == null) {
      mError.setVisibility(GONE);
      mContent.setBackground(mNormalBg);
    } else {
      mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
      mContent.setBackground(mErrorBg);
    }
    mError.setText(error);
    showGridError();
  }

  private void onClickItem(@Nullable QuestionsData question, int optionId) {
    showError(null);
    // showError(null) above marks empty rows through showGridError, so those marks are cleared
    // again before the dialog opens.
    hideGridError();
    // The view must be hosted in an AppCompatActivity, or this cast throws.
    final AppCompatActivity context = (AppCompatActivity) getContext();
    GridQuestionDialog dialog =
        GridQuestionDialog.newInstance(mMode, question, getSelectedColumns(optionId));
    dialog.setListener(this);
    // The dialog hands this option id back to onDataPicked, which uses it to find the row and the
    // result entry.
    dialog.setOptionId(optionId);
    dialog.show(context.getSupportFragmentManager(), GridQuestionDialog.class.getSimpleName());
  }

  private void onClickOther(@NonNull String text) {
    showError(null);
    hideGridError();
    final AppCompatActivity context = (AppCompatActivity) getContext();
    // onDoneFillingText ignores the id it gets back and always stores the text under the free-text
    // row's id.
    TextDataDialog dialog = TextDataDialog.newInstance(-1, text);
    dialog.setListener(this);
    dialog.show(context.getSupportFragmentManager(), TextDataDialog.class.getSimpleName());
  }

  /**
   * Returns the saved column list for the option, or null when it is unanswered, so the dialog
   * opens with nothing selected.
   */
  @Nullable private ArrayList<QuestionColumnsData> getSelectedColumns(int optionId) {
    for (GridSelectedData data : mResultData) {
      if (data.getOptionId() == optionId) return (ArrayList<QuestionColumnsData>) data.getSelectedColumns();
    }
    return null;
  }

  @Override public void onDataPicked(@NonNull List<QuestionColumnsData> data, int optionId) {
    for (GridItemView itemView : mGrids) {
      if (itemView.getOptionId() == optionId) itemView.setColumns(data);
    }
    // The entry is recorded before accept runs, so the callback already sees the new selection.
    addData(data, optionId);
    accept();
  }

  @Override public void onCancelFillingText(int optionId, String text) {
    // Not used.
  }

  @Override public void onDoneFillingText(int optionId, String text) {
    List<QuestionColumnsData> columns = new ArrayList<>();
    List<QuestionColumnsData> questionColumns;
    if (mQuestion == null) {
      questionColumns = new ArrayList<>();
    } else {
      questionColumns = mQuestion.getQuestionColumns();
    }
    // The text answer takes the question's first column id, or -1 when no question is set or it
    // has no columns.
    int columnId = questionColumns.isEmpty() ? -1 : questionColumns.get(0).getColumnId();
    QuestionColumnsData data = new QuestionColumnsData();
    data.setQuestionId(mQuestionId);
    data.setColumnId(columnId);
    data.setColumnText(text);
    // The same text goes into both fields; getOtherText later reads the response text to prefill
    // the dialog.
    data.setResponseText(text);
    columns.add(data);
    onDataPicked(columns, ContentView.ADDITIONAL_FIELD_ID);
  }

  private void accept() {
    if (mGridColumnsSelected != null) {
      try {
        // An exception from the callback is printed and swallowed, so the dialog flow that called
        // accept goes on.
        mGridColumnsSelected.accept(mQuestionId, mResultData);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void addData(final List<QuestionColumnsData> data, final int optionId) {
    // Without a scheduler the filter runs right away on the calling thread. For entries for
    // options 5 and 7, picking 7 again replaces index 1 with a new record, and picking 9 appends a
    // third entry.
    Observable.fromIterable(mResultData)
        .filter(pickerData -> pickerData.getOptionId() == optionId)
        .toList()
        .doOnSuccess(pickerModels -> {
          if (pickerModels.isEmpty()) {
            mResultData.add(new GridSelectedData(mQuestionId, optionId, data));
          } else {
            for (int i = 0; i < mResultData.size(); i++) {
              if (optionId == mResultData.get(i).getOptionId()) {
                mResultData.set(i, new GridSelectedData(mQuestionId, optionId, data));
              }
            }
          }
        })
        .subscribe();
  }

  private void showGridError() {
    for (GridItemView grid : mGrids) {
      // Only rows with no selection get the error mark; the others are reset.
      grid.showError(grid.isEmpty());
    }
  }

  private void hideGridError() {
    for (GridItemView grid : mGrids) {
      grid.showError(false);
    }
  }

  /**
   * True only for non-null text that differs from the placeholder put on the free-text row.
   */
  private boolean isOtherFieldFilled(String fieldText) {
    return fieldText != null
        && !fieldText.equals(getContext().getString(R.string.response_default_other_text_box));
  }
}
