/*
 * Second step of setting a payment password: it shows a PassView, takes the first entry from the
 * "firstPassword" extra and compares the two when input finishes. A match opens a success dialog
 * whose confirm button returns to PaymentAuthenticationActivity; a mismatch shows a toast and
 * keeps this screen open.
 */
package com.lantanex.hospital.activity.payment.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.util.CommomDialog;

public class SecurityPasswrodSettingAgainActivity extends Activity implements OnPasswordInputFinish {

    @InjectView(R.id.activity_title) TextView title;

    @OnClick(R.id.backicon)
    public void goBack() {
        this.finish();
    }

    private PassView passView;
    private String firstPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        passView = new PassView(this);
        setContentView(passView);
        ButterKnife.inject(this);
        passView.setOnFinishInput(this);

        title.setText("确认支付密码");

        // If the extra is missing this is null, and the equals check below then always fails, so
        // every entry gets the mismatch toast.
        firstPassword = getIntent().getStringExtra("firstPassword");
    }

    //结果，两次密码输入的结果
    @Override
    public void inputFinish() {
        String secondPassword = passView.getStrPassword();
        if (secondPassword.equals(firstPassword)) {
            new CommomDialog(SecurityPasswrodSettingAgainActivity.this, R.style.dialog, "您已成功设置医保移动支付密码！", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Only a confirming click dismisses the dialog and navigates; any other
                    // outcome does nothing in this listener.
                    if (confirm) {
                        dialog.dismiss();
                        //成功并返回支付认证界面
                        Intent intent = new Intent(getBaseContext(), PaymentAuthenticationActivity.class);
                        // CLEAR_TOP finishes every activity above an existing
                        // PaymentAuthenticationActivity in the task, so the screens opened from
                        // it, including both password screens, leave the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }).setTitle("系统提示").show();
        } else {
            Toast.makeText(getApplicationContext(), "两次密码输入不正确！请重新输入！", Toast.LENGTH_SHORT).show();
        }


    }
}
