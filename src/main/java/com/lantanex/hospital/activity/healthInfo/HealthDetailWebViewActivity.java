/*
 * Shows a health news article. Callers must put a HealthInfo under healthInfoBean, because pageUrl
 * casts that extra and reads its url field without a null check.
 */
package com.lantanex.hospital.activity.healthInfo;

import com.lantanex.hospital.bean.healthInfo.HealthInfo;
import com.lantanex.hospital.activity.personal.MySafeWebViewActivity;

/**
 * 健康资讯详情页面
 */
public class HealthDetailWebViewActivity extends MySafeWebViewActivity {

    @Override
    protected String pageUrl() {
        return ((HealthInfo) getIntent().getSerializableExtra("healthInfoBean")).url;
    }
}
