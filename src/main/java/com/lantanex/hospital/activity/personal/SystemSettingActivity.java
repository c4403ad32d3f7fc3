/*
 * System settings screen, built only from the base title-bar page with its default layout and this
 * title.
 */
package com.lantanex.hospital.activity.personal;

import com.lantanex.hospital.activity.TitleBarActivity;

/**
 * 系统设置
 */
public class SystemSettingActivity extends TitleBarActivity {

    public SystemSettingActivity() {
        super("系统设置");
    }
}
