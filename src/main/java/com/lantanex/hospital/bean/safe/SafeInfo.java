/*
 * Serializable list entry with an int logo resource, a title, a url and content text.
 */
package com.lantanex.hospital.bean.safe;

import java.io.Serializable;

public class SafeInfo implements Serializable{
    public int logoResource;
    public String title;
    public String url;
    public String content;


}
