/*
 * Keeps device details, a tablet flag, a device type id, a device token and an IP address in three
 * SharedPreferences files. COMMON_CONFIQ holds the IP, DEVICE_TOKEN holds the token, and
 * AndroidDeviceInfo holds everything else. Static getters and setters take a Context per call,
 * except clearAndroidDeviceInfo, which uses the static context set by the constructor. Device
 * details are staged with addDeviceInfo in an instance map and written together by
 * saveAndroidDeviceInfo, so an instance must be built, filled and saved in that order. Writes use
 * apply, which updates the in-memory copy at once and writes to disk in the background.
 */
package com.pelmerex.paywow.verifier.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmerex.paywow.verifier.controller.AppController;

import java.util.HashMap;

public class AndroidDeviceInfo {
    /**
     * This field is shared by every instance and by clearAndroidDeviceInfo. The most recently
     * constructed instance sets it, and it stays null until one is constructed.
     */
    public static Context DEVICEINFOCONTEXT;
    public static final String DEVICEINFO_PREFRENCE = "AndroidDeviceInfo";
    public static final String DEVICE_NAME = "AndroidDeviceName";
    public static final String DEVICE_MODEL = "AndroidDeviceModel";
    public static final String DEVICE_SDKVERSION = "AndroidDeviceSdkVersion";
    public static final String DEVICE_OSVERSION = "AndroidDeviceOsVersion";
    public static final String DEVICE_MANUFACTURER = "AndroidDeviceManufacturer";
    public static final String DEVICE_IMEI_NO = "ImeiNo";
    public static final String DEVICE_UNIQUE_ID = "UniqueId";
    public static final String IS_TABLET = "IS_TABLET";
    private static final String DEVICE_TYPE_ID = "DEVICE_TYPE_Id";
    private static final String DEVICE_TOKEN_PREF = "DEVICE_TOKEN";
    private static final String DEVICE_TOKEN = "AndroidDeviceToken";
    /**
     * This staging map is keyed by the DEVICE_* constants. Only the seven keys read in
     * saveAndroidDeviceInfo are copied to storage; any other key stays in memory.
     */
    private HashMap<String, String> mDeviceInfoHashMap;
    public static String COMMON_CONFIQ = "COMMON_CONFIQ";
    public static String IP_ADREESS = "IP_ADREESS";

    public AndroidDeviceInfo(Context context) {
        DEVICEINFOCONTEXT = context;
        mDeviceInfoHashMap = new HashMap<>();
    }

    public static void saveIpAddress(Context context, String ip) {
        SharedPreferences preferences = context.getSharedPreferences(COMMON_CONFIQ, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(IP_ADREESS, ip);
        editor.apply();
    }

    public static String getIpAddress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(COMMON_CONFIQ, Context.MODE_PRIVATE);
        // Returns null when no IP has been saved.
        return preferences.getString(IP_ADREESS, null);
    }


    /**
     * Wipes the whole device-info file, including the tablet flag and type id, but leaves the
     * token and IP files untouched.
     */
    public static void clearAndroidDeviceInfo() {
        SharedPreferences preferences = DEVICEINFOCONTEXT.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public static boolean getDeviceType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_TABLET, false);

    }

    /**
     * Does the same lookup as the Context overload, using the Context that
     * AppController.getInstance() returns.
     */
    public static boolean getDeviceType() {
        SharedPreferences preferences = AppController.getInstance().getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_TABLET, false);

    }

    public static void saveDeviceType(Context context, boolean isTablet) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TABLET, isTablet);
        editor.apply();
    }

    public static void saveDeviceTypeId(Context context, int deviceTypeId) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DEVICE_TYPE_ID, deviceTypeId);
        editor.apply();
    }

    public static int getDeviceTypeId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        // Returns 0 when no id has been saved.
        return preferences.getInt(DEVICE_TYPE_ID, 0);
    }

    public static void saveDeviceToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICE_TOKEN_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DEVICE_TOKEN, token);
        editor.apply();
    }

    public static String getDeviceToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICE_TOKEN_PREF, Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no token has been saved.
        return preferences.getString(DEVICE_TOKEN, "");
    }

    public static String getDeviceModel(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        // When nothing is stored, the key name itself comes back as the value, e.g.
        // "AndroidDeviceModel". The device getters below follow the same rule with their own key.
        return preferences.getString(DEVICE_MODEL, DEVICE_MODEL);

    }

    public static String getDeviceName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        return preferences.getString(DEVICE_NAME, DEVICE_NAME);

    }

    public static String getDeviceOsVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        return preferences.getString(DEVICE_OSVERSION, DEVICE_OSVERSION);

    }

    public static String getDeviceSdk(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        return preferences.getString(DEVICE_SDKVERSION, DEVICE_SDKVERSION);

    }

    public static String getDeviceManufacturer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        return preferences.getString(DEVICE_MANUFACTURER, DEVICE_MANUFACTURER);

    }

    public static String getDeviceImeiNo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        return preferences.getString(DEVICE_IMEI_NO, DEVICE_IMEI_NO);

    }

    public static String getDeviceUniqueId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        return preferences.getString(DEVICE_UNIQUE_ID, DEVICE_UNIQUE_ID);

    }

    public void addDeviceInfo(String key, String value) {
        mDeviceInfoHashMap.put(key, value);
    }

    public void saveAndroidDeviceInfo() {
        SharedPreferences preferences = DEVICEINFOCONTEXT.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each of the seven keys is written even if it was never added. For a missing key the map
        // yields null, and putString with null removes the key, so that key's getter falls back to
        // returning its key name.
        editor.putString(DEVICE_NAME, mDeviceInfoHashMap.get(DEVICE_NAME));
        editor.putString(DEVICE_MODEL, mDeviceInfoHashMap.get(DEVICE_MODEL));
        editor.putString(DEVICE_SDKVERSION, mDeviceInfoHashMap.get(DEVICE_SDKVERSION));
        editor.putString(DEVICE_OSVERSION, mDeviceInfoHashMap.get(DEVICE_OSVERSION));
        editor.putString(DEVICE_MANUFACTURER, mDeviceInfoHashMap.get(DEVICE_MANUFACTURER));
        editor.putString(DEVICE_IMEI_NO, mDeviceInfoHashMap.get(DEVICE_IMEI_NO));
        editor.putString(DEVICE_UNIQUE_ID, mDeviceInfoHashMap.get(DEVICE_UNIQUE_ID));
        editor.apply();
    }
}
