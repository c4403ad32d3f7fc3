/*
 * Covers the app's start, the update prompt, the guide and both ways of signing in, against the
 * local server the tests share through AppTest. changeData rewrites the version entry of the
 * served data from the version and forceUpdate fields. offerUpdate changes those fields between
 * stopping and starting the server, which is how a test gets an update offered. signedIn's last
 * argument is the sign-in time in milliseconds: the current time leads home, while 0 or eight days
 * ago leads to the sign-in screen. Toast checks go through toastAfter, which waits for a toast
 * raised by a single button.
 */
package com.lantanex.hospital;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lantanex.hospital.activity.AppIndexActivity;
import com.lantanex.hospital.activity.GuideActivity;
import com.lantanex.hospital.activity.login.LoginActivity;
import com.lantanex.hospital.activity.login.LoginByPasswordActivty;
import com.lantanex.hospital.activity.login.ProtolActivity;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.encryptor.AesEncryptorUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, update prompt, guide and sign-in. */
public class StartSignInTest extends AppTest {
    /**
     * A phone different from PHONE. Signing in with it creates the new user U1001.
     */
    private static final String NEW_PHONE = "13912345678";

    /**
     * By default the server offers version 1 with no forced update. offerUpdate switches it to
     * version 2.
     */
    private String version = "1";
    private String forceUpdate = "0";

    @Override
    protected void changeData() {
        data.getJSONObject("version").put("appVersion", version);
        data.getJSONObject("version").put("forceUpdate", forceUpdate);
    }

    /**
     * force is "1" for a forced update and "0" for an optional one.
     */
    private void offerUpdate(String force) throws Exception {
        server.stop();
        version = "2";
        forceUpdate = force;
        startServer();
    }

    private static LoginActivity signInScreen() throws Exception {
        // Marking the guide as seen sends the start to the sign-in screen instead of the guide.
        // commit writes the flag before the app starts.
        prefs().edit().putBoolean("firstGuide", true).commit();
        return startApp(LoginActivity.class);
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String toastAfter(android.app.Activity screen, int button) throws Exception {
        // Resetting first means the wait ends only on a toast from this click, not on one left
        // over from earlier. The wait covers toasts that arrive after a server reply.
        ShadowToast.reset();
        click(screen, button);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    // --- start

    @Test
    public void aReturningUserGoesHomeAndGetsTheJPushAlias() throws Exception {
        signedIn("U1000", "1", System.currentTimeMillis());
        AppIndexActivity home = startApp(AppIndexActivity.class);
        assertNotNull(home.getIntent().getSerializableExtra("functionInfoResponse"));
        assertEquals("U1000", app().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void aSignInOlderThanSevenDaysAsksToSignInAgain() throws Exception {
        // Eight days back is 691,200,000 ms, one day past the seven-day limit. The test's only
        // check is that the start reaches LoginActivity rather than home.
        signedIn("U1000", "1", System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        startApp(LoginActivity.class);
    }

    @Test
    public void withoutANetworkTheStartShowsTheTipsDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog tips = latestDialog();
        assertEquals("系统提示", text(tips, R.id.title));
        assertEquals("您的网络处于断开状态，请检查网络状态后重新开启App！", text(tips, R.id.content));
    }

    @Test
    public void aFailedRequestShowsTheTipsDialog() throws Exception {
        // A stopped server makes the version request fail. The server is started again before the
        // test ends.
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("获取版本更新失败，请重新启动App！", text(latestDialog(), R.id.content));
        startServer();
    }

    @Test
    public void aVersionAnswerOtherThanSuccessShowsTheTipsDialog() throws Exception {
        // A 200 reply whose code is "01" counts as a failure, both on start and when signing in
        // again after a logout.
        answer("/AppServer/api/app/version.do", 200, "{\"code\":\"01\",\"message\":\"失败\"}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        tips("获取版本更新失败，请重新启动App！");
        signInAgainWithACode();
        tips("获取版本更新失败，请重新启动App！");
    }

    @Test
    @Config(shadows = NoExternalStorage.class)
    public void withoutExternalStorageTheAppStartsAndSignsIn() throws Exception {
        // A sign-in time of 0 lies far past the seven-day limit, so the start lands on the sign-in
        // screen.
        signedIn("U1000", "1", 0);
        LoginActivity login = startApp(LoginActivity.class);
        click(login, R.id.login_bypassword_btn);
        LoginByPasswordActivty byPassword = next(LoginByPasswordActivty.class);
        type(byPassword, R.id.editText_password_login_by_password, "abc12345");
        click(byPassword, R.id.login_btn_login_by_password);
        next(AppIndexActivity.class);
    }

    // --- update prompt

    @Test
    public void aForcedUpdateListsTheNotesCannotBeCancelledAndOpensTheDownload() throws Exception {
        offerUpdate("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog update = latestDialog();
        assertEquals("1. 优化首页加载速度\n2. 修复已知问题\n", text(update, R.id.tv_msg));
        // Back does not close a forced update dialog.
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.findViewById(R.id.btn_update).performClick();
        // The update button opens a chooser wrapping a view intent for the update page.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://203.0.113.10:436/AppServer/updatePage.jsp", view.getDataString());
    }

    @Test
    public void closingAnOptionalUpdateGoesOnLoading() throws Exception {
        offerUpdate("0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        latestDialog().dismiss();
        // Each poll advances the main looper one second until the guide has been started. The
        // guide is expected because firstGuide was never set in this test.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(GuideActivity.class.getName());
        });
    }

    // --- guide

    @Test
    public void theGuideShowsFourPagesAndItsButtonOpensSignIn() throws Exception {
        GuideActivity guide = startApp(GuideActivity.class);
        // The guide asks for four permissions in a single request.
        assertEquals(4, shadowOf(guide).getLastRequestedPermission().requestedPermissions.length);
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(guide.findViewById(R.id.dot1).isSelected());
        assertEquals(View.GONE, guide.findViewById(R.id.startBtn).getVisibility());
        // Index 3 is the last of the four pages. Only there is the start button shown and the
        // fourth dot selected.
        pager.setCurrentItem(3);
        assertTrue(guide.findViewById(R.id.dot4).isSelected());
        assertFalse(guide.findViewById(R.id.dot1).isSelected());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.startBtn).getVisibility());
        click(guide, R.id.startBtn);
        // The start button records the guide as seen, the same flag signInScreen sets in advance.
        assertTrue(prefs().getBoolean("firstGuide", false));
        LoginActivity login = next(LoginActivity.class);
        assertNotNull(login.getIntent().getSerializableExtra("cityResponse"));
    }

    // --- sign in with an SMS code

    @Test
    public void signInWithAnSmsCodeRegistersAndGoesHome() throws Exception {
        LoginActivity login = signInScreen();
        type(login, R.id.editText_phone, NEW_PHONE);
        assertEquals("短信发送成功！", toastAfter(login, R.id.get_code_btn));
        Button codeButton = login.findViewById(R.id.get_code_btn);
        // One second into the countdown, the button shows 50 to 59 seconds left and can't be
        // pressed. Sixty more seconds end the countdown and restore the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(codeButton.getText().toString().matches("5\\d 秒"));
        assertFalse(codeButton.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", codeButton.getText().toString());
        // The code is read from what the local server issued for this phone.
        type(login, R.id.editText_code, server.sentCode(NEW_PHONE));
        click(login, R.id.login_btn);
        AppIndexActivity home = next(AppIndexActivity.class);
        assertNotNull(home.getIntent().getSerializableExtra("cityResponse"));
        // User id and phone are stored AES-encrypted with Constants.AES_KEY, so they are decrypted
        // before comparing. loginTime must fall within the last minute, and the JPush alias must
        // equal the user id.
        String userId = AesEncryptorUtil.aesDecrypt(prefs().getString("userID", ""), Constants.AES_KEY);
        assertEquals("U1001", userId);
        assertEquals(NEW_PHONE, AesEncryptorUtil.aesDecrypt(prefs().getString("phoneNum", ""), Constants.AES_KEY));
        assertEquals("0", prefs().getString("isSelfInfo", null));
        assertTrue(System.currentTimeMillis() - prefs().getLong("loginTime", 0) < 60000);
        assertEquals(userId, app().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void aReturningUserSeesTheMaskedPhoneAndSignsInWithIt() throws Exception {
        signedIn("U1000", "0", 0);
        LoginActivity login = startApp(LoginActivity.class);
        // A known user's phone is shown with the middle four digits masked, yet the code still
        // goes to the full number.
        assertEquals("138****8000", text(login, R.id.editText_phone));
        assertEquals("短信发送成功！", toastAfter(login, R.id.get_code_btn));
        assertNotNull(server.sentCode(PHONE));
    }

    @Test
    public void signInRejectsWrongInputAndReportsFailures() throws Exception {
        LoginActivity login = signInScreen();
        // The checks run in this order. A five-digit phone is refused by both buttons. A code with
        // letters fails the format check. A well-formed but wrong code gets the server's answer.
        // With the server stopped, sending and signing in each report a failure.
        type(login, R.id.editText_phone, "12345");
        assertEquals("手机号格式错误！", toastAfter(login, R.id.get_code_btn));
        assertEquals("手机号格式错误！", toastAfter(login, R.id.login_btn));
        type(login, R.id.editText_phone, NEW_PHONE);
        type(login, R.id.editText_code, "12ab");
        assertEquals("短信验证码格式错误！", toastAfter(login, R.id.login_btn));
        type(login, R.id.editText_code, "000000");
        assertEquals("验证码错误", toastAfter(login, R.id.login_btn));
        server.stop();
        assertEquals("短信发送失败，请稍后再试！", toastAfter(login, R.id.get_code_btn));
        assertEquals("登陆失败，请稍后再试！", toastAfter(login, R.id.login_btn));
        startServer();
        // None of these attempts may leave the sign-in screen.
        assertNull(nextStarted());
    }

    @Test
    public void theProgressDialogCanBeCancelledWithBack() throws Exception {
        LoginActivity login = signInScreen();
        type(login, R.id.editText_phone, NEW_PHONE);
        // performClick with nothing idled after it, so the progress dialog is checked while its
        // request is still open.
        login.findViewById(R.id.get_code_btn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        progress.onBackPressed();
        assertFalse(progress.isShowing());
    }

    @Test
    public void theUserAgreementOpens() throws Exception {
        LoginActivity login = signInScreen();
        click(login, R.id.protocol_text);
        ProtolActivity protocol = next(ProtolActivity.class);
        assertEquals("用户协议", text(protocol, R.id.activity_title));
        click(protocol, R.id.backicon);
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void signingInAgainAfterLogoutReloadsTheData() throws Exception {
        signInAgainWithACode();
        AppIndexActivity home = next(AppIndexActivity.class);
        // Signing in again must hand home all four loaded responses, as the first start does.
        for (String response : new String[]{"cityResponse", "cloudHospitalResponse", "functionInfoResponse", "healthInfoResponse"}) {
            assertNotNull(response, home.getIntent().getSerializableExtra(response));
        }
    }

    /** Signs in with an SMS code on the sign-in screen that a logout opens. */
    private void signInAgainWithACode() throws Exception {
        signedIn("U1000", "1", 0);
        // The loginAgain extra opens the sign-in screen in its after-logout form.
        Intent again = new Intent(app(), LoginActivity.class).putExtra("loginAgain", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
        type(login, R.id.editText_phone, PHONE);
        click(login, R.id.get_code_btn);
        // Sending is answered asynchronously, so the code is read only once the server has issued
        // one.
        waitFor(() -> server.sentCode(PHONE) != null);
        type(login, R.id.editText_code, server.sentCode(PHONE));
        click(login, R.id.login_btn);
    }

    // --- sign in with a password

    @Test
    public void signInWithAPasswordGoesHome() throws Exception {
        signedIn("U1000", "1", 0);
        LoginActivity login = startApp(LoginActivity.class);
        click(login, R.id.login_bypassword_btn);
        LoginByPasswordActivty byPassword = next(LoginByPasswordActivty.class);
        assertEquals("138****8000", text(byPassword, R.id.editText_phone_login_by_password));
        // A wrong password gets the server's message and leaves the screen open. The right
        // password goes home and stores U1000.
        type(byPassword, R.id.editText_password_login_by_password, "wrong123");
        assertEquals("手机号或密码错误", toastAfter(byPassword, R.id.login_btn_login_by_password));
        type(byPassword, R.id.editText_password_login_by_password, "abc12345");
        click(byPassword, R.id.login_btn_login_by_password);
        next(AppIndexActivity.class);
        assertEquals("U1000", AesEncryptorUtil.aesDecrypt(prefs().getString("userID", ""), Constants.AES_KEY));
    }

    @Test
    public void signingInAgainWithoutANetworkShowsTheTipsDialog() throws Exception {
        signedIn("U1000", "1", 0);
        // The password screen reads its own extra, isLoginAgain, not loginAgain. The network is
        // cut after typing, so only the sign-in request meets it.
        Intent again = new Intent(app(), LoginByPasswordActivty.class).putExtra("isLoginAgain", true);
        LoginByPasswordActivty byPassword = Robolectric.buildActivity(LoginByPasswordActivty.class, again).setup().get();
        type(byPassword, R.id.editText_password_login_by_password, "abc12345");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        click(byPassword, R.id.login_btn_login_by_password);
        tips("您的网络处于断开状态，请检查网络状态后重新开启App！");
    }

    @Test
    public void backFromPasswordSignInReturnsToSignInAgain() throws Exception {
        // Back from the after-logout password screen finishes it and reopens the sign-in screen in
        // its after-logout form.
        Intent again = new Intent(app(), LoginByPasswordActivty.class).putExtra("isLoginAgain", true);
        LoginByPasswordActivty byPassword = Robolectric.buildActivity(LoginByPasswordActivty.class, again).setup().get();
        click(byPassword, R.id.backicon);
        assertTrue(byPassword.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("loginAgain", false));
    }
}
