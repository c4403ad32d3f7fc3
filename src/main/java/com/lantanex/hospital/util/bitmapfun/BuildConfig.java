package com.lantanex.hospital.util.bitmapfun;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
