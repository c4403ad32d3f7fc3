/*
 * Add patient card screen, built only from the base title-bar page with its default layout and
 * this title.
 */
package com.lantanex.hospital.activity.personal;

import com.lantanex.hospital.activity.TitleBarActivity;

/**
 * 添加就诊卡
 */
public class AddPatientCardActivity extends TitleBarActivity {

    public AddPatientCardActivity() {
        super("添加就诊卡");
    }
}
