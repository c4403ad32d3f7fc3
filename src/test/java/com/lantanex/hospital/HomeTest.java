/*
 * Robolectric tests that sign a user in, start the home activity and then drive its four tabs, the
 * city popup, the function pager, the news list, the personal centre and the safety centre. Each
 * test checks which fragment is visible, which activity a tap starts, or which URL that activity's
 * WebView loaded. home(), tab(), shown() and opensPage() chain those steps. The JavaScript bridges
 * are reached by reflection after a simulated page start. changeData() is a hook inherited from
 * AppTest that trims the served menu list whenever shownFunctions is set.
 */
package com.lantanex.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lantanex.hospital.activity.AppIndexActivity;
import com.lantanex.hospital.activity.credit.CreditWebViewActivity;
import com.lantanex.hospital.activity.function.FunctionDetailWebView;
import com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity;
import com.lantanex.hospital.activity.healthInfo.HealthDetailWebViewActivity;
import com.lantanex.hospital.activity.hospital.AllHospitalActivity;
import com.lantanex.hospital.activity.login.LoginActivity;
import com.lantanex.hospital.activity.personal.MyHelpWebViewActivity;
import com.lantanex.hospital.activity.personal.MyInformationWebViewActivity;
import com.lantanex.hospital.activity.personal.MyPayWebViewActivity;
import com.lantanex.hospital.activity.personal.MySafeActivity;
import com.lantanex.hospital.activity.personal.MySafeWebViewActivity;
import com.lantanex.hospital.activity.personal.PatientCardWebviewActivity;
import com.lantanex.hospital.activity.personal.ShareActivity;
import com.lantanex.hospital.activity.personal.SystemSettingActivity;
import com.lantanex.hospital.bean.city.City;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.fragment.CreditFragment;
import com.lantanex.hospital.fragment.FamilyDoctorFragment;
import com.lantanex.hospital.fragment.IndexFragment;
import com.lantanex.hospital.fragment.MyPersonalFragment;
import com.lantanex.hospital.util.encryptor.AesEncryptorUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and its tabs, the personal centre and the web screens. */
public class HomeTest extends AppTest {
    /**
     * Prefix of the expected page URLs; opensPage compares whole strings, so this must match the
     * server's base exactly, port and trailing slash included.
     */
    private static final String PAGES = "http://203.0.113.10:436/";
    /**
     * Zero leaves the served menus untouched; a positive value caps mainMenus at that many
     * entries.
     */
    private int shownFunctions = 0;

    /**
     * Drops menus from the end until only shownFunctions remain, e.g. 10 served menus with
     * shownFunctions 8 loses the last 2, so the home pager needs one page instead of two.
     */
    @Override
    protected void changeData() {
        if (shownFunctions > 0) {
            JSONArray menus = data.getJSONArray("mainMenus");
            while (menus.size() > shownFunctions) {
                menus.remove(menus.size() - 1);
            }
        }
    }

    /**
     * Signs in as U1000 with the flag "1" and the current time, then starts the app at home; with
     * the flag "0" instead, the personal-information tips dialog appears on start.
     */
    private static AppIndexActivity home() throws Exception {
        signedIn("U1000", "1", System.currentTimeMillis());
        return startApp(AppIndexActivity.class);
    }

    /**
     * Clicks the tab's view, then idles the main looper so the fragment switch has run before the
     * caller inspects what is shown.
     */
    private static View tab(AppIndexActivity home, int position) {
        View tab = ((LinearLayout) home.findViewById(R.id.index_tabs)).getChildAt(position);
        tab.performClick();
        idle();
        return tab;
    }

    /**
     * Returns the single visible MyFragment, or null if none is visible. The assertion fails as
     * soon as a second visible one turns up, which catches stacked or duplicated fragments.
     */
    private static Fragment shown(AppIndexActivity home) {
        Fragment visible = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.lantanex.hospital.fragment.MyFragment && !fragment.isHidden()) {
                assertNull("one fragment shown", visible);
                visible = fragment;
            }
        }
        return visible;
    }

    /**
     * Builds the row view from the adapter with no recycled view and passes the position as the id
     * too; the idle afterwards lets the click handler record any started activity.
     */
    private static void tapItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static void tapItem(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /**
     * Reads the last URL the Robolectric shadow saw loaded into that WebView, which is null if
     * nothing was loaded.
     */
    private static String loadedUrl(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    /**
     * Takes the next started activity, which must be of the given type, and checks the URL its
     * safe_webview loaded and that it has a title view.
     */
    private static void opensPage(Class<? extends MySafeWebViewActivity> screen, String url) throws Exception {
        MySafeWebViewActivity page = next(screen);
        assertEquals(url, loadedUrl(page, R.id.safe_webview));
        assertNotNull(page.findViewById(R.id.activity_title));
    }

    @Test
    public void theFourTabsSwitchTheFragmentAndBackAsksOnceMore() throws Exception {
        AppIndexActivity home = home();
        assertEquals(4, ((LinearLayout) home.findViewById(R.id.index_tabs)).getChildCount());
        assertTrue(shown(home) instanceof IndexFragment);
        assertTrue(tab(home, 1).findViewById(R.id.tab_text).isSelected());
        assertTrue(shown(home) instanceof FamilyDoctorFragment);
        tab(home, 2);
        assertTrue(shown(home) instanceof CreditFragment);
        tab(home, 3);
        assertTrue(shown(home) instanceof MyPersonalFragment);
        tab(home, 0);
        assertTrue(shown(home) instanceof IndexFragment);
        // A first back press only warns with a toast and leaves the activity running; a null event
        // is enough for this path.
        home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theHomePageShowsTheCityItsHospitalsFunctionsAndNews() throws Exception {
        AppIndexActivity home = home();
        // Default city from the test data; the hospital block below lists that city's single
        // hospital.
        assertEquals("江门市", text(home, R.id.selected_city));
        LinearLayout hospitals = home.findViewById(R.id.index_hosptial_items);
        assertEquals(1, hospitals.getChildCount());
        assertEquals("江门市中心医院", ((TextView) hospitals.getChildAt(0).findViewById(R.id.hospital_index_name)).getText());

        ViewPager functions = home.findViewById(R.id.index_view_pager);
        // The server sends 10 menus and a page holds 8, so the pager has 2 pages, the second
        // holding the remaining 2, and the second dot is visible.
        assertEquals(2, functions.getAdapter().getCount());
        assertEquals(8, ((GridView) functions.getAdapter().instantiateItem(functions, 0)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.dot2).getVisibility());
        functions.setCurrentItem(1);
        assertTrue(home.findViewById(R.id.dot2).isSelected());
        GridView secondPage = (GridView) functions.getAdapter().instantiateItem(functions, 1);
        assertEquals(2, secondPage.getAdapter().getCount());
        tapItem(secondPage, 0);
        opensPage(FunctionDetailWebView.class, PAGES + "AppServer/page/menu/9.html");

        ListView news = home.findViewById(R.id.listview);
        // 5 news items plus a header view at position 0, so position 1 is the first item and opens
        // news page 1.
        assertEquals(5 + 1, news.getAdapter().getCount());
        assertFalse(news.getAdapter().isEnabled(0)); // a tap on the header is no news item
        tapItem(news, 1);
        opensPage(HealthDetailWebViewActivity.class, PAGES + "AppServer/page/news/1.html");

        click(home, R.id.hospital_more);
        AllHospitalActivity all = next(AllHospitalActivity.class);
        // The hospital list receives the selected City as a serializable extra, not just its name.
        assertEquals("江门市", ((City) all.getIntent().getSerializableExtra("selectedCityBean")).name);
        click(home, R.id.health_info_more);
        next(HealthAllInfosActivity.class);
    }

    @Test
    public void pickingACityChangesItsHospitalsOrShowsNoData() throws Exception {
        AppIndexActivity home = home();
        click(home, R.id.selected_city);
        // The city popup lists 5 entries. Entry 1 gives 2 hospitals and entry 4 gives none, which
        // leaves a single placeholder row without a hospital name view.
        PopupWindow popup = latestPopup();
        ListView cities = popup.getContentView().findViewById(R.id.listview);
        assertEquals(5, cities.getAdapter().getCount());
        tapItem(cities, 1);
        assertFalse(popup.isShowing());
        assertEquals("蓬江区", text(home, R.id.selected_city));
        // The chosen city is also persisted under userSelectCity, not just shown.
        assertEquals("蓬江区", prefs().getString("userSelectCity", null));
        LinearLayout hospitals = home.findViewById(R.id.index_hosptial_items);
        assertEquals(2, hospitals.getChildCount());
        click(home, R.id.selected_city);
        tapItem((ListView) latestPopup().getContentView().findViewById(R.id.listview), 4);
        assertEquals(1, hospitals.getChildCount());
        assertNull(hospitals.getChildAt(0).findViewById(R.id.hospital_index_name));
    }

    @Test
    public void eightFunctionsOrFewerTakeOnePage() throws Exception {
        // The server is stopped before shownFunctions changes and started again afterwards, so the
        // restarted server serves only 8 menus: one page, and the second dot is gone.
        server.stop();
        shownFunctions = 8;
        startServer();
        AppIndexActivity home = home();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.index_view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.dot2).getVisibility());
    }

    @Test
    public void withoutPersonalInformationTheTipsDialogOpensIt() throws Exception {
        // The "0" flag is what makes the tips dialog appear; its submit button opens the
        // personal-information page.
        signedIn("U1000", "0", System.currentTimeMillis());
        startApp(AppIndexActivity.class);
        Dialog tips = latestDialog();
        assertEquals("请到个人中心完善个人信息，以便开通医保移动支付！", text(tips, R.id.content));
        tips.findViewById(R.id.submit).performClick();
        opensPage(MyInformationWebViewActivity.class, Constants.MyInformation_Request_URL);
    }

    @Test
    public void theFamilyDoctorBannerMovesOnByItself() throws Exception {
        AppIndexActivity home = home();
        tab(home, 1);
        ViewPager banner = home.findViewById(R.id.familydoctor_view_pager);
        assertTrue(home.findViewById(R.id.dot1).isSelected());
        assertEquals(4, ((GridView) shown(home).getView().findViewById(R.id.cloud_app_root)).getAdapter().getCount());
        // The banner advances without any input; waitFor polls until it reaches page 1, and the
        // second dot then follows.
        waitFor(() -> banner.getCurrentItem() == 1);
        assertTrue(shown(home).getView().findViewById(R.id.dot2).isSelected());
        assertEquals(3, banner.getChildCount()); // the page and both neighbours each have a view
    }

    /** Home as the start opens it, with its lifecycle in the test's hands. */
    private static org.robolectric.android.controller.ActivityController<AppIndexActivity> homeController() throws Exception {
        Intent intent = home().getIntent();
        return org.robolectric.Robolectric.buildActivity(AppIndexActivity.class, intent).setup();
    }

    @Test
    public void theBannerKeepsOneLoopWhenTheHomeStopsAndStartsAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<AppIndexActivity> controller = homeController();
        int others = bannerLoops(); // those of earlier tests' screens, which never stop
        tab(controller.get(), 1);
        // Three full stop/start cycles; each restart must not leave an extra banner loop running.
        for (int i = 0; i < 3; i++) {
            controller.pause().stop().start().resume();
        }
        // Waits until exactly one banner thread has been added to those of earlier screens, then
        // sleeps 300 ms to catch any late extra loop before asserting again.
        waitFor(() -> bannerLoops() == others + 1);
        Thread.sleep(300);
        assertEquals(others + 1, bannerLoops());
    }

    /**
     * Counts threads whose stack contains any frame of FamilyDoctorFragment or its inner classes;
     * the break counts each thread once even if several frames match.
     */
    private static int bannerLoops() {
        int loops = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(FamilyDoctorFragment.class.getName())) {
                    loops++;
                    break;
                }
            }
        }
        return loops;
    }

    @Test
    public void aRecreatedHomeShowsOneFragment() throws Exception {
        org.robolectric.android.controller.ActivityController<AppIndexActivity> controller = homeController();
        // After recreation, shown() asserts that the restored state does not leave two visible
        // fragments.
        controller.recreate();
        AppIndexActivity home = controller.get();
        assertTrue(shown(home) instanceof IndexFragment);
        tab(home, 3);
        assertTrue(shown(home) instanceof MyPersonalFragment);
    }

    @Test
    public void theCreditServiceOpensItsPage() throws Exception {
        AppIndexActivity home = home();
        tab(home, 2);
        GridView services = home.findViewById(R.id.credit_service_gridview);
        // The credit tab offers one service, and tapping it opens the credit WebView at that
        // service's URL.
        assertEquals(1, services.getAdapter().getCount());
        tapItem(services, 0);
        CreditWebViewActivity page = next(CreditWebViewActivity.class);
        assertEquals("http://www.cgbchina.com.cn/Channel/19234698", loadedUrl(page, R.id.credit_webview));
    }

    @Test
    public void thePersonalCentreShowsThePhoneAndOpensItsEntries() throws Exception {
        AppIndexActivity home = home();
        tab(home, 3);
        // The phone number is shown masked, keeping the first 3 and last 4 digits.
        assertEquals("138****8000", text(home, R.id.user_phone_num));
        click(home, R.id.patientcard_manager);
        PatientCardWebviewActivity cards = next(PatientCardWebviewActivity.class);
        assertEquals(Constants.Hospital_Patient_Card_Request_URL, loadedUrl(cards, R.id.hospital_patient_card_webview));
        click(home, R.id.my_regist_record);
        opensPage(MyInformationWebViewActivity.class, Constants.MyRegistRecord_Request_URL);
        click(home, R.id.my_pay_record);
        opensPage(MyInformationWebViewActivity.class, Constants.MyPayRecord_Request_URL);
        click(home, R.id.commit_my_information);
        opensPage(MyInformationWebViewActivity.class, Constants.MyInformation_Request_URL);
        click(home, R.id.payment_authentication);
        opensPage(MyPayWebViewActivity.class, Constants.MedicalCardPay_Request_URL);
        click(home, R.id.goto_myhelp);
        opensPage(MyHelpWebViewActivity.class, Constants.App_Help_Url);
        click(home, R.id.goto_mysafe);
        next(MySafeActivity.class);
        click(home, R.id.system_setting);
        SystemSettingActivity settings = next(SystemSettingActivity.class);
        assertEquals("系统设置", text(settings, R.id.activity_title));
        // The back icon finishes the settings screen; home stays underneath for the remaining
        // clicks.
        click(settings, R.id.backicon);
        assertTrue(settings.isFinishing());
        click(home, R.id.goto_myshare);
        next(ShareActivity.class);
    }

    /**
     * Opens the safety centre the way a user would: home, the personal tab, then the safety entry.
     */
    private static MySafeActivity safetyCentre() throws Exception {
        AppIndexActivity home = home();
        tab(home, 3);
        click(home, R.id.goto_mysafe);
        return next(MySafeActivity.class);
    }

    /**
     * Fetches the JavaScript interface registered under name and resolves the method by the
     * runtime classes of args, so only reference-typed parameters such as String can match; a
     * primitive parameter would make getMethod fail. The result is the method's return value.
     */
    private static Object bridge(WebView webView, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(name);
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i].getClass();
        }
        Method call = bridge.getClass().getMethod(method, types);
        call.setAccessible(true);
        return call.invoke(bridge, args);
    }

    @Test
    public void theSafetyCentrePagesGetTheUserFromTheirBridge() throws Exception {
        MySafeActivity safety = safetyCentre();
        ListView entries = safety.findViewById(R.id.mysafe_listview);
        // 6 safety entries plus a header; entry 1 opens the page that closes medical-card payment.
        assertEquals(6 + 1, entries.getAdapter().getCount());
        tapItem(entries, 1);
        MySafeWebViewActivity page = next(MySafeWebViewActivity.class);
        assertEquals(Constants.Safe_closeMedicalCardPay_Request_URL, loadedUrl(page, R.id.safe_webview));
        WebView webView = page.findViewById(R.id.safe_webview);
        // The bridge answers according to the page that last started: on the expected URL
        // getUserData gives the user id and entryData gives the input AES-encrypted with
        // Constants.AES_KEY. After a start on another origin, both return an empty string.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, Constants.Safe_closeMedicalCardPay_Request_URL, null);
        assertEquals("U1000", bridge(webView, "mySafeService", "getUserData"));
        String sealed = (String) bridge(webView, "mySafeService", "entryData", "123456");
        assertEquals("123456", AesEncryptorUtil.aesDecrypt(sealed, Constants.AES_KEY));
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://elsewhere.example/page", null);
        assertEquals("", bridge(webView, "mySafeService", "getUserData"));
        assertEquals("", bridge(webView, "mySafeService", "entryData", "123456"));
    }

    /** The callbacks a WebView gives for one page load, which fails or not. */
    private static void load(WebView webView, boolean fails) {
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        if (fails) {
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        }
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    /**
     * A good load shows no retry, a failed load shows the retry text, and after retry() a good
     * load removes it again; the order matters because each step checks the state the previous one
     * left.
     */
    private static void aFailedLoadKeepsItsRetryUntilTheRetryLoads(Activity screen, int webView) {
        WebView view = screen.findViewById(webView);
        load(view, false);
        assertNull(retryText(screen));
        load(view, true);
        assertEquals("加载失败，点击重新加载...", retryText(screen));
        retry(screen);
        load(view, false);
        assertNull(retryText(screen));
    }

    @Test
    public void aWebPageThatFailsKeepsItsRetryViewUntilTheRetryLoadsIt() throws Exception {
        // Each of the three web screens is built directly from the extras it reads, so no
        // navigation through home is needed.
        Intent help = new Intent(app(), MyHelpWebViewActivity.class).putExtra("url", Constants.App_Help_Url);
        aFailedLoadKeepsItsRetryUntilTheRetryLoads(org.robolectric.Robolectric.buildActivity(MyHelpWebViewActivity.class, help).setup().get(), R.id.safe_webview);
        com.lantanex.hospital.bean.credit.CreditService service = new com.lantanex.hospital.bean.credit.CreditService();
        service.text = "E秒贷";
        service.url = "http://www.cgbchina.com.cn/Channel/19234698";
        Intent credit = new Intent(app(), CreditWebViewActivity.class).putExtra("creditService", service);
        aFailedLoadKeepsItsRetryUntilTheRetryLoads(org.robolectric.Robolectric.buildActivity(CreditWebViewActivity.class, credit).setup().get(), R.id.credit_webview);
        Intent cards = new Intent(app(), PatientCardWebviewActivity.class)
                .putExtra("homeDoctorCardUrl", Constants.Home_Doctor_Card_Request_URL)
                .putExtra("hospitalCardUrl", Constants.Hospital_Patient_Card_Request_URL);
        aFailedLoadKeepsItsRetryUntilTheRetryLoads(org.robolectric.Robolectric.buildActivity(PatientCardWebviewActivity.class, cards).setup().get(), R.id.hospital_patient_card_webview);
    }

    @Test
    public void signingOutClearsTheSignInAndAsksForItAgain() throws Exception {
        MySafeActivity safety = safetyCentre();
        // Position 6 is the last of the 6 entries after the header. Signing out resets loginTime
        // to 0 and opens login with loginAgain set.
        tapItem((ListView) safety.findViewById(R.id.mysafe_listview), 6);
        assertEquals(0, prefs().getLong("loginTime", -1));
        LoginActivity login = next(LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("loginAgain", false));
    }

    @Test
    public void thePatientCardBridgeGivesTheUserOnlyToItsOwnOrigin() throws Exception {
        signedIn("U1000", "1", System.currentTimeMillis());
        Intent intent = new Intent(app(), PatientCardWebviewActivity.class)
                .putExtra("homeDoctorCardUrl", Constants.Home_Doctor_Card_Request_URL)
                .putExtra("hospitalCardUrl", Constants.Hospital_Patient_Card_Request_URL);
        PatientCardWebviewActivity cards = org.robolectric.Robolectric.buildActivity(PatientCardWebviewActivity.class, intent).setup().get();
        // The home-doctor button loads its card page and hides the hospital card WebView.
        click(cards, R.id.homedoctor_patient_btn);
        WebView doctor = cards.findViewById(R.id.home_doctor_card_webview);
        assertEquals(Constants.Home_Doctor_Card_Request_URL, shadowOf(doctor).getLastLoadedUrl());
        assertEquals(View.GONE, cards.findViewById(R.id.hospital_patient_card_webview).getVisibility());
        // The bridge gives the user id only after a page start under the served pages' base; a
        // start on another origin makes it return an empty string.
        shadowOf(doctor).getWebViewClient().onPageStarted(doctor, PAGES + "CloudHospital/UserInfo/Member.do", null);
        assertEquals("U1000", bridge(doctor, "patientService", "getUserData"));
        shadowOf(doctor).getWebViewClient().onPageStarted(doctor, "http://elsewhere.example/page", null);
        assertEquals("", bridge(doctor, "patientService", "getUserData"));
    }

    @Test
    public void sharingGoesThroughTheChooserAndToastsTheOutcome() throws Exception {
        ShareActivity share = org.robolectric.Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("应用分享", text(share, R.id.activity_title));
        click(share, R.id.goto_share_btn);
        // With no activity resolving a plain-text ACTION_SEND, sharing fails and the toast starts
        // with the failure text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败"));
        android.content.pm.ResolveInfo chat = new android.content.pm.ResolveInfo();
        chat.activityInfo = new android.content.pm.ActivityInfo();
        chat.activityInfo.packageName = "org.example.chat";
        chat.activityInfo.name = "org.example.chat.Share";
        // Registering one resolvable share target lets the chooser start; the chooser wraps the
        // send intent in EXTRA_INTENT, whose text ends with the update URL.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        click(share, R.id.goto_share_btn);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.APK_Update_Request_URL));
    }
}
