/* Stand-in for the JPush SDK's logger: writes to Android's log. */
package cn.jiguang.c;

import android.util.Log;

public class d {
    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    public static void h(String tag, String message) {
        Log.e(tag, message);
    }
}
