/*
 * Shows a web page inside the app: it loads the "url" string from the launching intent's extras
 * into a WebView, and the back row closes the screen.
 */
package com.lorsaria.card.activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsaria.card.R;

/**
 * 轮播图详情网页
 */
public class Banner_Detail_Activity extends BaseActivity {

    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("活动详情");
        rl_finish.setOnClickListener(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setData() {
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            finish();
        }
    }
}
