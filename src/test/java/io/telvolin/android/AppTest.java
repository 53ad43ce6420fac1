/*
 * Sets up every app test on Robolectric: each test gets a fresh local server on a free port, the
 * app's API, S3 and file CDN addresses point at it, and the Realm cache starts empty. Subclasses
 * drive screens with type, click and buttonRoot, which reach inside the app's InputView and
 * HatchTankButton widgets. They wait for background Rx work with idleUntil or idleFor. signIn goes
 * through the login screen, while signedInBefore signs in through the repository so a test can
 * start as a member who is already signed in.
 */
package io.telvolin.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.app.ResponseManager;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.InputView;
import io.telvolin.data.database.RealmManager;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.TransferFileAws;
import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.model.sign.SignResultData;
import io.telvolin.stubs.server.StubServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs on a free local port, the app's API setting
 * points at it, and the cache starts empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer mServer;

    @Before
    public void startServer() throws Exception {
        // Clearing the cache before each test keeps one test from seeing data another test cached.
        RealmManager.getInstance().clear();
        // FileProvider keeps the first test's folders for good: each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Port 0 lets the server take any free port; url() then gives the address with the port it
        // took.
        mServer = new StubServer(0);
        mServer.start();
        // Set only after start so the addresses carry the real port. The API, the S3 endpoint and
        // the file CDN all point at paths of the same server.
        RepositoryProvider.setApiUrl(mServer.url());
        TransferFileAws.setS3Endpoint(mServer.url() + "s3");
        ResponseManager.setFilestackCdnUrl(mServer.url() + "filestack/");
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * Runs the main looper until the condition holds: Rx work runs on its own threads and lands
     * there.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        // Fails the test after ten seconds instead of hanging when the condition never holds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep lets the Rx worker threads make progress between passes of the
                // main looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <A extends Activity> A start(Class<A> activityClass, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(activityClass, intent).setup();
        // Runs what setup posted to the main looper, so the returned activity has already handled
        // it.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    protected static LoginActivity startLogin(boolean isNeedAgreement) {
        return start(LoginActivity.class,
                LoginActivity.create(org.robolectric.RuntimeEnvironment.getApplication(), isNeedAgreement));
    }

    protected static void type(Activity activity, int inputId, String text) {
        InputView input = activity.findViewById(inputId);
        ((EditText) input.findViewById(R.id.etInput)).setText(text);
    }

    protected static void click(Activity activity, int buttonId) {
        buttonRoot(activity, buttonId).performClick();
        // Runs the work the click posted before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    protected static View buttonRoot(Activity activity, int buttonId) {
        HatchTankButton button = activity.findViewById(buttonId);
        // Tests check the enabled state of this inner view and click it, rather than the widget
        // itself.
        return button.findViewById(R.id.rootView);
    }

    /**
     * Signs in through the app's repository, as a start before this one would have.
     */
    protected static void signedInBefore(String email, String password) {
        SignData data = new SignData();
        data.setEmail(email);
        data.setPassword(password);
        // Blocks until the first sign-in result; a failed sign-in throws here and fails the test.
        SignResultData result = RepositoryProvider.provideSignRepository().login(data).blockingFirst();
        PreferencesManager.getInstance().setToken(result.getAuthToken());
        // Storing both the token and the whole result lets the screens started next find a
        // signed-in member.
        PreferencesManager.getInstance().setSignResult(result);
    }

    /**
     * Signs in on the login screen as the seeded member and waits for the answer.
     */
    protected LoginActivity signIn(String email, String password) {
        // Opens the login screen without the agreement step.
        LoginActivity activity = startLogin(false);
        type(activity, R.id.ivUserName, email);
        type(activity, R.id.ivPassword, password);
        click(activity, R.id.hatchTankButton);
        // Stops waiting at the first of three outcomes: the activity finished, the login form was
        // replaced by the next step, or a toast appeared.
        idleUntil(() -> activity.isFinishing()
                || activity.getLoginNavigator().getFragmentByTag(
                        io.telvolin.android.view.fragment.sign.LoginFragment.class.getName()) == null
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * The texts of the activity's visible views, one a line, laid out in full.
     */
    protected static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 20000 pixel frame lays out views that would lie below a phone screen, so
        // their texts are collected too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return text(root);
    }

    private static String text(View view) {
        // A view that is not visible gives no text, and neither does anything under it.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Any TextView, including buttons and edit fields, which extend it, gives its own text and
        // ends the walk for that branch.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        // The instanceof check in the loop condition makes a plain View that is not a group give
        // an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
