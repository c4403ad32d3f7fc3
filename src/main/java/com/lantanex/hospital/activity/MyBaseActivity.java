/*
 * Base activity whose finish override only delegates to Activity.
 */
package com.lantanex.hospital.activity;

import android.app.Activity;

public class MyBaseActivity extends  Activity {

    @Override
    public void finish() {
        super.finish();
    }
}
