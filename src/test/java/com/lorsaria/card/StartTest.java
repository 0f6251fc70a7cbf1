/*
 * Tests the start-up path. StartActivity activates against the test server, sets BASEURL and
 * routes to login or main, and the main screen may then show a red packet, a challenge notice, an
 * update screen or a notification prompt. The server's settings map decides what activate reports,
 * and TheNote keeps static copies of those flags, so reset clears both after each test. Without
 * it, a flag set in one test would change the routing of the next.
 */
package com.lorsaria.card;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lorsaria.card.activitys.Activity_finish;
import com.lorsaria.card.activitys.Activity_update;
import com.lorsaria.card.activitys.LoginActivity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.activitys.StartActivity;
import com.lorsaria.card.fragments.DialogDetailFragment;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.views.DeleteDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: activate on start, then the login screen for a new user and the main screen for a logged-in one; the start-up screens (jobs 27, 29, 39, 41). */
public class StartTest extends AppTest {
    @After
    public void reset() {
        server.settings.put("activitySuccess", 0);
        server.settings.put("isUpgrade", 0);
        TheNote.activitySuccess = TheNote.isUpgrade = "0";
        TheNote.isRedPacket = 0;
    }

    @Test
    public void activatesAndRoutesByLogin() {
        // BASEURL is blanked so the assertion below proves that activate set it to the server's
        // address.
        TheNote.BASEURL = "";
        Intent intent = next(open(StartActivity.class, null));
        System.out.println("StartActivity -> " + intent.getComponent().getShortClassName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "/", TheNote.BASEURL);

        // After a login, the same start path leads to the main screen instead of the login screen.
        assertEquals(MainActivity.class.getName(), login("13800000001").getComponent().getClassName());
        intent = next(open(StartActivity.class, null));
        System.out.println("StartActivity -> " + intent.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static MainActivity start() {
        // Assumes a logged-in user, since what StartActivity starts is opened as a MainActivity.
        return open(next(open(StartActivity.class, null)));
    }

    @Test
    public void challengeSuccessNotice() {
        login("13811000010");
        // With activitySuccess at 0 the main screen starts nothing. Set to 1, the next start
        // routes it to the challenge notice.
        assertNull(shadowOf(start()).getNextStartedActivity());
        server.settings.put("activitySuccess", 1);
        Intent intent = next(start());
        assertEquals(Activity_finish.class.getName(), intent.getComponent().getClassName());
        Activity_finish notice = open(intent);
        // The accept button only closes the notice.
        click(notice, R.id.tv_jieshou);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void startUpRedPacket() {
        login("13811000011");
        MainActivity main = start();
        // The red packet is a DialogFragment tagged "dialog". Its detail link opens a rules
        // dialog, and idling the looper lets that dialog show before it is fetched.
        Dialog packet = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        packet.findViewById(R.id.tv_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.findViewById(R.id.img_close).performClick();
        assertFalse(rules.isShowing());

        // Claiming asks the server. On success the heading changes, and the amount shown must
        // equal the balance now cached.
        packet.findViewById(R.id.img_vip_comit).performClick();
        TextView tips = packet.findViewById(R.id.tv_topBigTips);
        waitFor(() -> "恭喜您获得现金".equals(tips.getText().toString()));
        String money = ((TextView) packet.findViewById(R.id.tv_money)).getText().toString();
        assertEquals(money, cached("balance"));

        // 同一次启动里再开首页：服务器拒绝第二次领取
        packet = ((DialogFragment) open(MainActivity.class, null).getFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The refusal shows only in the app's printed response. System.out is captured until a
        // body with code 400 appears, and it is restored in finally even if the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            packet.findViewById(R.id.rl_main).performClick();
            waitFor(() -> log.toString().contains("\"code\":400"));
        } finally {
            System.setOut(out);
        }
        // The refused claim leaves the heading and the cached balance as they were.
        assertFalse("恭喜您获得现金".equals(((TextView) packet.findViewById(R.id.tv_topBigTips)).getText().toString()));
        assertEquals(money, cached("balance"));
        // 重新启动：activate 说已领过，不再弹出
        assertNull(start().getFragmentManager().findFragmentByTag("dialog"));
    }

    /** 转屏时系统重建首页：红包和它的明细弹窗都恢复，恢复的红包照样能领 */
    @Test
    public void redPacketSurvivesRecreation() {
        login("13811000014");
        // The controller is kept so the screen can be recreated as on rotation. Opening the detail
        // and idling first makes the detail a second fragment before recreate.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next(open(StartActivity.class, null))).setup();
        ((DialogFragment) c.get().getFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.tv_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        List<android.app.Fragment> restored = c.get().getFragmentManager().getFragments();
        // After recreation the packet is fragment 0 and the detail is fragment 1. The detail must
        // be showing, and the restored packet must still be able to claim.
        assertTrue(restored.get(1) instanceof DialogDetailFragment && ((DialogFragment) restored.get(1)).getDialog().isShowing());
        Dialog packet = ((DialogFragment) restored.get(0)).getDialog();
        packet.findViewById(R.id.img_vip_comit).performClick();
        waitFor(() -> "恭喜您获得现金".equals(((TextView) packet.findViewById(R.id.tv_topBigTips)).getText().toString()));
    }

    @Test
    public void updateDownloadsTheApk() {
        login("13811000012");
        server.settings.put("isUpgrade", 1);
        Intent intent = next(start());
        assertEquals(Activity_update.class.getName(), intent.getComponent().getClassName());
        Activity_update update = open(intent);
        click(update, R.id.tv_consent);
        // Accepting the update first asks for write storage permission. The intent started so far
        // is taken off the queue, so the later next sees the install intent.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(update).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(update).getNextStartedActivity();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Results are delivered directly with request code 1, and a denial shows a toast pointing
        // to the settings.
        update.onRequestPermissionsResult(1, permissions, new int[]{PERMISSION_DENIED});
        assertEquals("请在设置应用中打开读写手机权限权限", ShadowToast.getTextOfLatestToast());

        // External storage is set to mounted before granting. The apk is then written as
        // download/card.apk, and an install intent with the package-archive type is started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        update.onRequestPermissionsResult(1, permissions, new int[]{PERMISSION_GRANTED});
        Intent install = next(update);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "download/card.apk").length() > 0);
    }

    @Test
    public void notificationPrompt() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting POST_NOTIFICATION to ignored makes notifications count as off, so the first
        // dialog shown on the main screen is the prompt.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_POST_NOTIFICATION, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = open(login("13811000013"));
        DeleteDialog prompt = (DeleteDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("是否打开通知权限？", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        // Confirming closes the prompt and opens the app's notification settings, naming the
        // package in the app_package extra.
        prompt.findViewById(R.id.btn_right).performClick();
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("app_package"));
    }
}
