/*
 * Switches a caller-supplied LinearLayout container between three status overlays (an empty
 * message, a retry prompt and a loading indicator) or hides it so the content behind shows. Each
 * overlay is inflated from its layout on its first show call, added to fill the container, and
 * then reused. Every show method hides the other overlays that exist and makes the container
 * visible. Tapping the retry overlay switches to loading and, if a listener is set, calls it 200
 * ms later.
 */
package com.lantanex.hospital.util.myLoadingUtils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantanex.hospital.R;

public class MyLoadingUtils {
    private Context mContext;
    private FrameLayout mEmptyLayout;
    private FrameLayout mRetryLayout;
    private LinearLayout mLoadingLayout;

    public MyLoadingUtils(){}

    /**
     * Every later inflate and addView uses both arguments, so they must be non-null before any
     * show method runs.
     */
    public MyLoadingUtils(Context context, LinearLayout mLoadingLayout) {
        this.mContext = context;
        this.mLoadingLayout = mLoadingLayout;
    }

    /**
     * Stays null until showLoading first runs, which is why the other methods null-check it.
     */
    private FrameLayout mHasLoadingLayout;

    public void showEmpty(String emptyTips) {
        if (mEmptyLayout == null) {
            mEmptyLayout = (FrameLayout) View.inflate(mContext, R.layout.base_empty, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            mLoadingLayout.addView(mEmptyLayout, params);
        }
        // The tips view is looked up on every call, so a later showEmpty with new text updates the
        // overlay already added.
        TextView mEmptyTips = (TextView) mEmptyLayout.findViewById(R.id.base_empty_tips);
        mEmptyTips.setText(emptyTips);
        mLoadingLayout.setVisibility(View.VISIBLE);
        if (mRetryLayout != null) {
            mRetryLayout.setVisibility(View.GONE);
        }
        if (mHasLoadingLayout != null) {
            mHasLoadingLayout.setVisibility(View.GONE);
        }
        mEmptyLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 重新加载
     */
    public void showRetry(String retryTips) {
        if (mRetryLayout == null) {
            mRetryLayout = (FrameLayout) View.inflate(mContext, R.layout.base_retry, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            mLoadingLayout.addView(mRetryLayout, params);
            // The click handler is attached only once, at first inflation, but it reads
            // mRetryClickListener at click time, so a listener set later still takes effect.
            mRetryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing and the retry overlay stays
                    // visible.
                    if (mRetryClickListener != null) {
                        showLoading();
                        // Loading is shown first and the callback is posted 200 ms later on the
                        // retry view, so the loading overlay is already visible when the callback
                        // runs.
                        mRetryLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mRetryClickListener.onRetryClick();
                            }
                        }, 200);
                    }
                }
            });
        }
        TextView mRetryTextView = (TextView) mRetryLayout.findViewById(R.id.base_retry_text);
        mRetryTextView.setText(retryTips);
        mLoadingLayout.setVisibility(View.VISIBLE);
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
        if (mHasLoadingLayout != null) {
            mHasLoadingLayout.setVisibility(View.GONE);
        }
        mRetryLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        if (mHasLoadingLayout == null) {
            mHasLoadingLayout = (FrameLayout) View.inflate(mContext, R.layout.base_loading, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            mLoadingLayout.addView(mHasLoadingLayout, params);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
        if (mRetryLayout != null) {
            mRetryLayout.setVisibility(View.GONE);
        }
        mHasLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Overlays never created are skipped, so this can be called before any other show method.
     */
    public void showContent() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
        if (mRetryLayout != null) {
            mRetryLayout.setVisibility(View.GONE);
        }
        if (mHasLoadingLayout != null) {
            mHasLoadingLayout.setVisibility(View.GONE);
        }
        // showContent hides the container itself; each other show method makes it visible again.
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    private OnMyRetryClickListener mRetryClickListener;

    /**
     * 点击重试监听接口回调
     */
    public void setOnRetryClickListener(OnMyRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public interface OnMyRetryClickListener {
        public void onRetryClick();
    }
}
