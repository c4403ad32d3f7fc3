/*
 * Payment password pad. Each digit key appends its digit to a shared buffer of at most six
 * characters, and the delete key removes the last one. After either change, every box is redrawn
 * with a dot for each entered digit. When a key press fills the sixth place, the listener set by
 * setOnFinishInput is notified, and callers then read the digits with getStrPassword.
 */
package com.lantanex.hospital.activity.payment.authentication;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantanex.hospital.R;

/**
 * 支付密码输入界面：标题栏、六个密码格和数字键盘，输满六位时通知 OnPasswordInputFinish
 */
public class PassView extends LinearLayout {

    /**
     * The number of boxes sets the password length, because the key handlers compare the buffer
     * against this array's length.
     */
    private static final int[] BOX_IDS = {R.id.pass_box_1, R.id.pass_box_2, R.id.pass_box_3,
            R.id.pass_box_4, R.id.pass_box_5, R.id.pass_box_6};
    /**
     * Ordered so that the key at index i types the digit i; for example, pass_key_7 appends "7".
     */
    private static final int[] KEY_IDS = {R.id.pass_key_0, R.id.pass_key_1, R.id.pass_key_2, R.id.pass_key_3,
            R.id.pass_key_4, R.id.pass_key_5, R.id.pass_key_6, R.id.pass_key_7, R.id.pass_key_8, R.id.pass_key_9};

    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onFinish;

    public PassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_pass_view, this);
        for (int i = 0; i < KEY_IDS.length; i++) {
            final String digit = String.valueOf(i);
            findViewById(KEY_IDS[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Presses after the sixth digit are ignored. The callback fires on each press
                    // that brings the count to six, so it fires again after a delete and a new
                    // digit.
                    if (password.length() < BOX_IDS.length) {
                        password.append(digit);
                        showPassword();
                        if (password.length() == BOX_IDS.length && onFinish != null) {
                            onFinish.inputFinish();
                        }
                    }
                }
            });
        }
        findViewById(R.id.pass_key_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete on an empty buffer does nothing, so deleteCharAt never gets index -1.
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                    showPassword();
                }
            }
        });
    }

    /**
     * Redraws all six boxes rather than only the changed one, so the same method serves both
     * adding and deleting.
     */
    private void showPassword() {
        for (int i = 0; i < BOX_IDS.length; i++) {
            ((TextView) findViewById(BOX_IDS[i])).setText(i < password.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        this.onFinish = onFinish;
    }

    public String getStrPassword() {
        return password.toString();
    }
}
