/*
 * Fetches an invitation leaderboard for the current user and channel and shows it as a vertical
 * list. initData starts the request and turns off nested scrolling on the list. The success
 * callback creates a new layout manager and InvitationAdapter over the reply's list each time, so
 * the RecyclerView gets no adapter until a reply with a data section arrives. The loading layout
 * covers the page while the request runs.
 */
package com.lorsaria.card.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsaria.card.R;
import com.lorsaria.card.adapter.InvitationAdapter;
import com.lorsaria.card.bean.InvitationEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;
import com.always.library.Adapter.HttpClient;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private InvitationAdapter mInvitationAdapter;
    /**
     * Replaced by the reply's list on each successful load; the adapter is built over that new
     * list.
     */
    private List<InvitationEntity.DataBean.InviteBillboardBean> listBean = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_invitation;
    }

    @Override
    protected void initData() {
        //第三步：初始化数据
        GetInvitationList(); // 获取列表
        // With nested scrolling off, the list does not pass its scroll gestures to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {

    }

    /*
  * 获取列表
  * */
    private void GetInvitationList() {
        // The loading layout shown here is hidden in the error callback and on both exits of the
        // success callback.
        showLoadingLayout();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", TheUtils.getHuanCun(getActivity(), "userid"));
        param.put("channelid", TheNote.Channelid);
        // The body is {"param": {"userId": ..., "channelid": ...}}, with no version entry, unlike
        // the campaign request.
        map.put("param", param);
        String jsonString = JSON.toJSONString(map);
        new HttpClient().request(TheNote.billboard, jsonString, new HttpClient.Callback() {
            @Override
            public void onError(String e) {
                hideLoadingLayout();
                super.onError(e);
            }

            @Override
            public void onSuccess(String obj) {
                InvitationEntity invitationEntity = JSON.parseObject(obj, InvitationEntity.class);
                // An error reply has no data section: the list stays as it was.
                if (invitationEntity.getData() == null) {
                    hideLoadingLayout();
                    return;
                }
                listBean.clear();
                // The old list is emptied first, and then the field is pointed at the reply's
                // list.
                listBean = invitationEntity.getData().getInviteBillboard();
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                mRecyclerView.setLayoutManager(layoutManager2);
                // A new adapter is created for each successful reply and placed on the
                // RecyclerView.
                mInvitationAdapter = new InvitationAdapter(R.layout.item_invitation_layout, listBean);
                mRecyclerView.setAdapter(mInvitationAdapter);
                AddAdapterClick(mInvitationAdapter);
                hideLoadingLayout();
            }
        });
    }
    //adapter点击事件

    private void AddAdapterClick(InvitationAdapter invitationAdapter) {
        invitationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    @Override
    public View getScrollableView() {
        return null;
    }
}
