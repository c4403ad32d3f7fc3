/*
 * Callback run when password entry completes; both setting screens implement it.
 */
package com.lantanex.hospital.activity.payment.authentication;

//密码输入完成回调
public interface OnPasswordInputFinish {

    void inputFinish();
}
