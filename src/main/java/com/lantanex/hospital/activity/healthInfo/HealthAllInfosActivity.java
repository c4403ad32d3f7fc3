/*
 * Shows a paged list of health news items fetched by POST. On start it loads one full page and
 * offers a retry view on failure, pull-down reloads page one, and pull-up appends the next page.
 * All three paths build the same form request with OkHttp, parse the JSON into HealthInfoResponse
 * on the callback thread and hand list and view changes to the UI thread. They share
 * healthInfoList, the adapter and the paging counters, while the isRefresh and isLoadMore flags
 * keep each gesture to one request at a time.
 */
package com.lantanex.hospital.activity.healthInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.healthInfo.HealthInfo;
import com.lantanex.hospital.bean.healthInfo.HealthInfoResponse;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.bitmapfun.ImageFetcher;
import com.lantanex.hospital.util.myLoadingUtils.MyLoadingUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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

public class HealthAllInfosActivity extends Activity {
    /**
     * These view fields are package-private rather than private so the injector in the same
     * package can assign them; they stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.listview)
    ListView listView;
    @InjectView(R.id.activity_title)
    TextView title;
    @InjectView(R.id.all_healthinfo_stateview_loading)
    LinearLayout mStateloadingView;

    /**
     * Looked up with findViewById in onCreate; the listeners set on it in initRefreshLayOut send
     * the refresh and load-more requests.
     */
    RefreshLayout refreshLayout;

    /**
     * The adapter is backed directly by healthInfoList, so every change to that list must be
     * followed by notifyDataSetChanged on the UI thread.
     */
    private ArrayAdapter healthInfosAdapter;
    private Dialog loadingDialog;
    /**
     * Switches mStateloadingView among loading, retry and content for the initial load only;
     * refresh and load-more report errors with toasts instead.
     */
    private MyLoadingUtils myLoadingState;
    private ImageFetcher healthInfoLogoFetcher;
    private OkHttpClient mOkHttpClient;

    /**
     * These flags are set when a gesture starts and flipped back with ! once its request ends, so
     * a second pull while one is running does nothing.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * Pages are 1-based; currentPage is the last page loaded (a failed pull-up steps it back), and
     * totalPage is only set by the initial load.
     */
    private int currentPage = 1;
    private int totalSize = 0;
    private int totalPage = 0;
    /**
     * Sent as pageSize in every request and also used as the divisor for totalPage, so the two
     * always agree.
     */
    private int pageSize = 10;

    /**
     * Modified only inside runOnUiThread blocks, because the adapter reads it from getView on the
     * UI thread.
     */
    private List<HealthInfo> healthInfoList = new ArrayList<HealthInfo>();


    @OnClick(R.id.backicon)
    public void backOperation() {
        finish();
    }

    /**
     * The order of steps matters: views are injected before title is set, and the client, adapter
     * and refresh listeners exist before loadHeathInfos can use them in its callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_all_infos);

        ButterKnife.inject(this);

        title.setText("健康资讯");

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsFooter refreshFooter = ((ClassicsFooter) refreshLayout.getRefreshFooter());
        // This is a static field, so the new text is shared by every ClassicsFooter in the
        // process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "已经没有更多记录了...";//修改全部加载完成后的文字

        initOkHttpClient();

        initHealthInfoListView();

        initRefreshLayOut();

        // 添加自动加载显示
        myLoadingState = new MyLoadingUtils(getBaseContext(), mStateloadingView);
        // Without an active network no request is made and the retry view appears straight away;
        // the retry listener repeats the same check.
        if (isNetAvailable()) {
            myLoadingState.showLoading();
            loadHeathInfos();
        } else {
            myLoadingState.showRetry("数据加载失败，点击重新加载...");
        }

        myLoadingState.setOnRetryClickListener(new MyLoadingUtils.OnMyRetryClickListener() {
            public void onRetryClick() {
                if (isNetAvailable()) {
                    // This call does not use showLoading, so the retry view stays visible until
                    // the response replaces it with content or shows the retry text again.
                    loadHeathInfos();
                } else {
                    myLoadingState.showRetry("数据加载失败，点击重新加载...");
                }
            }
        });
    }

    /**
     * getExternalCacheDir returns null when external storage is unavailable; the internal cache
     * directory is used then.
     */
    private void initOkHttpClient() {
        File sdcache = getExternalCacheDir();
        if (sdcache == null) { // 外部存储不可用时使用内部缓存目录
            sdcache = getCacheDir();
        }
        // The timeouts come from Constants in seconds; the Cache size is its limit in bytes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Constants.OKHTTP_CONNECTTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.OKHTTP_WRITETIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Constants.OKHTTP_READTIMEOUT, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), Constants.OKHTTP_CACHESIZE));
        mOkHttpClient = builder.build();
    }

    /**
     * Fetches page currentPage and replaces the whole list with it. It also derives totalPage from
     * the reported total, and it is the only method that sets totalPage or changes myLoadingState.
     */
    public void loadHeathInfos() {
        RequestBody formBody = new FormBody.Builder()
                .add("pageNum", "" + currentPage)
                .add("pageSize", "" + pageSize)
                .build();

        // FORCE_NETWORK bypasses the cache, so a reply that arrives here has no cacheResponse and
        // can pass the check in onResponse.
        Request request = new Request.Builder()
                .url("http://203.0.113.10:436/AppServer/api/news.do")
                .post(formBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // OkHttp calls exactly one of onFailure or onResponse on a worker thread, so every view
        // update is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Connection errors and timeouts arrive here; the retry view lets the user start
                // loadHeathInfos again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myLoadingState.showRetry("数据加载失败，点击重新加载...");
                        Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in the refresh and load-more handlers, a parse error or a missing code or data
                // field ends in the retry view.
                try {
                    // Only a 2xx reply that came from the network is parsed; any other reply
                    // closes the response and shows the retry view.
                    if (response.cacheResponse() == null && response.isSuccessful()) { //网络请求成功
                        //获取返回的json数据
                        final String result = response.body().string();
                        //把json解析成对象
                        final HealthInfoResponse healthInfoResponse = JSONObject.parseObject(result, HealthInfoResponse.class);
                        //判断是否请求成功
                        if (healthInfoResponse.code.equals("00") && healthInfoResponse.data != null) {
                            //获取总页数
                            if (healthInfoResponse.total % pageSize == 0) {
                                // This is a ceiling division. A total of 25 with pageSize 10 gives
                                // 25 / 10 + 1 = 3 pages, 20 gives exactly 2, and 0 gives 0, which
                                // sends the first pull-up straight to the no-more branch.
                                totalPage = healthInfoResponse.total / pageSize;
                            } else {
                                totalPage = healthInfoResponse.total / pageSize + 1;
                            }

                            // The list is cleared before adding, so a retried load replaces the
                            // rows instead of appending a second copy; showContent then hides the
                            // loading view.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //把数据放入到定义的数据集合中
                                    healthInfoList.clear();
                                    healthInfoList.addAll(healthInfoResponse.data);
                                    healthInfosAdapter.notifyDataSetChanged();
                                    myLoadingState.showContent();
                                }
                            });
                        } else {
                            // A reply whose code is not "00", or that has no data, is handled the
                            // same way as a network error.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    myLoadingState.showRetry("数据加载失败，点击重新加载...");
                                    Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {//网络请求失败
                        // The body is never read on this path, so closing the response releases
                        // its connection.
                        response.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myLoadingState.showRetry("数据加载失败，点击重新加载...");
                                Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myLoadingState.showRetry("数据加载失败，点击重新加载...");
                            Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the adapter that binds each HealthInfo to a reused row, and opens the detail screen
     * when a row is tapped.
     */
    private void initHealthInfoListView() {
        healthInfosAdapter = new ArrayAdapter<HealthInfo>(getBaseContext(), R.layout.listview_index_item, healthInfoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reads from healthInfoList, the same list given to the ArrayAdapter constructor,
                // so position matches the adapter's own item order.
                final HealthInfo info = healthInfoList.get(position);

                HealthAllInfosActivity.ViewHolder viewHolder = null;

                // Rows are inflated once and then reused, and the ViewHolder kept in the tag saves
                // repeating the view lookups on each bind.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.listview_index_item, null);
                    viewHolder = new HealthAllInfosActivity.ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (HealthAllInfosActivity.ViewHolder) convertView.getTag();
                }

                //显示对应数据
                viewHolder.title.setText(info.title);
                // Text and image are set on every bind because a reused row still shows the
                // previous item. Glide shows empty_photo while loading and when logoUrl fails, and
                // loading into the same ImageView replaces that view's earlier request.
                viewHolder.content.setText(info.content);
                //加载图片
                Glide.with(HealthAllInfosActivity.this)
                        .load(info.logoUrl)
                        .placeholder(R.drawable.empty_photo)
                        .error(R.drawable.empty_photo)
                        .into(viewHolder.imageView);

                //返回convertView
                return convertView;
            }
        };
        listView.setAdapter(healthInfosAdapter);

        //取消OverScroll
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getBaseContext(), HealthDetailWebViewActivity.class);
                HealthInfo healthInfo = healthInfoList.get(position);
                // This putExtra call compiles only if HealthInfo is Serializable or Parcelable,
                // since those are the Intent overloads that take an object.
                intent.putExtra("healthInfoBean", healthInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-down fetches page 1, replaces the list and re-enables load-more; pull-up fetches
     * currentPage + 1 while it is within totalPage and appends that page.
     */
    private void initRefreshLayOut() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Exactly one of onFailure or the finally block of onResponse flips isRefresh
                // back, so each refresh releases the guard once.
                if (!isRefresh) {
                    isRefresh = true;
                    //加载数据
                    RequestBody formBody = new FormBody.Builder()
                            .add("pageNum", "1")
                            .add("pageSize", "" + pageSize)
                            .build();
                    Request request = new Request.Builder()
                            .url("http://203.0.113.10:436/AppServer/api/news.do")
                            .post(formBody)
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build();
                    final Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            isRefresh = !isRefresh;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshlayout.finishRefresh();
                                    Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                if (response.cacheResponse() == null && response.isSuccessful()) {
                                    //获取返回的json数据
                                    final String result = response.body().string();
                                    //把json解析成对象
                                    final HealthInfoResponse healthInfoResponse = JSONObject.parseObject(result, HealthInfoResponse.class);
                                    //判断是否请求成功
                                    if (healthInfoResponse.code.equals("00") && healthInfoResponse.data != null) {
                                        //把数据放入到定义的数据集合中
                                        currentPage = 1;

                                        // currentPage is set back to 1 and load-more is enabled
                                        // and marked unfinished, so after a refresh pull-up starts
                                        // again at page 2 even if it had been turned off.
                                        // totalPage is not recomputed here.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                healthInfoList.clear();
                                                healthInfoList.addAll(healthInfoResponse.data);
                                                healthInfosAdapter.notifyDataSetChanged();
                                                //恢复上拉状态
                                                refreshlayout.setEnableLoadmore(true);
                                                refreshlayout.setLoadmoreFinished(false);
                                            }
                                        });
                                    } else {
                                        // Unlike the initial load, a failed refresh keeps the rows
                                        // already shown and only shows a toast.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getBaseContext(), "获取健康资讯列表数据异常，请稍候再试！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                } else {
                                    response.close();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } finally {
                                // The header animation stops and the guard is released whatever
                                // the outcome, parse errors included.
                                refreshlayout.finishRefresh();
                                isRefresh = !isRefresh;
                            }
                        }
                    });
                }
            }
        });

        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // currentPage is advanced before the request is built, so its value is the page
                // being asked for, and a failure must step it back.
                if (!isLoadMore) {
                    isLoadMore = true;
                    //让页码 +1
                    currentPage += 1;
                    // With totalPage 3, pull-ups ask for pages 2 and 3; the next pull-up moves
                    // currentPage to 4 and takes the else branch, which turns load-more off.
                    if (currentPage <= totalPage) {//还有记录
                        //加载数据
                        RequestBody formBody = new FormBody.Builder()
                                .add("pageNum", "" + currentPage)
                                .add("pageSize", "" + pageSize)
                                .build();
                        Request request = new Request.Builder()
                                .url("http://203.0.113.10:436/AppServer/api/news.do")
                                .post(formBody)
                                .cacheControl(CacheControl.FORCE_NETWORK)
                                .build();
                        final Call call = mOkHttpClient.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                e.printStackTrace();
                                currentPage -= 1; // 这一页没有加载到，下次上拉重新加载
                                isLoadMore = !isLoadMore;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshlayout.finishLoadmore(1000);
                                        Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    if (response.cacheResponse() == null && response.isSuccessful()) { //网络请求成功
                                        //获取返回的json数据
                                        final String result = response.body().string();
                                        //把json解析成对象
                                        final HealthInfoResponse healthInfoResponse = JSONObject.parseObject(result, HealthInfoResponse.class);
                                        //判断是否请求成功
                                        if (healthInfoResponse.code.equals("00") && healthInfoResponse.data != null) {
                                            //把数据放入到定义的数据集合中
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // New rows are appended rather than replacing the
                                                    // list, so earlier pages stay. When the page just
                                                    // loaded is the last one, the footer switches to the
                                                    // all-loaded text set in onCreate.
                                                    healthInfoList.addAll(healthInfoResponse.data);
                                                    healthInfosAdapter.notifyDataSetChanged();

                                                    if (currentPage == totalPage) {//设置没有更多记录
                                                        refreshlayout.setLoadmoreFinished(true);
                                                    }
                                                }
                                            });
                                        } else {
                                            // Each failure path steps currentPage back, so the
                                            // next pull-up asks for the same page again; for
                                            // example, a failed page 3 leaves currentPage at 2.
                                            currentPage -= 1;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    } else {//网络请求失败
                                        response.close();
                                        currentPage -= 1;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getBaseContext(), "获取健康资讯列表数据数据异常，请稍候再试！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    currentPage -= 1;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getBaseContext(), "获取健康资讯列表数据网络出错，请稍候再试！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } finally {
                                    // The footer is stopped on the UI thread for every outcome of
                                    // onResponse, and isLoadMore is released so another pull-up
                                    // can start.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshlayout.finishLoadmore(1000);
                                        }
                                    });
                                    isLoadMore = !isLoadMore;
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Load-more stays disabled until a successful refresh enables it
                                // again, and currentPage stays one past totalPage until that
                                // refresh sets it back to 1.
                                refreshlayout.setEnableLoadmore(false);
                                refreshlayout.finishLoadmore();
                            }
                        });
                        isLoadMore = !isLoadMore;
                    }
                }
            }
        });
    }

    /**
     * 判断网络是否可用
     */
    private boolean isNetAvailable() {
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    //定义ViewHolder
    static class ViewHolder {
        /**
         * These fields are filled from the row layout by ButterKnife.inject(this, view) in the
         * constructor; they are package-private so the injector can assign them.
         */
        @InjectView(R.id.list_item_title)
        TextView title;
        @InjectView(R.id.list_item_content)
        TextView content;
        @InjectView(R.id.list_item_image)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
