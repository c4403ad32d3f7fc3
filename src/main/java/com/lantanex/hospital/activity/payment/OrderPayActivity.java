/*
 * Shows the amount due for a prescription payment under the base title bar, using the order-pay
 * layout.
 */
package com.lantanex.hospital.activity.payment;

import android.os.Bundle;
import android.widget.TextView;

import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.TitleBarActivity;

/**
 * 处方缴费：显示应付总额
 */
public class OrderPayActivity extends TitleBarActivity {

    public OrderPayActivity() {
        super("缴费", R.layout.activity_order_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first because it sets the content view that findViewById
        // searches; a missing myTotalFee extra shows as "null" in the text.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.order_total_fee)).setText("应付金额：" + getIntent().getStringExtra("myTotalFee") + " 元");
    }
}
