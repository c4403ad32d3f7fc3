/*
 * Stand-in for the payment SDK that pays an order (a billing service, not rebuilt here): it takes
 * no money and answers every order unpaid, in the answer form that bean.PayResult reads.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};result={};memo={未支付：" + orderInfo + "}";
    }
}
