/* Stand-in for com.hc.passwordedittext (not served by any registry): a dialog built around one layout. */
package com.hc.passwordedittext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean fullWidth;
        private boolean fromBottom;
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public Builder fromBottom() {
            fromBottom = true;
            return this;
        }

        public Builder setView(int layoutId) {
            view = View.inflate(context, layoutId, null);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public View getView(int viewId) {
            return view.findViewById(viewId);
        }

        public CommonDialog create() {
            dialog = new CommonDialog(context);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (fromBottom) {
                window.setGravity(Gravity.BOTTOM);
            }
            return dialog;
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
