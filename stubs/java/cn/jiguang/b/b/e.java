/* Stand-in for the JPush SDK's action handler: with no push connection each action is only logged. */
package cn.jiguang.b.b;

import android.content.Context;
import android.os.Bundle;

public class e {
    private static final e instance = new e();
    private Context context;

    public static e a() {
        return instance;
    }

    public void a(Context context) {
        this.context = context;
    }

    public Context b() {
        return context;
    }

    public void f() {
        cn.jiguang.c.d.c("PushService", "connect");
    }

    public void a(Bundle bundle) {
        cn.jiguang.c.d.c("PushService", "resume " + bundle);
    }

    public void b(Bundle bundle) {
        cn.jiguang.c.d.c("PushService", "stop " + bundle);
    }

    public void a(String action, Bundle bundle) {
        cn.jiguang.c.d.c("PushService", action + " " + bundle);
    }

    public void a(String action, Bundle bundle, int connectionState) {
        cn.jiguang.c.d.c("PushService", action + " " + bundle + " " + connectionState);
    }

    public static void a(byte[] data, String action, int value) {
        cn.jiguang.c.d.c("PushService", action + " " + (data == null ? 0 : data.length) + " " + value);
    }
}
