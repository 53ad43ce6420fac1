/*
 * Signs in through the AppTest helpers, opens ProjectActivity and checks its title, the activity
 * list, the timeline tab and the offline preparation of questions. startProject waits until
 * activityList holds three children, so each test begins once the list from the server is drawn.
 * withText searches the whole view tree, hidden views included, for an exact text. The
 * blocked-topic test empties the server's responded set for id 101 before starting, so tapping the
 * dependent topic shows a dialog instead of opening it.
 */
package io.telvolin.android;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.activity.ProjectActivity;
import io.telvolin.data.database.RealmManager;
import io.telvolin.data.entity.project.activities.GetQuestionsResultEntity;
import io.telvolin.data.mapper.EntityMapper;
import io.telvolin.domain.model.project.activities.QuestionsResultData;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen: the timeline and activity list tabs, the questions made ready for offline use.
 */
public class ProjectTest extends AppTest {

    /**
     * The view showing exactly this text, shown or not (a closed drawer's items are hidden).
     */
    static View withText(View root, String text) {
        // The search is depth-first in child order and returns the first match, or null when
        // nothing in the tree has exactly this text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static ProjectActivity startProject() {
        ProjectActivity activity = start(ProjectActivity.class, ProjectActivity.create(org.robolectric.RuntimeEnvironment.getApplication()));
        // The list fills asynchronously; the null check covers the time before the view exists,
        // and three children is the count expected from the server's project.
        idleUntil(() -> activity.findViewById(R.id.activityList) != null
                && ((ViewGroup) activity.findViewById(R.id.activityList)).getChildCount() == 3);
        return activity;
    }

    @Test
    public void mainScreenShowsTheTimelineAndTheActivities() {
        signedInBefore("ann@example.com", "Kitchen2024");
        ProjectActivity activity = startProject();
        View root = activity.getWindow().getDecorView();
        assertEquals("Kitchen Habits Study", activity.getSupportActionBar().getTitle());
        assertNotNull(withText(root, "Getting started"));
        TextView answered = (TextView) withText(root, "Introduce yourself");
        // The row background must be a plain ColorDrawable on the text's parent, otherwise the
        // cast throws; an answered activity gets colorResponded.
        assertEquals(activity.getColor(R.color.colorResponded),
                ((android.graphics.drawable.ColorDrawable) ((View) answered.getParent()).getBackground()).getColor());

        // The first child of viewPager is the timeline list, and its adapter is filled later with
        // two items, hence the wait.
        RecyclerView timeline = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.viewPager)).getChildAt(0);
        idleUntil(() -> timeline.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTopicWhoseParentIsUnansweredIsBlocked() {
        signedInBefore("ann@example.com", "Kitchen2024");
        // With that set emptied, the activity "Your kitchen" depends on counts as unanswered.
        mServer.state().respondedBy(101).clear();
        ProjectActivity activity = startProject();
        View topic = (View) withText(activity.getWindow().getDecorView(), "Your kitchen").getParent();
        // Only an ACTION_UP at 0,0 is dispatched to the topic row; the dialog that follows names
        // the unanswered parent.
        topic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Please respond to \"Introduce yourself\" first.",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void questionsAndTheirFilesAreMadeReadyOffline() {
        signedInBefore("ann@example.com", "Kitchen2024");
        ProjectActivity activity = startProject();
        // Offline preparation runs in the background; the wait ends once eight questions are
        // recorded as saved.
        idleUntil(() -> PreferencesManager.getInstance().getSavedQuestion().size() == 8);
        // Reading topic 12 back from Realm and mapping it to the domain model shows the questions
        // were stored locally, not merely counted.
        assertEquals("Which of these do you have in your kitchen?", EntityMapper.map(RealmManager.getInstance()
                .findFirst(GetQuestionsResultEntity.class, "mTopicId", 12), QuestionsResultData.class)
                .getQuestions().get(0).getQuestionText());
        File videos = new File(activity.getCacheDir(), "video-cache");
        // list() is null while the cache folder does not exist; exactly one file ending in .video
        // must then appear.
        idleUntil(() -> videos.list() != null && videos.list().length == 1 && videos.list()[0].endsWith(".video"));
        // tvSyncStatus going GONE marks the end of the preparation.
        idleUntil(() -> activity.findViewById(R.id.tvSyncStatus).getVisibility() == View.GONE);
    }
}
