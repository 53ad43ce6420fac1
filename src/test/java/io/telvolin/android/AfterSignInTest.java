/*
 * Drives the app through what follows a sign-in and checks both the screens and the state recorded
 * by the local test server. Each test uses a member seeded on the server: one who still has to
 * sign the agreement, one with a temporary password, or one who needs neither. Sign-in goes
 * through the login screen with signIn, or through the repository with signedInBefore when the
 * test begins at the launcher.
 */
package io.telvolin.android;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.android.view.activity.ProjectActivity;
import io.telvolin.android.view.activity.SplashActivity;
import io.telvolin.android.view.fragment.ChangePasswordFragment;
import io.telvolin.android.view.fragment.sign.LoginFragment;
import io.telvolin.android.view.fragment.sign.SignAgreementFragment;
import io.telvolin.domain.model.sign.SignResultData;
import io.telvolin.stubs.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Where signing in leads: the agreement, the temporary password's change, or the project; and the
 * launcher's choice for a member signed in before.
 */
public class AfterSignInTest extends AppTest {

    /**
     * True when the login navigator holds a fragment tagged with the screen's class name; this is
     * how these tests tell which sign step is showing.
     */
    private static boolean shows(LoginActivity activity, Class<?> screen) {
        return activity.getLoginNavigator().getFragmentByTag(screen.getName()) != null;
    }

    @Test
    public void agreementIsSignedOnTheServerThenTheFlowGoesOn() {
        LoginActivity activity = signIn("bob@example.com", "Welcome99");
        assertTrue(shows(activity, SignAgreementFragment.class));
        assertEquals("Kitchen Habits Study", ((TextView) activity.findViewById(R.id.tvProjectName)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvAgreement)).getText().toString().startsWith("By taking part"));

        click(activity, R.id.btnAccept);
        // Accepting ends the login activity, so waiting for that makes sure the server state read
        // below has been written.
        idleUntil(activity::isFinishing);
        ServerState.Author bob = mServer.state().author("bob@example.com");
        assertTrue(bob.isAgreementSigned);
        // Nothing is typed before accepting, yet the server must hold the member's first and last
        // name as the initials, so the agreement screen fills them in itself.
        assertEquals("Bob Stone", bob.agreementInitials);
        assertTrue(PreferencesManager.getInstance().isAgreementSigned());
    }

    @Test
    public void agreementDeclinedExitsAndBackSignsOut() {
        LoginActivity activity = signIn("bob@example.com", "Welcome99");
        // Back on the agreement returns to the login form and signs the member out locally.
        activity.onBackPressed();
        idleUntil(() -> shows(activity, LoginFragment.class));
        assertFalse(PreferencesManager.getInstance().isAuthorized());

        LoginActivity again = signIn("bob@example.com", "Welcome99");
        // Declining closes the activity at once with no wait, and the server's agreement flag
        // stays unset.
        click(again, R.id.btnDecline);
        assertTrue(again.isFinishing());
        assertFalse(mServer.state().author("bob@example.com").isAgreementSigned);
    }

    @Test
    public void temporaryPasswordIsChangedOnTheServer() {
        LoginActivity activity = signIn("cat@example.com", "TempPass1");
        assertTrue(shows(activity, ChangePasswordFragment.class));
        // Submit starts disabled and stays disabled while the confirmation differs from the new
        // password.
        assertFalse(buttonRoot(activity, R.id.submitBtn).isEnabled());

        type(activity, R.id.ivCurrentPassword, "Wrong1234");
        type(activity, R.id.ivNewPassword, "Pantry2025");
        type(activity, R.id.ivConfirmNewPassword, "Pantry2026");
        assertFalse(buttonRoot(activity, R.id.submitBtn).isEnabled());
        type(activity, R.id.ivConfirmNewPassword, "Pantry2025");
        // The new and confirmed passwords now match, but the current one is wrong, so the server
        // refuses and the app shows the refusal as a toast.
        click(activity, R.id.submitBtn);
        idleUntil(() -> "The current password is wrong.".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.ivCurrentPassword, "TempPass1");
        click(activity, R.id.submitBtn);
        idleUntil(activity::isFinishing);
        ServerState.Author cat = mServer.state().author("cat@example.com");
        assertEquals("Pantry2025", cat.password);
        assertFalse(cat.tempPassword);
    }

    @Test
    public void aSignResultWithoutAProjectLeavesTheDataLayerWithNone() {
        signedInBefore("ann@example.com", "Kitchen2024");
        PreferencesManager.getInstance().setSignResult(new SignResultData());
        // The data layer has its own PreferencesManager, which is read here to see the project id
        // it was left with.
        assertEquals(0, io.telvolin.data.mapper.PreferencesManager.getInstance().getProjectId());
    }

    @Test
    public void launcherTakesASignedInMemberOnAndRegistersTheDevice() {
        signedInBefore("ann@example.com", "Kitchen2024");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // Advances the main looper's clock by a second so that work the launcher posted with a
        // delay gets to run.
        idleFor(1000);
        assertEquals(ProjectActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The device is registered in the background after the launcher finishes, so the test
        // waits until the server's devices map holds key 101.
        idleUntil(() -> mServer.state().devices.containsKey(101));
    }

    @Test
    public void launcherAsksForAPendingAgreement() {
        signedInBefore("bob@example.com", "Welcome99");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        idleFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        LoginActivity activity = start(LoginActivity.class, next);
        assertTrue(shows(activity, SignAgreementFragment.class));
        // A member with a pending agreement is sent to sign it, and no device is registered for
        // them.
        assertTrue(mServer.state().devices.isEmpty());
    }
}
