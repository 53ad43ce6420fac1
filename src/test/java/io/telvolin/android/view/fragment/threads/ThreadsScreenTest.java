/*
 * Drives ThreadsActivity through Robolectric against the shared test server state, checking what
 * the threads list shows, how likes, comments and responses move between screens, and how
 * restricted topics, topics missing from the device and expired sessions are handled. Helpers lay
 * the RecyclerView out at a fixed size and flatten each row's TextViews into newline-joined text.
 * idleUntil then waits for a row containing given text, and assertions match substrings of that
 * text. Some tests swap the presenter's view for a reflective proxy that records each RespondView
 * call as a string, so the presenter's decisions can be checked without the real screen acting on
 * them.
 */
package io.telvolin.android.view.fragment.threads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.telvolin.android.AppTest;
import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.presenter.threads.ThreadsPresenter;
import io.telvolin.android.view.RespondView;
import io.telvolin.android.view.activity.CommentActivity;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.android.view.activity.ProjectActivity;
import io.telvolin.android.view.activity.ThreadsActivity;
import io.telvolin.android.view.dialog.SessionExpiredDialog;
import io.telvolin.android.widget.LikeView;
import io.telvolin.data.database.RealmManager;
import io.telvolin.data.entity.project.threads.GetThreadsResultEntity;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.project.DoLike;
import io.telvolin.domain.interactor.project.GetThreads;
import io.telvolin.domain.model.project.activities.GetQuestionsData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.threads.DoLikeData;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.model.project.topic.GetTopicData;
import io.telvolin.domain.repository.ProjectRepository;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic's threads screen against the server stand-in, signed in as ann (who answered topics 11
 * and 21).
 */
public class ThreadsScreenTest extends AppTest {

    /**
     * Project repository used to query the server and the cache directly, both to prime the cache
     * before a screen opens and to check stored values after the screen has acted.
     */
    private ProjectRepository mRepository;

    @Before
    public void signIn() {
        mRepository = RepositoryProvider.provideProjectRepository();
        signedInBefore("ann@example.com", "Kitchen2024");
    }

    /**
     * Starts the activity from a ready intent, either one built here or one the app itself
     * started, such as the tap from the project list or the next-topic launch.
     */
    private static ThreadsActivity open(Intent intent) {
        return start(ThreadsActivity.class, intent);
    }

    /**
     * Builds the intent from a topic id alone; the TopicData overload used further down passes a
     * whole topic object instead.
     */
    private static ThreadsActivity open(int topicId) {
        return open(ThreadsActivity.create(RuntimeEnvironment.getApplication(), topicId));
    }

    /**
     * Looks the fragment up by its class-name tag, so the result is null until the fragment has
     * been added; callers that poll check for null first.
     */
    private static ThreadsFragment screen(ThreadsActivity activity) {
        return (ThreadsFragment) activity.getSupportFragmentManager().findFragmentByTag(ThreadsFragment.class.getName());
    }

    /**
     * The threads list's rows, laid out in full.
     */
    private static List<View> rows(ThreadsActivity activity) {
        List<View> rows = new ArrayList<>();
        // An absent fragment or threads view yields an empty list, so polling through shown() sees
        // empty text while the screen loads instead of throwing.
        if (screen(activity) == null || screen(activity).mThreadsView == null) return rows;
        ViewGroup list = screen(activity).mThreadsView.getRecyclerView();
        // Measures and lays out exactly 1080 by 20000 so the RecyclerView binds a child for every
        // thread these tests use; with a smaller height, rows past the visible area would have no
        // child view and getChildCount would miss them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * A TextView yields its text plus "\n", a ViewGroup yields its children's text depth-first,
     * and any other view yields nothing. Two lines "A" and "B" in one row give "A\nB\n", which is
     * why assertions match "...\n..." sequences, and why an ImageView is found by content
     * description instead.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /**
     * All laid-out rows' text in list order, used for checks that only ask whether something
     * appears anywhere in the list.
     */
    private static String shown(ThreadsActivity activity) {
        StringBuilder text = new StringBuilder();
        for (View row : rows(activity)) text.append(text(row));
        return text.toString();
    }

    /**
     * Waits until some row contains the text, then returns the first row that does; if none
     * matches once the wait is over, it fails with the text as the message.
     */
    private static View row(ThreadsActivity activity, String text) {
        idleUntil(() -> shown(activity).contains(text));
        for (View row : rows(activity)) if (text(row).contains(text)) return row;
        throw new AssertionError(text);
    }

    /**
     * Pre-order depth-first search that tests the root itself first and returns the first match,
     * or null when nothing matches; the loop condition stops at once for views that are not
     * ViewGroups.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Sends an app-wide broadcast carrying the topic id under "topicId", then idles for 100 so
     * receivers get a chance to react before the caller asserts.
     */
    private static void broadcast(String action, int topicId) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra("topicId", topicId));
        idleFor(100);
    }

    /**
     * A RespondView that writes down each call, as "name[arguments]".
     */
    private static RespondView recorder(List<String> calls) {
        // Every interface method returns null, so the proxy suits methods returning void or an
        // object; a null result for a primitive return type fails on unboxing. A call
        // showResponseComments(11, 501) is recorded as "showResponseComments[11, 501]".
        return (RespondView) Proxy.newProxyInstance(RespondView.class.getClassLoader(), new Class[]{RespondView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
    }

    @Test
    public void aTopicTappedInTheActivityListShowsItsThreadsAndItsUnreadCountDropsOnceRead() {
        // setup() brings the project screen to resumed; the controller is kept so its lifecycle
        // can be cycled later.
        ActivityController<ProjectActivity> controller = Robolectric.buildActivity(ProjectActivity.class,
                ProjectActivity.create(RuntimeEnvironment.getApplication())).setup();
        ProjectActivity project = controller.get();
        // Cat's thread is the one of another member that ann has not read.
        Predicate<View> topic = v -> v.getId() == R.id.topic && text(v).contains("Introduce yourself");
        // The topic view is found afresh on each call, since the list may rebind and a view held
        // from earlier could be stale.
        Supplier<TextView> badge = () -> find(project.getWindow().getDecorView(), topic).findViewById(R.id.badgeNotifications);
        // Both the row and a visible badge are awaited, because the badge only becomes visible
        // once the unread count has loaded.
        idleUntil(() -> find(project.getWindow().getDecorView(), topic) != null && badge.get().getVisibility() == View.VISIBLE);
        assertEquals("1", badge.get().getText().toString());
        // Dispatches a bare ACTION_UP to the topic row, then opens the ThreadsActivity intent that
        // the project screen started in response.
        find(project.getWindow().getDecorView(), topic).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ThreadsActivity threads = open(shadowOf(project).getNextStartedActivity());

        View ann = row(threads, "Ann Lee · 2026-12-02");
        assertTrue(text(ann).contains("Tell us a little about yourself.\nI cook most evenings for my two kids."));
        assertTrue(text(ann).contains("♡ 1\nComments (1)"));
        assertTrue(shown(threads).contains("Cat Diaz · 2026-12-03"));
        assertEquals("Introduce yourself", screen(threads).mToolbar.getTitle());
        // The Respond button is hidden on this topic, since the signed-in member has already
        // answered it.
        assertEquals(View.GONE, screen(threads).mBtnRespond.getVisibility());

        // Tapping comments on another member's thread starts CommentActivity for result;
        // Robolectric does not launch started activities, so the test starts it from the recorded
        // intent.
        row(threads, "Cat Diaz").findViewById(R.id.tvComments).performClick();
        start(CommentActivity.class, shadowOf(threads).getNextStartedActivityForResult().intent);
        // Waits until the server lists thread 503 as read for id 101, which opening the comments
        // is expected to cause.
        idleUntil(() -> mServer.state().threadsReadBy(101).contains(503));
        // Cycling pause, stop, restart and resume runs the project screen's return path again,
        // after which the badge must hide because no unread thread remains.
        controller.pause().stop().restart().resume();
        idleUntil(() -> badge.get().getVisibility() == View.GONE);
    }

    @Test
    public void aLikeTakesItsCountFromTheServerOnePerMember() {
        // Liking goes from "♡ 1" to "♥ 2" and marks the view selected; a second click takes the
        // like back to "♡ 1" rather than adding another.
        LikeView like = row(open(11), "Ann Lee").findViewById(R.id.likeView);
        like.performClick();
        idleUntil(() -> "♥ 2".equals(like.getText().toString()));
        assertTrue(like.isSelected());
        like.performClick();
        idleUntil(() -> "♡ 1".equals(like.getText().toString()));
        // Reading thread 501 straight from the server confirms that the count of 1 is stored
        // there, not only toggled in the view.
        GetThreadsData thread = new GetThreadsData(11);
        thread.setThreadId(501);
        assertEquals(1, mRepository.getOneThread(thread, UseCase.SOURCE_SERVER).blockingFirst().getLikeCount());
    }

    @Test
    public void theCommentPanelAsksForTheThreadsCommentsWhoseResultTellsNothingOfAResponse() {
        ThreadsActivity threads = open(11);
        View ann = row(threads, "Ann Lee");
        List<String> calls = new ArrayList<>();
        // With the recorder in place, the click is only recorded and the presenter's view does not
        // act on it.
        screen(threads).mPresenter.setView(recorder(calls));
        ann.findViewById(R.id.tvComments).performClick();
        assertEquals(Arrays.asList("showResponseComments[11, 501]"), calls);
        // An OK result for the comments request leaves the activity's result at RESULT_CANCELED,
        // so returning from comments does not count as a response.
        screen(threads).onActivityResult(ThreadsFragment.REQUEST_FOR_RESULT_COMMENTS, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(threads).getResultCode());
    }

    @Test
    public void aResponseTakesTheMemberOnToTheNextTopic() {
        ThreadsActivity threads = open(11);
        // Waits for the list to load before feeding the result, so the fragment has its topic
        // data.
        row(threads, "Ann Lee");
        // An OK result for REQUEST_FOR_RESPONSE finishes the screen with RESULT_OK, toasts the
        // next topic's title and starts a threads screen for that topic.
        screen(threads).onActivityResult(BaseThreadsFragment.REQUEST_FOR_RESPONSE, Activity.RESULT_OK, null);
        idleUntil(threads::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(threads).getResultCode());
        assertEquals("Up next: Your kitchen", ShadowToast.getTextOfLatestToast());
        ThreadsActivity next = open(shadowOf(threads).getNextStartedActivity());
        idleUntil(() -> screen(next) != null && "Your kitchen".equals(String.valueOf(screen(next).mToolbar.getTitle())));
        // The next topic has not been answered yet, so its Respond button shows.
        assertEquals(View.VISIBLE, screen(next).mBtnRespond.getVisibility());
    }

    @Test
    public void aTopicIsRestrictedUntilItsParentIsAnsweredAndNotInitializedWithoutItsQuestions() {
        // Removing topic 11 from the responded set for id 101 restricts topic 12, and the message
        // names the parent topic that must be answered first.
        mServer.state().respondedBy(101).remove(11);
        ThreadsActivity restricted = open(12);
        idleUntil(() -> restricted.findViewById(R.id.tvMessage).getVisibility() == View.VISIBLE);
        assertEquals("Please respond to \"Introduce yourself\" first.", text(restricted.findViewById(R.id.tvMessage)).trim());

        // Topic 99 is not cached, so the screen shows a not-on-device message and never adds the
        // fragment, which is why screen() returns null.
        TopicData unknown = new TopicData();
        unknown.setTopicId(99);
        ThreadsActivity notInitialized = open(ThreadsActivity.create(RuntimeEnvironment.getApplication(), unknown));
        idleUntil(() -> text(notInitialized.findViewById(R.id.tvMessage)).startsWith("This topic is not on your device yet."));
        assertEquals(null, screen(notInitialized));
    }

    @Test
    public void theScreenFollowsAResponseBeingSentAndUpdatesAfterIt() {
        // Topic 22 is unanswered, so Respond shows once the fragment is in place.
        ThreadsActivity threads = open(22);
        idleUntil(() -> screen(threads) != null && screen(threads).mBtnRespond.getVisibility() == View.VISIBLE);
        // The server's (empty) list of threads lands first, so it can't replace the placeholder.
        idleUntil(() -> RealmManager.getInstance().findFirst(GetThreadsResultEntity.class, "mTopicId", 22) != null);
        // Gives any follow-up work from the cached load time to finish before the broadcasts below
        // are sent.
        idleFor(200);
        assertEquals("Respond", text(screen(threads).mBtnRespond).trim());
        // A broadcast for another topic must not add the sending placeholder; only the one naming
        // topic 22 does.
        broadcast("respondRespond", 21);
        assertFalse(shown(threads).contains("Sending your response…"));
        broadcast("respondRespond", 22);
        assertTrue(shown(threads).contains("Sending your response…"));

        // The server marks topic 22 as answered before respondCompleted is sent, so the refresh
        // that follows sees it answered and hides Respond.
        mServer.state().respondedBy(101).add(22);
        broadcast("respondCompleted", 22);
        idleUntil(() -> screen(threads).mBtnRespond.getVisibility() == View.GONE);
        idleUntil(() -> !shown(threads).contains("Sending your response…"));

        List<String> calls = new ArrayList<>();
        screen(threads).mPresenter.setView(recorder(calls));
        // performClick fires even on a view that is GONE, so the presenter's reaction to Respond
        // can still be checked against the exact recorded arguments.
        screen(threads).mBtnRespond.findViewById(R.id.rootView).performClick();
        assertEquals(Arrays.asList("showNewQuestion[22, 2, 0]"), calls);
    }

    @Test
    public void kanbanColumnsAndMediaOfAResponseAreShown() {
        // A response's kanban columns come out as a column title followed by bulleted items, and
        // its video is an ImageView found by its "Video" content description.
        View ann = row(open(21), "Ann Lee");
        assertTrue(text(ann).contains("Porridge with berries.\n"));
        assertTrue(text(ann).contains("Every day\n• Porridge\nSometimes\n• Eggs\n• Pancakes\n"));
        assertNotNull(find(ann, v -> v instanceof ImageView && "Video".equals(v.getContentDescription())));
    }

    @Test
    public void theRespondButtonShowsUntilRespondedUnlessRepliesAreMultiple() {
        // Each rule reads "responded type multiple: [visible, text resource id]", where the
        // bracketed part is what showRespondButton is expected to receive.
        List<String> expected = Arrays.asList(
                "false 1 false: [true, " + R.string.button_respond_text + "]",
                "true 1 false: [false, " + R.string.button_respond_text + "]",
                "true 1 true: [true, " + R.string.button_new_entry_text + "]",
                "false 4 false: [false, " + R.string.button_respond_text + "]",
                "false 4 true: [true, " + R.string.button_new_entry_text + "]");
        List<String> shown = new ArrayList<>();
        for (String rule : expected) {
            // Splitting on spaces and colons turns "false 1 false: [true, ...]" into "false", "1",
            // "false" and the rest; only the first three are used.
            String[] given = rule.split("[ :]");
            TopicData topic = new TopicData();
            topic.setTopicId(11);
            topic.setResponded(Boolean.parseBoolean(given[0]));
            topic.setTopicResponseType(Integer.parseInt(given[1]));
            topic.setReplyMultiple(Boolean.parseBoolean(given[2]));
            Bundle arguments = new Bundle();
            arguments.putSerializable("topic", topic);
            List<String> calls = new ArrayList<>();
            // A presenter is built directly with real use cases on the io and main schedulers;
            // creating it from the "topic" argument and then destroying it leaves only the calls
            // made during creation.
            ThreadsPresenter presenter = new ThreadsPresenter(
                    new GetThreads(mRepository, Schedulers.io(), AndroidSchedulers.mainThread()),
                    new DoLike(mRepository, Schedulers.io(), AndroidSchedulers.mainThread()));
            presenter.setView(recorder(calls));
            presenter.dispatchCreate(arguments);
            presenter.dispatchDestroy();
            for (String call : calls) {
                // substring(17) drops the 17-letter name "showRespondButton", leaving "[visible,
                // id]" to pair with the rule's left part; comparing whole lists also checks that
                // each case made exactly one such call.
                if (call.startsWith("showRespondButton")) shown.add(rule.split(":")[0] + ": " + call.substring(17));
            }
        }
        assertEquals(expected, shown);
    }

    @Test
    public void threadsShowFromTheCacheThenFromTheServer() {
        // Primes the cache from the server, then likes thread 501 on the server only, so the cache
        // still holds a count of 1 while the server holds 2.
        mRepository.getQuestions(new GetQuestionsData(11), UseCase.SOURCE_SERVER).blockingFirst();
        mRepository.getThreads(new GetThreadsData(11), UseCase.SOURCE_SERVER).blockingFirst();
        mRepository.doLike(new DoLikeData(501)).blockingFirst();
        TopicData topic = mRepository.getTopic(new GetTopicData(11), UseCase.SOURCE_SERVER).blockingFirst();
        ThreadsActivity threads;
        // While the lock on the server state is held, the row is expected to show the cached
        // count, before any server answer can replace it.
        synchronized (mServer.state()) {
            threads = open(ThreadsActivity.create(RuntimeEnvironment.getApplication(), topic));
            assertTrue(text(row(threads, "Ann Lee")).contains("♡ 1"));
        }
        // Once the lock is released, the server's count of 2 appears in the row and is written
        // back into the cache, as the next line reads.
        idleUntil(() -> text(row(threads, "Ann Lee")).contains("♥ 2"));
        assertEquals(2, mRepository.getThreads(new GetThreadsData(11), UseCase.SOURCE_CACHE).blockingFirst().getThreads().get(0).getLikeCount());
    }

    @Test
    public void anExpiredSessionLeadsBackToSigningIn() {
        mRepository.getQuestions(new GetQuestionsData(11), UseCase.SOURCE_SERVER).blockingFirst();
        TopicData topic = mRepository.getTopic(new GetTopicData(11), UseCase.SOURCE_SERVER).blockingFirst();
        // The token is set in the data layer's PreferencesManager, which is a different class from
        // the app PreferencesManager checked at the end.
        io.telvolin.data.mapper.PreferencesManager.getInstance().setToken("expired");
        ThreadsActivity threads = open(ThreadsActivity.create(RuntimeEnvironment.getApplication(), topic));
        idleUntil(() -> threads.getSupportFragmentManager().findFragmentByTag(SessionExpiredDialog.TAG) != null);
        // Confirming the session-expired dialog starts LoginActivity, finishes this screen and
        // leaves the app signed out.
        SessionExpiredDialog dialog = (SessionExpiredDialog) threads.getSupportFragmentManager().findFragmentByTag(SessionExpiredDialog.TAG);
        ((MaterialDialog) dialog.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(threads).getNextStartedActivity().getComponent().getClassName());
        assertTrue(threads.isFinishing());
        assertFalse(PreferencesManager.getInstance().isAuthorized());
    }
}
