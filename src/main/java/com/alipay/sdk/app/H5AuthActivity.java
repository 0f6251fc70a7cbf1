/*
 * Loads a URL passed in the launching intent into a full-screen WebView and turns the page's
 * navigation into a result stored in r.a. A nested WebViewClient shows a loading dialog on each
 * page start with a 30-second timeout task, records load errors, and intercepts URLs. App-launch
 * scheme URLs are handed to an installed app after a signing check, quit URLs set a cancel or
 * parsed result, and all other URLs load in place. Each exit path sets r.a before finish(), which
 * wakes whatever thread waits on the a_2.a monitor.
 */
package com.alipay.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alipay.sdk.util.h;

import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * 调起H5授权页面
 * 
 */
@SuppressLint("DefaultLocale")
public class H5AuthActivity extends Activity {

	private WebView mWebView;
	com.alipay.sdk.h.a mProgressDialog;
	/**
	 * Set by onReceivedError; onBackPressed reads it to choose between reporting a network error
	 * and ignoring the back press.
	 */
	private boolean mLoadError;
	boolean mSslDialogShowed;
	/**
	 * Created in onCreate on the main looper; the client posts and removes the timeout task
	 * through it, so the client methods rely on onCreate having got past its early exits.
	 */
	private Handler mUIHandler;
	// 快登30s超时
	private Runnable mTimeOutDismiss = new e(this);

	/**
	 * notify() requires holding the monitor, hence the synchronized block; it wakes one thread
	 * waiting on a_2.a so it can read r.a, which each exit path sets before calling finish.
	 */
	@Override
	public void finish() {
		// 唤醒等待结果的线程
		synchronized (a_2.a) {
			try {
				a_2.a.notify();
			} catch (Exception e) {
			}
		}
		
		super.finish();
	}
	
	@Override
	public void onBackPressed() {

		// When history exists and no load error was seen, back is swallowed and neither navigation
		// nor finish happens. With an error, a network-error result is stored; with no history,
		// the r.a() result is stored; both then finish.
		if (mWebView.canGoBack()) {
			
			if (mLoadError) {
				q result = q.a(q.NETWORK_ERROR.a());
				r.a = r.a(result.a(), result.b(), "");
			} else {
				return;
			}

		} else {
			r.a = r.a();
		}
		
		finish();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		String url = null;
		
		Bundle bundle = null;
		
		// A failure reading the extras or the url, a missing bundle, or a url rejected by h.a ends
		// the activity before any view is built, leaving mWebView and mUIHandler null.
		try {
			bundle = this.getIntent().getExtras();
		} catch (Exception e) {
			finish();
			return;
		}
		
		if (bundle == null) {
			finish();
			return;
		}
		
		// get url param
		try {
			url = bundle.getString("url");
		} catch (Exception e) {
			finish();

			return;
		}

		if (!h.a(url)) {
			finish();
			return;
		}
		
		// disgard title of dialog frame
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		mUIHandler = new Handler(getMainLooper());

		LinearLayout layout = new LinearLayout(this.getApplicationContext());

		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		layout.setOrientation(LinearLayout.VERTICAL);
		
		this.setContentView(layout, mParam);
		
		mWebView = new WebView(this.getApplicationContext());

		// Weight 1 with fill-parent size lets the WebView take all of the layout's space.
		mParam.weight = 1;
		
		mWebView.setVisibility(View.VISIBLE);
		
		layout.addView(mWebView, mParam);
		
		WebSettings webSetting = mWebView.getSettings();
		
		webSetting.setUserAgentString(webSetting.getUserAgentString() + h.c(getApplicationContext()));
		
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		webSetting.setSupportMultipleWindows(true);
		
		webSetting.setJavaScriptEnabled(true);

		webSetting.setSavePassword(false);
		
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		
		// Raises the minimum font size by 8 over the WebView's current value, e.g. 8 becomes 16.
		webSetting.setMinimumFontSize(webSetting.getMinimumFontSize() + 8);
		
		webSetting.setAllowFileAccess(false);
		
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);

		mWebView.setVerticalScrollbarOverlay(true);

		mWebView.setWebViewClient(new AuthWebViewClient());

		mWebView.setDownloadListener(new c(this));
		
		mWebView.loadUrl(url);

		mWebView.setDownloadListener(new d(this));
		
		if (Build.VERSION.SDK_INT >= 7) {
			
			// setDomStorageEnabled is looked up by reflection and any failure is ignored, so the
			// page still loads without it.
			try {
				Method m = mWebView.getSettings().getClass()
						.getMethod("setDomStorageEnabled", new Class[] {boolean.class });
				if (m != null) {
					m.invoke(mWebView.getSettings(), new Object[] {true });
				}
			} catch (Exception e) {
			}
		}
		
		// Removes three named JavaScript interfaces; if the direct call throws, a reflective call
		// is tried and any further failure is ignored.
		try {
			mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			mWebView.removeJavascriptInterface("accessibility");
			mWebView.removeJavascriptInterface("accessibilityTraversal");
		} catch (Throwable e) {
			try {
				Class<? extends WebView> cls = mWebView.getClass();
				Method method = cls.getMethod("removeJavascriptInterface");
				if (method != null) {
					method.invoke(mWebView, "searchBoxJavaBridge_");
					method.invoke(mWebView, "accessibility");
					method.invoke(mWebView, "accessibilityTraversal");
				}
			} catch (Throwable e2) {
			}
		}

		// On API 19 and above, cached content is used when present, otherwise the network.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Also covers the case where onCreate exited early; destroy() failures are swallowed so
		// teardown always completes.
		if (mWebView != null) {
			mWebView.removeAllViews();
			
			try {
				mWebView.destroy();
			} catch (Throwable e) {
			}
			
			mWebView = null;
			mWebView = null;
		}
	}

	final class AuthWebViewClient extends WebViewClient {

		@Override
		public final void onPageFinished(WebView webview, String url) {

			// Dismisses the dialog and cancels every pending timeout post, including those queued
			// by earlier page starts or redirects.
			if (mProgressDialog != null) {
				mProgressDialog.b();
			}
			
			mProgressDialog = null;
			
			mUIHandler.removeCallbacks(mTimeOutDismiss);
		}
		
		@Override
		public final void onPageStarted(WebView webview, String s,
				Bitmap bitmap) {
			// One dialog is reused across page starts; if showing it throws, it is dropped so
			// onPageFinished skips b(). Each start posts another 30-second timeout.
			if (mProgressDialog == null) {
				mProgressDialog = new com.alipay.sdk.h.a(H5AuthActivity.this, "正在加载");
			}
			
			try {
				mProgressDialog.a();
			} catch (Exception e) {
				mProgressDialog = null;
			}
			
			mUIHandler.postDelayed(mTimeOutDismiss, 30000);
			super.onPageStarted(webview, s, bitmap);
		}



		@Override
		public final void onReceivedError(WebView webview, int i, String s, String s1) {
			
			mLoadError = true;

			super.onReceivedError(webview, i, s, s1);
		}

		@Override
		public final void onReceivedSslError(WebView webview,
				SslErrorHandler sslerrorhandler, SslError ssl) {
			// Logs the certificate error, then passes the handler to an f task run on the UI
			// thread; nothing here calls proceed or cancel directly.
			com.alipay.sdk.app.a.a.a("net", "SSLAUTHError", "证书错误");
			H5AuthActivity.this
					.runOnUiThread(new f(this, sslerrorhandler));
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// Every branch returns true, so the WebView never loads a URL on its own; ordinary
			// URLs are loaded explicitly by view.loadUrl at the end.
			if (TextUtils.isEmpty(url)) {
				return true;
			}
			
			// Prefixes are compared case-insensitively. A launch URL opens only if the named
			// package is installed and its signature from h.a matches the fixed value; otherwise,
			// or on any exception, it is swallowed and nothing opens.
			if (url.toLowerCase()
					.startsWith("alipays://platformapi/startApp?".toLowerCase()) ||
					url.toLowerCase().startsWith("intent://platformapi/startapp?".toLowerCase())) {

				try {
					h.a packageInfo = h.a(H5AuthActivity.this,
							"com.eg.android.AlipayGphone");
					
					if (packageInfo != null) {
						
						String sign = h
								.a(packageInfo.a);
						
						if (sign != null && !TextUtils.equals(sign, "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649")) {
							com.alipay.sdk.app.a.a.a("biz", "ClientSignError", sign);
							return true;
						} 
						
						// alipays or intent
						if(url.startsWith("intent://platformapi/startapp")) {
							url = url.replaceFirst("intent://platformapi/startapp\\?", "alipays://platformapi/startApp?");
						} 
						
						Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
						H5AuthActivity.this.startActivity(intent);
						
						return true;
					}
				} catch (Throwable e) {
				}
				
				return true;
			} else if (TextUtils.equals(url, "sdklite://h5quit") ||
					TextUtils.equals(url, "http://m.alipay.com/?action=h5quit")) {
				// Either quit URL stores the r.a() result and closes the activity.
				r.a = r.a();
				
				finish();
				
				return true;
			} else if (url.startsWith("sdklite://h5quit?result=")) {
				try {
					String resultTemp = url.substring(url.indexOf("sdklite://h5quit?result=") + 24);
					String end_code = resultTemp.substring(resultTemp.lastIndexOf("&end_code=") + 10);
					
					int code = Integer.parseInt(end_code);
					if (code == q.SUCCEEDED.a()) {
						String result = URLDecoder.decode(url);
						
						String s = result.substring(result.indexOf("sdklite://h5quit?result=") + 24, result.lastIndexOf("&end_code="));
						
						q result1 = q.a(code);
						
						r.a = r.a(result1.a(), result1.b(), s);
					} else {
						q result = q.a(q.FAILED.a());

						r.a = r.a(result.a(), result.b(), "");
					}
					
				} catch (Exception e){
					r.a = r.b();
				}
				
				// The i task runs on the UI thread only after r.a has been set by one of the
				// branches above.
				i resultRunable = new i(this);
				
				H5AuthActivity.this.runOnUiThread(resultRunable);
				
				return true;
			}

			// Any other URL, including http(s), is loaded in this same WebView.
			view.loadUrl(url);
			
			return true;
		}

	}

}
