/* Stand-in for the JPush SDK's packet coder: the data go on as they are. */
package cn.jiguang.b.e.a.a;

public class b {
    public static byte[] a(byte[] data, int type) {
        return data;
    }
}
