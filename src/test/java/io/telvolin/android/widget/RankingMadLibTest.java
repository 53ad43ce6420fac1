/*
 * Ranking and mad-lib question views are driven here through real clicks. Each change callback's
 * value is recorded in mValues, and each check reads the newest one. Ranking tests tap list rows
 * by position and compare the ranked option ids, printed as a list. The image test also checks the
 * image list the preview screen is started with. The mad-lib test fills one blank through
 * TextDataDialog and the other directly, and checks the sentence and validity after each.
 */
package io.telvolin.android.widget;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import io.telvolin.android.R;
import io.telvolin.android.view.activity.MediaActivity;
import io.telvolin.android.view.dialog.TextDataDialog;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Text and image rankings in tap order, and a mad-lib's blanks filled through the text dialog.
 */
public class RankingMadLibTest extends QuestionWidgetTest {

    /**
     * Three options with image paths. The string also closes the question object, so it must be
     * appended last. The image test adds a fourth option, with no files, by replacing the first
     * "]}".
     */
    private static final String OPTIONS = "'questionOptions': [{'optionId': 1, 'files': {'filePath': '/a.png'}},"
            + " {'optionId': 2, 'files': {'filePath': '/b.png'}}, {'optionId': 3, 'files': {'filePath': '/c.png'}}]}";

    /**
     * Holds every value the callbacks report, in order; last() reads the newest.
     */
    private final List<String> mValues = new ArrayList<>();

    @Test
    public void textRankingClosesItsGapWhenAnItemIsReleased() {
        QuestionsData question = question("{'questionId': 101, 'isRequired': true, " + OPTIONS);
        RankingQuestionView view = show(R.layout.view_inflate_ranking_question, question);
        view.setMinMaxSelectCount(2, 3);
        view.setRankingItemsChanged((id, ranked) -> mValues.add(ids(ranked)));
        view.setData(withOther(question));

        // With "other" appended there are four rows: options 1, 2, 3, then other. Tapping rows 2,
        // 0, 1 ranks 3, then 1, then 2. Tapping row 2 again releases option 3, and the rest close
        // up to [1, 2]. That meets the minimum of 2. Releasing option 1 leaves one ranked item,
        // which is below the minimum, so the view becomes invalid.
        tap(view, 2, 0, 1);
        assertEquals("[3, 1, 2]", last());
        tap(view, 2);
        assertEquals("[1, 2]", last());
        assertTrue(view.isValid());
        tap(view, 1);
        assertFalse(view.isValid());
    }

    @Test
    public void imageRankingFollowsTheTapsUpToItsMaximumAndPreviewsEveryPicture() {
        QuestionsData question = question("{'questionId': 701, " + OPTIONS.replace("]}", ", {'optionId': 4}]}"));
        ImageRankingQuestionView view = show(R.layout.view_inflate_image_ranking_question, question);
        view.setMinMaxSelectCount(0, 2);
        view.setRankingItemsChanged((id, ranked) -> mValues.add(ids(ranked)));
        view.setData(question.getQuestionOptions());

        // The maximum is 2. Rows 1 and 2 rank options 2 and 3, and the third tap, on row 0, is not
        // added. The result is [2, 3].
        tap(view, 1, 2, 0);
        assertEquals("[2, 3]", last());
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.getChildAt(1).findViewById(R.id.preview).performClick();
        Intent preview = shadowOf(mActivity).getNextStartedActivity();
        // The list follows option order, not tap order. Option 4 has no files, so its entry is an
        // empty string.
        assertEquals(Arrays.asList("/a.png", "/b.png", "/c.png", ""), preview.getStringArrayListExtra(MediaActivity.IMAGES_URL_EXTRA));
    }

    @Test
    public void madLibBlankIsFilledThroughTheTextDialog() {
        // The text has two blanks, written with three and then four underscores.
        QuestionsData question = question("{'questionId': 301, 'isRequired': true, 'questionText': '<p>I eat ___ with ____.</p>'}");
        MadLibQuestionView view = show(R.layout.view_inflate_question_madlib, question);
        view.setMadLibChangedAction((id, text) -> mValues.add(text));
        view.setData(question.getQuestionText());

        TextView text = view.findViewById(R.id.text_madlib);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[1].onClick(text);
        ShadowLooper.idleMainLooper();
        TextDataDialog dialog = (TextDataDialog) mActivity.getSupportFragmentManager().findFragmentByTag("TextDataDialog");
        ((TextBoxView) dialog.getView().findViewById(R.id.textArea)).getEditText().setText("toast");
        dialog.getView().findViewById(R.id.btnSave).performClick();
        // The first blank still shows its underscores. The view stays invalid while a required
        // mad-lib has an unfilled blank.
        assertEquals("I eat ___ with toast.", last());
        assertFalse(view.isValid());
        // Index 0 fills the first blank directly, without the dialog, and still fires the change
        // callback.
        view.onDoneFillingText(0, "eggs");
        assertEquals("I eat eggs with toast.", last());
        assertTrue(view.isValid());
    }

    private static void tap(RankingQuestionView view, int... positions) {
        RecyclerView list = view.findViewById(R.id.recyclerView);
        for (int position : positions) {
            // The looper is idled before each tap, so rows changed by the previous tap are laid
            // out again. It is idled once more after the last tap, so callbacks run before the
            // asserts.
            ShadowLooper.idleMainLooper();
            list.getChildAt(position).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lists the option ids in ranked order. List.toString gives the "[3, 1, 2]" form the asserts
     * compare against.
     */
    private static String ids(List<QuestionOptionsData> options) {
        List<Integer> ids = new ArrayList<>();
        for (QuestionOptionsData option : options) ids.add(option.getOptionId());
        return ids.toString();
    }

    private String last() {
        // Throws IndexOutOfBoundsException if no callback has fired yet.
        return mValues.get(mValues.size() - 1);
    }
}
