/*
 * First step of setting a payment password: the content view is a PassView built in code, and the
 * activity registers itself as its finish callback. When input completes, inputFinish reads the
 * entered string and passes it as "firstPassword" to SecurityPasswrodSettingAgainActivity for
 * confirmation.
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

//设置支付密码
public class SecurityPasswrodSettingActivity extends Activity implements OnPasswordInputFinish{

    @InjectView(R.id.activity_title) TextView title;

    @OnClick(R.id.backicon)
    public void goBack() {
        this.finish();
    }


    private PassView passView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passView = new PassView(this);
        setContentView(passView);
        // Since the content is a PassView and not a layout resource, activity_title and backicon
        // must exist inside its view tree for the required lookups to succeed.
        ButterKnife.inject(this);

        title.setText("设置支付密码");

        passView.setOnFinishInput(this);
    }

    //密码输入完成之后回调
    @Override
    public void inputFinish() {
        //再次在另一个页面设置密码
        Intent intent = new Intent(getBaseContext(), SecurityPasswrodSettingAgainActivity.class);
        intent.putExtra("firstPassword", passView.getStrPassword());
        startActivity(intent);
    }
}
