package com.galdenia.device;

/**
 * The device facts DeviceUtils.getMemoryInfo can report.
 */
public enum DeviceProperty {
    /** Total RAM, in bytes. */
    DEVICE_TOTAL_MEMORY
}
