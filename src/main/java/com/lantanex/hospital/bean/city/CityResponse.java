/*
 * Reply wrapper holding a code, a message and a City list that starts empty, not null.
 */
package com.lantanex.hospital.bean.city;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityResponse implements Serializable {
    public String code;
    public String message;
    public List<City> data = new ArrayList<City>();
}
