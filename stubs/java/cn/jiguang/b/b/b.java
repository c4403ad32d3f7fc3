/* Stand-in for a JPush SDK state holder: only what cn.jiguang.b.d.m calls. */
package cn.jiguang.b.b;

import android.content.Context;

public class b {
    public static int a = 1;

    /** The name of the process the SDK runs in: the stand-in runs in the app's own. */
    public static String b(Context context) {
        return context.getPackageName();
    }

    /** Whether the SDK's service is already running: the stand-in starts none. */
    public static boolean c() {
        return false;
    }
}
