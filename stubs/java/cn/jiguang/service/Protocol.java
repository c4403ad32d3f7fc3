/* Stand-in for the JPush SDK's native protocol: there is no push connection to send on. */
package cn.jiguang.service;

public class Protocol {
    public static void SendData(long connection, byte[] data, int timeout) {
    }
}
