/*
 * All four setter bodies are empty, so any value passed in is discarded.
 */
package com.galdenia.util;

/**
 * The setters take a device fact and keep no state.
 */
public class Payload {
    public void setDeviceSpec(String spec) {
    }

    public void setBrand(String brand) {
    }

    public void setTotalMemory(long totalMemory) {
    }

    public void setRamSize(String ramSize) {
    }
}
