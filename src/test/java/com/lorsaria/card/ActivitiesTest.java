/*
 * Robolectric tests for the activities flow. They use login, open, next, waitFor, click, cached
 * and a local test server from AppTest, and also post directly to that server to set up payments,
 * check-ins and payment notifications. Static TheNote and BFragment flags are reset before tests
 * because they persist between tests. Each test logs in with a distinct phone number so that its
 * server-side data stays apart from the other tests.
 */
package com.lorsaria.card;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsaria.card.activitys.Banner_Detail_Activity;
import com.lorsaria.card.activitys.Detail_Activity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.activitys.RankActivity;
import com.lorsaria.card.activitys.Show_PayActivity;
import com.lorsaria.card.fragments.BFragment;
import com.lorsaria.card.httputils.TheNote;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-26, 28 and 40: activities, their detail, joining free and paid ones, rankings, reward bullets, the Me tab's challenges entry. */
public class ActivitiesTest extends AppTest {
    @Before
    public void flags() {
        TheNote.isUpgrade = "0";
        TheNote.activitySuccess = "0";
    }

    static void idle() {
        // Runs every task waiting on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View v) {
        // Collects the text of every TextView in the subtree depth-first, each followed by a
        // space. For example, a group holding "A" and "B" gives "A B ". Other leaf views add
        // nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        String s = "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static String text(Activity a, int id) {
        // A missing view gives null, which matches no instanceof check, so the result is "".
        return text(a.findViewById(id)).trim();
    }

    static MainActivity main(Intent intent) {
        MainActivity main = open(intent);
        // The list only gets children after the activities reply has loaded.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.mRecyclerView)).getChildCount() > 0);
        return main;
    }

    /** Swipes the banner to page p and taps it. */
    static void banner(MainActivity main, int p) {
        // The banner's first child is its pager. setCurrentItem(p, false) jumps without animation,
        // and idle lays out the pages.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        pager.setCurrentItem(p, false);
        idle();
        // The pager also keeps neighbouring pages as children in no fixed order, so the visible
        // page is found by its left edge matching scrollX.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
    }

    static Detail_Activity detail(Intent intent) {
        Detail_Activity d = open(Detail_Activity.class, intent);
        // The status text is filled only once the detail reply arrives.
        waitFor(() -> !text(d, R.id.tv_activityStatus).isEmpty());
        return d;
    }

    static String post(String path, String json) throws IOException {
        // Sends a synchronous JSON POST straight to the test server, outside the app, and returns
        // the reply body.
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    /** Logs in, pays for the one-day activity 3 (the provider's notify stands in for the payment) and checks in today. */
    static Intent complete(String phone, int money) throws IOException {
        Intent main = login(phone);
        // u is the JSON prefix shared by the three calls, and each call closes it with "}}". For
        // example: {"param":{"userId":"…","targetId":3,"money":5}}. The check-in uses the first
        // joined target's id and start date, with isReplenish set to 0.
        String u = "{\"param\":{\"userId\":\"" + cached("userid") + "\",\"targetId\":3,\"money\":" + money;
        post("/api/pay/wap/wx", u + "}}");
        assertEquals("success", post("/pay/notify?orderNo=" + server.lastOrderNo(), ""));
        JSONObject t = JSON.parseObject(post("/api/user/target", u + "}}")).getJSONObject("data").getJSONArray("inTargetList").getJSONObject(0);
        post("/api/user/clock", u + ",\"userTargetId\":" + t.get("userTargetId") + ",\"date\":\"" + t.get("startDate") + "\",\"isReplenish\":0}}");
        return main;
    }

    @Test
    public void browsesActivitiesAndBanner() {
        MainActivity main = main(login("13815000221"));
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        // Three activities are listed, and tapping the first opens targetId 1.
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals("1", next(main).getStringExtra("targetId"));
        // Page 0 opens the detail for target 2, page 1 opens the share web page, and page 2
        // switches to the bullet tab.
        banner(main, 0);
        Intent intent = next(main);
        assertEquals(Detail_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("targetId"));
        banner(main, 1);
        WebView web = open(Banner_Detail_Activity.class, next(main)).findViewById(R.id.webView);
        assertEquals(server.url() + "/share/", shadowOf(web).getLastLoadedUrl());
        banner(main, 2);
        idle();
        assertTrue(main.findViewById(R.id.tanmu_container).isShown());
        assertFalse(list.isShown());
    }

    @Test
    public void showsDetailOrTheServersMessage() throws Exception {
        MainActivity main = main(login("13815000231"));
        ((RecyclerView) main.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        Detail_Activity d = detail(next(main));
        assertEquals("7天早起挑战", text(d, R.id.tv_activity_name));
        assertEquals("打卡时间：05:00-09:00", text(d, R.id.tv_clockTime));
        assertEquals("活动期间每天在打卡时间内打卡 全部打卡即为完成", text(d, R.id.pull_recyclerview));
        assertEquals("报名", text(d, R.id.tv_activityStatus));

        // Target 99 doesn't exist, so the server's message is shown as a toast.
        open(Detail_Activity.class, new Intent().putExtra("targetId", "99"));
        waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));

        // 倒计时中重新载入得到错误回复: 画面与倒计时留着上一次的详情
        ShadowToast.reset();
        // Changing the private targetId on the existing page and calling Refresh makes it reload
        // into an error reply.
        Field id = Detail_Activity.class.getDeclaredField("targetId");
        id.setAccessible(true);
        id.set(d, "99");
        d.Refresh();
        waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Moves the looper forward 2 s so the countdown keeps running, then checks that the
        // earlier name is still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("7天早起挑战", text(d, R.id.tv_activity_name));
    }

    @Test
    public void joinsFreeActivityOnce() {
        MainActivity main = main(login("13815000241"));
        ((RecyclerView) main.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        Detail_Activity d = detail(next(main));
        // Keeps only the digits, so "等12人参与" gives 12, and the count should become 13 after
        // joining.
        int willnum = Integer.parseInt(text(d, R.id.tv_willnum).replaceAll("\\D", ""));
        click(d, R.id.tv_activityStatus);
        waitFor(() -> "已报名".equals(text(d, R.id.tv_activityStatus)));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("等" + (willnum + 1) + "人参与", text(d, R.id.tv_willnum));
        // After joining, the button no longer responds.
        assertFalse(d.findViewById(R.id.tv_activityStatus).hasOnClickListeners());
    }

    @Test
    public void paysByWapAndJoinsOnTheProvidersNotify() throws IOException {
        // With both settings at "1", each payment choice ends in a browser intent for the server's
        // pay page for the newest order.
        server.settings.put("wxpay", "1");
        server.settings.put("alipay", "1");
        MainActivity main = main(login("13815000251"));
        banner(main, 0);
        Intent intent = next(main);
        Detail_Activity d = detail(intent);
        assertEquals("立即参与", text(d, R.id.tv_activityStatus));
        // tv_consent and the Alipay entry are tried in turn, and each one closes the pay screen.
        for (int id : new int[]{R.id.tv_consent, R.id.ll_ali_pay}) {
            click(d, R.id.tv_activityStatus);
            Show_PayActivity pay = open(Show_PayActivity.class, next(d));
            assertEquals("5", text(pay, R.id.tv_one));
            click(pay, id);
            String url = next(pay).getDataString();
            assertEquals(server.url() + "/pay/page?orderNo=" + server.lastOrderNo(), url);
            assertTrue(pay.isFinishing());
        }
        // The user joins only once the server receives the notification for the last order, not
        // when the page opens.
        assertEquals("立即参与", text(detail(intent), R.id.tv_activityStatus));
        assertEquals("success", post("/pay/notify?orderNo=" + server.lastOrderNo(), ""));
        assertEquals("已报名", text(detail(intent), R.id.tv_activityStatus));
    }

    @Test
    public void appPaymentsEndUnpaid() {
        server.settings.put("wxpay", "0");
        server.settings.put("alipay", "0");
        MainActivity main = main(login("13815000252"));
        banner(main, 0);
        Intent intent = next(main);
        Detail_Activity d = detail(intent);
        click(d, R.id.tv_activityStatus);
        Show_PayActivity pay = open(Show_PayActivity.class, next(d));
        // 微信 SDK 找不到微信，支付宝替身答未支付（6001）：两者都只提示（隐藏的文字），界面留着
        for (int id : new int[]{R.id.ll_weixin_pay, R.id.ll_ali_pay}) {
            int toasts = ShadowToast.shownToastCount();
            String order = server.lastOrderNo();
            click(pay, id);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertNotEquals(order, server.lastOrderNo());
            assertFalse(pay.isFinishing());
            assertNull(shadowOf(pay).getNextStartedActivity());
        }
        assertEquals("立即参与", text(detail(intent), R.id.tv_activityStatus));
    }

    @Test
    public void ranksBonusByAmount() throws IOException {
        // Two users pay 2 and 5 for target 3 and check in, so both appear in the bonus ranking.
        complete("13815000261", 2);
        MainActivity main = main(complete("13815000262", 5));
        click(main, R.id.img_rank);
        RankActivity rank = open(RankActivity.class, next(main));
        assertTrue(rank.findViewById(R.id.Invitation).isShown());
        // The bonus tab is page 1 of the pager, and the Invitation view shows only on the first
        // tab.
        click(rank, R.id.tv_BonusRank);
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.mRankViewPager)).getCurrentItem());
        assertFalse(rank.findViewById(R.id.Invitation).isShown());
        idle();
        View bonus = rank.findViewById(R.id.mRankViewPager);
        waitFor(() -> text(bonus).contains("用户0261 1 2.00"));
        // (?s) lets .* cross line breaks, so this checks that the 5.00 row comes before the 2.00
        // row. Each row reads name, count, amount.
        assertTrue(text(bonus).matches("(?s).*用户0262 1 5\\.00.*用户0261 1 2\\.00.*"));
        click(rank, R.id.ll_rank_top);
        idle();
        // Tapping the top of the ranking brings the main screen to the bullet tab.
        assertTrue(main.findViewById(R.id.tanmu_container).isShown());
    }

    /** 活动列表和排行榜收到没有数据的错误答复：不崩，加载层收起 */
    @Test
    public void errorRepliesCloseTheLoading() {
        Intent intent = login("13815000271");
        // The static endpoints are pointed at a path that gives an error reply without data. The
        // finally block puts them back so later tests are not affected.
        String activity = TheNote.activity, billboard = TheNote.billboard;
        TheNote.activity = TheNote.billboard = TheNote.URL + "/api/none";
        try {
            open(intent);
            waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
            ViewGroup pages = open(RankActivity.class, null).findViewById(R.id.mRankViewPager);
            // Each of the two ranking pages has its loading layer as the second child, and it must
            // end up GONE.
            waitFor(() -> pages.getChildCount() == 2 && ((ViewGroup) pages.getChildAt(0)).getChildAt(1).getVisibility() == View.GONE
                    && ((ViewGroup) pages.getChildAt(1)).getChildAt(1).getVisibility() == View.GONE);
        } finally {
            TheNote.activity = activity;
            TheNote.billboard = billboard;
        }
    }

    @Test
    public void bulletsShowTheLatestRewards() throws IOException {
        // Another user pays 10 so that a reward bullet exists.
        complete("13815000282", 10);
        BFragment.startType = 0;// 分享页留下的标记会让下一次 onStart 停掉弹幕：别的测试可能分享过
        MainActivity main = main(login("13815000281"));
        click(main, R.id.ll_mubiao);
        idle();
        ViewGroup tanmu = main.findViewById(R.id.tanmu_container);
        List<String> seen = new ArrayList<>();
        // Bullets come and go, so the test records both the ones already present and every one
        // added later.
        for (int i = 0; i < tanmu.getChildCount(); i++) seen.add(text(tanmu.getChildAt(i)));
        tanmu.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                seen.add(text(child));
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The bullet text is the name, a space, then the money with one decimal, for example
        // "用户0282 10.0".
        waitFor(() -> seen.toString().contains("用户0282 10.0"));
    }

    @Test
    public void challengesEntryOpensActivitiesTab() {
        MainActivity main = main(login("13815000401"));
        // Opens the Me tab, then its challenges entry, which should lead back to the activities
        // list.
        click(main, R.id.ll_wode);
        idle();
        click(main, R.id.ll_tiaozhan);
        idle();
        assertTrue(main.findViewById(R.id.mRecyclerView).isShown());
        assertFalse(main.findViewById(R.id.ll_tiaozhan).isShown());
    }
}
