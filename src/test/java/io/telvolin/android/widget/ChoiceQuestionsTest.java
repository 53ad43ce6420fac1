/*
 * Builds each choice widget by inflating its layout and feeding it a QuestionsData parsed with the
 * app's Gson from a fixed JSON string. The tests then click rows, type into "other" inputs and
 * check validity rules, what each widget hands to its listener (captured in mHanded), and how save
 * and restore carry the answer over to a fresh instance. Grid tests open GridQuestionDialog and
 * collect the columns its Save hands on.
 */
package io.telvolin.android.widget;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.telvolin.android.R;
import io.telvolin.android.view.dialog.GridQuestionDialog;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static java.util.stream.Collectors.joining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the choice and grid widgets, built as ContentView builds them from the server's JSON:
 * what they hand on, when they are valid, their drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceQuestionsTest {

    private AppCompatActivity mActivity;
    private LinearLayout mRoot;
    /**
     * Last value any listener handed on: a list of options for checkboxes, or the question id
     * joined with the option text for radios and the dropdown. It is reset to null before each
     * restore, so only restore can fill it again.
     */
    private Object mHanded;

    @Before
    public void setUp() {
        // A plain AppCompatActivity hosts the widgets, with mRoot as its content, so every added
        // widget is attached to a window.
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mActivity.setContentView(mRoot = new LinearLayout(mActivity));
    }

    /**
     * Required, with "other", one to two picks, an exclusive "None" and two grid columns.
     */
    private static QuestionsData question(int typeId) {
        // Single quotes are swapped for double quotes before parsing so the JSON stays readable
        // inside a Java string; each helper passes its own type id.
        return RepositoryProvider.provideGson().fromJson(("{'questionId':7,'questionTypeId':" + typeId
                + ",'isRequired':true,'otherTextbox':true,'minSelect':1,'maxSelect':2,'questionOptions':["
                + "{'optionId':1,'optionText':'Oven'},{'optionId':2,'optionText':'None','isExclusive':true},"
                + "{'optionId':3,'optionText':'Grill'}],'questionColumns':[{'columnId':10,'columnText':'Often'},"
                + "{'columnId':11,'columnText':'Never'}]}").replace('\'', '"'), QuestionsData.class);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V add(int layout, QuestionsData question) {
        // Inflated with no parent and then added to mRoot, after the holder fields are set.
        V view = (V) LayoutInflater.from(mActivity).inflate(layout, null);
        // Every widget used here must implement QuestionViewDataHolder, or this cast fails.
        QuestionViewDataHolder holder = (QuestionViewDataHolder) view;
        holder.setTypeId(question.getQuestionTypeId());
        holder.setQuestionId(question.getQuestionId());
        holder.setIsRequired(question.isRequired());
        mRoot.addView(view);
        return view;
    }

    private CheckboxQuestionView checkboxes() {
        QuestionsData q = question(5);
        CheckboxQuestionView view = add(R.layout.view_inflate_checkbox_question_view, q);
        // Takes the question's minimum of 1, maximum of 2 and "other" flag, so at most two rows
        // can be picked at once.
        view.setCheckboxViewData(q.getQuestionOptions(), q.getMinSelect(), q.getMaxSelect(), q.isOtherTextbox());
        view.setCheckBoxSelected((id, options) -> mHanded = options);
        return view;
    }

    private RadioButtonQuestionView radioButtons() {
        QuestionsData q = question(4);
        RadioButtonQuestionView view = add(R.layout.view_inflate_radiobutton_question, q);
        // The radio listener hands on the question id joined with the option text, so picking Oven
        // on question 7 hands "7Oven".
        view.setOptionSelected((id, option) -> mHanded = id + option.getOptionText());
        view.setRadioButtonViewData(q.getQuestionOptions(), q.isOtherTextbox());
        return view;
    }

    private DropdownView dropdown() {
        QuestionsData q = question(3);
        DropdownView view = add(R.layout.view_question_dropdown, q);
        view.setQuestionOptions(q.getQuestionOptions());
        view.setQuestionOptionsSelected((id, option) -> mHanded = id + option.getOptionText());
        return view;
    }

    private static void click(ViewGroup rows, int index) {
        rows.getChildAt(index).performClick();
        // Idles the main looper so any work the click posted has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.etInput)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private String handedTexts() {
        // Joins the handed option texts, each followed by ";", so Oven and Grill give
        // "Oven;Grill;"; the cast fails if mHanded is not a list.
        return ((List<QuestionOptionsData>) mHanded).stream().map(o -> o.getOptionText() + ";").collect(joining());
    }

    @Test
    public void checkboxesKeepTheRulesAndTheOtherText() {
        CheckboxQuestionView view = checkboxes();
        ViewGroup rows = view.findViewById(R.id.content);
        assertFalse(view.isValid());

        // Rows 0 to 2 are Oven, None and Grill, and row 3 is "other". With a maximum of 2, the
        // third click on "other" is not added, so only Oven and Grill are handed on.
        click(rows, 0);
        click(rows, 2);
        click(rows, 3);
        assertEquals("Oven;Grill;", handedTexts());
        // Unpicking Grill and then picking the exclusive None clears Oven, leaving only None.
        click(rows, 2);
        click(rows, 1);
        assertEquals("None;", handedTexts());
        // Picking "other" in turn clears None, and it is handed on with the default text until
        // something is typed, so the answer stays invalid.
        click(rows, 3);
        assertEquals(mActivity.getString(R.string.response_default_other_text_box) + ";", handedTexts());
        assertFalse(view.isValid());
        view.showError("");
        assertNotNull(((EditText) rows.getChildAt(3).findViewById(R.id.etInput)).getError());

        // Typed text replaces the default "other" text and makes the answer valid; the fresh
        // widget's restore then hands on the saved text.
        type(rows.getChildAt(3), "Toaster");
        assertTrue(view.isValid());
        view.save();
        mHanded = null;
        CheckboxQuestionView restored = checkboxes();
        restored.restore();
        assertEquals("Toaster;", handedTexts());
    }

    @Test
    public void radioButtonsNeedTheOtherText() {
        RadioButtonQuestionView view = radioButtons();
        ViewGroup rows = view.findViewById(R.id.content);
        assertFalse(view.isValid());

        // Picking "other" hands on 7 joined with the default text at once, and each later edit is
        // handed on again, giving "7Toaster".
        click(rows, 3);
        assertEquals("7" + mActivity.getString(R.string.response_default_other_text_box), mHanded);
        assertFalse(view.isValid());
        type(rows.getChildAt(3), "Toaster");
        assertEquals("7Toaster", mHanded);
        assertTrue(view.isValid());
        view.save();
        mHanded = null;
        RadioButtonQuestionView restored = radioButtons();
        restored.restore();
        assertEquals("7Toaster", mHanded);
    }

    @Test
    public void dropdownChoiceIsSavedAndRestored() {
        DropdownView view = dropdown();
        assertFalse(view.isValid());
        ((Spinner) view.findViewById(R.id.spinner)).setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals("7Grill", mHanded);
        assertTrue(view.isValid());
        view.save();
        mHanded = null;
        DropdownView restored = dropdown();
        restored.restore();
        assertEquals("7Grill", mHanded);
        assertEquals(3, ((Spinner) restored.findViewById(R.id.spinner)).getSelectedItemPosition());
    }

    /**
     * Opens the dialog for option 1, answers its cells and returns what Save hands on.
     */
    private List<QuestionColumnsData> pick(int mode, ArrayList<QuestionColumnsData> selected, int gridId,
                                           Consumer<ViewGroup> answer) {
        List<QuestionColumnsData> result = new ArrayList<>();
        // Preselected columns are passed in, or null for none, so the dialog starts from an
        // earlier answer.
        GridQuestionDialog dialog = GridQuestionDialog.newInstance(mode, question(8), selected);
        dialog.setListener((columns, optionId) -> result.addAll(columns));
        dialog.setOptionId(1);
        dialog.show(mActivity.getSupportFragmentManager(), "grid");
        // Idles so the dialog's view exists before its cells are looked up.
        ShadowLooper.idleMainLooper();
        View content = dialog.getView();
        // Each mode uses its own grid view id, and the cells are that grid's content children.
        answer.accept(content.findViewById(gridId).findViewById(R.id.content));
        content.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        return result;
    }

    @Test
    public void gridDialogHandsOnThePickedCells() {
        // In single mode, clicking cell 1 hands on column 11.
        assertEquals("11;", ids(pick(GridQuestionView.MODE_SINGLE, null, R.id.radioButtonGridView, cells -> click(cells, 1))));

        ArrayList<QuestionColumnsData> often = new ArrayList<>(question(8).getQuestionColumns().subList(0, 1));
        // In multiple mode, column 10 stays preselected and clicking cell 1 adds 11. In single
        // mode, a preselected 10 with no click is handed on unchanged.
        assertEquals("10;11;", ids(pick(GridQuestionView.MODE_MULTIPLE, often, R.id.checkboxGridView, cells -> click(cells, 1))));
        assertEquals("10;", ids(pick(GridQuestionView.MODE_SINGLE, often, R.id.radioButtonGridView, cells -> { })));

        // In text-box mode, typing into cell 1 hands on column 11 with the typed text as its
        // response.
        List<QuestionColumnsData> typed = pick(GridQuestionView.MODE_TEXT_BOX, null, R.id.textBoxGridView, cells -> type(cells.getChildAt(1), "Sundays"));
        assertEquals("11;", ids(typed));
        assertEquals("Sundays", typed.get(0).getResponseText());
    }

    @Test
    public void gridShownAgainKeepsARowAnOptionAndNeedsEachAnswered() {
        QuestionsData q = question(8);
        GridQuestionView view = add(R.layout.view_inflate_grid_question, q);
        view.setQuestionData(q, GridQuestionView.MODE_SINGLE);
        // Setting the data twice still gives 4 rows, the three options plus one more, rather than
        // 8, so a second call replaces the rows instead of adding to them.
        view.setQuestionData(q, GridQuestionView.MODE_SINGLE);
        assertEquals(4, ((ViewGroup) view.findViewById(R.id.content)).getChildCount());
        // Columns picked for all three options still leave the answer invalid until the extra
        // row's text arrives through ContentView.ADDITIONAL_FIELD_ID.
        for (int optionId : new int[]{1, 2, 3}) view.onDataPicked(q.getQuestionColumns(), optionId);
        assertFalse(view.isValid());
        view.onDoneFillingText(ContentView.ADDITIONAL_FIELD_ID, "Sundays");
        assertTrue(view.isValid());
    }

    private static String ids(List<QuestionColumnsData> columns) {
        // Joins the column ids, each followed by ";", so columns 10 and 11 give "10;11;".
        return columns.stream().map(c -> c.getColumnId() + ";").collect(joining());
    }
}
