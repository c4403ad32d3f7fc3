/*
 * Runs the launch screen: after checking connectivity it asks the server for the latest version,
 * then either shows an update dialog or starts four concurrent loads of cities, cloud hospitals,
 * the service menu and health news. Each load runs on OkHttp's background threads, stores its
 * parsed result in a field and reports to finshNetWorkData, which marks its key in resultMap and,
 * once all four are marked, picks the next screen from stored preferences and hands it the data.
 * Any failure goes through failedRequest, which shows a single blocking dialog whose confirm
 * button ends the process. Cloud hospital data arrives as XML, is parsed by hand and saved as JSON
 * in a private file whenever its version changes. A stored encrypted user id, if present, is
 * decrypted and registered as the JPush alias.
 */
package com.lantanex.hospital;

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
import android.os.Handler;
import android.text.TextUtils;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lantanex.hospital.activity.AppIndexActivity;
import com.lantanex.hospital.activity.GuideActivity;
import com.lantanex.hospital.activity.login.LoginActivity;
import com.lantanex.hospital.bean.FuntionInfo.FunctionInfoResponse;
import com.lantanex.hospital.bean.city.CityResponse;
import com.lantanex.hospital.bean.cloudHospital.CloudHospital;
import com.lantanex.hospital.bean.cloudHospital.CloudHospitalResponse;
import com.lantanex.hospital.bean.healthInfo.HealthInfoResponse;
import com.lantanex.hospital.bean.hospital.Hospital;
import com.lantanex.hospital.bean.updateApp.UpdateAppMessageResponse;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.CommomDialog;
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
 * 启动页面
 */

public class SplashActivity extends Activity {

    //lanucher图片
    @InjectView(R.id.lancher_bg_imageView)
    ImageView lancherImageView;

    /**
     * Base context captured in onCreate, before isNetAvailable and the version check use it for
     * connectivity, package and file lookups.
     */
    private Context context;

    /**
     * One client shared by the version check and all four loads; it has a disk cache, but every
     * request here forces the network.
     */
    private OkHttpClient mOkHttpClient;  //okhttp请求client

    //初始化数据及其完成标记
    private CityResponse mcityResponse;
    /**
     * These done flags only seed their keys in resultMap; after that, completion is tracked in the
     * map and these fields are not updated.
     */
    private boolean mcitySuccess = false;
    private String cityInitOperationKey = "cityInitOperation";

    /**
     * Starts as an empty response and is replaced by the parsed one before it is attached to the
     * next screen's intent.
     */
    CloudHospitalResponse mcloudHospitalResponse = new CloudHospitalResponse();
    private boolean mcloudHospitalSuccess = false;
    private String cloudHospitalInitOperationKey = "cloudHospitalInitOperation";

    FunctionInfoResponse mfunctionInfoResponse = new FunctionInfoResponse();
    private boolean mfunctionInfoSuccess = false;
    private String functionInfoInitOperationKey = "functionInfoInitOperation";

    HealthInfoResponse mhealthInfoResponse = new HealthInfoResponse();
    private boolean mhealthInfoSuccess = false;
    private String healthInfoInitOperationKey = "healthInfoInitOperation";
    //更新启动页图片
    private boolean mSplashImageUpdateSuccess = false;
    private String mSplashImageUpdateOperationKey = "splashImageUpdateOperation";

    //标记有任意网路请求失败的标志
    private boolean mallLoadSuccess = true;

    /**
     * Maps each load's key to whether it has finished; after onCreate seeds it, it is read and
     * written only inside the synchronized finshNetWorkData.
     */
    private Map<String, Boolean> resultMap = new HashMap<>();

    /**
     * The "userOperation" preferences, holding the encrypted user id, the guide flag and the last
     * login time.
     */
    private SharedPreferences mSp;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    private boolean isOnClick = false;
    private boolean isLoginAgain = false;

    /**
     * Kept so finish can dismiss the update dialog if it is still showing.
     */
    private Dialog updatedialog;
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //注册view注解框架
        ButterKnife.inject(this);
        this.context = this.getBaseContext();

        // Every key starts as not done; finshNetWorkData unboxes these Booleans, so a key missing
        // from the map would throw a NullPointerException instead of reading as false.
        resultMap.put(cityInitOperationKey, mcitySuccess);
        resultMap.put(cloudHospitalInitOperationKey, mcloudHospitalSuccess);
        resultMap.put(functionInfoInitOperationKey, mfunctionInfoSuccess);
        resultMap.put(healthInfoInitOperationKey, mhealthInfoSuccess);
        resultMap.put(mSplashImageUpdateOperationKey, mhealthInfoSuccess);


        mSp = getBaseContext().getSharedPreferences("userOperation", Activity.MODE_PRIVATE);
        isLoginAgain = this.getIntent().getBooleanExtra("loginAgain", false);

        // The user id is stored AES-encrypted; an empty value means no saved user, so decryption
        // and the push alias are skipped.
        String userIDEncryptor = mSp.getString("userID", "");
        if (!TextUtils.isEmpty(userIDEncryptor)) {
            String userID = AesEncryptorUtil.aesDecrypt(userIDEncryptor, Constants.AES_KEY);
            JPushInterface.setAlias(this, 0, userID);
        }
        //初始化okhtpp
        initOkHttpClient();
        // Without an active network nothing is requested; the tip dialog's confirm button ends the
        // app.
        if (isNetAvailable()) {
            final Request.Builder requestBuilder = new Request.Builder()
                    .url("http://203.0.113.10:436/AppServer/api/app/version.do?os=android");
            requestBuilder.method("GET", null);
            // FORCE_NETWORK makes OkHttp skip the disk cache, so a successful reply comes from the
            // server.
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK); //强制从网络获取
            Request request = requestBuilder.build();
            Call mcall = mOkHttpClient.newCall(request);

            // enqueue runs the call on OkHttp's own threads, so both callbacks run off the UI
            // thread and post any dialog work through runOnUiThread.
            mcall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    failedRequest("获取版本更新失败，请重新启动App！");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 2xx reply served from the network is accepted; an HTTP error status
                    // or a cached reply counts as a failed version check.
                    if (response.cacheResponse() == null && response.isSuccessful()) {  //未使用缓存，实时从服务器获取
                        final String result = response.body().string();

                        final UpdateAppMessageResponse updateAppMessageResponse = JSON.parseObject(result, UpdateAppMessageResponse.class);
                        // "00" is treated as success; any other code goes to the single error
                        // dialog.
                        if (updateAppMessageResponse.code.equals("00")) {
                            try {
                                int currentVersionCode = getCurrentVersionCode();  //获取手机当前版本号
                                // Example: the server reports appVersion "12" and the installed
                                // versionCode is 10, so 12 > 10 shows the update dialog;
                                // forceUpdate "1" makes it blocking, any other number lets it be
                                // dismissed. An equal or lower version goes straight to the four
                                // loads.
                                if (Integer.parseInt(updateAppMessageResponse.appVersion) > currentVersionCode) {
                                    if (Integer.parseInt(updateAppMessageResponse.forceUpdate) == 1) {  //强制更新
                                        // The dialog has to be built on the UI thread because this
                                        // callback runs on an OkHttp thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                forceUpdate(updateAppMessageResponse, false);

                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                forceUpdate(updateAppMessageResponse, true);
                                            }
                                        });
                                    }
                                } else {
                                    // No update needed: the four loads start at once and may
                                    // finish in any order, each reporting to finshNetWorkData.
                                    getIndexCitys();
                                    getIndexCloudHosptial();
                                    getServiceGridView();
                                    getHealthInfoList();
                                }
                            } catch (Exception e) {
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
            initTipsDialog("系统提示", "您的网络处于断开状态，请检查网络状态后重新开启App！");

        }

    }


    /**
     * Shows a non-cancelable message dialog; only its confirm button acts here, finishing the
     * activity and calling System.exit(0) so the whole process stops.
     */
    private void initTipsDialog(String title, String content) {
        CommomDialog dialog = new CommomDialog(SplashActivity.this, R.style.dialog, content,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            finish();
                            System.exit(0);
                        }
                    }
                }).setTitle(title);
        dialog.setCancelable(false);

        // Consumes the search key; other keys fall through, and back cannot close the dialog
        // because it is not cancelable.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_SEARCH:
                        return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * 网络请求异常，显示提示dialog
     */
    private synchronized void failedRequest(final String errorTips) {
        // The flag starts true and is cleared on the first failure, so however many requests fail,
        // on whatever threads, only one dialog is shown; synchronized stops two failing callbacks
        // from both passing the check.
        if (mallLoadSuccess) {
            mallLoadSuccess = false;
            // Callers run on OkHttp threads, so the dialog is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initTipsDialog("系统提示", errorTips);
                }
            });
        }
    }


    /**
     * 获取当前应用的版本号
     *
     * @return 当前应用的版本号
     */
    private int getCurrentVersionCode() throws Exception {
        // versionCode is the installed package's integer build number, the value compared with the
        // server's appVersion.
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        versionCode = packageInfo.versionCode;
        return versionCode;
    }

    /**
     * 强制更新对话框
     *
     * @param updateAppMessageResponse
     * @param isCanCelDialog
     */
    private void forceUpdate(final UpdateAppMessageResponse updateAppMessageResponse, Boolean isCanCelDialog) {
        // Builds a numbered list of the change notes. In i + 1 + ". " the additions run left to
        // right, so i = 0 yields "1. "; notes "A" and "B" become "1. A\n2. B\n". An empty list
        // leaves the message blank.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < updateAppMessageResponse.data.size(); i++) {
            sb.append(i + 1 + ". ");
            sb.append(updateAppMessageResponse.data.get(i).content);
            sb.append("\n");
        }
        String msg = sb.toString();
        View dialogView = View.inflate(SplashActivity.this, R.layout.update_app_dialog_layout, null);
        TextView updateDetaiMessage = (TextView) dialogView.findViewById(R.id.tv_msg);


        updateDetaiMessage.setText(sb.toString());
        updatedialog = new Dialog(SplashActivity.this, R.style.UpdateAppDialog);

        updatedialog.setContentView(dialogView);
        Button updateBtn = (Button) updatedialog.findViewById(R.id.btn_update);
        // The button only opens the download link through a browser chooser; the dialog stays
        // open, so a forced update keeps the launch blocked.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(updateAppMessageResponse.downLoadUrl);
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent, "请选择浏览器"));

            }
        });
        // Forced update: the dialog cannot be cancelled, search is swallowed and back goes to
        // exit(), so the user can only update or leave with a double back press.
        if (!isCanCelDialog) {
            updatedialog.setCancelable(false);

            updatedialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returns true only for search, so only that key is consumed; back returns
                    // false, but the non-cancelable dialog does not close on it.
                    boolean isRightBtnDown = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                            isRightBtnDown = true;

                        } else if (keyCode == event.KEYCODE_BACK) {
                            exit();
                        }
                    }
                    return isRightBtnDown;
                }
            });
        } else {
            // Optional update: dismissing the dialog resumes the launch by starting the same four
            // loads as when no update exists.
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
     * Double-press exit. Example: a press at time t shows the toast and stores t; a press at t +
     * 1500 ms is within 2000 ms, so exitTime is reset and the process exits; a press at t + 2500
     * ms just shows the toast again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitTime = 0;
            finish();
            System.exit(0);
        }
    }

    //所有初始化数据加载完成后，跳转到下一页面
    private synchronized void finshNetWorkData(String operationKey) {
        // Synchronized because each load calls this from its own OkHttp thread; marking a key and
        // checking all four happen together, so only the call that completes the set starts the
        // transition.
        resultMap.put(operationKey, true);
        if (resultMap.get(cityInitOperationKey) && resultMap.get(cloudHospitalInitOperationKey)
                && resultMap.get(functionInfoInitOperationKey) && resultMap.get(healthInfoInitOperationKey)) {

            Long loginTime = mSp.getLong("loginTime", 0);
            final Intent intent;
            // The guide is shown until firstGuide is set; after that, login is chosen when more
            // than 7 * 24 * 60 * 60 = 604800 seconds have passed since loginTime, otherwise the
            // main index. Example: a login 8 days ago gives 691200 s > 604800, so login. A missing
            // loginTime reads as 0, which also leads to login.
            if (mSp.getBoolean("firstGuide", false) == false) {
                intent = new Intent(getBaseContext(), GuideActivity.class);
            } else if (((System.currentTimeMillis() - mSp.getLong("loginTime", 0)) / 1000) > 7 * 24 * 60 * 60) {
                intent = new Intent(getBaseContext(), LoginActivity.class);
            } else {
                intent = new Intent(getBaseContext(), AppIndexActivity.class);
            }
            // The four parsed responses are attached as extras whichever screen is chosen.
            intent.putExtra("cityResponse", mcityResponse);
            intent.putExtra("cloudHospitalResponse", mcloudHospitalResponse);
            intent.putExtra("functionInfoResponse", mfunctionInfoResponse);
            intent.putExtra("healthInfoResponse", mhealthInfoResponse);

            // runOnUiThread moves the post onto the main thread; the 1000 ms delay keeps the
            // splash image up one more second before this activity finishes and the next starts.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            startActivity(intent);
                        }
                    }, 1000);

                }
            });
        }

    }


    /**
     * Opens login after 50000 ms (50 seconds) and finishes; the new Handler binds to the calling
     * thread's looper, so the caller needs a thread that has one, such as the UI thread.
     */
    private void delayLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
                finish();
            }
        }, 50000);
    }

    /**
     * 初始化okhttp
     */
    private void initOkHttpClient() {
        //设置缓存路径
        File sdcache = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        if (sdcache == null) { // 外部存储不可用时使用内部缓存目录
            sdcache = getCacheDir();
        }
        String cacheDirectory = sdcache.getAbsolutePath();

        // All three timeouts are counted in seconds; the cache is placed in the directory chosen
        // above with the size from Constants.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Constants.OKHTTP_CONNECTTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.OKHTTP_WRITETIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Constants.OKHTTP_READTIMEOUT, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), Constants.OKHTTP_CACHESIZE));
        mOkHttpClient = builder.build();
    }

    /**
     * 获取支持城市列表数据
     */
    private void getIndexCitys() {
        // GET for the supported cities; a "00" reply is stored and its key completed, anything
        // else raises the shared error dialog.
        Request.Builder requestBuilder = new Request.Builder()
                .url("http://203.0.113.10:436/AppServer/api/areas.do");
        requestBuilder.method("GET", null);
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK); //强制从网络获取
        Request request = requestBuilder.build();
        Call mcall = mOkHttpClient.newCall(request);
        //开启异步线程访问网络
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取城市数据失败，请重新启动App!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.cacheResponse() == null && response.isSuccessful()) {  //未使用缓存，实时从服务器获取
                    final String result = response.body().string();

                    CityResponse cityResponse = JSONObject.parseObject(result, CityResponse.class);
                    if (cityResponse.code.equals("00")) { //请求成功

                        // The field is written on the OkHttp thread before finshNetWorkData is
                        // entered; that method's lock makes the write visible when a later call
                        // reads it for the intent.
                        mcityResponse = cityResponse;
                        //操作完成，继续执行
                        finshNetWorkData(cityInitOperationKey);

                    } else {  //请求错误,服务器返回错误描述
                        failedRequest("获取城市数据失败，请重新启动App!");
                    }
                } else {
                    failedRequest("获取城市数据失败，请重新启动App!");
                }
            }
        });
    }

    /**
     * 获取首页云医院数据
     */
    private void getIndexCloudHosptial() {
        // The cloud hospital list comes as XML rather than JSON and is parsed by hand below.
        Request.Builder requestBuilder = new Request.Builder()
                .url("http://203.0.113.10:436/AppServer/api/cloud-hospitals-xml.do");
        requestBuilder.method("GET", null);
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK); //强制从网络获取
        Request request = requestBuilder.build();
        Call mcall = mOkHttpClient.newCall(request);
        //开启异步线程访问网络
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取云医院数据失败，请重新启动App!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.cacheResponse() == null && response.isSuccessful()) {  //未使用缓存，实时从服务器获取
                    final String result = response.body().string();
                    Response response1 = response.networkResponse();
                    String abc = response1.toString();
                    try {
                        CloudHospitalResponse cloudHospitalResponse = new CloudHospitalResponse();

                        CloudHospital cloudHospital = null;
                        Hospital hospital = null;
                        // hospital and clz track the hospital element being read; clz holds the
                        // Hospital class, used to look fields up by tag name.
                        Class clz = null;

                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(new StringReader(result));

                        int eventType = parser.getEventType();
                        // Walks the pull events until END_DOCUMENT; nextText reads an element's
                        // text and leaves the parser on that element's end tag, so the loop's
                        // next() steps past it and the END_TAG branch does not see elements read
                        // this way.
                        while (eventType != XmlPullParser.END_DOCUMENT) {

                            String tagName = null;
                            switch (eventType) {
                                case XmlPullParser.START_TAG:
                                    tagName = parser.getName();
                                    // Response-level tags fill code, message and version; a
                                    // CloudHospital tag opens a new group that the following tags
                                    // fill.
                                    if (tagName.equals("code")) {
                                        cloudHospitalResponse.code = parser.nextText();
                                    } else if (tagName.equals("message")) {
                                        cloudHospitalResponse.message = parser.nextText();
                                    } else if (tagName.equals("version")) {
                                        cloudHospitalResponse.version = parser.nextText();
                                    } else if (tagName.equals("CloudHospital")) {
                                        cloudHospital = new CloudHospital();
                                    } else if (tagName.equals("areaId")) {
                                        // The first areaId after a CloudHospital tag sets that
                                        // group's area; any later areaId is set on the current
                                        // hospital by reflection. Example: CloudHospital, areaId
                                        // 3, hospital, areaId 5 gives the group area 3 and the
                                        // hospital area 5.
                                        if (cloudHospital.areaId == null) {
                                            cloudHospital.areaId = Integer.parseInt(parser.nextText());
                                        } else {
                                            Field field = clz.getDeclaredField(tagName);
                                            field.setAccessible(true);
                                            field.set(hospital, Integer.parseInt(parser.nextText()));
                                        }
                                    } else if (tagName.equals("hospital")) {
                                        // Each hospital tag starts a fresh Hospital created
                                        // reflectively by class name, and clz is set to the
                                        // Hospital class.
                                        hospital = (Hospital) (Class.forName(Hospital.class.getName()).newInstance());
                                        clz = (Class.forName(Hospital.class.getName()).newInstance().getClass());
                                    } else if (tagName.equals("hospitalId") || tagName.equals("hospitalName") || tagName.equals("logoUrl") || tagName.equals("latitude") || tagName.equals("longitude") || tagName.equals("address")) {
                                        Field field = clz.getDeclaredField(tagName);
                                        field.setAccessible(true);
                                        field.set(hospital, parser.nextText());
                                    }
                                    break;
                                case XmlPullParser.END_TAG:
                                    // Closing tags attach the finished hospital to its group and
                                    // the finished group to the response, so both lists keep
                                    // document order.
                                    if (parser.getName().equals("hospital")) {
                                        cloudHospital.hospitalList.add(hospital);
                                    }
                                    if (parser.getName().equals("CloudHospital")) {
                                        cloudHospitalResponse.cloudHospitalList.add(cloudHospital);
                                    }
                                    break;
                            }
                            eventType = parser.next();
                        }
                        // Only a "00" response is saved to the record file and passed on.
                        if (cloudHospitalResponse.code.equals("00")) {
                            //判断app的私有目录是否存在cloudHospitalRecord.txt文件，不存在，创建文件，保存数据，存在与第一次获取数据的version对比
                            String path = context.getFilesDir().getAbsolutePath();
                            String cloudHospitalFileNames = path + File.separator + "cloudHospitalRecord.txt";
                            File file = new File(cloudHospitalFileNames);
                            // The private record file holds the last saved response as JSON; it is
                            // rewritten only when the stored version string differs from the new
                            // one, and written fresh when absent. Example: stored "5", new "6"
                            // gives a rewrite; stored "6", new "6" leaves the file alone.
                            if (file.exists()) {
                                String saveResult = getCloudHospitalFileContent("cloudHospitalRecord.txt");
                                CloudHospitalResponse currentCloudHospitalResponse = JSON.parseObject(saveResult, CloudHospitalResponse.class);
                                if (currentCloudHospitalResponse.version.compareTo(cloudHospitalResponse.version) != 0) {
                                    // openFileOutput with MODE_PRIVATE replaces the file's
                                    // contents, and try-with-resources closes the stream even if
                                    // the write throws.
                                    try (FileOutputStream out = context.openFileOutput("cloudHospitalRecord.txt", Activity.MODE_PRIVATE)) {
                                        out.write(JSON.toJSONString(cloudHospitalResponse).getBytes());
                                    }
                                }
                            } else {
                                try (FileOutputStream out = context.openFileOutput("cloudHospitalRecord.txt", Activity.MODE_PRIVATE)) {
                                    out.write(JSON.toJSONString(cloudHospitalResponse).getBytes());
                                }
                            }
                            mcloudHospitalResponse = cloudHospitalResponse;
                            //操作完成，继续执行
                            finshNetWorkData(cloudHospitalInitOperationKey);
                        } else {
                            failedRequest("获取云医院数据失败，请重新启动App!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        failedRequest("解释云医院数据失败，请重新启动App!");
                    }
                } else {
                    failedRequest("获取云医院数据失败，请重新启动App!");
                }
            }
        });
    }


    /**
     * 获取主界面服务功能数据
     */
    private void getServiceGridView() {
        // Posts an empty form body for the main menu; success and failure are handled the same way
        // as in the city load.
        RequestBody formBody = new FormBody.Builder()
                .build();

        Request request = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/menus/main.do").post(formBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        Call call = mOkHttpClient.newCall(request);
        //开启异步线程访问网络
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取功能服务数据失败，请重新启动App!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.cacheResponse() == null && response.isSuccessful()) {
                    final String result = response.body().string();
                    FunctionInfoResponse functionInfResponse = JSONObject.parseObject(result, FunctionInfoResponse.class);
                    if (functionInfResponse.code.equals("00")) {
                        mfunctionInfoResponse = functionInfResponse;
                        //操作完成，继续执行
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

    /**
     * 获取健康资讯列表数据
     */
    private void getHealthInfoList() {


        // Requests the first page of health news, five items per page.
        RequestBody formBody = new FormBody.Builder()
                .add("pageNum", "1")
                .add("pageSize", "5")
                .build();

        Request request = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/news.do").post(formBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        Call call = mOkHttpClient.newCall(request);
        //开启异步线程访问网络
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                failedRequest("获取健康资讯数据失败，请重新启动App!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.cacheResponse() == null && response.isSuccessful()) {
                    final String result = response.body().string();
                    HealthInfoResponse healthInfoResponse = JSONObject.parseObject(result, HealthInfoResponse.class);
                    if (healthInfoResponse.code.equals("00")) {
                        mhealthInfoResponse = healthInfoResponse;
                        //操作完成，继续执行
                        finshNetWorkData(healthInfoInitOperationKey);
                    } else {
                        failedRequest("获取健康资讯数据失败，请重新启动App!");
                    }
                } else {
                    System.out.println(response.networkResponse().message());
                    failedRequest("获取健康资讯数据失败，请重新启动App!");
                }
            }
        });
    }



    /**
     * 获取源文件内容
     *
     * @param fileName 私有目录下的文件名
     */
    private String getCloudHospitalFileContent(String fileName) {
        // Reads the named private file as UTF-8 and joins its lines; readLine drops the line
        // breaks. On a read error it logs it and returns what was read so far, which may be an
        // empty string.
        FileInputStream in = null;
        StringBuffer sb = new StringBuffer("");
        try {
            in = context.openFileInput(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the input stream is closed, and a failure while closing it is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * 判断当前手机网络是否可用
     *
     * @return 可用返回true，否则返回false
     */
    private boolean isNetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // unavailable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo == null ? false : networkInfo.isAvailable();
    }



    @Override
    public void finish() {
        // Dismisses a still-showing update dialog before finishing, so its window does not outlive
        // the activity; exit(), the tip dialog and the screen transition all end through here.
        if (updatedialog!=null&&updatedialog.isShowing()){
            updatedialog.dismiss();
        }
        super.finish();
    }

}
