package com.lantanex.hospital.bean;

import java.io.Serializable;

/**
 * Serializable holder for a payment type's title, content text and icon.
 */
public class PayType implements Serializable {
    public String title;
    public String content;
    public int icon;
}
