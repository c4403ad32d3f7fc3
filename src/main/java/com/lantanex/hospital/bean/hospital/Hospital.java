/*
 * Serializable hospital record; latitude and longitude are held as strings, so they must be parsed
 * before any numeric use.
 */
package com.lantanex.hospital.bean.hospital;

import java.io.Serializable;

public class Hospital implements Serializable {

    public String hospitalId;
    public String hospitalName;
    public Integer areaId;
    public String address;
    public String logoUrl;
    public String latitude;
    public String longitude;
}
