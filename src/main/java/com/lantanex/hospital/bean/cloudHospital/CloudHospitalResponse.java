/*
 * Reply wrapper holding a version, a code, a message and a raw data string, beside a CloudHospital
 * list that starts empty rather than null.
 */
package com.lantanex.hospital.bean.cloudHospital;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudHospitalResponse implements Serializable {

    public String version;
    public String code;
    public String data;
    public String message;
    public List<CloudHospital> cloudHospitalList = new ArrayList<CloudHospital>();
}
