/*
 * Fills each campaign card with its cover image, title, award text and participant count. The
 * cover URL is the server base address followed by the item's cover path.
 */
package com.lorsaria.card.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.CampaignEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;

import java.util.List;

public class CampaignAdapter extends BaseQuickAdapter<CampaignEntity.DataBean.ActivityListBean, BaseViewHolder> {

    public CampaignAdapter(int layoutResId, List<CampaignEntity.DataBean.ActivityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampaignEntity.DataBean.ActivityListBean item) {
        // The cover is center-cropped into a rounded shape, with 10 passed as the last argument.
        TheUtils.loadRound_CenterCrop_Image(mContext, TheNote.BASEURL + item.getCover(),
                (ImageView) helper.getView(R.id.img_TopPic), 10);
        // Because of the string concatenation, a null title shows as "null".
        helper.setText(R.id.tv_Title, "" + item.getTitle());
        helper.setText(R.id.tv_Money, item.getActivityAward());
        // The count sits between a fixed prefix and a fixed suffix, so 8 shows as "已有8人参加".
        helper.setText(R.id.tv_Count, "已有" + item.getWillnum() + "人参加");
    }
}
