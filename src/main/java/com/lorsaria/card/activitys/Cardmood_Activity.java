/*
 * Lets the user write a mood text, attach images from the system content picker and post both to
 * the add_mood endpoint. Picked URIs are kept in imgs, and each one also gets a thumbnail in
 * ll_imgs. On submit every URI is read fully and Base64-encoded, and the text goes through
 * Base64Util.encode. A 200 reply sets RESULT_OK and closes the page; other codes only show the
 * server message.
 */
package com.lorsaria.card.activitys;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.result.Cardmood;
import com.lorsaria.card.utils.Base64Util;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布心情
 */
public class Cardmood_Activity extends BaseActivity {

    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private TextView tv_right;//发布
    private EditText et_content;
    private ImageView iv_add;//选择图片
    private LinearLayout ll_imgs;
    /**
     * Image URIs in pick order, which is also the order of the images array that is sent.
     */
    private List<Uri> imgs;

    @Override
    protected int getContentView() {
        return R.layout.activity_cardmood;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("发布心情");
        imgs = new ArrayList<>();
        rl_finish.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        iv_add.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_add:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // With multiple selection allowed, several picks arrive as ClipData instead of one
                // data URI. Request code 1 is matched in onActivityResult.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_right:
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtils.show(this, "请输入心情内容");
                    return;
                }
                http_add_mood();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other request codes, cancelled picks and null intents.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) return;
        // ClipData items are added in clip order; otherwise the single getData URI is added. Each
        // pick appends, so earlier images stay.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                addImage(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addImage(data.getData());
        }
    }

    private void addImage(Uri uri) {
        imgs.add(uri);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(uri);
        // This is 60dp in pixels: at density 3.0 the thumbnail is 180px square, with a 30px right
        // margin from size / 6.
        int size = (int) (getResources().getDisplayMetrics().density * 60);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 6;
        // Index childCount - 1 puts the thumbnail just before the current last child, so that
        // child stays last.
        ll_imgs.addView(imageView, ll_imgs.getChildCount() - 1, params);
    }

    /**
     * 添加心情：内容和图片都用 Base64 发送
     */
    private void http_add_mood() {
        // All images are encoded before any request is made. If one read fails, the toast shows
        // and nothing is posted.
        List<String> images = new ArrayList<>();
        try {
            for (Uri uri : imgs) {
                InputStream in = getContentResolver().openInputStream(uri);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns no bytes, so each whole image sits in
                // memory at once.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                images.add(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
        } catch (IOException e) {
            ToastUtils.show(this, "图片读取失败");
            return;
        }
        // The body is {version, param:{userId, channelid, userTargetId, content, images}}, and
        // userTargetId comes from the launching intent.
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", TheUtils.getHuanCun(this, "userid"));
        params.put("channelid", TheNote.Channelid);
        params.put("userTargetId", getIntent().getStringExtra("userTargetId"));
        params.put("content", Base64Util.encode(et_content.getText().toString()));
        params.put("images", images);
        headers.put("version", TheNote.Version);
        headers.put("param", params);
        new com.always.library.Adapter.HttpHelper().post(TheNote.add_mood, JSON.toJSONString(headers), new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(String json) {
                Cardmood result = JSON.parseObject(json, Cardmood.class);
                // The server message is shown for every reply; only code 200 also closes the page.
                ToastUtils.show(Cardmood_Activity.this, result.getMsg());
                if (result.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
