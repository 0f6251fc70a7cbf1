/*
 * Collects a withdrawal account number and a real name, checks them, and posts them as JSON to
 * bind the account. initData sets the title and routes both clicks to onClick. A valid submit
 * calls ComitBind, whose success callback shows the server message and closes the screen.
 */
package com.lorsaria.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.BindEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BindActivity extends BaseActivity {

    private TextView tv_activity_name;
    private RelativeLayout rl_finish;
    private EditText tv_number;
    private EditText et_name;
    private TextView tv_comit;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void setData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("提现账号绑定");

        // Both listeners point at this activity, so every click lands in the switch in onClick.
        tv_comit.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_comit:
                // Checks run in order and stop at the first failure: empty account, then empty
                // name, then a trimmed name shorter than two characters.
                if (tv_number.getText().toString().equals("")) {
                    ToastUtils.show(this, "支付宝账号不能为空");
                } else if (et_name.getText().toString().equals("")) {
                    ToastUtils.show(this, "真实姓名不能为空");
                } else if (et_name.getText().toString().trim().length() >= 2) {
                    ComitBind(tv_number.getText().toString(), et_name.getText().toString());
                } else {
                    ToastUtils.show(this, "真实姓名不能小于2个字");
                }
                break;
        }
    }
    //提现账号绑定
    private void ComitBind(String alipayAccount, String realName) {
        // The fields are nested under a single "param" key, so the body is
        // {"param":{"userId":…,"channelid":…,"alipayAccount":…,"realName":…}}.
        Map<String, Object> params1 = new HashMap<>();
        Map<String, Object> params;
        params = new HashMap<>();
        // The user id is the value cached under the key "userid".
        params.put("userId", TheUtils.getHuanCun(this, "userid"));
        params.put("channelid", TheNote.Channelid);
        params.put("alipayAccount", alipayAccount);
        params.put("realName", realName);
        params1.put("param", params);
        String jsonString = JSON.toJSONString(params1);
        new com.always.library.Adapter.HttpHelper().post(TheNote.alipayAccount, jsonString, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(String json) {
                System.out.println("绑定数据===" + json);
                // The reply is read as a BindEntity, and its message is shown whatever the outcome
                // before the screen closes.
                BindEntity imageVo = JSON.parseObject(json, BindEntity.class);
                ToastUtils.show(BindActivity.this, imageVo.getMsg());
                BindActivity.this.finish();
            }

            @Override
            public void onError(String error) {
                // On error only the base callback runs, so the screen stays open and the input is
                // kept for another try.
                super.onError(error);
            }

        });
    }

}
