/*
 * A loading dialog that replaces the stock progress UI with an animated image and can be made
 * immune to the back and search keys. The cancel choice is taken at construction and applied when
 * the dialog is first created.
 */
package com.lantanex.hospital.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.lantanex.hospital.R;

public class LantanexProgressDialog extends ProgressDialog {

    private Context mContext;
    private int mResid;
    private AnimationDrawable mAnimation;
    private ImageView mImageView;
    /**
     * True unless the constructor gets an explicit value; a null argument keeps the dialog
     * cancelable.
     */
    private Boolean mCanCancel = true;

    public LantanexProgressDialog(Context context, int resid, Boolean canCancel) {
        // resid is passed to ProgressDialog as the dialog theme.
        super(context, resid);
        mContext = context;
        mResid = resid;
        if (canCancel != null) {
            mCanCancel = canCancel;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_lantanex_loading);
        mImageView = (ImageView) findViewById(R.id.lantanex_loading_image);
        // The layout's image must have an AnimationDrawable background, or this cast fails.
        mAnimation = (AnimationDrawable) mImageView.getBackground();
        // Starting is posted to the image's queue instead of done here, because a frame animation
        // started before its view is attached may not run.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        if (!mCanCancel) {
            setCancelable(false);//不能用“返回键”取消
            // Returning true consumes only the search key. Every other key falls through, and back
            // is already blocked by setCancelable(false).
            setOnKeyListener(new OnKeyListener() {//屏蔽搜索键

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_SEARCH:
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
    }

}
