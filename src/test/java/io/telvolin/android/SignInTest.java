/*
 * Follows the launcher to the login screen, signs in against mServer, then checks what the app
 * stored and registered. A correct sign-in finishes LoginActivity, saves the authorization and the
 * author's first name, sends the push channel id to the server under id 101, and sets the push tag
 * and named user. A wrong password keeps the screen open, shows the server's message in a toast
 * and stores no authorization.
 */
package io.telvolin.android;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.android.view.activity.SplashActivity;

import com.urbanairship.UAirship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void signsInFromTheLauncher() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // The splash screen moves on after a delay, so the looper runs for a second before the
        // next started activity is read.
        idleFor(1000);
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity activity = start(LoginActivity.class, login);
        // The button is disabled while the fields are empty and enabled once both are typed.
        assertFalse(buttonRoot(activity, R.id.hatchTankButton).isEnabled());
        type(activity, R.id.ivUserName, "ann@example.com");
        type(activity, R.id.ivPassword, "Kitchen2024");
        assertTrue(buttonRoot(activity, R.id.hatchTankButton).isEnabled());
        click(activity, R.id.hatchTankButton);
        idleUntil(activity::isFinishing);

        assertTrue(PreferencesManager.getInstance().isAuthorized());
        assertEquals("Ann", PreferencesManager.getInstance().getSignResult().getLoggedInAuthor().getFirstname());
        // Device registration reaches the server only after sign-in completes, so the test waits
        // for it.
        idleUntil(() -> mServer.state().devices.containsKey(101));
        assertEquals(UAirship.shared().getPushManager().getChannelId(), mServer.state().devices.get(101));
        assertTrue(UAirship.shared().getPushManager().getTags().contains("group_admins"));
        assertEquals("Admins_101", UAirship.shared().getNamedUser().getId());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        LoginActivity activity = signIn("ann@example.com", "wrong-password");
        assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(PreferencesManager.getInstance().isAuthorized());
    }
}
