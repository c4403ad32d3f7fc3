package com.lantanex.hospital.bean;

import java.io.Serializable;

/**
 * Serializable holder for a permission name, its request code and the tip text.
 */
public class PermissionInfo implements Serializable {
    public String permissionName;
    public int requestCode;
    public String tips;
}
