/*
 * Insurance settlement values, each held as a String, among them SIInputInfo, SIOutput, totalfee,
 * sttltrxNo and invoiceNo; amounts need parsing before any arithmetic.
 */
package com.lantanex.hospital.bean.prePayOrder;

public class InsuranceInfo {
    public String SIOutput;
    public String pscode;
    public String hpzcd;
    public String SIInputInfo;
    public String ttlaudamtsm;
    public String sttltrxNo;
    public String invoiceNo;
    public String bmfpamt;
    public String partfundfee;
    public String backup2;
    public String totalfee;
}
