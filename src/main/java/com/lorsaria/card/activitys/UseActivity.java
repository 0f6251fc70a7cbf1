/*
 * Loads the signed-in user's usage entries from the TheNote.usage endpoint and lists them in one
 * column, each with title, time and description. setData sends the POST using the same request
 * classes as TuibianActivity. A 200 reply goes straight to bind_List, and any other code shows the
 * server message as a toast.
 */
package com.lorsaria.card.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Adapter.recycler.holder.ViewHolder;
import com.always.library.Adapter.recycler.CommonAdapter;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.UserReplenishUsageList;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Spallation;
import com.lorsaria.card.request.Spallation_request;
import com.lorsaria.card.result.Use_result;
import com.lorsaria.card.utils.TheUtils;

import java.util.Collections;
import java.util.List;

public class UseActivity extends BaseActivity {
    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private LRecyclerView lv_recyclerview;
    private com.always.library.Adapter.recycler.RecyclerAdapter<UserReplenishUsageList> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_use;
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

    private void bind_List(List<UserReplenishUsageList> usageLists) {
        lv_recyclerview.setLayoutManager(new XGridLayoutManager(UseActivity.this, 1));
        // Each row shows title, time and desc exactly as received; desc goes into tv_buqian
        // without any decoding.
        adapter = new CommonAdapter<UserReplenishUsageList>(UseActivity.this, R.layout.item_use) {
            @Override
            protected void convert(ViewHolder holder, final UserReplenishUsageList listBean, int position) {
                holder.setText(R.id.tv_title, listBean.getTitle());
                holder.setText(R.id.tv_time, listBean.getTime());
                holder.setText(R.id.tv_buqian, listBean.getDesc());
            }
        };
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter mHeaderAndFooterWrapper = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(adapter);
        lv_recyclerview.setAdapter(mHeaderAndFooterWrapper);
        lv_recyclerview.setLoadMoreEnable(false);
        lv_recyclerview.setRefreshEnabled(false);
        adapter.clear();
        // Reverses the response list in place, so entries returned as [A, B, C] are displayed as
        // C, B, A.
        Collections.reverse(usageLists);
        adapter.add(usageLists);
        adapter.notifyDataSetChanged();
    }


    private void http_spallation() {
        Spallation spallation = new Spallation();
        Spallation_request spallation_request = new Spallation_request();
        spallation_request.setChannelid(TheNote.Channelid);
        // The request carries the cached "userid" and TheNote.Channelid, the same pair
        // TuibianActivity sends to a different endpoint.
        spallation_request.setUserId(TheUtils.getHuanCun(UseActivity.this, "userid"));
        spallation.setParam(spallation_request);
        String param = com.alibaba.fastjson.JSON.toJSONString(spallation);
        new com.always.library.Adapter.HttpHelper().post(TheNote.usage, param, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(String string) {
                // Logs the raw response body with an empty tag before parsing it.
                com.always.library.utils.Logger.d("", "" + string);
                Use_result use_result = com.alibaba.fastjson.JSON.parseObject(string, Use_result.class);
                if (use_result.getCode() == 200) {
                    // No empty check here: a 200 reply with no entries still binds, and the screen
                    // shows an empty list with no other hint.
                    bind_List(use_result.getData().getUserReplenishUsageList());
                } else {
                    Toast.makeText(UseActivity.this, use_result.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String msg) {
                // Failures reach only the callback's default handling, and nothing on screen
                // changes.
                super.onError(msg);
            }
        });
    }
}
