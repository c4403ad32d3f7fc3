/*
 * Serializable patient card record with name, id card, outpatient number, health number and phone,
 * all held as strings.
 */
package com.lantanex.hospital.bean.patient;

import java.io.Serializable;

public class PatientCard implements Serializable {
    public String patientName;
    public String idCard;
    public String outPatientNum;
    public String healthNum;
    public String phone;
}
