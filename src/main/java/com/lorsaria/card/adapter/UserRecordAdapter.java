/*
 * Lists account records in one of two modes chosen by type. Type 0 shows each amount with a minus
 * sign and a visible status label. Any other type shows a plus sign and hides the label.
 */
package com.lorsaria.card.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.BonusEntity;

import java.util.List;

public class UserRecordAdapter extends BaseQuickAdapter<BonusEntity.DataBean.AccountListBean, BaseViewHolder> {

    private int type;

    public UserRecordAdapter(int layoutResId, List<BonusEntity.DataBean.AccountListBean> data,
                             int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusEntity.DataBean.AccountListBean item) {

        if (type == 0) {
            // For example, a money value of 5 shows as "-5元".
            helper.setText(R.id.tv_money, "-" + item.getMoney()+"元");
            helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_money, "+" + item.getMoney()+"元");
            helper.getView(R.id.tv_state).setVisibility(View.GONE);
        }

        // Status 0 and 1 map to the in-progress and success texts, and any other value shows the
        // failure text. The text is set even when the label is hidden.
        helper.setText(R.id.tv_state, item.getStatus() == 0 ? "提现中"
                : item.getStatus() == 1 ? "提现成功"
                : "提现失败");
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_content, item.getDesc());
    }
}
