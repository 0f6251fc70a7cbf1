/*
 * An abstract base for the dialog-style activities that runs the same setup sequence as
 * BaseActivity without restyling the system bars. Each activity is added to the application's
 * activity stack on creation and removed in onDestroy. Subclasses supply the layout, initData and
 * setData.
 */
package com.lorsaria.card.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.always.library.image.ImageManager;
import com.gyf.barlibrary.ImmersionBar;
import com.lorsaria.card.CardApplication;

import java.lang.reflect.Field;

public abstract class BaseActivity1 extends FragmentActivity implements View.OnClickListener
{
	protected Context				mContext;
	protected CardApplication application;
	protected ImageManager imageManager;
	private com.always.library.View.LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;
		application = new CardApplication();
		application.getActivityStack().add(this);
		imageManager = new ImageManager(this);

		// 带有 BROUGHT_TO_FRONT 标志启动时直接 finish
		int temp = this.getIntent().getFlags();
		// When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes without
		// inflating, so the subclass's initData never runs.
		if ((temp & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
		{
			finish();
		} else
		{
			// The layout must be inflated before widgets are bound by name, and they must be bound
			// before initData attaches listeners to them.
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
		// Only the subclass's own fields are filled. A name without a matching R.id, a wrong field
		// type or a final field throws, the exception is ignored, and the field keeps its value.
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
		// The dialog is created on first use and then reused, with its message and touch-outside
		// cancelling updated on each show.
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
		// Removes this activity from the stack it joined in onCreate and releases its ImmersionBar
		// state.
		super.onDestroy();
		application.getActivityStack().remove(this);
		ImmersionBar.with(this).destroy();
	}


}
