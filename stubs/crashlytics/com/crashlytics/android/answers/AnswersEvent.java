// Stand-in for the Fabric / Crashlytics crash-report library, written for this project: it logs and sends nothing.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** An event with named attributes; T is the event's own type, returned for chaining. */
public abstract class AnswersEvent<T extends AnswersEvent> {
    final Map<String, String> attributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return (T) this;
    }
}
