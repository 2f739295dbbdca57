/*
 * Covers third-party sign-in from the login screen and the screens that follow it. The QQ button
 * must end in a failure toast and the WeChat button in a dialog with the wechat_uninstall text,
 * with nobody logged in. A WeChat auth answer delivered to WXEntryActivity must be stored as the
 * WeChat code. The other two tests start ThridLoginSuccessActivity directly with thirdIntent, then
 * either register a new phone account or sign in to an existing one. Through linked, they check in
 * the server store that the account now holds the openid under login type 2.
 */
package com.mirovio.xboss.module.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/**
 * QQ and WeChat login with SDK stand-ins that have no client (the login screen reports the
 * failure, nothing is faked), and the binding screens that follow a third-party sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginFlowTest {

    @Before
    public void setUp() {
        // Called only for its effect, so the server exists before the login and bind screens are
        // built.
        AppHost.server();
    }

    @Test
    public void qqAndWechatWithoutTheirClientsReportFailureAndLogNobodyIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_qq).performClick();
        AppHost.run(500);
        // The exact failure text is checked first; the checks below add that no screen started,
        // the login screen stays open and nobody is logged in.
        assertEquals("qq第三方授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn(login));

        login.findViewById(R.id.btn_wechat).performClick();
        AppHost.run(200);
        // The WeChat path shows a dialog instead of a toast. DialogTexts gathers the dialog's
        // texts so the test can search them for the wechat_uninstall string.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(DialogTexts.of(dialog).contains(login.getString(R.string.wechat_uninstall)));
        // The static isLoginByWechat flag must stay false when the WeChat attempt never started.
        assertFalse(LoginActivity.isLoginByWechat);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(UserSession.isLoggedIn(login));

        // a WeChat client's sign-in answer, handed to the app's entry screen, leaves the code for the login screen
        Intent answer = new Intent().putExtra("_wxapi_command_type", 1).putExtra("_wxapi_sendauth_resp_token", "wx-code");
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The entry screen must finish at once after handing on the code.
        assertTrue(entry.isFinishing());
        // The code is read back through the login screen's context, a different activity from the
        // one that received it.
        assertEquals("wx-code", UserSession.getWechatCode(login));
    }

    /** After a QQ sign-in the server does not know: register a new account bound to it, with school. */
    @Test
    public void bindNewAccountRegistersPhoneAndSchoolForTheOpenid() {
        // A random openid keeps this test's bindings apart from those of earlier runs in the same
        // store.
        String openid = "qq-test-" + new Random().nextInt(1000000);
        // Built like RegisterFlowTest's phones but starting with 137, so the two tests never
        // produce the same number.
        String phone = "137" + String.format("%08d", new Random().nextInt(100000000));
        ThridLoginSuccessActivity chooser = Robolectric.buildActivity(ThridLoginSuccessActivity.class, thirdIntent(openid))
                .setup().get();
        // btn_bind_new leads to ThirdBindRegistActivity, and AppHost.next returns it with no wait.
        chooser.findViewById(R.id.btn_bind_new).performClick();
        Activity next = AppHost.next();
        assertNotNull(next);
        assertEquals(ThirdBindRegistActivity.class, next.getClass());

        ((EditText) next.findViewById(R.id.edt_username)).setText(phone);
        ((EditText) next.findViewById(R.id.edt_pwd)).setText("qq1234");
        next.findViewById(R.id.countdown).performClick();
        AppHost.run(2000);
        String code = AppHost.server().store().smsCode(phone);
        assertNotNull(code);
        ((EditText) next.findViewById(R.id.edt_register_code)).setText(code);
        // The school step must be started by this click, since no run comes between the click and
        // AppHost.next.
        next.findViewById(R.id.btn_next_step).performClick();
        Activity school = AppHost.next();
        assertNotNull(school);
        assertEquals(ThirdRegistSchoolInfoActivity.class, school.getClass());
        ThirdRegistSchoolInfoActivity info = (ThirdRegistSchoolInfoActivity) school;

        ((EditText) info.findViewById(R.id.edt_name)).setText("扣扣同学");
        info.findViewById(R.id.edt_adress).performClick();
        AppHost.run(2000);
        // The picker choices are not asserted here; the school stored on the server is checked
        // instead.
        info.areaView.findViewById(R.id.btn_are).performClick();
        info.findViewById(R.id.edt_school).performClick();
        AppHost.run(200);
        info.schoolView.findViewById(R.id.btn_school).performClick();
        AppHost.run(200);
        info.findViewById(R.id.btn_commit).performClick();
        AppHost.run(3000);

        JsonObject user = AppHost.server().store().findUser(phone);
        assertNotNull("the new account exists", user);
        assertEquals("北京示范大学", user.get("school").getAsString());
        // linked looks for login type 2 with this openid, the same type thirdIntent sends.
        assertTrue("the account is bound to the QQ openid", linked(user, "2", openid));
        assertTrue(UserSession.isLoggedIn(info));
        assertEquals(user.get("id").getAsString(), UserSession.getUserId(info));
        // The session platform is qq, which ties it to the third-party sign-in rather than a
        // password login.
        assertEquals("qq", UserSession.getPlatform(info));
        assertTrue(info.isFinishing());
    }

    /** Binding an existing account: a wrong password is refused and binds nothing; the right one binds. */
    @Test
    public void bindExistingAccountNeedsItsPassword() {
        String openid = "qq-test-" + new Random().nextInt(1000000);
        ThridLoginSuccessActivity chooser = Robolectric.buildActivity(ThridLoginSuccessActivity.class, thirdIntent(openid))
                .setup().get();
        chooser.findViewById(R.id.btn_bind_old).performClick();
        Activity next = AppHost.next();
        assertNotNull(next);
        assertEquals(BindAcountActivity.class, next.getClass());

        ((EditText) next.findViewById(R.id.edt_username)).setText("13800000001");
        ((EditText) next.findViewById(R.id.edt_pwd)).setText("000000");
        next.findViewById(R.id.btn_login).performClick();
        AppHost.run(3000);
        // For a wrong password on a known account, the server's refusal toast is checked, and the
        // account must gain no link.
        assertEquals("用户名或密码不对", ShadowToast.getTextOfLatestToast());
        assertFalse(linked(AppHost.server().store().findUser("13800000001"), "2", openid));
        assertFalse(UserSession.isLoggedIn(next));

        ((EditText) next.findViewById(R.id.edt_pwd)).setText("123456");
        next.findViewById(R.id.btn_login).performClick();
        AppHost.run(3000);
        assertTrue(linked(AppHost.server().store().findUser("13800000001"), "2", openid));
        assertTrue(UserSession.isLoggedIn(next));
        // The session must now hold the existing account's id, 10002, not a new one.
        assertEquals("10002", UserSession.getUserId(next));
        assertEquals("qq", UserSession.getPlatform(next));
        assertTrue(next.isFinishing());
    }

    /** The extras LoginActivity hands on after a QQ sign-in the server has no account for. */
    private static Intent thirdIntent(String openid) {
        // The explicit target gives buildActivity a complete intent; loginType 2 is the value
        // linked checks later.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThridLoginSuccessActivity.class);
        intent.putExtra("accessToken", "qq-token");
        intent.putExtra("openid", openid);
        intent.putExtra("authConsumerKey", "YOUR_QQ_APP_ID");
        intent.putExtra("loginType", "2");
        return intent;
    }

    /**
     * Returns false for a null user or one with no thirdLinks array, so a missing account counts
     * as unbound. Otherwise it returns true when any link matches both openid and loginType. A
     * link entry missing either field throws.
     */
    private static boolean linked(JsonObject user, String loginType, String openid) {
        if (user == null || !user.has("thirdLinks")) {
            return false;
        }
        for (JsonElement e : user.getAsJsonArray("thirdLinks")) {
            JsonObject l = e.getAsJsonObject();
            if (openid.equals(l.get("openid").getAsString()) && loginType.equals(l.get("loginType").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the text of every TextView in a dialog depth-first, including button labels, so a
     * test can search a dialog without knowing its ids.
     */
    private static final class DialogTexts {
        static java.util.List<String> of(Dialog dialog) {
            java.util.List<String> out = new java.util.ArrayList<>();
            // Starts at the decor view so that the title, message and buttons are all reached.
            collect(dialog.getWindow().getDecorView(), out);
            return out;
        }

        /**
         * Adds the view's own text first, then recurses into its children, so texts come out in
         * tree order.
         */
        private static void collect(android.view.View view, java.util.List<String> out) {
            if (view instanceof android.widget.TextView) {
                out.add(((android.widget.TextView) view).getText().toString());
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    collect(((android.view.ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }
}
