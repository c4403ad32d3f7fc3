/*
 * Display formatting helpers, here masking a phone number.
 */
package com.lantanex.hospital.util;

/**
 * 显示格式
 */
public class MyFormatUtils {

    /**
     * 手机号中间四位显示为 *，如 138****5678；不是 11 位的原样返回
     */
    public static String formatPhoneNum(String phoneNum) {
        if (phoneNum == null || phoneNum.length() != 11) {
            return phoneNum;
        }
        // For 13912345678 this keeps 139 and 5678. Non-digit input of length 11 is masked the same
        // way.
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }
}
