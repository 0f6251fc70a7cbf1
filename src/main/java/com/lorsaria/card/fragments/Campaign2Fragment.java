/*
 * Shows a dated header and a one-column list of campaign entries loaded from the server, opening a
 * detail screen for a tapped entry and a ranking screen from the right-hand icon. setData builds
 * the weekday and date header, calls GetData and registers the fragment as the icon's click
 * listener. GetData posts the cached user id with the channel id; on a 200 response it replaces
 * dataBean, builds a new adapter over that list and wires item clicks that index back into
 * dataBean. The loading layout shown at the start of GetData is hidden on error, on a non-200 code
 * and after success.
 */
package com.lorsaria.card.fragments;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsaria.card.R;
import com.lorsaria.card.activitys.Detail_Activity;
import com.lorsaria.card.activitys.NewRankActivity;
import com.lorsaria.card.adapter.CampaignAdapter;
import com.lorsaria.card.bean.CampaignEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Campaign2Fragment extends BaseFragment {


    private RecyclerView mRecyclerView;
    private CampaignAdapter mCampaignAdapter;
    private TextView tv_a_topText;
    /**
     * Holds the list the current adapter displays, so click positions map straight onto it.
     */
    private List<CampaignEntity.DataBean.ActivityListBean> dataBean = new ArrayList<>();
    private String Strweek;
    private List<CampaignEntity.DataBean.ActivityBannerListBean> bannerListBeen = new ArrayList<>();
    private ImageView img_right;
    private List<String> mList = new ArrayList<>();

    @Override
    protected void initData() {
    }


    /**
     * Called after each new adapter is built, because each successful load replaces the adapter
     * and its listener.
     */
    private void AddAdapterClick(CampaignAdapter mCampaignAdapter) {
        mCampaignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent mIntent = new Intent(getContext(), Detail_Activity.class);
                // The adapter position indexes dataBean directly, and the numeric targetId is
                // passed on as a string.
                mIntent.putExtra("targetId", String.valueOf(dataBean.get(position).getTargetId()));
                startActivity(mIntent);

            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_campaign2_layout;
    }

    @Override
    protected void setData() {
        Calendar mCalendar = Calendar.getInstance();
        int mMonth = mCalendar.get(Calendar.MONTH) + 1; //第一个月从0开始，所以得到月份＋1
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);//获取日
        // Calendar numbers days from 1 for Sunday to 7 for Saturday, so each case picks that day's
        // Chinese name.
        switch (mCalendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                Strweek = "星期日";
                break;
            case 2:
                Strweek = "星期一";
                break;
            case 3:
                Strweek = "星期二";
                break;
            case 4:
                Strweek = "星期三";
                break;
            case 5:
                Strweek = "星期四";
                break;
            case 6:
                Strweek = "星期五";
                break;
            case 7:
                Strweek = "星期六";
                break;

        }


        // For a Wednesday on March 5 this gives "星期三 3月5日".
        tv_a_topText.setText(Strweek + " " + mMonth + "月" +
                mDay + "日");

        GetData();

        // onClick below only handles the img_right id.
        img_right.setOnClickListener(this);
    }


    private void GetData() {
        showLoadingLayout();
        String mPhoneUserid = TheUtils.getHuanCun(getActivity(), "userid");



        // The body is sent as JSON shaped like {"version": ..., "param": {"userId": ...,
        // "channelid": ...}}.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> mPhoneNameMap = new HashMap<>();
        mPhoneNameMap.put("userId", mPhoneUserid);
        mPhoneNameMap.put("channelid", TheNote.Channelid);
        params.put("version", TheNote.Version);
        params.put("param", mPhoneNameMap);
        String mjsonString = JSONObject.toJSONString(params);
        new com.always.library.Adapter.HttpHelper().post(TheNote.activity, mjsonString, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
                hideLoadingLayout();

            }

            @Override
            public void onSuccess(String response) {
                System.out.println("活动====" + response);


                CampaignEntity mCampaignEntity = JSONObject.parseObject(response, CampaignEntity.class);
                // Any code other than 200 leaves the list and adapter as they were and only hides
                // the loading layout.
                if (mCampaignEntity.getCode() != 200) {
                    hideLoadingLayout();
                    return;
                }
                // Clears the old list object before the field is pointed at the list from the
                // response.
                dataBean.clear();
                dataBean = mCampaignEntity.getData().getActivityList();

                bannerListBeen = mCampaignEntity.getData().getActivityBannerList();


                // A one-column grid gives a plain vertical list, and the layout manager is rebuilt
                // on every successful load.
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
                mRecyclerView.setLayoutManager(mGridLayoutManager);
                mRecyclerView.setHasFixedSize(true);
                mCampaignAdapter = new CampaignAdapter(R.layout.item_a_fragment_layout, dataBean);

                mRecyclerView.setAdapter(mCampaignAdapter);

                AddAdapterClick(mCampaignAdapter);
                hideLoadingLayout();
            }
        });

    }

    @Override
    protected void processLogic() {
    }

    @Override
    public View getScrollableView() {
        // Returns no scrollable view to the base class.
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                startActivity(new Intent(getActivity(), NewRankActivity.class));
                break;
        }
    }


}
