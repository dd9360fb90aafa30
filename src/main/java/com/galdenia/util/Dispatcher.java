/*
 * Groups one handler method each for Payload, ValueHolder and FlagHolder messages.
 */
package com.galdenia.util;

public class Dispatcher {

    public void handlePayload(Payload message) {
    }

    public void handleValueHolder(ValueHolder message) {
    }

    public void handleFlagHolder(FlagHolder message) {
    }
}
