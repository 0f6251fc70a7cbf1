package com.lorsaria.card.adapter;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b_2;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.AddTargetEntity;

import java.util.List;

/**
 * Binds each target entry to a row showing its title and how many people have joined it.
 */
public class AddTargetAdapter extends a_2<AddTargetEntity.DataBean.TargetCategoryListBean.TargetListBean, b_2> {


    public AddTargetAdapter(int layoutResId, List<AddTargetEntity.DataBean.TargetCategoryListBean.TargetListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(b_2 helper, AddTargetEntity.DataBean.TargetCategoryListBean.TargetListBean item) {
        helper.a(R.id.tv_title, item.getTitle());
        // A null willnum is concatenated as the text "null", not left blank.
        helper.a(R.id.tv_content, item.getWillnum() + "人已加入");
    }

}
