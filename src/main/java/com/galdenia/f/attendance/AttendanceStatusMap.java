/*
 * Builds a new read-only map on every call, turning the two status labels Present and Weekly Off
 * into one-letter codes.
 */
package com.galdenia.f.attendance;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AttendanceStatusMap {
    public static Map<String, Character> getStatusMap() {
        Map<String, Character> statusMap = new HashMap<>();
        statusMap.put("Present", 'P');
        statusMap.put("Weekly Off", 'O');
        return Collections.unmodifiableMap(statusMap);
    }
}
