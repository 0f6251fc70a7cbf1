/*
 * Base activity that sets up a white status bar with dark icons, registers itself in a
 * CardApplication activity stack, and fills its subclass's View fields by reflection. onCreate
 * runs in this order: set the layout from getContentView(), wire the widgets, call initData(),
 * then call setData(). onDestroy undoes the setup. One loading dialog is created lazily and reused
 * by the showProgressDialog variants.
 */
package com.lorsaria.card.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.always.library.image.ImageManager;
import com.gyf.barlibrary.ImmersionBar;
import com.lorsaria.card.CardApplication;
import com.lorsaria.card.R;

import java.lang.reflect.Field;

public abstract class NoThemeBaseActity extends FragmentActivity implements
		DialogInterface.OnClickListener {
	protected ImageManager imageManager;
	protected Context mContext;
	private com.always.library.View.LoadingDialog loadingDialog;
	protected CardApplication application;
	protected abstract int getContentView();
	protected abstract void setData();
	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first call pads the view with id toolbar below the status bar and colours the bar
		// white; the second darkens the status and navigation icons so they stay visible on light
		// backgrounds.
		ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarColorInt(Color.WHITE).init();
		ImmersionBar.with(this).statusBarDarkFont(true,0.2f).navigationBarDarkIcon(true,0.2f).init();

		mContext = this;
		// application is set before the brought-to-front check, so onDestroy can still remove this
		// activity from the stack when onCreate returns early.
		application = new CardApplication();
		application.getActivityStack().add(this);
		imageManager = new ImageManager(this);

		// An activity started with FLAG_ACTIVITY_BROUGHT_TO_FRONT closes at once, and no layout,
		// widgets, initData or setData are set up.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		setContentView(getContentView());
		// Must run after setContentView; before that, findViewById finds nothing and every matched
		// field would be set to null.
		autoInitAllWidgets();
		initData();
		setData();

	}

	protected void setText(TextView view, String text) {
		if (text == null) {
			return;
		}
		if (view == null) {
			return;
		}
		view.setText(text);
	}

	protected void startActivity(Class<?> clazz) {
		startActivity(new Intent(this, clazz));
	}

	// 动态实例化所有View
	private void autoInitAllWidgets() {
		// Only fields declared on the concrete subclass are matched, by name, against the static
		// int fields of com.lorsaria.card.R.id. A field with no matching name, or that is not a View,
		// is left unset without any error.
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field f : fields) {
			f.setAccessible(true);
			// Catches both a missing id name (NoSuchFieldException) and a type mismatch on set,
			// and moves on to the next field.
			try {
				f.set(
						this,
						this.findViewById(com.lorsaria.card.R.id.class.getField(f.getName()).getInt(new com.lorsaria.card.R.id())));
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		application.getActivityStack().remove(this);
		ImmersionBar.with(this).destroy();
	}

	protected void showProgressDialog(String message) {
		showProgressDialog(message, false);
	}

	protected void showProgressDialog(boolean canCancel) {
		showProgressDialog("", canCancel);
	}

	/**
	 * The dialog is built with mContext on first use; later calls only change its message and
	 * cancel-on-touch-outside setting before showing it again.
	 */
	protected void showProgressDialog(String message, boolean canCancel) {
		if (loadingDialog == null) {
			loadingDialog = new com.always.library.View.LoadingDialog(mContext);
		}
		loadingDialog.setMessage(message);
		loadingDialog.setCanceledOnTouchOutside(canCancel);
		loadingDialog.show();
	}

	protected void hintProgressDialog() {
		if (loadingDialog != null) {
			// Hides rather than dismisses, so the same dialog can be shown again; onDestroy
			// dismisses it.
			loadingDialog.hide();
		}
	}

}
