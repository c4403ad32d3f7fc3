/*
 * Confirmation dialog whose content and listener come from the constructor and whose optional
 * title comes from setTitle; onCreate puts them into the view. The cancel button dismisses the
 * dialog and reports false. The submit button only reports true, so the listener must dismiss the
 * dialog itself after a confirmation.
 */
package com.lantanex.hospital.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lantanex.hospital.R;

/**
 * 提示对话框：标题、内容、取消和确定；取消关闭对话框，两个按钮都通知 OnCloseListener
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns this so the call can be chained. It must be called before the dialog is first shown,
     * because onCreate copies the title into the view only once.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touches outside the dialog do not close it, so the listener hears about every close made
        // through the buttons.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than on submit, that is the cancel button, counts as a refusal.
        boolean confirm = v.getId() == R.id.submit;
        if (!confirm) {
            dismiss();
        }
        // A null listener is allowed; cancel still closes the dialog, and submit then does
        // nothing.
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
