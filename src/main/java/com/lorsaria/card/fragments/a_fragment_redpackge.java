/*
 * Shows a centred red-packet dialog that claims a cash reward on tap and then switches to a
 * claimed view. onCreateDialog inflates the layout, keeps its views in fields and sends clicks on
 * five of them to onClick. A tap on the packet or its button calls GetData, which posts the user
 * and channel ids; when the reply's code is 200 it stores the balance and rewrites those same
 * views, so it relies on onCreateDialog having run first. The close, share and detail taps dismiss
 * the dialog, open a share screen, or stack a detail dialog.
 */
package com.lorsaria.card.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.activitys.Share_dialog_Activity;
import com.lorsaria.card.bean.ReaPacketEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Lint's ValidFragment check flags fragments with non-default constructors such as the
 * two-argument one below; this annotation silences it.
 */
@SuppressLint("ValidFragment")
public class a_fragment_redpackge extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private String money;
    private LinearLayout mRlMain;
    private TextView tv_money,tv_untips;
    private ImageView img_close,img_topshow;
    private ImageView mImgComit,img_bg;
    private LinearLayout ll_Show;
    private TextView tv_detail;//明细按钮
    private TextView tv_topBigTips;//上方提示文字
    private TextView tv_shaep;//晒红包按钮

    // 系统重建弹窗时用无参构造，mContext 在 onCreateDialog 里取宿主
    public a_fragment_redpackge() {
    }

    /**
     * mContext set here is overwritten with the host activity in onCreateDialog, which runs before
     * any click can reach onClick or GetData.
     */
    public a_fragment_redpackge(Context context, String money) {
        this.mContext = context;
        this.money = money;
    }
    /**
     * Builds a body of the form {"param":{"userId":...,"channelid":...}}, with userId taken from
     * what TheUtils.getHuanCun returns for the "userid" key and channelid from TheNote.Channelid,
     * then posts it to TheNote.redPacket.
     */
    private void GetData() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> request = new HashMap<>();
        request.put("userId", TheUtils.getHuanCun(getActivity(),"userid"));
        request.put("channelid", TheNote.Channelid);
        map.put("param", request);
        String toJSONString = JSON.toJSONString(map);
        new com.always.library.Adapter.HttpHelper().post(TheNote.redPacket, toJSONString, new com.always.library.Adapter.HttpHelper.Callback() {
            // Nothing in the dialog changes on an error, so the packet stays clickable and another
            // tap sends a fresh request.
            @Override
            public void onError(String error) {
                super.onError(error);

            }

            @Override
            public void onSuccess(String s) {
                System.out.println("红包===="+s);
                ReaPacketEntity entity = JSON.parseObject(s,ReaPacketEntity.class);
                // Any code other than 200 leaves the unclaimed view and its click handlers exactly
                // as they were.
                if(entity.getCode()==200){
                    TheUtils.huanCun(mContext,entity.getData().getBalance(),"balance");
                    tv_topBigTips.setText("恭喜您获得现金");
                    tv_topBigTips.setTextColor(Color.parseColor("#ffffff"));
                    // Appending "" turns the amount into text for setText.
                    tv_money.setText(entity.getData().getRedPacket()+"");
                    img_bg.setImageResource(R.drawable.openredpackge2);
                    ll_Show.setVisibility(View.VISIBLE);
                    mImgComit.setVisibility(View.GONE);
                    tv_untips.setVisibility(View.GONE);
                    img_topshow.setVisibility(View.VISIBLE);
                    //已领取：点红包不再领
                    mRlMain.setOnClickListener(null);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The claim button and the packet body share one case, so a tap on either one starts
            // the request.
            case R.id.img_vip_comit:
            case R.id.rl_main:
                GetData();
                break;
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_shaep://晒红包
                // Opens the share screen from the host activity, then closes this dialog.
                Intent intent_show = new Intent(mContext, Share_dialog_Activity.class);
                startActivity(intent_show);
                dismiss();
                break;
            case R.id.tv_detail://明细按钮
                // Stacks a detail dialog over this one, which stays open; it is added to the
                // activity's fragment manager under the tag "dialog".
                DialogDetailFragment dialogFragment = new DialogDetailFragment(getActivity());
                dialogFragment.show(getActivity().getFragmentManager(),"dialog");
                break;
            default:
                break;
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent, so the root's layout_ attributes are dropped and its size
        // follows the window parameters set below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_redpackge, null);

        tv_topBigTips = (TextView) view.findViewById(R.id.tv_topBigTips);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        mImgComit = (ImageView) view.findViewById(R.id.img_vip_comit);
        img_bg = (ImageView) view.findViewById(R.id.img_bg);
        mRlMain = (LinearLayout) view.findViewById(R.id.rl_main);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        ll_Show = (LinearLayout) view.findViewById(R.id.ll_show);
        tv_untips = (TextView) view.findViewById(R.id.tv_untips);
        img_topshow= (ImageView) view.findViewById(R.id.img_topshow);
        tv_detail= (TextView) view.findViewById(R.id.tv_detail);
        tv_shaep= (TextView) view.findViewById(R.id.tv_shaep);

        // Start state is unclaimed: top image hidden, claim button and hint shown. A successful
        // GetData reverses all three and swaps in the opened background.
        img_topshow.setVisibility(View.GONE);
        mImgComit.setVisibility(View.VISIBLE);
        tv_untips.setVisibility(View.VISIBLE);
        // All five clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        mImgComit.setOnClickListener(this);
        mRlMain.setOnClickListener(this);
        img_close.setOnClickListener(this);
        tv_detail.setOnClickListener(this);//明细按钮
        tv_shaep.setOnClickListener(this);//晒红包
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // 设置显示动画
        WindowManager.LayoutParams wl = window.getAttributes();

        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        // Full width, content height, centred; these edits to wl reach the window only when
        // setAttributes is called.
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        return dialog;
    }
}
