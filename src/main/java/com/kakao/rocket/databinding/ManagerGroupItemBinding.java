/*
 * Gives typed access to the views of the manager_group_item layout. Either inflate method builds
 * the tree from that layout and passes its root to bind. bind finds each required child by id and
 * stops at the first one absent. It then wraps the root and the four children in a binding with
 * final fields, and getRoot returns the top ConstraintLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManagerGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clManagerGroup;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView ivIconArrow;

  @NonNull
  public final TextView name;

  private ManagerGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clManagerGroup, @NonNull TextView count,
      @NonNull ImageView ivIconArrow, @NonNull TextView name) {
    this.rootView = rootView;
    this.clManagerGroup = clManagerGroup;
    this.count = count;
    this.ivIconArrow = ivIconArrow;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent is given only so the inflater can build layout
    // params for it. Attaching happens in the next step, which calls addView on parent, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.manager_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the first absent view. For
    // example, if both count and name are missing, the error names count because it is checked
    // first.
    missingId: {
      id = R.id.cl_manager_group;
      ConstraintLayout clManagerGroup = ViewBindings.findChildViewById(rootView, id);
      if (clManagerGroup == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.iv_icon_arrow;
      ImageView ivIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIconArrow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ManagerGroupItemBinding((ConstraintLayout) rootView, clManagerGroup, count,
          ivIconArrow, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
