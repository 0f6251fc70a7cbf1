/*
 * Exercises adding, editing and deleting targets through the main screen's drawer and check-in
 * tabs and the add, custom and edit screens they start. The lists are reached through static
 * fragment fields. checkinTab clears those fields before building a fresh MainActivity, so no test
 * waits on a fragment from an earlier one. Dates and times are entered by pick, which drags the
 * wheels of the latest bottom dialog with synthetic touches. shown and titles read only laid-out
 * rows. The main controller is kept in a field so tests can cycle it to make the lists reload.
 */
package com.lorsaria.card;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.lorsaria.card.activitys.Card_details_Activity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.fragments.ACardFragment;
import com.lorsaria.card.fragments.AFragment;
import com.lorsaria.card.fragments.BFragment_a;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Jobs 13, 14, 16, 17 and 21: add targets, edit and delete one, and the statistics of the Me tab. */
public class TargetTest extends AppTest {
    /**
     * Set by checkinTab; tests call pause, stop, restart and resume on it to make the main
     * screen's lists reload.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void addsFromCatalogue() {
        MainActivity m = checkinTab("13813000001");
        click(m, R.id.ll_draw);
        click(m, R.id.iv_add);
        Activity add = open(next(m));
        RecyclerView items = secondLabel(add);
        // The first item's joined count is parsed to a number so that the end of the test can
        // check it rose by one.
        int joined = Integer.parseInt(text(items.getChildAt(0), R.id.tv_content).replace("人已加入", ""));
        items.getChildAt(0).performClick();
        Activity custom = open(next(add));
        assertEquals("每天三十个单词", text(custom, R.id.et_content));
        GridView grid = custom.findViewById(R.id.gridView);
        // The grid fills after a load, so at least three children must exist before item 2 is
        // clicked.
        waitFor(() -> grid.getChildCount() > 2);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        click(custom, R.id.ll_jiesu);
        // The end wheels move one year forward, then 12 minus this month steps to reach December,
        // then 24 day steps. Reaching the 25th implies that the day wheel starts at 1.
        LocalDate end = LocalDate.now().plusYears(1).withMonth(12).withDayOfMonth(25);
        pick(R.id.wv1, 1, R.id.wv2, 12 - LocalDate.now().getMonthValue(), R.id.wv3, 24);
        click(custom, R.id.ll_card_time);
        // Six steps on the hour, 22 on the end hour and 30 on the minutes give the 06:00-22:30
        // asserted below.
        pick(R.id.wv1, 6, R.id.wv2, 22, R.id.wv_fen, 30);
        click(custom, R.id.tv_right);
        assertEquals("请添加提醒时间", getTextOfLatestToast());
        click(custom, R.id.iv_jia);
        // A negative count drags the wheel the other way. The first reminder comes out as the
        // 23:00 asserted below.
        pick(R.id.wv1, 23, R.id.wv2, -59);
        // 点已有的提醒再确定: 添一个, 前面的不丢; 小时从 00 起
        click(custom, R.id.tv_tixing_item);
        // Moving the hour back 23 steps gives the second reminder, so the reminders read
        // 23:00,00:00.
        pick(R.id.wv1, -23);
        click(custom, R.id.tv_right);
        waitFor(custom::isFinishing);
        // Saving also finishes the catalogue screen, and the new target must then appear on both
        // tabs.
        assertTrue(add.isFinishing());
        waitFor(() -> shown(ACardFragment.aCardFragment).contains("背单词") && shown(BFragment_a.bFragment_a).contains("背单词"));

        Activity det = details(m).get();
        waitFor(() -> text(det, R.id.tv_start).length() > 0);
        assertEquals(LocalDate.now() + " " + end + " 06:00-22:30 23:00,00:00", text(det, R.id.tv_start) + " " + text(det, R.id.tv_end) + " "
                + text(det, R.id.tv_clockTime) + " " + text(det, R.id.tv_reminderTime));
        // categoryId 是分类位置 + 1: 服务端给该分类里同名的目标加一人
        click(m, R.id.iv_add);
        RecyclerView list = secondLabel(open(next(m)));
        waitFor(() -> text(list.getChildAt(0), R.id.tv_content).equals(joined + 1 + "人已加入"));
    }

    @Test
    public void addsCustomTarget() {
        MainActivity m = checkinTab("13813000002");
        add(m, "练字");
    }

    @Test
    public void editsTarget() {
        MainActivity m = checkinTab("13813000003");
        add(m, "练琴");
        ActivityController<Card_details_Activity> det = details(m);
        click(det.get(), R.id.tv_right);
        Activity comp = open(next(det.get()));
        // The edit screen loads the target from the server, so its title is waited for before
        // typing.
        waitFor(() -> text(comp, R.id.et_title).equals("练琴"));
        type(comp, R.id.et_title, "练琴半小时");
        click(comp, R.id.ll_card_time);
        pick(R.id.wv1, 8, R.id.wv2, 20);
        click(comp, R.id.ll_jiesu);
        // These steps put the end on November 30 next year, the date checked after the reload.
        pick(R.id.wv1, 1, R.id.wv2, 11 - LocalDate.now().getMonthValue(), R.id.wv3, 29);
        // 周标签是隐藏的空串, 载入的 weekTime 一个也对不上: 不点选一天, 保存被拒
        click(comp, R.id.tv_right);
        assertFalse(comp.isFinishing());
        // 点开提醒又取消, 提醒时间还在
        click(comp, R.id.tv_tixing_item);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        click(comp, R.id.tv_week1);
        waitFor(() -> true);
        click(comp, R.id.tv_right);
        waitFor(comp::isFinishing);
        // Pausing and resuming the details screen makes it reload and show the new clock time and
        // end date.
        det.pause().resume();
        waitFor(() -> text(det.get(), R.id.tv_clockTime).equals("08:00-20:00"));
        assertEquals(LocalDate.now().plusYears(1).withMonth(11).withDayOfMonth(30).toString(), text(det.get(), R.id.tv_end));
        main.pause().stop().restart().resume();
        waitFor(() -> shown(BFragment_a.bFragment_a).contains("练琴半小时") && shown(ACardFragment.aCardFragment).contains("练琴半小时"));
    }

    @Test
    public void deletesTarget() {
        MainActivity m = checkinTab("13813000004");
        add(m, "跳绳");
        Card_details_Activity det = details(m).get();
        click(det, R.id.tv_right);
        Activity comp = open(next(det));
        click(comp, R.id.tv_remove);
        // Removing from the edit screen starts MainActivity, finishes both the edit and details
        // screens, and leaves the first tab showing.
        assertEquals(MainActivity.class.getName(), next(comp).getComponent().getClassName());
        assertTrue(comp.isFinishing() && det.isFinishing() && !AFragment.aFragment.isHidden());
        main.pause().stop().restart().resume();
        // After the main screen restarts, the drawer shows its empty-state title. The check-in
        // list must read empty, which shown also returns for a hidden list.
        waitFor(() -> BFragment_a.bFragment_a.getView() != null && text(BFragment_a.bFragment_a.getView(), R.id.tv_title).equals("暂无目标 请点击右上角添加"));
        waitFor(() -> shown(ACardFragment.aCardFragment).isEmpty());
    }

    @Test
    public void showsStatistics() {
        MainActivity m = checkinTab("13813000005");
        add(m, "读书");
        click(m, R.id.ll_wode);
        waitFor(() -> m.findViewById(R.id.rl_mubiao) != null);
        click(m, R.id.rl_mubiao);
        Activity st = open(next(m));
        // Statistics load from the server. One added target counts as new and in progress, with
        // zero check-in days.
        waitFor(() -> text(st, R.id.tv_newTarget).equals("新增目标1个"));
        assertEquals("进行中1个 已打卡0天", text(st, R.id.tv_underwayTarget) + " " + text(st, R.id.tv_hasClockDays));
        assertEquals("读书", text(((android.view.ViewGroup) st.findViewById(R.id.ll_list)).getChildAt(0), R.id.tv_title));
    }

    /** The checks of the add and edit screens and the server's answers to a wrong date and a gone target. */
    @Test
    public void checksAndErrors() {
        MainActivity m = checkinTab("13813000006");
        click(m, R.id.iv_add);
        Activity add = open(next(m));
        click(add, R.id.ll_add);
        Activity custom = open(next(add));
        type(custom, R.id.et_title, "早睡");
        type(custom, R.id.et_content, "十点睡");
        click(custom, R.id.iv_jia);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // Delete in a reminder dialog that has no reminders only gives a toast.
        assertEquals("暂无可删除项", getTextOfLatestToast());
        click(custom, R.id.iv_jia);
        pick();
        click(custom, R.id.ll_jiesu);
        // Moving the end year back one puts the end before the start, which is refused with the
        // server's msg.
        pick(R.id.wv1, -1);
        click(custom, R.id.tv_right);
        waitFor(() -> "结束日期不能早于开始日期".equals(getTextOfLatestToast()));
        assertFalse(custom.isFinishing());

        add(m, "早睡");
        Card_details_Activity det = details(m).get();
        click(det, R.id.tv_right);
        Activity comp = open(next(det));
        // A second edit screen for the same target is opened before the first removes it, so its
        // later remove hits a target that is gone.
        click(det, R.id.tv_right);
        Activity stale = open(next(det));
        waitFor(() -> text(comp, R.id.et_title).equals("早睡") && text(stale, R.id.et_title).equals("早睡"));
        click(comp, R.id.iv_jia);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // Deleting the only reminder leaves none, so save is refused.
        click(comp, R.id.tv_right);
        assertEquals("请添加提醒时间", getTextOfLatestToast());
        click(comp, R.id.tv_remove);
        waitFor(comp::isFinishing);
        click(stale, R.id.tv_remove);
        waitFor(() -> "目标不存在".equals(getTextOfLatestToast()));
    }

    /** Logs in and opens the check-in tab. */
    private MainActivity checkinTab(String phone) {
        // The fragments publish themselves in these static fields. Clearing them first makes the
        // wait below see only the new instances.
        BFragment_a.bFragment_a = null;
        ACardFragment.aCardFragment = null;
        main = Robolectric.buildActivity(MainActivity.class, login(phone)).setup();
        click(main.get(), R.id.ll_faxian);
        waitFor(() -> BFragment_a.bFragment_a != null && BFragment_a.bFragment_a.getView() != null);
        return main.get();
    }

    /** Adds a custom target through the drawer's add button; waits until both lists show it. */
    private static void add(MainActivity m, String title) {
        click(m, R.id.iv_add);
        Activity add = open(next(m));
        click(add, R.id.ll_add);
        Activity custom = open(next(add));
        type(custom, R.id.et_title, title);
        type(custom, R.id.et_content, "坚持");
        click(custom, R.id.iv_jia);
        pick();
        click(custom, R.id.tv_right);
        waitFor(() -> shown(BFragment_a.bFragment_a).contains(title) && shown(ACardFragment.aCardFragment).contains(title));
    }

    /** Taps the catalogue's second category label; returns its list once it shows. */
    private static RecyclerView secondLabel(Activity add) {
        LabelsView labels = add.findViewById(R.id.labels);
        // Once loaded, the catalogue has five category labels; index 1 is the second.
        waitFor(() -> labels.getChildCount() == 5);
        labels.getChildAt(1).performClick();
        RecyclerView items = add.findViewById(R.id.pull_recyclerview);
        waitFor(() -> titles(items).contains("背单词"));
        return items;
    }

    /** Opens the first in-progress target of the drawer. */
    private static ActivityController<Card_details_Activity> details(MainActivity m) {
        ((RecyclerView) BFragment_a.bFragment_a.getView().findViewById(R.id.pull_recyclerview)).getChildAt(0).findViewById(R.id.ll_item).performClick();
        return Robolectric.buildActivity(Card_details_Activity.class, next(m)).setup();
    }

    /** Turns the wheels of the open bottom dialog by the given items (id, steps, ...) and taps its ok. */
    private static void pick(int... wheels) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Arguments come in pairs of a wheel id and a signed step count, and one step is 32 scaled
        // pixels. A drag sends DOWN at y 0, then n MOVEs each one step further, then UP at the
        // last position, one second apart. For example, (wv1, 2) sends DOWN at 0, MOVE at -h and
        // -2h, and UP at -2h. With no pairs, only ok is tapped and the wheel defaults are kept.
        for (int i = 0; i < wheels.length; i += 2) {
            View w = d.findViewById(wheels[i]);
            int n = Math.abs(wheels[i + 1]), h = (int) (32 * w.getResources().getDisplayMetrics().scaledDensity) * Integer.signum(wheels[i + 1]);
            for (int k = 0; k <= n + 1; k++)
                w.onTouchEvent(MotionEvent.obtain(0, 1000 * k, k == 0 ? MotionEvent.ACTION_DOWN : k > n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 0, -Math.min(k, n) * h, 0));
        }
        d.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> true);
    }

    private static List<String> shown(android.support.v4.app.Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.pull_recyclerview);
        // A hidden list yields an empty result, so an empty list covers both a hidden list and one
        // with no rows.
        return rv.getVisibility() == View.VISIBLE ? titles(rv) : new ArrayList<>();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so rows out of view are not
        // counted.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(text(rv.getChildAt(i), R.id.tv_title));
        return l;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
