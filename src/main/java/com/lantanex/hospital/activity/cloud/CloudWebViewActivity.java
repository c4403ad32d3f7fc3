/*
 * Opens a cloud app's web page by giving the base web screen the address from the intent's url
 * string extra.
 */
package com.lantanex.hospital.activity.cloud;

import com.lantanex.hospital.activity.personal.MySafeWebViewActivity;

/**
 * 云应用页面
 */
public class CloudWebViewActivity extends MySafeWebViewActivity {

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }
}
