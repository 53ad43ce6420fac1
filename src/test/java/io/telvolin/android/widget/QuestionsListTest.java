/*
 * Three checks on the response screen, each standing alone. The header stays visible when a later
 * header question has empty text. After showQuestions is called twice, only the second set is
 * checked before the send action runs. Two options built with the same id count as one element in
 * a HashSet.
 */
package io.telvolin.android.widget;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The response screen's header and its list of questions, shown again with new questions.
 */
public class QuestionsListTest extends QuestionWidgetTest {

    @Test
    public void headerStaysShownWhenALaterHeaderQuestionIsEmpty() {
        HeaderView header = new HeaderView(mActivity);
        header.setHeaderContentListData(Arrays.asList(
                question("{'isHeader': true, 'questionText': 'Welcome', 'questionOptions': []}"),
                question("{'isHeader': true, 'questionText': '', 'questionOptions': []}")), false);
        // The second header's questionText is empty, yet the root must still be VISIBLE because
        // the first header has text.
        assertEquals(HeaderView.VISIBLE, header.findViewById(R.id.rootView).getVisibility());
    }

    @Test
    public void questionsShownAgainAreTheOnlyOnesChecked() {
        QuestionsView questions = new QuestionsView(mActivity);
        mActivity.setContentView(questions);
        boolean[] sent = new boolean[1];
        questions.setOnClickSendMessageAction(() -> sent[0] = true);
        questions.showQuestions(Arrays.asList(question("{'questionId': 1, 'questionTypeId': 1, 'isRequired': true}")));
        // Question 1 is required and never answered. The test can pass only if replacing it with
        // the optional question 2 stops it from blocking the send.
        questions.showQuestions(Arrays.asList(question("{'questionId': 2, 'questionTypeId': 1}")));
        questions.findViewById(R.id.btnSendMessage).findViewById(R.id.rootView).performClick();
        // The send action may be posted rather than run inside the click. The loop therefore keeps
        // idling the main looper for up to five seconds, and the assertTrue below fails if it
        // never ran.
        for (long end = System.currentTimeMillis() + 5000; !sent[0] && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(sent[0]);
    }

    @Test
    public void equalOptionsHashAlike() {
        // Both options have id 1, so the set holds one element only if equals and hashCode agree
        // for equal ids.
        assertEquals(1, new HashSet<>(Arrays.asList(new QuestionOptionsData(1), new QuestionOptionsData(1))).size());
    }
}
