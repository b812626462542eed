/*
 * Gives typed access to the views of debug_database_viewer_activity_layout: three buttons, a
 * LinearLayout and a ListView under a RelativeLayout root. bind checks the five children in a
 * fixed order. It either returns a binding holding them or throws NullPointerException naming the
 * first id it could not find. Both inflate overloads end in bind.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.kakao.rocket.R;

public final class DebugDatabaseViewerActivityLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button bottom;

  public final LinearLayout buttons;

  public final ListView list;

  public final Button menu;

  public final Button top;

  private DebugDatabaseViewerActivityLayoutBinding(RelativeLayout rootView,
      Button bottom, LinearLayout buttons, ListView list,
      Button menu, Button top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.buttons = buttons;
    this.list = list;
    this.menu = menu;
    this.top = top;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DebugDatabaseViewerActivityLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DebugDatabaseViewerActivityLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. Attaching happens separately,
    // so bind runs on the same tree either way.
    View root = inflater.inflate(R.layout.debug_database_viewer_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DebugDatabaseViewerActivityLayoutBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Suppose menu is absent: bottom, buttons and list are found, and id is left at R.id.menu. The
    // break then skips top, and the message names menu.
    missingId: {
      id = R.id.bottom;
      Button bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.menu;
      Button menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.top;
      Button top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DebugDatabaseViewerActivityLayoutBinding((RelativeLayout) rootView, bottom,
          buttons, list, menu, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
