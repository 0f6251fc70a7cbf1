/*
 * Shows a centred payment dialog in which the user picks one of five preset amounts or types one,
 * then starts a WeChat or Alipay payment for `targetId`. `initData` wires the views, and clicks
 * update the shared `mMoney` and `pay_flg` fields. Each of the four payment methods posts the same
 * JSON request to a different `TheNote` endpoint and acts on the server reply. For the web flows
 * that means opening a pay URL in a viewer. For the app flows it means handing a signed request to
 * the vendor SDK; the Alipay result comes back through `handler`. EventBus registration made in
 * `initData` is released in `onDestroy`.
 */
package com.lorsaria.card.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.aliutil.SignUtils;
import com.lorsaria.card.bean.MessageEvent;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Pay;
import com.lorsaria.card.request.Pay_param;
import com.lorsaria.card.result.Ali_result;
import com.lorsaria.card.result.Pay_result;
import com.lorsaria.card.result.Weixin_app;
import com.lorsaria.card.utils.CashierInputFilter;
import com.lorsaria.card.utils.TheUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Show_PayActivity extends BaseActivity1 {
    /**
     * View references used by `onClick` and the touch listener; `initData` calls methods on them,
     * so they must already be assigned when it runs.
     */
    private LinearLayout ll_ali_pay, ll_weixin_pay;
    private TextView tv_one, tv_two, tv_three, tv_four, tv_five;
    private TextView et_six;
    private TextView tv_consent;
    private ImageView iv_finish;
    // 支付宝
    private ImageView iv_ali;
    // 微信
    private ImageView iv_weixin;
    private PayBroadcastReceiver mPayBroadcastReceiver;
    private IWXAPI mIWXAPI;
    /**
     * Switch read in `initData`: the text `"1"` routes WeChat payments to `Weixin_wap`, and any
     * other value routes them to `Weixin_App`.
     */
    private String wxpay;
    private String userid;
    /**
     * Same switch for Alipay: `"1"` selects `Ali_wap`, and any other value selects `Ali_App`.
     */
    private String alipay;
    /**
     * Taken from the launching intent and sent unchanged in every payment request; it stays null
     * if the extra is absent.
     */
    private String targetId;
    //判断是通过那种方式支付的
    private int pay_flg = 1;
    /**
     * Amount text for the next payment; an empty string means the typed value in `et_six` should
     * be used instead. It starts as the second preset, so a user who pays without touching
     * anything is charged `mPayPrice[1]`.
     */
    private String mMoney = String.valueOf(TheNote.mPayPrice[1]);

    @Override
    protected int getContentView() {
        return R.layout.activity_show__pay;
    }

    @Override
    protected void initData() {
        // Registers for `onMessageEvent`; it is paired with the unregister in `onDestroy`, and
        // skipping that would keep this activity reachable from the bus after it closes.
        EventBus.getDefault().register(this);
        userid = TheUtils.getHuanCun(Show_PayActivity.this, "userid");
        wxpay = TheUtils.getHuanCun(Show_PayActivity.this, "wxpay");
        alipay = TheUtils.getHuanCun(Show_PayActivity.this, "alipay");
        // Identifiers are read once here, so values changed elsewhere while the dialog is open are
        // not picked up until it is recreated.
        targetId = getIntent().getStringExtra("targetId");
        //设置监听器
        ll_ali_pay.setOnClickListener(this);
        ll_weixin_pay.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        tv_consent.setOnClickListener(this);

        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_four.setOnClickListener(this);
        tv_five.setOnClickListener(this);
        //设置输入框
        InputFilter[] filters = {new CashierInputFilter()};
        et_six.setFilters(filters);
        //固定输入金额
        tv_one.setText(TheNote.mPayPrice[0] + "");
        tv_two.setText(TheNote.mPayPrice[1] + "");
        tv_three.setText(TheNote.mPayPrice[2] + "");
        tv_four.setText(TheNote.mPayPrice[3] + "");
        tv_five.setText(TheNote.mPayPrice[4] + "");
        // Installs the touch handler that switches the selection from the presets to the typed
        // amount.
        EdittextListener();
    }

    /**
     * Resizes the dialog window once it is attached, because the decor view's layout params only
     * exist then. The window is centred and given 85% of the display width; for example, a
     * 1080-pixel-wide display gives 918 pixels. The existing height is kept.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView
                .getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 10;
        layoutParams.y = 10;
        layoutParams.width = (int) (getWindowManager().getDefaultDisplay()
                .getWidth() * (0.85));
        layoutParams.height = (int) (layoutParams.height * (1));
        getWindowManager().updateViewLayout(decorView, layoutParams);
    }

    /**
     * Makes touching the amount field clear the preset choice. All five presets get the unselected
     * background, the field gets the selected one, and `mMoney` is emptied so payment uses the
     * typed text.
     */
    private void EdittextListener() {
        et_six.setOnTouchListener(new View.OnTouchListener() {
            // Counter kept per listener instance; it counts raw touch events, not taps.
            int count = 0;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A simple tap delivers a down and an up event, so the reset usually runs once per
                // tap, on the up event.
                count++;
                if (count == 2) {
                    tv_one.setBackgroundResource(R.drawable.pay_list_item_bg);
                    tv_two.setBackgroundResource(R.drawable.pay_list_item_bg);
                    tv_three.setBackgroundResource(R.drawable.pay_list_item_bg);
                    tv_four.setBackgroundResource(R.drawable.pay_list_item_bg);
                    tv_five.setBackgroundResource(R.drawable.pay_list_item_bg);
                    et_six.setBackgroundResource(R.drawable.pay_list_item_bg2);

                    et_six.setTextColor(Color.parseColor(""));
                    tv_one.setTextColor(Color.parseColor(""));
                    tv_two.setTextColor(Color.parseColor(""));
                    tv_three.setTextColor(Color.parseColor(""));
                    tv_four.setTextColor(Color.parseColor(""));
                    tv_five.setTextColor(Color.parseColor(""));
                    // Emptying `mMoney` is what tells `onClick` to read `et_six` instead of a
                    // preset value.
                    mMoney = "";
                    // Resetting to zero restarts the two-event cycle for the next tap.
                    count = 0;
                }
                // Returning false leaves the event unconsumed, so the field still receives focus
                // and normal touch handling.
                return false;
            }
        });
    }

    /**
     * Routes every registered click. The two channel rows and the confirm button start payments,
     * and the close icon ends the activity. The five preset labels restyle the list and load
     * `mMoney` from the touched label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ali_pay:
                // Payment is refused only when both sources are empty: no preset is selected and
                // the field holds nothing but whitespace.
                if (mMoney.equals("") && et_six.getText().toString().trim().equals("")) {
                    Toast.makeText(Show_PayActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mMoney.equals("")) {
                    // A typed amount is copied into `mMoney` here, so a later confirm press reuses
                    // it without re-reading the field.
                    mMoney = et_six.getText().toString().trim();
                    pay_flg = 1;
                    if (wxpay.equals("1")) {
                        Weixin_wap();
                    } else {
                        Weixin_App();
                    }
                } else {
                    // `pay_flg` records the channel last started from a row click, so the confirm
                    // button can repeat the same choice.
                    pay_flg = 2;
                    if (alipay.equals("1")) {
                        Ali_wap();
                    } else {
                        Ali_App();
                    }
                }
                break;
            case R.id.ll_weixin_pay:
                if (mMoney.equals("") && et_six.getText().toString().trim().equals("")) {
                    Toast.makeText(Show_PayActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mMoney.equals("")) {
                    mMoney = et_six.getText().toString().trim();
                    pay_flg = 1;
                    if (wxpay.equals("1")) {
                        Weixin_wap();
                    } else {
                        Weixin_App();
                    }
                } else {
                    // The WeChat row always leaves `pay_flg` at 1, whichever amount source is
                    // used.
                    pay_flg = 1;
                    if (wxpay.equals("1")) {
                        Weixin_wap();
                    } else {
                        Weixin_App();
                    }
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            // The confirm button pays with the last chosen channel. It checks only `mMoney`, so
            // typed text that was never copied in by a row click counts as empty here.
            case R.id.tv_consent:
                if (mMoney.equals("")) {
                    Toast.makeText(Show_PayActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A value of 1 (also the initial value) means WeChat, and anything else means
                // Alipay. Each channel then picks its web or app flow by the same switches as the
                // row clicks.
                if (pay_flg == 1) {
                    if (wxpay.equals("1")) {
                        Weixin_wap();
                    } else {
                        Weixin_App();
                    }
                } else {
                    if (alipay.equals("1")) {
                        Ali_wap();
                    } else {
                        Ali_App();
                    }
                }
                break;
            // Each preset case marks its own label as selected, resets the other four and the
            // input field, and then stores text derived from that label into `mMoney`.
            case R.id.tv_one:
                tv_one.setBackgroundResource(R.drawable.pay_list_item_bg2);
                tv_two.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_three.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_four.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_five.setBackgroundResource(R.drawable.pay_list_item_bg);
                et_six.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_one.setTextColor(Color.parseColor(""));
                et_six.setTextColor(Color.parseColor(""));
                tv_two.setTextColor(Color.parseColor(""));
                tv_three.setTextColor(Color.parseColor(""));
                tv_four.setTextColor(Color.parseColor(""));
                tv_five.setTextColor(Color.parseColor(""));
                mMoney = tv_one.getText().toString().substring(0, tv_one.getText().toString().length() - 1);
                break;
            case R.id.tv_two:
                tv_one.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_two.setBackgroundResource(R.drawable.pay_list_item_bg2);
                tv_three.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_four.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_five.setBackgroundResource(R.drawable.pay_list_item_bg);
                et_six.setBackgroundResource(R.drawable.pay_list_item_bg);

                et_six.setTextColor(Color.parseColor(""));
                tv_one.setTextColor(Color.parseColor(""));
                tv_two.setTextColor(Color.parseColor(""));
                tv_three.setTextColor(Color.parseColor(""));
                tv_four.setTextColor(Color.parseColor(""));
                tv_five.setTextColor(Color.parseColor(""));
                mMoney = tv_two.getText().toString().substring(0, tv_two.getText().toString().length() - 1);
                break;
            case R.id.tv_three:
                tv_one.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_two.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_three.setBackgroundResource(R.drawable.pay_list_item_bg2);
                tv_four.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_five.setBackgroundResource(R.drawable.pay_list_item_bg);
                et_six.setBackgroundResource(R.drawable.pay_list_item_bg);
                et_six.setTextColor(Color.parseColor(""));
                tv_one.setTextColor(Color.parseColor(""));
                tv_two.setTextColor(Color.parseColor(""));
                tv_three.setTextColor(Color.parseColor(""));
                tv_four.setTextColor(Color.parseColor(""));
                tv_five.setTextColor(Color.parseColor(""));
                mMoney = tv_three.getText().toString().substring(0, tv_three.getText().toString().length() - 1);
                break;
            case R.id.tv_four:
                tv_one.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_two.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_three.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_four.setBackgroundResource(R.drawable.pay_list_item_bg2);
                tv_five.setBackgroundResource(R.drawable.pay_list_item_bg);
                et_six.setBackgroundResource(R.drawable.pay_list_item_bg);
                et_six.setTextColor(Color.parseColor(""));
                tv_one.setTextColor(Color.parseColor(""));
                tv_two.setTextColor(Color.parseColor(""));
                tv_three.setTextColor(Color.parseColor(""));
                tv_four.setTextColor(Color.parseColor(""));
                tv_five.setTextColor(Color.parseColor(""));
                mMoney = tv_four.getText().toString().substring(0, tv_four.getText().toString().length() - 1);
                break;
            case R.id.tv_five:
                tv_one.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_two.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_three.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_four.setBackgroundResource(R.drawable.pay_list_item_bg);
                tv_five.setBackgroundResource(R.drawable.pay_list_item_bg2);
                et_six.setBackgroundResource(R.drawable.pay_list_item_bg);
                et_six.setTextColor(Color.parseColor(""));
                tv_one.setTextColor(Color.parseColor(""));
                tv_two.setTextColor(Color.parseColor(""));
                tv_three.setTextColor(Color.parseColor(""));
                tv_four.setTextColor(Color.parseColor(""));
                tv_five.setTextColor(Color.parseColor(""));
                mMoney = tv_five.getText().toString().substring(0, tv_five.getText().toString().length() - 1);
                break;
        }
    }

    // 微信支付
    private void Weixin_App() {
        // WeChat app flow: builds the shared request and posts it to `TheNote.wx_app`. On a reply
        // code of 200 it fills a `PayReq` from the returned data and sends it through the WeChat
        // SDK. Other codes and errors are passed over without feedback beyond the base callback.
        Pay pay = new Pay();
        Pay_param pay_param = new Pay_param();
        pay.setVersion(TheNote.Version);
        pay_param.setChannelid(TheNote.Channelid);
        pay_param.setUserId(userid);
        // `Integer.parseInt` accepts only whole-number text, so `"50"` becomes 50, while `"12.5"`
        // or an empty string throws `NumberFormatException` before any request is sent.
        pay_param.setMoney(Integer.parseInt(mMoney));
        pay_param.setTargetId(targetId);
        pay.setParam(pay_param);
        // fastjson serialises the nested `Pay` and `Pay_param` beans into the request body. The
        // version and channel id come from `TheNote` constants.
        String js = JSON.toJSONString(pay);
        com.always.library.Adapter.HttpHelper httpClient = new com.always.library.Adapter.HttpHelper();
        httpClient.post(TheNote.wx_app, js, new com.always.library.Adapter.HttpHelper.Callback() {

            @Override
            public void onError(String str) {
                super.onError(str);
            }

            @Override
            public void onSuccess(String s) {
                com.always.library.utils.Logger.d("", "" + s);
                Weixin_app weixin_app = JSON.parseObject(s, Weixin_app.class);
                // Only a reply code of 200 proceeds; the SDK instance is created and registered
                // with the app id returned by the server rather than a fixed one.
                if (weixin_app.getCode() == 200) {
                    mIWXAPI = WXAPIFactory.createWXAPI(Show_PayActivity.this, weixin_app.getData().getAppid());
                    mIWXAPI.registerApp(weixin_app.getData().getAppid());
                    PayReq request = new PayReq();
                    request.appId = weixin_app.getData().getAppid();
                    request.partnerId = weixin_app.getData().getPartnerid();
                    request.prepayId = weixin_app.getData().getPrepayid();
                    // The WeChat SDK expects this fixed package value for app payments; every
                    // other field is copied from the server reply.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = weixin_app.getData().getNoncestr();
                    request.timeStamp = weixin_app.getData().getTimestamp();
                    request.sign = weixin_app.getData().getSign();
                    mIWXAPI.sendReq(request);
                    // The toast is posted through `runOnUiThread` so it is shown on the main
                    // thread whichever thread delivers `onSuccess`.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Show_PayActivity.this, "", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * WeChat web flow: same request, posted to `TheNote.wx_wap`. On code 200 the returned pay URL
     * is opened with an `ACTION_VIEW` intent, and the dialog closes.
     */
    private void Weixin_wap() {
        Pay pay = new Pay();
        Pay_param pay_param = new Pay_param();
        pay.setVersion(TheNote.Version);
        pay_param.setChannelid(TheNote.Channelid);
        pay_param.setUserId(userid);
        pay_param.setMoney(Integer.parseInt(mMoney));
        pay_param.setTargetId(targetId);
        pay.setParam(pay_param);
        String js = JSON.toJSONString(pay);
        com.always.library.Adapter.HttpHelper httpClient = new com.always.library.Adapter.HttpHelper();
        httpClient.post(TheNote.wx_wap, js, new com.always.library.Adapter.HttpHelper.Callback() {

            @Override
            public void onError(String str) {
                super.onError(str);
            }

            @Override
            public void onSuccess(String s) {
                Pay_result pay_result = JSON.parseObject(s, Pay_result.class);
                if (pay_result.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(pay_result.getData().getPayUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                    // Finishing right after `startActivity` removes the dialog, so no result from
                    // the web page returns to this activity.
                    finish();
                }
            }
        });
    }

    // 支付宝支付app
    private void Ali_App() {
        // Alipay app flow: posts the shared request to `TheNote.ali_app`. The reply carries the
        // order fields and a private key, from which an order string is assembled and signed on
        // the device. The signed string is handed to the SDK on a worker thread, and the outcome
        // is returned to `handler` as message 2.
        final Pay pay = new Pay();
        Pay_param pay_param = new Pay_param();
        pay.setVersion(TheNote.Version);
        pay_param.setChannelid(TheNote.Channelid);
        pay_param.setUserId(userid);
        pay_param.setMoney(Integer.parseInt(mMoney));
        pay_param.setTargetId(targetId);
        pay.setParam(pay_param);
        String js = JSON.toJSONString(pay);
        com.always.library.Adapter.HttpHelper httpClient = new com.always.library.Adapter.HttpHelper();
        httpClient.post(TheNote.ali_app, js, new com.always.library.Adapter.HttpHelper.Callback() {

            @Override
            public void onError(String str) {
                super.onError(str);

            }

            @Override
            public void onSuccess(String s) {
                Ali_result ali_result = JSON.parseObject(s, Ali_result.class);
                if (ali_result.getCode() == 200) {
                    // Values are copied into final locals so the anonymous `Runnable` below can
                    // capture them.
                    final String AlipayPartner = ali_result.getData().getAlipayPartner();
                    final String AlipaySell = ali_result.getData().getAlipaySell();
                    final String orderId = ali_result.getData().getOutTradeNo();// 订单号
                    final String productName = ali_result.getData().getProductName();
                    final String productDesc = ali_result.getData().getProductDetails();
                    // The price is turned into text by string concatenation, so it appears in the
                    // order string exactly as the number's default string form.
                    final String androidprice = "" + ali_result.getData().getPrice();
                    final String notifyUrl = ali_result.getData().getNotifyUrl();
                    final String AlipayPrivateKey = ali_result.getData().getAlipayPrivateKey();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            com.alipay.sdk.app.b alipay = new com.alipay.sdk.app.b(Show_PayActivity.this);
                            // Order string in `key="value"` pairs joined by `&`. The signature is
                            // computed over exactly this text, so any change to field order or
                            // quoting here changes what is signed.
                            final String info = "partner=" + "\"" + AlipayPartner + "\"" + "&seller_id=" + "\""
                                    + AlipaySell + "\"" + "&out_trade_no=" + "\"" + orderId + "\"" + "&subject="
                                    + "\"" + productName + "\"" + "&body=" + "\"" + productDesc + "\""
                                    + "&total_fee=" + "\"" + androidprice + "\"" + "&notify_url=" + "\""
                                    + notifyUrl + "\""
                                    + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                                    + "&_input_charset=\"utf-8\"";
                            // `SignUtils.sign` signs the order string with the key from the reply;
                            // the result is URL-encoded before it is appended.
                            String sign = SignUtils.sign(info, AlipayPrivateKey);
                            try {
                                // If UTF-8 encoding were unsupported, the stack trace is printed
                                // and the unencoded signature is used.
                                sign = URLEncoder.encode(sign, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            final String result = alipay
                                    .a(info + "&sign=" + "\"" + sign + "\"" + "&sign_type=\"RSA\"", true);
                            // The SDK result is passed as `msg.obj` with what 2, so
                            // `handleMessage` can process it on the handler's thread rather than
                            // on this worker thread.
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // A new thread is started for each payment attempt, so repeated taps can run
                    // several in parallel.
                    Thread alipayThread = new Thread(payRunnable);
                    alipayThread.start();
                }
            }
        });
    }

    // 支付宝支付wap
    private void Ali_wap() {
        // Alipay web flow: identical to `Weixin_wap` except that it posts to `TheNote.ali_wap`.
        // The returned pay URL is opened in a viewer, and the dialog finishes.
        Pay pay = new Pay();
        Pay_param pay_param = new Pay_param();
        pay.setVersion(TheNote.Version);
        pay_param.setChannelid(TheNote.Channelid);
        pay_param.setUserId(userid);
        pay_param.setMoney(Integer.parseInt(mMoney));
        pay_param.setTargetId(targetId);
        pay.setParam(pay_param);
        String js = JSON.toJSONString(pay);
        com.always.library.Adapter.HttpHelper httpClient = new com.always.library.Adapter.HttpHelper();
        httpClient.post(TheNote.ali_wap, js, new com.always.library.Adapter.HttpHelper.Callback() {

            @Override
            public void onError(String str) {
                super.onError(str);
            }

            @Override
            public void onSuccess(String s) {
                Pay_result pay_result = JSON.parseObject(s, Pay_result.class);
                if (pay_result.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(pay_result.getData().getPayUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Balances the EventBus registration made in `initData`.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts to a broadcast carrying an int extra `type`. A missing extra counts as 0, which shows
     * a toast and finishes; any other value shows a toast and stays open.
     */
    class PayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            if (type == 0) {
                Toast.makeText(Show_PayActivity.this, "", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(Show_PayActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void setData() {

    }

    /**
     * Delivered on the main thread by EventBus. The activity finishes only when the event's
     * message equals the compared text; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("")) {
            finish();
        }
    }

    /**
     * Created as a field with the no-argument constructor, so it is bound to the looper of the
     * thread that constructs the activity. Messages from the Alipay worker thread are handled
     * there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Handles the Alipay result: the text between the first `{` and the first `}` is
                // taken as `resultInfo`. For example, `"a={9000};b={x}"` gives `"9000"`. The input
                // must contain a `{` before a `}`, otherwise `substring` throws.
                case 2: {
                    // 获取支付宝返回的结果
                    String payResult = (String) msg.obj;
                    // 提取出结果状态码判断是否成功
                    String resultInfo = payResult.substring(payResult.indexOf("{") + 1, payResult.indexOf("}"));
                    // A result containing `9000` shows a toast and closes the dialog. `8000` and
                    // every other value only show a toast, leaving the dialog open for another
                    // attempt.
                    if (resultInfo.contains("9000")) {
                        Toast.makeText(Show_PayActivity.this, "", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        if (resultInfo.contains("8000")) {
                            Toast.makeText(Show_PayActivity.this, "", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Show_PayActivity.this, "", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after every branch of case 2, so any progress dialog is hidden whatever
                    // the outcome.
                    hintProgressDialog();
                }
                break;
                default:
                    break;
            }
        }
    };
}
