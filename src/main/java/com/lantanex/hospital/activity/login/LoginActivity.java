/*
 * Implements a phone-number plus SMS-code login screen. onCreate injects the views, builds the
 * OkHttp client, wires the text watchers and both button handlers, pre-fills the last phone number
 * from encrypted preferences, and turns on a password-login link when the stored isSelfInfo is
 * "1". The code button posts the encrypted number and, on success, starts a 60-second countdown.
 * The login button posts the number and code and, on success, stores the encrypted user id and
 * number. It then either opens AppIndexActivity with the responses passed in, or, on the
 * "loginAgain" path, checks the app version and reloads four data sets tracked in resultMap.
 * Network callbacks run on OkHttp worker threads and post UI work back through runOnUiThread.
 */
package com.lantanex.hospital.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lantanex.hospital.R;
import com.lantanex.hospital.SplashActivity;
import com.lantanex.hospital.activity.AppIndexActivity;
import com.lantanex.hospital.bean.FuntionInfo.FunctionInfoResponse;
import com.lantanex.hospital.bean.city.CityResponse;
import com.lantanex.hospital.bean.cloudHospital.CloudHospital;
import com.lantanex.hospital.bean.cloudHospital.CloudHospitalResponse;
import com.lantanex.hospital.bean.healthInfo.HealthInfoResponse;
import com.lantanex.hospital.bean.hospital.Hospital;
import com.lantanex.hospital.bean.login.LoginResponse;
import com.lantanex.hospital.bean.login.SendMessageResponse;
import com.lantanex.hospital.bean.updateApp.UpdateAppMessageResponse;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.CommomDialog;
import com.lantanex.hospital.util.MyFormatUtils;
import com.lantanex.hospital.util.LantanexProgressDialog;
import com.lantanex.hospital.util.encryptor.AesEncryptorUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;

/**
 * 登陆界面子类
 * */
public class LoginActivity extends Activity {

    /**
     * Every AES encrypt and decrypt in this screen uses this key: the phone number and code sent
     * to the server, and the user id and phone number kept in preferences.
     */
    private static final String AES_KEY = Constants.AES_KEY;

    @InjectView(R.id.backicon)
    View mBackIcon;

    @InjectView(R.id.activity_title)
    TextView mTitle;

    @InjectView(R.id.editText_phone)
    EditText mPhone_input;

    @InjectView(R.id.editText_code)
    EditText mPhone_code;

    @InjectView(R.id.get_code_btn)
    Button mGetCodeButton;

    /**
     * Drives the 60-second resend countdown. It is created in initAllButton, started after a code
     * is sent successfully, and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    private boolean getCodeButtonClickable = false;
    /**
     * True while the countdown runs: set on each tick and cleared in onFinish. The phone watcher
     * checks it so that typing does not re-enable the code button in the middle of a countdown.
     */
    private boolean getCodeButtonStopping = false;

    @InjectView(R.id.login_btn)
    Button mLoginButton;
    private boolean loginButtonClickable = false;

    @InjectView(R.id.login_bypassword_btn)
    TextView loginByPasswordButton;

    /**
     * The "userOperation" preferences hold the encrypted phoneNum and userID, the plain isSelfInfo
     * flag and loginTime. onCreate reads phoneNum and isSelfInfo back from them.
     */
    private SharedPreferences mSp;

    private LantanexProgressDialog mLantanexProgressDialog;

    /**
     * Each of the four startup loads has a success flag and a key. The flags stay false and are
     * only used to seed resultMap. The key names that load's entry in resultMap.
     */
    private boolean mcitySuccess = false;
    private String cityInitOperationKey = "cityInitOperation";

    private boolean mcloudHospitalSuccess = false;
    private String cloudHospitalInitOperationKey = "cloudHospitalInitOperation";

    private boolean mfunctionInfoSuccess = false;
    private String functionInfoInitOperationKey = "functionInfoInitOperation";

    private boolean mhealthInfoSuccess = false;
    private String healthInfoInitOperationKey = "healthInfoInitOperation";

    /**
     * Starts true. failedRequest sets it to false on the first failure, so however many of the
     * concurrent loads fail, only one error dialog appears.
     */
    private boolean mallLoadSuccess = true;

    /**
     * Holds one completion entry per startup load. onCreate fills it with false entries only when
     * isLoginAgain is set, which is also the only path that reaches finshNetWorkData.
     */
    private Map<String, Boolean> resultMap = new HashMap<>();

    private OkHttpClient mOkHttpClient;

    /**
     * These flags stop a second request from starting while one is in flight. Each is set
     * synchronously on the UI thread when its button is tapped, and cleared in that request's
     * failure, response and validation-error paths.
     */
    private boolean isSendMessage = false;
    private boolean isLogin = false;

    /**
     * These start as the objects passed in by the launching Intent and are forwarded to the next
     * screen. On the loginAgain path the four load callbacks replace them with freshly fetched
     * responses.
     */
    private CityResponse mCityResponse;
    private CloudHospitalResponse mCloudHospitalResponse;
    private FunctionInfoResponse mFunctionInfoResponse;
    private HealthInfoResponse mHealthInfoResponse;

    /**
     * Read from the "loginAgain" extra. It selects the full reload path after a successful login
     * and controls whether this screen finishes when the password-login screen opens.
     */
    private boolean isLoginAgain = false;

    /**
     * Time in milliseconds of the last back press in the forced-update dialog. exit() compares the
     * next press against it.
     */
    private long exitTime = 0;

    /**
     * Maps the formatted string shown in the phone field back to the raw stored number. The
     * pre-filled text can then be resolved to digits that pass isMobileNO. Numbers the user types
     * are not in the map and are used as typed.
     */
    private Map<String, String> phoneMap = new HashMap<>();

    /**
     * Bound to protocol_text clicks by the generated injector. Opens ProtolActivity on top of this
     * screen without finishing it.
     */
    @OnClick(R.id.protocol_text)
    public void goToProtocol() {
        Intent intent = new Intent(LoginActivity.this.getBaseContext(), ProtolActivity.class);
        LoginActivity.this.startActivity(intent);
    }

    /**
     * The order here matters. ButterKnife.inject must run before any view field is used. The HTTP
     * client must exist before a button can send. initAllInput must add the watchers before the
     * saved number is set into the phone field, so that the watcher fires and enables the code
     * button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        ButterKnife.inject(this);

        //设置后退按钮隐藏
        mBackIcon.setVisibility(View.GONE);

        mTitle.setText("使用手机号登录");

        //sp对象
        mSp = this.getSharedPreferences("userOperation", Context.MODE_PRIVATE);

        // This progress dialog is shown while the SMS and login requests run. Every outcome of
        // those requests dismisses it.
        mLantanexProgressDialog = new LantanexProgressDialog(this, R.style.lantanexDialog, true);

        //接收跳转时传递的初始化数据
        Intent intent = this.getIntent();
        // getSerializableExtra returns null for an extra the launcher did not supply. These values
        // are forwarded unchanged on the non-loginAgain paths.
        mCityResponse = (CityResponse) intent.getSerializableExtra("cityResponse");
        mCloudHospitalResponse = (CloudHospitalResponse) intent.getSerializableExtra("cloudHospitalResponse");
        mFunctionInfoResponse = (FunctionInfoResponse) intent.getSerializableExtra("functionInfoResponse");
        mHealthInfoResponse = (HealthInfoResponse) intent.getSerializableExtra("healthInfoResponse");

        //是否重新启动APP登陆清除内存后的登陆事宜
        isLoginAgain = intent.getBooleanExtra("loginAgain", false);

        //初始化OkHttpClient对象
        initOkHttpClient();

        //初始化对象
        initAllInput();

        initAllButton();

        // Seeds all four keys with false. finshNetWorkData unboxes each entry, so every key must
        // be present before the loads report back.
        if(isLoginAgain) {
            resultMap.put(cityInitOperationKey, mcitySuccess);
            resultMap.put(cloudHospitalInitOperationKey, mcloudHospitalSuccess);
            resultMap.put(functionInfoInitOperationKey, mfunctionInfoSuccess);
            resultMap.put(healthInfoInitOperationKey, mhealthInfoSuccess);
        }

        // The stored number is AES-encrypted. The empty default skips pre-filling when no login
        // has been saved yet.
        String phoneNumEntry = mSp.getString("phoneNum", "");
        if(!TextUtils.isEmpty(phoneNumEntry)) {
            String phoneNum = AesEncryptorUtil.aesDecrypt(phoneNumEntry, AES_KEY);
            // The mapping is stored before setText, so the formatted text placed in the field can
            // be turned back into the raw number when a button is tapped.
            phoneMap.put(MyFormatUtils.formatPhoneNum(phoneNum), phoneNum);
            // setText fires the phone watcher. That enables the code button, and also the login
            // button if the code field already has text.
            mPhone_input.setText(MyFormatUtils.formatPhoneNum(phoneNum));
        }

        // The password-login link only gets its active colour and a click handler when the last
        // successful login stored isSelfInfo "1". Otherwise the TextView keeps its layout styling
        // and does nothing when tapped.
        String isSelfInfo = mSp.getString("isSelfInfo", "0");
        if("1".equals(isSelfInfo)) {
            loginByPasswordButton.setTextColor(LoginActivity.this.getResources().getColor(R.color.login_by_password_btn));
            loginByPasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the re-login flag under the key "isLoginAgain" and forwards the four
                    // data responses. This screen is finished only on the loginAgain path;
                    // otherwise it stays on the back stack behind the password screen.
                    Intent intent = new Intent(LoginActivity.this.getBaseContext(), LoginByPasswordActivty.class);
                    //是否重新启动APP登陆清除内存后的登陆事宜
                    intent.putExtra("isLoginAgain", isLoginAgain);
                    //传递初始化数据
                    intent.putExtra("cityResponse", mCityResponse);
                    intent.putExtra("cloudHospitalResponse", mCloudHospitalResponse);
                    intent.putExtra("functionInfoResponse", mFunctionInfoResponse);
                    intent.putExtra("healthInfoResponse", mHealthInfoResponse);
                    LoginActivity.this.startActivity(intent);
                    if (isLoginAgain) {
                        LoginActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * 初始化Input对象
     * */
    private void initAllInput() {
        // Both hints get a 15 dp absolute size span; the true flag makes the size
        // device-independent. The hint size is then fixed separately from the EditText's own text
        // size.
        SpannableString ss = new SpannableString("请输入中国大陆手机号");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPhone_input.setHint(new SpannedString(ss));

        SpannableString s = new SpannableString("请输入短信验证码");
        AbsoluteSizeSpan as = new AbsoluteSizeSpan(15, true);
        s.setSpan(as, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPhone_code.setHint(new SpannedString(s));

        // 初始获取焦点 并弹出键盘
        mPhone_input.setFocusable(true);
        mPhone_input.setFocusableInTouchMode(true);
        mPhone_input.requestFocus();
        // ALWAYS_VISIBLE makes the soft keyboard appear when the window gains focus, together with
        // the focus request on the phone field above.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextWatcher phoneInputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-blank phone field enables the code button unless a countdown is running.
                // It enables the login button only if the code field is also non-blank. A blank
                // phone field disables both buttons.
                if (!TextUtils.isEmpty(s.toString().trim())) {

                    //证明当前不在进行验证码获取倒计时
                    if(!getCodeButtonStopping) {
                        changeButtonStatusAndBackground(mGetCodeButton, R.drawable.button_circle_login, true);
                    }
                    if(!TextUtils.isEmpty(mPhone_code.getText().toString().trim())) {
                        changeButtonStatusAndBackground(mLoginButton, R.drawable.button_circle_login, true);
                    }
                } else {
                    changeButtonStatusAndBackground(mGetCodeButton, R.drawable.button_circle, false);
                    changeButtonStatusAndBackground(mLoginButton, R.drawable.button_circle, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        TextWatcher phoneCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is enabled only when both fields are non-blank after trimming.
                // This watcher never touches the code button.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if(!TextUtils.isEmpty(mPhone_input.getText().toString().trim())) {
                        changeButtonStatusAndBackground(mLoginButton, R.drawable.button_circle_login, true);
                    }
                } else {
                    changeButtonStatusAndBackground(mLoginButton, R.drawable.button_circle, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        mPhone_input.addTextChangedListener(phoneInputTextWatcher);
        mPhone_code.addTextChangedListener(phoneCodeTextWatcher);
    }

    /***
     * 初始化所有的Button按钮属性
     * */
    private void initAllButton() {

        // 60000 ms in total with a tick every 1000 ms. onTick shows whole seconds by integer
        // division, so 59500 ms remaining displays as "59 秒".
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象

        //获取短信验证码按钮
        mGetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before any work, so a second tap during validation or an
                // outstanding request is ignored until a callback clears it.
                if (!isSendMessage) {
                    isSendMessage = true;
                    hintKbTwo();

                    String inputPhone = mPhone_input.getText().toString().trim();
                    // Swaps the displayed pre-filled value for the raw number saved in phoneMap.
                    // For example, the formatted string in the field maps back to its 11 digits
                    // before validation.
                    if(phoneMap.get(inputPhone) != null && !TextUtils.isEmpty(inputPhone)) {
                        inputPhone = phoneMap.get(inputPhone);
                    }
                    // An invalid number sends nothing and only shows a toast. See isMobileNO for
                    // the accepted pattern.
                    if (isMobileNO(inputPhone)) {
                        mLantanexProgressDialog.show();

                        RequestBody formBody = new FormBody.Builder()
                                .add("account", AesEncryptorUtil.aesEncrypt(inputPhone, AES_KEY))
                                .build();

                        Request request = new Request.Builder()
                                .url("http://203.0.113.10:436/CloudHospital/api/auth/vcode.do")
                                .post(formBody)
                                .cacheControl(CacheControl.FORCE_NETWORK)
                                .build();

                        Call call = mOkHttpClient.newCall(request);
                        // enqueue delivers these callbacks on an OkHttp worker thread. That is why
                        // the dialog, toast and timer calls are posted through runOnUiThread.
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                e.printStackTrace();
                                // Clearing the flag lets the user tap again to retry after a
                                // transport failure.
                                isSendMessage = false;
                                LoginActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLantanexProgressDialog.dismiss();
                                        Toast.makeText(LoginActivity.this.getBaseContext(), "短信发送失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Cleared as soon as any response arrives, before the body is
                                // parsed, so a bad response still allows another tap.
                                isSendMessage = false;

                                // Success needs a network (not cached) response, a 2xx status, and
                                // retCode "00". Every other outcome shows the same failure toast.
                                if (response.cacheResponse() == null && response.isSuccessful()) {
                                    String result = response.body().string();
                                    SendMessageResponse sendMessageResponse = JSON.parseObject(result, SendMessageResponse.class);
                                    if ("00".equals(sendMessageResponse.retCode)) {
                                        LoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLantanexProgressDialog.dismiss();
                                                Toast.makeText(LoginActivity.this.getBaseContext(), "短信发送成功！", Toast.LENGTH_SHORT).show();
                                                // The countdown starts only after the server
                                                // confirms the SMS was sent. Its ticks keep the code
                                                // button disabled for 60 seconds.
                                                timeCount.start();
                                            }
                                        });
                                    } else {
                                        LoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLantanexProgressDialog.dismiss();
                                                Toast.makeText(LoginActivity.this.getBaseContext(), "短信发送失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                } else {
                                    LoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLantanexProgressDialog.dismiss();
                                            Toast.makeText(LoginActivity.this.getBaseContext(), "短信发送失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        // The progress dialog was never shown on this path, so only the flag is
                        // cleared and a format error is shown.
                        isSendMessage = false;
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginActivity.this.getBaseContext(), "手机号格式错误！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

        // Not clickable at start. The phone watcher makes it clickable once the number field has
        // text.
        mGetCodeButton.setClickable(false);

        //登陆按钮
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same in-flight guard as the code button, using isLogin.
                if (!isLogin) {
                    isLogin = true;
                    hintKbTwo();

                    String inputPhone = mPhone_input.getText().toString().trim();
                    if(phoneMap.get(inputPhone) != null && !TextUtils.isEmpty(inputPhone)) {
                        inputPhone = phoneMap.get(inputPhone);
                    }
                    if (isMobileNO(inputPhone)) {
                        // The code must be exactly six digits; see isPhoneCode.
                        if (isPhoneCode(mPhone_code.getText().toString().trim())) {

                            // A final copy of the resolved raw number. The callback stores it in
                            // preferences after a successful login.
                            final String commitPhone = inputPhone;

                            mLantanexProgressDialog.show();

                            // Sends type "0" with the encrypted number as "account" and the
                            // encrypted code as "key".
                            RequestBody formBody = new FormBody.Builder()
                                    .add("type", "0")
                                    .add("account", AesEncryptorUtil.aesEncrypt(inputPhone, AES_KEY))
                                    .add("key", AesEncryptorUtil.aesEncrypt(mPhone_code.getText().toString().trim(), AES_KEY))
                                    .build();

                            Request request = new Request.Builder()
                                    .url("http://203.0.113.10:436/CloudHospital/api/auth/login.do")
                                    .post(formBody)
                                    .cacheControl(CacheControl.FORCE_NETWORK)
                                    .build();

                            Call call = mOkHttpClient.newCall(request);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    e.printStackTrace();
                                    isLogin = false;
                                    LoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLantanexProgressDialog.dismiss();
                                            Toast.makeText(LoginActivity.this.getBaseContext(), "登陆失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    isLogin = false;

                                    if (response.cacheResponse() == null && response.isSuccessful()) {
                                        String result = response.body().string();
                                        final LoginResponse loginResponse = JSON.parseObject(result, LoginResponse.class);
                                        if("00".equals(loginResponse.retCode)) {
                                            //极光推送
                                            JPushInterface.setAlias(LoginActivity.this.getApplication(), 0, loginResponse.data.userId);

                                            //将用户的标识ID存入SharedPreference
                                            SharedPreferences.Editor edit = mSp.edit();
                                            // The userId and phone number are stored encrypted
                                            // with AES_KEY; onCreate later decrypts "phoneNum"
                                            // with the same key. isSelfInfo is stored as plain
                                            // text and decides on the next launch whether password
                                            // login is offered.
                                            String userID = AesEncryptorUtil.aesEncrypt(loginResponse.data.userId, AES_KEY);
                                            String phoneNum = AesEncryptorUtil.aesEncrypt(commitPhone, AES_KEY);
                                            edit.putString("userID", userID);
                                            edit.putString("isSelfInfo", loginResponse.data.isSelfInfo);
                                            edit.putString("phoneNum", phoneNum);
                                            //存入登录时间
                                            edit.putLong("loginTime", System.currentTimeMillis());
                                            // commit writes synchronously. Here it runs on the
                                            // worker thread, not the UI thread.
                                            edit.commit();

                                            // On the loginAgain path the startup data must be
                                            // fetched again, after a version check. Otherwise the
                                            // responses received in onCreate are forwarded
                                            // directly.
                                            if(isLoginAgain) {
                                                // With no usable network, the exit dialog is shown
                                                // instead of starting the version check.
                                                if (isNetAvailable()) {
                                                    Request.Builder requestBuilder = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/app/version.do?os=android");
                                                    requestBuilder.method("GET",null);
                                                    requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
                                                    Request request = requestBuilder.build();
                                                    Call mcall = mOkHttpClient.newCall(request);
                                                    mcall.enqueue(new Callback() {
                                                        @Override
                                                        public void onFailure(Call call, IOException e) {
                                                            e.printStackTrace();
                                                            failedRequest("获取版本更新失败，请重新启动App！");
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, Response response) throws IOException {
                                                            if(response.cacheResponse() == null && response.isSuccessful()) {
                                                                String result = response.body().string();
                                                                final UpdateAppMessageResponse updateAppMessageResponse = JSON.parseObject(result, UpdateAppMessageResponse.class);
                                                                // Needs code "00", then compares appVersion
                                                                // numerically with the installed versionCode. For
                                                                // example, appVersion "12" against installed 11
                                                                // opens the update dialog, while "11" or lower
                                                                // starts the four data loads.
                                                                if(updateAppMessageResponse.code.equals("00")) {
                                                                    try {
                                                                        //获取当前的版本号
                                                                        int currentVersionCode = getCurrentVersionCode();
                                                                        if(Integer.parseInt(updateAppMessageResponse.appVersion) > currentVersionCode) {
                                                                            //强制更新
                                                                            if(Integer.parseInt(updateAppMessageResponse.forceUpdate) == 1) {
                                                                                LoginActivity.this.runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        forceUpdate(updateAppMessageResponse, false);
                                                                                    }
                                                                                });
                                                                            } else {
                                                                                LoginActivity.this.runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        forceUpdate(updateAppMessageResponse, true);
                                                                                    }
                                                                                });
                                                                            }
                                                                        } else {
                                                                            // The four loads run concurrently. Each success
                                                                            // reports to finshNetWorkData, and the first failure
                                                                            // shows the exit dialog through failedRequest.
                                                                            getIndexCitys();
                                                                            getIndexCloudHosptial();
                                                                            getServiceGridView();
                                                                            getHealthInfoList();
                                                                        }
                                                                    } catch(Exception e) {
                                                                        e.printStackTrace();
                                                                        failedRequest("获取版本更新失败，请重新启动App！");
                                                                    }
                                                                } else {
                                                                    failedRequest("获取版本更新失败，请重新启动App！");
                                                                }
                                                            } else {
                                                                failedRequest("获取版本更新失败，请重新启动App！");
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    failedRequest("您的网络处于断开状态，请检查网络状态后重新开启App！");
                                                }
                                            } else {
                                                //跳转AppIndexActivity界面
                                                Intent intent = new Intent(LoginActivity.this.getBaseContext(), AppIndexActivity.class);
                                                //传递初始化数据
                                                intent.putExtra("cityResponse", mCityResponse);
                                                intent.putExtra("cloudHospitalResponse", mCloudHospitalResponse);
                                                intent.putExtra("functionInfoResponse", mFunctionInfoResponse);
                                                intent.putExtra("healthInfoResponse", mHealthInfoResponse);
                                                mLantanexProgressDialog.dismiss();
                                                LoginActivity.this.finish();
                                                LoginActivity.this.startActivity(intent);
                                            }
                                        } else {
                                            // For any retCode other than "00", the server's
                                            // retDesc text is shown as the toast.
                                            LoginActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mLantanexProgressDialog.dismiss();
                                                    Toast.makeText(LoginActivity.this.getBaseContext(), loginResponse.retDesc, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    } else {
                                        LoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLantanexProgressDialog.dismiss();
                                                Toast.makeText(LoginActivity.this.getBaseContext(), "登录失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            // The request was never sent on this path. The guard is cleared so the
                            // user can correct the code and tap again.
                            isLogin = false;
                            mLantanexProgressDialog.dismiss();
                            Toast.makeText(LoginActivity.this.getBaseContext(), "短信验证码格式错误！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        isLogin = false;
                        mLantanexProgressDialog.dismiss();
                        Toast.makeText(LoginActivity.this.getBaseContext(), "手机号格式错误！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Not clickable at start. The watchers make it clickable only when both fields are
        // non-blank.
        mLoginButton.setClickable(false);
    }

    //初始化城市信息
    private void getIndexCitys() {
        // GETs the area list and parses it with fastjson into CityResponse. Code "00" stores it
        // and marks the city entry done; anything else goes to failedRequest.
        Request.Builder requestBuilder = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/areas.do");
        requestBuilder.method("GET",null);
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        Request request = requestBuilder.build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取城市数据失败，请重新启动App!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.cacheResponse() == null && response.isSuccessful()) {
                    String result = response.body().string();
                    CityResponse cityResponse = JSONObject.parseObject(result, CityResponse.class);
                    if(cityResponse.code.equals("00")) {
                        mCityResponse = cityResponse;
                        finshNetWorkData(cityInitOperationKey);
                    } else {
                        failedRequest("获取城市数据失败，请重新启动App!");
                    }
                } else {
                    failedRequest("获取城市数据失败，请重新启动App!");
                }
            }
        });
    }

    /**
     * 提示对话框，确认后退出APP
     * */
    private void initTipsDialog(String title, String tip) {
        // Only a confirming click dismisses the dialog, finishes the activity and ends the
        // process. Any other close callback leaves the dialog open. The title argument is applied
        // through setTitle.
        CommomDialog dialog = new CommomDialog(LoginActivity.this, R.style.dialog, tip,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if(confirm) {
                            dialog.dismiss();
                            //结束APP并退出
                            LoginActivity.this.finish();
                            System.exit(0);
                        }
                    }
                }).setTitle(title);
        // 点击Dialog外部是否消失
        dialog.setCancelable(false);
        // 设置按键监听
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截搜索键
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * 数据加载失败后错误提示信息
     * */
    private synchronized void failedRequest(final String errorTips) {
        if(mallLoadSuccess) {
            mallLoadSuccess = false;
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initTipsDialog("系统提示", errorTips);
                    mLantanexProgressDialog.dismiss();
                }
            });
        }
    }

    /**
     * 数据加载成功操作
     * */
    private synchronized void finshNetWorkData(String operationKey) {
        resultMap.put(operationKey, true);
        if(resultMap.get(cityInitOperationKey) &&
                resultMap.get(cloudHospitalInitOperationKey) &&
                resultMap.get(functionInfoInitOperationKey) &&
                resultMap.get(healthInfoInitOperationKey)) {
            Intent intent = new Intent(LoginActivity.this.getBaseContext(), AppIndexActivity.class);
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLantanexProgressDialog.dismiss();
                }
            });
            LoginActivity.this.finish();
            //传递初始化数据
            intent.putExtra("cityResponse", mCityResponse);
            intent.putExtra("cloudHospitalResponse", mCloudHospitalResponse);
            intent.putExtra("functionInfoResponse", mFunctionInfoResponse);
            intent.putExtra("healthInfoResponse", mHealthInfoResponse);
            //清空任务栈后启动新界面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            LoginActivity.this.startActivity(intent);
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window. It only does so when the input
     * method is active and a focused view with a window token exists, so the calls are skipped
     * when nothing is focused.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() && getCurrentFocus() != null){
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //拉区云医院信息
    private void getIndexCloudHosptial() {
        // Unlike the other loads, this endpoint returns XML, which is parsed by hand below with
        // XmlPullParser.
        Request.Builder requestBuilder = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/cloud-hospitals-xml.do");
        requestBuilder.method("GET",null);
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        Request request = requestBuilder.build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取云医院数据失败，请重新启动App!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.cacheResponse() == null && response.isSuccessful()) {
                    String result = response.body().string();
                    Response mResponse = response.networkResponse();
                    String resposneResult = mResponse.toString();
                    try {
                        // Top-level code, message and version tags fill the response. Each
                        // CloudHospital tag starts a new group. The first areaId inside a group
                        // goes to CloudHospital.areaId, and later areaId tags go to the current
                        // Hospital. For example, a CloudHospital with areaId 3 containing a
                        // hospital with areaId 3 sets both fields to 3.
                        CloudHospitalResponse cloudHospitalResponse = new CloudHospitalResponse();
                        CloudHospital cloudHospital = null;
                        Object hospital = null;
                        Class hospitalClz = null;
                        //1.获取XmlPullParser对象 pull解析器对象
                        XmlPullParser parser = Xml.newPullParser();//实例化解析器
                        //2.设置xml 为要解析的内容
                        parser.setInput(new StringReader(result));//解析xml解析器
                        //获得事件类型
                        //3.循环解析，直到文档结束
                        int eventType = parser.getEventType();
                        // nextText leaves the parser on the element's end tag, and the following
                        // next() steps past it. As a result the END_TAG case only sees elements
                        // whose text was not read this way, such as hospital and CloudHospital.
                        while(eventType !=XmlPullParser.END_DOCUMENT){
                            switch (eventType) {
                                //开始标签
                                case XmlPullParser.START_TAG:
                                    //获取开始标签名称
                                    String tagName = parser.getName();
                                    if(tagName.equals("code")){
                                        String code = parser.nextText();
                                        cloudHospitalResponse.code = code;
                                    } else if(tagName.equals("message")) {
                                        String message = parser.nextText();
                                        cloudHospitalResponse.message = message;
                                    } else if(tagName.equals("version")) {
                                        String version = parser.nextText();
                                        cloudHospitalResponse.version = version;
                                    } else if(tagName.equals("CloudHospital")) {
                                        cloudHospital = new CloudHospital();
                                    } else if(tagName.equals("areaId")) {
                                        if(cloudHospital.areaId == null) {
                                            cloudHospital.areaId = Integer.parseInt(parser.nextText());
                                        } else {
                                            // Only reached once a hospital tag has created
                                            // hospital and hospitalClz. The areaId field on
                                            // Hospital receives an Integer, while the other fields
                                            // below receive strings.
                                            Field field = hospitalClz.getDeclaredField(tagName);
                                            field.setAccessible(true);
                                            field.set(hospital, Integer.parseInt(parser.nextText()));
                                        }
                                    } else if(tagName.equals("hospital")) {
                                        // Creates a new Hospital reflectively for each hospital
                                        // tag. The getDeclaredField calls that follow, with
                                        // setAccessible, write fields by their exact tag names, so
                                        // each tag name must match a field declared on Hospital.
                                        Class clazz = Class.forName(Hospital.class.getName());
                                        hospital = clazz.newInstance();
                                        hospitalClz = Class.forName(Hospital.class.getName()).newInstance().getClass();
                                    } else if(tagName.equals("hospitalId")) {
                                        Field field = hospitalClz.getDeclaredField(tagName);
                                        field.setAccessible(true);
                                        field.set(hospital, parser.nextText());
                                    } else if(tagName.equals("hospitalName")) {
                                        Field field = hospitalClz.getDeclaredField(tagName);
                                        field.setAccessible(true);
                                        field.set(hospital, parser.nextText());
                                    } else if(tagName.equals("logoUrl")) {
                                        Field field = hospitalClz.getDeclaredField(tagName);
                                        field.setAccessible(true);
                                        field.set(hospital, parser.nextText());
                                    } else if(tagName.equals("latitude")) {
                                        Field field = hospitalClz.getDeclaredField(tagName);
                                        field.setAccessible(true);
                                        field.set(hospital, parser.nextText());
                                    } else if(tagName.equals("longitude")) {
                                        Field field = hospitalClz.getDeclaredField(tagName);
                                        field.setAccessible(true);
                                        field.set(hospital, parser.nextText());
                                    } else if(tagName.equals("address")) {
                                        Field field = hospitalClz.getDeclaredField(tagName);
                                        field.setAccessible(true);
                                        field.set(hospital, parser.nextText());
                                    }
                                    break;
                                case XmlPullParser.END_TAG:
                                    // Closing tags attach the finished hospital to the current
                                    // group and the finished group to the response list. This
                                    // relies on hospitalList and cloudHospitalList being created
                                    // by their classes.
                                    if(parser.getName().equals("hospital")) {
                                        //往list里添加元素
                                        cloudHospital.hospitalList.add((Hospital)hospital);
                                    } else if(parser.getName().equals("CloudHospital")) {
                                        //往list里添加元素
                                        cloudHospitalResponse.cloudHospitalList.add(cloudHospital);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            //下一个事件
                            eventType = parser.next();
                        }
                        // Only code "00" counts as success. The parsed data is cached as JSON in
                        // cloudHospitalRecord.txt in the app's files directory. The file is
                        // written when it does not exist, or rewritten when its stored version
                        // differs.
                        if(cloudHospitalResponse.code.equals("00")) {
                            String cloudHospitalFilePath = LoginActivity.this.getBaseContext().getFilesDir().getAbsolutePath();
                            String cloudHospitalFileNames = cloudHospitalFilePath + File.separator + "cloudHospitalRecord.txt";
                            File file = new File(cloudHospitalFileNames);
                            if(file.exists()) {
                                //获取本地云医院数据记录
                                String fileContent = getCloudHospitalFileContent("cloudHospitalRecord.txt");
                                CloudHospitalResponse fileCloudHospitalResponse = JSON.parseObject(fileContent, CloudHospitalResponse.class);
                                // compareTo != 0 rewrites the cache on any version difference,
                                // whether the server's version is newer or older.
                                if(fileCloudHospitalResponse.version.compareTo(cloudHospitalResponse.version) != 0) {
                                    //版本号不一致需要更新
                                    FileOutputStream openFileOutput = LoginActivity.this.getBaseContext().openFileOutput("cloudHospitalRecord.txt", Context.MODE_PRIVATE);
                                    // openFileOutput with MODE_PRIVATE replaces the whole file
                                    // rather than appending.
                                    openFileOutput.write(JSON.toJSONString(cloudHospitalResponse).getBytes());
                                    openFileOutput.close();
                                }
                            } else {
                                //创建文件存放云医院数据
                                FileOutputStream openFileOutput = LoginActivity.this.getBaseContext().openFileOutput("cloudHospitalRecord.txt", Context.MODE_PRIVATE);
                                //写字符串信息
                                openFileOutput.write(JSON.toJSONString(cloudHospitalResponse).getBytes());
                                openFileOutput.close();
                            }

                            mCloudHospitalResponse = cloudHospitalResponse;
                            finshNetWorkData(cloudHospitalInitOperationKey);
                        } else {
                            failedRequest("获取云医院数据失败，请重新启动App!");
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                        failedRequest("解释云医院数据失败，请重新启动App!");
                    }
                } else {
                    failedRequest("获取云医院数据失败，请重新启动App!");
                }
            }
        });
    }


    //拉取功能服务菜单列表
    private void getServiceGridView() {
        // The menu request is a POST with an empty form body.
        RequestBody formBody = new FormBody.Builder().build();

        Request request = new Request.Builder()
                .url("http://203.0.113.10:436/AppServer/api/menus/main.do")
                .post(formBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取功能服务数据失败，请重新启动App!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.cacheResponse() == null&& response.isSuccessful()) {
                    String result = response.body().string();
                    FunctionInfoResponse functionInfResponse = JSONObject.parseObject(result, FunctionInfoResponse.class);
                    if(functionInfResponse.code.equals("00")) {
                        mFunctionInfoResponse = functionInfResponse;
                        finshNetWorkData(functionInfoInitOperationKey);
                    } else {
                        failedRequest("获取功能服务数据失败，请重新启动App!");
                    }
                } else {
                    failedRequest("获取功能服务数据失败，请重新启动App!");
                }
            }
        });
    }

    //拉取健康资讯列表
    private void getHealthInfoList() {
        // Requests the first page of news with five items per page.
        RequestBody formBody = new FormBody.Builder()
                .add("pageNum", "1")
                .add("pageSize", "5")
                .build();

        Request request = new Request.Builder()
                .url("http://203.0.113.10:436/AppServer/api/news.do")
                .post(formBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取健康资讯数据失败，请重新启动App!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.cacheResponse() == null && response.isSuccessful()) {
                    String result = response.body().string();
                    HealthInfoResponse healthInfoResponse = JSONObject.parseObject(result, HealthInfoResponse.class);
                    if(healthInfoResponse.code.equals("00")) {
                        mHealthInfoResponse = healthInfoResponse;
                        finshNetWorkData(healthInfoInitOperationKey);
                    } else {
                        failedRequest("获取健康资讯数据失败，请重新启动App!");
                    }
                } else {
                    // Logs the network response's status message before reporting the failure.
                    System.out.println(response.networkResponse().message());
                    failedRequest("获取健康资讯数据失败，请重新启动App!");
                }
            }
        });
    }

    //获取本地文件云医院列表数据
    private String getCloudHospitalFileContent(String fileName) {
        // Reads the file line by line and joins the lines without separators, which keeps the
        // cached single-line JSON intact. On any error it returns whatever was read so far,
        // possibly an empty string. Closing the file stream releases the underlying file.
        FileInputStream openFileInput = null;
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer("");
        try {
            openFileInput = getBaseContext().openFileInput(fileName);
            br = new BufferedReader(new InputStreamReader(openFileInput, "UTF-8"));
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (openFileInput != null) {
                    openFileInput.close();
                }
            } catch (Exception e) {

            }
        }
        return sb.toString();
    }

    /**
     * True only when an active network exists and reports itself available.
     */
    private boolean isNetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isAvailable());
    }

    /**
     * Returns the installed package's versionCode, which the version check compares with the
     * server's appVersion.
     */
    private int getCurrentVersionCode() throws Exception {
        PackageManager packageManager = this.getBaseContext().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(this.getBaseContext().getPackageName(), 1);
        return packageInfo.versionCode;
    }

    //当前App版本强制更新
    private void forceUpdate(final UpdateAppMessageResponse updateAppMessageResponse, Boolean isCanCelDialog) {
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<updateAppMessageResponse.data.size(); i++) {
            // i+1 is added as numbers before the string is concatenated, so the first note is
            // prefixed "1. ", not "01. ".
            sb.append(i+1+". ");
            sb.append(updateAppMessageResponse.data.get(i).content);
            sb.append("\n");
        }
        String updateMessage = sb.toString();
        View dialogView = View.inflate(this, R.layout.update_app_dialog_layout, null);
        TextView updateDetaiMessage = (TextView) dialogView.findViewById(R.id.tv_msg);
        updateDetaiMessage.setText(sb.toString());
        // 初始化自定义样式Diaog
        Dialog updatedialog = new Dialog(LoginActivity.this, R.style.UpdateAppDialog);
        updatedialog.setContentView(dialogView);

        Button updateBtn = (Button) updatedialog.findViewById(R.id.btn_update);
        updateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(updateAppMessageResponse.downLoadUrl);
                intent.setData(content_url);
                LoginActivity.this.startActivity(Intent.createChooser(intent,"请选择浏览器"));
            }
        });

        if(!isCanCelDialog) {
            // 点击Dialog外部是否消失
            updatedialog.setCancelable(false);
            // 设置按键监听
            updatedialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 拦截搜索键，返回键走退出逻辑
                    boolean handled = false;
                    // Reacts on ACTION_DOWN only, so one back press calls exit() once rather than
                    // on both down and up. Returning false for back does not close the dialog,
                    // because it is not cancelable.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                            handled = true;
                        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                            exit();
                        }
                    }
                    return handled;
                }
            });
        } else {
            // 关闭更新提示后继续加载数据
            updatedialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getIndexCitys();
                    getIndexCloudHosptial();
                    getServiceGridView();
                    getHealthInfoList();
                }
            });
        }
        updatedialog.show();
    }

    /**
     * Needs two back presses within 2000 ms. Presses at t=0 and t=1500 restart the app; presses at
     * t=0 and t=2500 only show the toast again. The first press always shows the toast, because
     * exitTime starts at 0.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000L) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitTime = 0;
            //跳转启动界面SplashActivity
            this.finish();
            Intent intent = new Intent(LoginActivity.this.getBaseContext(), SplashActivity.class);
            // Relaunches SplashActivity with loginAgain=true in a fresh cleared task, then ends
            // the current process.
            intent.putExtra("loginAgain", true);
            //清空任务栈，重新创建APP启动界面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            LoginActivity.this.startActivity(intent);
            System.exit(0);
            return;
        }
    }

    /**
     * 初始化OkHttpClient对象
     * */
    private void initOkHttpClient() {
        // OkHttp's cache lives in the external cache directory when there is one. Timeouts are in
        // seconds and the cache size comes from Constants. Every request in this screen forces the
        // network anyway.
        File sdcache = getExternalCacheDir();
        if (sdcache == null) { // 外部存储不可用时使用内部缓存目录
            sdcache = getCacheDir();
        }
        String cacheFilePath = sdcache.getAbsolutePath();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Constants.OKHTTP_CONNECTTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.OKHTTP_WRITETIMEOUT, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(Constants.OKHTTP_READTIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                .cache(new Cache(sdcache.getAbsoluteFile(), Constants.OKHTTP_CACHESIZE));
        mOkHttpClient = builder.build();//创建OKHttpClient；
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit. For example, "13812345678" passes, "12812345678"
        // fails on its second digit, and a 10-digit number fails on length.
        String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * 验证短信验证码格式
     */
    public static boolean isPhoneCode(String phoneCode) {
        // Exactly six digits, so "123456" passes while "12345" and "12345a" fail.
        String telRegex = "\\d{6}";
        if (TextUtils.isEmpty(phoneCode))
            return false;
        else
            return phoneCode.matches(telRegex);
    }

    /**
     * setBackgroundResource can replace the view's padding with the drawable's padding, so the
     * padding is saved first and restored after. The enabled state is expressed only through
     * clickable, not setEnabled.
     */
    private void changeButtonStatusAndBackground(Button button, int resouceID, boolean clickable) {
        int bottom = button.getPaddingBottom();
        int top = button.getPaddingTop();
        int right = button.getPaddingRight();
        int left = button.getPaddingLeft();
        button.setBackgroundResource(resouceID);
        button.setPadding(left, top, right, bottom);
        button.setClickable(clickable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel(); // 界面关闭后不再倒计时
    }

    /**
     * CountDownTimer calls onTick and onFinish on the thread that started it, which here is the UI
     * thread via runOnUiThread, so the button can be updated directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Each tick re-applies the disabled look and the remaining seconds, and keeps
            // getCodeButtonStopping true for the phone watcher.
            getCodeButtonStopping = true;
            changeButtonStatusAndBackground(mGetCodeButton, R.drawable.button_circle, false);
            mGetCodeButton.setText(millisUntilFinished / 1000 + " 秒");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // On finish the button becomes clickable again and gets its original label back,
            // whatever the phone field currently holds.
            getCodeButtonStopping = false;
            changeButtonStatusAndBackground(mGetCodeButton, R.drawable.button_circle_login, true);
            mGetCodeButton.setText("发送验证码");
        }
    }
}
