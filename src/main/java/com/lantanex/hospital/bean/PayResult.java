/*
 * Splits a raw payment string on semicolons and takes resultStatus, result and memo from the items
 * that start with those keys. A semicolon inside a value would split that value.
 */
package com.lantanex.hospital.bean;

/**
 * 支付结果：解析 resultStatus={…};result={…};memo={…}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // resultStatus must be tested before result, because it also starts with "result" and
            // would otherwise land in the result field.
            if (item.startsWith("resultStatus")) {
                resultStatus = valueOf(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = valueOf(item, "result");
            } else if (item.startsWith("memo")) {
                memo = valueOf(item, "memo");
            }
        }
    }

    private static String valueOf(String item, String key) {
        String prefix = key + "={";
        // For resultStatus={9000}, the prefix is 14 characters long and the last brace is at index
        // 18, which gives 9000. An item without a closing brace makes substring throw.
        return item.substring(prefix.length(), item.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
