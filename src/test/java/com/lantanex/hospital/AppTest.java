package com.lantanex.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.encryptor.AesEncryptorUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server stand-in, which the proxy setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800138000"; // the stand-in's user with a password
    protected StubServer server;
    protected JSONObject data;

    @Before
    public void startServer() throws Exception {
        data = StubServer.readData();
        changeData();
        server = new StubServer(Integer.getInteger("http.proxyPort"), data);
    }

    /** A device whose external storage is unavailable, where getExternalCacheDir gives null. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class NoExternalStorage extends ShadowContextImpl {
        @Implementation
        public java.io.File getExternalCacheDir() {
            return null;
        }
    }

    /** Restarts the stand-in so that it gives this answer to the path, as a failing server would. */
    protected void answer(String path, int status, String body) throws Exception {
        server.stop();
        server = new StubServer(Integer.getInteger("http.proxyPort"), data) {
            @Override
            protected void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
                if (exchange.getRequestURI().getPath().equals(path)) {
                    send(exchange, status, "application/json;charset=UTF-8", body.getBytes("UTF-8"));
                } else {
                    super.handle(exchange);
                }
            }
        };
    }

    /** Lets a test start the stand-in on other data. */
    protected void changeData() {
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences(Constants.sharedFilesName, Context.MODE_PRIVATE);
    }

    /** Stores what a user who signed in before has, with the given sign-in time. */
    protected static void signedIn(String userId, String isSelfInfo, long loginTime) {
        prefs().edit().putBoolean("firstGuide", true).putLong("loginTime", loginTime)
                .putString("userID", AesEncryptorUtil.aesEncrypt(userId, Constants.AES_KEY))
                .putString("phoneNum", AesEncryptorUtil.aesEncrypt(PHONE, Constants.AES_KEY))
                .putString("isSelfInfo", isSelfInfo).commit();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
            idle();
        }
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen to be started, checks it, and opens it as Android would. */
    protected static <T extends Activity> T next(Class<T> screen) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** Starts the app at SplashActivity and returns the screen it opens a second after loading. */
    protected static <T extends Activity> T startApp(Class<T> expected) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return (started[0] = nextStarted()) != null;
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Waits for the tips dialog with this text. */
    protected static void tips(String content) throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.content) != null
                    && content.equals(text(dialog, R.id.content));
        });
    }

    protected static Dialog latestDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static android.widget.PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A pull on the view: down by a positive distance, up by a negative one. */
    protected static void pull(View view, float distance) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 300, android.view.MotionEvent.ACTION_UP, 10, 300 + distance, 0));
    }

    /** The retry overlay's text while the user can see it, else null. */
    protected static String retryText(Activity screen) {
        TextView retry = screen.findViewById(R.id.base_retry_text);
        return retry == null || !((View) retry.getParent()).isShown() ? null : retry.getText().toString();
    }

    protected static void retry(Activity screen) {
        ((View) screen.findViewById(R.id.base_retry_text).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }
}
