package com.lantanex.hospital.util.bitmapfun;

/**
 * 图片加载器（图片现由 Glide 加载，此类型只在未使用的字段中声明）
 */
public class ImageFetcher {
}
