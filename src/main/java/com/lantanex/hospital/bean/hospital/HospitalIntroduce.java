package com.lantanex.hospital.bean.hospital;

import java.io.Serializable;

public class HospitalIntroduce implements Serializable {

    public Integer id;
    public Integer hospitalId;
    public String name; // 名称
    public String type; // 展示形式 1/文本 2/网页 3/图片      ==> type : 1 隐藏  ；  type : 2/3  ===> url 需要加密
    public Integer orderNo; // 顺序
    public String url;  // 如果需要加密，url 由 网页 或者 图片
}
