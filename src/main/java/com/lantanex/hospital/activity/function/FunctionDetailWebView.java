/*
 * Shows a function-service web page. Callers must put a FunctionInfo under functionInfoBean,
 * because pageUrl casts that extra and reads its url field without a null check.
 */
package com.lantanex.hospital.activity.function;

import com.lantanex.hospital.bean.FuntionInfo.FunctionInfo;
import com.lantanex.hospital.activity.personal.MySafeWebViewActivity;

/**
 * 功能服务页面
 */
public class FunctionDetailWebView extends MySafeWebViewActivity {

    @Override
    protected String pageUrl() {
        return ((FunctionInfo) getIntent().getSerializableExtra("functionInfoBean")).url;
    }
}
