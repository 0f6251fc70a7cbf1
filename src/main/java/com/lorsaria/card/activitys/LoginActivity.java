/*
 * Signs the user in by SMS code, QQ or WeChat; every path ends by writing server settings into
 * static TheNote fields, caching the profile through TheUtils.huanCun, and opening MainActivity.
 * For SMS, the get-code tap validates the number and posts it, starting a 60 s countdown on code
 * 200, and the login tap posts number, code and IMEI. For QQ, the Tencent SDK calls
 * BaseUiListener, which reads the openid and fetches the profile on a worker thread before
 * http_qq_login. For WeChat, a SendAuth request goes out, and onResume later sees
 * WXEntryActivity's static response and chains token and user-info requests into http_qq_login.
 * The QQ and WeChat paths share the openid and regtype fields, and initData must run before any
 * tap because it creates the timer and both SDK handles.
 */
package com.lorsaria.card.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Adapter.HttpHelper;
import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Login;
import com.lorsaria.card.request.Login_Request;
import com.lorsaria.card.request.Telphone;
import com.lorsaria.card.request.Telphone_Request;
import com.lorsaria.card.request.qq_Login;
import com.lorsaria.card.request.qq_Login_Request;
import com.lorsaria.card.result.Result_Login;
import com.lorsaria.card.result.Result_User;
import com.lorsaria.card.result.Weixin_result;
import com.lorsaria.card.result.Weixin_userinfo;
import com.lorsaria.card.utils.Base64Util;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private TextView tv_activity_name,tv_getcode,tv_login;
    private LinearLayout ll_qq_login,ll_weixin_login;
    private RelativeLayout rl_finish;
    private View line;
    /**
     * Built in initData as a 60 s countdown; started only after a successful code request and
     * cancelled in onDestroy.
     */
    private TimeCount time;
    private EditText et_phone,ed_code;
    /**
     * mtelphone is captured only on the get-code tap; the login tap reuses that value and does not
     * reread et_phone.
     */
    private String mtelphone,mcode;
    //判断手机号
    public static boolean checkMobileNumberValid(String number) {
        if (number == null) {
            return false;
        } else {
            // Accepts exactly 11 digits: a 13/14/16/17/18/19 prefix plus nine digits, or 15
            // followed by any digit except 4 plus eight digits; "15412345678" fails, "15012345678"
            // passes.
            String regex = "^(((13|14|16|17|18|19)[0-9])|(15[^4,\\D]))\\d{8}$";
            return number.matches(regex);
        }
    }

    /**
     * 获取验证码
     */
    private void http_getcode(){
        // Wraps the request as version plus param object, serializes it with fastjson and posts it
        // to TheNote.smsCode.
        Login login=new Login();
        Login_Request smCode_request=new Login_Request();
        login.setVersion(TheNote.Version);
        smCode_request.setTelphone(mtelphone);
        smCode_request.setUserId(TheUtils.getHuanCun(LoginActivity.this,"userid"));
        login.setParam(smCode_request);
        String Json= com.alibaba.fastjson.JSON.toJSONString(login);
        new HttpHelper().post(TheNote.smsCode, Json, new HttpHelper.Callback() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Reopens the get-code guard so a failed request can be retried.
                is_click=true;
            }

            @Override
            public void onSuccess(String data) {
                com.always.library.utils.Logger.d("ggg","data==="+data);
                is_click=true;
                Result_Login result_login = com.alibaba.fastjson.JSON.parseObject(data, Result_Login.class);
                // The countdown that locks the button starts only when the server answers 200; any
                // other code leaves the button usable.
                if(result_login.getCode()==200){
                    time.start();
                 }else{
                    Toast.makeText(LoginActivity.this,"请求接口失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void http_login(){
        // Sends number, channel id, typed code and IMEI; the response has the same shape as the
        // third-party login response.
        Telphone login=new Telphone();
        login.setVersion(TheNote.Version);
        Telphone_Request telphone_request=new Telphone_Request();
        telphone_request.setTelphone(mtelphone);
        telphone_request.setChannelid(TheNote.Channelid);
        telphone_request.setCode(mcode);
        telphone_request.setImei(getImei());
        login.setParam(telphone_request);
        String Json= com.alibaba.fastjson.JSON.toJSONString(login);
        new HttpHelper().post(TheNote.telphone, Json, new HttpHelper.Callback() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onSuccess(String data) {
                Result_User result_login = com.alibaba.fastjson.JSON.parseObject(data, Result_User.class);
                if(result_login.getCode()==200){

                /**
                 * 服务器返回的参数
                 * 第一部分
                 */
                TheNote.BASEURL=result_login.getData().getBaseurl();
                // These static fields are overwritten for the whole process so later requests use
                // the server's values; only this phone path also sets the WeChat app id and app
                // secret.
                TheNote.QQ=result_login.getData().getQq();
                TheNote.WX=result_login.getData().getWx();
                TheNote.SHARE_URL=result_login.getData().getShareUrl();
                TheNote.WEIXIN_APP_ID=result_login.getData().getAppid();
                TheNote.WEIXIN_SECRET=result_login.getData().getAppsecret();
                System.out.println("123");
                System.out.println("123");

                /**
                 * 服务器返回的参数
                 * 第二部分
                 */
                TheUtils.huanCun(LoginActivity.this,"1","is_login");
                // Every cached value is a string: numeric ids and counts get "" appended, and the
                // nickname arrives Base64-encoded and is decoded before caching.
                TheUtils.huanCun(LoginActivity.this,result_login.getData().getUserId()+"","userid");
                TheUtils.huanCun(LoginActivity.this, Base64Util.decode(result_login.getData().getNickName()),"nickName");
                TheUtils.huanCun(LoginActivity.this,result_login.getData().getAvatar(),"avatar");
                TheUtils.huanCun(LoginActivity.this,result_login.getData().getBalance(),"balance");
                TheUtils.huanCun(LoginActivity.this,result_login.getData().getReplenishNum()+"","replenishNum");
                TheUtils.huanCun(LoginActivity.this,result_login.getData().getMoodNum()+"","moodNum");

                TheUtils.huanCun(LoginActivity.this,result_login.getData().getWxpay(),"wxpay");
                TheUtils.huanCun(LoginActivity.this,result_login.getData().getAlipay(),"alipay");

                startActivity(MainActivity.class);
                // Finishing removes the login screen, so back from MainActivity does not return
                // here.
                finish();
                 }else{
                    // On a non-200 code the server's own message is shown and nothing is cached.
                    Toast.makeText(LoginActivity.this,result_login.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public String getImei(){
        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        // A null device id is turned into "", so the request never carries null.
        if (imei == null || imei.equals("")) {
            return "";
        }
        return imei;
    }


    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture从开始调用start到onFinish的时间
         * countDownInterval 调用onTick的间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again with retry text.
            tv_getcode.setText("重新获取");
            tv_getcode.setTextColor(getResources().getColor(R.color.white));
            tv_getcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button disabled and shows whole seconds left, truncated: 45500
            // ms left shows "45s".
            tv_getcode.setClickable(false);
            tv_getcode.setTextColor(getResources().getColor(R.color.white));
            tv_getcode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Set false while a code request is in flight so repeated taps send no duplicate request; both
     * callbacks set it back to true.
     */
    private boolean is_click=true;

    /**
     * QQ登录加微信登录
     */
    Tencent mTencent;
    private BaseUiListener baseUiListener;
    /**
     * 1 means QQ and 2 means WeChat; onClick sets it before each third-party flow and
     * http_qq_login sends it as the registration type.
     */
    private int regtype=1;
    /**
     * Receives QQ login results, both from mTencent.login and from the results forwarded in
     * onActivityResult.
     */
    class BaseUiListener implements com.tencent.tauth.IUiListener {
        @Override
        public void onComplete(Object response) {
            try {
                // The openid is stored in the shared field that http_qq_login reads later; any
                // parse failure is only printed and the flow stops.
                openid = ((JSONObject)response).getString("openid");
                // Builds the QQ user-info query from the returned access token, the app id and the
                // openid.
                String s = "https://graph.qq.com/user/get_user_info?access_token="+((JSONObject)response).getString("access_token")+"&oauth_consumer_key="+ TheNote.QQ_APP_ID+"&openid="+openid;
                getUserInfoInThread(s);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            com.always.library.utils.Logger.d("ggg","onError  code==="+e.errorCode+"msg===="+e.errorMessage+"detail:====="+e.errorDetail);
        }

        @Override
        public void onCancel() {
            com.always.library.utils.Logger.d("ggg","onCancel");
        }
    }

    /**
     * 腾讯登录
     * @param path
     */
    public void getUserInfoInThread(final String path) {
        // mTencent.request blocks, so it runs on a new thread, and http_qq_login is then called
        // from that worker thread rather than the main thread.
        new Thread() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    // The profile's nickname and the figureurl_qq_2 image are passed on as the
                    // nickname and avatar.
                    json = mTencent.request(path,null,"GET");
                    com.always.library.utils.Logger.d("ggg",json.getString("nickname"));
                    com.always.library.utils.Logger.d("ggg",json.getString("figureurl_qq_2"));
                    http_qq_login(json.getString("nickname"),json.getString("figureurl_qq_2"));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (HttpUtils.NetworkUnavailableException e) {
                    e.printStackTrace();
                } catch (HttpUtils.HttpStatusException e) {
                    e.printStackTrace();
                }
                // Prints null when the request threw before assigning json.
                System.out.println(json);
            }
        }.start();
    }

//    =========================   微信
    public static IWXAPI api;
    /**
     * Shared by both third-party flows: QQ sets it in onComplete and WeChat in get_Userinfo, and
     * http_qq_login sends it.
     */
    public String openid="";


    /**
     * Exchanges the authorization code that WXEntryActivity stored statically for an access token,
     * using TheNote's app id and secret; only a success callback is overridden, so errors are left
     * to HttpHelper's default.
     */
    private void WXGetAccessToken() {
        com.always.library.utils.Logger.d("ggg", "调用");
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+
                TheNote.WEIXIN_APP_ID+"&secret="+
                TheNote.WEIXIN_SECRET+"&code="+
                WXEntryActivity.code +"&grant_type=authorization_code";
        new HttpHelper().get(path, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String data) {
                Weixin_result weixin= com.alibaba.fastjson.JSON.parseObject(data,Weixin_result.class);
                // Passes the returned token and openid straight into the user-info request.
                get_Userinfo(weixin.getAccess_token(),weixin.getOpenid());
            }
        });
    }

    //    获取用户信息
    private void get_Userinfo(String token,String openId){
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token="+
                token
                +"&openid="+openId;
        new HttpHelper().get(path, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String data) {
                com.always.library.utils.Logger.d("ggg","获取用户信息===="+data);
                Weixin_userinfo weixin= com.alibaba.fastjson.JSON.parseObject(data,Weixin_userinfo.class);
                // The openid from the profile response replaces the shared field before
                // http_qq_login reads it.
                openid=weixin.getOpenid();
                com.always.library.utils.Logger.d("ggg","用户信息openid====="+openid);
                http_qq_login(weixin.getNickname(),weixin.getHeadimgurl());
            }
        });
    }



    /**
     * 第三方登录
     * @param nickName
     * @param avatar
     */
    private void http_qq_login(String nickName,String avatar){
        // Used by both QQ and WeChat: the openid and regtype come from the fields set earlier, and
        // the nickname is Base64-encoded before sending, matching the decode applied to responses.
        qq_Login login=new qq_Login();
        qq_Login_Request qq_login_request=new qq_Login_Request();
        qq_login_request.setChannelid(TheNote.Channelid);
        qq_login_request.setOpenid(openid);
        qq_login_request.setAvatar(avatar);
        qq_login_request.setNickName(Base64Util.encode(nickName));
        qq_login_request.setRegtype(regtype);
        qq_login_request.setImei(getImei());
        login.setVersion(TheNote.Version);
        login.setParam(qq_login_request);
        String Json= com.alibaba.fastjson.JSON.toJSONString(login);
        new HttpHelper().post(TheNote.third, Json, new HttpHelper.Callback() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                com.always.library.utils.Logger.d("ggg","msg======"+msg);
            }

            @Override
            public void onSuccess(String data) {
                com.always.library.utils.Logger.d("ggg","第三方登录===="+data);
                Result_User qq_login = com.alibaba.fastjson.JSON.parseObject(data, Result_User.class);
                if(qq_login.getCode()==200){
                    /**
                     * 服务器返回的参数
                     * 第一部分
                     */
                    TheNote.BASEURL=qq_login.getData().getBaseurl();
                    // Unlike the phone path, this path leaves the WeChat app id and secret in
                    // TheNote unchanged.
                    TheNote.QQ=qq_login.getData().getQq();
                    TheNote.WX=qq_login.getData().getWx();
                    TheNote.SHARE_URL=qq_login.getData().getShareUrl();
                    /**
                     * 服务器返回的参数
                     * 第二部分
                     */
                    TheUtils.huanCun(LoginActivity.this,"1","is_login");
                    // Caches the same profile keys as http_login, so the rest of the app reads
                    // them no matter how the user signed in.
                    TheUtils.huanCun(LoginActivity.this,qq_login.getData().getUserId()+"","userid");
                    TheUtils.huanCun(LoginActivity.this, Base64Util.decode(qq_login.getData().getNickName()),"nickName");
                    TheUtils.huanCun(LoginActivity.this,qq_login.getData().getAvatar(),"avatar");
                    TheUtils.huanCun(LoginActivity.this,qq_login.getData().getBalance(),"balance");
                    TheUtils.huanCun(LoginActivity.this,qq_login.getData().getReplenishNum()+"","replenishNum");
                    TheUtils.huanCun(LoginActivity.this,qq_login.getData().getMoodNum()+"","moodNum");
                    TheUtils.huanCun(LoginActivity.this,qq_login.getData().getWxpay(),"wxpay");
                    TheUtils.huanCun(LoginActivity.this,qq_login.getData().getAlipay(),"alipay");

                    startActivity(MainActivity.class);
                    finish();
                }else{
                    Toast.makeText(LoginActivity.this, qq_login.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }
    @Override
    protected void initData() {
        // 60 000 ms total with a tick every 1000 ms, about 60 updates of the button text.
        time = new TimeCount(60000, 1000);
        tv_activity_name.setText("登录");
        rl_finish.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        ll_qq_login.setOnClickListener(this);
        ll_weixin_login.setOnClickListener(this);

        baseUiListener=new BaseUiListener();
        // Uses the application context, so the SDK instance does not hold this activity.
        mTencent= Tencent.createInstance(TheNote.QQ_APP_ID,getApplicationContext());

        // Created without an app id; registerApp is called on each WeChat tap with
        // TheNote.WEIXIN_APP_ID, which picks up any id the server has supplied.
        api=WXAPIFactory.createWXAPI(this,null);

        // Hides the divider view in this screen's layout.
        line.setVisibility(View.GONE);

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_finish:
                finish();
                break;
            //获取验证码
            case R.id.tv_getcode:
                // Reads the number here only; later login taps reuse this captured value.
                mtelphone = et_phone.getText().toString();
                if (TextUtils.isEmpty(mtelphone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!checkMobileNumberValid(mtelphone)) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Sends nothing while a previous code request is still pending.
                if (is_click==true) {
                    is_click=false;
                    http_getcode();
                }

                break;

            case R.id.tv_login:
                mcode = ed_code.getText().toString();
                // Checks the number captured by the get-code tap, so logging in without ever
                // requesting a code is rejected here.
                if (TextUtils.isEmpty(mtelphone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mcode)) {
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                http_login();

                break;

            case R.id.ll_qq_login:
                regtype=1;
                // Asks for all permissions; the result comes back through onActivityResult to
                // baseUiListener.
                mTencent.login(this,"all",baseUiListener);
                break;
            case R.id.ll_weixin_login:
                regtype=2;
                // Without the WeChat app no request is sent, and only a toast is shown.
                if(!api.isWXAppInstalled()){
                    Toast.makeText(this,"您手机尚未安装微信，请安装后再登录",Toast.LENGTH_SHORT).show();
                }else {
                    api.registerApp(TheNote.WEIXIN_APP_ID);
                    final SendAuth.Req req=new SendAuth.Req();
                    // The snsapi_userinfo scope lets the later token be used for the user-info
                    // request.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_xb_live_state";
                    api.sendReq(req);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Forwards every activity result to the Tencent SDK so BaseUiListener gets its callbacks.
        mTencent.onActivityResultData(requestCode, responseCode, intent, baseUiListener);
        if (requestCode == 10100) {
            if (requestCode == 11101) {
                mTencent.handleResultData(intent, baseUiListener);
                super.onActivityResult(requestCode, responseCode, intent);
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();

        com.always.library.utils.Logger.d("ggg","进入onResume");
        // Returning from WeChat authorization resumes this activity; WXEntryActivity leaves its
        // response in a static field that is checked here.
        if (WXEntryActivity.resp != null) {
            com.always.library.utils.Logger.d("ggg","销毁");

            // Type 1 is the authorization response, which starts the token exchange.
            if (WXEntryActivity.resp.getType() == 1) {
                WXGetAccessToken();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick updates the button after the activity is destroyed.
        time.cancel();
    }



}
