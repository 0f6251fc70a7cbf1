/*
 * Shows a card screen whose title, detail text and target user id come from the launching Intent.
 * It stretches its window to the full display, closes on a bottom-to-top gesture, and opens either
 * a share screen or a mood screen for the same user.
 */
package com.lorsaria.card.activitys;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.views.BottomToTopFinishLayout;

/**
 * 名片
 */
public class Card_Activity extends BaseActivity1 {

    private BottomToTopFinishLayout layout;

    private TextView tv_title;

    private TextView tv_detail;

    private LinearLayout ll_card_mood, ll_share;

    private String userTargetId;//用户id

    @Override
    protected void setData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card;
    }

    @Override
    protected void initData() {
        // Extras that were not supplied come back as null.
        userTargetId = getIntent().getStringExtra("userTargetId");
        tv_title.setText(getIntent().getStringExtra("mTvTitle"));
        tv_detail.setText(getIntent().getStringExtra("mTvDetail"));

        layout = (BottomToTopFinishLayout) findViewById(R.id.layout);
        // The custom layout reports a completed swipe through this listener, which closes the
        // screen.
        layout.setOnFinishListener(new BottomToTopFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                Card_Activity.this.finish();
            }
        });
        ll_card_mood.setOnClickListener(this);
        ll_share.setOnClickListener(this);
    }

    //窗口铺满屏幕并居中
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View decorView = getWindow().getDecorView();
        // The decor view's params are changed in place and then reapplied, because changing them
        // alone does not resize the window.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        // The width and height are the default display's pixel size, so the window covers the
        // whole screen centred.
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        lp.height = getWindowManager().getDefaultDisplay().getHeight();
        getWindowManager().updateViewLayout(decorView, lp);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_share:
                startActivity(Share_dialog_Activity.class);
                break;
            case R.id.ll_card_mood:
                Intent intent = new Intent(Card_Activity.this, Cardmood_Activity.class);
                // Concatenating with "" turns a missing id into the text "null" rather than
                // passing null.
                intent.putExtra("userTargetId", "" + userTargetId);
                startActivity(intent);
                // This screen closes after the mood screen starts, so going back skips it; the
                // share branch leaves it open.
                finish();
                break;
        }
    }

}
