/*
 * Withdrawal screen. It shows the "balance" value from getHuanCun and the minimum
 * TheNote.withdrawLimit, checks the typed amount against that minimum and posts it to the withdraw
 * endpoint. The server message is always shown. On a 200 reply the new balance and withdrawMoney
 * are passed to huanCun and the page closes; otherwise, when the reply's data has an empty
 * alipayAccount, BindActivity is opened.
 */
package com.lorsaria.card.activitys;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.result.Result_User;
import com.lorsaria.card.utils.CashierInputFilter;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 开始提现
 */
public class TranslateActivity extends BaseActivity {

    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private TextView tv_balance;//余额
    private TextView tv_text;//最低提现金额
    private EditText et_money;//提现金额
    private TextView tv_comit;

    @Override
    protected int getContentView() {
        return R.layout.activity_translate;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("提现");
        tv_balance.setText(TheUtils.getHuanCun(this, "balance"));
        tv_text.setText("最低提现金额" + TheNote.withdrawLimit + "元");
        // setFilters replaces any filters already on et_money, leaving CashierInputFilter as the
        // only one.
        et_money.setFilters(new InputFilter[]{new CashierInputFilter()});
        rl_finish.setOnClickListener(this);
        tv_comit.setOnClickListener(this);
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
            case R.id.tv_comit:
                String money = et_money.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(this, "请输入提现金额");
                } else if (Double.parseDouble(money) < TheNote.withdrawLimit) {
                    ToastUtils.show(this, "提现金额不能低于" + TheNote.withdrawLimit + "元");
                } else {
                    http_withdraw(money);
                }
                break;
        }
    }

    //提现
    private void http_withdraw(String money) {
        // The body is {version, param:{userId, channelid, money}}, with money as the typed string.
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", TheUtils.getHuanCun(this, "userid"));
        params.put("channelid", TheNote.Channelid);
        params.put("money", money);
        headers.put("version", TheNote.Version);
        headers.put("param", params);
        new com.always.library.Adapter.HttpHelper().post(TheNote.withdraw, JSON.toJSONString(headers), new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(String json) {
                Result_User result = JSON.parseObject(json, Result_User.class);
                // The message is shown before the code is checked, so it appears for both success
                // and failure.
                ToastUtils.show(TranslateActivity.this, result.getMsg());
                if (result.getCode() == 200) {
                    // Both values are written under keys that are read or written elsewhere:
                    // "balance" feeds tv_balance in initData, and "withdrawMoney" is also written
                    // by StartActivity.
                    TheUtils.huanCun(TranslateActivity.this, result.getData().getBalance(), "balance");
                    TheUtils.huanCun(TranslateActivity.this, result.getData().getWithdrawMoney(), "withdrawMoney");
                    finish();
                } else if (result.getData() != null && TextUtils.isEmpty(result.getData().getAlipayAccount())) {
                    // 未绑定支付宝账号时去绑定
                    startActivity(BindActivity.class);
                }
            }
        });
    }
}
