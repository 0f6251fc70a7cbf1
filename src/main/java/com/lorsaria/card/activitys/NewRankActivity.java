/*
 * Shows two ranking lists, invitation and bonus, as pages of a ViewPager under a tab header.
 * setTabSelection keeps the header image, the underline under each tab and the pager page in step,
 * and it is reached from tab clicks, page swipes and initial setup. initData wires clicks and
 * tints the status bar, then setData builds the two fragments and the adapter, so the view fields
 * must already be bound when these run.
 */
package com.lorsaria.card.activitys;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.view.SystemBarTintManager;
import com.lorsaria.card.R;
import com.lorsaria.card.adapter.NoPreloadViewPagerAdapter;
import com.lorsaria.card.enums.TabbarEnum;
import com.lorsaria.card.fragments.BFragment_a;
import com.lorsaria.card.fragments.BaseFragment;
import com.lorsaria.card.fragments.BonusFragment;
import com.lorsaria.card.fragments.InvitationFragment;

import java.util.ArrayList;
import java.util.List;

public class NewRankActivity extends BaseActivity {
    private ImageView img_back, img_toppic, oneline, twoline;
    private TextView tv_InvitationRank, tv_BonusRank, tv_topxiaozi;
    private ViewPager mRankViewPager;
    private List<BaseFragment> fragmentsList;
    @Override
    protected int getContentView() {
        return R.layout.activity_new_rank;
    }

    @Override
    protected void initData() {
        // initFragment replaces this list, so it only keeps the field non-null until setData runs.
        fragmentsList = new ArrayList<>();
        tv_InvitationRank.setOnClickListener(this);
        tv_BonusRank.setOnClickListener(this);
        // On API 19 and above the status bar is made translucent and a tint colored
        // R.color.rankrank is drawn behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏并设置状态栏颜色
            setTranslucentStatus(true);
            SystemBarTintManager tintManager=new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.rankrank);
        }
        img_back.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit, leaving the other window flags; the
        // change applies once written back through setAttributes.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        }else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void setData() {
        initFragment();
    }
    private void initFragment(){
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new InvitationFragment());
        fragmentsList.add(new BonusFragment());
        // Page 0 is InvitationFragment and page 1 BonusFragment; the indexes in setTabSelection
        // rely on this order.
        NoPreloadViewPagerAdapter noPreloadVAdapter = new NoPreloadViewPagerAdapter(getSupportFragmentManager(), fragmentsList);
        if (mRankViewPager != null)
            mRankViewPager.setAdapter(noPreloadVAdapter);
        // Runs before the listener is attached, so the initial selection does not pass through
        // onPageSelected.
        setTabSelection(0);
        mRankViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates the header; setCurrentItem inside setTabSelection then targets
                // the page already shown, so ViewPager does not fire this callback again.
                setTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void setTabSelection(int index) {
        // Indexes other than 0 and 1 leave the header and pager unchanged.
        switch (index) {
            case 0:
                Clear_state();
                img_toppic.setImageResource(R.drawable.rankbg1);
                oneline.setVisibility(View.VISIBLE);
                mRankViewPager.setCurrentItem(0);
                break;
            case 1:
                Clear_state();
                img_toppic.setImageResource(R.drawable.rankbg2);
                twoline.setVisibility(View.VISIBLE);
                mRankViewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    /**
     * Hides both underlines so that only the selected tab's line is visible after setTabSelection.
     */
    private void Clear_state() {
        oneline.setVisibility(View.GONE);
        twoline.setVisibility(View.GONE);
    }
@Override
public void onClick(View view) {
    int i = view.getId();
    if (i == R.id.tv_InvitationRank) {
        setTabSelection(0);

    } else if (i == R.id.tv_BonusRank) {
        setTabSelection(1);

    } else if (i == R.id.img_back) {
        finish();
    } else if (i == R.id.ll_rank_top) {
        if (BFragment_a.bFragment_a != null){
            BFragment_a.bFragment_a.refreshe();
        }
        MainActivity.mainActivity.setTabSelection(TabbarEnum.MUBIAO);
    }
}

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
