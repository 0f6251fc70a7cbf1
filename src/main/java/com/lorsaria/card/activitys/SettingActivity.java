/*
 * Settings screen that shows the app's cache size, clears the cache on tap, and logs the user out.
 * Logging out passes "0" and "is_login" to TheUtils.huanCun, opens the login screen, and finishes
 * both the main activity and this one.
 */
package com.lorsaria.card.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.utils.TheUtils;

/*
设置页面

 */
public class SettingActivity extends BaseActivity {
    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private TextView tv_logout, tv_cache;

    @Override
    protected void setData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("设置");
        rl_finish.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        tv_cache.setOnClickListener(this);
        tv_cache.setText(TheUtils.getCacheSize(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_logout:
                // The cached value is written before LoginActivity starts, so that screen sees it
                // from its first moment.
                TheUtils.huanCun(this, "0", "is_login");
                startActivity(LoginActivity.class);
                MainActivity.mainActivity.finish();
                finish();
                break;
            //清除缓存
            case R.id.tv_cache:
                clearCache();
                break;
        }
    }

    //清除缓存
    private void clearCache() {
        TheUtils.deleteCache(this);
        // The size is measured again after deletion, so the label shows what is left rather than
        // the old figure.
        tv_cache.setText(TheUtils.getCacheSize(this));
    }
}
