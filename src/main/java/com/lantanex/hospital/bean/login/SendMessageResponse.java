/*
 * Reply wrapper with retCode, retDesc and a plain string data payload.
 */
package com.lantanex.hospital.bean.login;

import java.io.Serializable;

public class SendMessageResponse implements Serializable {
    public String retCode;
    public String retDesc;
    public String data;
}
