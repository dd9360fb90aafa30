/*
 * Abstract data-binding base for the permission screen that exposes the grant button and the
 * permission list text view as public final fields. The subclass constructor supplies both after
 * locating them in the inflated layout.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BasePermissionBinding extends ViewDataBinding {
  public final Button givePermissionsButton;

  public final TextView permissionListTextView;

  protected BasePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button givePermissionsButton, TextView permissionListTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.givePermissionsButton = givePermissionsButton;
    this.permissionListTextView = permissionListTextView;
  }
}
