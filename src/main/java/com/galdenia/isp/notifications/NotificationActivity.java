/*
 * Shows the user's notifications in a swipe-to-refresh list, with a details dialog, a clear-all
 * menu item and per-item delete. On creation it fetches from the server through the repository.
 * Success and failure both end by reading the repository's local list and handing it to the
 * adapter, so the screen shows what the repository holds. Item clicks and delete requests come
 * back from the adapter through its listener interface, and each change made through the
 * repository is followed by the same local reload. Opening an unread notification first marks it
 * read remotely before its text appears.
 */
package com.galdenia.isp.notifications;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdenia.data.notifications.Notification;
import com.galdenia.data.notifications.NotificationRepository;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;
import com.galdenia.util2.DialogUtils;

import java.util.Collections;
import java.util.List;

public final class NotificationActivity
    extends androidx.appcompat.app.AppCompatActivity
  implements
    NotificationAdapter.OnNotificationActionListener
{
  /**
   * Set in setupRecyclerView and used by refreshNotifications, so setupRecyclerView must run
   * before any refresh.
   */
  private SwipeRefreshLayout                         swipeRefreshLayout;

  private LinearLayout                               detailsLayout;
  private ProgressBar                                detailsProgressBar;

  private TextView                                   detailsTitle;
  private TextView                                   detailsMessage;

  private LinearLayout                               errorLayout;
  private TextView                                   errorTextView;

  /**
   * Built on the first showDetails call and reused afterwards; the detail and error views above
   * belong to its layout and stay null until then.
   */
  private androidx.appcompat.app.AlertDialog detailsDialog;


  private NotificationAdapter adapter;

    private SessionStore userPreferences;
    private NotificationRepository repository;

    /**
     * Read notifications show their stored text at once; unread ones show a spinner while markRead
     * runs, then either the text or the error message from the failure.
     */
    private void showDetails (Notification notification)
  {
    if (detailsDialog == null)
    {
      View dialogView = getLayoutInflater().inflate(R.layout.dialog_notification_details, null);

      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
      builder.setView(dialogView);
      builder.setPositiveButton("Okay", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick (DialogInterface dialog, int id)
        {

        }
      });

      detailsDialog = builder.create();

      detailsLayout = dialogView.findViewById(R.id.notification_details_layout);
      detailsProgressBar = dialogView.findViewById(R.id.notification_progress_bar);

      detailsTitle = dialogView.findViewById(R.id.notification_title);
      detailsMessage = dialogView.findViewById(R.id.notification_message);

      errorLayout = dialogView.findViewById(R.id.notification_error_layout);
      errorTextView = dialogView.findViewById(R.id.notification_error);
    }

    detailsDialog.show();

    if (notification.isRead())
    {
      detailsLayout.setVisibility(View.VISIBLE);
      detailsProgressBar.setVisibility(View.GONE);

      // The error area from an earlier failed open is hidden so it does not linger over the fresh
      // content.
      errorLayout.setVisibility(View.INVISIBLE);

      detailsTitle.setText(notification.getTitle());
      detailsMessage.setText(notification.getMessage());
    }
    else
    {
      detailsLayout.setVisibility(View.INVISIBLE);
      detailsProgressBar.setVisibility(View.VISIBLE);

      errorLayout.setVisibility(View.INVISIBLE);

      // The token identifies the notification to the repository; the title and message are filled
      // in only after the call reports success.
      repository.markRead(userPreferences.getUserId(), notification.getToken(), new NotificationRepository.ReadCallback()
      {
        @Override
        public void onSuccess ()
        {
          detailsTitle.setText(notification.getTitle());
          detailsMessage.setText(notification.getMessage());

          detailsLayout.setVisibility(View.VISIBLE);
          detailsProgressBar.setVisibility(View.GONE);
        }

        // On failure the details stay hidden and the throwable's message is shown in the error
        // area instead.
        @Override
        public void onError (Throwable error)
        {
          detailsProgressBar.setVisibility(View.GONE);

          detailsLayout.setVisibility(View.INVISIBLE);

          errorLayout.setVisibility(View.VISIBLE);

          errorTextView.setText(error.getMessage());
        }
      });
    }
  }

  /**
   * Once the repository reports the clear finished, the list is reloaded from the repository
   * rather than emptied locally.
   */
  private void clearAll ()
  {
    repository.clearAll((deleted) -> loadNotifications());
  }

  /**
   * Reads the repository's current list directly, as a returned value, and replaces the adapter's
   * contents with it.
   */
  private void loadNotifications ()
  {
    List<Notification> notifications = repository.getNotifications();
    showNotifications(notifications);
  }

  private void setupRecyclerView ()
  {
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
    RecyclerView recyclerView                = findViewById(R.id.notification_view_recycler_view);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setHasFixedSize(true);

    adapter = new NotificationAdapter();
    recyclerView.setAdapter(adapter);
    // The adapter reads its list in getItemCount, so it gets an empty list here before the first
    // load arrives.
    adapter.setNotifications(Collections.emptyList());
    adapter.notifyDataSetChanged();

    recyclerView.addItemDecoration(
      new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(),
      ((LinearLayoutManager) layoutManager).getOrientation())
    );

    swipeRefreshLayout = findViewById(R.id.notification_view_swipe_refresh);
  }

  private void setupToolbar ()
  {
    Toolbar toolbar = findViewById(R.id.notification_view_toolbar);
    toolbar.setTitleTextColor(this.getResources().getColor(R.color.white));

    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * The spinner is turned on only when not already running, since a swipe gesture has already
   * started it.
   */
  private void refreshNotifications ()
  {
    if (!swipeRefreshLayout.isRefreshing())
    {
      swipeRefreshLayout.setRefreshing(true);
    }

    repository.fetchNotifications(userPreferences.getUserId(), new NotificationRepository.FetchCallback()
    {
      @Override
      public void onSuccess ()
      {
        loadNotifications();

        if (swipeRefreshLayout.isRefreshing())
        {
          swipeRefreshLayout.setRefreshing(false);
        }
      }

      // Even on failure the local list is reloaded, so previously stored notifications stay
      // visible beside the error dialog.
      @Override
      public void onError (Throwable error)
      {
        if (swipeRefreshLayout.isRefreshing())
        {
          swipeRefreshLayout.setRefreshing(false);
        }

        loadNotifications();

        DialogUtils.showError(NotificationActivity.this, error.getMessage());
      }
    });
  }

    @Override
    public void onItemClicked(int position, Notification notification) {
        showDetails(notification);
    }


    /**
     * Also registers this activity as the adapter's listener, so clicks and delete requests reach
     * it once a list has been shown. The empty-state view is shown only when the list has zero
     * items.
     */
    public void showNotifications(List<Notification> notifications) {
        adapter.setNotifications(notifications);
        adapter.notifyDataSetChanged();
        adapter.setListener(this);

        if (notifications.size() != 0) {
            findViewById(R.id.notification_no_data_found).setVisibility(View.GONE);
        } else {
            findViewById(R.id.notification_no_data_found).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The token comes from the adapter's overflow menu; after removal the list is rebuilt from the
     * repository.
     */
    @Override
    public void onDeleteRequested(String token) {
        repository.removeNotification(token, deleted -> loadNotifications());
    }

    @Override
  protected void onCreate (Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_notification_view);

    // Toolbar and list are set up before the repository exists, but refreshNotifications needs
    // both the swipe layout and the repository, so it must stay after these assignments.
    setupToolbar();
    setupRecyclerView();

    userPreferences       = ServiceLocator.createStorage(this);
    repository            = ServiceLocator.provideNotificationRepository(this);

    refreshNotifications();

    // The initial fetch above runs without waiting for a pull; later pulls call the same refresh.
    swipeRefreshLayout.setOnRefreshListener(() -> refreshNotifications());
  }

  @Override
  public boolean onCreateOptionsMenu (Menu menu)
  {
    getMenuInflater().inflate(R.menu.notification_activity_menus, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected (MenuItem item)
  {
    switch (item.getItemId())
    {
      // Only the clear-all item is handled here; any other item goes to the superclass.
      case R.id.clear_all: clearAll(); return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onSupportNavigateUp ()
  {
    onBackPressed();

    return super.onSupportNavigateUp();
  }
}
