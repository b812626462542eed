/*
 * Binds the dashboard_post_item layout: a ConstraintLayout root with a header, an error layout and
 * a RecyclerView of posts. inflate hands the inflated root to bind. bind finds the header and
 * error views by id and wraps each in its own binding class, DashboardHeaderItemBinding or
 * DashboardEmptyItemBinding, then finds rv_post. The lookups run in that order, so a missing id
 * stops the chain, and bind throws NullPointerException naming it.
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

public final class DashboardPostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included header layout, not a plain view, so its children are
   * reached through this object.
   */
  @NonNull
  public final DashboardHeaderItemBinding header;

  @NonNull
  public final DashboardEmptyItemBinding layError;

  @NonNull
  public final RecyclerView rvPost;

  @NonNull
  public static DashboardPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DashboardPostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardHeaderItemBinding header, @NonNull DashboardEmptyItemBinding layError,
      @NonNull RecyclerView rvPost) {
    this.rootView = rootView;
    this.header = header;
    this.layError = layError;
    this.rvPost = rvPost;
  }

  @NonNull
  public static DashboardPostItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when the block is left early it names the view that
    // was missing.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs right after the header is found and before lay_error is looked up, so
      // anything it throws propagates before later ids are checked.
      DashboardHeaderItemBinding binding_header = DashboardHeaderItemBinding.bind(header);

      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      DashboardEmptyItemBinding binding_layError = DashboardEmptyItemBinding.bind(layError);

      id = R.id.rv_post;
      RecyclerView rvPost = ViewBindings.findChildViewById(rootView, id);
      if (rvPost == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found; a root of
      // another type throws ClassCastException at this point.
      return new DashboardPostItemBinding((ConstraintLayout) rootView, binding_header, binding_layError, rvPost);
    }
    // Example: if header and lay_error exist but rv_post is absent, id holds R.id.rv_post and the
    // exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
