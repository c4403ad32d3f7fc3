/*
 * Shows the web page for one security-centre entry in a WebView, with a progress bar, a
 * loading/retry view and a JavaScript bridge. onCreate reads the SafeInfo extra, lets initWebView
 * configure the WebView and install its clients and bridge, then loads pageUrl() when a network is
 * available and otherwise shows the retry prompt. From then on, the WebView callbacks drive the
 * title, the progress bar and the loading view through the success and isFailedLoad flags.
 * onPageStarted records the URL that the bridge methods check before answering.
 */
package com.lantanex.hospital.activity.personal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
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
import com.lantanex.hospital.bean.safe.SafeInfo;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.encryptor.AesEncryptorUtil;
import com.lantanex.hospital.util.myLoadingUtils.MyLoadingUtils;

public class MySafeWebViewActivity extends Activity {

    @InjectView(R.id.safe_webview)
    WebView mWebView;

    @InjectView(R.id.safe_detail_progressBar)
    ProgressBar mProgressBar;

    @InjectView(R.id.my_safe_stateview_loading)
    LinearLayout mStateloadingView;

    @InjectView(R.id.activity_title)
    TextView safeTitle;

    @OnClick(R.id.backicon)
    public void goBack() {
        finish();
    }

    private SafeInfo safeInfo;
    private MyLoadingUtils myLoadingState;
    private SharedPreferences mSp;

    /**
     * Together these two flags decide whether onPageFinished and onProgressChanged reveal the page
     * or leave the retry view up; the trace at onPageFinished shows how they move.
     */
    private boolean success = true;
    private boolean isFailedLoad = false;
    /**
     * Last URL this WebView started loading; the bridge, which runs on a WebView background
     * thread, answers only while it shares scheme, host and port with pageUrl().
     */
    private volatile String mPageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysafe_webview);
        ButterKnife.inject(this);
        // safeInfo is null when the extra is missing, which skips the bridge in initWebView;
        // pageUrl() then needs an override that does not read it.
        safeInfo = (SafeInfo) getIntent().getSerializableExtra("safeInfoBean");
        mSp = getSharedPreferences("userOperation", Activity.MODE_PRIVATE);
        initWebView();
        // myLoadingState must exist before loadUrl, because the callbacks installed by initWebView
        // call it.
        myLoadingState = new MyLoadingUtils(getBaseContext(), mStateloadingView);
        if (isNetAvailable()) {
            myLoadingState.showLoading();
            mWebView.loadUrl(pageUrl());
        }else {
            myLoadingState.showRetry("加载失败，点击重新加载...");
        }
        myLoadingState.setOnRetryClickListener(new MyLoadingUtils.OnMyRetryClickListener() {

            @Override
            public void onRetryClick() {
                if (isNetAvailable()) {
                    mWebView.loadUrl(pageUrl());
                }else {
                    myLoadingState.showRetry("加载失败，点击重新加载...");
                }
            }
        });
    }

    /**
     * 要加载的页面地址，复用本页面的其他网页界面从各自的 extra 中取得
     */
    protected String pageUrl() {
        return safeInfo.url;
    }

    public void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持JavaScript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        if (safeInfo != null) { // 只有安全中心的页面使用 mySafeService
            mWebView.addJavascriptInterface(new MySafeDetail(), "mySafeService");
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // 设置WebChromeClient (辅助WebView处理Javascript的对话框, 网站图标, 网站标题, 加载进度等).
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                safeTitle.setText(title);
            }

            // 设置加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below that, for example at 40, the bar is shown with
                // progress 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    if (!isFailedLoad) { // 加载出错时保留重新加载的界面
                        myLoadingState.showContent();
                    }
                }else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Written on the UI thread and read by the bridge methods, which compare it with
                // pageUrl() before answering.
                mPageUrl = url;
                // Each new load starts clear of the previous failure, so its content can be shown
                // again.
                isFailedLoad = false;
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the retry prompt and sets isFailedLoad, so the later 100% progress
                // callback leaves the prompt visible.
                myLoadingState.showRetry("加载失败，点击重新加载...");
                isFailedLoad = true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The framework default forwards main-frame errors to the four-argument overload
                // above, so newer devices reach the same retry handling.
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                safeTitle.setText(view.getTitle());

                // Trace from the start: success is true and isFailedLoad is false, so the first
                // finish shows the content and leaves success false and isFailedLoad true. The
                // next load's onPageStarted clears isFailedLoad, its finish takes the else branch
                // and sets success back to true, and the load after that shows the content again.
                if (success && !isFailedLoad) {
                    success = false;
                    isFailedLoad = (isFailedLoad) ? false : true;
                    mProgressBar.setVisibility(View.GONE);
                    myLoadingState.showContent();
                }else {
                    success = (success) ? false : true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so links load inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy, and the null check with the
            // null assignment keeps a second pass from touching a destroyed view.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Page JavaScript calls these methods as mySafeService, on a WebView thread rather than the UI
     * thread.
     */
    class MySafeDetail {

        @JavascriptInterface
        public String getUserData() {
            // When the origin check fails, an empty string is returned instead of the user id.
            if (!PatientCardWebviewActivity.isSameOrigin(mPageUrl, pageUrl())) {
                return "";
            }
            // Reads the stored user id, defaulting to empty, and returns it decrypted with
            // Constants.AES_KEY.
            String userId = mSp.getString("userID", "");
            String aesDecryptResult = AesEncryptorUtil.aesDecrypt(userId, Constants.AES_KEY);
            return aesDecryptResult;
        }

        @JavascriptInterface
        public String entryData(String data) {
            if (!PatientCardWebviewActivity.isSameOrigin(mPageUrl, pageUrl())) {
                return "";
            }
            // Encrypts the text the page supplies, using the same key that getUserData decrypts
            // with.
            String aesEncryptResult = AesEncryptorUtil.aesEncrypt(data, Constants.AES_KEY);
            return aesEncryptResult;
        }

        @JavascriptInterface
        public void close() {
            // Lets the page close this screen.
            finish();
        }
    }

    private boolean isNetAvailable() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when no network is active, so onCreate and the retry handler show the retry prompt
        // instead of loading.
        return (networkInfo != null && networkInfo.isAvailable());
    }
}
