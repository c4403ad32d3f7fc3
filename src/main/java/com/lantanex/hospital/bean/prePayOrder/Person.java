/*
 * Serializable pair of a person's name and card number.
 */
package com.lantanex.hospital.bean.prePayOrder;

import java.io.Serializable;

public class Person implements Serializable {
    public String name;
    public String cardNo;
}
