/*
 * Shows a confirmation popup with a title and two buttons at 80% of the screen width. onCreate,
 * which Dialog runs on the first show(), binds the views, so click handlers must be attached after
 * show().
 */
package com.lorsaria.card.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaria.card.R;

public class DeleteDialog extends Dialog {
	private Button btn_left;
	private Button btn_right;
	private TextView tv_title;
	private LinearLayout ll_onclik;
	private Context context;
	private String title;

	public DeleteDialog(Context context,String title) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_delete);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		// An empty BitmapDrawable replaces the window's default background, so only the layout's
		// own background is drawn.
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_onclik = (LinearLayout) findViewById(R.id.ll_onclik);
		tv_title.setText(title);
	}

	/**
	 * Before onCreate, btn_left is still null and the listener is silently dropped.
	 */
	public void setOnLeftBtnClickListener(android.view.View.OnClickListener l) {
		if (btn_left != null) {
			btn_left.setOnClickListener(l);
		}
	}

	public void setOnRightBtnClickListener(android.view.View.OnClickListener l) {
		if (btn_right != null) {
			btn_right.setOnClickListener(l);
		}
	}
	
	public void setOnTitleClickListener(android.view.View.OnClickListener l) {
		if (ll_onclik != null) {
			ll_onclik.setOnClickListener(l);
		}
	}
	
	
	public void show() {
		super.show();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The context must be an Activity or this cast throws ClassCastException; a
		// 1080-pixel-wide screen gives an 864-pixel dialog.
		Screen screen = new Screen((Activity) context);
		lp.width = (int) (screen.getWidth() * 0.80);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}
}
