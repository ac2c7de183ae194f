/*
 * Holds the app key and the device's ANDROID_ID, both set by FenroNor.init.
 */
package com.fenronor.sdk;

public class DataAccess {
    public static String UniqueKey;
    public static String DeviceId;
}
