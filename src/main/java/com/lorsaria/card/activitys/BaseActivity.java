/*
 * An abstract base for full-screen activities that styles the status and navigation bars and then
 * runs a fixed setup sequence. The sequence is: inflate getContentView, fill view fields by name,
 * initData, then setData. It registers each activity in the application's activity stack and
 * removes it in onDestroy. It also owns one lazily created loading dialog that subclasses show and
 * hide through the showProgressDialog overloads.
 */
package com.lorsaria.card.activitys;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.always.library.image.ImageManager;
import com.gyf.barlibrary.ImmersionBar;
import com.lorsaria.card.CardApplication;
import com.lorsaria.card.R;

import java.lang.reflect.Field;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener
{
	protected Context				mContext;
	protected CardApplication application;
	protected ImageManager imageManager;
	private com.always.library.View.LoadingDialog loadingDialog;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The first call sets a white status bar and keeps R.id.toolbar clear of it. The second
		// switches the status and navigation icons to dark so they stay visible on white.
		ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarColorInt(Color.WHITE).init();
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
		mContext = this;
		// Registers this activity in the stack returned by getActivityStack, and onDestroy removes
		// it from that stack.
		application = new CardApplication();
		application.getActivityStack().add(this);
		imageManager = new ImageManager(this);

		// FLAG_TRANSLUCENT_STATUS exists from API 19, and the tint manager then colours the area
		// behind the status bar with themeColor.
		if (Build.VERSION.SDK_INT >= 19)
		{
			setTranslucentStatus(true);
			com.lzy.imagepicker.view.SystemBarTintManager tintManager = new com.lzy.imagepicker.view.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.themeColor);
		}

		// 带有 BROUGHT_TO_FRONT 标志启动时直接 finish
		int temp = this.getIntent().getFlags();
		// When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes before
		// inflating, so initData and setData never run for it.
		if ((temp & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
		{
			finish();
		} else
		{
			// The order matters because widget binding needs the inflated layout, and initData
			// needs the bound widgets.
			setContentView(getContentView());
			autoInitAllWidgets();
			initData();
			setData();
		}
	}

	protected abstract int getContentView();

	/**
	 * find all views by looking up each field name as a view id
	 */
	private void autoInitAllWidgets()
	{
		// getDeclaredFields covers only the runtime subclass's own fields. Each field name is
		// looked up as an R.id constant. A name with no matching id, a type mismatch or a final
		// field throws, the exception is ignored, and the field is left unchanged. A matching id
		// with no view in the layout sets the field to null.
		for (Field field : getClass().getDeclaredFields())
		{
			field.setAccessible(true);
			try
			{
				field.set(this, this.findViewById(com.lorsaria.card.R.id.class.getField(field.getName()).getInt(new com.lorsaria.card.R.id())));
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * unify setText according to string
	 */
	protected void setText(TextView textView, String stringText)
	{
		// A null text or a null view is ignored instead of clearing the view.
		if (stringText == null || textView == null)
		{
			return;
		}
		textView.setText(stringText);
	}

	/**
	 * init variables, called after setContentView
	 */
	protected abstract void initData();

	/**
	 * set data for views
	 */
	protected abstract void setData();

	/**
	 * hint the loadingDialog, which can be override if needed
	 */
	protected void hintProgressDialog()
	{
		// hide keeps the dialog object, so later show calls reuse it.
		if (loadingDialog != null)
		{
			loadingDialog.hide();
		}
	}

	/**
	 * show the loadingDialog, which can be override if needed
	 */
	protected void showProgressDialog(String content)
	{
		showProgressDialog(content, false);
	}

	protected void showProgressDialog(boolean cancelable)
	{
		showProgressDialog("", cancelable);
	}

	protected void showProgressDialog(String content, boolean cancelable)
	{
		// The dialog is created once on first use, and later calls only update its message and its
		// touch-outside cancelling.
		if (loadingDialog == null)
		{
			loadingDialog = new com.always.library.View.LoadingDialog(mContext);
		}
		loadingDialog.setMessage(content);
		loadingDialog.setCanceledOnTouchOutside(cancelable);
		loadingDialog.show();
	}

	protected void startActivity(Class<?> cls)
	{
		this.startActivity(new Intent(this, cls));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity's window.
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
		application.getActivityStack().remove(this);
		ImmersionBar.with(this).destroy();
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on)
	{
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on)
		{
			// Setting or clearing just this bit leaves the window's other flags unchanged.
			winParams.flags |= bits;
		} else
		{
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
}
