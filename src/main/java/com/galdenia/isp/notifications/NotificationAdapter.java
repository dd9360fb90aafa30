/*
 * Binds a list of notifications to rows showing title, message and creation time, and reports row
 * taps and overflow-menu deletes to a listener. The list and the listener are both set from
 * outside. The adapter never changes the list itself and leaves deletion to the listener.
 */
package com.galdenia.isp.notifications;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.notifications.Notification;
import com.galdenia.isp.R;

import java.util.List;

public final class NotificationAdapter
  extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>
{
  /**
   * Remembers the row position at the moment the menu was opened and, when an item is chosen,
   * looks the token up in the current list by that position.
   */
  class OverflowMenuListener implements PopupMenu.OnMenuItemClickListener
  {
    private int position;

    public OverflowMenuListener (int position)
    {
      this.position = position;
    }

    @Override
    public boolean onMenuItemClick (MenuItem item)
    {
      switch (item.getItemId())
      {
        case R.id.delete_notification:
        {
          String token = notifications.get(position).getToken();

          listener.onDeleteRequested(token);

          return true;
        }

        // Returning false reports any other item as unhandled.
        default: return false;
      }
    }
  }

  /**
   * A new popup and listener are made for each tap, inflated from the overflow menu resource.
   */
  private void showOverflowMenu(View view, final int position)
  {
    PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
    popupMenu.getMenuInflater().inflate(R.menu.notification_adapter_overflow_menu, popupMenu.getMenu());
    popupMenu.setOnMenuItemClickListener(new OverflowMenuListener(position));
    popupMenu.show();
  }

  public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
  {
    TextView  titleView, messageView, dateTimeView;
    ImageView overflowMenuView;
    public NotificationViewHolder(View itemView)
    {
      super(itemView);

      // The whole row is the click target; the overflow icon gets its own listener during binding.
      itemView.setOnClickListener(this);

      titleView        = itemView.findViewById(R.id.notification_title_textview);
      messageView      = itemView.findViewById(R.id.notification_message_textview);
      dateTimeView     = itemView.findViewById(R.id.notification_date_time_textview);
      overflowMenuView = itemView.findViewById(R.id.overflow_menu);
    }

    @Override
    public void onClick (View view)
    {
      // The position is read at click time, so it reflects the row's current place in the adapter.
      int position = getAdapterPosition();
      Notification notification = notifications.get(position);

      listener.onItemClicked(position, notification);
    }
  }

  interface OnNotificationActionListener
  {
    void onItemClicked (int position, Notification notification);

    void onDeleteRequested (String token);
  }

  /**
   * Null until setNotifications is called, and getItemCount reads it, so a list must be set before
   * the RecyclerView first asks for the item count.
   */
  private List<Notification> notifications;
  private OnNotificationActionListener listener;

  public void setListener (OnNotificationActionListener listener)
  {
    this.listener = listener;
  }

  public NotificationAdapter ()
  {
    super();
  }

  public void setNotifications(List<Notification> notifications)
  {
    this.notifications = notifications;
  }

  @Override
  public int getItemCount()
  {
    return notifications.size();
  }

  @Override
  public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_view_recycler_row, parent, false);

    return new NotificationViewHolder(v);
  }

  @Override
  public void onBindViewHolder(NotificationViewHolder holder, final int position)
  {
    Notification notification = notifications.get(position);

    holder.titleView.setText(notification.getTitle());
    holder.messageView.setText(notification.getMessage());
    holder.dateTimeView.setText(notification.getCreatedOn());


      // Each bind replaces the icon's listener so it opens the menu for the position of this
      // binding.
      holder.overflowMenuView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick (View v)
      {
        showOverflowMenu(v, position);
      }
    });

  }
}
