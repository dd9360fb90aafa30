// Stand-in for the Fabric / Crashlytics crash-report library, written for this project: it logs and sends nothing.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    @Override
    public String toString() {
        return "CustomEvent" + attributes;
    }
}
