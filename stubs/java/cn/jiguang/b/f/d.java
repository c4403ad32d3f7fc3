/* Stand-in for the JPush SDK's worker: runs each task on one background thread. */
package cn.jiguang.b.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d {
    private static final d instance = new d();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static d a() {
        return instance;
    }

    public void a(Runnable task) {
        executor.execute(task);
    }
}
