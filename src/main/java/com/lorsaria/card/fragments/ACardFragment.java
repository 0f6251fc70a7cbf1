/*
 * A fragment that shows one group of clock-in targets for a given date as a three-column grid and
 * lets the user clock in on a tapped target. Creation stores the group index and date in
 * arguments, initData reads them, and setData, onStart and onResume each fetch the full target
 * list, keep only the group at that index, and bind it. A tap checks the target's time window.
 * Inside the window it clocks in at once. Outside it, the cached makeup-card count decides between
 * a confirm dialog and a "missed" toast. The shared field mBuQianType carries the makeup choice
 * from the tap or dialog into http_clock and its callback. A successful clock-in posts two refresh
 * events and opens Card_Activity.
 */
package com.lorsaria.card.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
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
import com.lorsaria.card.bean.MessageEvent;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Clock;
import com.lorsaria.card.request.Clock_request;
import com.lorsaria.card.request.Index;
import com.lorsaria.card.request.Index_Request;
import com.lorsaria.card.result.Index_result;
import com.lorsaria.card.result.Result_Login;
import com.lorsaria.card.utils.DateUtils;
import com.lorsaria.card.utils.MySpacesItemDecoration;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.views.DeleteDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签卡页面
 */
public class ACardFragment extends BaseFragment {

    private int pageSize=0;
    /**
     * Index into the response's outer clock-target list that selects this fragment's group; read
     * from the "position" argument in initData.
     */
    private int mpostion=0;
    /**
     * http_clock reads this when it builds the request and again when the response arrives, so
     * every path sets it before calling http_clock.
     */
    private int mBuQianType=0;//是否补签 0=否;1=是
    private List<Index_result.DataBean.ClockTargetListBeanX.ClockTargetListBean> list;
    private com.always.library.Adapter.recycler.RecyclerAdapter<Index_result.DataBean.ClockTargetListBeanX.ClockTargetListBean> adapter;
    private MySpacesItemDecoration itemDecoration;
    private LRecyclerView pull_recyclerview;
    private LinearLayout ll_title;
    /**
     * Date string sent unchanged with every clock request; comes from the "date" argument.
     */
    private String mdate;
    /**
     * Points at the most recently initialised instance; onDestroy clears it only if it still
     * points at the instance being destroyed.
     */
    public static ACardFragment aCardFragment;


    /**
     * The system needs a public no-argument constructor to re-create the fragment; the arguments
     * bundle restores position and date.
     */
    public ACardFragment(){
    }

    @SuppressLint("ValidFragment")
    public ACardFragment(int position,String date){
        //分组和日期放进参数，系统重建时随参数恢复
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("date", date);
        setArguments(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_acard;
    }

    @Override
    protected void initData() {
        // initData runs before the first fetch, so mpostion and mdate are ready by the time any
        // request or callback reads them.
        aCardFragment =ACardFragment.this;
        mpostion = getArguments().getInt("position");
        mdate = getArguments().getString("date");
        list=new ArrayList<>();
        // Created once so bind_List can remove and re-add this same instance without stacking
        // spacing on repeated binds.
        itemDecoration=new MySpacesItemDecoration(0);
    }

    @Override
    protected void setData() {
        // Builds nothing directly; the grid is bound only when the fetch returns a non-empty
        // group.
        http_getdata();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
    }

    private void bind_List() {
        pull_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A fresh adapter is created on every bind, and its non-null value is what makes onResume
        // refetch.
        adapter = new CommonAdapter<Index_result.DataBean.ClockTargetListBeanX.ClockTargetListBean>(getContext(), R.layout.item_acard) {

            @Override
            protected void convert(ViewHolder holder, final Index_result.DataBean.ClockTargetListBeanX.ClockTargetListBean clockTargetListBean, int position) {

                RelativeLayout ll_item = (RelativeLayout) holder.getConvertView().findViewById(R.id.ll_item);
                TextView tv_title = (TextView) holder.getConvertView().findViewById(R.id.tv_title);
                TextView tv_content = (TextView) holder.getConvertView().findViewById(R.id.tv_content);
                ImageView img_main_topPic = (ImageView) holder.getConvertView().findViewById(R.id.img_main_topPic);

                tv_title.setText(clockTargetListBean.getTitle());
                // isClock 0 means not yet clocked: the remote image, a white background and the
                // incentive text. Any other value shows a fixed icon, a blue background and the
                // count of clocked days.
                if (clockTargetListBean.getIsClock() == 0) {//未签到

                    // The image URL is TheNote.BASEURL followed by the item's relative
                    // colour-image path. The default image covers both loading and failure.
                    Glide.with(mContext)
                            .load(TheNote.BASEURL + clockTargetListBean.getColoursUrl())
                            .placeholder(R.drawable.default_img)    //加载中显示的图片
                            .dontAnimate() //设置禁止动画
                            .error(R.drawable.default_img)    //加载失败显示的图片
                            .into(img_main_topPic);
                    tv_title.setTextColor(getResources().getColor(R.color.black1));
                    ll_item.setBackground(getResources().getDrawable(R.drawable.main_white_bg));
                    tv_content.setText(clockTargetListBean.getIncentiveWords());
                } else {//已签到
                    img_main_topPic.setImageDrawable(getResources().getDrawable(R.drawable.isclock_icon));
                    tv_title.setTextColor(getResources().getColor(R.color.black1));
                    tv_content.setTextColor(getResources().getColor(R.color.black1));
                    ll_item.setBackground(getResources().getDrawable(R.drawable.main_blue_bg));
                    tv_content.setText("" + clockTargetListBean.getHasClockDays() + "");
                }


                // The listener captures this row's bean, so each tap acts on the target it was
                // bound to.
                holder.getConvertView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        //如果存在时间段
                        //打卡时间范围已经过了
                        //是否是存在补签 如果够 提醒是否使用补签卡               如果不够 提示已过时间未能成功打卡
                        Date d=new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("");
                        try {
                            //判断时间段
                            if (! DateUtils.isEffectiveDate(sdf.parse(sdf.format(d)),sdf.parse(clockTargetListBean.getClockTime().substring(0,5)), sdf.parse(clockTargetListBean.getClockTime().substring(6,11)))){
                            //不在打卡时间段内
                                //判断是否有补签卡
                                if( Integer.parseInt(TheUtils.getHuanCun(getActivity(),"replenishNum"))>0){
                                    Show_dialog(clockTargetListBean.getUserTargetId(),clockTargetListBean.getTitle(),clockTargetListBean.getIncentiveWords());
                                }else{
                                    mBuQianType=0;
                                    // The toast is anchored at the top with a y-offset of half the
                                    // screen height, so it lands mid-screen; on a 1920-pixel
                                    // display the offset is 960.
                                    int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                                    Toast toast = Toast.makeText(getActivity(), "已错过打卡时间", Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.TOP, 0, height / 2);
                                    toast.show();
                                }

                            }else{//在打卡时间段内
                                // An in-window clock-in is never a makeup, so the flag is reset
                                // before the request reads it.
                                mBuQianType=0;
                                http_clock(clockTargetListBean.getUserTargetId(),clockTargetListBean.getTitle(),clockTargetListBean.getIncentiveWords());
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        //包装加载更多
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(adapter);

        // The list is wrapped because LRecyclerView takes the library's wrapper adapter; paging
        // and pull-to-refresh are switched off, since one fetch returns the whole group.
        pull_recyclerview.setAdapter(mLRecyclerViewAdapter);
        pull_recyclerview.setLoadMoreEnable(false);
        pull_recyclerview.setRefreshEnabled(false);
        pull_recyclerview.removeItemDecoration(itemDecoration);
        pull_recyclerview.addItemDecoration(itemDecoration);
        // Clearing before adding makes the adapter hold exactly the current list with no
        // duplicates from earlier fetches.
        adapter.clear();
        adapter.add(list);
        adapter.notifyDataSetChanged();

    }


    /**
     * Asks whether to spend a makeup card. Only the confirm button sends a request; cancel just
     * resets the flag and closes the dialog.
     */
    private void Show_dialog(final int targetId, final String mTitle, final String mDetail) {
        String mMsg="";
        // The message starts with the cached card count, e.g. a count of 2 gives "2张补签卡，是否使用？".
        mMsg += ""+ TheUtils.getHuanCun(getActivity(), "replenishNum")+"张补签卡，是否使用？";
        final DeleteDialog dialog =new DeleteDialog(getActivity(),mMsg);
        dialog.show();
        dialog.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuQianType=0;
                dialog.dismiss();
            }
        });

        dialog.setOnRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set to 1 before http_clock so the request is marked as a makeup and
                // the success callback knows to decrement the count.
                mBuQianType=1;
                dialog.dismiss();
                    //http请求 当存在时间段 显示弹窗。如果点击确定，说明时请求补签卡
                    http_clock(targetId,mTitle,mDetail);

            }
        });
    }


    /**
     * Wraps a Clock_request (channel, cached user id, mdate, makeup flag, target id) in a
     * versioned Clock envelope, serialises it with fastjson and posts it to TheNote.clock.
     */
    private void http_clock(final int userTargetId,final String mTitle,final String mDetail){
        Clock clock=new Clock();
        Clock_request clock_request=new Clock_request();
        clock.setVersion(TheNote.Version);
        clock_request.setChannelid(TheNote.Channelid);
        clock_request.setUserId(TheUtils.getHuanCun(getContext(),"userid"));
        clock_request.setDate(mdate);
        clock_request.setIsReplenish(mBuQianType);
        clock_request.setUserTargetId(userTargetId);

        clock.setParam(clock_request);
        String json = com.alibaba.fastjson.JSON.toJSONString(clock);
        com.always.library.utils.Logger.d("","" + mdate);

        com.always.library.Adapter.HttpHelper httpClient = new com.always.library.Adapter.HttpHelper();
        httpClient.post(TheNote.clock, json, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(final String message) {
                com.always.library.utils.Logger.d("","" + message);
                // The reply is parsed with Result_Login only for its code and message; code 200
                // counts as success.
                Result_Login result_login = com.alibaba.fastjson.JSON.parseObject(message, Result_Login.class);
                if (result_login.getCode()==200){
                    //打卡成功
                    //补签卡-1
                    if(mBuQianType==1){
                        // The flag is read when the response arrives, not when the request was
                        // sent. The decrement rewrites the cached string, e.g. "3" becomes "2".
                        TheUtils.huanCun(getActivity(),String.valueOf(Integer.parseInt(TheUtils.getHuanCun(getActivity(),"replenishNum"))-1),"replenishNum");
                    }
                    //刷新左边的数字
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("shuaxinLeftOne"));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("shuaxinLeftTwo"));
                    //跳转打卡页面
                    Intent intent = new Intent(getContext(), Card_Activity.class);
                    // userTargetId is passed as a string extra, not an int, alongside the title
                    // and incentive text.
                    intent.putExtra("userTargetId",""+ userTargetId);
                    intent.putExtra("mTvTitle",mTitle);
                    intent.putExtra("mTvDetail",mDetail);
                    startActivity(intent);

                }else{
                    int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                    Toast toast = Toast.makeText(getActivity(), result_login.getMsg(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, height / 2);
                    toast.show();
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }



    //获取当前分组的打卡目标列表
    private void http_getdata() {
        // Sends the cached user id and channel in a versioned Index envelope to TheNote.index; the
        // reply holds every group, and mpostion picks this fragment's group.
        Index index = new Index();
        Index_Request index_request = new Index_Request();
        index.setVersion(TheNote.Version);
        index_request.setUserId(TheUtils.getHuanCun(getContext(),"userid"));
        index_request.setChannelid(TheNote.Channelid);
        index.setParam(index_request);
        String json = com.alibaba.fastjson.JSON.toJSONString(index);
        com.always.library.Adapter.HttpHelper httpClient = new com.always.library.Adapter.HttpHelper();
        httpClient.post(TheNote.index, json, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(final String message) {
                Index_result index_result = com.alibaba.fastjson.JSON.parseObject(message, Index_result.class);
                if (index_result.getCode() == 200) {
                    // get(mpostion) assumes the response has at least mpostion+1 groups. An empty
                    // group shows the ll_title view and hides the grid instead of binding.
                    if (index_result.getData().getClockTargetList().get(mpostion).getClockTargetList().size() > 0) {
                        ll_title.setVisibility(View.GONE);
                        pull_recyclerview.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(index_result.getData().getClockTargetList().get(mpostion).getClockTargetList());
                        bind_List();
                    } else {
                        ll_title.setVisibility(View.VISIBLE);
                        pull_recyclerview.setVisibility(View.GONE);
                    }
                    // The loading layout is hidden on success, on a non-200 code and on a network
                    // error, so it never stays up after a reply or failure.
                    hideLoadingLayout();
                } else {
                    Toast.makeText(getContext(), index_result.getMsg(), Toast.LENGTH_SHORT).show();
                    hideLoadingLayout();
                }

            }
            @Override
            public void onError(String message) {
                super.onError(message);
                hideLoadingLayout();
            }
        });

    }

    @Override
    public View getScrollableView() {
        return null;
    }


    /**
     * Refetches on resume only after a first bind has created the adapter; onStart fetches
     * regardless.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter!=null){
            http_getdata();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        http_getdata();
    }

    /**
     * Public entry point that reloads this group's targets.
     */
    public void Refresh_data() {
        com.always.library.utils.Logger.d("","" + mpostion);
        http_getdata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aCardFragment == this) aCardFragment = null;
    }
}
