/*
 * Help page screen that gives the base web screen the intent's url string extra.
 */
package com.lantanex.hospital.activity.personal;


/**
 * 使用帮助页面
 */
public class MyHelpWebViewActivity extends MySafeWebViewActivity {

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }
}
