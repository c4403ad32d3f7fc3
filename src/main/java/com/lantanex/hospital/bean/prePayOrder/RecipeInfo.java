/*
 * One prescription order header holding seeID, department and doctor ids and names, presDate,
 * recipeSEQ and fee, each as a String.
 */
package com.lantanex.hospital.bean.prePayOrder;

import java.io.Serializable;

// 处方单表
public class RecipeInfo implements Serializable {
    public String seeID;
    public String recipeVersion;
    public String presDate;
    public String deptName;
    public String deptID;
    public String doctorName;
    public String doctorID;
    public String recipeSEQ;
    public String specificNo;
    public String fee;
}
