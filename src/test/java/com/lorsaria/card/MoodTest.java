/*
 * Drives the mood screens against the test server. Helpers post JSON straight to its API to seed a
 * logged-in user's target and moods. The tests then open the real activities, lay out their lists
 * by hand and compare the rows with what the server stores. post reads the user id from the app's
 * cache, so a login must come before any call; target logs in first for that reason. Image picks
 * are answered through Robolectric shadows with content Uris whose streams return the Uri's own
 * name, so the uploaded bytes can be checked later.
 */
package com.lorsaria.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsaria.card.activitys.Card_Activity;
import com.lorsaria.card.activitys.Card_details_Activity;
import com.lorsaria.card.activitys.Mood_recordActivity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.Base64Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-20: a target's moods, recording one with picked images, deleting one. */
public class MoodTest extends AppTest {
    /**
     * Builds the same body the app sends: a version field plus a param object that always carries
     * the cached userId, with kv read as alternating name and value. For example,
     * post("user/target/mood", "userTargetId", "7") sends param {userId, userTargetId: "7"}. An
     * odd-length kv throws on the last key. A status of 400 or above makes getInputStream throw,
     * so a refused call fails the test here.
     */
    static JSONObject post(String path, Object... kv) throws Exception {
        JSONObject p = new JSONObject().fluentPut("userId", cached("userid"));
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(JSON.toJSONString(new JSONObject().fluentPut("version", TheNote.Version).fluentPut("param", p)).getBytes("UTF-8"));
        }
        return JSON.parseObject(read(c.getInputStream()));
    }

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole stream as
     * one token; an empty stream throws NoSuchElementException.
     */
    static String read(InputStream in) {
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** Logs in, adds a target through the server and adds the given moods to it; returns its id. */
    static String target(String phone, String... moods) throws Exception {
        // The app's base URL is pointed at the server before login, so the app's requests and post
        // reach the same instance.
        TheNote.BASEURL = server.url() + "/";
        login(phone);
        // Start and end are both today, giving a one-day target. The id is then taken from the
        // last entry of inTargetList, which relies on the server listing the new target last.
        String d = LocalDate.now().toString();
        post("target/add", "title", "读书", "startDate", d, "endDate", d, "clockTime", "00:00-23:59", "reminderTime", "08:00");
        JSONArray l = post("user/target").getJSONObject("data").getJSONArray("inTargetList");
        String id = l.getJSONObject(l.size() - 1).getString("userTargetId");
        // Every seeded mood gets Base64 content, as the app sends it, and the same two images;
        // job18 relies on that count of two.
        for (String m : moods) post("user/target/mood/add", "userTargetId", id, "content", Base64Util.encode(m), "images", new String[]{"YQ==", "Yg=="});
        return id;
    }

    static JSONArray moods(String id) throws Exception {
        // Returns the moods in the server's order. recordFromCardWithImages reads index 0 as the
        // mood it just added, and the delete tests count the size.
        return post("user/target/mood", "userTargetId", id).getJSONObject("data").getJSONArray("userTargetMoodList");
    }

    static Mood_recordActivity records(String id, int shown) {
        // Callers pass ll_title for a target with no moods and lv_recyclerview for one with moods.
        // The visible view is how the tests know the load has finished.
        Mood_recordActivity a = open(Mood_recordActivity.class, new Intent().putExtra("userTargetId", id));
        waitFor(() -> a.findViewById(shown).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The first row of the laid-out list. */
    static View row(Activity a) {
        RecyclerView rv = a.findViewById(R.id.lv_recyclerview);
        // The list is measured and laid out at a fixed 1000 by 3000 so that it has bound rows
        // before a child is read. Each call lays out again, so calling row after the data changes
        // picks up the new first row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.getChildAt(0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Answers the image pick the way the system picker does, with content Uris. */
    static Uri picked(String name) {
        Uri u = Uri.parse("content://com.android.providers.media.documents/document/" + name);
        // The shadow resolver serves the name's own bytes for this Uri. A pick of
        // picked("image%3A2") therefore uploads the nine bytes of that string, which
        // recordFromCardWithImages reads back.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(u, () -> new ByteArrayInputStream(name.getBytes()));
        return u;
    }

    static void pick(Activity mood, int result, Intent data) {
        click(mood, R.id.iv_add);
        // Tapping add must start a GET_CONTENT activity for a result, and that intent is answered
        // with the given code and data. RESULT_CANCELED with null data is how a dismissed picker
        // replies.
        Intent i = shadowOf(mood).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, i.getAction());
        shadowOf(mood).receiveResult(i, result, data);
    }

    @Test
    public void job18_viewMoods() throws Exception {
        // Two moods are seeded; the first row shows the second one, so the list runs newest first.
        String id = target("13814000001", "第一天", "第二天");
        Card_details_Activity details = open(Card_details_Activity.class, new Intent().putExtra("activity_name", "读书").putExtra("userTargetId", id));
        click(details, R.id.tv_mood);
        Mood_recordActivity rec = open(next(details));
        waitFor(() -> rec.findViewById(R.id.lv_recyclerview).getVisibility() == View.VISIBLE);
        View row = row(rec);
        assertEquals("第二天", text(row, R.id.tv_content));
        assertEquals("用户0001", text(row, R.id.tv_nickName));
        RecyclerView imgs = row.findViewById(R.id.img_recyclerview);
        // Tapping the first image starts the viewer. Its pager has one page per image, two here
        // because target seeds two, and the indicator reads position over count.
        imgs.getChildAt(0).findViewById(R.id.iv_image).performClick();

        Activity pager = open(next(rec));
        ViewPager vp = pager.findViewById(R.id.pager);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals("1/2", text(vp.getRootView(), R.id.indicator));
        ImageView image = vp.findViewById(R.id.image);
        // The drawable is waited for, not asserted at once, because the image arrives after the
        // screen opens.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void job19_recordFromRecords() throws Exception {
        String id = target("13814000003");
        Mood_recordActivity rec = records(id, R.id.ll_title);
        // iv_right starts the record screen for a result. The same intent is kept so the result
        // can be handed back, and that is what makes the records screen reload.
        click(rec, R.id.iv_right);
        Intent i = shadowOf(rec).getNextStartedActivityForResult().intent;
        Activity mood = open(i);
        type(mood, R.id.et_content, "心情不错");
        pick(mood, Activity.RESULT_OK, new Intent().setData(picked("image%3A1")));
        click(mood, R.id.tv_right);
        waitFor(mood::isFinishing);
        // The record screen's result code is delivered by hand to the records screen with null
        // data, so only the code drives the reload.
        shadowOf(rec).receiveResult(i, shadowOf(mood).getResultCode(), null);
        waitFor(() -> rec.findViewById(R.id.lv_recyclerview).getVisibility() == View.VISIBLE);
        assertEquals("心情不错", text(row(rec), R.id.tv_content));
        // One picked image gives one image cell in the new row.
        assertEquals(1, ((RecyclerView) row(rec).findViewById(R.id.img_recyclerview)).getAdapter().getItemCount());
    }

    /** From the card: no text is refused, a cancelled pick adds nothing, the server serves the picked images back. */
    @Test
    public void recordFromCardWithImages() throws Exception {
        String id = target("13814000004");
        Card_Activity card = open(Card_Activity.class, new Intent().putExtra("userTargetId", id));
        click(card, R.id.ll_card_mood);
        Activity mood = open(next(card));
        // Posting with empty text is refused with a toast.
        click(mood, R.id.tv_right);
        assertEquals("请输入心情内容", ShadowToast.getTextOfLatestToast());
        // The cancelled pick must add nothing; the later count of exactly two proves it.
        pick(mood, Activity.RESULT_CANCELED, null);
        Intent two = new Intent();
        // A multi-select pick answers with ClipData instead of setData, and its two items become
        // the two uploads in this order.
        two.setClipData(new ClipData("", new String[]{"image/*"}, new ClipData.Item(picked("image%3A2"))));
        two.getClipData().addItem(new ClipData.Item(picked("image%3A3")));
        pick(mood, Activity.RESULT_OK, two);
        type(mood, R.id.et_content, "跑完五公里");
        click(mood, R.id.tv_right);
        waitFor(mood::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JSONObject m = moods(id).getJSONObject(0);
        // Content is stored as Base64, so it is decoded before the comparison.
        assertEquals("跑完五公里", Base64Util.decode(m.getString("content")));
        JSONArray paths = m.getJSONArray("moodImgList");
        assertEquals(2, paths.size());
        // Each stored path is relative to BASEURL. Fetching it must return the bytes served for
        // the matching Uri, which proves both the upload and the order.
        assertEquals("image%3A2", read(new URL(TheNote.BASEURL + paths.getString(0)).openStream()));
        assertEquals("image%3A3", read(new URL(TheNote.BASEURL + paths.getString(1)).openStream()));
    }

    @Test
    public void job20_deleteMood() throws Exception {
        String id = target("13814000005", "留下", "删掉");
        Mood_recordActivity rec = records(id, R.id.lv_recyclerview);
        // The delete icon of the first row, the newer mood, opens a confirm dialog.
        row(rec).findViewById(R.id.iv_detele).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否删除此条心情记录？", text(d.getWindow().getDecorView(), R.id.tv_title));
        // btn_right confirms. The wait covers both the server losing the mood and the re-laid-out
        // list now starting with the older mood.
        d.findViewById(R.id.btn_right).performClick();
        waitFor(() -> moods(id).size() == 1 && text(row(rec), R.id.tv_content).equals("留下"));
    }

    /** Cancel keeps the mood; a mood or a target that is gone gives the server's msg. */
    @Test
    public void deleteCancelledAndGone() throws Exception {
        String id = target("13814000006", "还在");
        // del is kept from the first layout and clicked again later, after the mood is already
        // gone on the server.
        View del = row(records(id, R.id.lv_recyclerview)).findViewById(R.id.iv_detele);
        del.performClick();
        // btn_left cancels: the dialog closes and the server still holds the mood.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && moods(id).size() == 1);

        // Deleting behind the app's back makes its own later delete of that id fail, and the
        // server's msg shows as a toast.
        post("user/target/mood/delete", "userTargetMoodId", moods(id).getJSONObject(0).getString("userTargetMoodId"));
        del.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> "心情不存在".equals(ShadowToast.getTextOfLatestToast()));

        // With the target deleted, opening its records screen makes the load fail with the
        // server's msg.
        post("target/delete", "userTargetId", id);
        open(Mood_recordActivity.class, new Intent().putExtra("userTargetId", id));
        waitFor(() -> "目标不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
