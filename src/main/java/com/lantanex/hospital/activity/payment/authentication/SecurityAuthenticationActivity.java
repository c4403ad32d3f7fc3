/*
 * Screen titled 添加医保卡移动支付 whose commit button opens SecurityPhoneAuthenticationActivity and whose
 * back icon finishes it, returning to the previous screen.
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

public class SecurityAuthenticationActivity extends Activity {
    @InjectView(R.id.activity_title) TextView title;
    @OnClick(R.id.backicon)
    public void goBack() {
        this.finish();
    }

    @OnClick(R.id.commitsecurity_btn)
    public void toAddSecurityCardPay() {
        //去新页面添加电话号码等内容
        Intent intent = new Intent(getBaseContext(), SecurityPhoneAuthenticationActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_authentication);
        // Injection after setContentView binds title and both click handlers; title must be bound
        // before the setText below.
        ButterKnife.inject(this);

        title.setText("添加医保卡移动支付");

    }
}
