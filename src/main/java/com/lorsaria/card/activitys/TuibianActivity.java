/*
 * Loads the signed-in user's records from the TheNote.spallation endpoint and shows them as a
 * two-level list: one outer row per date group, each with its own inner list of timed entries.
 * setData starts the POST. On a 200 reply with entries, bind_List reverses the groups and fills
 * the outer adapter. The outer adapter's convert calls bind_item to build an inner adapter for
 * each row it binds. An empty list shows ll_title instead, and any other code shows the server
 * message as a toast.
 */
package com.lorsaria.card.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Adapter.recycler.holder.ViewHolder;
import com.always.library.Adapter.recycler.CommonAdapter;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.UserSpallationDescList;
import com.lorsaria.card.bean.UserSpallationList;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Spallation;
import com.lorsaria.card.request.Spallation_request;
import com.lorsaria.card.result.Spallation_result;
import com.lorsaria.card.utils.Base64Util;
import com.lorsaria.card.utils.TheUtils;

import java.util.Collections;
import java.util.List;

public class TuibianActivity extends BaseActivity {
    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private LinearLayout ll_title;
    private LRecyclerView lv_recyclerview;
    private com.always.library.Adapter.recycler.RecyclerAdapter<UserSpallationList> adapter;
    /**
     * bind_item reassigns this every time an outer row is bound, so it points only at the most
     * recently bound row's adapter; each inner list keeps its own adapter through its view.
     */
    private com.always.library.Adapter.recycler.RecyclerAdapter<UserSpallationDescList> item_adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_tuibian;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("");
        rl_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        http_spallation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    private void bind_List(List<UserSpallationList> spallationLists) {
        // A span count of 1 gives a single-column list.
        lv_recyclerview.setLayoutManager(new XGridLayoutManager(TuibianActivity.this, 1));
        adapter = new CommonAdapter<UserSpallationList>(TuibianActivity.this,R.layout.item_spallation) {
            @Override
            protected void convert(ViewHolder holder, final UserSpallationList listBean, int position) {
                holder.setText(R.id.tv_time,listBean.getDate());
                // The inner LRecyclerView lives in the outer row layout. Rows are recycled, so
                // bind_item sets a new layout manager and adapter on every bind and never shows a
                // previous row's entries.
                LRecyclerView mRecyclerView1 = (LRecyclerView) holder.getConvertView().findViewById(R.id.item_recyclerview);
                bind_item(mRecyclerView1,listBean.getUserSpallationDescList());
            }
        };
        // The LRecyclerView receives this wrapper, while data changes are made on the wrapped
        // CommonAdapter and announced with notifyDataSetChanged.
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter mHeaderAndFooterWrapper = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(adapter);
        lv_recyclerview.setAdapter(mHeaderAndFooterWrapper);
        lv_recyclerview.setLoadMoreEnable(false);
        lv_recyclerview.setRefreshEnabled(false);
        adapter.clear();
        // Reverses the list in place before adding it, so the response object's list changes too.
        // Groups returned as [A, B, C] are displayed as C, B, A.
        Collections.reverse(spallationLists);
        adapter.add(spallationLists);
        adapter.notifyDataSetChanged();
    }

    private void bind_item(LRecyclerView mRecyclerView1, List<UserSpallationDescList> spallationLists) {
        mRecyclerView1.setLayoutManager(new XGridLayoutManager(TuibianActivity.this,1));
        item_adapter = new CommonAdapter<UserSpallationDescList>(TuibianActivity.this, R.layout.item_spallation_text) {
            @Override
            protected void convert(ViewHolder holder, final UserSpallationDescList listBean, int position) {
                holder.setText(R.id.tv_time,listBean.getTime());
                // desc goes through Base64Util.decode before display, while time is shown as
                // received.
                holder.setText(R.id.tv_desc, Base64Util.decode(listBean.getDesc()));
            }
        };
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter mHeaderAndFooterWrapper1 = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(item_adapter);
        mRecyclerView1.setAdapter(mHeaderAndFooterWrapper1);
        mRecyclerView1.setLoadMoreEnable(false);
        mRecyclerView1.setRefreshEnabled(false);
        item_adapter.clear();
        // Inner entries are not reversed, so they keep the server's order, unlike the outer
        // groups.
        item_adapter.add(spallationLists);
        item_adapter.notifyDataSetChanged();
    }


    private void http_spallation() {
        Spallation spallation = new Spallation();
        Spallation_request spallation_request = new Spallation_request();
        spallation_request.setChannelid(TheNote.Channelid);
        // The user id is the cached "userid" value read through TheUtils.getHuanCun, so it must
        // have been stored before this screen loads.
        spallation_request.setUserId(TheUtils.getHuanCun(TuibianActivity.this, "userid"));
        spallation.setParam(spallation_request);
        String param = com.alibaba.fastjson.JSON.toJSONString(spallation);
        new com.always.library.Adapter.HttpHelper().post(TheNote.spallation, param, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(String string) {
                Spallation_result spallation_result = com.alibaba.fastjson.JSON.parseObject(string, Spallation_result.class);
                // Only code 200 counts as success; any other code shows getMsg() as a toast and
                // leaves the list untouched.
                if (spallation_result.getCode() == 200) {
                    // For example, zero groups shows ll_title and binds nothing, while one or more
                    // groups hides ll_title and binds the list.
                    if (spallation_result.getData().getUserSpallationList().size()>0){
                        ll_title.setVisibility(View.GONE);
                        bind_List(spallation_result.getData().getUserSpallationList());
                    }else {
                        ll_title.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(TuibianActivity.this, spallation_result.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String msg) {
                // Failures go only to the callback's default handling; no toast or empty-state
                // view is shown here.
                super.onError(msg);
            }
        });
    }
}
