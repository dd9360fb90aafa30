/*
 * Declares visit operations: checking in to a visit, submitting stock data with an optional image,
 * fetching visit details or a page of visits within a date range, and checking out. Each reports
 * asynchronously through the nested callbacks.
 */
package com.galdenia.f.visit;

import com.galdenia.data.visit.models.Visit;
import com.galdenia.data.visit.models.VisitCheckInRequest;
import com.galdenia.data.visit.models.VisitDetails;
import com.galdenia.data.visit.models.VisitStockRequest;

import java.util.List;

public interface VisitRepository {
    void checkIn(VisitCheckInRequest checkInRequest, VisitCheckInCallback callback);

    void submitStock(String checkInId, VisitStockRequest stockRequest, String imagePath, VisitCallback<String> callback);

    void getVisitDetails(String id, VisitCallback<List<VisitDetails>> callback);

    void getVisits(String dateFrom, String dateTo,String pageSize, VisitListCallback visitListCallback);


    void checkOut(String id, VisitCallback<String> callback);

    interface VisitListCallback{
        void onError(Throwable error);
        void onSuccess(List<Visit> visits);
    }

    /**
     * Generic callback reused both for detail lists and for plain confirmation messages.
     */
    interface VisitCallback<T>{
        void onSuccess(T data);
        void onError(Throwable error);
    }

    interface VisitCheckInCallback {
        void onCheckInSuccess(int checkInId);
        void onError(Throwable error);
    }
}
