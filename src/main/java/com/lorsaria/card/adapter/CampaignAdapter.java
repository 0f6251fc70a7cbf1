package com.lorsaria.card.adapter;

import android.widget.ImageView;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b_2;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.CampaignEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;

import java.util.List;

public class CampaignAdapter extends a_2<CampaignEntity.DataBean.ActivityListBean, b_2> {

    public CampaignAdapter(int layoutResId, List<CampaignEntity.DataBean.ActivityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(b_2 helper, CampaignEntity.DataBean.ActivityListBean item) {
        // The cover path is joined to TheNote.BASEURL and loaded center-cropped with a corner
        // radius of 10.
        TheUtils.loadRound_CenterCrop_Image(mContext, TheNote.BASEURL + item.getCover(),
                (ImageView) helper.a(R.id.img_TopPic), 10);
        helper.a(R.id.tv_Title, "" + item.getTitle());
        // The award value is set as given, without the "" prefix the title uses.
        helper.a(R.id.tv_Money, item.getActivityAward());
        // The join count is embedded in the text, so a null willnum shows as "null".
        helper.a(R.id.tv_Count, "已有" + item.getWillnum() + "人参加");
    }
}
