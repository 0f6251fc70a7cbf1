/*
 * Bottom-sheet style activity that shares a link made of TheNote.SHARE_URL and the cached user id
 * to QQ, Qzone, a WeChat chat or the WeChat timeline. initData registers the WeChat API and
 * creates the Tencent client. Each share method builds its message and hands it to the platform
 * SDK. The QQ and Qzone paths close the sheet at once, while the WeChat path leaves it open.
 * onActivityResult passes QQ results back to the Tencent client so TBaseUiListener gets its
 * callbacks. A static handle to the live instance is kept, and every share path sets
 * BFragment.startType to 1.
 */
package com.lorsaria.card.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lorsaria.card.R;
import com.lorsaria.card.fragments.BFragment;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself, and every tappable row uses this one onClick.
 */
public class Share_dialog_Activity extends BaseActivity1 implements View.OnClickListener {

    private TextView tv_finish;
    private LinearLayout ll_qq_share, ll_kongjian, ll_weixin;
    private LinearLayout ll_weixin_share;
    private Tencent mTencent;
    private UserInfo mUserInfo;
    /**
     * Set in initData and cleared in onDestroy, and only when it still points at this instance.
     */
    public static Share_dialog_Activity share_dialog_activity;
    private IWXAPI api;
    private String userid;
    /**
     * Picks the WeChat scene in weixin_share: 0 goes to mTargetScene, and any other value goes to
     * WXSceneTimeline.
     */
    private int Wx_flg = 0;//0  分享好友    1朋友圈
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;  //默认为分享到聊天界面
    private int WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;   //如果分享到朋友圈重新赋值

/**
 * 初始化布局
 */
    @Override
    protected int getContentView() {
        System.out.println("==========2");

        // Window flags are set here, before the layout is inflated. The navigation bar is hidden,
        // and FLAG_NOT_FOCUSABLE keeps the window from taking key input focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        System.out.println("==========2");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return R.layout.activity_share_dialog;
    }

    @Override
    protected void initData() {
        System.out.println("==========3");
        share_dialog_activity = this;
        userid = TheUtils.getHuanCun(this, "userid");
        //微信分享
        api = WXAPIFactory.createWXAPI(this, TheNote.WEIXIN_APP_ID, true);
        api.registerApp(TheNote.WEIXIN_APP_ID);
        //QQ分享
        mTencent = Tencent.createInstance(TheNote.QQ_APP_ID, this);
        tv_finish.setOnClickListener(this);
        ll_qq_share.setOnClickListener(this);
        ll_weixin_share.setOnClickListener(this);
        ll_kongjian.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);

        System.out.println("==========3");

    }

    @Override
    protected void setData(){}

/**
 * 设置对话框窗口大小
 */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        System.out.println("===========1");
        View dView = getWindow().getDecorView();
        // Puts the window at the bottom of the screen at the full display width; the height keeps
        // its current value.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) dView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 1;
        lp.height = lp.height * 1;
        getWindowManager().updateViewLayout(dView, lp);
        System.out.println("===========1");
    }

    //自定义跳转动画
    @Override
    protected void startActivity(Class<?> activity) {
        // The slide animation is registered right after the launch, as in finish().
        super.startActivity(activity);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

//-------------------------QQ登陆，分享-------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mTencent is only set in initData, so this null check covers results that arrive before
        // initData has run.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Handles the QQ callbacks. On success it stores the returned id and token on the Tencent
     * client and then requests the user's profile. Every outcome of that profile request closes
     * the sheet.
     */
    private class TBaseUiListener implements com.tencent.tauth.IUiListener {

        @Override
        public void onCancel() {
            Toast.makeText(Share_dialog_Activity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object object) {
            Toast.makeText(Share_dialog_Activity.this, "授权成功", Toast.LENGTH_SHORT).show();
            JSONObject jsonObject = (JSONObject) object;

            try {
                // Reads the openid, access_token and expires_in keys from the reply; if a key
                // cannot be read, the JSONException is caught and the sheet stays open.
                String openID = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");

                // The id and token are stored on the client before getQQToken() builds the token used for
                // the user-info call.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);

                QQToken mQQToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), mQQToken);
                mUserInfo.getUserInfo(new com.tencent.tauth.IUiListener() {

                    @Override
                    public void onError(UiError uiError) {
                        com.always.library.utils.Logger.d("ggg", "onError");
                        finish();
                    }

                    @Override
                    public void onComplete(Object o) {
                        com.always.library.utils.Logger.d("ggg", "onComplete");
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        com.always.library.utils.Logger.d("ggg", "分享成功");
                        finish();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onError(UiError uiError) {

            // Shows the SDK's error message after the failure text; nothing is closed.
            Toast.makeText(Share_dialog_Activity.this, "授权失败" + uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // The sheet is closed first. Then, only if BFragment.install exists, runtype is
                // reset to 0 before GetBullet is called on it.
                finish();
                if (BFragment.install != null) {
                    BFragment.runtype = 0;
                    BFragment.install.GetBullet();
                }
                break;
            case R.id.ll_qq_share:
                QQ_kShare();
                break;
            //好友分享标记 0
            case R.id.ll_weixin_share:
                // Both WeChat rows share one method; this flag alone decides chat or timeline.
                Wx_flg = 0;
                weixin_share();
                break;
            //朋友圈分享标记 1
            case R.id.ll_weixin:
                Wx_flg = 1;
                weixin_share();
                break;
            //QQ空间
            case R.id.ll_kongjian:
                qqQzoneShare();
                break;
        }
    }


    public void qqQzoneShare() {
        Bundle bundle = new Bundle();
        // Qzone takes the shared page URL plus a list of image URLs; here the list holds only the
        // cached avatar URL.
        bundle.putInt("req_type", 0);   //分享的类型
        bundle.putString("title", "目标打卡");   //分享的标题
        bundle.putString("summary", "蜕变与你只有一个目标的距离");    //分享的摘要

        bundle.putString("targetUrl", TheNote.SHARE_URL + userid);   //这条分享消息被点击后的跳转URL
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(TheUtils.getHuanCun(Share_dialog_Activity.this, "avatar"));     //分享的图片URL
        bundle.putStringArrayList("imageUrl", arrayList);

        // The call returns before the user has finished sharing, so startType is set and the sheet
        // closed while the SDK's screen may still be open.
        mTencent.shareToQzone(Share_dialog_Activity.this, bundle, new TBaseUiListener());

        BFragment.startType = 1;
        finish();
    }

//销毁时设置系统UI可见性监听
@Override
protected void onDestroy() {
    super.onDestroy();
    // Clears the static handle only if it still points here, so a newer sheet's handle survives.
    if (share_dialog_activity == this) {
        share_dialog_activity = null;
    }
    // After destroy, any change in system UI visibility puts the hiding flags back on the decor
    // view.
    getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            int uiOptions;
            // API 19 and above use IMMERSIVE_STICKY, so bars shown by a swipe hide again on their
            // own. Older versions fall back to LOW_PROFILE, which only dims the bars.
            if (Build.VERSION.SDK_INT >= 19) {
                uiOptions =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            else {
                uiOptions =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }

    });
}

    private void QQ_kShare() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);  //声明分享类型
        bundle.putString("title", "目标打卡");
        bundle.putString("summary", "蜕变与你只有一个目标的距离");
        bundle.putString("targetUrl", TheNote.SHARE_URL + userid);
        // Uses the app's label as the app name; if getAppName returns null, null is what goes into
        // the bundle.
        bundle.putString("appName", getAppName(this));
        bundle.putInt("cflag", 123);
        mTencent.shareToQQ(this, bundle, new Share_dialog_Activity.TBaseUiListener());

        BFragment.startType = 1;
        finish();
    }

    /**
     * @return
     * @说明 获取应用名
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // labelRes is 0 when the label is set as plain text rather than a resource.
            // getString(0) then throws, the exception is caught, and null is returned.
            int labelRes = packageInfo.applicationInfo.labelRes;
            com.always.library.utils.Logger.d("ggg", "app名字===" + context.getResources().getString(labelRes));
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


//-------------------------微信登陆，分享-------------------------------------------------------------------------------

    private void weixin_share() {
        //WXWebpageObject某个网页链接的实现类。
        WXWebpageObject webpage = new WXWebpageObject();
        // The same link as the QQ paths: SHARE_URL with the user id added at the end.
        webpage.webpageUrl = TheNote.SHARE_URL + userid;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // 填写标题
        msg.title = "目标打卡";
        //  填写描述信息
        msg.description = "蜕变与你只有一个目标的距离";


        //创建一个请求对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = buildTransaction("webpage");           //transaction字段用于唯一标识一个请求
        req.message = msg;
        // For example, tapping ll_weixin sets Wx_flg to 1, so the request goes to WXSceneTimeline.
        req.scene = Wx_flg == 0 ? mTargetScene : WXSceneTimeline;
        //发送消息的请求。
        api.sendReq(req);

        // Unlike the QQ paths, the sheet is not closed here, so it stays open under WeChat until
        // the user closes it.
        BFragment.startType = 1;
    }


    private String buildTransaction(final String type) {
        // Adds the current time in milliseconds after the type, for example "webpage" followed by
        // the digits. A null type gives the digits alone, so requests made in different
        // milliseconds get different ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
