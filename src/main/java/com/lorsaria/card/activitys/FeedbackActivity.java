/*
 * Shows the feedback form and sends what the user typed. Pressing submit with an empty field only
 * shows a prompt. Otherwise the text is posted as JSON: version, plus param with content,
 * channelid and userId, built from the inner Feedback and Feedback_request classes and serialized
 * by fastjson. A 200 reply shows a success toast and closes the screen; any other code shows the
 * server's message and keeps the text for another try.
 */
package com.lorsaria.card.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.result.Result_Login;
import com.lorsaria.card.utils.TheUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private EditText editText;
    private TextView tv_submit;
    private String userid;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

        // The user id comes from the local cache; there is no check here that one exists before it
        // is sent.
        userid = TheUtils.getHuanCun(this, "userid");
        tv_activity_name.setText("吐槽一下");
        rl_finish.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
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
            case R.id.tv_submit:

                // TextUtils.isEmpty only rejects a zero-length string, so text made only of spaces
                // still gets submitted.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(this, "请输入吐槽内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                http_feedback();

                break;
        }
    }

    /**
     * 提交吐槽
     */
    private void http_feedback() {
        Feedback http = new Feedback();
        Feedback_request request = new Feedback_request();
        http.setVersion(TheNote.Version);
        request.setChannelid(TheNote.Channelid);
        request.setUserId(userid);
        // The text is read again when the request is built, so what is sent is exactly what the
        // field holds at that moment.
        request.setContent(editText.getText().toString());
        http.setParam(request);
        String out = JSON.toJSONString(http);
        // Network errors only reach the base callback. The screen stays open and nothing is shown
        // to the user here.
        new com.always.library.Adapter.HttpHelper().post(TheNote.feedback, out, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);

            }

            @Override
            public void onSuccess(String result) {
                Result_Login result_login = JSON.parseObject(result, Result_Login.class);
                if (result_login.getCode()==200) {
                    Toast.makeText(FeedbackActivity.this, "吐槽成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FeedbackActivity.this, result_login.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Inner param object. fastjson writes its content, channelid and userId fields as the keys of
     * the nested param object.
     */
    class Feedback_request {
        public String getChannelid() {
            return channelid;
        }

        public String getContent() {
            return content;
        }

        public String getUserId() {
            return userId;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String content;
        public String channelid;
        public String userId;
    }

    /**
     * Outer request body, holding the protocol version and the param object.
     */
    class Feedback {
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Feedback_request getParam() {
            return param;
        }

        public void setParam(Feedback_request param) {
            this.param = param;
        }

        public String version;
        public Feedback_request param;

    }


}
