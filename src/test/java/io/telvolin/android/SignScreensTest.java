/*
 * Opens each screen reachable from the login screen's links and checks its form, the server calls
 * it makes and the way back. open fills both login fields, clicks a link, idles the main looper
 * once and asserts that the navigator holds a fragment tagged with the screen's class name.
 * awaitDialog waits for a showing MaterialDialog with an exact text and passes over the loading
 * dialog that comes first. Results are read from mServer's state: the author's temporary password
 * flag and the outbox of sent mail.
 */
package io.telvolin.android;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.android.view.fragment.sign.ForgotPasswordFragment;
import io.telvolin.android.view.fragment.sign.LoginFragment;
import io.telvolin.android.view.fragment.sign.NeedHelpFragment;
import io.telvolin.android.view.fragment.sign.PrivacyFragment;
import io.telvolin.stubs.server.ServerState;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The screens the login screen opens: forgotten password, need help and privacy.
 */
public class SignScreensTest extends AppTest {

    private LoginActivity open(int linkId, Class<?> screen) {
        LoginActivity activity = startLogin(false);
        type(activity, R.id.ivUserName, "ann@example.com");
        type(activity, R.id.ivPassword, "Kitchen2024");
        // performClick runs the listener at once, but the fragment change it queues only completes
        // when the main looper is idled next.
        activity.findViewById(linkId).performClick();
        ShadowLooper.idleMainLooper();
        // Screens are looked up by tag, and each tag is its fragment class's full name.
        assertNotNull(activity.getLoginNavigator().getFragmentByTag(screen.getName()));
        return activity;
    }

    private static int inputType(LoginActivity activity, int inputId) {
        // Each input row wraps an etInput EditText, so the row id is found first and the inner
        // lookup reaches the field.
        return ((EditText) activity.findViewById(inputId).findViewById(R.id.etInput)).getInputType();
    }

    /**
     * Waits for a dialog with the text: the loading dialog shows first.
     */
    static void awaitDialog(String text) {
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Requiring the dialog to be showing with exactly the expected text means an earlier
            // or dismissed dialog never ends the wait.
            return dialog instanceof MaterialDialog && dialog.isShowing()
                    && text.equals(((MaterialDialog) dialog).getContentView().getText().toString());
        });
    }

    @Test
    public void forgotPasswordReachesTheServer() {
        LoginActivity activity = open(R.id.tvForgotPassword, ForgotPasswordFragment.class);
        // The login screen, paused, keeps the email it was given but not the password.
        assertEquals("ann@example.com", PreferencesManager.getInstance().getSignData().getEmail());
        assertNull(PreferencesManager.getInstance().getSignData().getPassword());
        type(activity, R.id.ivEmail, "not-an-email");
        // An invalid email keeps the reset button disabled, so no request can be sent for it.
        assertFalse(buttonRoot(activity, R.id.btnResetPassword).isEnabled());
        type(activity, R.id.ivEmail, "ann@example.com");
        click(activity, R.id.btnResetPassword);
        awaitDialog(activity.getString(R.string.login_reset_pass_ok));
        ServerState.Author ann = mServer.state().author("ann@example.com");
        // The flag set on the server's author shows the reset reached the server; the mail to the
        // same address is the first in the outbox.
        assertTrue(ann.tempPassword);
        assertEquals("ann@example.com", mServer.state().outbox.get(0).to);
    }

    @Test
    public void needHelpSendsTheMessageWithTheDevice() {
        LoginActivity activity = open(R.id.tvNeedHelp, NeedHelpFragment.class);
        // The mask keeps only the class bits, so this checks that the email field is of the text
        // class, whatever its variation.
        assertEquals(InputType.TYPE_CLASS_TEXT, inputType(activity, R.id.ivEmail) & InputType.TYPE_MASK_CLASS);
        // Only the multi-line flag is tested; the message field may carry other flags too.
        assertEquals(InputType.TYPE_TEXT_FLAG_MULTI_LINE, inputType(activity, R.id.ivMessage) & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        assertFalse(buttonRoot(activity, R.id.btnSend).isEnabled());
        // Two digits enable the button but fail validation on send, which shows a toast and leaves
        // the outbox empty.
        type(activity, R.id.ivPhone, "12");
        type(activity, R.id.ivMessage, "The camera does not open");
        assertTrue(buttonRoot(activity, R.id.btnSend).isEnabled());
        click(activity, R.id.btnSend);
        assertEquals("Please enter a valid phone number.", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.state().outbox.isEmpty());

        // The number is sent without its separators, so 555-010-0199 appears as 5550100199 in the
        // mail.
        type(activity, R.id.ivPhone, "555-010-0199");
        click(activity, R.id.btnSend);
        awaitDialog(activity.getString(R.string.need_help_send_ok));
        String mail = mServer.state().outbox.get(0).text;
        // The mail starts with the email, the digits-only phone in parentheses and the message,
        // then a line naming the device; the device part varies, so only the prefix is compared.
        assertTrue(mail, mail.startsWith("ann@example.com (5550100199): The camera does not open\nsent from: "));
    }

    @Test
    public void privacyOpensAndCloses() {
        LoginActivity activity = open(R.id.tvPrivacy, PrivacyFragment.class);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found,
                activity.getString(R.string.privacy_text), View.FIND_VIEWS_WITH_TEXT);
        // The privacy text must appear in exactly one view.
        assertEquals(1, found.size());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton child, and clicking it goes back.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getLoginNavigator().getFragmentByTag(LoginFragment.class.getName()));
        // Going back removes the privacy fragment and leaves the login fragment in place.
        assertNull(activity.getLoginNavigator().getFragmentByTag(PrivacyFragment.class.getName()));
    }
}
