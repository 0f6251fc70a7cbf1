/*
 * Serves a fixed list of fragments to a ViewPager. Pages that scroll out of range are hidden
 * rather than destroyed, and shown again when they are instantiated once more. Each fragment
 * therefore keeps its views and state. Titles come from an optional array matched by position.
 */
package com.lorsaria.card.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorsaria.card.fragments.BaseFragment;

import java.util.List;

public class NoPreloadViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> list;
    public FragmentManager fm;
    private String[] tableTexts = null;

    /**
     * Leaves list and fm unset, so both must be assigned before the pager asks for a count or a
     * page.
     */
    public NoPreloadViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 这里采用的是自定义的BaseFragment来实现的
     */
    public NoPreloadViewPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.fm = fm;
        this.list = list;
    }

    public NoPreloadViewPagerAdapter(FragmentManager fm, List<BaseFragment> list, String[] tableTexts) {
        super(fm);
        this.fm = fm;
        this.list = list;
        this.tableTexts = tableTexts;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不调用父类方法，只对Fragment执行事务
        BaseFragment bf = list.get(position);
        fm.beginTransaction().hide(bf).commit();
    }

    @Override
    public BaseFragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the array needs an entry for every position below getCount, or
        // indexing throws.
        return tableTexts != null ? tableTexts[position] : super.getPageTitle(position);//判断是否设置了标题
    }

    @Override
    public BaseFragment instantiateItem(ViewGroup container, int position) {
        BaseFragment bf = (BaseFragment) super.instantiateItem(container, position);
        // Uses commitAllowingStateLoss, so showing a page after the activity has saved its state
        // does not throw.
        fm.beginTransaction().show(bf).commitAllowingStateLoss();
        return bf;
    }
}
