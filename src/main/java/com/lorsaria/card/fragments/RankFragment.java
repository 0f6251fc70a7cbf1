/*
 * Hosts two ranking pages, invitation and bonus, in a ViewPager and keeps the two tab labels in
 * step with the visible page. setData builds the pages and selects the first. Tapping a label and
 * swiping both go through setTabSelection, which restyles the labels and moves the pager. The top
 * bar refreshes the BFragment_a instance when one exists and switches the main activity to the
 * MUBIAO tab.
 */
package com.lorsaria.card.fragments;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.adapter.NoPreloadViewPagerAdapter;
import com.lorsaria.card.enums.TabbarEnum;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment {
    private TextView tv_InvitationRank, tv_BonusRank;
    private View Invitation, Bonus;
    private ViewPager mRankViewPager;
    /**
     * Pages in tab order, index 0 invitation and 1 bonus, matching the cases in setTabSelection.
     */
    private List<BaseFragment> fragmentsList;
    private LinearLayout ll_rank_top;
    @Override
    protected int getContentView() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void setData() {
        initFragment();
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    protected void initData() {
        fragmentsList = new ArrayList<>();
        tv_InvitationRank.setOnClickListener(this);
        tv_BonusRank.setOnClickListener(this);
        ll_rank_top.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_InvitationRank:
                setTabSelection(0);
                break;
            case R.id.tv_BonusRank:
            setTabSelection(1);
                break;
            case R.id.ll_rank_top:
                // The static instance is null when that page does not exist, so it is refreshed
                // only when present.
                if (BFragment_a.bFragment_a!=null){
                    BFragment_a.bFragment_a.refreshe();
                }
                MainActivity.mainActivity.setTabSelection(TabbarEnum.MUBIAO);
                break;
        }

    }

    @Override
    protected void processLogic() {

    }

    private void initFragment() {
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new InvitationFragment());
        fragmentsList.add(new BonusFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        NoPreloadViewPagerAdapter adapter = new NoPreloadViewPagerAdapter(getChildFragmentManager(), fragmentsList);
        if (mRankViewPager != null) {
            mRankViewPager.setAdapter(adapter);
        }
        // Styles the first tab right after the adapter is set so the labels match the starting
        // page.
        setTabSelection(0);
        mRankViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes call back into setTabSelection so label styling follows the visible page.
                setTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * Resets both labels to normal 16sp text and hides both underline views; setTabSelection calls
     * it first so only one tab ends up highlighted.
     */
    private void Clear_state() {
        tv_InvitationRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_BonusRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_InvitationRank.setTextSize(16F);
        tv_BonusRank.setTextSize(16F);
        Invitation.setVisibility(View.GONE);
        Bonus.setVisibility(View.GONE);

    }

    /**
     * Makes the chosen label bold at 20sp, shows its underline and moves the pager to the same
     * index. Any value other than 0 or 1 changes nothing.
     */
    private void setTabSelection(int i) {
        switch (i) {
            case 0:
                Clear_state();
                tv_InvitationRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_InvitationRank.setTextSize(20F);
                Invitation.setVisibility(View.VISIBLE);
                mRankViewPager.setCurrentItem(0);


                break;
            case 1:
                Clear_state();
                tv_BonusRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_BonusRank.setTextSize(20F);
                Bonus.setVisibility(View.VISIBLE);
                mRankViewPager.setCurrentItem(1);
                break;
        }
    }
}
