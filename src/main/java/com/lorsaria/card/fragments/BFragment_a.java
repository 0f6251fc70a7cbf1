/*
 * Shows the user's in-progress targets as a one-column card list loaded from the server. initData
 * registers for EventBus, reads the cached user id, publishes this instance through the static
 * handle and calls gethttp_data; later reloads come from a "shuaxinLeftOne" event or refreshe.
 * gethttp_data posts the request. On a 200 reply it either shows the empty-state banner, or copies
 * the targets into list and calls bind_List, which builds a fresh adapter over that list.
 * BaseFragment fills the view fields by matching their names to ids before initData runs, so a
 * field whose name has no id in the layout stays unset.
 */
package com.lorsaria.card.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Adapter.recycler.holder.ViewHolder;
import com.always.library.Adapter.recycler.CommonAdapter;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.bumptech.glide.Glide;
import com.lorsaria.card.R;
import com.lorsaria.card.activitys.Card_details_Activity;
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

/**
 * 进行中
 */
public class BFragment_a extends BaseFragment {
    /**
     * Static handle set in initData so other classes can reach this fragment for a refresh; it is
     * overwritten by each new instance and cleared when that instance is destroyed.
     */
    public static BFragment_a bFragment_a;
    /**
     * Inner adapter, replaced by a new instance on each bind_List call.
     */
    private com.always.library.Adapter.recycler.RecyclerAdapter<UserTargetEntity.DataBean.InTargetListBean> adapter;
    private LRecyclerView pull_recyclerview;
    private String userid;
    private MySpacesItemDecoration itemDecoration;
    /**
     * Backing list of in-progress targets, cleared and refilled on each successful reply before
     * bind_List reads it.
     */
    private List<UserTargetEntity.DataBean.InTargetListBean> list;
    /**
     * ll_title and tv_title form the empty-state banner shown when the reply holds no in-progress
     * targets.
     */
    private LinearLayout ll_title;
    private TextView tv_title;

    @Override
    protected int getContentView() {
        return R.layout.fragment_b_a;
    }

    @Override
    protected void initData() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        list = new ArrayList<>();
        // User id is read once from the cache and sent with every request this instance makes, so
        // later cache changes are not seen here.
        userid = TheUtils.getHuanCun(getContext(), "userid");
        itemDecoration = new MySpacesItemDecoration(0);
        bFragment_a = this;
        gethttp_data();
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void processLogic() {
        com.always.library.utils.Logger.d("ggg", "processLogic");
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    private void bind_List() {
        // A new one-column grid layout manager is set each time the list is rebound.
        pull_recyclerview.setLayoutManager(new XGridLayoutManager(getContext(), 1));
        try {

            adapter = new CommonAdapter<UserTargetEntity.DataBean.InTargetListBean>(getContext(), R.layout.item_b_jingxingzhong) {


                @Override
                protected void convert(ViewHolder holder, final UserTargetEntity.DataBean.InTargetListBean inTargetListBean, int position) {
                    // This local shadows the empty-state field; it is final so the click listener
                    // can read the title back from the row's own view.
                    final TextView tv_title = holder.getConvertView().findViewById(R.id.tv_title);

                    tv_title.setText(inTargetListBean.getTitle());
                    // Progress line is built from the target total and the days clocked so far,
                    // e.g. total 21 with 5 done gives 目标打卡21天,已坚持5天.
                    holder.setText(R.id.tv_content, "目标打卡" + inTargetListBean.getTotalClockDays() + "天,已坚持" + inTargetListBean.getHasClockDays() + "天");
                    holder.setText(R.id.tv_disClockDays, inTargetListBean.getDisClockDays() + "天");
                    // The server sends a relative image path, which is appended to
                    // TheNote.BASEURL; the default image serves as both placeholder and error
                    // image.
                    Glide.with(mContext).load(TheNote.BASEURL + inTargetListBean.getColoursUrl()).placeholder(R.drawable.default_img).dontAnimate().error(R.drawable.default_img).into((ImageView) holder.getConvertView().findViewById(R.id.img_left));
                    CardView ll_item = holder.getConvertView().findViewById(R.id.ll_item);
                    // Card colour comes from the server string; Color.parseColor throws
                    // IllegalArgumentException for a value it cannot parse.
                    ll_item.setCardBackgroundColor(Color.parseColor(inTargetListBean.getColorValue()));
                    holder.getConvertView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), Card_details_Activity.class);
                            // The title is taken from the row's view and passed to the details
                            // screen along with the target id, which is turned into a String by
                            // concatenation.
                            intent.putExtra("activity_name", tv_title.getText());
                            intent.putExtra("userTargetId", inTargetListBean.getUserTargetId() + "");
                            startActivity(intent);
                        }
                    });


                }
            };
            // The list is wrapped in LRecyclerViewAdapter with pull-to-refresh and load-more off,
            // so reloads only come through the event or refreshe.
            com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter aa = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(adapter);
            pull_recyclerview.setAdapter(aa);
            pull_recyclerview.setLoadMoreEnable(false);
            pull_recyclerview.setRefreshEnabled(false);
            // The adapter is cleared and then given the whole backing list, so it holds exactly
            // the latest reply.
            adapter.clear();
            adapter.add(list);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Exceptions are caught and dropped; nothing is shown or logged.
            e.getMessage();

        }


    }

    private void gethttp_data() {
        // The loading overlay covers the screen until a reply or an error arrives.
        showLoadingLayout();

        // Request body is an Index carrying the app version and wrapping an Index_Request of user
        // id and channel, serialized with fastjson.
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
                com.always.library.utils.Logger.d("ggg", "目标列表===" + str);
                UserTargetEntity target = com.alibaba.fastjson.JSON.parseObject(str, UserTargetEntity.class);
                // Only code 200 counts as success; any other code leaves list and adapter
                // untouched.
                if (target.getCode() == 200) {
                    //正常返回
                    if (target.getData().getInTargetList().size() <= 0) {
                        ll_title.setVisibility(View.VISIBLE);
                        tv_title.setText("暂无目标 请点击右上角添加");
                        pull_recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_title.setVisibility(View.GONE);
                        pull_recyclerview.setVisibility(View.VISIBLE);
                        // list is refilled in place and then rebound, because bind_List reads this
                        // field.
                        list.clear();
                        list.addAll(target.getData().getInTargetList());
                        bind_List();
                    }
                    hideLoadingLayout();
                } else {
                    // A non-200 reply shows the server message only when it is non-empty.
                    if (!TextUtils.isEmpty(target.getMsg())) {
                        Toast.makeText(getContext(), target.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs on every success path, so a non-200 reply also clears the overlay; on
                // a 200 reply it repeats the call above.
                hideLoadingLayout();
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initData.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // The handle is cleared only while it still points here, so destroying an older instance
        // does not wipe a newer one's handle.
        if (bFragment_a == this) bFragment_a = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.always.library.utils.Logger.d("ggg", "onResume");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only this tab's message triggers a reload, and it is delivered on the main thread; other
        // MessageEvents are ignored.
        if (messageEvent.getMessage().equals("shuaxinLeftOne")) {
            gethttp_data();
        }

    }

    /**
     * The null check only protects against a fragment that never ran initData or was destroyed; the
     * request still uses this instance's fields.
     */
    public void refreshe() {
        if (bFragment_a != null) {
            gethttp_data();
        }
    }
}
