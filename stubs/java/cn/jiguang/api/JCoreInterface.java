/* Stand-in for the JPush SDK's core interface (no push service here): only what cn.jiguang.b.d.m calls. */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    /** The stand-in has nothing to set up: it is ready whenever it has a context. */
    public static boolean init(Context context, boolean checkPermission) {
        return context != null;
    }
}
