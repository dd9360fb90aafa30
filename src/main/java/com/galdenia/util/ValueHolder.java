/*
 * Exposes setters for a label, a list of labels and a count.
 */
package com.galdenia.util;

import java.util.List;

public class ValueHolder {
    public void setLabel(String label) {
    }

    public void setCount(int count) {
    }

    public void setLabels(List<String> labels) {
    }
}
