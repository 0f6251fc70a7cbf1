/*
 * Checks the login and settings screens through AppTest's helpers. Phone-and-code login runs
 * against the test server, which also hands out the issued SMS code. The QQ and WeChat logins end
 * without leaving the login screen. Logging out and clearing the cache are done from settings, and
 * login state is read back from the app's cache.
 */
package com.lorsaria.card;

import android.os.Looper;
import android.widget.TextView;

import com.lorsaria.card.activitys.LoginActivity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.activitys.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Jobs 2 to 6: log in with phone and code, QQ, WeChat; log out and clear the cache in the settings. */
public class SignInTest extends AppTest {
    @Test
    public void logsInWithPhoneAndCode() {
        // A successful login ends by starting the main screen, storing is_login as "1" and storing
        // the user's nickname.
        assertEquals(MainActivity.class.getName(), login("19811000001").getComponent().getClassName());
        assertEquals("1", cached("is_login"));
        assertEquals("用户0001", cached("nickName"));
    }

    @Test
    public void loginChecks() {
        String phone = "13811000002";
        LoginActivity login = open(LoginActivity.class, null);
        // Both login and get-code check for an empty phone first and give the same toast.
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", getTextOfLatestToast());
        click(login, R.id.tv_getcode);
        assertEquals("请输入手机号", getTextOfLatestToast());
        // A number starting with 12 fails the app's format check and gets its own toast.
        type(login, R.id.et_phone, "12811000002");
        click(login, R.id.tv_getcode);
        assertEquals("请输入正确的手机号！", getTextOfLatestToast());
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_getcode);
        TextView getcode = login.findViewById(R.id.tv_getcode);
        // Once a code is requested, the button turns into a countdown that starts at 60s.
        waitFor(() -> "60s".equals(getcode.getText().toString()));
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", getTextOfLatestToast());
        // server.smsCode gives the code the server issued for this phone; appending a digit makes
        // it wrong.
        type(login, R.id.ed_code, server.smsCode(phone) + "0");
        click(login, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(getTextOfLatestToast()));
        // 60秒内不能再取验证码；验证码用过即失效
        LoginActivity again = open(LoginActivity.class, null);
        type(again, R.id.et_phone, phone);
        click(again, R.id.tv_getcode);
        // A second screen asks again for the same phone within the 60 seconds. The server refuses,
        // and the app shows its generic request-failure toast.
        waitFor(() -> "请求接口失败".equals(getTextOfLatestToast()));
        // The first screen now logs in with the right code, which uses it up; next only requires
        // that a screen was started.
        type(login, R.id.ed_code, server.smsCode(phone));
        click(login, R.id.tv_login);
        next(login);
        // The second screen offers the code that was just used up and is refused.
        type(again, R.id.ed_code, server.smsCode(phone));
        click(again, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(getTextOfLatestToast()));
    }

    @Test
    public void qqLoginEndsInError() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.ll_qq_login);
        // The QQ login reports its failure only to the log under tag ggg, so the test looks for an
        // onError line there. It also checks that nothing was started and the screen stays open.
        assertTrue(ShadowLog.getLogsForTag("ggg").stream().anyMatch(l -> l.msg.startsWith("onError")));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weixinLoginSaysNotInstalled() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.ll_weixin_login);
        // Without WeChat installed, the tap only shows a toast and starts nothing.
        assertEquals("您手机尚未安装微信，请安装后再登录", getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logsOutFromSettings() {
        MainActivity main = open(login("13811000003"));
        click(main, R.id.ll_wode);
        // Idling the main looper lets the Me tab's views exist before rl_setting is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.rl_setting);
        SettingActivity setting = open(next(main));
        click(setting, R.id.tv_logout);
        // Logging out starts the login screen, sets is_login to "0" and finishes the main screen
        // still open below settings.
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertEquals("0", cached("is_login"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void clearsCacheFromSettings() throws IOException {
        // A 2048-byte file in the cache directory makes the label non-zero; clearing must bring it
        // back to 0.0KB.
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x")).write(new byte[2048]);
        SettingActivity setting = open(SettingActivity.class, null);
        TextView label = setting.findViewById(R.id.tv_cache);
        assertNotEquals("0.0KB", label.getText().toString());
        click(setting, R.id.tv_cache);
        assertEquals("0.0KB", label.getText().toString());
    }
}
