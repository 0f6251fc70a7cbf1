/*
 * Lets the user pick a goal template from categories the server returns, or open a blank custom
 * goal. initData posts the user id and channel id to TheNote.target. The reply fills
 * TargetCategortList, builds the category labels on the first load only, and shows the chosen
 * category's goals in a three-column grid. Clicking a label fetches the whole list again for that
 * index. Clicking a goal opens CustomActivity with the goal's title, incentive words and category
 * index.
 */
package com.lorsaria.card.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.lorsaria.card.R;
import com.lorsaria.card.adapter.AddTargetAdapter;
import com.lorsaria.card.bean.AddTargetEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增添加目标界面
 */

public class New_AddTargetActivity extends BaseActivity {
    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private LabelsView labels;
    private RecyclerView pull_recyclerview;
    private List<AddTargetEntity.DataBean.TargetCategoryListBean> TargetCategortList = new ArrayList<>();
    private AddTargetAdapter addTargetAdapter;
    private LinearLayout ll_add;
    /**
     * Static handle other classes can use to reach the live instance; it is set in initData and
     * cleared in onDestroy.
     */
    public static New_AddTargetActivity add_targetActivity ;

    @Override
    protected void setData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new__add_target;
    }

    @Override
    protected void initData() {
        // Published before the request starts, so the handle exists while the reply is still
        // pending.
        add_targetActivity = this;
        tv_activity_name.setText("添加目标");
        rl_finish.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        // First load: category 0, type 0, so the labels are built and the first category's goals
        // are shown.
        http_target(0, 0);
    }

    /**
     * 请求数据
     *
     * @param position
     * @param type
     */
    private void http_target(final int position, final int type) {

        // The body is JSON of the form {"version": ..., "param": {"userId": ..., "channelid":
        // ...}}; userId comes from the cached "userid" value.
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> targetparams = new HashMap<>();
        targetparams.put("userId", TheUtils.getHuanCun(this, "userid"));
        /*渠道id*/
        targetparams.put("channelid", TheNote.Channelid);

        headers.put("version", TheNote.Version);
        headers.put("param", targetparams);

        String jsonString = com.alibaba.fastjson.JSON.toJSONString(headers);


        // The callback runs when the reply arrives; each reply replaces the category list and
        // rebuilds the grid for the requested position.
        new com.always.library.Adapter.HttpHelper().post(TheNote.target, jsonString, new com.always.library.Adapter.HttpHelper.Callback() {


            @Override
            public void onError(String error) {
                // A failed request only reaches the callback's default onError; the grid and
                // labels keep whatever they showed before.
                super.onError(error);
            }

            @Override
            public void onSuccess(String result) {
                AddTargetEntity addTargetEntity = com.alibaba.fastjson.JSON.parseObject(result, AddTargetEntity.class);
                // Empties the old list object before the field is pointed at the list parsed from
                // the new reply.
                TargetCategortList.clear();
                TargetCategortList = addTargetEntity.getData().getTargetCategoryList();

                //只在第一次进来的时候加载标签数据
                if (type == 0) {
                    setLabelsData();
                }

                // The position indexes the freshly fetched category list; an empty list or a
                // shorter response shows no list.
                if (position >= TargetCategortList.size()) {
                    return;
                }
                // A new layout manager and adapter are made on every reply, so switching
                // categories never reuses the old adapter.
                GridLayoutManager layoutManager = new GridLayoutManager(New_AddTargetActivity.this, 3);
                pull_recyclerview.setLayoutManager(layoutManager);
                addTargetAdapter = new AddTargetAdapter(R.layout.item_target_items, TargetCategortList.get(position).getTargetList());
                pull_recyclerview.setAdapter(addTargetAdapter);

                // The category position is passed along so item clicks can look up the same
                // category.
                AddTargetClick(addTargetAdapter, position);
            }
        });

    }

    //添加布局的点击事件
    private void AddTargetClick(AddTargetAdapter targetAdapter, final int categoryPosition) {

        // The click reads TargetCategortList when the click happens, so it uses the list from the
        // latest reply.
        targetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(New_AddTargetActivity.this, CustomActivity.class);
                //标记设置为分类位置+1
                intent.putExtra("title", TargetCategortList.get(categoryPosition).getTargetList().get(position).getTitle());
                intent.putExtra("content", TargetCategortList.get(categoryPosition).getTargetList().get(position).getIncentiveWords());
                // With categoryPosition 2, for example, CustomActivity receives mPosition 3.
                intent.putExtra("mPosition", categoryPosition+1);
                startActivity(intent);
            }
        });

    }


//设置标签数据

    private void setLabelsData() {

        ArrayList<String> mLes = new ArrayList<>();
        // One label per category, in server order, so a label's index equals its category's index
        // in TargetCategortList.
        for (int i = 0; i < TargetCategortList.size(); i++) {
            mLes.add(TargetCategortList.get(i).getCategory());
        }

        labels.setLabels(mLes);

        //默认开始状态
        labels.setSelects(new int[]{0});

        // A label click passes its index with type 1, so the list is fetched again but the labels
        // are not rebuilt and the selection stays put.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                //切换列表
                http_target(position, 1);

            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.ll_add:
                // Opens CustomActivity with no title, content or mPosition extras.
                startActivity(CustomActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points at this instance, so a newer instance's
        // handle is left alone.
        if (add_targetActivity == this) {
            add_targetActivity = null;
        }
    }
}
