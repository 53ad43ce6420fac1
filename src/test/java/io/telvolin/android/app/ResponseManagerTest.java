/*
 * Sends answers through ResponseManager.sendResponse and follows the result through broadcasts,
 * the upload service, notifications and mServer's state. signIn registers a receiver for
 * ResponseReceiver's upload filter that records each action with its topicId, so tests compare the
 * whole ordered list of actions. When files are attached, the manager starts the Filestack
 * UploadService, which runUploads builds and starts by hand from the recorded start intent.
 * answers reads a topic's threads back from the server, keeps the signed-in author's single thread
 * and renders each response with its files' type and the bytes stored under their upload handle,
 * sorted into a fixed order. The cases are answers without files, files for two questions, a
 * failed upload with a retry, and a topic the server refuses.
 */
package io.telvolin.android.app;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.filestack.android.internal.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.telvolin.android.AppTest;
import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.receiver.ResponseReceiver;
import io.telvolin.android.view.activity.ThreadsActivity;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.model.project.threads.FileData;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.model.project.threads.QuestionResponsesData;
import io.telvolin.domain.model.project.threads.ResponseData;
import io.telvolin.domain.model.project.threads.ThreadData;
import io.telvolin.domain.model.response.AddMediaData;
import io.telvolin.domain.model.response.QuestionResultFile;
import io.telvolin.domain.model.response.QuestionResultValue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sending a response through ResponseManager as the response screen does, signed in as dana (who
 * answered nothing yet), against the server stand-in and its Filestack end.
 */
public class ResponseManagerTest extends AppTest {

    /**
     * One posting time shared by every send, so the date the threads screen shows is fixed.
     */
    private static final double POSTED = 1798761600; // 2027-01-01
    /**
     * Filled by the receiver registered in signIn, in the order the broadcasts arrive.
     */
    private final List<String> mActions = new ArrayList<>();
    private Context mContext;

    @Before
    public void signIn() {
        signedInBefore("dana@example.com", "Research1");
        mContext = RuntimeEnvironment.getApplication();
        // Registered on the application context, so the manager's broadcasts are caught even when
        // no screen is open.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing topicId shows as -1, e.g. "uploadError -1", which fails the
                // comparisons.
                mActions.add(intent.getAction() + " " + intent.getIntExtra("topicId", -1));
            }
        }, ResponseReceiver.getUploadIntentFilter());
    }

    private static List<QuestionResultValue> answer(int questionId, String text) {
        QuestionResultValue value = new QuestionResultValue();
        value.setQuestionId(questionId);
        value.setResponseText(text);
        // A mutable list, so a caller can addAll further answers as the two-question test does.
        return new ArrayList<>(Collections.singletonList(value));
    }

    private static void write(String path, String content) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes());
        }
    }

    /**
     * A file with the content (none yet when null), described by its name.
     */
    private AddMediaData media(int type, String name, String content) throws Exception {
        // The path points into the cache directory, so each test writes and uploads its files from
        // there.
        AddMediaData media = new AddMediaData(type, new File(mContext.getCacheDir(), name).getPath(), 3);
        // With null content no file is created, so the upload fails until the test writes it.
        if (content != null) write(media.getPath(), content);
        // The file name becomes the response text, which is why answers lists e.g. "bowl.jpg"
        // after the question.
        media.setDescription(name);
        return media;
    }

    /**
     * Runs the upload service the manager started, as Android would.
     */
    private static LoggedUploadService runUploads() {
        // Robolectric records started services instead of running them; each call takes the next
        // recorded start intent, one per sendResponse with files.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Creates the service and delivers one start command with flags 0 and start id 1, then
        // returns the instance so its notification can be checked.
        return Robolectric.buildService(LoggedUploadService.class, started).create().startCommand(0, 1).get();
    }

    /**
     * The answers of dana's one thread in the topic on the server, sorted, with their files' type
     * and uploaded content.
     */
    private List<String> answers(int topicId) {
        List<String> answers = new ArrayList<>();
        int threads = 0;
        for (ThreadData thread : RepositoryProvider.provideProjectRepository()
                .getThreads(new GetThreadsData(topicId), UseCase.SOURCE_SERVER).blockingFirst().getThreads()) {
            // Other authors' threads in the topic are skipped by display name.
            if (!thread.getAuthorName().equals("Dana Research")) continue;
            threads++;
            for (QuestionResponsesData question : thread.getQuestionResponses()) {
                for (ResponseData response : question.getResponses()) {
                    String answer = question.getQuestionText() + " " + response.getResponseText();
                    for (FileData file : response.getFiles()) {
                        // Stripping the server's filestack/ URL prefix leaves the handle that keys
                        // the uploads map, e.g. a path ending in filestack/abc gives abc.
                        String handle = file.getFilePath().replace(mServer.url() + "filestack/", "");
                        // The suffix is the file's type and uploaded text, e.g. " [2 jpg]" for an
                        // image file whose content was "jpg".
                        answer += " [" + file.getType() + " " + new String(mServer.state().uploads.get(handle)) + "]";
                    }
                    answers.add(answer);
                }
            }
        }
        // Exactly one thread shows that neither the retry nor the doubled broadcast created a
        // second one.
        assertEquals(1, threads);
        // Sorting makes the comparison independent of the order the responses come back in.
        Collections.sort(answers);
        return answers;
    }

    private static Notification uploadNotification() {
        // Returns null once the notification with UPLOAD_ID has been cancelled.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class))
                .getNotification(NotificationManager.UPLOAD_ID);
    }

    @Test
    public void answersWithoutFilesMakeAThreadTheThreadsScreenShows() throws Exception {
        // Two drafts are stored; after sending, only the one for the unanswered question 121
        // should remain.
        PreferencesManager.getInstance().setDraftQuestionData(new ArrayList<>(asList(new Draft(111), new Draft(121))));
        // The threads screen is opened before sending so the test can watch it show the new
        // thread.
        ThreadsActivity threads = start(ThreadsActivity.class, ThreadsActivity.create(mContext, 11));
        new ResponseManager().sendResponse(11, 1, answer(111, "I grow herbs."), new ArrayList<>(), POSTED);
        // The expected text is author and date, then the question, then the answer, one per line.
        idleUntil(() -> shown(threads).contains("Dana Research · 2027-01-01\nTell us a little about yourself.\nI grow herbs."));
        idleUntil(() -> mActions.size() == 2);
        // Without files there are no upload actions, only respondRespond followed by
        // respondCompleted.
        assertEquals(asList("respondRespond 11", "respondCompleted 11"), mActions);
        assertEquals(asList("Tell us a little about yourself. I grow herbs."), answers(11));
        // The server now counts id 104 as having answered topic 11.
        assertTrue(mServer.state().respondedBy(104).contains(11));
        assertEquals(121, PreferencesManager.getInstance().getDraftQuestionData().get(0).getQuestionId());
        assertEquals(1, PreferencesManager.getInstance().getDraftQuestionData().size());
    }

    @Test
    public void filesOfSeveralQuestionsAreUploadedOnceRecordedAndAnsweredOneAnswerEach() throws Exception {
        List<QuestionResultValue> values = answer(211, "Porridge");
        values.addAll(answer(212, "Sorted"));
        // Three files across two questions go into one upload run.
        new ResponseManager().sendResponse(21, 2, values, asList(
                new QuestionResultFile(211, asList(media(MediaType.IMAGE, "bowl.jpg", "jpg"), media(MediaType.VIDEO, "pour.mp4", "mp4"))),
                new QuestionResultFile(212, asList(media(MediaType.AUDIO, "crunch.m4a", "m4a")))), POSTED);
        // The first upload's broadcast comes twice.
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(mContext);
        // Resends the first upload broadcast once; unregistering before resending keeps it from
        // catching its own copy, so exactly one duplicate reaches the manager.
        local.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.unregisterReceiver(this);
                local.sendBroadcast(intent);
            }
        }, new IntentFilter(UploadService.BROADCAST_UPLOAD));
        // The receiver is already in place when the service starts broadcasting.
        LoggedUploadService service = runUploads();
        // While uploading, the service runs in the foreground with the upload_title notification.
        assertEquals(mContext.getString(R.string.upload_title),
                shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        idleUntil(() -> mActions.contains("respondCompleted 21"));
        // Three uploadProcessing entries for three files despite the duplicate, then one
        // uploadCompleted and one respondCompleted.
        assertEquals(asList("uploadStarted 21", "uploadProcessing 21", "uploadProcessing 21", "uploadProcessing 21",
                "uploadCompleted 21", "respondCompleted 21"), mActions);
        // Each file becomes its own answer with the file name as text: two for the breakfast
        // question, one for the sorting question.
        assertEquals(asList("Show us your breakfast. bowl.jpg [2 jpg]", "Show us your breakfast. pour.mp4 [1 mp4]",
                "Sort these by how often you eat them for breakfast. crunch.m4a [4 m4a]"), answers(21));
        // The upload notification is removed after success.
        assertNull(uploadNotification());
    }

    /**
     * The failed send leaves no thread and no longer listens, so the retry (a new manager, as the
     * response screen makes) makes the one thread.
     */
    @Test
    public void aFailedUploadEndsInTheUploadErrorAndTheRetryMakesTheOneThread() throws Exception {
        // Null content means the photo's file does not exist yet, so its upload fails.
        AddMediaData photo = media(MediaType.IMAGE, "pasta.jpg", null);
        List<QuestionResultValue> values = answer(221, "Dinner");
        List<QuestionResultFile> files = asList(new QuestionResultFile(221, asList(photo)));
        new ResponseManager().sendResponse(22, 2, values, files, POSTED);
        runUploads();
        idleUntil(() -> mActions.contains("uploadError 22"));
        // After the failure the upload notification stays, titled with upload_failed.
        assertEquals(mContext.getString(R.string.upload_failed), uploadNotification().extras.getString(Notification.EXTRA_TITLE));

        // Writing the file makes the same path uploadable; the same values and files are then sent
        // again through a new manager.
        write(photo.getPath(), "pasta");
        new ResponseManager().sendResponse(22, 2, values, files, POSTED);
        runUploads();
        idleUntil(() -> mActions.contains("respondCompleted 22"));
        // A single answer holding the content written before the retry shows the failed attempt
        // left nothing on the server.
        assertEquals(asList("What did you cook for dinner? pasta.jpg [2 pasta]"), answers(22));
    }

    @Test
    public void aThreadTheServerRefusesEndsInTheRespondError() throws Exception {
        // The server refuses a response for topic 99; with no files attached, the failure comes
        // from the response itself and ends in respondError.
        new ResponseManager().sendResponse(99, 1, answer(111, "I grow herbs."), new ArrayList<>(), POSTED);
        idleUntil(() -> mActions.contains("respondError 99"));
    }
}
