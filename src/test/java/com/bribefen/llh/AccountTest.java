/*
 * Each test works through the Screens helpers: it types into fields and taps views. It then waits
 * on the next started screen, the latest toast or dialog, or values held by PrefsUtil and the
 * server. The waits poll with multi-second timeouts, because requests run off the main thread.
 */
package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bribefen.llh.activity.ActivityFlowRegister;
import com.bribefen.llh.activity.login.ActivityFlowLogin;
import com.bribefen.llh.activity.login.MsgVerifyActivity;
import com.bribefen.llh.activity.login.SetPhoneActivity;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Register, log in, auto-login with its background fetches, forced logout, reset password. */
public class AccountTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the field's text in one call rather than key by key.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private Activity registerScreen() throws Exception {
        // With the first-start flag false, a fresh launch is expected to land on
        // ActivityFlowRegister within 5 seconds.
        PrefsUtil.putBoolean(app, "jeky_fisrt_start", false);
        Screens.launch();
        Activity register = Screens.next(5000);
        assertEquals(ActivityFlowRegister.class, register.getClass());
        return register;
    }

    @Test
    public void registerWithSmsCodeLogsInAndOpensTheTabs() throws Exception {
        Activity register = registerScreen();
        type(register, R.id.flowRegisterPhone, "13912345678");
        type(register, R.id.flowRegisterPwd, "secret1");
        Screens.tap(register.findViewById(R.id.flowRegCodeBtn));
        // Waiting for the server to hold a code proves the request left the app before any code is
        // entered.
        assertTrue(Screens.await(() -> server.lastSmsCode("13912345678") != null, 5000));
        // A code the server never sent must be refused with a toast about the verification code.
        type(register, R.id.flowRegisterCode, "00");
        Screens.tap(register.findViewById(R.id.flowRegisterbtn));
        assertTrue(Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码"), 5000));
        // Entering the code the server actually sent completes registration, which should store
        // the phone and open the tabs.
        type(register, R.id.flowRegisterCode, server.lastSmsCode("13912345678"));
        Screens.tap(register.findViewById(R.id.flowRegisterbtn));
        Screens.started(TabMainActivity.class);
        assertEquals("13912345678", PrefsUtil.getString(app, "PREFS_PHONE_NUMBER"));
        // Waits two seconds so a late second start of the tabs would be queued before the loop
        // drains the queue.
        Screens.await(() -> false, 2000);
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) { // the tabs open once
            assertNotEquals(TabMainActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void registerRefusesBadInputWrongCodeAndAKnownPhone() throws Exception {
        Activity register = registerScreen();
        type(register, R.id.flowRegisterPhone, "13912345678");
        type(register, R.id.flowRegisterPwd, "123");
        Screens.tap(register.findViewById(R.id.flowRegisterbtn));
        // Checked without waiting, so this refusal must show its toast during the tap itself.
        assertEquals("密码长度6位以上", ShadowToast.getTextOfLatestToast());

        type(register, R.id.flowRegisterPwd, "secret1");
        type(register, R.id.flowRegisterCode, "");
        Screens.tap(register.findViewById(R.id.flowRegisterbtn));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // A phone the server already knows is refused with a dialog rather than a toast.
        type(register, R.id.flowRegisterPhone, StandInServer.DEMO_PHONE);
        Screens.tap(register.findViewById(R.id.flowRegCodeBtn));
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null, 5000));
    }

    @Test
    public void loginOpensTheTabsAndAWrongPasswordShowsTheServersMessage() throws Exception {
        // The server's refusal reaches a toast and the login screen stays next; a second attempt
        // with the right password then reaches the tabs.
        Screens.logIn(StandInServer.DEMO_PHONE, "wrong-password");
        assertTrue(Screens.await(() -> ShadowToast.shownToastCount() > 0, 5000));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("密码"));
        assertEquals(ActivityFlowLogin.class, Screens.next(5000).getClass());

        Screens.logIn(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD);
        assertEquals(TabMainActivity.class, Screens.next(8000).getClass());
    }

    @Test
    public void startWithAStoredUserLogsInAndStoresStaticConfigAndGoods() throws Exception {
        Screens.launchAs(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD);
        assertEquals(TabMainActivity.class, Screens.next(8000).getClass());
        // Auto-login is expected to fetch the static configuration and the goods list and store
        // them under their PrefsUtil flags, along with the user record.
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, PrefsUtil.STATIC_FLAG).length() > 0
                && PrefsUtil.getString(app, PrefsUtil.GOODS_FLAG).length() > 0, 8000));
        assertTrue(PrefsUtil.getString(app, "flow_user").length() > 0);
    }

    @Test
    public void aRefusedStoredUserIsClearedAndSentToLogin() throws Exception {
        // A stored password that the server now refuses is wiped, and the user lands on login.
        Screens.launchAs(StandInServer.DEMO_PHONE, "changed-elsewhere");
        Activity login = Screens.next(8000);
        assertEquals(ActivityFlowLogin.class, login.getClass());
        assertEquals("", PrefsUtil.getString(app, "PREFS_PASSWORD_OF_KC"));
        assertNull(Screens.next(4000)); // no tabs open over it
    }

    @Test
    public void resetPasswordBySmsCodeThenTheNewPasswordLogsIn() throws Exception {
        Activity login = Screens.open(new Intent(app, ActivityFlowLogin.class));
        type(login, R.id.flowLoginPhone, "138 0013 8000"); // as the field formats it
        Screens.tap(login.findViewById(R.id.vs_login_reset_password));
        // The reset passes through SetPhoneActivity and then MsgVerifyActivity, using the SMS code
        // the server recorded for the demo phone.
        Activity setPhone = Screens.next(SetPhoneActivity.class);
        type(setPhone, R.id.vs_set_pwd_edit, "newsecret");
        Screens.tap(setPhone.findViewById(R.id.vs_set_phone_next_btn));
        Activity verify = Screens.next(5000);
        assertEquals(MsgVerifyActivity.class, verify.getClass());
        type(verify, R.id.vs_msg_verify_edit, server.lastSmsCode(StandInServer.DEMO_PHONE));
        Screens.tap(verify.findViewById(R.id.vs_msg_verify_next_btn));
        assertNotNull(Screens.next(ActivityFlowLogin.class));

        // Only the new password is used from here, and it logs straight into the tabs.
        Screens.logIn(StandInServer.DEMO_PHONE, "newsecret");
        assertEquals(TabMainActivity.class, Screens.next(8000).getClass());
    }
}
