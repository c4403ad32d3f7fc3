/* Stand-in for a JPush SDK helper: the connection state, always 0 (not connected). */
package cn.jiguang.b.a;

import android.content.Context;

public class d {
    public static int i(Context context) {
        return 0;
    }
}
