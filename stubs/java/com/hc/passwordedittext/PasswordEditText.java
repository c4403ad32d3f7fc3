/* Stand-in for com.hc.passwordedittext (not served by any registry): a six-digit password box filled by its keyboard. */
package com.hc.passwordedittext;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordEditText extends EditText {
    private static final int LENGTH = 6;
    private PasswordFullListener listener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void addPassword(String number) {
        if (length() >= LENGTH) {
            return;
        }
        append(number);
        if (length() == LENGTH && listener != null) {
            listener.passwordFull(getText().toString());
        }
    }

    public void deleteLastPassword() {
        if (length() > 0) {
            getText().delete(length() - 1, length());
        }
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
