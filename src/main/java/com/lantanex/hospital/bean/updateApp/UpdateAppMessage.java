/*
 * Serializable update note with an id string and its content text.
 */
package com.lantanex.hospital.bean.updateApp;

import java.io.Serializable;

public class UpdateAppMessage implements Serializable {
    public String id;
    public String content;
}
