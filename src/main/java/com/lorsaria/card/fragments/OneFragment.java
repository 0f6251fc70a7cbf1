/*
 * Shows one group of clock-in targets as a two-column grid and lets the user clock in by tapping a
 * card. The group index and date come from the argument bundle and are read in initData.
 * http_getdata posts an index request and takes the group at that index from the reply. An empty
 * group shows the ll_title placeholder; otherwise the shared list is filled and bind_List rebuilds
 * the grid. Tapping a card calls http_clock, which opens Card_Activity for that target on a 200
 * reply, and a static field exposes the latest instance so other screens can call Refresh_data.
 */
package com.lorsaria.card.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Adapter.recycler.holder.ViewHolder;
import com.always.library.Adapter.recycler.CommonAdapter;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bumptech.glide.Glide;
import com.lorsaria.card.R;
import com.lorsaria.card.activitys.Card_Activity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Clock;
import com.lorsaria.card.request.Clock_request;
import com.lorsaria.card.request.Index;
import com.lorsaria.card.request.Index_Request;
import com.lorsaria.card.result.Index_result;
import com.lorsaria.card.result.Result_Login;
import com.lorsaria.card.utils.MySpacesItemDecoration;
import com.lorsaria.card.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

public class OneFragment extends BaseFragment {
    /**
     * Latest initialised instance, set in initData and cleared in onDestroy only while it still
     * points at this object, so destroying an older instance never clears a newer one.
     */
    public static OneFragment oneFragment;
    /**
     * Stays null until the first non-empty reply reaches bind_List; onResume relies on that to
     * refetch only once a grid has been shown.
     */
    private com.always.library.Adapter.recycler.RecyclerAdapter<Index_result.DataBean.ClockTargetListBeanX.ClockTargetListBean> adapter;
    private int pageSize = 0;
    /**
     * Backing data for the grid, refilled from the selected group on each successful load and then
     * copied into the adapter.
     */
    private List<Index_result.DataBean.ClockTargetListBeanX.ClockTargetListBean> list;
    private MySpacesItemDecoration itemDecoration;
    private LRecyclerView pull_recyclerview;
    private LinearLayout ll_title;
/**
 * Index into the reply's outer clockTargetList that picks which group this page shows; read from
 * the "position" argument.
 */
private int mpostion=0;
/**
 * Date string sent with every clock-in request; read from the "date" argument.
 */
private String mdate;
    public OneFragment() {
    }
    @SuppressLint("ValidFragment")
    public OneFragment(int mpostion,String mdate) {
        //分组和日期放进参数，系统重建时随参数恢复
        Bundle bundle = new Bundle();
        bundle.putInt("position", mpostion);
        bundle.putString("date", mdate);
        setArguments(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_acard;
    }

    @Override
    protected void setData() {
        http_getdata();

    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    protected void initData() {
        oneFragment = this;
        // Both values are read from the bundle rather than kept from the constructor, so an
        // instance rebuilt through the empty constructor still gets them; getArguments() must be
        // non-null here.
        mpostion = getArguments().getInt("position");
        mdate = getArguments().getString("date");
        list=new ArrayList<>();
        // Created once so bind_List can remove and re-add this same object on every rebuild.
        itemDecoration = new MySpacesItemDecoration(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {

    }

    /**
     * Sends version, channel id and the cached "userid" value as fastjson JSON to the index
     * endpoint. Only the group at mpostion in data.clockTargetList is used, so mpostion must be a
     * valid index into that list.
     */
    private void http_getdata() {
        Index request = new Index();
        Index_Request request1 = new Index_Request();
        request.setVersion(TheNote.Version);
        request1.setUserId(TheUtils.getHuanCun(getContext(), "userid"));
        request1.setChannelid(TheNote.Channelid);
        request.setParam(request1);
        String jsonrequest = com.alibaba.fastjson.JSON.toJSONString(request);
        new com.always.library.Adapter.HttpHelper().post(TheNote.index, jsonrequest, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                // On a network error only the loading overlay is hidden; the grid and placeholder
                // keep their current state.
                hideLoadingLayout();
            }

            @Override
            public void onSuccess(String data) {
                Index_result result = com.alibaba.fastjson.JSON.parseObject(data,Index_result.class);
                if (result.getCode()==200){
                    // An empty group shows the placeholder and hides the grid without calling
                    // bind_List, so any adapter from an earlier load is kept.
                    if (result.getData().getClockTargetList().get(mpostion).getClockTargetList().size()<=0){
                        ll_title.setVisibility(View.VISIBLE);
                        pull_recyclerview.setVisibility(View.GONE);
                    }else {
                        ll_title.setVisibility(View.GONE);
                        pull_recyclerview.setVisibility(View.VISIBLE);
                        // Clearing first stops repeated loads from stacking items, e.g. two loads
                        // of a 4-item group still leave 4 items, not 8.
                        list.clear();
                        list.addAll(result.getData().getClockTargetList().get(mpostion).getClockTargetList());
                        bind_List();
                    }


                    hideLoadingLayout();
                }else {
                    // Any code other than 200 shows the server message as a toast and leaves the
                    // views as they were.
                    Toast.makeText(getContext(),result.getMsg(),Toast.LENGTH_SHORT).show();
                    hideLoadingLayout();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, before any grid exists, and reloads on later resumes such as
        // returning from Card_Activity.
        if (adapter!=null){
            http_getdata();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (oneFragment == this) oneFragment = null;
    }

    /**
     * Shows the grid and hides the placeholder before refetching; the reply then sets both
     * visibilities again.
     */
    public void   Refresh_data(){
        com.always.library.utils.Logger.d("",""+mpostion);
        ll_title.setVisibility(View.GONE);

        pull_recyclerview.setVisibility(View.VISIBLE);
        http_getdata();
    }
    /**
     * Builds a fresh adapter on each call, wraps it in the library's LRecyclerViewAdapter and
     * turns off pull-to-refresh and load-more, so reloading goes only through http_getdata.
     */
    private void bind_List() {
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        pull_recyclerview.setLayoutManager(mLayoutManager);
        adapter = new CommonAdapter<Index_result.DataBean.ClockTargetListBeanX.ClockTargetListBean>(getContext(), R.layout.item_acard) {
            protected void convert(ViewHolder holder, final Index_result.DataBean.ClockTargetListBeanX.ClockTargetListBean model, int position) {

                RelativeLayout ll_item=(RelativeLayout)holder.getConvertView().findViewById(R.id.ll_item);
                TextView tv_title = (TextView) holder.getConvertView().findViewById(R.id.tv_title);
                TextView tv_content = (TextView) holder.getConvertView().findViewById(R.id.tv_content);
                TextView tv_time = (TextView) holder.getConvertView().findViewById(R.id.tv_time);
                tv_title.setText(model.getTitle());
                tv_content.setText(model.getIncentiveWords());
                // Hit days and total days are joined with no separator, e.g. 3 and 21 show as
                // "321".
                tv_time.setText(model.getHasClockDays()+""+model.getTotalClockDays());

                    ImageView img_main_topPic = (ImageView) holder.getConvertView().findViewById(R.id.img_main_topPic);
                // isClock 0 loads the image from BASEURL plus the colour URL, with default_img as
                // placeholder and error image, on a white card with the incentive words. Any other
                // value shows the fixed clocked-in icon on a blue card with the hit-day count as
                // content.
                if (model.getIsClock()==0){

                        Glide.with(mContext).load(TheNote.BASEURL+model.getColoursUrl()).placeholder(R.drawable.default_img).dontAnimate().error(R.drawable.default_img).into(img_main_topPic);
                    tv_title.setTextColor(getResources().getColor(R.color.black1));
                    ll_item.setBackground(getResources().getDrawable(R.drawable.main_white_bg));
                    tv_content.setText(model.getIncentiveWords());
                }else {
                    img_main_topPic.setImageDrawable(getResources().getDrawable(R.drawable.isclock_icon));
                    tv_title.setTextColor(getResources().getColor(R.color.black1));
                    tv_content.setTextColor(getResources().getColor(R.color.black1));
                    ll_item.setBackground(getResources().getDrawable(R.drawable.main_blue_bg));
                    tv_content.setText(""+model.getHasClockDays()+"");
                }


                // Each tap sends its own clock-in request for this card's target id.
                holder.getConvertView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        http_clock(model.getUserTargetId());


                    }
                });
            }

        };
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(adapter);
        pull_recyclerview.setAdapter(mLRecyclerViewAdapter);
        pull_recyclerview.setLoadMoreEnable(false);
        pull_recyclerview.setRefreshEnabled(false);
        // Removing before adding keeps a single copy of the decoration, since bind_List runs on
        // every non-empty load and each added copy would apply its own spacing.
        pull_recyclerview.removeItemDecoration(itemDecoration);
        pull_recyclerview.addItemDecoration(itemDecoration);
        // The adapter was just created, so clear then add simply loads the current list.
        adapter.clear();

        adapter.add(list);
        adapter.notifyDataSetChanged();
    }
    /**
     * Posts a clock-in for one target on mdate, with isReplenish fixed at 0 plus user id, channel
     * and version.
     */
    private  void  http_clock(final int userTargetId){
        final Clock request=new Clock();
        Clock_request request1=new Clock_request();
        request.setVersion(TheNote.Version);
        request1.setChannelid(TheNote.Channelid);
        request1.setUserId(TheUtils.getHuanCun(getContext(), "userid"));
        request1.setDate(mdate);
        request1.setIsReplenish(0);
        request1.setUserTargetId(userTargetId);
        request.setParam(request1);
        String jsonrequest= com.alibaba.fastjson.JSON.toJSONString(request);
        com.always.library.utils.Logger.d("",""+mdate);
        new com.always.library.Adapter.HttpHelper().post(TheNote.clock, jsonrequest, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String msg) {
                // Errors leave the screen unchanged; no loading overlay is touched here.
                super.onError(msg);
            }

            @Override
            public void onSuccess(String data) {
                com.always.library.utils.Logger.d("",""+data);
                Result_Login result = com.alibaba.fastjson.JSON.parseObject(data,Result_Login.class);
                if (result.getCode()==200){
                    Intent intent=new Intent(getContext(),Card_Activity.class);
                    // The id is passed as a String extra, e.g. 57 becomes "57", so the receiver
                    // has to read it as a string.
                    intent.putExtra("userTargetId",""+userTargetId);
                    startActivity(intent);
                }else {

                    Toast.makeText(getContext(),result.getMsg(),Toast.LENGTH_SHORT).show();
                }



            }
        });
    }
}
