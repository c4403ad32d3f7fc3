/*
 * Login reply wrapper with retCode, retDesc and a LoginInfo that stays null until set.
 */
package com.lantanex.hospital.bean.login;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    public String retCode;
    public String retDesc;
    public LoginInfo data;

}
