/*
 * Binds each target of a category into a list row, showing its title and how many users have
 * joined it.
 */
package com.lorsaria.card.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.AddTargetEntity;

import java.util.List;

public class AddTargetAdapter extends BaseQuickAdapter<AddTargetEntity.DataBean.TargetCategoryListBean.TargetListBean, BaseViewHolder> {


    public AddTargetAdapter(int layoutResId, List<AddTargetEntity.DataBean.TargetCategoryListBean.TargetListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTargetEntity.DataBean.TargetCategoryListBean.TargetListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The join count is followed by a fixed suffix, so a count of 12 shows as "12人已加入".
        helper.setText(R.id.tv_content, item.getWillnum() + "人已加入");
    }

}
