/*
 * Renders one row of the bonus leaderboard. The first three positions get their own medal images
 * and an empty rank label. Later rows get a plain badge showing the rank number. Each row then
 * shows the decoded nickname, the amount, the bonus and a round avatar.
 */
package com.lorsaria.card.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.InvitationEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.Base64Util;
import com.lorsaria.card.utils.TheUtils;

import java.util.List;

public class BonusAdapter extends BaseQuickAdapter<InvitationEntity.DataBean.BonusBillboardBean, BaseViewHolder> {

    public BonusAdapter(int layoutResId, List<InvitationEntity.DataBean.BonusBillboardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationEntity.DataBean.BonusBillboardBean item) {
        // Starts empty on every bind, so a recycled row that moves into the top three drops the
        // number left from its earlier position.
        String str = "";
        if (helper.getLayoutPosition() == 0) {
            helper.setImageResource(R.id.img_rank,R.drawable.ran_first_bg);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setImageResource(R.id.img_rank,R.drawable.ran_secend_bg);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setImageResource(R.id.img_rank,R.drawable.ran_thred_bg);
        } else {
            helper.setImageResource(R.id.img_rank,R.drawable.ran_defult_bg);
            // Positions start at zero, so position 3 shows "4".
            str = helper.getLayoutPosition() + 1 + "";
        }
        helper.setText(R.id.tv_rank, str);
        helper.setText(R.id.tv_nickName, "" + Base64Util.decode(item.getNickName()));
        // Appending "" turns the value into a string, so the CharSequence overload of setText is
        // used.
        helper.setText(R.id.tv_InvitationNum, item.getAmount() + "");
        helper.setText(R.id.tv_Money, item.getBonus() + "");
        // The avatar URL is the server base address followed by the item's avatar path.
        TheUtils.loadCircleImageView(mContext, TheNote.BASEURL + item.getAvatar(), (ImageView) helper.getView(R.id.img_headPic));
    }
}
