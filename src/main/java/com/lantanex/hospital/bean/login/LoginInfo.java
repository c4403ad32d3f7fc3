/*
 * Serializable login result holding a string login type code, a user id and the isSelfInfo flag.
 */
package com.lantanex.hospital.bean.login;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    public String loginType;  // 0 登录成功  ； 1 登录失败 ； 2 注册
    public String userId;
    public String isSelfInfo;
}
