/*
 * Launch screen with no layout. On create it posts an activate request with the device id, channel
 * id and user id, copies the reply's settings into static TheNote fields, then opens MainActivity
 * or LoginActivity and finishes itself. next runs on both success and error, so the app moves on
 * even when activation fails. Settings are copied only when the code is 200.
 */
package com.lorsaria.card.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.always.library.Adapter.HttpHelper;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Start_Request;
import com.lorsaria.card.request.Start_User;
import com.lorsaria.card.result.Result_User;
import com.lorsaria.card.result.Result_User_data;
import com.lorsaria.card.utils.TheUtils;

/**
 * 启动页：激活 app，保存服务器返回的参数，然后进入首页或登录页
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Start_User start = new Start_User();
        Start_Request request = new Start_Request();
        String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        // getDeviceId can return null, for example on a device without telephony; the request then
        // carries an empty string in its place.
        request.setImei(imei == null ? "" : imei);
        request.setChannelid(TheNote.Channelid);
        request.setUserId(TheUtils.getHuanCun(this, "userid"));
        start.setVersion(TheNote.Version);
        start.setParam(request);
        new HttpHelper().post(TheNote.activate, JSON.toJSONString(start), new HttpHelper.Callback() {
            @Override
            public void onError(String msg) {
                // An error still leads to next after the default onError runs, so the launch
                // screen is never left waiting.
                super.onError(msg);
                next();
            }

            @Override
            public void onSuccess(String data) {
                Result_User result = JSON.parseObject(data, Result_User.class);
                if (result.getCode() == 200) {
                    Result_User_data d = result.getData();
                    TheNote.BASEURL = d.getBaseurl();
                    TheNote.DOWN_URL = d.getDownUrl();
                    // Concatenation turns isUpgrade and activitySuccess into their string form;
                    // for example, 1 becomes "1".
                    TheNote.isUpgrade = "" + d.getIsUpgrade();
                    TheNote.isRedPacket = d.getIsRedPacket();
                    TheNote.activitySuccess = "" + d.getActivitySuccess();
                    TheNote.withdrawLimit = d.getWithdrawLimit();
                    TheNote.WEIXIN_APP_ID = d.getAppid();
                    TheNote.WEIXIN_SECRET = d.getAppsecret();
                    TheNote.QQ = d.getQq();
                    TheNote.WX = d.getWx();
                    TheNote.SHARE_URL = d.getShareUrl();
                    // withdrawMoney from the reply is passed to huanCun under the key
                    // "withdrawMoney", the same key TranslateActivity writes after a withdrawal.
                    TheUtils.huanCun(StartActivity.this, d.getWithdrawMoney(), "withdrawMoney");
                }
                next();
            }
        });
    }

    private void next() {
        // Only the exact string "1" for is_login leads to MainActivity. A null or any other value
        // goes to LoginActivity, since "1".equals handles null.
        startActivity(new Intent(this, "1".equals(TheUtils.getHuanCun(this, "is_login")) ? MainActivity.class : LoginActivity.class));
        finish();
    }
}
