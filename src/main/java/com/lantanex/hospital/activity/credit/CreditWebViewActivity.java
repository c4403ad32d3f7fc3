/*
 * Shows a web page for a CreditService passed in the launching intent, with a progress bar and a
 * loading/content/retry state view driven by MyLoadingUtils. WebChromeClient callbacks update the
 * title and progress, while WebViewClient callbacks track errors and page completion through the
 * success and isFailedLoad flags. The first load and every retry check connectivity first and show
 * the retry state instead of loading when no network is active. The back key walks the WebView
 * history before leaving the screen.
 */
package com.lantanex.hospital.activity.credit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.credit.CreditService;
import com.lantanex.hospital.util.myLoadingUtils.MyLoadingUtils;

/**
 * 诚信服务网页页面
 */
public class CreditWebViewActivity extends Activity {

	@InjectView(R.id.credit_webview)
	WebView mWebView;
	@InjectView(R.id.activity_title)
	TextView activity_title;
	@InjectView(R.id.progressBar)
	ProgressBar progressBar;

	@InjectView(R.id.credit_stateview_loading)
	LinearLayout mStateloadingView;

	/**
	 * Created in onCreate around mStateloadingView; every loading, content and retry switch goes
	 * through it.
	 */
	MyLoadingUtils myLoadingState;

	/**
	 * onPageFinished and onReceivedError flip these two flags, and onPageStarted clears
	 * isFailedLoad; content is revealed from onPageFinished only when success is true and no
	 * failure has been recorded, and from onProgressChanged when no failure has been recorded.
	 */
	private boolean success = true;
	private boolean isFailedLoad = false;

	@OnClick(R.id.backicon)
	public void backOperation() {
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed while the WebView has history; only when none is left does the
		// default handling finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_webview);
		ButterKnife.inject(this);

		myLoadingState = new MyLoadingUtils(getBaseContext(), mStateloadingView);

		// The intent must carry a Serializable CreditService under "creditService"; its text sets
		// the first title and its url is the page loaded.
		final CreditService creditService = (CreditService) getIntent().getSerializableExtra("creditService");
		activity_title.setText(creditService.text);
		WebSettings mWebSettings = mWebView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// The wide viewport and overview mode lay the page out at its declared width and zoom it
		// out to fit; pinch zoom is on, but the on-screen zoom buttons are hidden.
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setDisplayZoomControls(false);
		//设置排版引擎为 单列
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		mWebSettings.setLoadWithOverviewMode(true);

		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Replaces the CreditService text with the page's own title once the page reports
				// one.
				activity_title.setText(title);
			}

			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden and, unless this load failed, the content is shown
				// regardless of onPageFinished, so content can appear from either callback.
				if (newProgress == 100) {

					progressBar.setVisibility(View.GONE);
					if (!isFailedLoad) {
						myLoadingState.showContent();
					}
				} else {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);

				}
				super.onProgressChanged(view, newProgress);
			}

		});

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				isFailedLoad = false;
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Switches to the retry state and records the failure, so a later onPageFinished
				// does not reveal content.
				myLoadingState.showRetry("加载失败，点击重新加载...");
				isFailedLoad = true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Trace from the start, where success is true and isFailedLoad is false: a clean
				// first finish enters this branch, sets success false and isFailedLoad true.
				// isFailedLoad stays true until the next page starts; later finishes toggle
				// success.
				if (success && !isFailedLoad) {
					// 说明资源加载成功
					success = false;
					isFailedLoad = isFailedLoad ? false : true;
					activity_title.setText(view.getTitle());
					myLoadingState.showContent();
					mWebView.setVisibility(View.VISIBLE);
				} else {
					success = success ? false : true;
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning the default (false) lets this WebView load the link itself.
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		// The loading state is shown only when a network is active; otherwise loadUrl is skipped.
		if (isNetAvailable()) {
			myLoadingState.showLoading();
			mWebView.loadUrl(creditService.url);
		} else {
			myLoadingState.showRetry("加载失败，点击重新加载...");
		}
		// Retry reloads the same URL and leaves success and isFailedLoad as they are.
		myLoadingState.setOnRetryClickListener(new MyLoadingUtils.OnMyRetryClickListener() {
			@Override
			public void onRetryClick() {
				if (isNetAvailable()) {
					mWebView.loadUrl(creditService.url);
				} else {
					myLoadingState.showRetry("加载失败，点击重新加载...");
				}
			}
		});

	}

	/**
	 * True only when an active network exists and reports itself available; with no active
	 * network, getActiveNetworkInfo returns null.
	 */
	private boolean isNetAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return (info != null && info.isAvailable());
	}
}
