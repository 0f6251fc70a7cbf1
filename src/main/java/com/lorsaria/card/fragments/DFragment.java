/*
 * Shows the user's account page from cached values and routes taps on its rows to other screens.
 * initData reads the cached strings through TheUtils.getHuanCun and registers this fragment as the
 * click handler. setData copies those strings into the views. onClick maps each view id either to
 * an activity class or to a tab switch on MainActivity. onStart reads the balance again, so it
 * picks up the cached value each time the fragment becomes visible.
 */
package com.lorsaria.card.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.activitys.ContactusActivity;
import com.lorsaria.card.activitys.FeedbackActivity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.activitys.NewStatisticsActivity;
import com.lorsaria.card.activitys.ReplenishCard_Activity;
import com.lorsaria.card.activitys.SettingActivity;
import com.lorsaria.card.activitys.TuibianActivity;
import com.lorsaria.card.activitys.UserAccountActivity;
import com.lorsaria.card.enums.TabbarEnum;
import com.lorsaria.card.utils.TheUtils;

public class DFragment extends BaseFragment {

    private LinearLayout rl_money;
    private TextView tv_balance;
    private String balance;
    private RelativeLayout rl_message;
    private RelativeLayout rl_about;
    private RelativeLayout rl_remake;
    private LinearLayout rl_mubiao;
    private TextView tv_moodNum;
    private TextView tv_id;
    private String moodNum;
    private RelativeLayout rl_setting;
    private LinearLayout imageView;
    private String replenishNum;
    private LinearLayout ll_mycard;
    private String is_login;
    private TextView tv_nickName;
    private ImageView iv_avatar;
    private String nickName;
    private String avatar;
    private LinearLayout ll_tiaozhan;

    @Override
    protected int getContentView() {
        //第二步：返回当前Fragment的UI布局
        return R.layout.fragment_d;

    }

    @Override
    protected void initData() {
        //第三步：初始化数据
        is_login = TheUtils.getHuanCun(getContext(), "is_login");
        // The nickname is trimmed so that leading and trailing whitespace from the cache is not
        // shown.
        nickName = TheUtils.getHuanCun(getContext(), "nickName").toString().trim();
        avatar = TheUtils.getHuanCun(getContext(), "avatar");
        moodNum = TheUtils.getHuanCun(getContext(), "moodNum");
        balance = TheUtils.getHuanCun(getContext(), "balance");
        replenishNum = TheUtils.getHuanCun(getContext(), "replenishNum");


        // The user id is read straight from the cache into the view rather than kept in a field.
        tv_id.setText("" + TheUtils.getHuanCun(getActivity(), "userid"));
        // Every clickable row shares this fragment's onClick, which tells the rows apart by view
        // id.
        rl_money.setOnClickListener(this);
        rl_mubiao.setOnClickListener(this);
        rl_remake.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        imageView.setOnClickListener(this);
        ll_tiaozhan.setOnClickListener(this);

    }

    @Override
    protected void processLogic() {
        //第四步：逻辑处理
    }

    @Override
    protected void setData() {
        //第五步：为UI上的控件设置数据
        if (!TextUtils.isEmpty(balance)) {
            tv_balance.setText(balance);
        }
        if (!TextUtils.isEmpty(moodNum)) {
            tv_moodNum.setText(moodNum);
        }
        if (!TextUtils.isEmpty(replenishNum)) {

        }
        tv_nickName.setText(nickName);
        // The cached avatar value is loaded into the avatar view as a circular image.
        TheUtils.loadCircleImageView(getContext(), avatar, iv_avatar);

    }

    @Override
    public void onClick(View v) {
        // cls stays null for the challenge row and for any unmatched id, so no activity is started
        // for them.
        Class cls = null;
        switch (v.getId()) {
            case R.id.rl_money: // 账户余额
                cls = UserAccountActivity.class;
                break;
            case R.id.rl_mubiao:// 目标心情统计
                cls = NewStatisticsActivity.class;
                break;
            case R.id.rl_remake:// 退币说明
                cls = TuibianActivity.class;
                break;
            case R.id.rl_message:
                cls = FeedbackActivity.class;
                break;
            case R.id.rl_about:// 联系我们
                cls = ContactusActivity.class;
                break;
            case R.id.rl_setting: // 设置
                cls = SettingActivity.class;
                break;
            case R.id.imageView:// 补币
                cls = ReplenishCard_Activity.class;
                break;
            case R.id.ll_tiaozhan: // 点击挑战
                // The challenge row switches MainActivity's tab to FAXIAN through its static
                // reference instead of opening a new screen.
                MainActivity.mainActivity.setTabSelection(TabbarEnum.FAXIAN);
                break;
        }
        if (cls == null) return;
        startActivity(cls);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike setData, this sets the balance text even when the cached value is empty.
        balance = TheUtils.getHuanCun(getContext(), "balance");
        tv_balance.setText(balance);
    }

    @Override
    public View getScrollableView() {
        return null;
    }


}
