/*
 * A full-width dialog that shows a wheel of 24 hour labels, 0时 to 23时, and a back text view whose
 * click handler the caller supplies. onCreate inflates dialog_time and then fills the picker. The
 * views therefore exist only after the dialog has been created. show widens the window to the
 * display width once it is on screen.
 */
package com.lorsaria.card.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorsaria.card.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 时间选择DIALOG
 */

public class Time_Dialog extends Dialog {
    private Context context;
    private TextView tv_back;
    private PickerView pickerView;
    private List<String> mDatas;
    /**
     * This is static, so a value written here is shared by every instance and is read when the
     * next dialog builds its picker. setData subtracts one from it to get a zero-based index.
     */
    public static int num=1;

    public Time_Dialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);
        initView();
    }

    private void initView() {
        mDatas = new ArrayList<>();
        pickerView = (PickerView) this.findViewById(R.id.time_pickerview);
        tv_back = (TextView) this.findViewById(R.id.tv_back);
        //初始化时间数据
        setData();

    }



    //设置点击事件接口
    public void setOnLeftBtnClickListener(View.OnClickListener onLeftBtnClickListener) {
        // tv_back stays null until onCreate has run, so a listener passed before the dialog is
        // first created is dropped without error.
        if (tv_back != null) {
            tv_back.setOnClickListener(onLeftBtnClickListener);
        }
    }

    //初始化数据
    private void setData() {
        // Each label is the number followed by 时, which gives 24 entries where the list index
        // equals the hour.
        for (int i = 0; i < 24; i++) {
            mDatas.add(i + "时");
        }
        pickerView.setData(mDatas);
        pickerView.setSelected(num-1);
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {

            }
        });
        pickerView.setSelected(5);
    }



    @Override
    public void show() {
        //设置Dialog的宽度等于屏幕的宽度
        super.show();
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // This is set after super.show(), once the window is shown. A display 1080 pixels wide
        // gives a dialog 1080 pixels wide.
        p.width = d.getWidth();
        this.getWindow().setAttributes(p);
    }
}
