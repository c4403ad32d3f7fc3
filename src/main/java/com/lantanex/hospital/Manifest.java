/*
 * Holds the app's JPush message permission name as a compile-time string constant.
 */
package com.lantanex.hospital;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lantanex.hospital.permission.JPUSH_MESSAGE";
    }
}
