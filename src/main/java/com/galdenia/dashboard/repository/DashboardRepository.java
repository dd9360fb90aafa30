/*
 * Loads dashboard figures for a user from DashboardDataAPI and keeps the last results. A single
 * shared instance holds the API, the last overview and target-versus-achievement list, and the
 * month and year last requested. Each dashboard load checks the date, resolves -1/-1 to the
 * current month and enqueues the call. It then caches the result, posts it to LiveData if someone
 * is observing, and tells the optional callback, which carries no data, so callers read
 * getOverview or getTargetVsAchList after onSuccess. Promoter summaries go only to their callback.
 */
package com.galdenia.dashboard.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galdenia.data.dashboardStats.models.AttendanceSummary;
import com.galdenia.data.dashboardStats.models.PromoterSummary;
import com.galdenia.data.dashboardStats.models.TargetAchievement;
import com.galdenia.data.dashboardStats.remote.DashboardDataAPI;
import com.galdenia.util2.DateUtils;
import com.galdenia.util2.ListApiCallback;
import com.galdenia.util2.Result;

import java.util.List;

public class DashboardRepository {

    private static final String TAG = DashboardRepository.class.getSimpleName();
    private static final Object LOCK = new Object();
    /**
     * Shared by every caller of getInstance until clearInstance sets it back to null.
     */
    private static DashboardRepository instance = null;
    private DashboardDataAPI api;
    private AttendanceSummary overview;
    private List<TargetAchievement> targetVsAchList;
    private MutableLiveData<Result<AttendanceSummary>> overviewLiveData;
    private MutableLiveData<Result<List<TargetAchievement>>> targetVsAchLiveData;
    /**
     * Last month and year sent to the API; both dashboard loads overwrite them, so they reflect
     * whichever request ran last.
     */
    private int month, year;

    private DashboardRepository(DashboardDataAPI api) {
        this.api = api;
        overviewLiveData = new MutableLiveData<>();
        targetVsAchLiveData = new MutableLiveData<>();
    }

    /**
     * Only the first call's api is kept; later calls return the existing instance and ignore their
     * argument. After clearInstance, the next call builds a new instance with the api given then.
     */
    public synchronized static DashboardRepository getInstance(DashboardDataAPI api) {
        Log.d(TAG, "Getting the DashboardDataRepository");
        if (instance == null) {
            synchronized (LOCK) {
                instance = new DashboardRepository(api);
                Log.d(TAG, "Made the DashboardDataRepository");
            }
        }
        return instance;
    }

    /**
     * Declared on the instance but clears the static singleton; callers that already hold the old
     * object keep using it.
     */
    public void clearInstance() {
        instance = null;
    }

    public void loadDashboardOverview(String userId, int month, int year, DashboardCallback callback) {
        // Months after the current one cannot be requested
        if (year > DateUtils.getCurrentYear() || (year == DateUtils.getCurrentYear() && month > DateUtils.getCurrentMonth())) {
            if (callback != null) callback.onError(new Exception("Cannot Select Future Date"));
            return;
        }

        // -1 for both means the current month
        if (month == -1 && year == -1) {
            this.month = DateUtils.getCurrentMonth();
            this.year = DateUtils.getCurrentYear();
        } else {
            this.month = month;
            this.year = year;
        }

        api.dashboardOverview(userId, this.month, this.year)
                .enqueue(new ListApiCallback<AttendanceSummary>() {
                      @Override
                      public void onUnauthorized() {
                          // A session expiry reaches only the callback; overviewLiveData gets no
                          // failure posted, unlike onError.
                          if (callback != null) {
                              callback.onError(new IllegalAccessException("UserSession Expired"));
                          }
                      }

                      @Override
                      public void onError(Throwable throwable) {
                          // Failures are posted whether or not anyone observes, so an observer
                          // that attaches later still sees the failure.
                          overviewLiveData.postValue(Result.failure(throwable));
                          if (callback != null) {
                              callback.onError(throwable);
                          }
                      }

                      @Override
                      public void onSuccess(List<AttendanceSummary> result) {
                          // Only the first element is used; an empty list (no data for the
                          // month) is reported as an error. overview is cached for getOverview.
                          if (result.isEmpty()) {
                              onError(new Exception("No Data Found For The Selected Month"));
                              return;
                          }
                          overview = result.get(0);
                          // With no active observer the success is not posted, so the LiveData
                          // keeps its previous value, possibly an earlier failure, while
                          // getOverview already returns the new data.
                          if (overviewLiveData.hasActiveObservers()) {
                              overviewLiveData.postValue(Result.success(result.get(0)));
                          }

                          if (callback != null) {
                              callback.onSuccess();
                          }
                      }
                  }
                );
    }

    /**
     * callback is called without a null check, so it must be non-null; no LiveData or cache is
     * updated for promoters.
     */
    public void loadPromoters(String userId, PromotersCallback callback) {
        api.getPromoters(userId)
                .enqueue(new ListApiCallback<PromoterSummary>() {
                       @Override
                       public void onError(Throwable throwable) {
                           callback.onError(throwable);
                       }

                       @Override
                       public void onSuccess(List<PromoterSummary> result) {
                           // Only the first summary is passed on; an empty list is reported as
                           // an error.
                           if (result.isEmpty()) {
                               onError(new Exception("No Data Found"));
                               return;
                           }
                           PromoterSummary promoterSummary = result.get(0);
                           callback.onSuccess(promoterSummary);
                       }
                   }
                );
    }

    /**
     * Null until the first successful overview load; afterwards the last stored first element,
     * even if a later request failed.
     */
    public AttendanceSummary getOverview() {
        return overview;
    }

    public void loadTargetVsAch(String userId, int month, int year, DashboardCallback callback) {
        // Months after the current one cannot be requested
        if (year > DateUtils.getCurrentYear() || (year == DateUtils.getCurrentYear() && month > DateUtils.getCurrentMonth())) {
            if (callback != null) callback.onError(new Exception("Cannot Select Future Date"));
            return;
        }

        // -1 for both means the current month
        if (month == -1 && year == -1) {
            this.month = DateUtils.getCurrentMonth();
            this.year = DateUtils.getCurrentYear();
        } else {
            this.month = month;
            this.year = year;
        }

        api.getTargetVsAchData(userId, this.month, this.year)
                .enqueue(new ListApiCallback<TargetAchievement>() {
                       @Override
                       public void onUnauthorized() {
                           if (callback != null) {
                               callback.onError(new IllegalAccessException("UserSession Expired"));
                           }
                       }

                       @Override
                       public void onError(Throwable throwable) {
                           targetVsAchLiveData.postValue(Result.failure(throwable));
                           if (callback != null) {
                               callback.onError(throwable);
                           }
                       }

                       @Override
                       public void onSuccess(List<TargetAchievement> result) {
                           // Unlike the overview, an empty list counts as success and is cached
                           // and posted as is.
                           targetVsAchList = result;
                           if (targetVsAchLiveData.hasActiveObservers()) {
                               targetVsAchLiveData.postValue(Result.success(result));
                           }
                           if (callback != null) {
                               callback.onSuccess();
                           }
                       }
                   }
                );
    }

    /**
     * Null until a target-versus-achievement load succeeds; the reference is the list the API
     * callback gave, stored without copying.
     */
    public List<TargetAchievement> getTargetVsAchList() {
        return targetVsAchList;
    }

    public LiveData<Result<AttendanceSummary>> getOverviewLiveData() {
        return overviewLiveData;
    }

    public LiveData<Result<List<TargetAchievement>>> getTargetVsAchLiveData() {
        return targetVsAchLiveData;
    }

    public interface DashboardCallback {
        void onSuccess();

        void onError(Throwable t);
    }

    public interface PromotersCallback {
        void onSuccess(PromoterSummary summary);

        void onError(Throwable t);
    }

}
