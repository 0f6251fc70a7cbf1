/*
 * Shows a strip of seven day tabs (three days before today, today, three days after) above a pager
 * of seven ACardFragment pages, plus a left drawer that holds its own two-page pager. initData
 * registers with EventBus, builds the day pager, then the drawer, then labels the tabs and wires
 * clicks. A tab tap only moves the day pager, and the pager's page listener calls setTabSelection
 * to redraw the highlight, so taps and swipes share one path. Opening and closing the drawer posts
 * "open"/"close" MessageEvents, and a "fragemntClose" event closes it; registration lasts from
 * initData to onDestroy.
 */
package com.lorsaria.card.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.activitys.New_AddTargetActivity;
import com.lorsaria.card.adapter.NoPreloadViewPagerAdapter;
import com.lorsaria.card.bean.MessageEvent;
import com.lorsaria.card.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AFragment extends BaseFragment {

    /**
     * Day pager: page index 0..6 is day offset -3..+3, so index 3 is today.
     */
    private ViewPager mViewpage;
    /**
     * Drawer pager: page 0 is BFragment_a, page 1 is BFragment_b.
     */
    private ViewPager mmViewpage;
    /**
     * Day labels in pager order: tv_week1 is today-3, tv_week4 is today, tv_week7 is today+3.
     */
    private TextView tv_week1;
    private TextView tv_week2;
    private TextView tv_week3;
    private TextView tv_week4;
    private TextView tv_week5;
    private TextView tv_week6;
    private TextView tv_week7;

    /**
     * Tap targets for the seven days; the today_icon background marks the selected one and
     * Clear_state removes it from all seven.
     */
    private LinearLayout ll_item1;
    private LinearLayout ll_item2;

    private LinearLayout ll_item3;

    private LinearLayout ll_item4;

    private LinearLayout ll_item5;
    private LinearLayout ll_item6;

    private LinearLayout ll_item7;
    private ImageView iv_add;


    private DrawerLayout v4_drawerlayout;
    private LinearLayout ll_draw;
    private LinearLayout ll_LeftMain;

    private TextView tv_jinxingzhong;
    /**
     * Marker that is visible only while drawer page 0 is selected.
     */
    private View Loading;

    private TextView tv_jieshu;
    /**
     * Marker that is visible only while drawer page 1 is selected.
     */
    private View Over;


    private List<BaseFragment> fragmentsList;
    private List<BaseFragment> fragmentsList2;
    private NoPreloadViewPagerAdapter adapter;
    NoPreloadViewPagerAdapter viewPagerAdapter;

    /**
     * Points at the instance that last ran initData; that instance clears it in onDestroy.
     */
    public static AFragment aFragment;

    @Override
    protected void setData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_a;
    }

    @Override
    protected void initData() {
        // Registering here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        aFragment = this;
        // initFragment runs setTabSelection(3), which goes through Clear_state and setColor(1), so
        // today's tab is selected and black before the labels below get their text.
        initFragment();
        initLeft();

        // Flag 0 leaves tv_week4 alone, so today keeps the black it got as the selected tab even
        // when today is 日 or 六; the other six weekend labels are painted pink.
        setColor(0);
        // The offsets -3..3 match pager indices 0..6; the label text is "周" plus whatever
        // getTimeday returns, and today shows "今天" instead.
        tv_week1.setText("周" + DateUtils.getTimeday(-3));
        tv_week2.setText("周" + DateUtils.getTimeday(-2));
        tv_week3.setText("周" + DateUtils.getTimeday(-1));
        tv_week4.setText("今天");
        tv_week5.setText("周" + DateUtils.getTimeday(1));
        tv_week6.setText("周" + DateUtils.getTimeday(2));
        tv_week7.setText("周" + DateUtils.getTimeday(3));

        ll_item1.setOnClickListener(this);
        ll_item2.setOnClickListener(this);
        ll_item3.setOnClickListener(this);
        ll_item4.setOnClickListener(this);
        ll_item5.setOnClickListener(this);
        ll_item6.setOnClickListener(this);
        ll_item7.setOnClickListener(this);
        ll_draw.setOnClickListener(this);

    }

    /**
     * 把周六、周日标成粉色
     *
     * @param flag 1.同时处理今天  0.不处理今天
     */
    private void setColor(int flag) {
        // A label turns pink only if getTimeday for its offset returns 日 or 六; no other label is
        // changed, so a caller that needs the rest reset to fontcolor must do that first, as
        // Clear_state does.
        if (DateUtils.getTimeday(-3).equals("日") || DateUtils.getTimeday(-3).equals("六")) {
            tv_week1.setTextColor(getResources().getColor(R.color.fenhong));
        }
        if (DateUtils.getTimeday(-2).equals("日") || DateUtils.getTimeday(-2).equals("六")) {
            tv_week2.setTextColor(getResources().getColor(R.color.fenhong));
        }
        if (DateUtils.getTimeday(-1).equals("日") || DateUtils.getTimeday(-1).equals("六")) {
            tv_week3.setTextColor(getResources().getColor(R.color.fenhong));
        }
        // Only flag 1 repaints today's label, so setColor(0) keeps today's selected colour.
        if (flag == 1) {
            if (DateUtils.getTimeday(0).equals("日") || DateUtils.getTimeday(0).equals("六")) {
                tv_week4.setTextColor(getResources().getColor(R.color.fenhong));
            }
        }
        if (DateUtils.getTimeday(1).equals("日") || DateUtils.getTimeday(1).equals("六")) {
            tv_week5.setTextColor(getResources().getColor(R.color.fenhong));
        }
        if (DateUtils.getTimeday(2).equals("日") || DateUtils.getTimeday(2).equals("六")) {
            tv_week6.setTextColor(getResources().getColor(R.color.fenhong));
        }

        if (DateUtils.getTimeday(3).equals("日") || DateUtils.getTimeday(3).equals("六")) {
            tv_week7.setTextColor(getResources().getColor(R.color.fenhong));
        }
    }

    /**
     * Each ACardFragment gets its pager index and the date getTimeDate1 returns for offset
     * index-3, for example index 0 with offset -3.
     */
    public void initFragment() {
        fragmentsList = new ArrayList<BaseFragment>();
        fragmentsList.add(new ACardFragment(0, DateUtils.getTimeDate1(-3)));
        fragmentsList.add(new ACardFragment(1, DateUtils.getTimeDate1(-2)));
        fragmentsList.add(new ACardFragment(2, DateUtils.getTimeDate1(-1)));
        fragmentsList.add(new ACardFragment(3, DateUtils.getTimeDate1(0)));
        fragmentsList.add(new ACardFragment(4, DateUtils.getTimeDate1(1)));
        fragmentsList.add(new ACardFragment(5, DateUtils.getTimeDate1(2)));
        fragmentsList.add(new ACardFragment(6, DateUtils.getTimeDate1(3)));
        // The child fragment manager keeps the pages scoped to this fragment.
        adapter = new NoPreloadViewPagerAdapter(getChildFragmentManager(), fragmentsList);
        if (mViewpage != null) {
            mViewpage.setAdapter(adapter);

        }
        // The listener is attached after this call, so selecting today here fires no
        // onPageSelected.
        setTabSelection(3);

        // Swipes and setCurrentItem calls from onClick both end in setTabSelection, which redraws
        // the highlight and sets the pager to the index it already shows.
        mViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });


    }

    /**
     * Builds the drawer: open/close listeners, a width of 90% of the screen, click handlers, and a
     * pager with two new pages. onStart runs it again, so each start installs fresh pages and
     * listeners and returns the drawer to page 0.
     */
    private void initLeft() {


        v4_drawerlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Other components learn of the drawer state only through these "open"/"close"
                // strings.
                EventBus.getDefault().post(new MessageEvent("open"));
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                EventBus.getDefault().post(new MessageEvent("close"));
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        //获取屏幕宽度，然后设置侧滑的宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The drawer panel is sized to 90% of the display width: 1080 px gives 972 px, and the
        // cast truncates any fraction.
        int widthPixels = wm.getDefaultDisplay().getWidth();
        double eleWidth = widthPixels * 0.9;
        ViewGroup.LayoutParams lp = ll_LeftMain.getLayoutParams();
        lp.width = (int) eleWidth;
        ll_LeftMain.setLayoutParams(lp);


        fragmentsList2 = new ArrayList<BaseFragment>();
        tv_jinxingzhong.setOnClickListener(this);
        tv_jieshu.setOnClickListener(this);

        iv_add.setOnClickListener(this);


        fragmentsList2 = new ArrayList<BaseFragment>();
        fragmentsList2.add(new BFragment_a());
        fragmentsList2.add(new BFragment_b());

        // Uses the same child fragment manager as the day pager.
        NoPreloadViewPagerAdapter viewpageadapter = new NoPreloadViewPagerAdapter(getChildFragmentManager(), fragmentsList2);

        if (mmViewpage != null) {
            mmViewpage.setAdapter(viewpageadapter);
        }
        // Selects page 0 before the listener is attached, so no callback fires for it.
        setTabSelectionLeft(0);
        mmViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelectionLeft(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }


    /**
     * Day tabs only move the pager and leave the highlight to onPageSelected; the two drawer
     * titles call setTabSelectionLeft directly, which also moves the drawer pager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jinxingzhong:
                setTabSelectionLeft(0);
                break;
            case R.id.tv_jieshu:
                setTabSelectionLeft(1);
                break;
            case R.id.ll_item1:
                mViewpage.setCurrentItem(0);
                break;
            case R.id.ll_item2:
                mViewpage.setCurrentItem(1);
                break;
            case R.id.ll_item3:
                mViewpage.setCurrentItem(2);
                break;
            case R.id.ll_item4:
                mViewpage.setCurrentItem(3);
                break;
            case R.id.ll_item5:
                mViewpage.setCurrentItem(4);
                break;
            case R.id.ll_item6:
                mViewpage.setCurrentItem(5);
                break;
            case R.id.ll_item7:
                mViewpage.setCurrentItem(6);
                break;
            case R.id.iv_add://添加目标
                // The drawer closes before the target activity starts, so it is not left open on
                // return.
                v4_drawerlayout.closeDrawers();
                startActivity(New_AddTargetActivity.class);
                break;
            case R.id.ll_draw://打开或关闭侧滑栏
                showDrawerLayout();
                break;
        }
    }

    /**
     * Indices outside 0..6 fall to default and change nothing, and the old highlight stays.
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        switch (index) {
            case 0:
                // Clearing first means at most one tab has the today_icon background and black
                // text after any call.
                Clear_state();
                ll_item1.setBackgroundResource(R.drawable.today_icon);
                tv_week1.setTextColor(getResources().getColor(R.color.black));
                mViewpage.setCurrentItem(0);
                break;
            case 1:
                Clear_state();
                ll_item2.setBackgroundResource(R.drawable.today_icon);
                tv_week2.setTextColor(getResources().getColor(R.color.black));
                mViewpage.setCurrentItem(1);
                break;
            case 2:
                Clear_state();
                ll_item3.setBackgroundResource(R.drawable.today_icon);
                tv_week3.setTextColor(getResources().getColor(R.color.black));
                mViewpage.setCurrentItem(2);
                break;
            case 3:
                Clear_state();
                ll_item4.setBackgroundResource(R.drawable.today_icon);
                tv_week4.setTextColor(getResources().getColor(R.color.black));
                mViewpage.setCurrentItem(3);
                break;
            case 4:
                Clear_state();
                ll_item5.setBackgroundResource(R.drawable.today_icon);
                tv_week5.setTextColor(getResources().getColor(R.color.black));
                mViewpage.setCurrentItem(4);
                break;
            case 5:
                Clear_state();
                ll_item6.setBackgroundResource(R.drawable.today_icon);
                tv_week6.setTextColor(getResources().getColor(R.color.black));
                mViewpage.setCurrentItem(5);
                break;
            case 6:
                Clear_state();
                ll_item7.setBackgroundResource(R.drawable.today_icon);
                tv_week7.setTextColor(getResources().getColor(R.color.black));
                mViewpage.setCurrentItem(6);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all seven tabs to no background and fontcolor, then setColor(1) repaints every
     * weekend label pink, today included; setTabSelection then overrides the selected label with
     * black.
     */
    private void Clear_state() {
        ll_item1.setBackgroundResource(0);
        ll_item2.setBackgroundResource(0);
        ll_item3.setBackgroundResource(0);
        ll_item4.setBackgroundResource(0);
        ll_item5.setBackgroundResource(0);
        ll_item6.setBackgroundResource(0);
        ll_item7.setBackgroundResource(0);
        tv_week1.setTextColor(getResources().getColor(R.color.fontcolor));
        tv_week2.setTextColor(getResources().getColor(R.color.fontcolor));
        tv_week3.setTextColor(getResources().getColor(R.color.fontcolor));
        tv_week4.setTextColor(getResources().getColor(R.color.fontcolor));
        tv_week5.setTextColor(getResources().getColor(R.color.fontcolor));
        tv_week6.setTextColor(getResources().getColor(R.color.fontcolor));
        tv_week7.setTextColor(getResources().getColor(R.color.fontcolor));
        setColor(1);
    }


    /**
     * Emphasises the chosen drawer title (bold, size 20) and shows its marker; the other title
     * stays at normal, 16, with its marker gone. Indices other than 0 and 1 change nothing.
     */
    public void setTabSelectionLeft(int index) {
        // 每次选中之前先清除掉上次的选中状态
        switch (index) {
            case 0:
                Clear_stateLeft();
                tv_jinxingzhong.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_jinxingzhong.setTextSize(20);
                Loading.setVisibility(View.VISIBLE);
                mmViewpage.setCurrentItem(0);
                break;
            case 1:
                Clear_stateLeft();
                tv_jieshu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_jieshu.setTextSize(20);
                Over.setVisibility(View.VISIBLE);
                mmViewpage.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sizes 16 and 20 go through setTextSize(float), which uses sp.
     */
    private void Clear_stateLeft() {
        tv_jinxingzhong.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_jieshu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_jinxingzhong.setTextSize(16);
        tv_jieshu.setTextSize(16);
        Loading.setVisibility(View.GONE);
        Over.setVisibility(View.GONE);
    }


    /**
     * 打开或关闭侧滑栏
     */
    private void showDrawerLayout() {
        // "open" is posted before the check, so it goes out whether the drawer is about to open or
        // close; the listener from initLeft then posts "open" or "close" again once the change
        // completes.
        EventBus.getDefault().post(new MessageEvent("open"));
        if (!v4_drawerlayout.isDrawerOpen(Gravity.LEFT)) {
            v4_drawerlayout.openDrawer(Gravity.LEFT);
        } else {
            v4_drawerlayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * MAIN mode delivers on the UI thread, as closeDrawers needs; messages other than
     * "fragemntClose" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("fragemntClose")) {
            v4_drawerlayout.closeDrawers();
        }

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        initLeft();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The static field is cleared only if it still points at this instance, so a newer
        // instance that ran initData later keeps its entry.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (aFragment == this) aFragment = null;
    }
}
