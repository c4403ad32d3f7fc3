/*
 * Payment authentication menu: after injecting its views it titles the screen and offers two
 * routes, security card or QR code, each opening its own activity, plus a back icon that finishes
 * it. SecurityPasswrodSettingAgainActivity returns here with FLAG_ACTIVITY_CLEAR_TOP once a
 * password is confirmed.
 */
package com.lantanex.hospital.activity.payment.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;

public class PaymentAuthenticationActivity extends Activity {
    @InjectView(R.id.activity_title) TextView title;

    @OnClick(R.id.backicon)
    public void goBack() {
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_authentication);
        // Must follow setContentView so the injector finds activity_title and the three clickable
        // ids before title is used below.
        ButterKnife.inject(this);

        title.setText("支付认证");

    }


    @OnClick(R.id.securitycard_authentication)
    public void securityCardAuthentication() {
        Intent intent = new Intent(getBaseContext(), SecurityAuthenticationActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.qrcode_authentication)
    public void qrCodeAuthentication() {
        Intent intent = new Intent(getBaseContext(), QrCodeAuthenticationActivity.class);
        startActivity(intent);
    }


}
