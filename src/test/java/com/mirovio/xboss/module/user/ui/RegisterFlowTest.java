/*
 * Walks registration through the screens as a user would and checks the result in the server store
 * AppHost exposes. A fresh phone asks for an SMS code, and the code read back from the store
 * completes step one. Step two picks region and school from pop-up views and submits. The new
 * account is then logged in and binds a second phone. Every phone comes from newPhone, so repeated
 * runs against the same store rarely meet an earlier account.
 */
package com.mirovio.xboss.module.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** Register with an SMS code, then region, school and name; bind another phone to the account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    @Test
    public void registerWithSmsCodeAndSchoolThenBindAnotherPhone() {
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The right-hand title button on the login screen opens registration, and AppHost.next
        // returns that screen.
        login.findViewById(R.id.btn_title_right).performClick();
        Activity step1 = AppHost.next();
        assertNotNull(step1);
        assertEquals(XbossRegistActivity.class, step1.getClass());

        ((EditText) step1.findViewById(R.id.edt_username)).setText(phone);
        ((EditText) step1.findViewById(R.id.edt_pwd)).setText("abc123");
        // The countdown button requests the code; the wait lets the request reach the server
        // before the store is read.
        step1.findViewById(R.id.countdown).performClick();
        AppHost.run(2000);
        // The code is read straight from the server store, so no SMS has to be received.
        String code = AppHost.server().store().smsCode(phone);
        assertNotNull("the server issued a code", code);
        // This is checked right after the send: the button must stay disabled while its countdown
        // runs.
        assertFalse("the resend button waits", step1.findViewById(R.id.countdown).isEnabled());
        ((EditText) step1.findViewById(R.id.edt_register_code)).setText(code);
        // AppHost.next follows this click with no run in between, so step two must be started by
        // the click itself.
        step1.findViewById(R.id.btn_next_step).performClick();
        Activity next = AppHost.next();
        assertNotNull(next);
        assertEquals(XbossRegistInfoActivity.class, next.getClass());
        XbossRegistInfoActivity step2 = (XbossRegistInfoActivity) next;

        ((EditText) step2.findViewById(R.id.edt_name)).setText("测试同学");
        // Tapping the address field brings up the region picker; the wait lets its data arrive
        // before btn_are is clicked inside step2.areaView.
        step2.findViewById(R.id.edt_adress).performClick();
        AppHost.run(2000);
        step2.areaView.findViewById(R.id.btn_are).performClick();
        assertEquals("北京 北京市", ((EditText) step2.findViewById(R.id.edt_adress)).getText().toString());
        step2.findViewById(R.id.edt_school).performClick();
        AppHost.run(200);
        step2.schoolView.findViewById(R.id.btn_school).performClick();
        assertEquals("北京示范大学", ((EditText) step2.findViewById(R.id.edt_school)).getText().toString());
        AppHost.run(200);
        // The commit comes after both pickers are set, and the 3000 wait covers the register
        // request and the login that follows it.
        step2.findViewById(R.id.btn_commit).performClick();
        AppHost.run(3000);

        JsonObject user = AppHost.server().store().findUser(phone);
        assertNotNull("the account exists on the server", user);
        assertEquals("北京示范大学", user.get("school").getAsString());
        assertEquals("测试同学", user.get("realName").getAsString());
        assertEquals("abc123", user.get("password").getAsString());
        String userId = user.get("id").getAsString();
        assertTrue(UserSession.isLoggedIn(step2));
        assertEquals(userId, UserSession.getUserId(step2));
        // The next started intent after commit must be the result page. Its extras, compared in
        // their string form, must contain toRegisterResult?id= followed by the new user id.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the register result page opens", result);
        assertTrue(String.valueOf(result.getExtras()), String.valueOf(result.getExtras()).contains("toRegisterResult?id=" + userId));
        assertTrue(step2.isFinishing());

        // bind phone (optional binding, account complete)
        String phone2 = newPhone();
        // The bind screen is opened directly through the navigator with the first phone and the
        // new user id, without a click.
        Navigator.openBindPhone(step2, phone, userId, "0", "1");
        Activity bind = AppHost.next();
        assertNotNull(bind);
        assertEquals(BindPhoneActivity.class, bind.getClass());
        ((EditText) bind.findViewById(R.id.edt_username)).setText(phone2);
        bind.findViewById(R.id.countdown).performClick();
        AppHost.run(2000);
        String code2 = AppHost.server().store().smsCode(phone2);
        assertNotNull(code2);
        ((EditText) bind.findViewById(R.id.edt_register_code)).setText(code2);
        AppHost.run(200);
        bind.findViewById(R.id.btn_login).performClick();
        AppHost.run(3000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JsonObject bound = AppHost.server().store().findUser(phone2);
        assertNotNull(bound);
        // The second phone must resolve to the same account id, which proves that the bind took
        // effect.
        assertEquals(userId, bound.get("id").getAsString());
    }

    /** A code other than the one the server sent stops the first step; no account is made. */
    @Test
    public void wrongSmsCodeKeepsTheFirstStep() {
        String phone = newPhone();
        XbossRegistActivity step1 = Robolectric.buildActivity(XbossRegistActivity.class).setup().get();
        ((EditText) step1.findViewById(R.id.edt_username)).setText(phone);
        ((EditText) step1.findViewById(R.id.edt_pwd)).setText("abc123");
        step1.findViewById(R.id.countdown).performClick();
        AppHost.run(2000);
        String code = AppHost.server().store().smsCode(phone);
        assertNotNull(code);
        ((EditText) step1.findViewById(R.id.edt_register_code)).setText(code.equals("000000") ? "111111" : "000000");
        step1.findViewById(R.id.btn_next_step).performClick();
        AppHost.run(200);
        assertEquals(step1.getString(R.string.input_code_error), ShadowToast.getTextOfLatestToast());
        // Null means step two was never started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(step1.isFinishing());
        // There is no account for this phone, so a wrong code registered nothing.
        assertNull(AppHost.server().store().findUser(phone));

        // a phone already registered gets no code at all
        ((EditText) step1.findViewById(R.id.edt_username)).setText("13800000001");
        step1.findViewById(R.id.countdown).performClick();
        AppHost.run(2000);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.server().store().smsCode("13800000001"));
    }

    private static String newPhone() {
        // 139 followed by nextInt(100000000) padded to eight digits gives eleven digits; for
        // example, 42 becomes 13900000042. Two runs can still draw the same number, though rarely.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }
}
