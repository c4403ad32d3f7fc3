/*
 * Extends the Umeng WeChat callback activity and adds no code of its own.
 */
package com.lantanex.hospital.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
