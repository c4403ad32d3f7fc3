/*
 * QR code authentication screen, built only from the base title-bar page with its default layout
 * and this title.
 */
package com.lantanex.hospital.activity.payment.authentication;

import com.lantanex.hospital.activity.TitleBarActivity;

/**
 * 二维码认证
 */
public class QrCodeAuthenticationActivity extends TitleBarActivity {

    public QrCodeAuthenticationActivity() {
        super("二维码认证");
    }
}
