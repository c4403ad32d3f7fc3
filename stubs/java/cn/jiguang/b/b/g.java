/* Stand-in for a JPush SDK state holder: the push connection, 0 while there is none. */
package cn.jiguang.b.b;

import java.util.concurrent.atomic.AtomicLong;

public class g {
    public static final AtomicLong a_3 = new AtomicLong(0L);
}
