/* Stand-in for the JPush SDK's message sender: with no push connection a message is only logged. */
package cn.jiguang.b.d;

import android.content.Context;
import android.os.Bundle;

final class b {
    static void a() {
    }

    static void a(Context context, String message, long connection, Bundle bundle, Context handlerContext) {
        cn.jiguang.c.d.c("PushService", "send " + message + " on " + connection + " " + bundle);
    }
}
