/* Stand-in for the JPush SDK task that cn.jiguang.b.d.m queues: type 1 handles the action, type 0 starts the service with it. */
package cn.jiguang.b.d;

import android.content.Context;
import android.os.Bundle;

final class n implements Runnable {
    private final m instance;
    private final Context context;
    private final String action;
    private final Bundle bundle;
    private final int type;

    n(m instance, Context context, String action, Bundle bundle, int type) {
        this.instance = instance;
        this.context = context;
        this.action = action;
        this.bundle = bundle;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            m.access$3000(instance, action, bundle);
        } else {
            m.access$3200(instance, context, action, bundle);
        }
    }
}
