/*
 * Reply wrapper with resultCode, resultMessage and a RecipeInfo list, which is null unless
 * assigned.
 */
package com.lantanex.hospital.bean.prePayOrder;

import java.io.Serializable;
import java.util.List;

public class PrePayOrderResponse implements Serializable {
    public String resultCode;
    public String resultMessage;
    public List<RecipeInfo> payOrderList;

}
