/*
 * Shows the user's finished targets as a one-column list of outlined cards. It uses the same
 * request and reply type as the in-progress tab but reads the over-target list. initData registers
 * for EventBus, reads the cached user id and sets the static handle; the first request is sent
 * from setData, which BaseFragment calls right after initData. A 200 reply either shows the empty
 * banner, or copies the targets into list and rebuilds the adapter in bind_List. A
 * "shuaxinLeftTwo" event or refreshe sends the request again. No loading overlay is shown before
 * the request, though both callbacks still hide it.
 */
package com.lorsaria.card.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Adapter.recycler.holder.ViewHolder;
import com.always.library.Adapter.recycler.CommonAdapter;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.bumptech.glide.Glide;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.MessageEvent;
import com.lorsaria.card.bean.UserTargetEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Index;
import com.lorsaria.card.request.Index_Request;
import com.lorsaria.card.utils.MySpacesItemDecoration;
import com.lorsaria.card.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

//已完赛

public class BFragment_b extends BaseFragment {
    /**
     * Static handle to the latest instance, set in initData and cleared when it is destroyed.
     */
    public static BFragment_b bFragment_b;
    private int pageSize = 0;
    /**
     * Rebuilt over the list field on every bind_List call.
     */
    private com.always.library.Adapter.recycler.RecyclerAdapter<UserTargetEntity.DataBean.OverTargetListBean> adapter;
    private LRecyclerView pull_recyclerview;
    /**
     * Empty-state banner, filled in by BaseFragment's name-based binding.
     */
    private LinearLayout ll_title;
    private String userid;
    private MySpacesItemDecoration itemDecoration;
    /**
     * Backing list of finished targets, cleared and refilled on each successful reply.
     */
    private List<UserTargetEntity.DataBean.OverTargetListBean> list;

    @Override
    protected int getContentView() {
        return R.layout.fragment_b_a;
    }

    @Override
    protected void initData() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        list = new ArrayList<>();
        // User id is read once from the cache and sent with every request from this instance.
        userid = TheUtils.getHuanCun(getContext(), "userid");
        itemDecoration = new MySpacesItemDecoration(0);
        bFragment_b = this;
    }

    @Override
    protected void setData() {
        // setData runs after initData, so userid and list are ready when the request is built.
        gethttp_data();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    private void bind_List() {

        // A new one-column layout manager is set on each rebind.
        pull_recyclerview.setLayoutManager(new XGridLayoutManager(getContext(), 1));

        adapter = new CommonAdapter<UserTargetEntity.DataBean.OverTargetListBean>(getContext(), R.layout.item_b_end) {


            @Override
            protected void convert(ViewHolder holder, UserTargetEntity.DataBean.OverTargetListBean overTargetListBean, int position) {
                TextView tv_title = holder.getConvertView().findViewById(R.id.tv_title);

                tv_title.setText(overTargetListBean.getTitle());
                // Same progress text as the in-progress tab, e.g. total 30 with 30 done gives
                // 目标打卡30天,已坚持30天.
                holder.setText(R.id.tv_content, "目标打卡" + overTargetListBean.getTotalClockDays() + "天," + "已坚持" + overTargetListBean.getHasClockDays() + "天");
                // The relative image path is joined to TheNote.BASEURL, with the default image
                // used as both placeholder and error image.
                Glide.with(mContext).load(TheNote.BASEURL + overTargetListBean.getColoursUrl()).placeholder(R.drawable.default_img).dontAnimate().error(R.drawable.default_img).into((ImageView) holder.getConvertView().findViewById(R.id.img_left));
                // Exact equality picks the icon: total 21 with 21 done gets custom_over_icon, and
                // total 21 with 18 done gets custom_over_icon2.
                if (overTargetListBean.getTotalClockDays() == overTargetListBean.getHasClockDays()) {
                    //刚好完成
                    holder.setImageResource(R.id.img_right, R.drawable.custom_over_icon);
                } else {
                    //未完成
                    holder.setImageResource(R.id.img_right, R.drawable.custom_over_icon2);
                }

                RelativeLayout ll_item = holder.getConvertView().findViewById(R.id.ll_item);
                // mutate gives each row its own drawable state so that setting the stroke colour
                // changes only this row and not a shared background.
                ll_item.setBackground(getResources().getDrawable(R.drawable.cardview_bg).mutate());
                // This cast holds only while cardview_bg inflates to a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) ll_item.getBackground();
                // The outline is 2 px wide in the target's colour; Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                drawable.setStroke(2, Color.parseColor(overTargetListBean.getColorValue()));
            }
        };
        // Refresh and load-more are disabled, so new data arrives only through gethttp_data.
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter aa = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(adapter);
        pull_recyclerview.setAdapter(aa);
        pull_recyclerview.setLoadMoreEnable(false);
        pull_recyclerview.setRefreshEnabled(false);
        // The adapter is emptied and given the whole list, so it mirrors the latest reply.
        adapter.clear();
        adapter.add(list);
        adapter.notifyDataSetChanged();

    }


    private void gethttp_data() {
        // Body matches the in-progress tab: version plus user id and channel, serialized with
        // fastjson.
        Index index = new Index();
        Index_Request request = new Index_Request();
        index.setVersion(TheNote.Version);
        request.setUserId(userid);
        request.setChannelid(TheNote.Channelid);
        index.setParam(request);
        String json = com.alibaba.fastjson.JSON.toJSONString(index);
        com.always.library.Adapter.HttpHelper okHttpUtil = new com.always.library.Adapter.HttpHelper();
        okHttpUtil.post(TheNote.user_target, json, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String e) {
                super.onError(e);
                hideLoadingLayout();
            }

            @Override
            public void onSuccess(String str) {
                UserTargetEntity target = com.alibaba.fastjson.JSON.parseObject(str, UserTargetEntity.class);
                // Unlike the in-progress tab, an error code toasts even an empty message.
                if (target.getCode() == 200) {
                    //正常返回
                    if (target.getData().getOverTargetList().size() <= 0) {
                        // An empty finished list shows the banner and hides the recycler; earlier
                        // rows stay in the hidden adapter.
                        ll_title.setVisibility(View.VISIBLE);
                        pull_recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_title.setVisibility(View.GONE);

                        pull_recyclerview.setVisibility(View.VISIBLE);
                        // list is refilled in place, then bind_List builds a new adapter from it.
                        list.clear();
                        list.addAll(target.getData().getOverTargetList());
                        bind_List();
                    }
                    hideLoadingLayout();
                } else {
                    Toast.makeText(getContext(), target.getMsg(), Toast.LENGTH_SHORT).show();
                    hideLoadingLayout();
                }
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // The handle is cleared only while it still names this instance, so a newer fragment keeps
        // its handle.
        if (bFragment_b == this) bFragment_b = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only this tab's message triggers a reload.
        if (messageEvent.getMessage().equals("shuaxinLeftTwo")) {
            gethttp_data();
        }
    }

    //提供外部刷新的接口
    public void refreshe() {
        // Sends the request at once, with no check on the static handle.
        gethttp_data();
    }
}
