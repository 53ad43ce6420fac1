/*
 * Checks the navigation drawer of the project screen, and the screens its items open, against the
 * data on the local test server. Each test first signs a seeded member in through the repository.
 * It then starts the project screen, or starts DrawerItemActivity directly with the intent
 * DrawerItemActivity.show builds. The avatar tests feed picker, camera and crop results straight
 * into onActivityResult instead of running those apps. They then check what reached the server and
 * the app's stored sign result. The config fixes a 360 by 800 dp screen for every test.
 */
package io.telvolin.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.storage.FirebaseStorage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import io.telvolin.android.app.Analytics;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.activity.DrawerActivity;
import io.telvolin.android.view.activity.DrawerItemActivity;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.android.view.activity.ProjectActivity;
import io.telvolin.android.view.fragment.ChangePasswordFragment;
import io.telvolin.android.view.fragment.NotificationFragment;
import io.telvolin.android.view.fragment.sign.NeedHelpFragment;
import io.telvolin.android.view.fragment.sign.PrivacyFragment;
import io.telvolin.android.view.fragment.sign.SignAgreementFragment;
import io.telvolin.data.database.RealmManager;
import io.telvolin.data.entity.project.activities.ActivitiesResultEntity;
import io.telvolin.data.repositoryimpl.RepositoryProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.iwf.photopicker.PhotoPicker;

import static io.telvolin.android.ProjectTest.startProject;
import static io.telvolin.android.ProjectTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer: the member's header and badge, its items, sign-out, the avatar change and the
 * report; and the notifications it opens.
 */
@Config(qualifiers = "w360dp-h800dp")
public class DrawerTest extends AppTest {

    private static void clickDrawerItem(Activity activity, String name) {
        // Finds the view showing the item's name, then climbs to its nearest clickable ancestor,
        // because the drawer row handles the click rather than its label.
        View view = withText(activity.getWindow().getDecorView(), name);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Gives the drawer's posted click work a tenth of a second of looper time.
        idleFor(100);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheMemberAndTheUnreadCount() {
        signedInBefore("ann@example.com", "Kitchen2024");
        ProjectActivity activity = startProject();
        View root = activity.getWindow().getDecorView();
        assertEquals("Ann Lee", text(root, R.id.drwr_header_username));
        assertEquals("ann@example.com", text(root, R.id.drwr_header_mail));
        assertEquals("1.1.09", text(root, R.id.drwr_app_version));
        // The badge fills in only once the unread count arrives from the server, so the test waits
        // for the expected count of two.
        idleUntil(() -> "2".equals(text(root, com.mikepenz.materialdrawer.R.id.material_drawer_badge)));
        // This member gets no send-report item. sendReportUploadsTheDaysLog signs in a different
        // member who does get one.
        assertNull(withText(root, activity.getString(R.string.drwr_send_report)));

        clickDrawerItem(activity, activity.getString(R.string.drwr_notification));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The notification item starts DrawerItemActivity with the NOTIFICATION constant as its
        // extra.
        assertEquals(DrawerActivity.NOTIFICATION, next.getIntExtra(DrawerItemActivity.DRAWER_ITEM_EXTRA, -1));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        signedInBefore("ann@example.com", "Kitchen2024");
        int[] items = {DrawerActivity.NOTIFICATION, DrawerActivity.PRIVACY, DrawerActivity.AGREEMENT,
                DrawerActivity.HELP, DrawerActivity.CHANGE_PASSWORD};
        Class<?>[] screens = {NotificationFragment.class, PrivacyFragment.class, SignAgreementFragment.class,
                NeedHelpFragment.class, ChangePasswordFragment.class};
        // The two arrays pair up by index: each item code must open the fragment at the same
        // position.
        for (int i = 0; i < items.length; i++) {
            DrawerItemActivity activity = start(DrawerItemActivity.class, DrawerItemActivity.show(RuntimeEnvironment.getApplication(), items[i]));
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            assertEquals(screens[i], shown.getClass());
        }
        // Started without an item extra, the activity finishes at once.
        assertTrue(start(DrawerItemActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrawerItemActivity.class)).isFinishing());
    }

    @Test
    public void notificationsAreListedAndMarkedRead() {
        signedInBefore("ann@example.com", "Kitchen2024");
        DrawerItemActivity activity = start(DrawerItemActivity.class,
                DrawerItemActivity.show(RuntimeEnvironment.getApplication(), DrawerActivity.NOTIFICATION));
        // The notification fragment's root view is the list itself.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        // Showing the two notifications marks them read, so the unread count read straight from
        // the repository drops to zero.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        idleUntil(() -> RepositoryProvider.provideApplicationRepository().getUnreadNotifications()
                .blockingFirst().getUnreadCount() == 0);
    }

    @Test
    public void signOutClearsBothStoresAndTheCache() {
        signedInBefore("ann@example.com", "Kitchen2024");
        ProjectActivity activity = startProject();
        // Starting the project screen caches project 7's activities in Realm, and sign-out must
        // remove them.
        assertNotNull(RealmManager.getInstance().findFirst(ActivitiesResultEntity.class, "mProjectId", 7));
        clickDrawerItem(activity, activity.getString(R.string.drwr_sign_out));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferencesManager.getInstance().isAuthorized());
        assertEquals("", io.telvolin.data.mapper.PreferencesManager.getInstance().getToken());
        assertNull(RealmManager.getInstance().findFirst(ActivitiesResultEntity.class, "mProjectId", 7));
    }

    @Test
    public void aChosenPictureIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        signedInBefore("ann@example.com", "Kitchen2024");
        ProjectActivity activity = startProject();
        activity.findViewById(R.id.drwr_header_avatar_panel).performClick();
        idleFor(100);
        // Tapping the avatar panel opens the attach dialog, which is found by its tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("AttachDialog") != null);

        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 300 by 200 JPEG so the crop screen has an image it can decode.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Hands the picked file's path to the project screen in the shape the photo picker returns
        // it, without running the picker.
        activity.onActivityResult(4, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop activity the app asked for is built and set up for real, so it produces a
        // genuine result code and intent, which are passed back to the project screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        activity.onActivityResult(UCrop.REQUEST_CROP, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Waits until the server holds an avatar path ending in the cropped file's name. The next
        // check then confirms the stored sign result now points under the server's S3 path.
        idleUntil(() -> mServer.state().author("ann@example.com").authorAvatar.get("avatarFilePath").getAsString().endsWith("cropped.jpg"));
        assertTrue(PreferencesManager.getInstance().getSignResult().getLoggedInAuthor().getAuthorAvatar()
                .getAvatarFilePath().startsWith(mServer.url() + "s3/"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedGoesOnToTheCrop() {
        signedInBefore("ann@example.com", "Kitchen2024");
        // Granting camera permission up front lets onTakePhoto go straight to starting the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityController<ProjectActivity> controller = Robolectric.buildActivity(ProjectActivity.class,
                ProjectActivity.create(RuntimeEnvironment.getApplication())).setup();
        controller.get().onTakePhoto();
        assertNotNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        // Recreating the activity between starting the camera and getting its result checks that
        // the new instance can still handle that result.
        controller.recreate();
        // The camera result carries no intent, so the crop must start from what the activity kept
        // itself.
        controller.get().onActivityResult(3, Activity.RESULT_OK, null);
        Intent crop = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
    }

    @Test
    public void sendReportUploadsTheDaysLog() {
        signedInBefore("dana@example.com", "Research1");
        ProjectActivity activity = startProject();
        // Logs one known event before the report, so the uploaded log has a line to look for.
        Analytics.sendEvent("reportAsked", new Analytics.AdditionalInfo("topicId", 11));
        clickDrawerItem(activity, activity.getString(R.string.drwr_send_report));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The report is read back in full from Firebase Storage, under logs/104/ and today's date.
        String log = new String(FirebaseStorage.getInstance().getReference("logs/104/" + day + ".log").getBytes());
        // The event appears as its name followed by its extra bundle's text.
        assertTrue(log, log.contains("reportAsked: Bundle[{topicId=11}]"));
    }
}
