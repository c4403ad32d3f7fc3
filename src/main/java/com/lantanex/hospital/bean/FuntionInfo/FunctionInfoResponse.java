package com.lantanex.hospital.bean.FuntionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable function list response. Its data list starts empty rather than null, so callers can
 * iterate it even when nothing is filled in.
 */
public class FunctionInfoResponse implements Serializable {
    public String code;
    public String message;
    public List<FunctionInfo> data = new ArrayList<FunctionInfo>();
}
