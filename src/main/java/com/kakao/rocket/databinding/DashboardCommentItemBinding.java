/*
 * Binds the dashboard_comment_item layout, exposing its RecyclerView and its header section, which
 * is wrapped as a nested DashboardHeaderItemBinding. Both inflate overloads end in bind, which
 * looks up each id in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashboardHeaderItemBinding header;

  @NonNull
  public final RecyclerView rvComment;

  private DashboardCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardHeaderItemBinding header, @NonNull RecyclerView rvComment) {
    this.rootView = rootView;
    this.header = header;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_comment_item, parent, false);
    // When attachToParent is true, parent must be non-null, since this check does not look at
    // parent before addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCommentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is bound through DashboardHeaderItemBinding.bind before rv_comment is
      // looked up. Any exception that call throws passes straight out of this method instead of
      // through the missingId path below.
      DashboardHeaderItemBinding binding_header = DashboardHeaderItemBinding.bind(header);

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DashboardCommentItemBinding((ConstraintLayout) rootView, binding_header,
          rvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
