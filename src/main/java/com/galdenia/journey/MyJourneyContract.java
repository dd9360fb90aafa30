/*
 * Declares the callback through which MyJourneyRepository delivers journey entries or an error.
 */
package com.galdenia.journey;

import com.galdenia.journey.model.JourneyEntry;

import java.util.List;

public interface MyJourneyContract {
    interface MyJourneyCallback {
        void onSuccess(List<JourneyEntry> list);

        void onError(Throwable t);
    }
}
