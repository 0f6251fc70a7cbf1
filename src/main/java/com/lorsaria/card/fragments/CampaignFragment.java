/*
 * Fetches the campaign list and the banner entries in one request, shows the campaigns as a
 * vertical list and the banners as an auto-rotating carousel, and opens a screen when either is
 * tapped. setData puts the adapter on the still-empty dataBean list, installs the refresh listener
 * and calls GetData once. When the reply has code 200, GetData replaces dataBean and
 * bannerListBeen, rebuilds the carousel through InitBanner and hands the new list to the adapter.
 * The carousel's autoplay starts in onResume and is paused in onPause.
 */
package com.lorsaria.card.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorsaria.card.R;
import com.lorsaria.card.activitys.Banner_Detail_Activity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.activitys.Detail_Activity;
import com.lorsaria.card.activitys.RankActivity;
import com.lorsaria.card.adapter.CampaignAdapter;
import com.lorsaria.card.bean.CampaignEntity;
import com.lorsaria.card.enums.TabbarEnum;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.RecyclerItemDecoration;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.utils.UIHelper;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.HolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.always.library.Adapter.HttpClient;
import com.always.library.image.ImageTransform;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignFragment extends BaseFragment {


    private ImageView img_rank;
    private MZBannerView banner;
    private RecyclerView mRecyclerView;
    private CampaignAdapter mCampaignAdapter;
    /**
     * Rows shown by the adapter; GetData swaps this reference for the reply's list and passes the
     * same list to the adapter, so the item click handler indexes the list that is on screen.
     */
    private List<CampaignEntity.DataBean.ActivityListBean> dataBean = new ArrayList<>();
    private SmartRefreshLayout smart;
    /**
     * Banner entries, kept in the same order as the image URLs that InitBanner builds, so a
     * carousel page position indexes both.
     */
    private List<CampaignEntity.DataBean.ActivityBannerListBean> bannerListBeen = new ArrayList<>();
    private List<String> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_campaign;
    }

    @Override
    protected void initData() {
        // The rank image opens the ranking screen; this is the only click handling set up in
        // initData.
        img_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), RankActivity.class));

            }
        });

    }

    @Override
    protected void processLogic() {

    }


    @Override
    protected void setData() {
        // Pull-to-refresh is switched off, so the listener installed by SmartLinster below stays
        // inactive unless refresh is enabled again.
        smart.setEnableRefresh(false);
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(30, 1));
        mRecyclerView.setHasFixedSize(true);
        // The adapter is created over the empty dataBean list, so the list shows nothing until the
        // first successful reply.
        mCampaignAdapter = new CampaignAdapter(R.layout.item_campaign_layout, dataBean);
        mRecyclerView.setAdapter(mCampaignAdapter);
        SmartLinster(smart);
        // The first load passes null, so neither callback tries to finish a refresh.
        GetData(null);

    }


    /*
    *获取数据
    * */
    private void GetData(final SmartRefreshLayout refreshLayout) {
        // The loading dialog opened here is hidden on every exit path of both callbacks: error,
        // non-200 code and success.
        UIHelper.showDialogForLoading(getActivity(), "加载中...");
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", TheUtils.getHuanCun(getActivity(), "userid"));
        param.put("channelid", TheNote.Channelid);
        // The body is {"version": ..., "param": {"userId": ..., "channelid": ...}}, with the user
        // id read from the cache under "userid".
        map.put("version", TheNote.Version);
        map.put("param", param);
        String jsonString = JSON.toJSONString(map);
        new HttpClient().request(TheNote.activity, jsonString, new HttpClient.Callback() {
            @Override
            public void onError(String e) {
                super.onError(e);
                UIHelper.hideDialogForLoading();
                // A failed request ends a pending pull-to-refresh as unsuccessful, and the list
                // keeps its old rows.
                if (refreshLayout != null) refreshLayout.finishRefresh(false);
            }

            @Override
            public void onSuccess(String obj) {
                System.out.println("活动====" + obj);
                CampaignEntity orderEntity = JSON.parseObject(obj, CampaignEntity.class);
                // Any code other than 200 leaves the current list and banner untouched.
                if (orderEntity.getCode() != 200) {
                    UIHelper.hideDialogForLoading();
                    if (refreshLayout != null) refreshLayout.finishRefresh(false);
                    return;
                }
                dataBean.clear();
                // The old list, which the adapter was showing, is emptied first, and then the
                // field is pointed at the reply's list.
                dataBean = orderEntity.getData().getActivityList();
                bannerListBeen = orderEntity.getData().getActivityBannerList();
                //初始化banner
                InitBanner();
                mCampaignAdapter.setNewData(dataBean);
                mCampaignAdapter.notifyDataSetChanged();
                // The click listener is set again on each successful load, after the adapter has
                // the new list.
                AddAdapterClick(mCampaignAdapter);
                UIHelper.hideDialogForLoading();
                if (refreshLayout != null) refreshLayout.finishRefresh(true);
            }
        });
    }

    /*
    * 初始化banner
    * */
    private void InitBanner() {
        List<String> mDataList = new ArrayList<>();
        for (int i = 0; i < bannerListBeen.size(); i++) {
            // Each page URL is TheNote.BASEURL followed by the entry's cover path, so a cover of
            // "a.jpg" gives BASEURL + "a.jpg".
            mDataList.add(TheNote.BASEURL + bannerListBeen.get(i).getCover());
        }
        /*设置banner的点击事件**/
        banner.setDelayedTime(2000);
        banner.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The banner type picks the action: 0 opens Detail_Activity with the target id as
                // a string, 2 opens Banner_Detail_Activity with the value of getActivityAward
                // under "url", and 1 switches the main tab. Any other type does nothing.
                Intent intent = null;
                if (bannerListBeen.get(position).getType() == 0) {
                    intent = new Intent(getContext(), Detail_Activity.class);
                    intent.putExtra("targetId", String.valueOf(bannerListBeen.get(position).getTargetId()));
                } else if (bannerListBeen.get(position).getType() == 2) {
                    intent = new Intent(getActivity(), Banner_Detail_Activity.class);
                    Bundle b = new Bundle();
                    b.putString("url", bannerListBeen.get(position).getActivityAward());
                    intent.putExtras(b);
                } else if (bannerListBeen.get(position).getType() == 1) {
                    // Type 1 goes through the static MainActivity.mainActivity reference, so it
                    // needs that activity to be set. It returns early because no screen is
                    // started.
                    MainActivity.mainActivity.setTabSelection(TabbarEnum.MUBIAO);
                    return;
                }
                // Types other than 0, 1 and 2 leave intent null, and the tap is ignored.
                if (intent == null) return;
                startActivity(intent);

            }
        });
        /*设置轮播**/
        banner.setPages(mDataList, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        /*图片轮播开始**/
        banner.start();
    }

    /*
    * 适配器点击事件
    * */
    private void AddAdapterClick(CampaignAdapter campaignAdapter) {
        campaignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped position i indexes dataBean, and that row's target id is passed to
                // the detail screen as a string.
                Intent intent = new Intent(getContext(), Detail_Activity.class);
                intent.putExtra("targetId", String.valueOf(dataBean.get(i).getTargetId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    // 刷新
    private void SmartLinster(final SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Passing the layout lets the callbacks finish the refresh animation with the
                // right result.
                GetData(refreshLayout);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * banner轮播
     *
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(context).load(data).transform(new ImageTransform(context,0)).placeholder(R.mipmap.default_img_datu).into(mImageView);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        banner.pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Focus is requested on every visibility change, both when the fragment is hidden and when
        // it is shown.
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
    }
}
