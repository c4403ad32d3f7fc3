package com.lantanex.hospital.bean.FuntionInfo;

import java.io.Serializable;

/**
 * Serializable function-service entry; FunctionDetailWebView loads its url field.
 */
public class FunctionInfo implements Serializable {
    public String name;
    public String logoUrl;
    public String url;
    public int isShow; // 1 显示
}
