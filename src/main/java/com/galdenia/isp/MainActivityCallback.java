/*
 * Passes dashboard results on to MainActivity. On success, users who are not area managers get a
 * dashboard refresh and area managers only have the progress dismissed. Errors dismiss the
 * progress and show the message.
 */
package com.galdenia.isp;

import com.galdenia.dashboard.repository.DashboardRepository;

class MainActivityCallback implements DashboardRepository.DashboardCallback {

  final MainActivity activity;

  MainActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    if (!activity.userSession.isAreaManager()) activity.refreshDashboard();
    else activity.dismissProgress();
  }

  @Override
  public void onError(Throwable e) {
    activity.dismissProgress();
    activity.showWarning(e.getMessage());
  }
}
