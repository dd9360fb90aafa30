/*
 * Exposes setters for a title, an enabled flag and a count.
 */
package com.galdenia.util;

public class FlagHolder {
    public void setTitle(String title) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setCount(int count) {
    }
}
