/*
 * A download-progress dialog that the user cannot dismiss by touching outside it or pressing back.
 * The caller drives it through setters for the title, header, progress, link text and one button.
 * onCreate inflates popuwindow_update and looks up each view. Every setter except
 * setOnLeftBtnClickListener uses its view without a null check, so those setters must be called
 * only after the dialog has been created. show then sizes the window to 80% of the width reported
 * by WHManager.
 */
package com.lorsaria.card.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.utils.WHManager;

/***
 * 更新下载DIALOG
 */

public class Update_dialog extends Dialog {
    private Context context;
    private Button btn_left;
    private TextView tv_title;
    private TextView tv_header;
    private ProgressBar mProgress;
    private TextView wangzhi;

    public Update_dialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popuwindow_update);
        // 点击非dialog区域，不dismiss
        setCanceledOnTouchOutside(false);
        // 点击返回键，不dismiss
        setCancelable(false);

        // An empty BitmapDrawable draws nothing, so the theme's window background is replaced and
        // only the inflated layout's own drawing shows.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        btn_left = (Button) this.findViewById(R.id.btn_left);
        tv_title = (TextView) this.findViewById(R.id.title);
        tv_header = (TextView) this.findViewById(R.id.tv_header);
        wangzhi = (TextView) this.findViewById(R.id.wangzhi);
        mProgress = (ProgressBar) this.findViewById(R.id.update_progress);

    }

    //修改中间顶部字
    public void setTitle(String str) {
        // This overloads Dialog.setTitle(CharSequence) rather than overriding it. A String
        // argument selects this version, which writes into the layout's title view instead of the
        // window title.
        tv_title.setText(str);
    }

    public void setTitleText(String str) {
        tv_title.setText(str);
    }

    public void setHeaderText(String str) {
        tv_header.setText(str);
    }

    public void setLeftVisibil(int leftVisibil) {
        this.btn_left.setVisibility(leftVisibil);
    }

    public void setTitleVisiable(int visiable) {
        tv_title.setVisibility(visiable);
    }

    public void setmProgressText(int text) {
        // The value goes straight to the ProgressBar and is read against that bar's maximum, which
        // is 100 unless the layout sets another. For example, 45 fills 45% of a default bar.
        mProgress.setProgress(text);
    }

    public void setVisibilitywangzhi(int visibil) {
        wangzhi.setVisibility(visibil);
    }

    public void setwangzhiText(String text) {
        wangzhi.setText(text);
    }

    public void setbtn_leftText(String text) {
        btn_left.setText(text);
    }


    //设置点击事件接口
    public void setOnLeftBtnClickListener(View.OnClickListener onLeftBtnClickListener) {
        if (btn_left != null) {
            btn_left.setOnClickListener(onLeftBtnClickListener);
        }
    }


    @Override
    public void show() {
        //设置下载Dialog的宽度等于屏幕的0.8
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The context must be an Activity, or this cast throws ClassCastException. Element 0 of
        // the returned array is taken as the width, so 1080 gives (int)(864.0) = 864 pixels.
        lp.width = (int) (WHManager.getWindowWH((Activity) context)[0] * 0.8);// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        dialogWindow.setAttributes(lp);
    }
}
