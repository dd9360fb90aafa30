/*
 * Loads the journey list for one user through MyJourneyRepository and moves JourneyView through
 * its loading, empty, list and error states. Connectivity is checked before the repository is
 * called. The callbacks touch the view only while it is still attached, so results that arrive
 * after detachView are dropped.
 */
package com.galdenia.isp.journey;

import com.galdenia.base.BasePresenter;
import com.galdenia.journey.MyJourneyContract;
import com.galdenia.journey.MyJourneyRepository;
import com.galdenia.journey.model.JourneyEntry;

import java.util.List;

public class JourneyPresenter extends BasePresenter<JourneyView> {

    //Initialize Variables
    private MyJourneyRepository journeyRepository;

    public JourneyPresenter(MyJourneyRepository journeyRepository) {
        this.journeyRepository = journeyRepository;
    }

    /**
     * The view must be attached when this runs, because getView is used here before any attachment
     * check; the activity passes the session's user id as the argument.
     */
    public void loadJourneys(String employeeName) {
        // With no connection the repository is never called and loading is never shown, so no
        // hideLoading is needed on this path.
        if (!getView().isConnected()) {
            getView().showNoInternet();
            return;
        }
        getView().showLoading();
        journeyRepository.loadMyJourney(employeeName, new MyJourneyContract.MyJourneyCallback() {
            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showErrorDialog(t.getMessage());
                }
            }

            @Override
            public void onSuccess(List<JourneyEntry> journeys) {
                if (isViewAttached()){
                    getView().hideLoading();
                    // An empty result shows the empty state instead of binding zero rows, and the
                    // adapter keeps whatever list it held before.
                    if (journeys.isEmpty()){
                        getView().showEmpty();
                        return;
                    }else {
                        getView().showJourneys(journeys);
                        return;
                    }


                }
            }
        });
    }

}
