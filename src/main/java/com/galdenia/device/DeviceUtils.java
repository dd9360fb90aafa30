/*
 * Static helpers that each read one device fact when asked, keeping no state beyond the two Build
 * values copied at class load. Screen facts come from the context's display metrics. Memory comes
 * from ActivityManager or /proc/meminfo, and root signs from build tags and a fixed list of su
 * paths. Failures give 0, null or false instead of exceptions.
 */
package com.galdenia.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the device, read from the Android APIs. Nothing here throws.
 */
public class DeviceUtils {

    public static final String DEVICE_MODEL = Build.MODEL;
    public static final String DEVICE_BRAND = Build.BRAND;

    /**
     * Checked in order, and the first path that exists makes isRooted return true.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};

    /** "widthxheight" in pixels. */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Read from the context's resources at each call, e.g. "1080x2220".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** e.g. "420dpi". */
    public static String getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi + "dpi";
    }

    /** The value of property; for DEVICE_TOTAL_MEMORY the total RAM in bytes (0 if unknown). */
    public static long getMemoryInfo(Context context, DeviceProperty property) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any property other than DEVICE_TOTAL_MEMORY, or a missing service, gives 0 without
        // querying memory.
        if (manager == null || property != DeviceProperty.DEVICE_TOTAL_MEMORY) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // getMemoryInfo fills info in place, so the field is read only after that call.
        return info.totalMem;
    }

    /** MemTotal of /proc/meminfo in MB, 0 if it cannot be read. */
    public static long getRamSizeInMb() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("MemTotal:")) {
                    // Strips every non-digit, so "MemTotal:  3867384 kB" becomes 3867384, which
                    // divides to 3776 MB, rounded down.
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) / 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // unknown
        }
        // Reached when no MemTotal line exists or the file could not be read or parsed.
        return 0;
    }

    /** e.g. "Android 10 (API 29)". */
    public static String getOsName(Context context) {
        // context is not used, because the text comes from Build alone.
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** True when the build is test-signed or an su binary is present. */
    public static boolean isRooted() {
        // Build.TAGS is checked for null before contains is called on it.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The package names of the installed packages this app can see. */
    public static List<String> getInstalledPackages(Context context) {
        List<String> names = new ArrayList<>();
        // Flag 0 asks only for basic PackageInfo, which is enough for packageName.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    /** The package that installed this app, or null (e.g. installed with adb). */
    @SuppressWarnings("deprecation")
    public static String getInstallerName(Context context) {
        try {
            // The platform throws IllegalArgumentException when the named package is not
            // installed. Here that turns into null, the same as an unknown installer.
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
