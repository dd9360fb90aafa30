/*
 * The calls the journey presenter makes to check connectivity and to switch the screen between its
 * loading, empty, list, no-internet and error states.
 */
package com.galdenia.isp.journey;

import com.galdenia.base.MvpView;
import com.galdenia.journey.model.JourneyEntry;

import java.util.List;

public interface JourneyView extends MvpView {
    void showEmpty();

    boolean isConnected();

    void showLoading();

    void showJourneys(List<JourneyEntry> journeys);

    void showNoInternet();

    void hideLoading();

    void showErrorDialog(String message);
}
