/*
 * A dialog-style notice screen, centred at 85% of the screen width, that carries a targetId from
 * its launching intent to Show_PayActivity. BaseActivity1.onCreate inflates the layout and binds
 * iv_finish and tv_consent by field name, then calls initData. initData reads the extra and wires
 * the clicks. iv_finish only closes the screen, while tv_consent forwards targetId and then closes
 * this screen.
 */
package com.lorsaria.card.activitys;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaria.card.R;

public class Activity_notice extends  BaseActivity1
{
    private ImageView iv_finish;
    private TextView tv_consent;
    private String targetId;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_notice;
    }

    @Override
    protected void initData()
    {
        // targetId is null when the launching intent has no "targetId" extra, and it is forwarded
        // unchanged.
        targetId = getIntent().getStringExtra("targetId");
        iv_finish.setOnClickListener(this);
        tv_consent.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams layout_params = (WindowManager.LayoutParams) decorView.getLayoutParams();
        layout_params.gravity = Gravity.CENTER;
        layout_params.x = 10; //设置x坐标
        layout_params.y = 10; //设置y坐标
        // For example, a 1080 px display gives (int)(1080 * 0.85) = 918 px.
        layout_params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() *0.85);
        // Multiplying by 1 leaves the height as it already was.
        layout_params.height *= 1; //设置window框的高度
        getWindowManager().updateViewLayout(decorView, layout_params);//必须
    }

    @Override
    protected void setData()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_finish:

                finish();
                break;
            case R.id.tv_consent:
                // The new screen is started before finish(), so the notice closes and the payment
                // screen takes its place with the same targetId.
                Intent intent = new Intent(Activity_notice.this,Show_PayActivity.class);
                intent.putExtra("targetId",targetId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
