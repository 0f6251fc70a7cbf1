/*
 * Dialog that sits at the bottom of the screen and spans its full width.
 */
package com.lorsaria.card.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 底部弹出的对话框, 铺满屏幕宽度
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The window gravity and size are applied after super.setContentView. Only the
        // setContentView(View) overload does this, so the layout-id and LayoutParams overloads
        // keep the default placement.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
