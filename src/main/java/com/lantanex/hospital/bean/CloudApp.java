package com.lantanex.hospital.bean;

import java.io.Serializable;

/**
 * Serializable holder for a cloud app's title, url and icon.
 */
public class CloudApp implements Serializable {
    public String title;
    public String url;
    public int icon;
}
