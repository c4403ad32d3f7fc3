/*
 * Paged reply wrapper with a code and a message, the page number, page size and total count, plus
 * a HealthInfo list that starts empty.
 */
package com.lantanex.hospital.bean.healthInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthInfoResponse implements Serializable {
    public String code;
    public String message;
    public Integer pageNum;
    public Integer pageSize;
    public Integer total;
    public List<HealthInfo> data = new ArrayList<HealthInfo>();
}
