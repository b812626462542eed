/*
 * Binds a bottom sheet layout with a ConstraintLayout root to nine typed fields, which form three
 * parallel groups of one ImageView, one LinearLayout and one TextView each. inflate builds the
 * view tree from post_view_state_bottom_sheet_content and passes its root to bind. bind finds all
 * nine children by ID and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. A missing child ends bind with a NullPointerException naming that ID, so no partly
 * filled binding is ever returned.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostViewStateBottomSheetContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ConstraintLayout return type spares
   * callers a cast.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivDraftPostStateChecked;

  public final ImageView ivPublishedPostStateChecked;

  public final ImageView ivScheduledPostStateChecked;

  public final LinearLayout llDraftPostStateLayout;

  public final LinearLayout llPublishedPostStateLayout;

  public final LinearLayout llScheduledPostStateLayout;

  public final TextView tvDraftPostState;

  public final TextView tvPublishedPostState;

  public final TextView tvScheduledPostState;

  /**
   * Private, so bind is the only way an instance is made. Every argument is non-null, because bind
   * reaches this call only after each lookup has succeeded.
   */
  private PostViewStateBottomSheetContentBinding(ConstraintLayout rootView,
      ImageView ivDraftPostStateChecked, ImageView ivPublishedPostStateChecked,
      ImageView ivScheduledPostStateChecked,
      LinearLayout llDraftPostStateLayout,
      LinearLayout llPublishedPostStateLayout,
      LinearLayout llScheduledPostStateLayout, TextView tvDraftPostState,
      TextView tvPublishedPostState, TextView tvScheduledPostState) {
    this.rootView = rootView;
    this.ivDraftPostStateChecked = ivDraftPostStateChecked;
    this.ivPublishedPostStateChecked = ivPublishedPostStateChecked;
    this.ivScheduledPostStateChecked = ivScheduledPostStateChecked;
    this.llDraftPostStateLayout = llDraftPostStateLayout;
    this.llPublishedPostStateLayout = llPublishedPostStateLayout;
    this.llScheduledPostStateLayout = llScheduledPostStateLayout;
    this.tvDraftPostState = tvDraftPostState;
    this.tvPublishedPostState = tvPublishedPostState;
    this.tvScheduledPostState = tvScheduledPostState;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PostViewStateBottomSheetContentBinding inflate(LayoutInflater inflater) {
    // A null parent and false mean the root comes back unattached, for the caller to place
    // wherever it needs.
    return inflate(inflater, null, false);
  }

  public static PostViewStateBottomSheetContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, which may be null, only affects layout
    // parameters; attaching happens in the next step.
    View root = inflater.inflate(R.layout.post_view_state_bottom_sheet_content, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostViewStateBottomSheetContentBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the ID just tried. The nine lookups run in
    // field order, so when several views are missing the first in that order is reported.
    missingId: {
      id = R.id.iv_draft_post_state_checked;
      ImageView ivDraftPostStateChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftPostStateChecked == null) {
        break missingId;
      }

      id = R.id.iv_published_post_state_checked;
      ImageView ivPublishedPostStateChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishedPostStateChecked == null) {
        break missingId;
      }

      id = R.id.iv_scheduled_post_state_checked;
      ImageView ivScheduledPostStateChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduledPostStateChecked == null) {
        break missingId;
      }

      id = R.id.ll_draft_post_state_layout;
      LinearLayout llDraftPostStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDraftPostStateLayout == null) {
        break missingId;
      }

      id = R.id.ll_published_post_state_layout;
      LinearLayout llPublishedPostStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPublishedPostStateLayout == null) {
        break missingId;
      }

      id = R.id.ll_scheduled_post_state_layout;
      LinearLayout llScheduledPostStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llScheduledPostStateLayout == null) {
        break missingId;
      }

      id = R.id.tv_draft_post_state;
      TextView tvDraftPostState = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftPostState == null) {
        break missingId;
      }

      id = R.id.tv_published_post_state;
      TextView tvPublishedPostState = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedPostState == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_post_state;
      TextView tvScheduledPostState = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledPostState == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new PostViewStateBottomSheetContentBinding((ConstraintLayout) rootView,
          ivDraftPostStateChecked, ivPublishedPostStateChecked, ivScheduledPostStateChecked,
          llDraftPostStateLayout, llPublishedPostStateLayout, llScheduledPostStateLayout,
          tvDraftPostState, tvPublishedPostState, tvScheduledPostState);
    }
    // Example: if iv_scheduled_post_state_checked is missing, the third lookup breaks with id set
    // to it. The message becomes "Missing required view with ID: " followed by its full resource
    // name, and the six later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
