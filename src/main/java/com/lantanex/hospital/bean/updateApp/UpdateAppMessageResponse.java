/*
 * Update reply with appVersion, a forceUpdate flag kept as a string, a code, a message, a download
 * url and an UpdateAppMessage list that starts empty.
 */
package com.lantanex.hospital.bean.updateApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateAppMessageResponse implements Serializable {
    public String appVersion;
    public String forceUpdate;
    public String code;
    public String message;
    public String downLoadUrl;
    public List<UpdateAppMessage> data = new ArrayList<UpdateAppMessage>();
}
