/*
 * Drives the comments screen through Robolectric: a test opens CommentActivity from the threads
 * list panel, from a notifications row, or directly by topic and thread id, then acts on it as a
 * user would. Each check reads the visible text through shown and the requests mServer has
 * recorded. open waits for the seeded reply before returning, so every action runs on a loaded
 * thread, while send and attachPicture leave any waiting to the caller.
 */
package io.telvolin.android.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.telvolin.android.AppTest;
import io.telvolin.android.R;
import io.telvolin.android.view.activity.CommentActivity;
import io.telvolin.android.view.activity.DrawerActivity;
import io.telvolin.android.view.activity.DrawerItemActivity;
import io.telvolin.android.view.activity.ThreadsActivity;
import io.telvolin.android.view.dialog.AttachDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A thread's comments screen against the server stand-in, signed in as ann, on her thread 501
 * (topic 11) with Dana's one reply.
 */
public class CommentsScreenTest extends AppTest {

    private static final String REPLY = "Welcome, Ann! What do they like best?";

    @Before
    public void signIn() {
        signedInBefore("ann@example.com", "Kitchen2024");
    }

    /**
     * The thread loads asynchronously, so assertions made before the reply appears would see an
     * empty list.
     */
    private static CommentActivity open(Intent intent) {
        CommentActivity comments = start(CommentActivity.class, intent);
        idleUntil(() -> shown(comments).contains(REPLY));
        return comments;
    }

    private static CommentActivity open() {
        return open(CommentActivity.create(RuntimeEnvironment.getApplication(), 11, 501));
    }

    private static Fragment screen(FragmentActivity activity) {
        // The comments fragment sits in R.id.content; its child fragment manager holds the attach
        // dialog.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void send(CommentActivity comments, String text) {
        ((EditText) comments.findViewById(R.id.etComment)).setText(text);
        comments.findViewById(R.id.tvSend).performClick();
    }

    /**
     * Attach, and a picture picked as the picker hands it back.
     */
    private static void attachPicture(CommentActivity comments) throws Exception {
        comments.findViewById(R.id.tvAttach).performClick();
        idleFor(100);
        // The short idle lets the dialog's transaction commit before it is looked up by tag.
        assertNotNull(screen(comments).getChildFragmentManager().findFragmentByTag(AttachDialog.class.getSimpleName()));
        File photo = new File(comments.getCacheDir(), "table.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 JPEG is written, so the picture can be decoded and uploaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The result is handed straight to the fragment in the form the picker returns, without
        // running the picker.
        screen(comments).onActivityResult(4, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
    }

    @Test
    public void theCommentPanelOpensTheRepliesFromTheCacheAndMarksTheThreadRead() {
        ThreadsActivity threads = start(ThreadsActivity.class, ThreadsActivity.create(RuntimeEnvironment.getApplication(), 11));
        idleUntil(() -> shown(threads).contains("Comments (1)"));
        View panel = threads.getWindow().getDecorView().findViewById(R.id.tvComments);
        panel.performClick();
        // The panel starts the comments for a result; the recorded intent is replayed to open them
        // here.
        CommentActivity comments = open(shadowOf(threads).getNextStartedActivityForResult().intent);
        // The reply shows although no thread request was made, so it came from the cache, and the
        // read mark for thread 501 still reaches mServer.
        assertTrue(shown(comments).contains("Comments (1)\nDana Research · 2026-12-10\n" + REPLY + "\n♡ 0"));
        idleUntil(() -> mServer.state().threadsReadBy(101).contains(501));
        assertFalse(mServer.requests.contains("GET /project/thread"));
    }

    @Test
    public void aReadThreadOpenedFromANotificationComesFromTheServerAndSendsNoReadMark() {
        // The thread is marked read beforehand, so opening it must not send another mark.
        mServer.state().threadsReadBy(101).add(501);
        DrawerItemActivity notifications = start(DrawerItemActivity.class,
                DrawerItemActivity.show(RuntimeEnvironment.getApplication(), DrawerActivity.NOTIFICATION));
        idleUntil(() -> shown(notifications).contains("Dana Research replied to your post"));
        ((RecyclerView) screen(notifications).getView()).getChildAt(0).performClick();
        open(shadowOf(notifications).getNextStartedActivity());
        // Waits so that a read mark, if one were sent, would be recorded before its absence is
        // checked.
        idleFor(500);
        assertTrue(mServer.requests.contains("GET /project/thread"));
        assertFalse(mServer.requests.contains("POST /project/thread/read"));
    }

    @Test
    public void aTextReplyIsPostedAndTheThreadReloadsWithIt() {
        CommentActivity comments = open();
        send(comments, "They love pancakes. ");
        idleUntil(() -> shown(comments).contains("Comments (2)"));
        assertTrue(shown(comments).contains("Ann Lee · "));
        // The trailing space of the typed text is gone from the shown reply, and the count has
        // risen to two.
        assertTrue(shown(comments).contains("\nThey love pancakes.\n♡ 0"));
        // The field is emptied after a successful post.
        assertEquals("", ((EditText) comments.findViewById(R.id.etComment)).getText().toString());
    }

    @Test
    public void thePicturesOfAReplyAreUploadedRecordedAndShown() throws Exception {
        CommentActivity comments = open();
        attachPicture(comments);
        assertTrue(shown(comments).contains("Pictures to send: 1"));
        send(comments, "Our table.");
        // The reply lists one file only after the picture's upload to the s3 path, and the
        // pending-pictures line then disappears.
        idleUntil(() -> shown(comments).contains("Our table.\n♡ 0\nFiles: 1"));
        assertTrue(mServer.requests.toString().contains("PUT /s3/"));
        assertFalse(shown(comments).contains("Pictures to send"));
    }

    @Test
    public void aReplyIsLikedAndBackClosesTheScreenWithOk() {
        CommentActivity comments = open();
        screen(comments).getView().findViewById(R.id.likeView).performClick();
        // The empty heart with 0 turns into a filled heart with 1.
        idleUntil(() -> shown(comments).contains(REPLY + "\n♥ 1"));
        comments.onBackPressed();
        assertTrue(comments.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(comments).getResultCode());
    }

    @Test
    public void aRefusedReplyShowsWhyAndUploadsNothing() throws Exception {
        CommentActivity comments = open();
        attachPicture(comments);
        send(comments, " ");
        idleUntil(() -> "The reply is empty.".equals(ShadowToast.getTextOfLatestToast()));
        // Gives any upload that had started time to be recorded before the checks.
        idleFor(500);
        assertTrue(shown(comments).contains("Comments (1)"));
        assertTrue(shown(comments).contains("Pictures to send: 1"));
        // A blank text is refused before any upload: the count stays at one, the picture stays
        // pending and nothing reaches the s3 path.
        assertFalse(mServer.requests.toString().contains("/s3/"));
    }
}
