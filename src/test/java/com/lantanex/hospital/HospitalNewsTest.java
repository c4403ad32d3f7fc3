/*
 * Robolectric tests for the all-hospitals list, hospital detail, health-news paging, the cloud and
 * notification fragments and the splash-image download. Most start an activity directly or through
 * home and then poll with waitFor until the answers from the local test server reach the list.
 * answer() overrides one path's response, server.stop() and startServer() simulate an outage, and
 * editing data changes what the next request returns. Retry behaviour is checked by the text of
 * the retry view and the retry() helper from AppTest.
 */
package com.lantanex.hospital;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantanex.hospital.activity.cloud.CloudWebViewActivity;
import com.lantanex.hospital.activity.function.FunctionDetailWebView;
import com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity;
import com.lantanex.hospital.activity.healthInfo.HealthDetailWebViewActivity;
import com.lantanex.hospital.activity.hospital.AllHospitalActivity;
import com.lantanex.hospital.activity.hospital.HospitalDetailActivity;
import com.lantanex.hospital.activity.hospital.HospitalWebViewActivity;
import com.lantanex.hospital.bean.hospital.Hospital;
import com.lantanex.hospital.fragment.CloudFragment;
import com.lantanex.hospital.fragment.DiscoveryFragment;
import com.lantanex.hospital.fragment.MyFragment;
import com.lantanex.hospital.util.downloadImage.DownLoadImageUtil;
import com.lantanex.hospital.activity.AppIndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hospitals, health news, cloud apps, notifications and the image download. */
public class HospitalNewsTest extends AppTest {
    /**
     * Prefix of expected page URLs, compared as whole strings.
     */
    private static final String PAGES = "http://203.0.113.10:436/AppServer/page/";

    /**
     * Counts only data rows: once a list has header or footer views they are included in its
     * adapter count, e.g. 5 hospitals plus 1 footer gives 6, and rows returns 5.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    private static void tapItem(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Scrolls the list as a user would before pulling at its top or its end. */
    private static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }

    private static AllHospitalActivity allHospitals() throws Exception {
        signedIn("U1000", "1", System.currentTimeMillis());
        AppIndexActivity home = startApp(AppIndexActivity.class);
        click(home, R.id.hospital_more);
        return next(AllHospitalActivity.class);
    }

    /**
     * Hosts the fragment in a bare FragmentActivity; commitNow makes its view exist when this
     * returns, so callers can look views up at once.
     */
    private static <T extends MyFragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void allHospitalsListsTheCityPicksAnotherAndOpensADetail() throws Exception {
        AllHospitalActivity all = allHospitals();
        ListView list = all.findViewById(R.id.hospital_listview);
        // The default city lists 5 hospitals and the footer reports the end of the list.
        waitFor(() -> rows(list) == 5);
        assertEquals("已经是最后一条了", text(all, R.id.footer_content));

        click(all, R.id.all_citys);
        // City entry 2 has 1 hospital and entry 4 has none, which switches the footer to the
        // no-data text; entry 0 restores the 5.
        tapItem((ListView) latestPopup().getContentView().findViewById(R.id.listview), 2);
        assertEquals("江海区", text(all, R.id.all_citys));
        waitFor(() -> rows(list) == 1);
        click(all, R.id.all_citys);
        tapItem((ListView) latestPopup().getContentView().findViewById(R.id.listview), 4);
        waitFor(() -> rows(list) == 0);
        assertEquals("暂无相关数据...", text(all, R.id.footer_content));
        click(all, R.id.all_citys);
        tapItem((ListView) latestPopup().getContentView().findViewById(R.id.listview), 0);
        waitFor(() -> rows(list) == 5);

        // Removing a served hospital and pulling down by 300 refreshes the list to 4 rows, proving
        // the pull requests the data again.
        data.getJSONArray("hospitals").remove(4);
        pull(all.findViewById(R.id.refreshLayout), 300);
        waitFor(() -> rows(list) == 4);

        tapItem(list, 1);
        HospitalDetailActivity detail = next(HospitalDetailActivity.class);
        assertEquals("江门市人民医院", ((Hospital) detail.getIntent().getSerializableExtra("hospitalBean")).hospitalName);
    }

    @Test
    public void aPulledAnswerChangesTheListOnlyWhenTheUiThreadRuns() throws Exception {
        AllHospitalActivity all = allHospitals();
        ListView list = all.findViewById(R.id.hospital_listview);
        waitFor(() -> rows(list) == 5);
        // Appends a copy of the first hospital under a new name as a sixth entry; the client is
        // taken by reflection only to watch its dispatcher until the call has finished.
        com.alibaba.fastjson.JSONObject added = (com.alibaba.fastjson.JSONObject) data.getJSONArray("hospitals").getJSONObject(0).clone();
        added.put("hospitalName", "新医院");
        data.getJSONArray("hospitals").add(added);
        java.lang.reflect.Field client = AllHospitalActivity.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(all)).dispatcher();
        pull(all.findViewById(R.id.refreshLayout), 300);
        while (calls.runningCallsCount() > 0) { // the answer arrives while the main looper is held
            Thread.sleep(20);
        }
        pull(all.findViewById(R.id.refreshLayout), 0); // a tap, which lays the list's rows out
        waitFor(() -> rows(list) == 6);
        // The appended hospital lands at position 5, after the original five.
        assertEquals("新医院", ((Hospital) list.getItemAtPosition(5)).hospitalName);
    }

    @Test
    public void aFailedHospitalLoadShowsRetryAndTheRetryLoadsAgain() throws Exception {
        server.stop();
        Intent intent = new Intent(app(), AllHospitalActivity.class);
        AllHospitalActivity all = Robolectric.buildActivity(AllHospitalActivity.class, intent).setup().get();
        // With the server down from the start, the first load ends in the retry view; after
        // restarting, retry() loads the 5 rows.
        waitFor(() -> "数据加载失败，点击重新加载...".equals(retryText(all)));
        startServer();
        retry(all);
        waitFor(() -> rows((ListView) all.findViewById(R.id.hospital_listview)) == 5);
    }

    @Test
    public void aRefreshThatFailsAfterARetriedFailureShowsRetry() throws Exception {
        // The areas request fails with 500 while hospitals still load, so the retry view and 5
        // rows appear together.
        answer("/AppServer/api/areas.do", 500, "");
        AllHospitalActivity all = Robolectric.buildActivity(AllHospitalActivity.class, new Intent(app(), AllHospitalActivity.class)).setup().get();
        ListView list = all.findViewById(R.id.hospital_listview);
        waitFor(() -> retryText(all) != null && rows(list) == 5);
        server.stop();
        startServer();
        retry(all);
        // A retry with the server back clears the retry view; a later failing pull must show it
        // again rather than being ignored.
        waitFor(() -> retryText(all) == null);
        server.stop();
        pull(all.findViewById(R.id.refreshLayout), 300);
        waitFor(() -> "数据加载失败，点击重新加载...".equals(retryText(all)));
        startServer();
    }

    /**
     * Builds the detail screen from a Hospital whose id is "100" plus index, e.g. index 1 gives
     * 1001, which is the id in the expected intro and appointment URLs.
     */
    private static HospitalDetailActivity detail(int index) throws Exception {
        Hospital hospital = new Hospital();
        hospital.hospitalId = "100" + index;
        hospital.hospitalName = "医院" + index;
        hospital.address = "地址" + index;
        Intent intent = new Intent(app(), HospitalDetailActivity.class).putExtra("hospitalBean", hospital);
        return Robolectric.buildActivity(HospitalDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theHospitalDetailOpensItsSectionsAndFunctions() throws Exception {
        HospitalDetailActivity detail = detail(1);
        assertEquals("医院1", text(detail, R.id.hospital_title));
        assertEquals("地址1", text(detail, R.id.hospital_detail_address));
        GridView functions = detail.findViewById(R.id.hospital_service_gridview);
        // Waits until the 3 service functions have arrived and the loading view is gone before
        // tapping anything.
        waitFor(() -> functions.getAdapter().getCount() == 3
                && !detail.findViewById(R.id.hospital_detail_stateview_loading).isShown());
        click(detail, R.id.hospital_map);
        HospitalWebViewActivity map = next(HospitalWebViewActivity.class);
        assertEquals(PAGES + "intro/1001/3.html", shadowOf((WebView) map.findViewById(R.id.safe_webview)).getLastLoadedUrl());
        click(detail, R.id.hospital_watch);
        next(HospitalWebViewActivity.class);
        tapItem(functions, 0);
        FunctionDetailWebView function = next(FunctionDetailWebView.class);
        assertEquals(PAGES + "hospital/1001/appointment.html", shadowOf((WebView) function.findViewById(R.id.safe_webview)).getLastLoadedUrl());
        // Function 2 is not open, so it only toasts instead of starting a page.
        tapItem(functions, 2);
        assertEquals("功能暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sectionsTheServerDoesNotListAreNotOpenAndAFailedLoadShowsRetry() throws Exception {
        // For hospital 1003 the server lists no map section, so the map button only toasts; a
        // detail opened while the server is down shows retry.
        HospitalDetailActivity detail = detail(3);
        waitFor(() -> !detail.findViewById(R.id.hospital_detail_stateview_loading).isShown());
        click(detail, R.id.hospital_map);
        assertEquals("功能暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
        server.stop();
        HospitalDetailActivity failed = detail(1);
        waitFor(() -> retryText(failed) != null);
        startServer();
    }

    @Test
    public void aDetailAnswerOtherThanSuccessShowsRetry() throws Exception {
        // An intros answer whose code is not success shows the intro error; a 500 on the menus
        // shows the services error. After a restart, retry() loads the 3 functions and clears the
        // retry view.
        answer("/AppServer/api/hospital/intros.do", 200, "{\"code\":\"01\",\"message\":\"失败\"}");
        HospitalDetailActivity noIntros = detail(1);
        waitFor(() -> "获取医院简介数据异常，请稍后重试！".equals(retryText(noIntros)));
        answer("/AppServer/api/menus/hospital.do", 500, "");
        HospitalDetailActivity noMenus = detail(1);
        waitFor(() -> "获取医院服务数据失败，请稍后重试！".equals(retryText(noMenus)));
        server.stop();
        startServer();
        retry(noMenus);
        waitFor(() -> ((GridView) noMenus.findViewById(R.id.hospital_service_gridview)).getAdapter().getCount() == 3
                && retryText(noMenus) == null);
    }

    @Test
    public void healthNewsPagesUpToTheLastAndReloads() throws Exception {
        signedIn("U1000", "1", System.currentTimeMillis());
        AppIndexActivity home = startApp(AppIndexActivity.class);
        click(home, R.id.health_info_more);
        HealthAllInfosActivity news = next(HealthAllInfosActivity.class);
        ListView list = news.findViewById(R.id.listview);
        // News comes 10 per page: the first pull-up makes 20 and the second 23, after which the
        // end text is visible. Pulling down at the top reloads only the first 10.
        waitFor(() -> rows(list) == 10);
        View layout = news.findViewById(R.id.refreshLayout);
        scrollTo(list, list.getCount() - 1);
        pull(layout, -300);
        waitFor(() -> rows(list) == 20);
        scrollTo(list, list.getCount() - 1);
        pull(layout, -300);
        waitFor(() -> rows(list) == 23);
        assertEquals("已经没有更多记录了...", ((TextView) ((android.view.ViewGroup) layout).getChildAt(1)).getText().toString());
        assertTrue(((android.view.ViewGroup) layout).getChildAt(1).getVisibility() == View.VISIBLE);
        scrollTo(list, 0);
        pull(layout, 300);
        waitFor(() -> rows(list) == 10);
        tapItem(list, 2);
        HealthDetailWebViewActivity page = next(HealthDetailWebViewActivity.class);
        // Position 2 opens news page 3; with no header the page number is the position plus one.
        assertEquals(PAGES + "news/3.html", shadowOf((WebView) page.findViewById(R.id.safe_webview)).getLastLoadedUrl());
    }

    @Test
    public void aFailedFirstNewsLoadShowsRetry() throws Exception {
        server.stop();
        HealthAllInfosActivity news = Robolectric.buildActivity(HealthAllInfosActivity.class).setup().get();
        waitFor(() -> "数据加载失败，点击重新加载...".equals(retryText(news)));
        startServer();
        retry(news);
        waitFor(() -> rows((ListView) news.findViewById(R.id.listview)) == 10);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = NoExternalStorage.class)
    public void aFirstNewsAnswerThatDoesNotParseShowsRetryWithoutExternalStorage() throws Exception {
        answer("/AppServer/api/news.do", 200, "<html>busy</html>");
        HealthAllInfosActivity news = Robolectric.buildActivity(HealthAllInfosActivity.class).setup().get();
        waitFor(() -> "数据加载失败，点击重新加载...".equals(retryText(news)));
    }

    @Test
    public void aPullUpThatFailsLoadsTheSamePageNextTime() throws Exception {
        HealthAllInfosActivity news = Robolectric.buildActivity(HealthAllInfosActivity.class).setup().get();
        ListView list = news.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 10);
        View layout = news.findViewById(R.id.refreshLayout);
        server.stop();
        ShadowToast.reset();
        scrollTo(list, list.getCount() - 1);
        pull(layout, -300);
        // The failed pull-up is known to have finished once its toast appears; idling 2 seconds
        // lets pending delayed work on the main looper run before the next pull.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        startServer();
        scrollTo(list, list.getCount() - 1);
        pull(layout, -300);
        waitFor(() -> rows(list) > 10);
        // Position 10 holds the eleventh item, the first of page 2, so the failed pull did not
        // advance the page counter.
        assertEquals("健康资讯第11期", ((com.lantanex.hospital.bean.healthInfo.HealthInfo) list.getItemAtPosition(10)).title);
    }

    @Test
    public void cloudAppsOpenTheirPages() throws Exception {
        CloudFragment cloud = show(new CloudFragment());
        assertEquals("云应用", ((TextView) cloud.getView().findViewById(R.id.activity_title)).getText());
        GridView apps = cloud.getView().findViewById(R.id.cloud_app_root);
        // The cloud fragment offers 4 apps; app 1 opens its page in the cloud WebView.
        assertEquals(4, apps.getAdapter().getCount());
        tapItem(apps, 1);
        CloudWebViewActivity page = next(CloudWebViewActivity.class);
        assertEquals("http://m.sui.taobao.org/demos/", shadowOf((WebView) page.findViewById(R.id.safe_webview)).getLastLoadedUrl());
    }

    @Test
    public void notificationsShowTheirTitleAndList() throws Exception {
        DiscoveryFragment discovery = show(new DiscoveryFragment());
        assertEquals("消息通知", ((TextView) discovery.getView().findViewById(R.id.activity_title)).getText());
        // The notification screen hides the back icon and has its list.
        assertEquals(View.GONE, discovery.getView().findViewById(R.id.backicon).getVisibility());
        assertNotNull(discovery.getView().findViewById(R.id.health_listview));
    }

    @Test
    public void theImageDownloadSavesTheImageAndRecordsIt() throws Exception {
        // Downloads under the given file name and version. Completion is detected by the saved
        // path appearing in prefs, and the file must be non-empty in myDownloadImage under the
        // cache dir, with version 2 and the update flag recorded.
        new DownLoadImageUtil(app()).downloadImage("http://203.0.113.10:436/AppServer/logo/splash.png", "splashImage_2", 2);
        waitFor(() -> prefs().getString("splashImageFilePath", null) != null);
        File saved = new File(prefs().getString("splashImageFilePath", null));
        assertEquals("splashImage_2", saved.getName());
        assertTrue(saved.length() > 0);
        assertEquals(2, prefs().getInt("splashImageFileVersion", 0));
        assertTrue(prefs().getBoolean("splashImageUpdate", false));
        assertEquals(new File(app().getCacheDir(), "myDownloadImage"), saved.getParentFile());
    }
}
