/*
 * Reply wrapper with resultCode, resultMessage and one InsuranceInfo, which stays null until set.
 */
package com.lantanex.hospital.bean.prePayOrder;

import java.io.Serializable;

public class InsuranceInfoResponse implements Serializable {
    public String resultCode;
    public String resultMessage;
    public InsuranceInfo insuranceInfo;
}
