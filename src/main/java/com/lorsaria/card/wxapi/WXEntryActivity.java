/*
 * Receives WeChat SDK callbacks. It reuses LoginActivity.api when that is set, otherwise it
 * creates one with the app id, and passes the launching intent to handleIntent. The reply is
 * stored in static fields for other screens to read, and the activity closes right after any
 * callback.
 */
package com.lorsaria.card.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lorsaria.card.activitys.LoginActivity;
import com.lorsaria.card.httputils.TheNote;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * These values are shared across the whole app and are not cleared here. code keeps its
     * previous value when a reply is not an auth reply.
     */
    public static BaseResp resp;
    public static String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = LoginActivity.api;
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, TheNote.WEIXIN_APP_ID);
        }
        // handleIntent dispatches to onReq or onResp. When it returns false no callback will run,
        // so the activity closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    //微信返回的结果，登录时带授权code
    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        if (baseResp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) baseResp).code;
        }
        finish();
    }
}
