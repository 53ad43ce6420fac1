/*
 * Widget tests run under Robolectric against a live AppCompatActivity, and this base class gives
 * them what they share. question() parses a question model from JSON with the app's Gson. show()
 * inflates a question view, copies the type id, question id and required flag onto it, and makes
 * it the activity's content. withOther() appends the "other" option, and draft() reads back the
 * draft saved for a question. The usual order is question(), then show(), then the view's setData
 * with the options.
 */
package io.telvolin.android.widget;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.model.Draft;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;

import java.util.List;

/**
 * Base of the question widget tests: widgets made as ContentView makes them, in an activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class QuestionWidgetTest {

    /**
     * setup() takes the activity through create, start and resume, so views attached to it can be
     * clicked. JUnit makes a new test instance for each test method, so each test gets its own
     * activity.
     */
    protected final AppCompatActivity mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** The question as the server sends it; ' stands for ". */
    protected static QuestionsData question(String json) {
        // Every single quote is turned into a double quote before parsing, so a literal quote
        // can't appear in the text. For example, {'questionId': 1} becomes {"questionId": 1}.
        return RepositoryProvider.provideGson().fromJson(json.replace('\'', '"'), QuestionsData.class);
    }

    @SuppressWarnings("unchecked")
    protected <V extends AbsQuestionView> V show(int layout, QuestionsData question) {
        // The cast is unchecked, so a layout whose root is not the expected view type fails with
        // ClassCastException in the caller. Inflating with a null parent also drops the root's XML
        // layout params.
        V view = (V) LayoutInflater.from(mActivity).inflate(layout, null);
        // Only these three fields are copied here; options and text are left to each test's own
        // setData call.
        view.setTypeId(question.getQuestionTypeId());
        view.setQuestionId(question.getQuestionId());
        view.setIsRequired(question.isRequired());
        mActivity.setContentView(view);
        return view;
    }

    /** The options with the "other" entry ContentView appends. */
    protected static List<QuestionOptionsData> withOther(QuestionsData question) {
        // The option is added to the question's own list, so the question itself changes. Calling
        // this twice on one question adds two "other" entries.
        QuestionOptionsData other = new QuestionOptionsData(ContentView.ADDITIONAL_FIELD_ID);
        other.setOptionText("Other");
        question.getQuestionOptions().add(other);
        return question.getQuestionOptions();
    }

    protected static Draft draft(int questionId) {
        // Returns the first saved draft with a matching id. If none matches, it throws an
        // AssertionError, which fails the test.
        for (Draft draft : PreferencesManager.getInstance().getDraftQuestionData()) {
            if (draft.getQuestionId() == questionId) return draft;
        }
        throw new AssertionError("no draft");
    }
}
