/*
 * Shows a titled confirmation popup with two buttons, either of which can be hidden, at 80% of the
 * screen width. The constructor only records the title and flags; onCreate, run on the first
 * show(), binds the views and applies them, so handlers must be set after show().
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
import android.widget.TextView;

import com.lorsaria.card.R;

public class MakeSureDialog extends Dialog {
	private Button btn_left;
	private Button btn_right;
	private TextView tv_title;
	private Context context;
	private String title;
	private boolean btnRightVisible;
	private boolean btnLeftVisible;

	public MakeSureDialog(Context context, String title,
			boolean btnRightVisible, boolean btnLeftVisible) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = title;
		this.btnRightVisible = btnRightVisible;
		this.btnLeftVisible = btnLeftVisible;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_make_sure);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		getWindow().setBackgroundDrawable(new BitmapDrawable());

		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout.
		if (!btnRightVisible) {
			btn_right.setVisibility(View.GONE);
		}
		if (!btnLeftVisible) {
			btn_left.setVisibility(View.GONE);
		}
		tv_title.setText(title);
	}

	/**
	 * While btn_left is null, before onCreate, the listener is silently dropped.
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

	public void show() {
		super.show();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The context must be an Activity; setting the width after super.show() overrides the
		// window's created size, so 720 pixels wide gives 576.
		Screen screen = new Screen((Activity) context);
		lp.width = (int) (screen.getWidth() * 0.80);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}
}
