/*
 * Drives the account screens end to end in Robolectric against the server AppHost provides. A
 * guest tapping the home cart lands on the login screen, and a correct password stores the session
 * the server issued. A later start of the splash screen replaces that session with a fresh one,
 * and logout from settings clears it and returns home. A second test checks that a refused
 * password leaves the screen open and the session empty. Each step performs a UI action, calls
 * AppHost.run to let pending work finish, and only then asserts, so the order of clicks, waits and
 * checks matters.
 */
package com.mirovio.xboss.module.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.index.ui.XbossHomeActivity;
import com.mirovio.xboss.module.setting.ui.SettingActivity;
import com.mirovio.xboss.module.start.ui.StartActivity;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account login from home, auto-login at the next start, logout from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The login both tests type. serverKey reads this phone's current key from the server store,
     * and a good login with it is expected to yield user id 10001.
     */
    private static final String PHONE = "13800000000";

    @Before
    public void setUp() {
        // Called only for its effect, so the server exists before any screen is built; the
        // returned value is not used here.
        AppHost.server();
    }

    @Test
    public void loginThenAutoLoginAtStartThenLogout() {
        // home: the cart needs a login, so it opens the login screen
        XbossHomeActivity home = Robolectric.buildActivity(XbossHomeActivity.class).setup().get();
        // Runs pending work for home before the click, so the title button acts on a screen that
        // has finished starting.
        AppHost.run(1000);
        home.findViewById(R.id.imgv_title_right).performClick();
        // AppHost.next yields the screen the click started; null here would mean the cart opened
        // nothing for the guest.
        Activity login = AppHost.next();
        assertNotNull(login);
        assertEquals(LoginActivity.class, login.getClass());

        ((EditText) login.findViewById(R.id.edt_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The wait lets the login request come back; the finishing, session and key checks below
        // all depend on it having completed.
        AppHost.run(3000);
        assertTrue("a good login closes the screen", login.isFinishing());
        assertTrue(UserSession.isLoggedIn(login));
        assertEquals("10001", UserSession.getUserId(login));
        // Kept so the auto-login step can show that it received a different key.
        String firstKey = UserSession.getSecretKey(login);
        assertEquals("the session the server issued", serverKey(), firstKey);

        // next start, guide already seen: the splash logs in again in the background and opens home
        new PreferenceUtils(login, "UserInfo").putBoolean2("isGuide", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        // The longer 5000 wait covers the splash delay plus the background login before home is
        // started.
        AppHost.run(5000);
        Activity next = AppHost.next();
        assertNotNull(next);
        assertEquals(XbossHomeActivity.class, next.getClass());
        assertTrue(UserSession.isLoggedIn(next));
        // The key must differ from the first one and then equal serverKey(), so the store's key
        // follows the latest login and the client holds the same value.
        assertNotEquals("auto-login took a new session", firstKey, UserSession.getSecretKey(next));
        assertEquals(serverKey(), UserSession.getSecretKey(next));

        // settings: logout behind a confirmation, then home again, logged out
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = setting.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // The logout click only opens a confirmation; nothing is cleared until Ensure is clicked
        // inside it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm button is found by its label, not an id, so clickText searches the dialog's
        // whole view tree.
        clickText(confirm.getWindow().getDecorView(), setting.getString(R.string.Ensure));
        AppHost.run(3000);
        assertEquals(setting.getString(R.string.user_exit_success), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn(setting));
        // After logout the user id is an empty string, not the old id.
        assertEquals("", UserSession.getUserId(setting));
        assertTrue(setting.isFinishing());
        Activity after = AppHost.next();
        assertNotNull(after);
        assertEquals(XbossHomeActivity.class, after.getClass());
    }

    /** A wrong password reaches the error path: the server's message, the screen stays, nobody logged in. */
    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        AppHost.run(3000);
        // The toast must carry the server's error text exactly, so a change to that server message
        // breaks this check.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn(login));
        // An empty key, on top of isLoggedIn being false, shows that no part of a session was
        // stored.
        assertEquals("", UserSession.getSecretKey(login));
    }

    /**
     * Reads the key field of the record found for PHONE; a missing record or field throws, which
     * fails the calling test.
     */
    private static String serverKey() {
        return AppHost.server().store().findUser(PHONE).get("key").getAsString();
    }

    /**
     * Depth-first search from view for the first TextView whose text equals text exactly; it
     * clicks that view and returns true. Buttons match too, since Button extends TextView. It
     * returns false when nothing matches. The caller here ignores the result, so a missing label
     * only shows up through the assertions that follow.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
