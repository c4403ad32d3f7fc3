/*
 * Payment binding page that gives the base web screen the intent's url string extra.
 */
package com.lantanex.hospital.activity.personal;


/**
 * 支付绑定页面
 */
public class MyPayWebViewActivity extends MySafeWebViewActivity {

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }
}
