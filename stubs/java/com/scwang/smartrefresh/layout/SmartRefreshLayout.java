/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): a layout around one list.
 * A pull down while the list is at its top calls the refresh listener; a pull up while it is at its
 * end calls the load-more listener, unless load-more is switched off or finished.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished = false;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        footer = new ClassicsFooter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View content = getChildAt(0);
            // A pull counts only when the finger lifts past the touch slop, and no header follows
            // the finger; the library instead drags a header along and refreshes only once it is
            // pulled past the header's trigger height.
            if (pulled > slop && !content.canScrollVertically(-1) && refreshListener != null) {
                refreshListener.onRefresh(this);
            } else if (pulled < -slop && !content.canScrollVertically(1) && enableLoadmore
                    && !loadmoreFinished && loadmoreListener != null) {
                footer.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
                footer.setVisibility(VISIBLE);
                loadmoreListener.onLoadmore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * Empty because no header is shown here; in the library this call ends the header's refreshing
     * state.
     */
    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loadmoreFinished) {
                    footer.setVisibility(GONE);
                }
            }
        }, delayed);
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        footer.setText(ClassicsFooter.REFRESH_FOOTER_ALLLOADED);
        footer.setVisibility(finished ? VISIBLE : GONE);
    }

    @Override
    public ClassicsFooter getRefreshFooter() {
        return footer;
    }
}
