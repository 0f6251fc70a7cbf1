/*
 * Drives the check-in screens end to end against the shared test server. Each test logs in with
 * its own phone number, seeds targets by posting straight to the server, then opens screens and
 * reads the views they fill. The helpers build on one another: tab opens the main screen on the
 * check-in tab, page waits for a pager fragment's view, rows waits until a list shows rows or its
 * empty note, and details goes from the drawer to a target's details intent. Every wait goes
 * through waitFor, which idles the main looper, so HTTP replies are only applied inside these
 * waits. Dates are counted from today, so the expected counts hold on any run date.
 */
package com.lorsaria.card;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.activitys.Card_Activity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.activitys.Share_dialog_Activity;
import com.lorsaria.card.adapter.NoPreloadViewPagerAdapter;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Add_custom;
import com.lorsaria.card.request.Add_request;
import com.lorsaria.card.request.Target;
import com.lorsaria.card.request.target_Request;
import com.lorsaria.card.utils.TheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 7, 9, 10, 11, 12, 15 and 35: the check-in tab, its drawer, a target's calendar, sharing and replenish cards. */
public class CheckInTabTest extends AppTest {

    /**
     * Sends the body as fastjson JSON on the test thread and blocks until the server answers. The
     * response is closed unread, so seeding never depends on the reply.
     */
    static void post(String url, Object body) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(TheNote.JSON, JSON.toJSONString(body))).build()).execute().close();
    }

    /** Adds a target for the logged-in user as the add screen posts it; dates in days from today. */
    static void add(String title, int from, int to, String clock) throws Exception {
        // Icon 0 is used wherever no test checks the target's colour.
        add(title, from, to, clock, 0);
    }

    static void add(String title, int from, int to, String clock, int icon) throws Exception {
        Add_request r = new Add_request();
        r.setIconId(icon);
        // The user id comes from the cache that login wrote, so add must run after login.
        r.setUserId(cached("userid"));
        r.setTitle(title);
        // The incentive words are the title plus a fixed suffix. That is why a target titled 跑步
        // shows the row content "跑步加油".
        r.setIncentiveWords(title + "加油");
        // from and to are day offsets from today. For example, -5 and 10 give a sixteen-day span
        // when both ends are counted.
        r.setStartDate(LocalDate.now().plusDays(from).toString());
        r.setEndDate(LocalDate.now().plusDays(to).toString());
        r.setClockTime(clock);
        r.setReminderTime("08:00");
        Add_custom a = new Add_custom();
        a.setParam(r);
        post(TheNote.add_target, a);
    }

    /** A clock window that does not hold the present time. */
    static String away() {
        LocalTime n = LocalTime.now();
        // LocalTime.toString starts with HH:mm, and substring(0, 5) drops any seconds, so 10:15
        // gives "12:15-13:15". Late in the day the window wraps past midnight: 23:10 gives
        // "01:10-02:10", which still excludes the present time.
        return n.plusHours(2).toString().substring(0, 5) + "-" + n.plusHours(3).toString().substring(0, 5);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // The decor view covers the whole window, so ids inside fragments are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    static MainActivity tab(Intent main) {
        MainActivity m = open(main);
        // Switches to the check-in tab. The wait below relies on the drawer button appearing only
        // once that tab is shown.
        click(m, R.id.ll_faxian);
        waitFor(() -> m.findViewById(R.id.ll_draw) != null);
        return m;
    }

    static View page(MainActivity m, int pager, int i) {
        // Pages are taken from the adapter rather than from the pager's children. This lets a page
        // be read whether or not it is on screen, once its fragment has a view.
        NoPreloadViewPagerAdapter a = (NoPreloadViewPagerAdapter) ((ViewPager) m.findViewById(pager)).getAdapter();
        waitFor(() -> a.getItem(i).view != null);
        return a.getItem(i).view;
    }

    /** The loaded rows of a list page as "title content"; none when its empty note shows. */
    static List<String> rows(View page) {
        RecyclerView rv = page.findViewById(R.id.pull_recyclerview);
        // Returns once rows exist or the empty note is visible; without the second case an empty
        // list would run until timeout. Rows bound after the first one appears are not counted.
        waitFor(() -> rv.getChildCount() > 0 || page.findViewById(R.id.ll_title).getVisibility() == View.VISIBLE);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(text(rv.getChildAt(i), R.id.tv_title) + " " + text(rv.getChildAt(i), R.id.tv_content));
        return l;
    }

    /** Drawer, in-progress row → the details screen's intent. */
    static Intent details(MainActivity m, int row) {
        click(m, R.id.ll_draw);
        View p = page(m, R.id.mmViewpage, 0);
        // Called only to wait for the drawer list to load before a row is clicked.
        rows(p);
        ((RecyclerView) p.findViewById(R.id.pull_recyclerview)).getChildAt(row).performClick();
        // The row click starts the details screen from the main activity, so the intent is read
        // from m.
        return next(m);
    }

    static List<TextView> days(Activity d) {
        RecyclerView rv = d.findViewById(R.id.lv_days);
        // Waits only for the first calendar cell, so cells bound later are not in the list.
        waitFor(() -> rv.getChildCount() > 0);
        List<TextView> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(rv.getChildAt(i).findViewById(R.id.tv_day));
        return l;
    }

    /** The calendar cell of a day of this month, counted from today ("今"). */
    static TextView day(Activity d, int fromToday) {
        List<TextView> l = days(d);
        // Loops until a cell reads "今", then applies the offset. A missing today cell, or an
        // offset outside the loaded cells, ends in IndexOutOfBoundsException.
        for (int i = 0; ; i++) if (l.get(i).getText().toString().equals("今")) return l.get(i + fromToday);
    }

    static int under(TextView day, int id) {
        // The marks under a day sit in the cell's parent, so they are looked up there rather than
        // on the TextView.
        return ((View) day.getParent()).findViewById(id).getVisibility();
    }

    /** Answers the latest dialog with its right button; returns its question. */
    static String confirm() {
        Dialog g = ShadowDialog.getLatestDialog();
        // Reads the question before clicking the right button.
        String q = text(g.getWindow().getDecorView(), R.id.tv_title);
        g.findViewById(R.id.btn_right).performClick();
        return q;
    }

    static void toast(String text) {
        // Compares only with the latest toast, so an earlier toast with the same text satisfies
        // the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dayGridListsEachDaysTargets() throws Exception {
        Intent mi = login("13812000101");
        add("跑步", -5, 2, "00:00-23:59");
        add("读书", 0, 0, "00:00-23:59");
        MainActivity m = tab(mi);
        // Page 3 is today, and pages 0 and 6 are three days before and after it. 跑步 runs from -5
        // to +2, so it covers -3 but not +3; 读书 covers only today.
        assertEquals(asList("跑步 跑步加油", "读书 读书加油"), rows(page(m, R.id.mViewpage, 3)));
        click(m, R.id.ll_item1);
        assertEquals(asList("跑步 跑步加油"), rows(page(m, R.id.mViewpage, 0)));
        click(m, R.id.ll_item7);
        assertEquals(asList(), rows(page(m, R.id.mViewpage, 6)));
    }

    /** 转屏重建后，今天那页仍列今天的目标 */
    @Test
    public void dayPagesSurviveRecreation() throws Exception {
        Intent mi = login("13812000110");
        add("读书", 0, 0, "00:00-23:59");
        // Built with a controller rather than open, so the same activity can be recreated below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, mi).setup();
        click(c.get(), R.id.ll_faxian);
        waitFor(() -> c.get().findViewById(R.id.ll_draw) != null);
        c.recreate();
        ViewPager vp = c.get().findViewById(R.id.mViewpage);
        // Waits until three pages are attached again. The page on screen is the one whose left
        // edge equals the pager's scroll offset.
        waitFor(() -> vp.getChildCount() == 3);
        View today = null;
        for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i).getLeft() == vp.getScrollX()) today = vp.getChildAt(i);
        assertEquals(3, vp.getCurrentItem());
        assertEquals(asList("读书 读书加油"), rows(today));
    }

    @Test
    public void drawerListsInProgressAndEndedTargets() throws Exception {
        Intent mi = login("13812000102");
        MainActivity m = tab(mi);
        click(m, R.id.ll_draw);
        View p = page(m, R.id.mmViewpage, 0);
        // A new user has no targets, so the in-progress page shows only its empty note.
        assertEquals(asList(), rows(p));
        assertEquals("暂无目标 请点击右上角添加", text(p, R.id.tv_title));

        add("跑步", -5, 10, "00:00-23:59");
        add("旧目标", -10, -2, "00:00-23:59");
        // The tab is reopened so the drawer lists load after the targets were added.
        m = tab(mi);
        click(m, R.id.ll_draw);
        // Sixteen days is -5 to 10 counted inclusively. The ended target, -10 to -2, gives nine
        // days on the second page.
        assertEquals(asList("跑步 目标打卡16天,已坚持0天"), rows(page(m, R.id.mmViewpage, 0)));
        click(m, R.id.tv_jieshu);
        // Tapping the ended label moves the drawer pager to page 1.
        assertEquals(1, ((ViewPager) m.findViewById(R.id.mmViewpage)).getCurrentItem());
        assertEquals(asList("旧目标 目标打卡9天,已坚持0天"), rows(page(m, R.id.mmViewpage, 1)));
    }

    /** 已结束的每一行用自己图标的颜色描边 */
    @Test
    public void endedTargetsKeepTheirOwnColours() throws Exception {
        Intent mi = login("13812000109");
        add("旧目标", -10, -2, "00:00-23:59", 1);
        add("老目标", -9, -3, "00:00-23:59", 2);
        MainActivity m = tab(mi);
        click(m, R.id.ll_draw);
        click(m, R.id.tv_jieshu);
        View p = page(m, R.id.mmViewpage, 1);
        assertEquals(2, rows(p).size());
        RecyclerView rv = p.findViewById(R.id.pull_recyclerview);
        // Icons 1 and 2 each expect their own stroke colour, checked in row order.
        assertEquals(asList(0xFFFF7F50, 0xFF4A90E2), asList(stroke(rv.getChildAt(0)), stroke(rv.getChildAt(1))));
    }

    static int stroke(View row) {
        // Reads GradientDrawable's private fields by reflection. It depends on the row background
        // being a GradientDrawable with these field names.
        Object state = ReflectionHelpers.getField(row.getBackground(), "mGradientState");
        return ((ColorStateList) ReflectionHelpers.getField(state, "mStrokeColors")).getDefaultColor();
    }

    @Test
    public void targetDetailsAndMonthCalendar() throws Exception {
        Intent mi = login("13812000103");
        add("跑步", -5, 10, "06:00-22:00");
        Activity d = open(details(tab(mi), 0));
        // Waits for the calendar to load before the screen's text fields are read.
        day(d, 0);
        // For a span of -5 to 10 this expects 16 planned days and 0 kept, with the clock and
        // reminder times that add posted.
        assertEquals(asList(LocalDate.now().minusDays(5).toString(), LocalDate.now().plusDays(10).toString(), "06:00-22:00", "08:00", "16", "0"),
                asList(text(d, R.id.tv_start), text(d, R.id.tv_end), text(d, R.id.tv_clockTime), text(d, R.id.tv_reminderTime),
                        text(d, R.id.tv_disClockDays), text(d, R.id.tv_hasClockDays)));
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy年MM月");
        YearMonth now = YearMonth.now();
        assertEquals(now.format(f), text(d, R.id.title_time));
        // One month back and then two forward ends one month ahead of now.
        click(d, R.id.tv_last_month);
        assertEquals(now.minusMonths(1).format(f), text(d, R.id.title_time));
        click(d, R.id.tv_next_month);
        click(d, R.id.tv_next_month);
        assertEquals(now.plusMonths(1).format(f), text(d, R.id.title_time));
        // A condition that is true at once still idles the main looper one time, so the month
        // change's reply is applied.
        waitFor(() -> true);
        // getValue gives Monday as 1 through Sunday as 7, and % 7 maps Sunday to 0. This expects a
        // Sunday-first grid with leading blanks, so a month starting on Wednesday puts "1" at
        // index 3.
        assertEquals("1", days(d).get(now.plusMonths(1).atDay(1).getDayOfWeek().getValue() % 7).getText().toString());
    }

    @Test
    public void makeUpMissedDayFromCalendar() throws Exception {
        Intent mi = login("13812000104");
        // The window excludes now, so today cannot be clocked in normally and yesterday is a
        // missed day.
        add("跑步", -5, 10, away());
        Intent di = details(tab(mi), 0);
        Activity d = open(di);
        day(d, -1).performClick();
        // A new user holds one replenish card, as the question's text states.
        assertEquals("你还有1张补签卡，是否使用？", confirm());
        assertEquals(Card_Activity.class.getName(), next(d).getComponent().getClassName());
        // Using the card drops the cached count to "0".
        assertEquals("0", cached("replenishNum"));

        // Reopens the same intent so the calendar reloads with yesterday made up.
        d = open(di);
        assertEquals(View.VISIBLE, under(day(d, -1), R.id.tv_comit));
        assertEquals("1", text(d, R.id.tv_hasClockDays));
        day(d, -2).performClick();
        // Read without waiting, so this toast must already be showing when the click returns.
        assertEquals("暂无补签卡", ShadowToast.getTextOfLatestToast());
    }

    // 8/9 的打卡入口（ACardFragment 的卡片）被隐藏的日期格式挡住；今天的补签只能从日历里来
    @Test
    public void todaysCellTakesACardOutsideTheWindowAndTheServerHasTheLastWord() throws Exception {
        Intent mi = login("13812000105");
        // Both targets run from yesterday to tomorrow, and only this first one has a window that
        // holds now.
        add("早起", -1, 1, "00:00-23:59");
        add("喝水", -1, 1, away());
        MainActivity m = tab(mi);
        // Inside its window, today's cell shows no replenish mark.
        assertEquals(View.GONE, under(day(open(details(m, 0)), 0), R.id.tv_retroactive));
        Activity d = open(details(m, 1));
        // Outside its window, clicking today still offers a card.
        day(d, 0).performClick();
        assertEquals("你还有1张补签卡，是否使用？", confirm());
        next(d);

        // After the card is used, 喝水's row content is expected to read "1", while 早起 keeps its
        // words.
        assertEquals(asList("早起 早起加油", "喝水 1"), rows(page(tab(mi), R.id.mViewpage, 3)));

        // 缓存里的张数过时时，服务器的规则说了算
        TheUtils.huanCun(d, "1", "replenishNum");
        // The cache claims one card, but today was already clocked in, so the server's refusal
        // sets the toast.
        day(d, 0).performClick();
        confirm();
        toast("今天已打卡");
        // Yesterday is refused because the only card was spent on today.
        day(d, -1).performClick();
        confirm();
        toast("暂无补签卡");
    }

    @Test
    public void shareDialogFromEveryPlace() throws Exception {
        TheNote.isRedPacket = 0;
        TheNote.WEIXIN_APP_ID = String.valueOf(server.settings.get("appid"));
        MainActivity m = open(login("13812000106"));
        // Logging in opens the main screen, and the start-up red packet appears there as a dialog
        // fragment tagged "dialog".
        waitFor(() -> m.getFragmentManager().findFragmentByTag("dialog") != null);
        Dialog packet = ((DialogFragment) m.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        // Taking the packet reveals ll_show, which holds the share button clicked next.
        packet.findViewById(R.id.img_vip_comit).performClick();
        waitFor(() -> packet.findViewById(R.id.ll_show).getVisibility() == View.VISIBLE);
        packet.findViewById(R.id.tv_shaep).performClick();
        // Every later share entry is checked against this intent's component.
        Intent share = next(m);
        assertEquals(Share_dialog_Activity.class.getName(), share.getComponent().getClassName());
        click(m, R.id.ll_mubiao);
        waitFor(() -> m.findViewById(R.id.tv_comit) != null);
        click(m, R.id.tv_comit);
        assertEquals(share.getComponent(), next(m).getComponent());
        click(m, R.id.ll_wode);
        waitFor(() -> m.findViewById(R.id.imageView) != null);
        click(m, R.id.imageView);
        // The Me tab's image leads to the replenish card screen, which has its own share button.
        Activity rc = open(next(m));
        click(rc, R.id.tv_share);
        assertEquals(share.getComponent(), next(rc).getComponent());
        // Opened directly with a target id extra instead of through the calendar.
        Activity card = open(Card_Activity.class, new Intent().putExtra("userTargetId", "1"));
        click(card, R.id.ll_share);
        assertEquals(share.getComponent(), next(card).getComponent());

        Activity s = open(share);
        // Robolectric has no QQ installed, so the share screen is expected to toast and finish.
        click(s, R.id.ll_qq_share);
        assertEquals("授权失败未安装QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        s = open(share);
        click(s, R.id.ll_weixin);
        // The WeChat path only logs a failed send here, and the screen stays open until tv_finish
        // is clicked.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertFalse(s.isFinishing());
        click(s, R.id.tv_finish);
        assertTrue(s.isFinishing());
    }

    @Test
    public void replenishCardsAndTheirRecords() throws Exception {
        MainActivity m = open(login("13812000107"));
        click(m, R.id.ll_wode);
        waitFor(() -> m.findViewById(R.id.imageView) != null);
        click(m, R.id.imageView);
        Activity rc = open(next(m));
        // A new user starts with one replenish card.
        assertEquals("1", text(rc, R.id.tv_replenishNum));
        click(rc, R.id.tv_right);
        RecyclerView rv = open(next(rc)).findViewById(R.id.lv_recyclerview);
        waitFor(() -> rv.getChildCount() > 0);
        // The first record is the new-user grant of one card.
        assertEquals(asList("新用户赠送", "获得补签卡1张"), asList(text(rv.getChildAt(0), R.id.tv_title), text(rv.getChildAt(0), R.id.tv_buqian)));
    }

    @Test
    public void errorRepliesShowTheServersMessage() throws Exception {
        Intent mi = login("13812000108");
        add("跑步", -5, 10, "00:00-23:59");
        Intent di = details(tab(mi), 0);
        Target t = new Target();
        t.param = new target_Request();
        t.param.userId = cached("userid");
        t.param.userTargetId = di.getStringExtra("userTargetId");
        // The target is deleted through the API, so the details screen opens on a target the
        // server no longer has.
        post(TheNote.delete, t);
        Activity d = open(di);
        toast("目标不存在");
        // The month change also sends a request for the deleted target; the trivial wait only lets
        // its reply run.
        click(d, R.id.tv_next_month);
        waitFor(() -> true);

        // A cached user id of "0" is expected to draw "请先登录" from each screen checked below.
        TheUtils.huanCun(d, "0", "userid");
        MainActivity m = tab(mi);
        toast("请先登录");
        // Cleared so the final check cannot be satisfied by the earlier toast.
        ShadowToast.reset();
        click(m, R.id.ll_wode);
        waitFor(() -> m.findViewById(R.id.imageView) != null);
        click(m, R.id.imageView);
        Activity rc = open(next(m));
        click(rc, R.id.tv_right);
        open(next(rc));
        toast("请先登录");
    }
}
