/*
 * Shows the hospital introduction, notice, map or guide page. Callers must put a HospitalIntroduce
 * under hospitalIntroduceBean, because pageUrl casts that extra and reads its url without a null
 * check.
 */
package com.lantanex.hospital.activity.hospital;

import com.lantanex.hospital.bean.hospital.HospitalIntroduce;
import com.lantanex.hospital.activity.personal.MySafeWebViewActivity;

/**
 * 医院简介、公告、地图和须知页面
 */
public class HospitalWebViewActivity extends MySafeWebViewActivity {

    @Override
    protected String pageUrl() {
        return ((HospitalIntroduce) getIntent().getSerializableExtra("hospitalIntroduceBean")).url;
    }
}
