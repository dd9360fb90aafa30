/*
 * Keeps one shared instance that requests the journey entries for an ISP id and relays the outcome
 * to a MyJourneyCallback.
 */
package com.galdenia.journey;

import android.util.Log;

import com.galdenia.data.journey.remote.MyJourneyApi;
import com.galdenia.journey.model.JourneyEntry;
import com.galdenia.util2.ListApiCallback;

import java.util.List;

public class MyJourneyRepository implements MyJourneyContract {

    private static final String tag = MyJourneyRepository.class.getSimpleName();

    private final MyJourneyApi api;

    private static final Object lock = new Object();

    private static MyJourneyRepository instance;

    private MyJourneyRepository(MyJourneyApi api) {
        this.api = api;
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance; once it
     * exists, the api passed on later calls is ignored and the first one stays in use.
     */
    public static synchronized MyJourneyRepository getInstance(MyJourneyApi api) {
        Log.d(tag, "Getting the MyJourneyRepository");
        if (instance == null) {
            synchronized (lock){
                instance = new MyJourneyRepository(api);
                Log.d(tag, "Made the MyJourneyRepositor ");
            }
        }
        return instance;
    }

    public void loadMyJourney(String ispId, MyJourneyCallback callback) {
        // Maps the ListApiCallback's two outcomes one-to-one onto the caller's MyJourneyCallback,
        // passing the list or the Throwable through unchanged.
        api.getMyJourneyData(ispId).enqueue(new ListApiCallback<JourneyEntry>() {

            @Override
            public void onSuccess(List<JourneyEntry> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        });

    }

}
