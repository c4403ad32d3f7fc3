/*
 * Shows one hospital's details: the header text and logo come from the Hospital passed in the
 * intent, while two parallel HTTP calls fetch its introduction entries and its service menu. Each
 * OkHttp callback parses the JSON reply, then moves to the UI thread to bind click targets or
 * refill the grid's backing list. The screen stays in its loading state until both calls report
 * done through finshNetWorkData, which flips their flags in resultMap. Any failure goes through
 * failedRequest, which shows the retry view once per attempt, and retry re-sends both requests
 * when a network is available.
 */
package com.lantanex.hospital.activity.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.function.FunctionDetailWebView;
import com.lantanex.hospital.bean.FuntionInfo.FunctionInfo;
import com.lantanex.hospital.bean.FuntionInfo.FunctionInfoResponse;
import com.lantanex.hospital.bean.hospital.Hospital;
import com.lantanex.hospital.bean.hospital.HospitalIntroduce;
import com.lantanex.hospital.bean.hospital.HospitalIntroduceResponse;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.myLoadingUtils.MyLoadingUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

/**
 * <p/>
 * Description:医院的详情，包含了医院各个简介信息，医院服务信息(GridView由代码指定)
 */
public class HospitalDetailActivity extends Activity {
    @InjectView(R.id.hospital_service_gridview)
    GridView gridView;
    @InjectView(R.id.activity_title)  //标题栏头部TextView
            TextView activityTitle;
    @InjectView(R.id.hospital_title) //医院的名称
            TextView hospitalTitle;
    @InjectView(R.id.hospital_detail_address)//医院的地址
            TextView hospitalAddress;
    @InjectView(R.id.home_hospital_logo_imageview)//医院的logo图片
            ImageView hospitalLogoImageView;
    /**
     * Passed to MyLoadingUtils in onCreate; its showLoading, showRetry and showContent calls drive
     * what this container shows.
     */
    @InjectView(R.id.hospital_detail_stateview_loading)
    LinearLayout mStateloadingView;
    /**
     * Shared by the grid adapter and the item click listener; positions index straight into it,
     * and initGridViewData swaps its contents on the UI thread.
     */
    private List<FunctionInfo> functionInfoList = new ArrayList<>(); //GridView的数据集合
    private ArrayAdapter gridViewAdapter;//GridView数据适配器
    private OkHttpClient mOkHttpClient;//访问网络的 OkHttp
    Hospital hospital;
    private Dialog loadingDialog;
    private MyLoadingUtils myLoadingState;//用于显示加载状态的工具类
    /**
     * Gate for failedRequest: true means no failure has been reported yet for the current attempt,
     * so only the first of the two requests to fail shows the retry view and toast; onRetryClick
     * sets it back to true.
     */
    private Boolean mallLoadSuccess = true;//判断是否已经显示过加载失败的提示
    private String hospitalIntroduceInitOperation = "hospitalIntroduceInitOperation"; //医院简介网络加载的标识
    private String hospitalServiceInitOperation = "hospitalServiceInitOperation";//医院服务网络加载的标识
    /**
     * Both keys are seeded false in onCreate before any request starts, since finshNetWorkData
     * unboxes both values and a missing key would throw.
     */
    private Map<String, Boolean> resultMap = new HashMap<>(); //使用Map集合保存 hospitalIntroduceInitOperation和hospitalServiceInitOperation 为了平缓加载数据，只有两个数据网络加载都结束后才显示内容



    /**
     * Wired to R.id.backicon by the view injector's debouncing click listener; it just closes this
     * screen.
     */
    @OnClick(R.id.backicon)
    public void back() {
        finish();
    }

    private void initOkHttpClient() {  //初始化okhttp客户端
        File sdcache = getExternalCacheDir();
        if (sdcache == null) { // 外部存储不可用时使用内部缓存目录
            sdcache = getCacheDir();
        }
        // Timeouts from Constants are applied in seconds, and the cache size is the OkHttp cache
        // limit in bytes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Constants.OKHTTP_CONNECTTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.OKHTTP_WRITETIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Constants.OKHTTP_READTIMEOUT, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), Constants.OKHTTP_CACHESIZE));
        // Must run before either request method, because both call newCall on this client.
        mOkHttpClient = builder.build();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_detail);
        ButterKnife.inject(this);
        // Requires a Hospital under this extra key; without it the field reads just below would
        // throw.
        hospital = (Hospital) getIntent().getSerializableExtra("hospitalBean"); //从上一个Activity中获取数据
        // Glide shows the empty-logo drawable both while the logo loads and when the URL fails to
        // load.
        Glide.with(this)
                .load(hospital.logoUrl)
                .placeholder(R.drawable.hospital_logo_empty_photo)
                .error(R.drawable.hospital_logo_empty_photo)
                .into(hospitalLogoImageView);
        activityTitle.setText(hospital.hospitalName);
        hospitalTitle.setText(hospital.hospitalName);
        hospitalAddress.setText(hospital.address);
        resultMap.put(hospitalIntroduceInitOperation, false);//初始化的时候false
        resultMap.put(hospitalServiceInitOperation, false);//初始化的时候false
        // Client and adapter are set up before the requests are sent, because the callbacks use
        // both.
        initOkHttpClient();
        initGridView();
        myLoadingState = new MyLoadingUtils(getBaseContext(), mStateloadingView);
        // With no active network neither request is sent and the retry view shows at once; the
        // retry listener below is attached in both cases.
        if (isNetAvailable()) {
            myLoadingState.showLoading();
            initHospitalIntroduce(hospital.hospitalId);
            initGridViewData(hospital.hospitalId);// 初始化GridView的数据
        } else {
            myLoadingState.showRetry("加载失败，点击重新加载...");
        }
        myLoadingState.setOnRetryClickListener(new MyLoadingUtils.OnMyRetryClickListener() {

            @Override
            public void onRetryClick() {
                // Network state is rechecked on every tap, so tapping retry while still offline
                // just shows the retry view again.
                if (isNetAvailable()) {
                    mallLoadSuccess = true; // 重新加载，失败时再次提示
                    initHospitalIntroduce(hospital.hospitalId);
                    initGridViewData(hospital.hospitalId);// 初始化GridView的数据
                } else {
                    myLoadingState.showRetry("加载失败，点击重新加载...");
                }
            }
        });

    }

    private void initGridView() {//设置GridView的Adapter 监听事件
        // The adapter wraps functionInfoList itself, so new menu data reaches the grid by clearing
        // and refilling that list and then calling notifyDataSetChanged.
        gridViewAdapter = new ArrayAdapter<FunctionInfo>(getBaseContext(), R.layout.item_gridview_hospital_service, functionInfoList) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final FunctionInfo functionInfo = functionInfoList.get(position);
                ViewHolder viewHolder;
                // Cells are recycled: a new cell is inflated and its ViewHolder stored as the tag
                // only when no old view is offered; otherwise the holder is read back from the
                // tag, which skips repeated id lookups.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_gridview_hospital_service, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Glide is tied to the activity and loads into the holder's ImageView, so a reused
                // cell shows the new item's logo, with the empty-photo drawable as placeholder and
                // on error.
                Glide.with(HospitalDetailActivity.this)
                        .load(functionInfo.logoUrl)
                        .placeholder(R.drawable.empty_photo)
                        .error(R.drawable.empty_photo)
                        .into(viewHolder.functionLogo);
                viewHolder.functionTitile.setText(functionInfo.name);
                return convertView;
            }
        };
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override //给GridView的Item注册监听事件，启动相应的Activity
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes the same list the adapter renders, so the clicked item
                // matches the cell shown.
                FunctionInfo functionInfo = functionInfoList.get(position);
                // A null or empty url only shows a not-yet-open toast; otherwise both the function
                // and the hospital are passed to the web view screen.
                if (TextUtils.isEmpty(functionInfo.url)) {
                    Toast.makeText(getBaseContext(), "功能暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent(getBaseContext(), FunctionDetailWebView.class);
                    intent.putExtra("functionInfoBean", functionInfo);
                    intent.putExtra("hospitalBean", hospital);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Holds one grid cell's title and logo views; the constructor binds them by id from the
     * inflated cell.
     */
    static class ViewHolder {
        @InjectView(R.id.indexgrid_item_title)
        public TextView functionTitile;
        @InjectView(R.id.index_gridview_item)
        public ImageView functionLogo;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Called on the UI thread from each request's success path; it marks that operation done and
     * switches to content only when both flags are true. Example: the introduction call finishes
     * first, giving intro=true and service=false, so nothing changes; when the menu call finishes,
     * both are true and showContent runs.
     */
    private synchronized void finshNetWorkData(String operationKey) { //显示界面隐藏加载中的状态view
        resultMap.put(operationKey, true);
        if (resultMap.get(hospitalIntroduceInitOperation) && resultMap.get(hospitalServiceInitOperation)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myLoadingState.showContent();//显示内容界面
                }
            });
        }

    }

    /**
     * Reached from OkHttp callback threads for network errors, bad HTTP replies and non-"00"
     * codes, so the flag's check and set are synchronized; only the first call in an attempt posts
     * the retry view and toast to the UI thread, and later calls are dropped.
     */
    private synchronized void failedRequest(final String errorTips) {
        if (mallLoadSuccess) {
            mallLoadSuccess = false;
            runOnUiThread(new Runnable() { //运行在主线程里
                @Override
                public void run() {
                    myLoadingState.showRetry(errorTips);
                    Toast.makeText(getBaseContext(), errorTips, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void initHospitalIntroduce(String hospitalId) {
        // Plain GET with the id in the query string; FORCE_NETWORK and the cacheResponse check
        // below mean only a fresh server reply is used.
        Request.Builder requestBuilder = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/hospital/intros.do?hospitalId=" + hospitalId);
        requestBuilder.method("GET", null);
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);//直接从网络获取数据
        Request request = requestBuilder.build();
        // enqueue runs the call asynchronously, so both callbacks below fire off the UI thread,
        // which is why view work is posted with runOnUiThread.
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取医院简介数据异常，请稍后重试！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful reply with no cached part is read; anything else is closed and
                // reported as an introduction failure.
                if (response.cacheResponse() == null && response.isSuccessful()) {
                    String result = response.body().string();
                    final HospitalIntroduceResponse hospitalIntroduceResponse = JSON.parseObject(result, HospitalIntroduceResponse.class);
                    // "00" is the only code treated as success; any other code is reported as a
                    // failure without touching the views.
                    if (hospitalIntroduceResponse.code.equals("00")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The names, view ids and image ids are parallel arrays: index i
                                // of each refers to the same entry on the layout.
                                String[] introduceLayOutNames = {"医院简介", "医院公告", "院内地图", "就医须知"};//界面上各简介的名称
                                int[] viewIds = {R.id.hospital_info, R.id.hospital_message, R.id.hospital_map, R.id.hospital_rules};
                                int[] viewImageIds = {R.id.hospital_info_image, R.id.hospital_message_image, R.id.hospital_map_image, R.id.hospital_rules_image};
                                for (int i = 0; i < introduceLayOutNames.length; i++) {
                                    final LinearLayout layout = (LinearLayout) findViewById(viewIds[i]);
                                    ImageView view = (ImageView) layout.findViewById(viewImageIds[i]);

                                    if (hospitalIntroduceResponse.data.size() != 0) {//如果返回的数据集合不为空
                                        boolean isExistIntroduce = false; //默认不存在该简介
                                        // Matching is by exact name, and the first match wins
                                        // because break ends the scan. Example: if data holds only
                                        // the first and third names, layouts 0 and 2 open
                                        // HospitalWebViewActivity with their bean, while 1 and 3
                                        // get the toast listener below.
                                        for (final HospitalIntroduce introduceBean : hospitalIntroduceResponse.data) {
                                            if (introduceBean.name.equals(introduceLayOutNames[i])) {// 遍历网络返回的集合，判断是否存在
                                                isExistIntroduce = true;//如果存在，就改变标识
                                                if ("医院公告".equals(introduceBean.name)) {//如果是医院公告，就给仔细查看添加监听器
                                                    findViewById(R.id.hospital_watch).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(getBaseContext(), HospitalWebViewActivity.class);
                                                            intent.putExtra("hospitalIntroduceBean", introduceBean);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                }
                                                layout.setOnClickListener(new View.OnClickListener() { //如果存在，就给每个简介给对应的事件
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(getBaseContext(), HospitalWebViewActivity.class);
                                                        intent.putExtra("hospitalIntroduceBean", introduceBean);
                                                        startActivity(intent);
                                                    }
                                                });
                                                break;
                                            }
                                        }
                                        if (!isExistIntroduce) { //如果不存在，则添加功能未开放的监听器
                                            layout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Toast.makeText(getBaseContext(), "功能暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    } else {//如果返回的数据为空,所有的简介都设置功能未开放的监听器
                                        if ("医院公告".equals(introduceLayOutNames[i])) {//医院公告的仔细查看也设置该监听器
                                            findViewById(R.id.hospital_watch).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Toast.makeText(getBaseContext(), "功能暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Toast.makeText(getBaseContext(), "功能暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                                // Runs only after all four entries are wired, still on the UI
                                // thread, marking the introduction call done.
                                finshNetWorkData(hospitalIntroduceInitOperation);
                            }
                        });
                    } else {
                        failedRequest("获取医院简介数据异常，请稍后重试！");
                    }
                } else {
                    // The body is not read on this path, so the response is closed here to release
                    // its connection.
                    response.close();
                    System.out.println("获取简介数据出错：" + response.networkResponse());
                    failedRequest("获取医院简介数据异常，请稍后重试！");
                }
            }
        });

    }


    public void initGridViewData(String hospitalId) {
        // Unlike the introduction call, the menu is requested by POST, with hospitalId sent as a
        // form field.
        RequestBody formBody = new FormBody.Builder()
                .add("hospitalId", hospitalId)
                .build();
        Request request = new Request.Builder().url("http://203.0.113.10:436/AppServer/api/menus/hospital.do").post(formBody).cacheControl(CacheControl.FORCE_NETWORK).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failedRequest("获取医院服务数据失败，请稍后重试！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Uses the same acceptance rule as the introduction call: a fresh, successful HTTP
                // reply, then code "00".
                if (response.cacheResponse() == null && response.isSuccessful()) {
                    String result = response.body().string();
                    FunctionInfoResponse functionInfoResponse = JSONObject.parseObject(result, FunctionInfoResponse.class);
                    if (functionInfoResponse.code.equals("00")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                functionInfoList.clear();//重新加载时清除旧数据，避免重复显示
                                functionInfoList.addAll(functionInfoResponse.data);
                                // Redraws the grid from the refilled list on the UI thread, where
                                // the adapter also reads it.
                                gridViewAdapter.notifyDataSetChanged();
                                // Marks the menu call done only after the grid has its new data.
                                finshNetWorkData(hospitalServiceInitOperation);
                            }
                        });
                    } else {
                        failedRequest("获取医院服务数据失败，请稍后重试！");

                    }
                } else {
                    response.close();
                    failedRequest("获取医院服务数据失败，请稍后重试！");
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    private boolean isNetAvailable() { //判断网络连接
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network or it reports unavailable; only device
        // state is checked, not whether the server answers.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        return (mNetworkInfo != null && mNetworkInfo.isAvailable());
    }
}
