/*
 * Binds the manager_list_layout layout: a ConstraintLayout root holding an ExpandableListView and
 * a TextView. inflate creates the tree, and bind finds both children by id, throwing with the
 * resource name of the first one absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManagerListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView lvManagerList;

  @NonNull
  public final TextView tvEmpty;

  private ManagerListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView lvManagerList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.lvManagerList = lvManagerList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manager_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it still names the child that was not
    // found. lv_manager_list is checked before tv_empty, so it is the one reported when both are
    // absent.
    missingId: {
      id = R.id.lv_manager_list;
      ExpandableListView lvManagerList = ViewBindings.findChildViewById(rootView, id);
      if (lvManagerList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root itself is not searched for but cast, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ManagerListLayoutBinding((ConstraintLayout) rootView, lvManagerList, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
