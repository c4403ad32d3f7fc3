/*
 * Reads an authorization result map. resultStatus is copied directly. The result string is split
 * on & into key=value pairs, and result_code and auth_code are taken from those pairs. Fields left
 * unset stay null, for example when the map or its result entry is null.
 */
package com.lantanex.hospital.bean;

import java.util.Map;

/**
 * 授权结果：resultStatus、result、memo 取自结果表，result_code 和 auth_code 取自 result 中的 key=value&… 串
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int equals = pair.indexOf('=');
            // Pairs without an equals sign are skipped.
            if (equals < 0) {
                continue;
            }
            String value = pair.substring(equals + 1);
            // The length check stops a lone quote from counting as both the opening and the
            // closing quote, which would make substring(1, 0) throw. For example, "ab" in quotes
            // becomes ab.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // Matching includes the equals sign, so result_code_x is not taken, and a repeated key
            // overwrites the earlier value.
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
