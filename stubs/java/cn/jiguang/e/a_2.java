/* Stand-in for a JPush SDK helper: only what cn.jiguang.b.d.m calls. */
package cn.jiguang.e;

import android.content.Context;

public class a_2 {
    /** Whether the push service may run in this app: the stand-in runs none. */
    public static boolean p(Context context) {
        return false;
    }
}
