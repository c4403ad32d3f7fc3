/*
 * Splash reply with a code, a message, an image url and an int version that can be compared
 * numerically.
 */
package com.lantanex.hospital.bean.splash;

import java.io.Serializable;

// 启动图返回格式
public class SplashResponse implements Serializable {
    public String code;
    public int version;
    public String message;
    public String url;
}
