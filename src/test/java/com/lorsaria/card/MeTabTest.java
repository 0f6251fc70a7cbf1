/*
 * Covers the Me tab's money and account screens against the shared test server. me logs in,
 * follows the start screen to the main screen, optionally takes the start-up red packet, then
 * switches to the Me tab; account goes on to the balance screen. Assertions read whole view trees
 * as text through texts, and wait on toasts or on activities finishing, because replies only
 * arrive while waitFor idles the main looper. Server settings are shared by every test in the JVM,
 * so any setting changed here is put back.
 */
package com.lorsaria.card;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.card.activitys.BindActivity;
import com.lorsaria.card.activitys.FeedbackActivity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.activitys.StartActivity;
import com.lorsaria.card.activitys.TranslateActivity;
import com.lorsaria.card.activitys.TuibianActivity;
import com.lorsaria.card.activitys.UserAccountActivity;
import com.lorsaria.card.utils.TheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Jobs 31-34 and 36-38: balance, records, withdraw, Alipay binding, growth log, feedback, contact. */
public class MeTabTest extends AppTest {

    /** Logs in, starts the app, optionally takes the start-up red packet (20 yuan), opens the Me tab. */
    private static MainActivity me(String phone, boolean packet) {
        login(phone);
        // Follows whatever StartActivity starts next, which these tests expect to be the main
        // screen.
        MainActivity main = open(next(open(StartActivity.class, null)));
        if (packet) {
            // Each put returns the previous value, which is kept for the restore below. Pinning
            // both bounds at 20 makes the packet exactly 20.00.
            Object lo = server.settings.put("redPacketMin", 20), hi = server.settings.put("redPacketMax", 20);
            ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.img_vip_comit).performClick();
            // Waits on the cached balance so the packet's reply is applied before the settings are
            // restored.
            waitFor(() -> "20.00".equals(cached("balance")));
            server.settings.put("redPacketMin", lo);
            server.settings.put("redPacketMax", hi);
        }
        click(main, R.id.ll_wode);
        // Idles once so the tab's views exist before the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static UserAccountActivity account(String phone) {
        MainActivity main = me(phone, true);
        click(main, R.id.rl_money);
        return open(next(main));
    }

    private static String text(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    private static String texts(View v) {
        // EditText extends TextView, so input fields are read the same way.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        String s = "";
        // Each child's text is followed by "|", with nested groups flattened in place. A row
        // holding "新人红包" and "+20.00元" reads "新人红包|+20.00元|". Views that are neither a TextView
        // nor a group contribute "".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i)) + "|";
        return s;
    }

    private static void toast(String msg) {
        waitFor(() -> msg.equals(getTextOfLatestToast()));
    }

    @Test
    public void balanceScreen() {
        UserAccountActivity acc = account("13816000001");
        assertEquals("20.00", text(acc, R.id.tv_money));
        assertEquals(cached("withdrawMoney"), text(acc, R.id.payoutMoney));
        // The empty string makes + a string concatenation of the two Object settings, joined with
        // nothing between them.
        assertEquals(server.settings.get("withdrawLimit") + "" + server.settings.get("qq"), text(acc, R.id.tv_text));
    }

    @Test
    public void balanceRecords() {
        UserAccountActivity acc = account("13816000002");
        // Both record entries are expected to show the same income row.
        for (int id : new int[]{R.id.rl_payout_detail, R.id.rl_payout_remake}) {
            click(acc, id);
            Activity rec = open(next(acc));
            // 两个入口的标题字面量都被隐藏为 ""，所以都发 type 1（收入明细）
            waitFor(() -> text(rec, R.id.mRectclerView).contains("新人红包|+20.00元"));
        }
    }

    @Test
    public void withdraw() {
        UserAccountActivity acc = account("13816000003");
        click(acc, R.id.tv_comit);
        TranslateActivity tr = open(next(acc));
        assertEquals("20.00", text(tr, R.id.tv_balance));
        type(tr, R.id.et_money, "5");
        click(tr, R.id.tv_comit);
        // 5 is below the 10 minimum, so the toast is checked right away without waiting.
        assertEquals("提现金额不能低于10元", getTextOfLatestToast());
        type(tr, R.id.et_money, "12");
        click(tr, R.id.tv_comit);
        // 12 passes the minimum, but no Alipay account is bound yet, so the bind screen opens.
        BindActivity bind = open(next(tr));
        assertEquals("请先绑定支付宝账号", getTextOfLatestToast());
        type(bind, R.id.tv_number, "a@b.cn");
        type(bind, R.id.et_name, "张三");
        click(bind, R.id.tv_comit);
        waitFor(bind::isFinishing);
        // Resubmits the same 12 after binding.
        click(tr, R.id.tv_comit);
        waitFor(tr::isFinishing);
        assertEquals("提现申请已提交", getTextOfLatestToast());
        // 20.00 minus 12 leaves 8.00, and the cached withdraw amount is expected to match.
        assertEquals("8.00", cached("balance"));
        assertEquals("8.00", cached("withdrawMoney"));
        acc = open(UserAccountActivity.class, null);
        assertEquals("8.00", text(acc, R.id.tv_money));
        assertEquals("8.00", text(acc, R.id.payoutMoney));
    }

    @Test
    public void withdrawRefusals() {
        // No packet is taken, so the balance stays at 0.00.
        me("13816000004", false);
        BindActivity bind = open(BindActivity.class, null);
        type(bind, R.id.tv_number, "c@d.cn");
        type(bind, R.id.et_name, "李四");
        click(bind, R.id.tv_comit);
        toast("绑定成功");
        TranslateActivity tr = open(TranslateActivity.class, null);
        click(tr, R.id.tv_comit);
        assertEquals("请输入提现金额", getTextOfLatestToast());
        // A lone "." is expected to be rejected by the field, leaving it empty.
        type(tr, R.id.et_money, ".");
        assertEquals("", text(tr, R.id.et_money));
        type(tr, R.id.et_money, "12");
        click(tr, R.id.tv_comit);
        // Asks for 12 against a 0.00 balance; the screen stays open and the balance is unchanged.
        toast("余额不足");
        assertFalse(tr.isFinishing());
        assertEquals("0.00", cached("balance"));
    }

    @Test
    public void bindAlipay() {
        me("13816000005", false);
        TranslateActivity tr = open(TranslateActivity.class, null);
        type(tr, R.id.et_money, "12");
        click(tr, R.id.tv_comit);
        BindActivity bind = open(next(tr));
        click(bind, R.id.tv_comit);
        assertEquals("支付宝账号不能为空", getTextOfLatestToast());
        type(bind, R.id.tv_number, "e@f.cn");
        click(bind, R.id.tv_comit);
        assertEquals("真实姓名不能为空", getTextOfLatestToast());
        // "王 " is two characters counting the space, yet the expected toast is the under-two
        // refusal.
        type(bind, R.id.et_name, "王 ");
        click(bind, R.id.tv_comit);
        assertEquals("真实姓名不能小于2个字", getTextOfLatestToast());
        type(bind, R.id.et_name, "王五");
        click(bind, R.id.tv_comit);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", getTextOfLatestToast());
        // 账号只有空格：客户端放过，服务器拒绝，页面照样关闭
        bind = open(BindActivity.class, null);
        type(bind, R.id.tv_number, "  ");
        type(bind, R.id.et_name, "王五");
        click(bind, R.id.tv_comit);
        waitFor(bind::isFinishing);
        assertEquals("支付宝账号不能为空", getTextOfLatestToast());
    }

    @Test
    public void growthLog() {
        MainActivity main = me("13816000006", true);
        click(main, R.id.rl_remake);
        TuibianActivity log = open(next(main));
        waitFor(() -> text(log, R.id.lv_recyclerview).contains("|领取红包20.00元|"));
        // The empty note stays hidden once a record exists.
        assertEquals(View.GONE, log.findViewById(R.id.ll_title).getVisibility());
    }

    @Test
    public void growthLogEmptyAndRefused() {
        me("13816000007", false);
        TuibianActivity log = open(TuibianActivity.class, null);
        waitFor(() -> log.findViewById(R.id.ll_title).getVisibility() == View.VISIBLE);
        // The cached user id "0" makes the next load of the log refused.
        TheUtils.huanCun(RuntimeEnvironment.getApplication(), "0", "userid");
        open(TuibianActivity.class, null);
        toast("请先登录");
    }

    @Test
    public void feedback() {
        MainActivity main = me("13816000008", false);
        click(main, R.id.rl_message);
        FeedbackActivity fb = open(next(main));
        click(fb, R.id.tv_submit);
        assertEquals("请输入吐槽内容", getTextOfLatestToast());
        type(fb, R.id.editText, "  ");
        // The expected message equals the one already shown, so the wait counts toasts instead of
        // comparing text.
        int shown = ShadowToast.shownToastCount();
        click(fb, R.id.tv_submit);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("请输入吐槽内容", getTextOfLatestToast());
        assertFalse(fb.isFinishing());
        type(fb, R.id.editText, "很好用");
        click(fb, R.id.tv_submit);
        waitFor(fb::isFinishing);
        assertEquals("吐槽成功", getTextOfLatestToast());
    }

    @Test
    public void contact() {
        MainActivity main = me("13816000009", false);
        click(main, R.id.rl_about);
        Activity c = open(next(main));
        // Both contact lines are server settings behind fixed prefixes.
        assertEquals("QQ：" + server.settings.get("qq"), text(c, R.id.tv_qq));
        assertEquals("微信：" + server.settings.get("wx"), text(c, R.id.tv_wx));
    }
}
