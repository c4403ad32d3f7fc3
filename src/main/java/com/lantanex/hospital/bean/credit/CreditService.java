/*
 * Serializable menu entry with display text, an int icon reference and a target url.
 */
package com.lantanex.hospital.bean.credit;

import java.io.Serializable;

public class CreditService implements Serializable{
    public String text;
    public int icon;
    public String url;
}
