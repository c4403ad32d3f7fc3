/*
 * Payment result screen, built only from the base title-bar page with its default layout and this
 * title.
 */
package com.lantanex.hospital.activity.appointment;

import com.lantanex.hospital.activity.TitleBarActivity;

/**
 * 支付结果
 */
public class PayResultActivity extends TitleBarActivity {

    public PayResultActivity() {
        super("支付结果");
    }
}
