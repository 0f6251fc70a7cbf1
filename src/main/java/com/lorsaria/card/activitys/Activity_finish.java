/*
 * A dialog-style screen that shows the activity_finish layout centred at 80% of the screen width
 * and closes when tv_jieshou is tapped. BaseActivity1 fills tv_jieshou by reflection before
 * initData attaches the listener.
 */
package com.lorsaria.card.activitys;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorsaria.card.R;

public class Activity_finish extends BaseActivity1
{
    private TextView tv_jieshou;

    @Override
    protected void initData()
    {
        tv_jieshou.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams layout_params = (WindowManager.LayoutParams) decorView.getLayoutParams();
        layout_params.gravity = Gravity.CENTER;
        // The width is a fraction of the display width, truncated to whole pixels. For example, a
        // 1080 px wide display gives (int)(1080 * 0.8) = 864 px.
        layout_params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        getWindowManager().updateViewLayout(decorView, layout_params);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_jieshou:
                finish();
                break;
        }
    }

    @Override
    protected void setData()
    {

    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_finish;
    }
}
