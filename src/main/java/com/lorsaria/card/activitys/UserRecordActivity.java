/*
 * Lists account records for the cached user, fetched from the TheNote.account endpoint. initData
 * reads the "name" extra, shows it as the title and derives from it the type sent to the server.
 * onSuccess parses the reply into BonusEntity and installs a fresh UserRecordAdapter that also
 * receives that type.
 */
package com.lorsaria.card.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.adapter.UserRecordAdapter;
import com.lorsaria.card.bean.BonusEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 详细页面列表显示
* */
public class UserRecordActivity extends BaseActivity {

    private RelativeLayout rl_finish;//返回
    private TextView tv_activity_name;


    private RecyclerView mRectclerView;
    private UserRecordAdapter mUserRecordAdapter;
    /**
     * Starts empty and is replaced by the response list on each successful request.
     */
    private List<BonusEntity.DataBean.AccountListBean> entityList = new ArrayList<>();//账户记录列表

    @Override
    protected int getContentView() {
        return R.layout.activity_user_record;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The launching Intent must carry extras with a non-null "name"; both this line and the
        // next call read it directly.
        tv_activity_name.setText(bundle.getString("name"));
        rl_finish.setOnClickListener(this);
        // An empty name sends type 1 and any other name sends type 0; the same value is later
        // passed to the adapter.
        GetListDate(bundle.getString("name").equals("")?1:0);//type类型由标题决定
    }

    @Override
    protected void setData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;

        }
    }

    private void GetListDate(final int type) {
        Map<String,Object> zhupar = new HashMap<>();
        Map<String,Object> childpar = new HashMap<>();
        childpar.put("userId", TheUtils.getHuanCun(UserRecordActivity.this,"userid"));
        childpar.put("channelid",TheNote.Channelid);
        // The body nests the fields under "param", for example
        // {"param":{"userId":…,"channelid":…,"type":1}}.
        childpar.put("type",type);
        zhupar.put("param",childpar);
        String par = JSON.toJSONString(zhupar);
        new com.always.library.Adapter.HttpHelper().post(TheNote.account, par, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(String string) {
                BonusEntity bonusEntity = JSON.parseObject(string, BonusEntity.class);
                // Empties the previous list object, then points the field at the response list, so
                // the new adapter holds only the new records.
                entityList.clear();
                entityList = bonusEntity.getData().getAccountList();
                // A new layout manager and adapter are set on every success, so a repeated request
                // replaces the rows instead of appending to them.
                LinearLayoutManager layoutManager = new LinearLayoutManager(UserRecordActivity.this);
                mRectclerView.setLayoutManager(layoutManager);
                mUserRecordAdapter = new UserRecordAdapter(R.layout.item_userrecord_layout, entityList,type);
                mRectclerView.setAdapter(mUserRecordAdapter);
            }

            @Override
            public void onError(String msg) {
                // Failures reach only the callback's default handling; the list keeps whatever it
                // showed before.
                super.onError(msg);
            }
        });

    }
}
