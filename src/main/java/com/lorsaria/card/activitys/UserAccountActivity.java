/*
 * Shows the account balance and the withdrawable amount cached on the device, and routes to
 * related screens. Both detail rows open UserRecordActivity with a "name" extra, which that screen
 * uses as its title and to pick the record type. The submit button opens TranslateActivity.
 * onStart re-reads the cache, so the amounts stay current after returning from another screen.
 */
package com.lorsaria.card.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;

public class UserAccountActivity extends BaseActivity {

    private RelativeLayout rl_finish;//返回
    private TextView tv_activity_name;

    private TextView tv_money;//余额
    private RelativeLayout rl_payout_detail;//余额明细
    private RelativeLayout rl_payout_remake;//提现明细
    private TextView payoutMoney;//可提现余额

    private TextView tv_text;//提现提示文本
    private TextView tv_comit;//提现按钮

    @Override
    protected int getContentView() {
        return R.layout.activity_user_account;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("");
        // Both amounts come from the local cache keys "balance" and "withdrawMoney"; no request is
        // made here.
        tv_money.setText(TheUtils.getHuanCun(this, "balance"));//默认设置金额为用户余额
        payoutMoney.setText(TheUtils.getHuanCun(this, "withdrawMoney"));//默认设置可提现金额为用户可提现金额
        // The hint concatenates two TheNote constants, with the withdraw limit first.
        tv_text.setText("" + TheNote.withdrawLimit + "" + TheNote.QQ);//提现提示文本
        rl_finish.setOnClickListener(this);
        rl_payout_detail.setOnClickListener(this);
        rl_payout_remake.setOnClickListener(this);
        tv_comit.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_payout_detail://余额明细
                // UserRecordActivity reads "name" without a default, so this extra must be put
                // before starting it.
                bundle = new Bundle();
                bundle.putString("name", "");
                intent = new Intent(UserAccountActivity.this, UserRecordActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_payout_remake://提现明细
                bundle = new Bundle();
                bundle.putString("name", "");
                intent = new Intent(UserAccountActivity.this, UserRecordActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_comit://开始提现
                // No extras are passed, so TranslateActivity receives no amounts from this screen.
                intent = new Intent(UserAccountActivity.this, TranslateActivity.class);
                startActivity(intent);
                break;


        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each return to the foreground, so amounts updated in the cache elsewhere, for
        // example after TranslateActivity, show up without reopening this screen.
        tv_money.setText(TheUtils.getHuanCun(this, "balance"));//默认设置金额为用户余额
        payoutMoney.setText(TheUtils.getHuanCun(this, "withdrawMoney"));//默认设置可提现金额为用户可提现金额
    }
}
