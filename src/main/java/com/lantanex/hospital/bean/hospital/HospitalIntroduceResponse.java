/*
 * Reply wrapper holding a code, a message and a HospitalIntroduce list that starts empty instead
 * of null.
 */
package com.lantanex.hospital.bean.hospital;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HospitalIntroduceResponse implements Serializable {
    public String code;
    public String message;
    public List<HospitalIntroduce> data = new ArrayList<HospitalIntroduce>();
}
