/*
 * Serializable area record with an id, a name, a sort order and a parent area id.
 */
package com.lantanex.hospital.bean.city;

import java.io.Serializable;

public class City implements Serializable {
    public Integer areaId;
    public String name;
    public Integer orderNo;
    public Integer parentId;
}
