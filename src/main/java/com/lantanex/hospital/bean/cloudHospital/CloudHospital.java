/*
 * Groups Hospital records under one area id; the hospital list starts empty, so it can be iterated
 * without a null check.
 */
package com.lantanex.hospital.bean.cloudHospital;

import com.lantanex.hospital.bean.hospital.Hospital;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudHospital implements Serializable {

    public Integer areaId;
    public List<Hospital> hospitalList = new ArrayList<Hospital>();
}
