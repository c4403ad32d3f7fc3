/*
 * Password login screen. It validates the phone number and password, AES-encrypts both and posts
 * them with OkHttp; on success it saves the encrypted user id, phone number and login time, and
 * sets a push alias. Where it goes next depends on whether it was opened for a repeat login. On a
 * first login it forwards the four datasets it received in its intent to AppIndexActivity. On a
 * repeat login it checks the app version, may show an update dialog, and then starts four data
 * fetches in parallel. Each fetch that succeeds reports to finshNetWorkData, which opens the index
 * once all four keys in resultMap are true. Each fetch that fails reports to failedRequest, which
 * shows one exit dialog for the whole batch.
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
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class LoginByPasswordActivty extends Activity{
	
	/**
	 * Set by the generated injector during ButterKnife.inject in onCreate, and nulled again by its
	 * reset.
	 */
	@InjectView(R.id.activity_title)
	TextView title;
	
	@InjectView(R.id.editText_phone_login_by_password)
	EditText mPhone_input;
	
	@InjectView(R.id.editText_password_login_by_password)
	EditText mPassword_input;
	
	@InjectView(R.id.login_btn_login_by_password)
	Button mLoginButton;
	
	/**
	 * Bound to the back icon. On a repeat login it closes this screen and opens LoginActivity with
	 * loginAgain set to true; otherwise it just finishes.
	 */
	@OnClick(R.id.backicon)
	public void goBack(){
		if(isLoginAgain){
			finish();
			Intent intent = new Intent(getBaseContext(), LoginActivity.class);
			intent.putExtra("loginAgain", true);
			startActivity(intent);
		}else{
			finish();
		}
	}
	
	/**
	 * Handles the hardware back key the same way as goBack. It returns true so the default back
	 * handling does not also run; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(isLoginAgain){
				finish();
				Intent intent = new Intent(getBaseContext(), LoginActivity.class);
				intent.putExtra("loginAgain", true);
				startActivity(intent);
			}else{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Built once in initOkHttpClient and shared by the login, version and data requests. It has a
	 * disk cache, so each request forces the network, and any response that carries a
	 * cacheResponse is treated as a failure.
	 */
	private OkHttpClient mOkHttpClient;
	
	/**
	 * Blocks overlapping login taps. It is set to true on click, and reset in both
	 * validation-failure branches and at the start of both login callbacks.
	 */
	private boolean isLogin = false;
	
	/**
	 * Read from the isLoginAgain intent extra. It selects where back navigation goes, and whether
	 * data is forwarded from the intent or re-fetched after login.
	 */
	private boolean isLoginAgain = false;
	
	/**
	 * The four success flags only supply the initial false values that onCreate copies into
	 * resultMap under the matching keys.
	 */
	private boolean mcitySuccess = false;
	private String cityInitOperationKey = "cityInitOperation";
	private boolean mcloudHospitalSuccess = false;
	private String cloudHospitalInitOperationKey="cloudHospitalInitOperation";
	private boolean mfunctionInfoSuccess = false;
	private String functionInfoInitOperationKey="functionInfoInitOperation";
	private boolean mhealthInfoSuccess = false;
	private String healthInfoInitOperationKey="healthInfoInitOperation";
	
	/**
	 * Starts true and is switched off by the first failure, so only that failure shows the exit
	 * dialog.
	 */
	private boolean mallLoadSuccess = true;
	
	private SharedPreferences mSp;
	
	/**
	 * Data handed on to AppIndexActivity. These fields are filled from the incoming intent, and on
	 * a repeat login they are replaced by the fetch callbacks.
	 */
	private CityResponse mCityResponse;
	private CloudHospitalResponse mCloudHospitalResponse;
	private FunctionInfoResponse mFunctionInfoResponse;
	private HealthInfoResponse mHealthInfoResponse;
	private LantanexProgressDialog mLantanexProgressDialog;
	
	/**
	 * Completion state of the four startup fetches. finshNetWorkData unboxes all four entries, so
	 * every key must be present before any fetch completes.
	 */
	private Map<String, Boolean> resultMap = new HashMap<>();
	
	/**
	 * Maps the formatted phone text shown in the input back to the raw saved number. It holds at
	 * most the one number restored in onCreate.
	 */
	private Map<String, String> phoneMap = new HashMap<>();
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_by_password);
		// Must follow setContentView so the views exist, and must come before any use of title or
		// the inputs.
		ButterKnife.inject(this);
		title.setText("使用密码登录");
		// The same preferences file that a successful login writes userID, isSelfInfo, phoneNum
		// and loginTime into.
		mSp = getSharedPreferences("userOperation", MODE_PRIVATE);
		initOkHttpClient();
		
		SpannableString ss = new SpannableString("你的手机号");

		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//fontSize单位为sp
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//TextView设置字体大小
		
		mPhone_input.setHint(new SpannedString(ss));
		
		SpannableString s = new SpannableString("6-16位数字、大小写字母组合");

		AbsoluteSizeSpan as = new AbsoluteSizeSpan(15, true);//fontSize单位为sp
		s.setSpan(as, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//TextView设置字体大小
		
		mPassword_input.setHint(new SpannedString(s));
		mPhone_input.setFocusable(true);
		mPhone_input.setFocusableInTouchMode(true);
		//请求获得焦点   
		mPhone_input.requestFocus();  
		// Together with requestFocus above, this opens the soft keyboard on the phone field when
		// the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		mLantanexProgressDialog = new LantanexProgressDialog(this, R.style.lantanexDialog,true);
		
		Intent intent = getIntent();
		// Each extra is null if the caller did not pass it. On a repeat login these values are
		// overwritten by the fetches before they are forwarded.
		mCityResponse = (CityResponse) intent.getSerializableExtra("cityResponse");
		mCloudHospitalResponse = (CloudHospitalResponse)intent.getSerializableExtra("cloudHospitalResponse");
		mFunctionInfoResponse = (FunctionInfoResponse)intent.getSerializableExtra("functionInfoResponse");
		mHealthInfoResponse = (HealthInfoResponse)intent.getSerializableExtra("healthInfoResponse");
		
		isLoginAgain = getIntent().getBooleanExtra("isLoginAgain", false);
		// Seeds all four keys with false, and does so only on the path that later runs the
		// fetches, so finshNetWorkData never reads a missing entry.
		if(isLoginAgain){
			resultMap.put(cityInitOperationKey, mcitySuccess);
			resultMap.put(cloudHospitalInitOperationKey, mcloudHospitalSuccess);
			resultMap.put(functionInfoInitOperationKey, mfunctionInfoSuccess);
			resultMap.put(healthInfoInitOperationKey, mhealthInfoSuccess);
		}
		
		// A previous successful login stored the number AES-encrypted. An empty default means
		// nothing was saved. Otherwise the number is decrypted and shown formatted, and phoneMap
		// keeps the raw value so it can be recovered on submit.
		String phoneNumEntry = mSp.getString("phoneNum", "");
		if(!TextUtils.isEmpty(phoneNumEntry)){
			String phoneNum = AesEncryptorUtil.aesDecrypt(phoneNumEntry,Constants.AES_KEY);
			phoneMap.put(MyFormatUtils.formatPhoneNum(phoneNum), phoneNum);
			mPhone_input.setText(MyFormatUtils.formatPhoneNum(phoneNum));
		}
		
		// Enables the login button, with the login background, when this field changes to
		// non-blank while the password is also non-blank. It disables the button, with the plain
		// background, as soon as this field becomes blank.
		TextWatcher phoneInputTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s.toString().trim())) {
					if(!TextUtils.isEmpty(mPassword_input.getText().toString().trim())){
						changeButtonStatusAndBackground(mLoginButton, R.drawable.button_circle_login, true);
					}
				}else{
					changeButtonStatusAndBackground(mLoginButton, R.drawable.button_circle, false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		
		// Mirror of the phone watcher with the two fields swapped, so together they keep the
		// button enabled only while both fields hold text.
		TextWatcher passWordInputTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s.toString().trim())) {
					if(!TextUtils.isEmpty(mPhone_input.getText().toString().trim())){
						changeButtonStatusAndBackground(mLoginButton, R.drawable.button_circle_login, true);
					}
				}else{
					changeButtonStatusAndBackground(mLoginButton, R.drawable.button_circle, false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		// Both watchers are attached after the prefill at setText, so a restored number does not
		// trigger them and the button starts disabled.
		mPhone_input.addTextChangedListener(phoneInputTextWatcher);
		mPassword_input.addTextChangedListener(passWordInputTextWatcher);
		
		// Validation happens on click. The phone number is mapped through phoneMap and checked by
		// isMobileNO, then the password is checked by isPassword. The progress dialog and the
		// request start only when both checks pass.
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap while a login request is in flight falls to the else branch and is
				// ignored.
				if(!isLogin){
					isLogin=true;
					hintKbTwo();
					
					String inputPhone = mPhone_input.getText().toString().trim();
					// If the field still shows the formatted prefill, the raw number is
					// substituted. A typed number is not a key in phoneMap and is used as entered.
					if(phoneMap.get(inputPhone) != null && !TextUtils.isEmpty(inputPhone)){
						inputPhone = phoneMap.get(inputPhone);
					}
					if(isMobileNO(inputPhone)){
						if(isPassword(mPassword_input.getText().toString().trim())){
							mLantanexProgressDialog.show();
							final String commitPhone = inputPhone;
							// Form body with type 1, the encrypted phone number as account and the
							// encrypted password as key, both encrypted with Constants.AES_KEY.
							RequestBody formBody = new FormBody.Builder().add("type", "1")
									.add("account", AesEncryptorUtil.aesEncrypt(inputPhone,Constants.AES_KEY))
									.add("key",AesEncryptorUtil.aesEncrypt(mPassword_input.getText().toString().trim(),Constants.AES_KEY)).build();
							// FORCE_NETWORK stops the client's disk cache from answering the login
							// request.
							Request request = new Request.Builder().url("http://203.0.113.10:436/CloudHospital/api/auth/login.do").post(formBody).cacheControl(CacheControl.FORCE_NETWORK).build();
							Call call = mOkHttpClient.newCall(request);
							// Callbacks run on an OkHttp background thread. The toasts and dialog
							// dismissals in the failure branches are therefore posted with
							// runOnUiThread.
							call.enqueue(new Callback() {
								
								@Override
								public void onFailure(Call call, IOException e) {
									e.printStackTrace();
									isLogin=false;
									runOnUiThread(new Runnable(){
										public void run(){
											mLantanexProgressDialog.dismiss();
											Toast.makeText(getBaseContext(), "登录失败，请稍后再试！", Toast.LENGTH_SHORT).show();
										}
									});
								}
								
								@Override
								public void onResponse(Call call, Response response) throws IOException {
									isLogin=false;
									// A response served from the cache, or one with a non-2xx
									// status, is handled like a network failure. Its body is
									// closed unread.
									if(response.cacheResponse() != null || !response.isSuccessful()){
										response.close();
										runOnUiThread(new Runnable(){
											public void run(){
												mLantanexProgressDialog.dismiss();
												Toast.makeText(getBaseContext(), "登录失败，请稍后再试！", Toast.LENGTH_SHORT).show();
											}
										});
									} else {
										String result = response.body().string();
										final LoginResponse loginResponse = JSON.parseObject(result, LoginResponse.class);
										// "00" is the success code. Any other code shows the
										// server's retDesc as the toast.
										if("00".equals(loginResponse.retCode)){
											
											// Registers the returned userId as this device's push
											// alias, with sequence number 0.
											JPushInterface.setAlias(getApplication(), 0, loginResponse.data.userId);
											
											// Stores the encrypted user id and the raw number that
											// was submitted (commitPhone, not the formatted text),
											// plus isSelfInfo and the login time in epoch
											// milliseconds. commit writes synchronously on this
											// background thread.
											SharedPreferences.Editor edit = mSp.edit();
											String userID = AesEncryptorUtil.aesEncrypt(loginResponse.data.userId,Constants.AES_KEY);
											String phoneNum = AesEncryptorUtil.aesEncrypt(commitPhone,Constants.AES_KEY);
											edit.putString("userID", userID);
											edit.putString("isSelfInfo", loginResponse.data.isSelfInfo);
											edit.putString("phoneNum", phoneNum);
											edit.putLong("loginTime", System.currentTimeMillis());
											edit.commit();
											
											// A repeat login reloads the app data itself. It
											// checks connectivity first, then the app version, and
											// only then fetches data.
											if(isLoginAgain){
												if(isNetAvailable()){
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
															if(response.cacheResponse() != null || !response.isSuccessful()){
																response.close();
																failedRequest("获取版本更新失败，请重新启动App！");
															}else{
																String result = response.body().string();
																final UpdateAppMessageResponse updateAppMessageResponse = JSON.parseObject(result, UpdateAppMessageResponse.class);
																if(updateAppMessageResponse.code.equals("00")){
																	try{
																		//判断服务器返回的versionCode是否大于当前App的versionCode
																		int currentVersionCode = getCurrentVersionCode();
																		// The server sends appVersion and forceUpdate as
																		// strings. Non-numeric text throws, and the catch
																		// below reports a failure. For example, appVersion
																		// 12 against an installed versionCode of 11 shows
																		// the update dialog, which cannot be dismissed when
																		// forceUpdate is 1. The same version, 11 against 11,
																		// goes straight to the four fetches.
																		if(Integer.parseInt(updateAppMessageResponse.appVersion)>currentVersionCode){
																			//判断是否强制升级
																			if(Integer.parseInt(updateAppMessageResponse.forceUpdate)==1){
																				runOnUiThread(new Runnable(){
																					public void run(){
																						forceUpdate(updateAppMessageResponse,false);
																					}
																				});
																			}else{
																				runOnUiThread(new Runnable(){
																					public void run(){
																						forceUpdate(updateAppMessageResponse,true);
																					}
																				});
																			}
																		}else{
																			// No update is needed, so the four fetches run in
																			// parallel. Each reports to finshNetWorkData or
																			// failedRequest, and the last one to succeed opens
																			// the index.
																			getIndexCitys();
																			getIndexCloudHosptial();
																			getServiceGridView();
																			getHealthInfoList();
																		}
																	}catch(Exception e){
																		e.printStackTrace();
																		failedRequest("获取版本更新失败，请重新启动App！");
																	}
																}else{
																	failedRequest("获取版本更新失败，请重新启动App！");
																}
															}
														}
													});
												}else{
													failedRequest("您的网络处于断开状态，请检查网络状态后重新开启App！");
												}
											}else{
												// First-login path: the four responses the caller
												// passed in are forwarded unchanged.
												// NEW_TASK|CLEAR_TASK empties the back stack, so
												// back from the index does not return here.
												Intent intent = new Intent(getBaseContext(), AppIndexActivity.class);
												intent.putExtra("cityResponse", mCityResponse);
												intent.putExtra("cloudHospitalResponse", mCloudHospitalResponse);
												intent.putExtra("functionInfoResponse", mFunctionInfoResponse);
												intent.putExtra("healthInfoResponse", mHealthInfoResponse);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
												mLantanexProgressDialog.dismiss();
												finish();
												startActivity(intent);
											}
										}else{
											runOnUiThread(new Runnable(){
												public void run(){
													mLantanexProgressDialog.dismiss();
													Toast.makeText(getBaseContext(), loginResponse.retDesc, Toast.LENGTH_SHORT).show();
												}
											});
										}
									}
								}
					        });
						}else{
							// Validation runs on the UI thread, so isLogin is reset and the toast
							// is shown directly. The progress dialog was not shown yet on this
							// path.
							isLogin=false;
							mLantanexProgressDialog.dismiss();
							Toast.makeText(getBaseContext(), "密码格式错误！", Toast.LENGTH_SHORT).show();
						}
					}else{
						isLogin=false;
						mLantanexProgressDialog.dismiss();
						Toast.makeText(getBaseContext(), "手机号格式错误！", Toast.LENGTH_SHORT).show();
					}
				}else{
					return;
				}
			}
		});
		mLoginButton.setClickable(false);
	}
	
	/**
	 * Fetches the city list as JSON. On code 00 it stores the response and marks the city key
	 * done; otherwise it reports through failedRequest. The function-menu and news fetches follow
	 * the same pattern.
	 */
	private void getIndexCitys(){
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
				if(response.cacheResponse() != null || !response.isSuccessful()){
					response.close();
					failedRequest("获取城市数据失败，请重新启动App!");
				}else{
					String result = response.body().string();
					final CityResponse cityResponse = JSONObject.parseObject(result,CityResponse.class);
					if(cityResponse.code.equals("00")){
						mCityResponse = cityResponse;
						finshNetWorkData(cityInitOperationKey);
					}else{
						failedRequest("获取城市数据失败，请重新启动App!");
					}
				}
			}
		});
	}
	
	/**
	 * Shows a dialog that cannot be cancelled. Confirming it finishes the activity and ends the
	 * process with System.exit(0); a click without confirm does nothing here.
	 */
	private void initTipsDialog(String title,String content){
		CommomDialog dialog = new CommomDialog(this, R.style.dialog, content, new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if(confirm){
					dialog.dismiss();
					finish();
					System.exit(0);
				}
			}
		}).setTitle(title);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Swallows the search key. Other keys return false, and setCancelable(false) keeps
				// back from closing the dialog.
				if(keyCode == KeyEvent.KEYCODE_SEARCH){
					return true;
				}else{
					return false;
				}
			}
		});
		dialog.show();
	}

	/**
	 * Synchronized because several fetch callbacks can fail at once on OkHttp threads. The first
	 * caller flips mallLoadSuccess and shows the dialog; later callers return with no effect.
	 */
	private synchronized void failedRequest(final String errorTips) {
		if(mallLoadSuccess){
			mallLoadSuccess = false;
			runOnUiThread(new Runnable(){
				public void run(){
					initTipsDialog("系统提示",errorTips);
					mLantanexProgressDialog.dismiss();
				}
			});
		}else{
			return;
		}
	}
	
	/**
	 * Synchronized so that concurrent completions update resultMap and test it one at a time. For
	 * example, with city, cloud hospital and function info done, health info is still false and
	 * nothing happens. When health info then completes, the check passes and the index starts with
	 * all four responses.
	 */
	private synchronized void finshNetWorkData(String operationKey) {
		resultMap.put(operationKey, true);
		if(resultMap.get(cityInitOperationKey)&&resultMap.get(cloudHospitalInitOperationKey)&&resultMap.get(functionInfoInitOperationKey)&&resultMap.get(healthInfoInitOperationKey)){
			Intent intent = new Intent(getBaseContext(), AppIndexActivity.class);
			runOnUiThread(new Runnable(){
				public void run(){
					mLantanexProgressDialog.dismiss();
				}
			});
			hintKbTwo();
			finish();
			intent.putExtra("cityResponse", mCityResponse);
			intent.putExtra("cloudHospitalResponse", mCloudHospitalResponse);
			intent.putExtra("functionInfoResponse", mFunctionInfoResponse);
			intent.putExtra("healthInfoResponse", mHealthInfoResponse);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}
	
	/**
	 * Hides the soft keyboard from whichever view has focus. It does nothing when the input method
	 * is inactive, or when no view or window token is present.
	 */
	private void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	/**
	 * Fetches the cloud hospital list as XML and builds the response by pull parsing. It rewrites
	 * the local JSON cache file when that file is missing or its version differs, then marks the
	 * key done.
	 */
	private void getIndexCloudHosptial(){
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
				if(response.cacheResponse() != null || !response.isSuccessful()){
					response.close();
					failedRequest("获取云医院数据失败，请重新启动App!");
				} else {
					String result = response.body().string();
					response.networkResponse().toString();
					try {
						CloudHospitalResponse cloudHospitalResponse = new CloudHospitalResponse();
						CloudHospital cloudHospital = null;
						Hospital hospital = null;
						Class<?> hospitalClass = null;
						XmlPullParser parser = Xml.newPullParser();
						parser.setInput(new StringReader(result));
						int eventType = parser.getEventType();
						// START_TAG fills the object currently being built, and the END_TAG of
						// hospital or CloudHospital appends the finished object to its parent
						// list. The loop depends on nesting order: a CloudHospital tag must come
						// before its hospital tags.
						while(eventType != XmlPullParser.END_DOCUMENT){
							switch(eventType){
							case XmlPullParser.START_DOCUMENT:
								break;
							case XmlPullParser.START_TAG:
								String tag = parser.getName();
								if(tag.equals("code")){
									cloudHospitalResponse.code=parser.nextText();
								}else if(tag.equals("message")){
									cloudHospitalResponse.message=parser.nextText();
								}else if(tag.equals("version")){
									cloudHospitalResponse.version=parser.nextText();
								}else if(tag.equals("CloudHospital")){
									cloudHospital = new CloudHospital();
								}else if(tag.equals("areaId")){
									if(cloudHospital.areaId==null){
										cloudHospital.areaId=Integer.parseInt(parser.nextText());
									}else{
										Field field = hospitalClass.getDeclaredField(tag);
										field.setAccessible(true);
										field.set(hospital, Integer.parseInt(parser.nextText()));
									}
								}else if(tag.equals("hospital")){
									// A fresh Hospital is created per hospital tag. hospitalClass
									// is its runtime class, used to look up fields by tag name.
									hospital = (Hospital) Class.forName(Hospital.class.getName()).newInstance();
									hospitalClass = Class.forName(Hospital.class.getName()).newInstance().getClass();
								}else if(tag.equals("hospitalId")||tag.equals("hospitalName")||tag.equals("logoUrl")||tag.equals("latitude")||tag.equals("longitude")||tag.equals("address")){
									Field field = hospitalClass.getDeclaredField(tag);
									field.setAccessible(true);
									field.set(hospital, parser.nextText());
								}
								break;
							case XmlPullParser.END_TAG:
								if(parser.getName().equals("hospital")){
									cloudHospital.hospitalList.add(hospital);
								}else if(parser.getName().equals("CloudHospital")){
									cloudHospitalResponse.cloudHospitalList.add(cloudHospital);
								}
								break;
							}
							eventType = parser.next();
						}
						// The cache file holds the response as JSON. It is written when absent,
						// rewritten when its version string differs from the fresh one, and left
						// alone when the two are equal.
						if(cloudHospitalResponse.code.equals("00")){
							String absolutePath = getBaseContext().getFilesDir().getAbsolutePath();
							String cloudHospitalFileNames = absolutePath+File.separator+"cloudHospitalRecord.txt";
							boolean exists = new File(cloudHospitalFileNames).exists();
							if(exists){
								//本地有缓存的云医院列表
								String fileContent = getCloudHospitalFileContent("cloudHospitalRecord.txt");
								CloudHospitalResponse cloudHospitalResponseCache = JSON.parseObject(fileContent,CloudHospitalResponse.class);
								if(cloudHospitalResponseCache.version.compareTo(cloudHospitalResponse.version)!=0){
									FileOutputStream openFileOutput;
									openFileOutput = getBaseContext().openFileOutput("cloudHospitalRecord.txt", Activity.MODE_PRIVATE);
									openFileOutput.write(JSON.toJSONString(cloudHospitalResponse).getBytes());
									openFileOutput.close();
								}
							}else{
								FileOutputStream openFileOutput;
								openFileOutput = getBaseContext().openFileOutput("cloudHospitalRecord.txt", Activity.MODE_PRIVATE);
								openFileOutput.write(JSON.toJSONString(cloudHospitalResponse).getBytes());
								openFileOutput.close();
							}
							// The response is kept and the key marked only after the cache step.
							// Any parse, reflection or file error falls to the catch and is
							// reported as a failure.
							mCloudHospitalResponse = cloudHospitalResponse;
							finshNetWorkData(cloudHospitalInitOperationKey);
						}else{
							failedRequest("获取云医院数据失败，请重新启动App!");
						}
					} catch (Exception e) {
						e.printStackTrace();
						failedRequest("解释云医院数据失败，请重新启动App!");
					}
				}
			}
		});
	}
	
	/**
	 * Posts an empty form to fetch the function menu as JSON. Results are handled the same way as
	 * the city fetch.
	 */
	private void getServiceGridView(){
		RequestBody formBody = new FormBody.Builder().build();
		Request request = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/menus/main.do").post(formBody).cacheControl(CacheControl.FORCE_NETWORK).build();
		Call call = mOkHttpClient.newCall(request);
		call.enqueue(new Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				failedRequest("获取功能服务数据失败，请重新启动App!");
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if(response.cacheResponse() != null || !response.isSuccessful()){
					response.close();
					failedRequest("获取功能服务数据失败，请重新启动App!");
				} else {
					String result = response.body().string();
					final FunctionInfoResponse  functionInfResponse = JSONObject.parseObject(result,FunctionInfoResponse.class);
					if(functionInfResponse.code.equals("00")){
						mFunctionInfoResponse = functionInfResponse;
						finshNetWorkData(functionInfoInitOperationKey);
					}else{
						failedRequest("获取功能服务数据失败，请重新启动App!");
					}
				}
			}
        });
	}
	
	private void getHealthInfoList(){
		// Requests the first page of news, five items per page.
		RequestBody formBody = new FormBody.Builder().add("pageNum", "1").add("pageSize", "5").build();
		Request request = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/news.do").post(formBody).cacheControl(CacheControl.FORCE_NETWORK).build();
		Call call = mOkHttpClient.newCall(request);
		call.enqueue(new Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				failedRequest("获取健康资讯数据失败，请重新启动App!");
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if(response.cacheResponse() != null || !response.isSuccessful()){
					response.close();
					System.out.println(response.networkResponse().message());
					failedRequest("获取健康资讯数据失败，请重新启动App!");
				} else {
					String result = response.body().string();
					final HealthInfoResponse healthInfoResponse = JSONObject.parseObject(result,HealthInfoResponse.class);
					if(healthInfoResponse.code.equals("00")){
						mHealthInfoResponse = healthInfoResponse;
						finshNetWorkData(healthInfoInitOperationKey);
					} else {
						failedRequest("获取健康资讯数据失败，请重新启动App!");
					}
				}
			}
		});
	}
	
	/**
	 * Reads a private app file as UTF-8 and joins its lines with the line breaks dropped. If an
	 * error occurs, it returns whatever was read so far, which may be an empty string.
	 */
	private String getCloudHospitalFileContent(String fileName){
		String read = "utf-8";
		FileInputStream inputStream = null;
		StringBuffer sb = new StringBuffer("");
		try {
			inputStream = getBaseContext().openFileInput(fileName);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, read));

			String data = null;

			//分行读取
			while ((data = bufferedReader.readLine()) != null) {
				sb.append(data);
			}

			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * True when there is an active network that reports itself available. It does not test whether
	 * the server is reachable.
	 */
	private boolean isNetAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		return networkInfo != null && networkInfo.isAvailable();
	}
	
	/**
	 * Returns the installed app's integer versionCode for comparison with the server's appVersion.
	 * A failed lookup throws, and the version callback's catch reports that as a failure.
	 */
	private int getCurrentVersionCode() throws Exception {
		PackageManager packageManager = getBaseContext().getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(getBaseContext().getPackageName(),PackageManager.GET_ACTIVITIES);
		int versionCode = packageInfo.versionCode;
		return versionCode;
	}
	
	/**
	 * Shows the update dialog with the server's change notes. When isCanCelDialog is false the
	 * dialog cannot be cancelled and back goes through exit(). When it is true, dismissing the
	 * dialog starts the four data fetches, so the app continues without updating.
	 */
	private void forceUpdate(final UpdateAppMessageResponse updateAppMessageResponse,Boolean isCanCelDialog){
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<updateAppMessageResponse.data.size();i++){
			// Numbers the notes from 1. For example, notes "a" and "b" become "1. a", a newline,
			// "2. b" and a trailing newline.
			sb.append((i+1)+". ");
			sb.append(updateAppMessageResponse.data.get(i).content);
			sb.append("\n");
		}
		String updateMessage = sb.toString();
		
		//得到升级提示信息dig
		View dialogView = View.inflate(this, R.layout.update_app_dialog_layout, null);
		TextView updateDetaiMessage = (TextView) dialogView.findViewById(R.id.tv_msg);
		updateDetaiMessage.setText(sb.toString());
		final Dialog updatedialog = new Dialog(this, R.style.UpdateAppDialog);
		updatedialog.setContentView(dialogView);
		/**
		 * 点击升级后直接跳转到浏览器
		 */
		Button updateBtn = (Button) updatedialog.findViewById(R.id.btn_update);
		updateBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				// Opens the server-supplied download URL through a browser chooser. The dialog
				// itself is not dismissed here.
				Uri content_url = Uri.parse(updateAppMessageResponse.downLoadUrl);
				intent.setData(content_url);
				startActivity(Intent.createChooser(intent, "请选择浏览器"));
			}
		});
		if(!isCanCelDialog){
			updatedialog.setCancelable(false);
			updatedialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Only key-down events are inspected. Search is swallowed, and back calls
					// exit() while returning false.
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (keyCode == KeyEvent.KEYCODE_SEARCH) {
							return true;
						} else if (keyCode == KeyEvent.KEYCODE_BACK) {
							// 对返回键进行监听
							exit();
							return false;
						}
						return false;
					}
					return false;
				}
			});
		}else{
			// Dismissing the cancelable dialog starts the same four fetches as the no-update path.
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
	 * Time of the last back press in the forced-update dialog, in epoch milliseconds. 0 means no
	 * press is pending.
	 */
	private long exitTime = 0;
	
	/**
	 * Two presses within 2000 ms leave the app. The first shows a toast and records the time. A
	 * second press, for example 1500 ms later, finishes this screen, opens SplashActivity in a
	 * cleared task with loginAgain set to true, and ends the process. A gap over 2000 ms counts as
	 * a new first press.
	 */
	public void exit() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
			exitTime = System.currentTimeMillis();
		} else {
			exitTime = 0;
			finish();
			Intent intent = new Intent(getBaseContext(), SplashActivity.class);
			intent.putExtra("loginAgain", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			System.exit(0);
		}

	}
	
	/**
	 * Builds the shared client with connect, write and read timeouts and a cache size taken from
	 * Constants. The cache lives in the external cache directory, falling back to the internal one
	 * when getExternalCacheDir returns null.
	 */
	private void initOkHttpClient() {
		File sdcache = getExternalCacheDir();  
		if (sdcache == null) { // 外部存储不可用时使用内部缓存目录
			sdcache = getCacheDir();
		}
        final String cacheAbsolutePath = sdcache.getAbsolutePath();  
          
		OkHttpClient.Builder builder =
				new OkHttpClient.Builder()
				.connectTimeout(Constants.OKHTTP_CONNECTTIMEOUT, TimeUnit.SECONDS)
				.writeTimeout(Constants.OKHTTP_WRITETIMEOUT, TimeUnit.SECONDS)
				.readTimeout(Constants.OKHTTP_READTIMEOUT, TimeUnit.SECONDS)
				.cache(new Cache(sdcache.getAbsoluteFile(), Constants.OKHTTP_CACHESIZE));  
					     
	    mOkHttpClient = builder.build();       
	}
	
	/**
	 * setBackgroundResource can replace the view's padding with the new drawable's padding, so the
	 * current values are read first and restored afterwards.
	 */
	private void changeButtonStatusAndBackground(Button button,int resouceID,boolean clickable){
		int bottom = button.getPaddingBottom();
		int top = button.getPaddingTop();
		int right = button.getPaddingRight();
		int left = button.getPaddingLeft();
		button.setBackgroundResource(resouceID); 
		button.setPadding(left, top, right, bottom);
		button.setClickable(clickable);
	}

	/**
	 * Accepts exactly 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits; String.matches
	 * requires the whole string to match. For example, 13812345678 passes, while 12812345678 and
	 * the 10-digit 1381234567 fail. Null or empty input returns false.
	 */
	public static boolean isMobileNO(String mobiles) {
		String telRegex = "[1][34578]\\d{9}";
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}
	
	/**
	 * Accepts 6 to 16 characters, each an ASCII letter or digit. For example, abc123 passes, while
	 * abc12 (five characters) and abc_123 (underscore) fail. Null or empty input returns false.
	 */
	public static boolean isPassword(String password){
		String telRegex = "^[a-zA-Z0-9]{6,16}$";
		if(TextUtils.isEmpty(password)){
			return false;
		}else{
			return password.matches(telRegex);
		}
	}
}
