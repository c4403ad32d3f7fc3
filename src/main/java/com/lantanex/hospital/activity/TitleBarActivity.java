/*
 * Base screen with only a title bar: subclasses pass a title, and optionally a layout, through a
 * constructor. onCreate sets that layout, writes the title into R.id.activity_title and makes
 * R.id.backicon finish the activity. Any layout passed in must contain both views, because
 * onCreate looks them up and uses them without null checks.
 */
package com.lantanex.hospital.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lantanex.hospital.R;

/**
 * 只有标题栏的页面：显示标题，返回键关闭页面
 */
public class TitleBarActivity extends Activity {

    private final String mTitle;
    private final int mLayout;

    /**
     * Falls back to the shared title-only layout for screens that need nothing but the title bar.
     */
    protected TitleBarActivity(String title) {
        this(title, R.layout.activity_simple_title);
    }

    protected TitleBarActivity(String title, int layout) {
        this.mTitle = title;
        this.mLayout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayout);
        ((TextView) findViewById(R.id.activity_title)).setText(mTitle);
        findViewById(R.id.backicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
