/*
 * Ranking screen with two tabs, invitation and bonus, each backed by a fragment in a ViewPager. A
 * tab's title click and a swipe both go through setTabSelection, which resets both tab headers,
 * highlights the chosen one and moves the pager to it, so the headers and the pager stay in step.
 * A top banner refreshes the goal fragment if it exists and switches the main screen to its goal
 * tab.
 */
package com.lorsaria.card.activitys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.adapter.NoPreloadViewPagerAdapter;
import com.lorsaria.card.enums.TabbarEnum;
import com.lorsaria.card.fragments.BFragment_a;
import com.lorsaria.card.fragments.BaseFragment;
import com.lorsaria.card.fragments.BonusFragment;
import com.lorsaria.card.fragments.InvitationFragment;

import java.util.ArrayList;
import java.util.List;

/*
排行榜
 */
public class RankActivity extends BaseActivity {


    private RelativeLayout rl_finish;
    private LinearLayout ll_rank_top;
    private TextView tv_InvitationRank, tv_BonusRank;
    private View Invitation, Bonus;
    private ViewPager mRankViewPager;
    /**
     * Index 0 holds the invitation fragment and index 1 the bonus fragment; setTabSelection relies
     * on this order.
     */
    private List<BaseFragment> fragmentsList;

    @Override
    protected void setData() {
        initFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rank;
    }


    @Override
    protected void initData() {

        // Placeholder list; initFragment replaces it with the populated one.
        fragmentsList = new ArrayList<>();
        tv_InvitationRank.setOnClickListener(this);
        tv_BonusRank.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        ll_rank_top.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_InvitationRank:
                setTabSelection(0);
                break;
            case R.id.tv_BonusRank:
                setTabSelection(1);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.ll_rank_top:
                // BFragment_a.bFragment_a is static and may be null when that fragment is not
                // alive, so the refresh is skipped in that case.
                if (BFragment_a.bFragment_a != null) {
                    BFragment_a.bFragment_a.refreshe();
                }

                // Switches MainActivity's tab to MUBIAO; this screen itself is not finished.
                MainActivity.mainActivity.setTabSelection(TabbarEnum.MUBIAO);
                break;
        }

    }

    // 初始化所有的Fragment
    private void initFragment() {
        // The adapter receives the list that is built here, so the page order follows the add
        // calls below.
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new InvitationFragment());
        fragmentsList.add(new BonusFragment());
        NoPreloadViewPagerAdapter adapter = new NoPreloadViewPagerAdapter(getSupportFragmentManager(), fragmentsList);
        if (mRankViewPager != null) {
            mRankViewPager.setAdapter(adapter);
        }
        // Highlights the invitation tab so the headers match the pager's first page before the
        // user has done anything.
        setTabSelection(0);

/**
 * ViewPager的监听器
 * 当ViewPager中页面的状态发生改变时调用
 */
        mRankViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页卡状态回调
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            //位置
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the headers in step when the user swipes instead of tapping a title.
                setTabSelection(position);

            }
        });
    }

    //清除页面的所有状态
    private void Clear_state() {
        // Restores the unselected style on both tabs: normal weight, size 16, indicator views
        // hidden.
        tv_InvitationRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_BonusRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_InvitationRank.setTextSize(16);
        tv_BonusRank.setTextSize(16);
        Invitation.setVisibility(View.GONE);
        Bonus.setVisibility(View.GONE);
    }

    /*设置标签状态*/
    private void setTabSelection(int idx) {
        // Only 0 and 1 are handled; any other index leaves the headers and the pager unchanged.
        switch (idx) {
            case 0:
                Clear_state();
                tv_InvitationRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_InvitationRank.setTextSize(20);
                Invitation.setVisibility(View.VISIBLE);
                mRankViewPager.setCurrentItem(0);
                break;
            case 1:
                Clear_state();
                tv_BonusRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_BonusRank.setTextSize(20);
                Bonus.setVisibility(View.VISIBLE);
                mRankViewPager.setCurrentItem(1);
                break;
        }
    }
}
