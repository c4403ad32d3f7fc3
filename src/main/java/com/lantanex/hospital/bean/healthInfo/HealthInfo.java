/*
 * Serializable article record with an id, a title, body content, a link url and a logo image url.
 */
package com.lantanex.hospital.bean.healthInfo;

import java.io.Serializable;

public class HealthInfo implements Serializable{
    public Integer id;
    public String title;
    public String content;
    public String url;
    public String logoUrl;

}
