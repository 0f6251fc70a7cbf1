/*
 * Shows the user's count of make-up check-in cards, read from the local cache under
 * "replenishNum". The title-bar action opens the usage record (UseActivity), the back area closes
 * the screen, and the share button opens the share sheet (Share_dialog_Activity).
 */
package com.lorsaria.card.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.utils.ToastUtils;

/*
我的补签卡--可以获得的--同时获得的

 */
public class ReplenishCard_Activity extends BaseActivity {
    private RelativeLayout rl_finish;
    private TextView tv_activity_name, tv_right, tv_share, tv_scend_share, tv_thread_share;
    private String replenishNum;
    private TextView tv_replenishNum;

    @Override
    protected void setData() {

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_replenish_card;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("我的补签卡");
        tv_right.setText("记录");
        // Read once when the screen opens, so a change to the cached count shows only after the
        // screen is opened again.
        replenishNum = TheUtils.getHuanCun(this, "replenishNum");
        tv_replenishNum.setText(replenishNum);

        tv_right.setVisibility(View.VISIBLE);
        // Only tv_right, rl_finish and tv_share get this click listener here.
        tv_right.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        tv_share.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_right:
                startActivity(UseActivity.class);
                break;
            //立即分享
            case R.id.tv_share:
                startActivity(Share_dialog_Activity.class);
                break;
            case R.id.tv_scend_share:
                ToastUtils.show(ReplenishCard_Activity.this, "去完善...");
                break;
            case R.id.tv_thread_share:
                ToastUtils.show(ReplenishCard_Activity.this, "去评论...");
                break;
        }

    }
}
