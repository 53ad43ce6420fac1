/*
 * Answers each kind of question on ResponseActivity and checks what the server holds after
 * sending. Widgets are found by class through a depth-first walk of the questions list, dialogs by
 * their fragment tags, and picker, camera and recorder results are handed straight to
 * ResponseFragment.onActivityResult. A send counts as done when the activity finishes;
 * answers(int) then reads the topic's threads from the server through the project repository and
 * turns them into sorted lines. Answers with media also need LoggedUploadService run by hand,
 * since Robolectric only records started services.
 */
package io.telvolin.android.view.fragment.response;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.telvolin.android.AppTest;
import io.telvolin.android.R;
import io.telvolin.android.app.LoggedUploadService;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.activity.ResponseActivity;
import io.telvolin.android.view.activity.ThreadsActivity;
import io.telvolin.android.view.dialog.AttachDialog;
import io.telvolin.android.view.dialog.AttachMultipleMediaDialog;
import io.telvolin.android.view.dialog.GridQuestionDialog;
import io.telvolin.android.view.dialog.TextDataDialog;
import io.telvolin.android.view.fragment.DateDialogFragment;
import io.telvolin.android.widget.CheckBoxView;
import io.telvolin.android.widget.CheckboxQuestionView;
import io.telvolin.android.widget.ConstantSumQuestionView;
import io.telvolin.android.widget.GridItemView;
import io.telvolin.android.widget.GridQuestionView;
import io.telvolin.android.widget.ImageRankingItemView;
import io.telvolin.android.widget.ImageRankingQuestionView;
import io.telvolin.android.widget.KanbanBoardView;
import io.telvolin.android.widget.UploadMediaView;
import io.telvolin.android.widget.UploadWithTextMediaView;
import io.telvolin.android.widget.RankingQuestionView;
import io.telvolin.android.widget.RadioButtonQuestionView;
import io.telvolin.android.widget.RadioButtonView;
import io.telvolin.android.widget.ScreenRecorderQuestionView;
import io.telvolin.android.widget.SelectImagesQuestionView;
import io.telvolin.android.widget.TextAreaView;
import io.telvolin.android.widget.TextBoxView;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.model.project.threads.QuestionResponsesData;
import io.telvolin.domain.model.project.threads.ResponseData;
import io.telvolin.domain.model.project.threads.ThreadData;
import io.telvolin.stubs.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answering each kind of question on the response screen, signed in as dana, and what the server
 * holds once the answers are sent (the seeded "Question lab" topics 31 to 34).
 */
public class ResponseScreenTest extends AppTest {

    @Before
    public void signIn() {
        signedInBefore("dana@example.com", "Research1");
    }

    private static ResponseActivity open(int topicId) {
        ResponseActivity activity = start(ResponseActivity.class,
                ResponseActivity.create(RuntimeEnvironment.getApplication(), topicId, 3, 0));
        // content is null until the questions list is inflated and empty until its widgets are
        // added, so both are checked before the screen is used.
        idleUntil(() -> content(activity) != null && content(activity).getChildCount() > 0);
        return activity;
    }

    private static ViewGroup content(Activity activity) {
        View questions = activity.findViewById(R.id.topicQuestionsList);
        return questions == null ? null : questions.findViewById(R.id.content);
    }

    /**
     * The question widgets of this kind, in the order they are shown.
     */
    private static <T extends View> List<T> widgets(Activity activity, Class<T> kind) {
        return widgets(content(activity), kind);
    }

    /**
     * The views of this kind inside the group, in their order.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> widgets(View group, Class<T> kind) {
        List<T> found = new ArrayList<>();
        // A pre-order walk: a view of the kind is taken without searching its children, so matches
        // nested inside it are missed; the radio buttons, for instance, are found by searching
        // inside the RadioButtonQuestionView found first.
        if (kind.isInstance(group)) {
            found.add((T) group);
        } else if (group instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                found.addAll(widgets(((ViewGroup) group).getChildAt(i), kind));
            }
        }
        return found;
    }

    private static Fragment fragment(Activity activity, String tag) {
        return ((ResponseActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void clickSend(ResponseActivity activity) {
        activity.findViewById(R.id.btnSendMessage).findViewById(R.id.rootView).performClick();
        // The short idle only starts the send; each caller then waits for or checks its own sign
        // of the outcome.
        idleFor(200);
    }

    /**
     * Dana's answers in the topic's thread on the server, "question: answer", sorted.
     */
    private static List<String> answers(int topicId) {
        List<String> answers = new ArrayList<>();
        // Reads SOURCE_SERVER and blocks for the first emission, so the answers come from the
        // server rather than from the app's cache.
        for (ThreadData thread : RepositoryProvider.provideProjectRepository()
                .getThreads(new GetThreadsData(topicId), UseCase.SOURCE_SERVER).blockingFirst().getThreads()) {
            // Threads by any other author in the topic are skipped.
            if (!thread.getAuthorName().equals("Dana Research")) continue;
            for (QuestionResponsesData question : thread.getQuestionResponses()) {
                for (ResponseData response : question.getResponses()) {
                    // Every response becomes its own line, so a question with several answers
                    // gives several lines.
                    answers.add(question.getQuestionText() + ": " + response.getResponseText());
                }
            }
        }
        // Sorting makes the expected lists independent of the order of questions and responses.
        Collections.sort(answers);
        return answers;
    }

    /**
     * blank picks the nth clickable span of the sentence; clicking it and idling shows the
     * TextDataDialog that is then found by tag.
     */
    private static void fillBlank(ResponseActivity activity, TextView text, int blank, String words) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[blank].onClick(text);
        ShadowLooper.idleMainLooper();
        TextDataDialog dialog = (TextDataDialog) fragment(activity, "TextDataDialog");
        ((TextBoxView) dialog.getView().findViewById(R.id.textArea)).getEditText().setText(words);
        // Saving writes the words into that blank; the sent answer is the whole sentence with both
        // blanks filled.
        dialog.getView().findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pickDate(ResponseActivity activity, TextBoxView box, boolean withTime) {
        // The date dialog is opened by a bare ACTION_UP touch on the field, with all coordinates
        // zero.
        box.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        DateDialogFragment dialog = (DateDialogFragment) fragment(activity, DateDialogFragment.class.getSimpleName());
        // The listener is called directly with a zero-based month, so 11 appears as 12 in the sent
        // answer; 19 and 30 give the time 19:30.
        dialog.onDateSet(null, 2026, 11, 24);
        if (withTime) dialog.onTimeSet(null, 19, 30);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void wordsNumbersDatesAndBlanksAreSent() {
        ResponseActivity activity = open(31);
        List<TextBoxView> boxes = widgets(activity, TextBoxView.class);
        // The five boxes come in the order shown: name, description, count, the date, and the date
        // with a time.
        boxes.get(0).getEditText().setText("Dana");
        boxes.get(1).getEditText().setText("Small and bright");
        boxes.get(2).getEditText().setText("3");
        pickDate(activity, boxes.get(3), false);
        pickDate(activity, boxes.get(4), true);
        TextView madLib = content(activity).findViewById(R.id.text_madlib);
        fillBlank(activity, madLib, 0, "eggs");
        fillBlank(activity, madLib, 1, "soup");

        clickSend(activity);
        idleUntil(activity::isFinishing);
        // getBooleanExtra defaults to true here, so the check fails unless the screen sets
        // offlineMode to false.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("offlineMode", true));
        assertEquals(Arrays.asList("Describe your kitchen.: Small and bright", "How many people live with you?: 3",
                "I like ___ for breakfast and ___ for dinner.: I like eggs for breakfast and soup for dinner.",
                "What is your name?: Dana", "When did you last cook?: 24/12/2026",
                "When is your next dinner party?: 24/12/2026 19:30"), answers(31));
    }

    @Test
    public void aRequiredQuestionStopsTheSendAndItsDraftComesBack() {
        ResponseActivity activity = open(31);
        clickSend(activity);
        // An empty required name keeps the screen open, puts the required-question error on the
        // first box and stores nothing.
        assertFalse(activity.isFinishing());
        TextBoxView name = widgets(activity, TextBoxView.class).get(0);
        idleUntil(() -> name.getEditText().getError() != null);
        assertEquals(activity.getString(R.string.error_question_type_1_2_3), name.getEditText().getError().toString());
        assertTrue(answers(31).isEmpty());

        name.getEditText().setText("Dana");
        // Pausing the fragment by hand saves the draft, and a new screen for the same topic
        // restores the typed name.
        activity.getSupportFragmentManager().findFragmentById(R.id.content).onPause();
        ResponseActivity again = open(31);
        assertEquals("Dana", widgets(again, TextBoxView.class).get(0).getEditText().getText().toString());
    }

    @Test
    public void choicesAreSent() {
        ResponseActivity activity = open(32);
        ((Spinner) content(activity).findViewById(R.id.spinner)).setSelection(2);
        List<RadioButtonView> radios = widgets(widgets(activity, RadioButtonQuestionView.class).get(0), RadioButtonView.class);
        radios.get(1).performClick();
        List<CheckBoxView> boxes = widgets(widgets(activity, CheckboxQuestionView.class).get(0), CheckBoxView.class);
        boxes.get(0).performClick();
        // The fourth box carries a text area, and its typed text is sent in place of an option
        // label.
        boxes.get(3).performClick();
        ((TextAreaView) boxes.get(3).findViewById(R.id.textAreaView)).getEditText().setText("Wok");
        widgets(widgets(activity, SelectImagesQuestionView.class).get(0), ImageRankingItemView.class).get(0).performClick();
        ViewGroup sums = widgets(activity, ConstantSumQuestionView.class).get(0).findViewById(R.id.items);
        String[] points = {"50", "30", "20", "0"};
        // The points 50, 30, 20 and 0 make 100; the zero row is not among the sent answers, only
        // the three other meals.
        for (int i = 0; i < points.length; i++) ((EditText) sums.getChildAt(i).findViewById(R.id.edit_sum)).setText(points[i]);

        clickSend(activity);
        idleUntil(activity::isFinishing);
        // The spinner's third entry, the second radio, the first picture and boxes one and four
        // give the single-choice and appliance lines.
        assertEquals(Arrays.asList("Pick the kitchen you like.: Bright",
                "Share 100 points between your meals.: Breakfast 50", "Share 100 points between your meals.: Dinner 20",
                "Share 100 points between your meals.: Lunch 30", "Which appliances do you use?: Oven",
                "Which appliances do you use?: Wok", "Which meal do you cook most?: Lunch", "Who cooks at home?: My partner"),
                answers(32));
    }

    /**
     * Opens the grid question's first row and gives its dialog's cells.
     */
    private static ViewGroup gridCells(ResponseActivity activity, int grid, int cellsId) {
        // Clicking the root of the grid's first row opens GridQuestionDialog; cellsId chooses
        // which cell container inside the dialog is returned.
        widgets(widgets(activity, GridQuestionView.class).get(grid), GridItemView.class).get(0).getRoot().performClick();
        ShadowLooper.idleMainLooper();
        return fragment(activity, GridQuestionDialog.class.getSimpleName()).getView().findViewById(cellsId).findViewById(R.id.content);
    }

    private static void saveGrid(ResponseActivity activity) {
        fragment(activity, GridQuestionDialog.class.getSimpleName()).getView().findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gridRankingAndKanbanAnswersAreSent() {
        ResponseActivity activity = open(33);
        // Cell 1 of the radio grid, cells 0 and 1 of the checkbox grid and a typed 15 in the text
        // grid give the Dining room, Daily and Weekly, and Minutes 15 answers for the first row.
        ViewGroup cells = gridCells(activity, 0, R.id.radioButtonGridView);
        cells.getChildAt(1).performClick();
        saveGrid(activity);
        cells = gridCells(activity, 1, R.id.checkboxGridView);
        cells.getChildAt(0).performClick();
        cells.getChildAt(1).performClick();
        saveGrid(activity);
        ((EditText) gridCells(activity, 2, R.id.textBoxGridView).getChildAt(0).findViewById(R.id.etInput)).setText("15");
        saveGrid(activity);

        RecyclerView ranking = widgets(activity, RankingQuestionView.class).get(0).findViewById(R.id.recyclerView);
        // Items are ranked in click order: the third item, then the first, become ranks 1 and 2,
        // Dinner and Breakfast.
        ranking.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        ranking.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView pictures = widgets(activity, ImageRankingQuestionView.class).get(0).findViewById(R.id.recyclerView);
        // Clicking the second picture gives it rank 1, Cosy.
        pictures.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        KanbanBoardView kanban = widgets(activity, KanbanBoardView.class).get(0);
        kanban.findViewById(R.id.btn_sort_card).findViewById(R.id.rootView).performClick();
        ShadowLooper.idleMainLooper();
        // The first column's second child is long-pressed to start the drag.
        ViewGroup columns = fragment(activity, "KanbanDialog").getView().findViewById(R.id.columns);
        ((ViewGroup) columns.getChildAt(0)).getChildAt(1).performLongClick();
        int[] at = new int[2];
        columns.getChildAt(1).getLocationOnScreen(at);
        View drag = columns.getRootView().findViewById(R.id.drag_layout);
        // The move and the release land one pixel inside the second column's on-screen corner, so
        // the card drops into that column.
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0] + 1, at[1] + 1, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        // Done saves the board; the sent answer is the moved card with its new column.
        fragment(activity, "KanbanDialog").getView().findViewById(R.id.btn_done).findViewById(R.id.rootView).performClick();
        ShadowLooper.idleMainLooper();

        clickSend(activity);
        idleUntil(activity::isFinishing);
        assertEquals(Arrays.asList("How long does each meal take?: Breakfast → Minutes 15",
                "How often do you cook each meal?: Breakfast → Daily", "How often do you cook each meal?: Breakfast → Weekly",
                "Rank the kitchens.: 1. Cosy", "Rank your meals.: 1. Dinner", "Rank your meals.: 2. Breakfast",
                "Sort the foods.: Apple → Healthy", "Which meals do you eat where?: Breakfast → Dining room"),
                answers(33));
    }

    @Test
    public void sendingOfflineShowsTheOfflineDialog() {
        ResponseActivity activity = open(31);
        widgets(activity, TextBoxView.class).get(0).getEditText().setText("Dana");
        // With no active network the send is refused before anything is posted.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        clickSend(activity);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.response_alert_should_be_online),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The offline alert leaves the screen open, and the server holds no answers.
        assertFalse(activity.isFinishing());
        assertTrue(answers(31).isEmpty());
    }

    /**
     * Pictures as the gallery (PhotoPicker) hands them back for the question.
     */
    private static void pickPhotos(ResponseActivity activity, int questionId, String... names) throws Exception {
        ResponseFragment answers = (ResponseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The question id and photo count go to the fragment before the result, which itself names
        // no question.
        answers.onChoosePhoto(questionId, names.length);
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File photo = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each name becomes a real 40 by 30 PNG in the cache folder.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getPath());
        }
        answers.onActivityResult(BaseResponseFragment.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
    }

    @Test
    public void photosWithADescriptionAreUploadedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ResponseActivity activity = open(34);
        widgets(activity, UploadMediaView.class).get(0).findViewById(R.id.btnAddMedia).findViewById(R.id.rootView).performClick();
        idleFor(100);
        // The chooser is tagged as AttachDialog, as BaseResponseFragment.showChooseMedia tags it.
        assertTrue(fragment(activity, AttachDialog.class.getSimpleName()) instanceof AttachMultipleMediaDialog);
        // Question 341 gets two pictures and 342, the described one, gets one.
        pickPhotos(activity, 341, "fridge.png", "shelf.png");
        pickPhotos(activity, 342, "dish.png");
        RecyclerView described = widgets(activity, UploadWithTextMediaView.class).get(0).findViewById(R.id.recyclerView);
        // The described picture's row must be laid out before its description field can be typed
        // into.
        idleUntil(() -> described.getChildCount() == 1);
        ((EditText) described.getChildAt(0).findViewById(R.id.etDescription)).setText("Lasagne");

        clickSend(activity);
        // The upload service starts once the thread is made; Android would then run it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent uploads = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The recorded intent is replayed into a service built by hand, with flags 0 and start id
        // 1.
        Robolectric.buildService(LoggedUploadService.class, uploads).create().startCommand(0, 1);
        idleUntil(activity::isFinishing);
        // Picture answers carry empty text; the described picture's answer is its description.
        assertEquals(Arrays.asList("Show us your favourite dish and tell us about it.: Lasagne",
                "Take a photo of your fridge.: ", "Take a photo of your fridge.: "), answers(34));
        // The threads screen shows the three pictures, loaded from the Filestack end on this machine.
        Activity threads = start(ThreadsActivity.class, ThreadsActivity.create(activity, 34));
        // Counts image views described as Image whose drawable has loaded; all three pictures must
        // show.
        idleUntil(() -> widgets(threads.getWindow().getDecorView(), ImageView.class).stream()
                .filter(image -> "Image".equals(image.getContentDescription()) && image.getDrawable() != null).count() == 3);
        // One filestack request per picture.
        assertEquals(3, mServer.requests.stream().filter(request -> request.startsWith("GET /filestack/")).count());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedJoinsItsQuestion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ActivityController<ResponseActivity> controller = Robolectric.buildActivity(ResponseActivity.class,
                ResponseActivity.create(RuntimeEnvironment.getApplication(), 34, 3, 0)).setup();
        idleUntil(() -> content(controller.get()) != null && content(controller.get()).getChildCount() > 0);
        // onTakePhoto starts the camera for a result, and the activity and its fragment are
        // rebuilt before the camera finishes.
        answers(controller.get()).onTakePhoto(341);
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        controller.recreate();
        // The camera runs only after recreation, so its result has to reach the new fragment.
        Robolectric.buildActivity(CameraActivity.class, camera).setup();
        idleUntil(() -> content(controller.get()) != null && content(controller.get()).getChildCount() > 0);
        // The result carries no data; the first upload list gaining one item shows the photo
        // joined its question in the rebuilt screen.
        answers(controller.get()).onActivityResult(BaseResponseFragment.REQUEST_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        RecyclerView files = widgets(controller.get(), UploadMediaView.class).get(0).findViewById(R.id.recyclerView);
        idleUntil(() -> files.getAdapter().getItemCount() == 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the file for real
    public void aPictureThatCantBeReadShowsTheError() throws Exception {
        ResponseActivity activity = open(34);
        File broken = new File(activity.getCacheDir(), "broken.jpg");
        // The file has a picture's extension but holds text, so the real decoder fails on it.
        write(broken.getPath(), "not a picture");
        answers(activity).onActivityResult(BaseResponseFragment.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(broken.getPath()))));
        // The failure surfaces as the unexpected-error toast.
        idleUntil(() -> activity.getString(R.string.unexpected_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * This overload returns the fragment itself, unlike answers(int), which returns the stored
     * answer lines.
     */
    private static ResponseFragment answers(ResponseActivity activity) {
        return (ResponseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void aVideoARecordingAndAScreenRecordingAreSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ResponseActivity activity = open(34);
        ResponseFragment answers = (ResponseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        answers.onRecVideo(345, 60);
        // onRecVideo sets mCurrentMediaPath, and the file is written there before the result, as
        // the recorder would leave it.
        write(answers.mCurrentMediaPath, "video");
        answers.onActivityResult(BaseResponseFragment.REQUEST_VIDEO_CAPTURE, Activity.RESULT_OK, null);
        answers.onRecAudio(345, 60);
        write(answers.mCurrentMediaPath, "audio");
        // The recorder is started by the activity, which hands its answer on.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        RecyclerView files = widgets(activity, UploadMediaView.class).get(2).findViewById(R.id.recyclerView);
        // The third upload list must hold both the video and the recording.
        idleUntil(() -> files.getAdapter().getItemCount() == 2);
        View recorder = widgets(activity, ScreenRecorderQuestionView.class).get(0).findViewById(R.id.rootView);
        // The first click starts the screen recorder, the result with an empty Intent is handed
        // over, a second of idling passes, and the second click stops it.
        recorder.performClick();
        answers.onActivityResult(BaseResponseFragment.REQUEST_SCREEN_RECORD, Activity.RESULT_OK, new Intent());
        idleFor(1000);
        recorder.performClick();

        clickSend(activity);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Robolectric.buildService(LoggedUploadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        idleUntil(activity::isFinishing);
        // Media answers carry empty text: one for the screen recording and one each for the video
        // and the recording.
        assertEquals(Arrays.asList("Record your screen while you plan a meal.: ",
                "Show us how you cook: a video or a recording.: ", "Show us how you cook: a video or a recording.: "),
                answers(34));
    }

    private static void write(String path, String content) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The file holds these bytes in the platform charset; no media format is written.
            out.write(content.getBytes());
        }
    }
}
