/*
 * User agreement screen, built only from the base title-bar page with its default layout and this
 * title.
 */
package com.lantanex.hospital.activity.login;

import com.lantanex.hospital.activity.TitleBarActivity;

/**
 * 用户协议
 */
public class ProtolActivity extends TitleBarActivity {

    public ProtolActivity() {
        super("用户协议");
    }
}
