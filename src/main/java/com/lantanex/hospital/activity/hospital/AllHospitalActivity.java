/*
 * Shows the hospitals that have the cloud service, optionally filtered by city, with a city picker
 * popup and a loading/retry state view. onCreate builds the HTTP client and list adapter and reads
 * the starting city from the launching intent. It then starts two independent asynchronous GETs,
 * one for cities and one for hospitals. Each callback parses the JSON, refills a shared list and
 * reports to finishData or failedRequest, which together decide when the state view switches to
 * content or to retry. Picking a city, pulling to refresh and tapping retry rerun the hospital
 * request for the chosen area, and tapping a hospital opens its detail screen.
 */
package com.lantanex.hospital.activity.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.city.City;
import com.lantanex.hospital.bean.city.CityResponse;
import com.lantanex.hospital.bean.hospital.Hospital;
import com.lantanex.hospital.bean.hospital.HospitalResponse;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.bitmapfun.ImageFetcher;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AllHospitalActivity extends Activity {
    @InjectView(R.id.hospital_listview) ListView hospitalListview;
    @InjectView(R.id.activity_title) TextView title;
    @InjectView(R.id.all_citys) TextView selectedCity;
    @InjectView(R.id.all_hospital_stateview_loading) LinearLayout mStateloadingView;

    /**
     * Backed directly by hospitalList, so clearing and refilling that list changes what the
     * adapter shows once notifyDataSetChanged is called.
     */
    ArrayAdapter<Hospital> hospitalAdapter;
    SmartRefreshLayout refreshLayout;
    private MyLoadingUtils myLoadingState;
    private Dialog loadingDialog;

    /**
     * Replaced wholesale on each successful city response; the popup copies it when opened.
     */
    private List<City> cityList = new ArrayList<>();
    private boolean cityLoadSuccess = true;

    private OkHttpClient mOkHttpClient;
    private int HTTP_TIMEOUT_MILLIS = Constants.HTTP_TIMEOUT;
    private City selectedCityBean;
    private List<Hospital> hospitalList = new ArrayList<>();
    private ImageFetcher hospitalLogoFetcher = null;
    private int handlerCode = 0;

    /**
     * Completion flags keyed by mCityLoad and mCloudHospitalLoad; onCreate seeds both with false
     * before any request starts.
     */
    private Map<String, Boolean> mResultMap = new HashMap<>();
    /**
     * Lets failedRequest react to the first of several failures instead of showing a message for
     * each.
     */
    private Boolean mAllLoadSuccess = true;

    private String mCityLoad = "cityLoad";
    private Boolean mCityLoadSuccess = false;
    private String mCloudHospitalLoad = "cloudHospitalLoad";
    private Boolean mCloudHospitalLoadSuccess = false;

    private View footerView;
    City myAllCity = new City();

    @OnClick(R.id.backicon)
    public void goBack() {
        finish();
    }

    /**
     * Must run before initAllCitys or initAllHospital, which both use mOkHttpClient.
     */
    private void initOkHttpClient() {
        File sdcache = getExternalCacheDir();
        if (sdcache == null) { // 外部存储不可用时使用内部缓存目录
            sdcache = getCacheDir();
        }
        // 10 * 1024 * 1024 = 10485760 bytes of on-disk HTTP cache in the app's external cache
        // directory.
        int cacheSize = 10 * 1024 * 1024;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Constants.OKHTTP_CONNECTTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.OKHTTP_WRITETIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Constants.OKHTTP_READTIMEOUT, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), cacheSize));
        mOkHttpClient = builder.build();
    }

    /**
     * 数据加载完成
     */
    private synchronized void finishData(String requestKey) {
        // Both keys must already be in the map, since unboxing a missing entry would throw;
        // synchronized because the city callback calls this from an OkHttp worker thread while the
        // hospital path calls it on the UI thread.
        mResultMap.put(requestKey, true);
        // Content is shown only when both requests have reported success; if one finishes first,
        // nothing changes until the other does.
        if (mResultMap.get(mCityLoad) && mResultMap.get(mCloudHospitalLoad)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myLoadingState.showContent();
                }
            });
        }
    }

    /**
     * 数据加载失败
     */
    private synchronized void failedRequest(String errorTips) {
        // The first failure clears the flag and shows the retry view plus a toast carrying the
        // given tip.
        if (mAllLoadSuccess) {
            mAllLoadSuccess = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myLoadingState.showRetry("数据加载失败，点击重新加载...");
                    Toast.makeText(getBaseContext(), errorTips, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (!mAllLoadSuccess) {
            // A failure arriving while the flag is already false only sets it back to true, so two
            // failing requests produce a single message and the next failure reports again.
            mAllLoadSuccess = true;
        }
    }

    @OnClick(R.id.all_citys)
    public void popupCitysWindows() {
        // A snapshot of cityList, so a city response arriving while the popup is open cannot
        // change the rows under the click handler.
        final List<City> windowCityList = new ArrayList<>();
        windowCityList.addAll(cityList);

        View cityPopupWindow = View.inflate(this, R.layout.view_city_popupwindow, null);
        ListView cityListView = (ListView) cityPopupWindow.findViewById(R.id.listview);
        final PopupWindow window = new PopupWindow(cityPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reuses convertView through a CityViewHolder stored in its tag, so findViewById runs only
        // when a row is first inflated.
        ArrayAdapter cityAdapter = new ArrayAdapter<City>(getBaseContext(), R.layout.item_city_listview, windowCityList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                City city = windowCityList.get(position);

                AllHospitalActivity.CityViewHolder cityViewHolder;
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_city_listview, null);
                    cityViewHolder = new CityViewHolder(convertView);
                    convertView.setTag(cityViewHolder);
                } else {
                    cityViewHolder = (CityViewHolder) convertView.getTag();
                }

                cityViewHolder.cityName.setText(city.name);
                return convertView;
            }
        };
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = windowCityList.get(position);
                selectedCityBean = city;
                selectedCity.setText(city.name);
                // Row 0 loads every hospital with no area filter; any other row filters by that
                // city's areaId.
                if (position == 0) {
                    initAllHospital(null);
                } else {
                    initAllHospital(city.areaId);
                }
                window.dismiss();
            }
        });
        // Outside-touchable plus a background drawable lets a tap outside the popup dismiss it,
        // which then fires the dismiss listener below.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.background_light)));
        window.showAsDropDown(findViewById(R.id.title_bar));
        // Dims the activity to 40% opacity while the popup is open; the dismiss listener restores
        // full opacity.
        backgroundAlpha(0.4f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 来设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just one view.
        WindowManager.LayoutParams parmas = getWindow().getAttributes();
        parmas.alpha = bgAlpha;
        getWindow().setAttributes(parmas);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_hospitals);
        // Binds the annotated views and click handlers; everything below that touches title,
        // selectedCity or the list depends on it.
        ButterKnife.inject(this);
        title.setText("云医院");

        initOkHttpClient();
        initCloudHospitalListView();
        // The home page supplies this extra; the patient-card picker does not and gets all hospitals.
        selectedCityBean = (City) getIntent().getSerializableExtra("selectedCityBean");
        if (selectedCityBean == null) {
            selectedCityBean = myAllCity;
        }
        selectedCity.setText(selectedCityBean.name);

        // Seeding these before any request starts is what keeps finishData from unboxing a missing
        // entry.
        mResultMap.put(mCityLoad, mCityLoadSuccess);
        mResultMap.put(mCloudHospitalLoad, mCloudHospitalLoadSuccess);
        //正在加载
        myLoadingState = new MyLoadingUtils(getBaseContext(), mStateloadingView);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Selecting this city name by name drops the area filter and loads all hospitals;
                // any other city is filtered by its areaId. A new load reports its failure again.
                mAllLoadSuccess = true;
                if ("江门市".equals(selectedCityBean.name)) {
                    initAllHospital(null);
                } else {
                    initAllHospital(selectedCityBean.areaId);
                }

                // Ends the refresh animation as soon as the request is queued, not when its data
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more fetches nothing; it only closes the load-more indicator after 2000 ms.
                refreshlayout.finishLoadmore(2000);
            }
        });

        // Without a network the requests are never started and the retry view is shown straight
        // away.
        if (isNetAvailable()) {
            myLoadingState.showLoading();
            initAllCitys();
            initAllHospital(selectedCityBean.areaId);
        } else {
            myLoadingState.showRetry("数据加载失败，点击重新加载...");
        }

        /**
         * 监听重新加载
         */
        myLoadingState.setOnRetryClickListener(new MyLoadingUtils.OnMyRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retries both requests, not only the one that failed; their failure is reported
                // again.
                if (isNetAvailable()) {
                    mAllLoadSuccess = true;
                    initAllCitys();
                    initAllHospital(selectedCityBean.areaId);
                } else {
                    myLoadingState.showRetry("数据加载失败，点击重新加载...");
                }
            }
        });
    }

    /**
     * 云医院的listView初始化
     */
    private void initCloudHospitalListView() {
        // Row views follow the same holder pattern as the city popup, keeping the name TextView
        // and logo ImageView in the tag.
        hospitalAdapter = new ArrayAdapter<Hospital>(getBaseContext(), R.layout.item_hospital_listview, hospitalList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                final AllHospitalActivity.ViewHolder viewHolder;
                final Hospital hospitalInfo = hospitalList.get(position);
                if (null == convertView) {
                    convertView = View.inflate(getContext(), R.layout.item_hospital_listview, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (AllHospitalActivity.ViewHolder) convertView.getTag();
                }

                // The name is trimmed before display; a null hospitalName would throw here.
                viewHolder.hospitalName.setText(hospitalInfo.hospitalName.trim());
                // Glide loads the logo asynchronously, showing the empty-photo drawable while
                // loading and when loading fails.
                Glide.with(AllHospitalActivity.this)
                        .load(hospitalInfo.logoUrl)
                        .placeholder(R.drawable.hospital_logo_empty_photo)
                        .error(R.drawable.hospital_logo_empty_photo)
                        .into(viewHolder.hospitalLogo);

                return convertView;
            }
        };
        hospitalListview.setAdapter(hospitalAdapter);

        hospitalListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Hospital hospital = hospitalList.get(position);
                if (getIntent().getBooleanExtra("patientChoose", false)) { // 就诊卡选择医院，返回所选医院
                    setResult(RESULT_OK, new Intent().putExtra("hospitalInfo", hospital));
                    finish();
                    return;
                }
                Intent intent = new Intent(getBaseContext(), HospitalDetailActivity.class);
                intent.putExtra("hospitalBean", hospital);
                startActivity(intent);
            }
        });

        // A single footer reused for every load; its text is rewritten after each hospital
        // response.
        footerView = View.inflate(getBaseContext(), R.layout.view_loadfoot_nomore, null);
        TextView footerText = (TextView) footerView.findViewById(R.id.footer_content);
        // The list is always empty here, so the footer starts with the no-data text.
        if (hospitalList.size() == 0) {
            footerText.setText("暂无数据...");
        }
        // Passing false makes the footer not selectable, so item clicks only ever index real
        // hospitals.
        hospitalListview.addFooterView(footerView, null, false);
    }

    public void initAllCitys() {
        Request.Builder requestBuilder = new Request.Builder()
                .url("http://203.0.113.10:436/AppServer/api/areas.do");
        requestBuilder.method("GET", null);
        // FORCE_NETWORK bypasses the cache, so a response is only read from the server.
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        Request request = requestBuilder.build();

        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failedRequest("获取城市数据异常，请稍后重试！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a network response with a 2xx status is parsed; everything else is a
                // failure.
                if (response.cacheResponse() == null && response.isSuccessful()) {
                    String result = response.body().string();
                    CityResponse cityResponse = JSONObject.parseObject(result, CityResponse.class);
                    // "00" is the only code treated as success; any other code reports the city
                    // failure tip.
                    if (cityResponse.code.equals("00")) {
                        // The list and the TextView are updated on the UI thread, where the city
                        // popup copies the list, because this callback runs on an OkHttp worker
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cityList.clear();
                                cityList.addAll(cityResponse.data);
                                selectedCity.setText(selectedCityBean.name);
                            }
                        });
                        //完成
                        finishData(mCityLoad);
                    } else {
                        failedRequest("获取城市数据异常，请稍后重试！");
                    }
                } else {
                    response.close();
                    failedRequest("获取城市数据异常，请稍后重试！");
                }
            }
        });
    }

    //只显示开通了云医院的医院
    public void initAllHospital(Integer areaId) {
        Request.Builder requestBuilder;
        // A null areaId requests every hospital; otherwise the id is appended as a query
        // parameter, for example areaId 5 becomes ?areaId=5.
        if (areaId == null) {
            requestBuilder = new Request.Builder()
                    .url("http://203.0.113.10:436/AppServer/api/cloud-hospitals.do");
        } else {
            requestBuilder = new Request.Builder()
                    .url("http://203.0.113.10:436/AppServer/api/cloud-hospitals.do?areaId=" + areaId);
        }

        requestBuilder.method("GET", null);
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        Request request = requestBuilder.build();

        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failedRequest("获取云医院数据异常，请稍后重试！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same acceptance rule as the city request: network response, 2xx status, then
                // code "00".
                if (response.cacheResponse() == null && response.isSuccessful()) {
                    String result = response.body().string();
                    HospitalResponse hospitalResponse = JSON.parseObject(result, HospitalResponse.class);
                    if (hospitalResponse.code.equals("00")) {
                        // Footer text and the adapter notification must run on the UI thread;
                        // finishData is also called from here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Refills the adapter's own list in place, on the UI thread
                                // together with its notification.
                                hospitalList.clear();
                                hospitalList.addAll(hospitalResponse.data);
                                TextView footerText = (TextView) footerView.findViewById(R.id.footer_content);
                                if (hospitalList.size() == 0) {
                                    footerText.setText("暂无相关数据...");
                                } else {
                                    footerText.setText("已经是最后一条了");
                                }
                                hospitalAdapter.notifyDataSetChanged();
                                finishData(mCloudHospitalLoad);
                            }
                        });
                    } else {
                        failedRequest("获取云医院数据异常，请稍后重试！");
                    }
                } else {
                    response.close();
                    failedRequest("获取云医院数据异常，请稍后重试！");
                }
            }
        });
    }

    //判断网络是否可用
    private boolean isNetAvailable() {
        // Asks the system connectivity service for the currently active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return networkInfo != null && networkInfo.isAvailable();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Holds the name view of one city row so the popup adapter can reuse inflated rows.
     */
    static class CityViewHolder {
        @InjectView(R.id.city_name) public TextView cityName;

        public CityViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the name and logo views of one hospital row for reuse by hospitalAdapter.
     */
    static class ViewHolder {
        @InjectView(R.id.list_item_hospital_name) public TextView hospitalName;
        @InjectView(R.id.list_item_hospital_logo) public ImageView hospitalLogo;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
