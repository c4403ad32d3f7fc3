/*
 * Personal information and records page that gives the base web screen the intent's url string
 * extra.
 */
package com.lantanex.hospital.activity.personal;


/**
 * 个人信息、挂号和缴费记录页面
 */
public class MyInformationWebViewActivity extends MySafeWebViewActivity {

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }
}
