/*
 * Shows the values in TheNote.QQ and TheNote.WX behind their labels and closes on the back row.
 * StartActivity sets those fields from the activate reply only when its code is 200; otherwise
 * they keep whatever TheNote holds.
 */
package com.lorsaria.card.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;

/**
 * 联系我们
 */
public class ContactusActivity extends BaseActivity {

    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private TextView tv_qq;
    private TextView tv_wx;

    @Override
    protected int getContentView() {
        return R.layout.activity_contactus;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("联系我们");
        tv_qq.setText("QQ：" + TheNote.QQ);
        tv_wx.setText("微信：" + TheNote.WX);
        rl_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            finish();
        }
    }
}
