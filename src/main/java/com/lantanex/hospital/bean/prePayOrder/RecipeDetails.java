/*
 * One prescription line item whose quantity, cost and price are strings; it shares the recipeSEQ
 * field with RecipeInfo.
 */
package com.lantanex.hospital.bean.prePayOrder;

import java.io.Serializable;

// 处方明细表
public class RecipeDetails implements Serializable {
    public String recipeSEQ;
    public String code;
    public String name;
    public String quantity;
    public String cost;
    public String price;
    public String spec;
    public String num;
    public String remark;
    public String unit;

}
