/*
 * Shows two patient-card web pages, one per tab, in two WebViews that share one loading/retry
 * state view. It also lets the pages read the stored user id through a JavaScript bridge. onCreate
 * binds the views, reads both page URLs from the intent, wires the tab buttons, configures both
 * WebViews and then loads the first tab. The tab buttons, the retry action and the back key all
 * branch on cardWebViewType, so it is set before the matching WebView loads. Each WebViewClient
 * records the page it starts, and the bridge compares that page with the card URL before it
 * returns data.
 */
package com.lantanex.hospital.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.encryptor.AesEncryptorUtil;
import com.lantanex.hospital.util.myLoadingUtils.MyLoadingUtils;

public class PatientCardWebviewActivity extends Activity{
    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.cloudhospital_patient_btn)
    TextView cloudHospital_PatientButton;
    @InjectView(R.id.homedoctor_patient_btn)
    TextView homeDoctor_PatientButton;
    @InjectView(R.id.hospital_patient_card_webview)
    WebView mHospitalPatientCardWebview;
    @InjectView(R.id.home_doctor_card_webview)
    WebView mHomeDoctorCardWebview;
    @InjectView(R.id.my_patient_card_stateview_loading)
    LinearLayout mStateloadingView;

    /**
     * Drives mStateloadingView between the loading, content and retry states; the callbacks of
     * both WebViews write to this one instance, so whichever one reports last decides what is
     * shown.
     */
    private MyLoadingUtils myLoadingState;

    private SharedPreferences mSp;

    /**
     * Per-tab flag pair read in onPageFinished: a finish counts as the first clean load only while
     * the success flag is true and the failure flag is false. The failure flag is cleared when
     * each page starts and set when that load fails; onProgressChanged reads it too.
     */
    private boolean successHospital = true;
    private boolean isFailedLoadHospital = false;
    private boolean successHomeDoctor = true;
    private boolean isFailedLoadHomeDoctor = false;
    /**
     * 1 selects the hospital tab and 2 the home-doctor tab; the retry listener and onKeyDown use
     * it to pick a WebView.
     */
    private int cardWebViewType = 1;

    private String mHospitalCardUrl;
    private String mHomeDoctorCardUrl;
    /**
     * Last URL each WebView started loading. It is written on the UI thread in onPageStarted and
     * read by bridge methods, which run on a WebView background thread, hence volatile.
     */
    private volatile String mHospitalPageUrl;
    private volatile String mHomeDoctorPageUrl;

    @OnClick(R.id.backicon)
    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_card_webview);
        ButterKnife.inject(this);
        activityTitle.setText("就诊卡管理");
        myLoadingState = new MyLoadingUtils(getBaseContext(), mStateloadingView);

        //获取传递过来的参数
        final String homeDoctorCardUrl = getIntent().getStringExtra("homeDoctorCardUrl");
        final String hospitalCardUrl = getIntent().getStringExtra("hospitalCardUrl");
        // The fields give the bridge the same base URLs that the click and retry listeners capture
        // as final locals.
        mHomeDoctorCardUrl = homeDoctorCardUrl;
        mHospitalCardUrl = hospitalCardUrl;
        // getUserData reads the stored user id from this preferences file.
        mSp = this.getSharedPreferences("userOperation", MODE_PRIVATE);

        //初始化默认展示的Webview和按钮
        cloudHospital_PatientButton.setEnabled(false);
        cloudHospital_PatientButton.setSelected(true);
        cloudHospital_PatientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cloudHospital_PatientButton.isEnabled()) {
                    //切换到医院就诊卡页面
                    cardWebViewType = 1;
                    cloudHospital_PatientButton.setEnabled(false);
                    cloudHospital_PatientButton.setSelected(true);
                    homeDoctor_PatientButton.setEnabled(true);
                    homeDoctor_PatientButton.setSelected(false);
                    // The tab being hidden loses its back history and cache (clearCache(true)
                    // includes disk files), and it is reloaded from its URL when selected again.
                    mHomeDoctorCardWebview.clearHistory();
                    mHomeDoctorCardWebview.clearCache(true);
                    mHomeDoctorCardWebview.setVisibility(View.GONE);
                    // The state view is brought back for the switch; the newly visible WebView's
                    // onPageStarted and onProgressChanged then move it to loading and to content.
                    mStateloadingView.setVisibility(View.VISIBLE);
                    myLoadingState.showLoading();
                    mHospitalPatientCardWebview.setVisibility(View.VISIBLE);
                    mHospitalPatientCardWebview.loadUrl(hospitalCardUrl);
                }
            }
        });

        homeDoctor_PatientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(homeDoctor_PatientButton.isEnabled()) {
                    //切换到家庭医生就诊卡页面
                    cardWebViewType = 2;
                    homeDoctor_PatientButton.setEnabled(false);
                    homeDoctor_PatientButton.setSelected(true);
                    cloudHospital_PatientButton.setEnabled(true);
                    cloudHospital_PatientButton.setSelected(false);
                    mHospitalPatientCardWebview.clearHistory();
                    mHospitalPatientCardWebview.clearCache(true);
                    mHospitalPatientCardWebview.setVisibility(View.GONE);
                    mStateloadingView.setVisibility(View.VISIBLE);
                    myLoadingState.showLoading();
                    mHomeDoctorCardWebview.setVisibility(View.VISIBLE);
                    mHomeDoctorCardWebview.loadUrl(homeDoctorCardUrl);
                }
            }
        });

        // Both WebViews get their clients and bridge before the first loadUrl, so the callbacks
        // and the page-URL check cover the very first page.
        initHospitalPatientCardWebView();
        initmHomeDoctorCardWebView();
        // cardWebViewType is still 1 here because the tab listeners can only run after onCreate,
        // so the first load is always the hospital page.
        if(isNetAvailable()) {
            myLoadingState.showLoading();
            if(cardWebViewType == 1) {
                mHospitalPatientCardWebview.loadUrl(hospitalCardUrl);
            } else {
                mHomeDoctorCardWebview.loadUrl(homeDoctorCardUrl);
            }
        } else {
            // Without a network nothing is loaded, and the retry view is the only way to start the
            // first load.
            myLoadingState.showRetry("加载失败，点击重新加载...");
        }
        myLoadingState.setOnRetryClickListener(new MyLoadingUtils.OnMyRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry re-checks the network and reloads the current tab without calling
                // showLoading itself; onPageStarted shows loading, and onProgressChanged at 100
                // makes the WebView visible again after an error hid it.
                if(isNetAvailable()) {
                    if(cardWebViewType == 1) {
                        mHospitalPatientCardWebview.loadUrl(hospitalCardUrl);
                    } else {
                        mHomeDoctorCardWebview.loadUrl(homeDoctorCardUrl);
                    }
                } else {
                    myLoadingState.showRetry("加载失败，点击重新加载...");
                }
            }
        });
    }

    public void initHospitalPatientCardWebView() {
        mHospitalPatientCardWebview.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止Webview过度滚动
        WebSettings settings = mHospitalPatientCardWebview.getSettings();
        settings.setJavaScriptEnabled(true);//是webview支持javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是webview支持js可以弹出窗口
        settings.setDomStorageEnabled(true);//是webview支持DomStorage
        //将本地的JS方法暴露给服务器
        PatientardDetail hospitalDetail = new PatientardDetail();
        // Type 1 makes the bridge compare mHospitalPageUrl with mHospitalCardUrl.
        hospitalDetail.webViewType = 1;
        // Both WebViews register their bridge under the name patientService; each WebView keeps
        // its own set of bridge objects, so the two names do not collide.
        mHospitalPatientCardWebview.addJavascriptInterface(hospitalDetail, "patientService");
        // Resizes the window for the keyboard so page inputs stay visible and keeps the keyboard
        // hidden on entry; the home-doctor setup sets the same mode again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mHospitalPatientCardWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the content and the WebView are shown unless this load failed, so this
                // reveals every page after the first clean load and also after a retry that
                // follows an error.
                if(newProgress == 100 && !isFailedLoadHospital) {
                    myLoadingState.showContent();
                    mHospitalPatientCardWebview.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mHospitalPatientCardWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded first so the bridge checks against the page now starting, including
                // links followed inside this WebView.
                mHospitalPageUrl = url;
                isFailedLoadHospital = false;
                super.onPageStarted(view, url, favicon);
                myLoadingState.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //如果页面加载还有问题，继续走这个onReceivedError方法。只有最终页面加载全部成功了，不走这个方法，才算是整个页面都加载成功
                mHospitalPatientCardWebview.setVisibility(View.GONE);
                myLoadingState.showRetry("加载失败，点击重新加载...");
                isFailedLoadHospital = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //如果页面加载还有问题，继续走这个onReceivedError方法。只有最终页面加载全部成功了，不走这个方法，才算是整个页面都加载成功
                super.onReceivedError(view, request, error);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Trace without errors: the first finish sees true/false, sets successHospital
                // false and isFailedLoadHospital true, and shows content. Later finishes toggle
                // successHospital; the next page start clears isFailedLoadHospital again.
                if (successHospital == true && !isFailedLoadHospital) {
                    //将webview内容加载成功标识置为false
                    successHospital = false;
                    //将加载失败hasError标识置反，如果一直是false，则表示中间一直没有出现过错误
                    isFailedLoadHospital = !isFailedLoadHospital;//置为true
                    myLoadingState.showContent();
                    mHospitalPatientCardWebview.setVisibility(View.VISIBLE);
                } else {
                    successHospital = !successHospital;//置成了true
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result keeps followed links loading inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    /**
     * Same setup as the hospital WebView, but with bridge type 2, the home-doctor flag pair and
     * mHomeDoctorPageUrl.
     */
    public void initmHomeDoctorCardWebView() {
        mHomeDoctorCardWebview.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止Webview过度滚动
        WebSettings settings = mHomeDoctorCardWebview.getSettings();
        settings.setJavaScriptEnabled(true);//是webview支持javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是webview支持js可以弹出窗口
        settings.setDomStorageEnabled(true);//是webview支持DomStorage
        //将本地的JS方法暴露给服务器
        PatientardDetail homeDoctorDetail = new PatientardDetail();
        homeDoctorDetail.webViewType = 2;
        mHomeDoctorCardWebview.addJavascriptInterface(homeDoctorDetail, "patientService");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mHomeDoctorCardWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // As in the hospital client, this reveals the home-doctor page once progress
                // reaches 100 without an error, including after a retry.
                if(newProgress == 100 && !isFailedLoadHomeDoctor) {
                    myLoadingState.showContent();
                    mHomeDoctorCardWebview.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mHomeDoctorCardWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Read by the type-2 bridge when the page asks for the user id.
                mHomeDoctorPageUrl = url;
                isFailedLoadHomeDoctor = false;
                super.onPageStarted(view, url, favicon);
                myLoadingState.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //如果页面加载还有问题，继续走这个onReceivedError方法。只有最终页面加载全部成功了，不走这个方法，才算是整个页面都加载成功
                mHomeDoctorCardWebview.setVisibility(View.GONE);
                myLoadingState.showRetry("加载失败，点击重新加载...");
                // Until the next page starts, onPageFinished and onProgressChanged leave the retry
                // view in place.
                isFailedLoadHomeDoctor = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //如果页面加载还有问题，继续走这个onReceivedError方法。只有最终页面加载全部成功了，不走这个方法，才算是整个页面都加载成功
                super.onReceivedError(view, request, error);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Same flag trace as the hospital tab.
                if (successHomeDoctor == true && !isFailedLoadHomeDoctor) {
                    //将webview内容加载成功标识置为false
                    successHomeDoctor = false;
                    //将加载失败hasError标识置反，如果一直是false，则表示中间一直没有出现过错误
                    isFailedLoadHomeDoctor = !isFailedLoadHomeDoctor;
                    myLoadingState.showContent();
                    mHomeDoctorCardWebview.setVisibility(View.VISIBLE);
                } else {
                    successHomeDoctor = !successHomeDoctor;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    //判断网络是否连接
    private boolean isNetAvailable() {

        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network; that case counts as
        // unavailable, and only a present, available network returns true.
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Scheme and host are compared ignoring case and the port exactly; a null argument or a URL
     * with no scheme gives false. getPort is -1 when no port is written, so a URL that omits the
     * default port does not match one that writes it out, such as 80 for http.
     */
    static boolean isSameOrigin(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return current.getScheme() != null && current.getScheme().equalsIgnoreCase(base.getScheme())
                && current.getHost() != null && current.getHost().equalsIgnoreCase(base.getHost())
                && current.getPort() == base.getPort();
    }

    //定义一个类，使用这个类里面提供的方法，与后台js做交互
    class PatientardDetail {
        /**
         * Picks which page-URL and card-URL pair getUserData checks; each init method sets it to 1
         * or 2 right after construction.
         */
        int webViewType = 1;

        //一定要加标签，否则将失效
        @JavascriptInterface
        public String getUserData() {
            // The id is returned only while the latest page started in this WebView shares scheme,
            // host and port with its card URL; before any page has started, the page URL is null
            // and the result is empty.
            boolean allowed = webViewType == 1
                    ? isSameOrigin(mHospitalPageUrl, mHospitalCardUrl)
                    : isSameOrigin(mHomeDoctorPageUrl, mHomeDoctorCardUrl);
            if (!allowed) {
                return "";
            }
            // The stored id is decrypted with AesEncryptorUtil using the fixed key, and the result
            // goes to the page unchanged.
            String userId = AesEncryptorUtil.aesDecrypt(mSp.getString("userID", ""), Constants.AES_KEY);
            return userId;
        }

        @JavascriptInterface
        public void close() {
            // Lets the page close the whole activity, both tabs included.
            PatientCardWebviewActivity.this.finish();
        }
    }

    //使按键时的反应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the visible tab's history; only when that history is empty, or
        // for other keys, does the default handling run, which for back finishes the activity.
        if(cardWebViewType == 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK && mHospitalPatientCardWebview.canGoBack()) {
                mHospitalPatientCardWebview.goBack();// 返回前一个页面
                return true;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && mHomeDoctorCardWebview.canGoBack()) {
                mHomeDoctorCardWebview.goBack();// 返回前一个页面
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
