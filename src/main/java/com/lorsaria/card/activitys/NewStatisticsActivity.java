/*
 * Fetches the user's target statistics from the statistics endpoint and shows them. Seven summary
 * counts go into fixed text views, and each per-target entry becomes one inflated item_statistics
 * row in ll_list. The request nests an Index_Request carrying channel id and user id inside an
 * Index envelope with the version. A non-200 reply only shows the server message and leaves the
 * views as they were.
 */
package com.lorsaria.card.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.NewStatisticsEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Index;
import com.lorsaria.card.request.Index_Request;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.utils.ToastUtils;

/**
 * 目标心情统计
 */
public class NewStatisticsActivity extends BaseActivity {

    private RelativeLayout rl_finish;
    private TextView tv_activity_name;
    private TextView tv_conClockDays;
    private TextView tv_newTarget;
    private TextView tv_underwayTarget;
    private TextView tv_totalClockDays;
    private TextView tv_hasClockDays;
    private TextView tv_completeTarget;
    private TextView tv_unfinishedTarget;
    private LinearLayout ll_list;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_statistics;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("目标统计");
        rl_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // Index is the outer envelope with the version, and Index_Request becomes its param,
        // carrying channelid and the userId from getHuanCun.
        Index index = new Index();
        Index_Request request = new Index_Request();
        request.setChannelid(TheNote.Channelid);
        request.setUserId(TheUtils.getHuanCun(this, "userid"));
        index.setVersion(TheNote.Version);
        index.setParam(request);
        new com.always.library.Adapter.HttpHelper().post(TheNote.statistics, JSON.toJSONString(index), new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onSuccess(String json) {
                NewStatisticsEntity result = JSON.parseObject(json, NewStatisticsEntity.class);
                // Only code 200 counts as success; any other code stops here after the toast.
                if (result.getCode() != 200) {
                    ToastUtils.show(NewStatisticsActivity.this, result.getMsg());
                    return;
                }
                NewStatisticsEntity.DataBean d = result.getData();
                // Each count is wrapped in its label and unit; for example, a conClockDays of 5
                // shows as 连续打卡5天.
                tv_conClockDays.setText("连续打卡" + d.getConClockDays() + "天");
                tv_newTarget.setText("新增目标" + d.getNewTarget() + "个");
                tv_underwayTarget.setText("进行中" + d.getUnderwayTarget() + "个");
                tv_totalClockDays.setText("应打卡" + d.getTotalClockDays() + "天");
                tv_hasClockDays.setText("已打卡" + d.getHasClockDays() + "天");
                tv_completeTarget.setText("已完成" + d.getCompleteTarget() + "个");
                tv_unfinishedTarget.setText("未完成" + d.getUnfinishedTarget() + "个");
                // Clears the old rows first so that a repeated load does not append duplicates.
                ll_list.removeAllViews();
                // Rows are added in the order of userTargetStatisticsData, and the time text is
                // startDate and endDate joined with a hyphen.
                for (NewStatisticsEntity.DataBean.UserTargetStatisticsDataBean item : d.getUserTargetStatisticsData()) {
                    // Inflating with ll_list as parent but attachToRoot false applies the row's
                    // XML layout params without attaching it; addView below attaches it.
                    View view = getLayoutInflater().inflate(R.layout.item_statistics, ll_list, false);
                    ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
                    ((TextView) view.findViewById(R.id.tv_time)).setText(item.getStartDate() + "-" + item.getEndDate());
                    ((TextView) view.findViewById(R.id.tv_hasClockDays)).setText("已打卡" + item.getHasClockDays() + "天");
                    ((TextView) view.findViewById(R.id.tv_noClockDays)).setText("未打卡" + item.getNoClockDays() + "天");
                    ((TextView) view.findViewById(R.id.tv_disClockDays)).setText("剩余" + item.getDisClockDays() + "天");
                    ll_list.addView(view);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            finish();
        }
    }
}
