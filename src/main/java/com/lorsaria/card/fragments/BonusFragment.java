/*
 * Shows the bonus leaderboard in a vertical list. initData calls GetBonusList, which posts the
 * cached user id and channel to the billboard endpoint. A reply with data replaces listBean and
 * installs a new BonusAdapter over it; a reply without data leaves the list as it was. Every
 * reply, and any error, hides the loading overlay.
 */
package com.lorsaria.card.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsaria.card.R;
import com.lorsaria.card.adapter.BonusAdapter;
import com.lorsaria.card.bean.InvitationEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonusFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private BonusAdapter mBonusAdapter;
    /**
     * Starts empty; after a reply with data it is the list object taken from the response.
     */
    private List<InvitationEntity.DataBean.BonusBillboardBean> listBean = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_bonus;
    }

    @Override
    protected void initData() {

        // mRecyclerView has already been bound by BaseFragment when initData runs.
        GetBonusList();

        // Nested scrolling is turned off so the list does not dispatch nested scroll events to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void processLogic() {

    }

    private void AddAdapterClick(BonusAdapter adapter) {
        // A click listener is registered but does nothing on tap.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    private void GetBonusList() {
        showLoadingLayout();
        // The body is built from maps, e.g. {"param":{"userId":…,"channelid":…}}, and unlike the
        // target requests it has no version field.
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", TheUtils.getHuanCun(getActivity(), "userid"));
        param.put("channelid", TheNote.Channelid);
        root.put("param", param);

        String json = com.alibaba.fastjson.JSON.toJSONString(root);
        com.always.library.Adapter.HttpHelper okHttpUtil2 = new com.always.library.Adapter.HttpHelper();
        okHttpUtil2.post(TheNote.billboard, json, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String e) {
                super.onError(e);
                hideLoadingLayout();
            }

            @Override
            public void onSuccess(String string) {
                InvitationEntity entity = com.alibaba.fastjson.JSON.parseObject(string, InvitationEntity.class);
                // An error reply has no data section: the list stays as it was.
                if (entity.getData() == null) {
                    hideLoadingLayout();
                    return;
                }
                // The old list object is emptied before the field is pointed at the server's list.
                listBean.clear();
                listBean = entity.getData().getBonusBillboard();
                // A new layout manager and adapter are set on each reply rather than the existing
                // adapter being updated.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setLayoutManager(layoutManager);
                mBonusAdapter = new BonusAdapter(R.layout.item_bonus_layout, listBean);
                mRecyclerView.setAdapter(mBonusAdapter);
                AddAdapterClick(mBonusAdapter);
                hideLoadingLayout();
            }
        });
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
