/*
 * Phone check for adding mobile payment by medical insurance card. The button tests the trimmed
 * number with LoginActivity.isMobileNO. If it passes, the button opens the payment password
 * setting screen; otherwise it shows a format error toast.
 */
package com.lantanex.hospital.activity.payment.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.TitleBarActivity;
import com.lantanex.hospital.activity.login.LoginActivity;

/**
 * 添加医保卡移动支付：输入手机号，格式正确后设置支付密码
 */
public class SecurityPhoneAuthenticationActivity extends TitleBarActivity {

    public SecurityPhoneAuthenticationActivity() {
        super("验证手机号", R.layout.activity_security_phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText phone = (EditText) findViewById(R.id.security_phone);
        findViewById(R.id.security_phone_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first lets a number typed with leading or trailing spaces pass the
                // check.
                if (LoginActivity.isMobileNO(phone.getText().toString().trim())) {
                    // The number itself is not handed on, because the password screen is started
                    // with an intent that carries no extras.
                    startActivity(new Intent(getBaseContext(), SecurityPasswrodSettingActivity.class));
                } else {
                    Toast.makeText(getBaseContext(), "手机号格式错误！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
